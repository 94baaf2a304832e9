// Replaces the missing CameraPreview: a SurfaceView showing the opened camera's preview, turned to
// match the display rotation. Under Robolectric the camera is a shadow, so the surface stays black.
package com.pellaro.views;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a live preview from an already opened camera; the surface callbacks start and restart it,
 * and the rotation is fixed at construction.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera mCamera;
    private final Camera.CameraInfo mInfo;
    private final int mRotation;

    public CameraPreview(Context context, Camera camera, Camera.CameraInfo info, int rotation) {
        super(context);
        mCamera = camera;
        mInfo = info;
        mRotation = rotation;
        // Without this registration none of the surface callbacks run and no preview starts.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(displayOrientation());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // No surface means nothing to show, so the camera is left alone.
        if (holder.getSurface() == null) return;
        try {
            // Stopped, re-attached and restarted so the preview follows the new surface size or
            // format.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    // The activity releases the camera in onPause
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private int displayOrientation() {
        // Masking with 3 keeps the index within 0..3, matching Surface.ROTATION_0 to ROTATION_270.
        int degrees = new int[]{0, 90, 180, 270}[mRotation & 3];
        if (mInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            return (360 - (mInfo.orientation + degrees) % 360) % 360;
        // Back camera: sensor 90 with rotation 0 gives 90, and with rotation 90 gives 0.
        return (mInfo.orientation - degrees + 360) % 360;
    }
}
