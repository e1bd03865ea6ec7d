/*
 * Shows one training reflection passed in through intent extras: title, author, time, avatar path
 * and an HTML body. initView copies each extra into a field, and initFeelingsDetailData puts them
 * into the bound views, loading the avatar through ImageLoader and rendering the body with
 * Html.fromHtml. htmlWebPic offers a second path that fetches the body's images on a worker thread
 * and posts the finished text back through handler.
 */
package com.brabelio.tpw.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.URLImageParser;
import com.brabelio.tpw.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class OfflineDetailFeelingsDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_feelingstitle)
    TextView tvFeelingstitle;
    @Bind(R.id.feelings_avatar)
    CircleImageView feelingsAvatar;
    @Bind(R.id.tv_feelingsname)
    TextView tvFeelingsname;
    @Bind(R.id.tv_feelingstime)
    TextView tvFeelingstime;
    @Bind(R.id.tv_feelingscontent)
    TextView tvFeelingscontent;

    /**
     * Each of these five fields keeps its empty default when the matching extra is absent, and the
     * view then shows empty text.
     */
    private String title = "";
    private String avatar = "";//作者头像
    private String author = "";//作者
    private String time = "";
    private String feeling = "";//心得

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    @Override
    protected void initView() {
        tvTitle.setText("心得详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        if (getIntent().getExtras() != null && getIntent().getExtras().get("title") != null) {
            title = (String) getIntent().getExtras().get("title");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("avatar") != null) {
            avatar = (String) getIntent().getExtras().get("avatar");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("author") != null) {
            author = (String) getIntent().getExtras().get("author");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("time") != null) {
            time = (String) getIntent().getExtras().get("time");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("feeling") != null) {
            feeling = (String) getIntent().getExtras().get("feeling");
        }
        initFeelingsDetailData();
    }

    /**
     * 初始化数据
     */
    private void initFeelingsDetailData() {
        ivBack.setOnClickListener(this);
        tvFeelingstitle.setText(title);
        tvFeelingsname.setText(author);
        tvFeelingstime.setText(time);
        imageLoader.displayImage("http://app.example/" + avatar, feelingsAvatar);
        // Html.fromHtml calls the URLImageParser for each img tag in the body to get its drawable.
        tvFeelingscontent.setText(Html.fromHtml(feeling, new URLImageParser(tvFeelingscontent, activity, 34), null));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feelingsdetail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://左上角关闭图标
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so the callback runs there and
     * may touch the TextView; returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 18 is the what value that htmlWebPic sets, and other messages are ignored.
            if (msg.what == 18) {
                tvFeelingscontent.setText((CharSequence) msg.obj);
            }
            return false;
        }
    });

    /**
     * 在子线程中下载富文本中的图片并解析Html，结果交给handler显示
     *
     * @param htmlContent Html内容
     */
    public void htmlWebPic(final String htmlContent) {
        // Html.fromHtml calls the image getter synchronously for each img tag, and each call opens
        // a network stream, which Android refuses on the main thread, so the whole parse runs on
        // this thread.
        Thread t = new Thread(new Runnable() {
            // Obtained when the Runnable is built, so each htmlWebPic call carries its own
            // message.
            Message msg = handler.obtainMessage();
            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {//Html页面中图片路径
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        URL url;
                        try {
                            url = new URL(source);//读取图片
                            InputStream is = url.openStream();
                            try {
                                // The finally block closes the stream even if decoding throws;
                                // data that is not an image decodes to null.
                                drawable = Drawable.createFromStream(is, null);
                            } finally {
                                is.close();
                            }
                            if (drawable != null) {
                                // Bounds give the image span its size, here the picture's own
                                // pixel size; a bad address or a failed download leaves drawable
                                // null.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return drawable;
                    }
                };
                Spanned sp = Html.fromHtml(htmlContent, imgGetter, null);
                msg.what = 18;
                msg.obj = sp;
                // Hands the Spanned to the handler's thread, where the case for 18 sets it on the
                // content view.
                handler.sendMessage(msg);
            }
        });
        t.start();
    }

}
