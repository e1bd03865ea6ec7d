/*
 * Runs the four-tab main screen, where a radio group of tabs picks pages of a view pager and some
 * tab changes cancel tagged requests or post EventBus events to the pages. On start it registers
 * two broadcast receivers, ties the tabs to the pager and asks the server for the current version.
 * A different version brings up an update dialog whose confirmation downloads a package, installed
 * only if its package name and signatures match this app. A "hint" bundle in the launch intent, a
 * new intent or a broadcast opens HintActivity after switching to the home tab, and back must be
 * pressed twice within two seconds to leave.
 */
package com.brabelio.tpw.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MainPagerAdapter;
import com.brabelio.tpw.bean.RealName;
import com.brabelio.tpw.bean.UpdateBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.NoScrollViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity2 {

    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.tab_home)
    RadioButton tabHome;
    @Bind(R.id.tab_category)
    RadioButton tabCategory;
    @Bind(R.id.tab_hot)
    RadioButton tabHot;
    @Bind(R.id.tab_setting)
    RadioButton tabSetting;
    @Bind(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * Created with the activity, registered in initView and unregistered in onDestroy; the
     * registration and the unregistration have to stay paired.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();

    private ToHintReceiver toHintReceiver = new ToHintReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always toast.
     */
    private long firstTime = 0;

    @Override
    protected void initView() {

        // A broadcast with action "action.exit" closes this screen (see ExitReceiver). From
        // Android 13 on, both receivers take broadcasts from this app only.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.exit");
        IntentFilter intentFilter1 = new IntentFilter();
        // Broadcasts with this action go to ToHintReceiver, which acts only while the home tab is
        // checked.
        intentFilter1.addAction("toHintReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(exitReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            this.registerReceiver(toHintReceiver, intentFilter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(exitReceiver, intentFilter);
            this.registerReceiver(toHintReceiver, intentFilter1);
        }

        // Keeps up to four pages on each side of the current one alive, so the pages behind tabs 0
        // to 3 are not torn down when the user switches tabs.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab jumps straight to its page index without animation. Any tab but home
                // cancels OkGo requests tagged "studyfragment". Choosing home posts a refresh
                // event, and choosing the setting tab posts a user-info event for the pages to act
                // on.
                switch (checkedId) {
                    case R.id.tab_home:
                        vp.setCurrentItem(0, false);
                        EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                        break;
                    case R.id.tab_category:
                        OkGo.getInstance().cancelTag("studyfragment");
                        vp.setCurrentItem(1, false);
                        break;
                    case R.id.tab_hot:
                        OkGo.getInstance().cancelTag("studyfragment");
                        vp.setCurrentItem(2, false);
                        break;
                    case R.id.tab_setting:
                        OkGo.getInstance().cancelTag("studyfragment");
                        vp.setCurrentItem(3, false);
                        EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());

                        break;
                }
            }
        });

        //检测版本更新
        OkGo.<String>get("http://api.example/user/getVersionUpdate")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A parse failure or missing field drops into the catch below, so
                            // the dialog is skipped and only checkHint runs.
                            UpdateBean updateBean = new Gson().fromJson(s, UpdateBean.class);
                            // Only a "SUCCESS" code goes on. Any other code, or a null package
                            // info below, ends the callback without calling checkHint.
                            if (updateBean.getCode().equals("SUCCESS")) {
                                String version = updateBean.getResult().getVersion();
                                url_apk = updateBean.getResult().getUrl();
                                PackageManager toolsManager = activity.getPackageManager();
                                PackageInfo packageInfo = toolsManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                                if (packageInfo != null) {
                                    //不一致弹出更新窗口;

                                    if (!version.equals(packageInfo.versionName)) {
                                        // Message what 1 starts the download through downloadApk,
                                        // using the url_apk stored above; any other value is
                                        // ignored.
                                        Handler mHandler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                switch (msg.what) {
                                                    case 1:
                                                        downloadApk();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        };
                                        // The verification flag is refreshed here only when the
                                        // versions differ.
                                        getIsAuthentication();
                                        OtherTools.showDialog(activity, "提示", "新版本上线啦，现在更新么？",
                                                mHandler, "确定", "取消");
                                        // Runs right after the dialog is shown, without waiting
                                        // for the user's answer, so a pending hint still opens.
                                        checkHint();

                                    } else {
                                        System.out.println("不用升级");
                                        checkHint();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            checkHint();
                        }
                    }
                });
    }

    /**
     * Asks whether the user is verified and stores the flag, as LoginActivity2 does.
     */
    private void getIsAuthentication() {
        // The union id from shared preferences goes into the query, and tag(this) files the
        // request under this activity for cancelling by tag.
        OkGo.get("http://app.example/user/isAuthentication?unionId=" + GMZSharedPreference.getUnionid(activity))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RealName realName = new Gson().fromJson(s, RealName.class);
                        // Comparing from the literal side keeps a null custom value from throwing;
                        // null or anything but "1" stores 0.
                        if ("1".equals(realName.getCustomValue())) {
                            GMZSharedPreference.setIsAuthentication(1, activity);
                        } else {
                            GMZSharedPreference.setIsAuthentication(0, activity);
                        }
                    }
                });
    }

    /**
     * A push task handed over in the start intent opens its reminder.
     */
    private void checkHint() {
        // getIntent keeps returning the launching intent after onNewIntent, so later intents are
        // handled in onNewIntent instead.
        showHint(getIntent());
    }

    /**
     * Set by the update check and read by downloadApk; null or empty means there is nothing to
     * fetch.
     */
    private String url_apk;
    /**
     * A new dialog for each download, dismissed on success or on error.
     */
    private ProgressDialog progressDialog;

    private void downloadApk() {
        if (url_apk == null || url_apk.length() == 0) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        OkGo.<File>get(url_apk)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        progressDialog.dismiss();
                        // A file that fails the package and signature check is deleted and never
                        // handed to the installer.
                        if (isSignedAsThisApp(file)) {
                            startInstall(activity, file);
                        } else {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progressLocal, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progressLocal, networkSpeed);
                        // The progress value is the fraction of the file received, scaled to the
                        // dialog's default 0 to 100 range: 0.375 becomes 37 once the int cast
                        // truncates.
                        progressDialog.setProgress((int) (progressLocal * 100));
                    }
                });
    }

    /**
     * Returns true only when all of these hold: the archive parses, it names the same package as
     * this app, and its signature array is non-empty and equal to the installed app's element by
     * element, in order. A missing installed package also yields false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void startInstall(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //Android 7.0必须
            // setFlags replaces all flags, so it has to come before addFlags or NEW_TASK would be
            // lost.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24, a file URI handed to another app throws FileUriExposedException, hence
            // the content URI. The authority must match the provider declared for this app, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(context, "com.brabelio.tpw.fileProvider", file);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(install);
    }

    /**
     * Finishes this activity on any broadcast it gets, ignoring the intent's contents.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    public RadioGroup getRgTab() {
        return rgTab;
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so this
     * relies on initView having registered both.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(toHintReceiver);
        this.unregisterReceiver(exitReceiver);
    }

    /**
     * Worked case: with firstTime 0, a press at 10000 ms gives 10000 > 2000, so it toasts and
     * firstTime becomes 10000. A press at 11500 gives 1500 and finishes, and a gap of exactly 2000
     * also finishes.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.showToast(getResources().getString(R.string.exit));
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A sign-in screen returning here: the pages load the user, as the tab buttons ask.
        EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
        EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
        showHint(intent);
    }

    private class ToHintReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A hint broadcast is dropped unless the home tab is checked.
            if (rgTab.getCheckedRadioButtonId() == R.id.tab_home) {
                showHint(intent);
            }
        }
    }

    private void showHint(Intent intent) {
        if (intent.getBundleExtra("hint") != null) {
            // Checking home fires the tab listener only when the selection changes, which moves
            // the pager to page 0 and posts the refresh event. The bundle is then forwarded
            // unchanged under the same key.
            tabHome.setChecked(true);
            startActivity(new Intent(activity, HintActivity.class)
                    .putExtra("hint", intent.getBundleExtra("hint")));
        }
    }
}
