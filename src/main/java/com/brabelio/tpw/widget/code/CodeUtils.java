/*
 * Static helpers around zxing: setFragmentArgs passes a custom layout to CaptureFragment under
 * LAYOUT_ID, and decode turns one camera preview frame into a Result.
 */
package com.brabelio.tpw.widget.code;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描工具：扫描界面参数与解码结果回调（同 lib_zxing 的 CodeUtils）
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /**
     * 为二维码扫描界面设置定制化界面，布局中需有 @id/preview_view (SurfaceView)
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        // -1 or a null fragment leaves the arguments untouched, so the default layout stays.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 解析相机预览帧（YUV，亮度在前 width*height 字节），没有二维码时返回 null
     */
    public static Result decode(byte[] yuv, int width, int height) {
        // The hints are built anew on every call; TRY_HARDER spends more time per frame searching
        // for a code.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // The crop covers the whole frame and is not mirrored, and only the luminance plane is
            // read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // Any exception, including zxing's failure to find a code, maps to null, so the caller
            // simply re-arms for the next frame.
            return null;
        }
    }

    /**
     * 解析二维码结果回调
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
