// Stand-in for com.yqritc.scalablevideoview.ScalableVideoView (android-scalablevideoview 1.0.x): a
// TextureView that plays through an android.media.MediaPlayer. setDataSource(Context, Uri) opens the media,
// prepare() prepares it (any failure to open or prepare it is thrown as IOException), start() plays once prepared, and
// the player renders to the view's surface when that is available. The video is not rescaled.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private Surface surface;
    private boolean prepared;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        // Here each new source gets a fresh MediaPlayer; the library resets and reuses the one it
        // already has.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        if (onCompletionListener != null) {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            throw new IOException("Cannot open " + uri, e);
        }
    }

    public void prepare() throws IOException {
        try {
            mediaPlayer.prepare();
            prepared = true;
        } catch (IllegalStateException e) {
            throw new IOException("Cannot prepare", e);
        }
    }

    public void start() {
        // A call before prepare() succeeds is silently ignored here; the library passes start()
        // straight to its MediaPlayer.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
