package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * A GIF source that opens lazily: each open() call creates a new GifInfoHandle.
 */
public abstract class DrawableSource {
    public abstract GifInfoHandle open() throws IOException;

    public static class ResourceSource extends DrawableSource {
        public final Resources resources;
        public final int resId;

        public ResourceSource(Resources resources, int resId) {
            this.resources = resources;
            this.resId = resId;
        }

        @Override
        public GifInfoHandle open() throws IOException {
            // A missing resId surfaces as the unchecked Resources.NotFoundException.
            return new GifInfoHandle(resources.openRawResourceFd(resId));
        }
    }

    public static final class AssetSource extends DrawableSource {
        public final AssetManager assets;
        public final String assetPath;

        public AssetSource(AssetManager assets, String assetPath) {
            this.assets = assets;
            this.assetPath = assetPath;
        }

        @Override
        public GifInfoHandle open() throws IOException {
            // openFd throws IOException when the path is missing or the asset is stored
            // compressed.
            return new GifInfoHandle(assets.openFd(assetPath));
        }
    }
}
