package app.gifdrawable;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pl.droidsonroids.gif.GifTextureView;

public class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    public final GifTextureView.PlaceholderDrawListener renderer;

    public TextureSurfaceListener(GifTextureView.PlaceholderDrawListener renderer) {
        this.renderer = renderer;
    }

    /**
     * Draws a single frame when the surface appears. The canvas has to be unlocked and posted
     * before release(), or the frame never reaches the screen.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface localSurface = new Surface(surface);
        Canvas canvas = localSurface.lockCanvas(null);
        renderer.onDrawPlaceholder(canvas);
        localSurface.unlockCanvasAndPost(canvas);
        localSurface.release();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means the TextureView does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
