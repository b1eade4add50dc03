package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifInfoHandle;
import pl.droidsonroids.gif.R;

public final class GifViewHelper {
    public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

    public static ViewAttributes createAttributes(ImageView imageView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without attrs, or in the layout editor, defaults are returned: both resource ids 0,
        // loopCount -1, freezesAnimation false.
        if (attrs == null || imageView.isInEditMode()) {
            return new ViewAttributes();
        }

        ViewAttributes res = new ViewAttributes(imageView, attrs, defStyleAttr, defStyleRes);
        // A negative loopCount is the default for an unset attribute, so existing drawables keep
        // whatever loop count they already have.
        if (res.loopCount >= 0) {
            applyLoopCountToDrawable(res.loopCount, imageView.getDrawable());
            applyLoopCountToDrawable(res.loopCount, imageView.getBackground());
        }
        return res;
    }

    public static void applyLoopCountToDrawable(int loopCount, Drawable drawable) {
        // Any other drawable, including null, is left untouched.
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.mNativeInfoHandle.setLoopCount(loopCount);
        }
    }

    /**
     * Adds the src and background resource ids to the shared attributes. Each id is 0 unless
     * readResourceAttr handed it back.
     */
    public static class ViewAttributes extends BaseAttributes {

        public final int srcResId, backgroundResId;

        public ViewAttributes(ImageView imageView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            // Parse super attributes
            super(imageView, attrs, defStyleAttr, defStyleRes);

            // Parse specific attributes
            srcResId = readResourceAttr(imageView, attrs, true);
            backgroundResId = readResourceAttr(imageView, attrs, false);
        }

        /**
         * Used when no attributes can be read: ids 0, with the base defaults.
         */
        public ViewAttributes() {
            srcResId = 0;
            backgroundResId = 0;
        }

        /**
         * Returns the id only when its type is raw, drawable or mipmap but it could not be set as
         * a GifDrawable, so the caller can fall back to normal handling. Returns 0 when the
         * attribute is absent, the type is not listed, or the GIF was applied.
         */
        public static int readResourceAttr(ImageView imageView, AttributeSet attrs, boolean isSrc) {
            // Get resource id
            int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", isSrc ? "src" : "background",
                    0);
            // 0 is the default passed above and covers a missing attribute or a value that is not
            // a resource reference.
            if (id > 0) {
                // Get resource type name
                String resourceTypeName = imageView.getResources().getResourceTypeName(id);
                if (RESOURCE_TYPES.contains(resourceTypeName) && !setResourceDrawable(imageView, isSrc, id)) {
                    return id;
                }
            }

            return 0;
        }
    }

    public static class BaseAttributes {
        public boolean freezesAnimation;
        public final int loopCount;

        public BaseAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            TypedArray a;
            a = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            freezesAnimation = a.getBoolean(R.styleable.GifView_freezesAnimation, false);
            // -1 stands for "not set" and is what createAttributes tests against.
            loopCount = a.getInt(R.styleable.GifView_loopCount, -1);
            // The TypedArray must be recycled once all values are read.
            a.recycle();
        }

        public BaseAttributes() {
            freezesAnimation = false;
            loopCount = -1;
        }
    }

    /**
     * Returns true only after a GifDrawable was built and set on the view. An unlisted type, a
     * missing resource or an IOException leaves the view unchanged and returns false.
     */
    public static boolean setResourceDrawable(ImageView imageView, boolean isSrc, int resource) {
        Resources resources = imageView.getResources();
        if (null == resources) {
            return false;
        }

        try {
            String resourceType = resources.getResourceTypeName(resource);
            if (!RESOURCE_TYPES.contains(resourceType)) {
                return false;
            }

            GifDrawable gifDrawable = new GifDrawable(resources, resource);
            if (isSrc) {
                imageView.setImageDrawable(gifDrawable);
            } else {
                imageView.setBackground(gifDrawable);
            }
        } catch (IOException | Resources.NotFoundException ex) {
            return false;
        }
        return true;
    }

    public static boolean setUriDrawable(ImageView imageView, Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            imageView.setImageDrawable(new GifDrawable(GifInfoHandle.openUri(imageView.getContext().getContentResolver(), uri), null, null, true));
        } catch (IOException ignored) {
            return false;
        }
        return true;
    }

    /**
     * Ratio of screen density to resource density. For example, a 160 dpi resource on a 480 dpi
     * screen gives 480 / 160 = 3.0. The result is 1 when either density is 0 or unknown.
     */
    public static float getDensityScale(Resources resources, int sourceResId) {
        TypedValue outValue = new TypedValue();
        resources.getValue(sourceResId, outValue, true);
        final int sourceDensity;
        // DENSITY_DEFAULT maps to the 160 dpi baseline. DENSITY_NONE becomes 0, which forces the
        // 1f result so no scaling is applied.
        if (outValue.density == TypedValue.DENSITY_DEFAULT) {
            sourceDensity = DisplayMetrics.DENSITY_DEFAULT;
        } else if (outValue.density == TypedValue.DENSITY_NONE) {
            sourceDensity = 0;
        } else {
            sourceDensity = outValue.density;
        }
        int targetDensity = resources.getDisplayMetrics().densityDpi;
        return sourceDensity > 0 && targetDensity > 0 ? (float) targetDensity / sourceDensity : 1f;
    }
}
