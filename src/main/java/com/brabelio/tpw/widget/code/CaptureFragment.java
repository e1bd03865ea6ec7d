/*
 * The camera opens only once the fragment is resumed and its surface exists; whichever of onResume
 * and surfaceCreated comes last opens it. Frames are requested one at a time through one-shot
 * preview callbacks, and the callback is re-armed after each frame that fails to decode. The
 * decoding flag and the timeout runnable are shared state that handleDecode ends together, so a
 * result or a timeout reaches the callback at most once per resume.
 */
package com.brabelio.tpw.widget.code;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.tpw.R;
import com.google.zxing.Result;

/**
 * 二维码扫描界面：相机预览，逐帧用 zxing 解码，结果交给 AnalyzeCallback。
 * 超过 SCAN_TIMEOUT 未扫出结果回调 onAnalyzeFailed；onPause()/onResume() 重新开始扫描。
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Counted from each onResume.
     */
    private static final long SCAN_TIMEOUT = 30 * 1000L;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private Camera camera;
    /**
     * True from onResume until onPause or handleDecode; it decides whether surfaceCreated opens
     * the camera and whether a late frame is decoded.
     */
    private boolean decoding;
    private final Handler handler = new Handler();
    /**
     * On timeout, goes through handleDecode with a null result, which reports onAnalyzeFailed.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            handleDecode(null, null);
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the layout passed through CodeUtils.setFragmentArgs, or my_camera by default;
        // either one needs a preview_view SurfaceView.
        int layoutId = getArguments() == null ? R.layout.my_camera : getArguments().getInt(CodeUtils.LAYOUT_ID, R.layout.my_camera);
        View view = inflater.inflate(layoutId, container, false);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        decoding = true;
        // Removing before posting leaves exactly one pending timeout after repeated resumes.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, SCAN_TIMEOUT);
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else if (surfaceHolder != null) {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        decoding = false;
        handler.removeCallbacks(timeout);
        // The camera is released on every pause, and the next resume reopens it if the surface
        // still exists.
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        // Any failure here, including having no camera, is caught; closeCamera leaves camera null
        // so a later resume can try again.
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Asks for exactly one frame; onPreviewFrame asks for the next one only when decoding
            // fails.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // 没有相机或相机权限，界面上由宿主提示
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops a frame that arrives after a result, a timeout or a pause.
        if (!decoding) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = CodeUtils.decode(data, size.width, size.height);
        if (result != null) {
            handleDecode(result, null);
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 解码结束：有内容回调 onAnalyzeSuccess，否则(超时)回调 onAnalyzeFailed；之后停止扫描直到 onResume()
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // The preview keeps running, but after a result no further frame is requested.
        decoding = false;
        handler.removeCallbacks(timeout);
        if (analyzeCallback == null) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.getText())) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only while the fragment is resumed and scanning.
        if (!hasSurface) {
            hasSurface = true;
            if (decoding) {
                openCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeout);
    }
}
