/*
 * Small helpers for the VR player page: the buffering icon's visibility together with its spinning
 * animation, and the toast text for an error type.
 */
package com.brabelio.tpw.utovr;

import android.view.View;
import android.widget.ImageView;

import com.brabelio.tpw.util.OtherTools;

/**
 * VR播放器的小工具：缓冲提示和错误提示文字。
 */
public class Utils {

    /**
     * 显示时转动缓冲图标，隐藏时停止转动
     */
    public static void setBufferVisibility(ImageView imgBuffer, boolean visible) {
        if (visible) {
            imgBuffer.setVisibility(View.VISIBLE);
            OtherTools.startLoadingAnimation(imgBuffer);
        } else {
            // The animation is cleared before hiding, so it does not keep running on a view that
            // is gone.
            imgBuffer.clearAnimation();
            imgBuffer.setVisibility(View.GONE);
        }
    }

    /**
     * 播放器 onError 的错误类型转成提示文字
     */
    public static String getErrMsg(int errType) {
        return "视频播放出错(" + errType + ")";
    }
}
