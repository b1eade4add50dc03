#!/usr/bin/env bash
# Android resource step of the Maven build (run by antrun in generate-sources):
# unpacks each AAR's classes onto the class path, compiles the app's and the AARs' res/ with Debian's aapt2,
# links them against the framework (API 29) into target/resources.apk, generates the R classes and
# writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
T=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The code's own R packages and the toast stand-in's (net.melririx keeps the R$id table the first commit holds).
PACKAGES=(project.controller project.controller.main_app project.controller.activitys app.ui com.example.hamahang com.valdesekamdem.library.mdtoast)

mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
libs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # androidx.test's monitor comes with Robolectric: test class path only.
    dest="$T/classes"; case "$name" in monitor-*) dest="$T/test-classes";; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$T/flat/$name.zip" ]; then
    libs+=("$T/flat/$name.zip")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -f "$T/flat/app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/flat/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${PACKAGES[*]:1}")
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
  "${libs[@]}" -R "$T/flat/app.zip" --auto-add-overlay \
  --java "$T/generated-sources/r" --custom-package "${PACKAGES[0]}" --extra-packages "$extra" \
  -o "$T/resources.apk"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=${PACKAGES[0]}
PROPS
