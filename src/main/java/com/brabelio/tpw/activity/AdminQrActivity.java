/*
 * Shows the check-in QR code for one offline training and lets the user save that image to
 * external storage. initView reads an optional offlineId extra and starts an asynchronous HTTP
 * request for the training's name, time, address and image name. The callback fills the text views
 * and has Glide load the image into checkinQrCode. Tapping save checks both storage permissions.
 * With both granted, the drawable currently shown is written as a JPEG under a picture folder and
 * the media scanner is told about it. Otherwise the permissions are requested under code 2.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.QrCodeBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description :二维码界面
 */

public class AdminQrActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.train_name)
    TextView trainName;
    @Bind(R.id.train_time)
    TextView trainTime;
    @Bind(R.id.train_address)
    TextView trainAddress;
    @Bind(R.id.checkin_qr_code)
    ImageView checkinQrCode;

    private Bitmap bitmap;
    /**
     * Stays empty when the intent has no offlineId extra, and is then sent as an empty query
     * value.
     */
    private String offlineId = "";
    /**
     * Holds the JPEG file written by the most recent save.
     */
    private File file;

    @Override
    protected void initView() {
        tvTitle.setText("报到二维码");
        ivBack.setOnClickListener(this);
        save.setOnClickListener(this);

        // Guards against a launch with no extras or without this key. The value is cast to String,
        // so the caller must put it as a String.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("offlineId") != null) {
            offlineId = (String) getIntent().getExtras().get("offlineId");
        }

        // Returns at once; the views are filled later, in the request callback.
        getQrCode(offlineId);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.phone_big);
    }

    /**
     * The request is tagged with this activity, so OkGo can find or cancel it by that tag.
     */
    private void getQrCode(String id) {
        ((GetRequest) OkGo.get("http://training.example/offline/getQrCode?offlineId=" + id)
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the response body onto QrCodeBean. A body that parses to null
                        // matches neither branch below, so the screen is left as it is.
                        QrCodeBean bean = new Gson().fromJson(s, QrCodeBean.class);
                        // A SUCCESS code fills the three text views and loads the image. Any other
                        // code shows the server's msg as a toast, but only when msg is present.
                        if (bean != null && bean.getCode().equals("SUCCESS")) {
                            Log.i("Adawd", s);
                            trainName.setText(bean.getResult().getOfflineName());
                            trainTime.setText(bean.getResult().getOfflineTime());
                            trainAddress.setText(bean.getResult().getOfflineAddress());

                            // The image address is a fixed prefix plus the result's imgUrl.
                            // phone_big shows until the bitmap arrives, and the loaded bitmap
                            // becomes the drawable that saving later reads.
                            Glide.with(activity).load("https://www.training.example/images/" + bean.getResult().getImgUrl()).asBitmap()
                                    .placeholder(R.mipmap.phone_big)
                                    .into(checkinQrCode);
                        } else if (bean != null && !bean.getCode().equals("SUCCESS") && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or HTTP failure a toast asks the user to check the network,
                        // and the views keep their layout defaults.
                        super.onError(call, response, e);
                        ToastUtil.showToast("请检查网络");
                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Save goes through the permission check and back closes the screen; taps on any other
        // view are ignored.
        switch (v.getId()) {
            case R.id.save:
                //请求权限
                getPermission();
                break;
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * Saves at once only when read and write storage are both already granted. Otherwise it asks
     * for write and read together under request code 2, which onRequestPermissionsResult matches.
     */
    private void getPermission() {
        //检查权限

        //获取相册权限
        if ((ContextCompat.checkSelfPermission(AdminQrActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(AdminQrActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            //保存二维码图片并提示保存成功
            saveQrAndSendBroadcast();
        } else {
            //请求权限
            ActivityCompat.requestPermissions(AdminQrActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }


    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //相册权限
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 2 is handled. grantResults follows the order the permissions were
        // requested, so index 0 is write and index 1 is read. Each denied entry shows the same
        // toast, so denying both shows it twice. A grant does not save anything here; the user
        // taps save again, and the check then passes.
        switch (requestCode) {
            case 2: {
                //相册权限
                int i = 0, cameraResult, mImageResult;
                if (grantResults.length >= 1) {
                    cameraResult = grantResults[0];
                    boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;
                    if (!cameraGranted) {
                        i++;
                        ToastUtil.showToast("存储权限未授予,无法保存到相册");
                    }

                    mImageResult = grantResults[1];
                    boolean imageGranted = mImageResult == PackageManager.PERMISSION_GRANTED;
                    if (!imageGranted) {
                        i++;
                        ToastUtil.showToast("存储权限未授予,无法保存到相册");
                    }

                }
            }
        }
    }


    private void saveQrAndSendBroadcast() {

        // Takes the bitmap of whatever checkinQrCode is showing, which is the phone_big
        // placeholder if the download has not finished. The cast expects a BitmapDrawable.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) checkinQrCode.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        FileOutputStream fileOutputStream = null;
        // Root of external storage; the image goes into a picture folder under it.
        String path = Environment.getExternalStorageDirectory().getPath();//路径
        try {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String strDate = sdf.format(date);
            // Created on demand, with mkdirs adding any missing parent directories.
            File parent = new File(path, "/picture");
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // Gives names like yyyy-MM-dd_HH-mm-ss_picture.jpg inside the picture directory.
            file = new File(parent, strDate + "_picture.jpg");

            // Opening the stream creates the file, or truncates it if a save in the same second
            // already wrote that name.
            fileOutputStream = new FileOutputStream(file);
            //将二维码图片压缩写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            //一些输出流是带有缓存的,将缓存的数据输出,防止数据缺失
            fileOutputStream.flush();
            // Shows the success toast, then broadcasts a media-scan request with the file's Uri.
            if (file != null) {
                ToastUtil.showToast("二维码保存成功");
                //通知系统相册刷新,这里就可以不用手动去刷新了
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any failure is logged and reported to the user with a toast.
            e.printStackTrace();
            ToastUtil.showToast("二维码保存失败");
        } finally {

            // The stream is closed whether writing succeeded or threw. A failure while closing is
            // only printed, so the user sees no second toast.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }
}
