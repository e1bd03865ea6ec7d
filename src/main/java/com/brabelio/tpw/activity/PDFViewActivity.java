/*
 * Downloads a PDF and shows each page as an image, one under another. initView reads "pdfName" and
 * "pdfUrl", starts a download into the cache directory under pdfName, and reports progress in
 * tvProgress. On success, showPages opens the file with PdfRenderer and appends one screen-wide
 * ImageView per page to llPages. tvProgress ends with either the page count or an error message.
 * The download is cancelled by tag in onDestroy.
 */
package com.brabelio.tpw.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课件PDF：下载"pdfUrl"到缓存目录（名为"pdfName"），用系统的PdfRenderer逐页显示。
 * 另有offlineId、courseId、offline_title三个String参数，标题显示课件名称。
 */
public class PDFViewActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llPages;
    private TextView tvProgress;
    /**
     * Both default to empty strings, so the title and file name are never null.
     */
    private String pdfName = "";
    private String pdfUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdfview;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        llPages = (LinearLayout) findViewById(R.id.ll_pages);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        ivBack.setOnClickListener(this);
        if (getIntent().getStringExtra("pdfName") != null) {
            pdfName = getIntent().getStringExtra("pdfName");
        }
        if (getIntent().getStringExtra("pdfUrl") != null) {
            pdfUrl = getIntent().getStringExtra("pdfUrl");
        }
        tvTitle.setText(pdfName);
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvProgress.setText("正在加载…");
        OkGo.get(pdfUrl)
                .tag(this)
                .execute(new FileCallback(getCacheDir().getPath(), pdfName) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction, so 0.375 is shown as 37% after the cast drops
                        // the decimal part.
                        tvProgress.setText("正在加载…" + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        showPages(file);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("PDFViewActivity", "download_onError=：" + e.toString());
                        tvProgress.setText("文档加载失败");
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * 每页按屏幕宽度渲染成一张图片，依次加入页面列表。
     */
    private void showPages(File file) {
        // Declared outside the try so finally can close whatever was opened when an exception
        // interrupts the loop.
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                page = renderer.openPage(i);
                // Scales the page to screen width while keeping its aspect ratio. For example,
                // width 1080 and a 612×792 page give 1080*792/612 = 1397 after integer division.
                // Math.max keeps both the divisor and the height at least 1.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A new bitmap is transparent, so it is filled with white before the page is drawn
                // on it.
                bitmap.eraseColor(Color.WHITE);
                // With a null clip and transform, the whole page is scaled to fill the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage. Setting it to null keeps finally from closing it a second
                // time.
                page.close();
                page = null;
                ImageView iv = new ImageView(this);
                // Lets the view take its height from the bitmap's aspect ratio.
                iv.setAdjustViewBounds(true);
                iv.setImageBitmap(bitmap);
                llPages.addView(iv);
            }
            tvProgress.setText("共" + renderer.getPageCount() + "页");
            // Closed in order: page, renderer, then descriptor. Each reference is set to null
            // after closing so finally skips it.
            renderer.close();
            renderer = null;
            fd.close();
            fd = null;
        } catch (Exception e) {
            Log.e("PDFViewActivity", "showPages=：" + e.toString());
            tvProgress.setText("文档打开失败");
        } finally {
            // Errors while closing are ignored, since the status text already shows the outcome.
            try {
                if (page != null) {
                    page.close();
                }
                if (renderer != null) {
                    renderer.close();
                }
                if (fd != null) {
                    fd.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
