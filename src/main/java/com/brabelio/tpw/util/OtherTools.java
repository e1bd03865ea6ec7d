package com.brabelio.tpw.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.global.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 工具类: dates and times, sizes, dialogs, the login jump, rich text with the editors' markers,
 * bitmaps and the SMS code request.
 */
public class OtherTools {

    /**
     * The editors write pictures as "&&&http:<url>&&&" and voice clips as
     * "&&&https:<url>#<name>#<size>&&&" into the plain text they submit.
     */
    private static final Pattern MARKER = Pattern.compile("&&&(https?:[^\\n]*?)&&&");
    private static final Pattern HTML_TAG = Pattern.compile(
            "<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^>]*)?/?\\s*>|&(nbsp|lt|gt|amp|quot|#\\d+);");
    /**
     * Voice clips are downloaded from this base, as the editors do when a clip is tapped; a
     * picture marker holding a bare path is resolved against it too.
     */
    private static final String FILE_HOST = "http://app.example/";
    /**
     * compressImage keeps lowering the JPEG quality until the file is at most this many KB.
     */
    private static final int MAX_IMAGE_KB = 200;
    /**
     * Pictures are decoded at most this many pixels on their longer side before compression.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    //时间戳格式化
    /**
     * Formats epoch milliseconds with pattern in the default time zone. Week names come out in
     * Chinese ("EEEE" gives "星期一"), like the rest of the UI.
     */
    public static String dateFormat(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }

