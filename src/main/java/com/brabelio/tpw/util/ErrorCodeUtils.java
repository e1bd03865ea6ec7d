/*
 * Maps a server error code string to a Chinese toast message. Codes 1000x cover server faults and
 * permission, codes 110xx cover IDs, tokens, accounts, SMS and uploads, and codes 120xx cover
 * activity timing, sign-up, stock, phone and category. Unknown codes show nothing.
 */
package com.brabelio.tpw.util;

import android.content.Context;
import android.widget.Toast;

public class ErrorCodeUtils {
    /**
     * Each code is tested by its own if rather than else-if, so every comparison runs even after a
     * match. Because the codes are distinct, at most one toast appears. A null code throws
     * NullPointerException at the first equals.
     */
    public static void showToast(Context context, String code) {
        if (code.equals("10004"))
            Toast.makeText(context, "服务器内部错误", Toast.LENGTH_SHORT).show();
        if (code.equals("10005"))
            Toast.makeText(context, "服务器内部参数为空", Toast.LENGTH_SHORT).show();
        if (code.equals("10006"))
            Toast.makeText(context, "没有权限进行此操作", Toast.LENGTH_SHORT).show();
        if (code.equals("10007"))
            Toast.makeText(context, "服务器内部参数错误", Toast.LENGTH_SHORT).show();
        if (code.equals("11001"))
            Toast.makeText(context, "用户ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11002"))
            Toast.makeText(context, "活动ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11025"))
            Toast.makeText(context, "活动评论ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11003"))
            Toast.makeText(context, "活动动态ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11004"))
            Toast.makeText(context, "活动动态评论ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11005"))
            Toast.makeText(context, "活动作品Id为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11006"))
            Toast.makeText(context, "活动作品评论ID为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11007"))
            Toast.makeText(context, "用户名为空", Toast.LENGTH_SHORT).show();
        // Codes 11008, 11009 and 11010 all concern login state: an expired token, a missing login
        // and an invalid token respectively.
        if (code.equals("11008"))
            Toast.makeText(context, "token过期", Toast.LENGTH_SHORT).show();
        if (code.equals("11009"))
            Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
        if (code.equals("11010"))
            Toast.makeText(context, "token错误", Toast.LENGTH_SHORT).show();
        if (code.equals("11011"))
            Toast.makeText(context, "用户不存在", Toast.LENGTH_SHORT).show();
        if (code.equals("11012"))
            Toast.makeText(context, "该手机号已注册", Toast.LENGTH_SHORT).show();
        if (code.equals("11013"))
            Toast.makeText(context, "用户密码错误", Toast.LENGTH_SHORT).show();
        if (code.equals("11014"))
            Toast.makeText(context, "用户密码为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11015"))
            Toast.makeText(context, "短信发送失败", Toast.LENGTH_SHORT).show();
        if (code.equals("11016"))
            Toast.makeText(context, "上传文件不存在", Toast.LENGTH_SHORT).show();
        if (code.equals("11017"))
            Toast.makeText(context, "上传文件格式不正确", Toast.LENGTH_SHORT).show();
        // Codes 11018 to 11020 report empty request parameters, and the parameter name is shown
        // verbatim in the message.
        if (code.equals("11018"))
            Toast.makeText(context, "credential为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11019"))
            Toast.makeText(context, "limitPage为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11020"))
            Toast.makeText(context, "limitNum为空", Toast.LENGTH_SHORT).show();
        if (code.equals("11021"))
            Toast.makeText(context, "详细信息为空", Toast.LENGTH_SHORT).show();
        // Codes 11022 to 11024 cover the SMS verification code: expired, wrong and empty.
        if (code.equals("11022"))
            Toast.makeText(context, "短信验证码失效", Toast.LENGTH_SHORT).show();
        if (code.equals("11023"))
            Toast.makeText(context, "短信验证码错误", Toast.LENGTH_SHORT).show();
        if (code.equals("11024"))
            Toast.makeText(context, "短信验证码为空", Toast.LENGTH_SHORT).show();
        if (code.equals("12001"))
            Toast.makeText(context, "活动未开始", Toast.LENGTH_SHORT).show();
        if (code.equals("12002"))
            Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
        if (code.equals("12003"))
            Toast.makeText(context, "活动报名未开始", Toast.LENGTH_SHORT).show();
        if (code.equals("12004"))
            Toast.makeText(context, "活动报名已结束", Toast.LENGTH_SHORT).show();
        if (code.equals("12005"))
            Toast.makeText(context, "用户报名数已满", Toast.LENGTH_SHORT).show();
        // The entries are not in numeric order, since 12026 and 12027 come before 12017. With
        // independent tests the order changes nothing, so a new code can be added as another if
        // anywhere.
        if (code.equals("12026"))
            Toast.makeText(context, "活动分类为空", Toast.LENGTH_SHORT).show();
        if (code.equals("12027"))
            Toast.makeText(context, "活动分类错误", Toast.LENGTH_SHORT).show();
        if (code.equals("12017"))
            Toast.makeText(context, "商品剩余不足！", Toast.LENGTH_SHORT).show();
        if (code.equals("12018"))
            Toast.makeText(context, "电话号码不能为空！", Toast.LENGTH_SHORT).show();
        // 11039 belongs to the 110xx range but sits last; it reports that the device is already
        // registered.
        if (code.equals("11039"))
            Toast.makeText(context, "此设备已注册", Toast.LENGTH_SHORT).show();
    }
}