    //获取当前时间
    public static String getDate(String pattern) {
        return dateFormat(System.currentTimeMillis(), pattern);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on. 0 or less gives "00:00"; 65 gives
     * "01:05"; 3725 gives "01:02:05". More than 99 hours shows "99:59:59".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int minute = time / 60;
        if (minute < 60) {
            return unitFormat(minute) + ":" + unitFormat(time % 60);
        }
        int hour = minute / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        int second = time - hour * 3600 - minute * 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    private static String unitFormat(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //屏幕宽度，单位px
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //屏幕高度，单位px
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Opens role selection, where the user logs in. Called whenever a logged-out user (uid 0)
     * taps something that needs an account.
     */
    public static void skipToLogin(Context context) {
        Intent intent = new Intent(context, SelectCharacterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Spins imageView (the "请稍等" icon) around its centre once a second until the caller calls
     * clearAnimation.
     */
    public static void startLoadingAnimation(ImageView imageView) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    /**
     * A two-button question. The confirm button sends what=1 to handler and the cancel button
     * what=0 (the video screens release their players on 0); other callers act on 1 only. It cannot
     * be dismissed without an answer. context must be an Activity with an AppCompat theme.
     */
    public static void showDialog(Context context, String title, String msg, final Handler handler,
                                  String okText, String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMessage(handler, 1);
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMessage(handler, 0);
            }
        });
        builder.show();
    }

    /**
     * The result of a proxy sign-in (代签): the result message, then the course name and the
     * session time, with one "确定" button that sends what=1.
     */
    public static void showDialog2(Activity activity, String title, String time, String courseName,
                                   final Handler handler, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message == null ? "" : message);
        if (courseName != null && courseName.length() > 0) {
            sb.append("\n\n").append(courseName);
        }
        if (time != null && time.length() > 0) {
            sb.append("\n").append(time);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(sb.toString());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMessage(handler, 1);
            }
        });
        builder.show();
    }

    /**
     * Asks to open the app's settings to grant the location permission. "去设置" sends what=0,
     * which the sign-in screen answers by opening the app details page; "取消" only closes.
     */
    public static void showDialog3(Context context, final Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("定位权限未开启，签到需要您的位置信息。是否前往设置开启定位权限？");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMessage(handler, 0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Real-name prompt for a logged-in user who is not yet verified. "去认证" sends what=1 (the
     * Mine tab then opens the WeChat mini program); "以后再说" only closes.
     */
    public static void showDialogWXIdentity(Context context, final Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("实名认证");
        builder.setMessage("您还未进行实名认证，请前往微信小程序完成认证。");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendMessage(handler, 1);
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * 获取短信验证码: GET user/sendSmsCode with tel, type (1 for "regist", 2 otherwise) and single
     * as the picture code imgcode. Messages to handler: what=1 with obj = the JSESSIONID the
     * following regist/forget request must send; what=2 with obj = the returned code, for
     * ErrorCodeUtils (after a toast of msg when the code is not SUCCESS); what=3 on a network error
     * or a reply that cannot be read.
     */
    public static void getVerfityData(String phone, Context context, final Handler handler, String single,
                                      String action) {
        final String url = "http://api.example/user/sendSmsCode";
        OkGo.get(url)
                .tag(context)
                .params("tel", phone)
                .params("type", "regist".equals(action) ? "1" : "2")
                .params("imgcode", single == null ? "" : single)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            String code = json.optString("code");
                            if ("SUCCESS".equals(code)) {
                                handler.sendMessage(handler.obtainMessage(1, getSessionId(url)));
                            } else {
                                String msg = json.optString("msg");
                                if (msg.length() > 0) {
                                    ToastUtil.showToast(msg);
                                }
                                handler.sendMessage(handler.obtainMessage(2, code));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        handler.sendEmptyMessage(3);
                    }
                });
    }

    // 从OkGo的cookie中取JSESSIONID，没有则为""
    private static String getSessionId(String url) {
        if (OkGo.getInstance().getCookieJar() == null) {
            return "";
        }
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(url));
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if ("JSESSIONID".equals(cookie.name())) {
                    return cookie.value();
                }
            }
        }
        return "";
    }

    /**
     * Same as getHtmlText(html, context, textView, llImage, true, true).
     */
    public static CharSequence getHtmlText(String html, Context context, TextView textView, View llImage) {
        return getHtmlText(html, context, textView, llImage, true, true);
    }

    /**
     * Turns stored content into text for textView. Content holding HTML goes through Html.fromHtml
     * (its &lt;img&gt; loaded by URLImageParser); plain text, as the app's editors write it, keeps
     * its line breaks and spaces. Then the editors' markers are handled:
     * <ul>
     * <li>"&&&http:<url>&&&": with showImage an ImageSpan over the marker shows the picture, loaded
     * in the background; otherwise the marker becomes "[图片]".</li>
     * <li>"&&&https:<url>#<name>#<size>&&&": with showVoice and a voice tile llImage, the tile's
     * tv_1/tv_2 get the name and size and a snapshot of it is put over the marker as an ImageSpan
     * whose source is the marker (the editors play the clip when it is tapped); otherwise the
     * marker becomes "[语音]".</li>
     * </ul>
     * Spans leave the marker text in place, so an editor's getText().toString() gives back the
     * content as stored. List rows pass (false, false) and get plain text only.
     */
    public static CharSequence getHtmlText(String html, Context context, TextView textView, View llImage,
                                           boolean showImage, boolean showVoice) {
        if (html == null) {
            return "";
        }
        SpannableStringBuilder builder;
        if (HTML_TAG.matcher(html).find()) {
            // fromHtml collapses whitespace, so leading spaces (a row's room for its label) are kept
            int lead = 0;
            while (lead < html.length() && html.charAt(lead) == ' ') {
                lead++;
            }
            builder = new SpannableStringBuilder(html.substring(0, lead));
            builder.append(Html.fromHtml(html.substring(lead), new URLImageParser(textView, context), null));
            // 去掉段落标签带来的结尾空行
            while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
        } else {
            builder = new SpannableStringBuilder(html);
        }

        List<int[]> ranges = new ArrayList<>();
        Matcher matcher = MARKER.matcher(builder.toString());
        while (matcher.find()) {
            ranges.add(new int[]{matcher.start(), matcher.end()});
        }
        // From the last marker back, so replacing one does not move the ones before it
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int start = ranges.get(i)[0];
            int end = ranges.get(i)[1];
            String marker = builder.subSequence(start, end).toString();
            String payload = marker.substring(3, marker.length() - 3);
            if (payload.startsWith("https:") && payload.contains("#")) {//语音
                Bitmap tile = showVoice && llImage != null ? getVoiceTile(payload, llImage, context) : null;
                if (tile == null) {
                    builder.replace(start, end, "[语音]");
                } else {
                    Drawable drawable = new BitmapDrawable(context.getResources(), tile);
                    drawable.setBounds(0, 0, tile.getWidth(), tile.getHeight());
                    builder.setSpan(new ImageSpan(drawable, marker), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {//图片
                if (showImage) {
                    Drawable drawable = new URLImageParser(textView, context).getDrawable(markerUrl(payload));
                    builder.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.replace(start, end, "[图片]");
                }
            }
        }
        return builder;
    }

    // 语音条: the tile shows the clip's name (tv_1) and size (tv_2)
    private static Bitmap getVoiceTile(String payload, View llImage, Context context) {
        String[] fields = payload.split("#");
        View name = llImage.findViewById(R.id.tv_1);
        View size = llImage.findViewById(R.id.tv_2);
        if (name instanceof TextView) {
            ((TextView) name).setText(fields.length > 1 ? fields[1] : "");
        }
        if (size instanceof TextView) {
            ((TextView) size).setText(fields.length > 2 ? fields[2] : "");
        }
        return getViewBitmap(llImage, context);
    }

    /**
     * The URL of a picture marker. The editors write "http:" in front of the upload's imgUrl: a
     * "//host/path" or full URL is used as it is, a bare path is taken from FILE_HOST.
     */
    private static String markerUrl(String payload) {
        String rest = payload.substring(payload.indexOf(':') + 1);
        if (rest.startsWith("//")) {
            return "http:" + rest;
        }
        if (rest.startsWith("http://") || rest.startsWith("https://")) {
            return rest;
        }
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return FILE_HOST + rest;
    }

    /**
     * Draws view into a new bitmap at the size it wants (at most the screen width), so a tile that
     * is hidden or whose texts just changed is drawn as it would show. Returns null when it has no
     * size or drawing fails.
     */
    public static Bitmap getViewBitmap(View view, Context context) {
        try {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getDisplayWidth(context), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // 让父布局重新摆放该view
            view.requestLayout();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Decodes the picture at path sampled down, then scaled to fit within width x height keeping
     * its ratio (a smaller picture keeps its size). Returns null if it cannot be decoded.
     */
    public static Bitmap decodeThumbBitmapForFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return bitmap;
    }

    // 计算采样率: the largest power of two that keeps both sides at least the requested size
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Compresses the picture at path (decoded at most MAX_IMAGE_SIDE on its longer side) into
     * Api.DM_Folder_img/cacheImg.JPEG, the file the editors upload. False if it cannot be decoded
     * or written.
     */
    public static boolean compressImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        Bitmap bitmap = decodeThumbBitmapForFile(path, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
        if (bitmap == null) {
            return false;
        }
        boolean result = compressImage(bitmap);
        bitmap.recycle();
        return result;
    }

    /**
     * 质量压缩: writes image as JPEG to Api.DM_Folder_img/cacheImg.JPEG, lowering the quality in
     * steps of 10 until it is at most MAX_IMAGE_KB (or quality 10). False for a null image or a
     * write failure.
     */
    public static boolean compressImage(Bitmap image) {
        if (image == null) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_IMAGE_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = new File(Api.DM_Folder_img);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(Api.DM_Folder_img, "cacheImg.JPEG"));
            fos.write(baos.toByteArray());
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
