/*
 * One editing screen serves seven purposes chosen by the integer extra which: answering a
 * question, replying to a comment, asking an expert, publishing a titled question, writing a note,
 * editing a comment, or submitting a piece for an offline course. initView sets the title, hints
 * and visible panels for the mode, and only in note mode wires up voice recording, playback of
 * voice clips placed in the text, and hiding of the soft keyboard. Gallery pictures and finished
 * recordings are uploaded, and then the content text gets an ImageSpan whose text is an
 * &&&-delimited marker holding the uploaded address. The right-hand title button sends the title
 * and content to the request for the current mode, and on success it posts EventBus refresh events
 * and finishes. The recorder, the playback MediaPlayer and its progress Timer are shared fields,
 * and completion, the stop button, errors and onDestroy each tear them down.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.UploadPhotoBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.util.AudioRecoderUtils;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.util.URLImageParser;
import com.google.gson.Gson;
import com.haozhang.lib.AnimatedRecordingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the three title-bar views (tvLeft, tvRight, ivRight); the
 * note-mode widgets get their own anonymous listeners in initView instead.
 */
public class AnswerOrReplayActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the gallery pick.
     */
    private static final int IMAGE = 1;
    /**
     * True from a successful startRecord until the next stop. It decides whether the record button
     * starts or stops a segment, and whether onDestroy must stop the recorder.
     */
    private boolean isRecording = false;
    /**
     * True while the user drags sbPlay. The per-second timer skips its progress update then, so
     * the thumb is not pulled back under the finger before onStopTrackingTouch seeks.
     */
    private boolean isChangeSeekbar = false;
    /**
     * Read once in initView. A value of 0 makes the submit button send the user to login instead
     * of posting.
     */
    private int uid;
    /**
     * The binder class fills these fields from the layout after setContentView. They are
     * package-private so that class can assign them, and they are null again after unbind.
     */
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.sb_play)
    SeekBar sbPlay;
    @Bind(R.id.iv_stop)
    ImageView ivStop;
    @Bind(R.id.ll_player)
    LinearLayout llPlayer;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_recordstart)
    ImageView ivRecordstart;
    @Bind(R.id.tv_recordtime)
    TextView tvRecordtime;
    @Bind(R.id.tv_recordfinish)
    TextView tvRecordfinish;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.recording)
    AnimatedRecordingView recordingView;
    /**
     * Mode taken from the intent. It selects the layout tweaks in initView, the request in onClick
     * and the draft request in showDialog. The default 0 matches no branch, so only the shared
     * title-bar listeners are set.
     */
    private int which;
    /**
     * Created on the first record press and then reused across start/stop presses, so the finish
     * button can ask the same instance for one compound file.
     */
    private AudioRecoderUtils audioRecoder;
    /**
     * Drives the playback progress bar. timer and timerTask are always cancelled and nulled
     * together wherever playback ends.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Holds at most one player: a tap on a voice clip stops and releases any existing one before
     * downloading the next clip.
     */
    private MediaPlayer mPlayer;
    /**
     * Used to force the keyboard down when a voice clip is tapped.
     */
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answerorreplay2;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Because it is read only here, logging in while this screen is open is not seen by
        // onClick until the activity is recreated.
        uid = GMZSharedPreference.getUserId(activity);

        // Asks for the microphone up front; recording and playback both check this permission
        // later.
        getPermission();
        // Missing extra gives 0, which leaves every mode-specific branch below untouched.
        which = getIntent().getIntExtra("which", 0);
        // Reply mode needs no picture button and no title row; only the content is sent.
        if (which == 2) {
            ivRight.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            tvTitle.setText("回复");
            etContent.setHint(R.string.hint_huifu);

        } else if (which == 1) {
            llTitle.setVisibility(View.GONE);
            tvTitle.setText("回答");
            etContent.setHint(R.string.hint_huida);
            if (getIntent().getStringExtra("content") != null) {
                etContent.setText(OtherTools.getHtmlText(getIntent().getStringExtra("content"), activity, etContent, llImage));
            }
        } else if (which == 3) {
            ivRight.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            tvTitle.setText("提问");
            etContent.setHint(R.string.hint_tiwen);
        } else if (which == 4) {
            ivRight.setVisibility(View.GONE);
            tvTitle.setText("发布问题");
        } else if (which == 5) {
            llTitle.setVisibility(View.GONE);
            tvTitle.setText("笔记");
            etTitle.setHint("笔记标题");
            //设置语音输入
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the recording panel only when it is hidden. It shows the seconds
                    // already recorded in this session, stored as an Integer tag on tvRecordtime.
                    if (llRecord.getVisibility() == View.GONE) {
                        llRecord.setVisibility(View.VISIBLE);
                        int mtime = 0;
                        // The tag is null until the first segment stops, and the finish button
                        // sets it back to 0.
                        if (tvRecordtime.getTag() != null) {
                            mtime = (int) tvRecordtime.getTag();
                        }
                        tvRecordtime.setText(OtherTools.secToTime(mtime));
                    }
                }
            });

            ivRecordstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stop branch: adds the length of the segment just ended to the session total
                    // kept in the tag.
                    if (isRecording) {
                        ivRecordstart.setImageResource(R.mipmap.recordstart);
                        int mtime = 0;
                        if (tvRecordtime.getTag() != null) {
                            mtime = (int) tvRecordtime.getTag();
                        }
                        // stopRecord's value is divided by 1000 and truncated. With 12 seconds
                        // stored and a segment returning 7500, the tag becomes 12 + 7 = 19.
                        tvRecordtime.setTag(mtime + (int) (audioRecoder.stopRecord() / 1000));
                        recordingView.setVisibility(View.INVISIBLE);
                        recordingView.stop();
                        isRecording = false;
                    } else {
                        // Start branch: the running total is read before recording so the live
                        // label can add to it.
                        int mtime = 0;
                        if (tvRecordtime.getTag() != null) {
                            mtime = (int) tvRecordtime.getTag();
                        }
                        ivRecordstart.setImageResource(R.mipmap.recordstop);
                        // Only the first press creates the recorder; later segments reuse it so
                        // they belong to the same session.
                        if (audioRecoder == null) {
                            audioRecoder = new AudioRecoderUtils();
                        }
                        // Frozen copy for the listener, which cannot read a changing local. With
                        // 19 seconds stored and an update reporting time 4500, the label shows 19
                        // + 4 = 23 seconds.
                        final int recordedTime = mtime;
                        audioRecoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
                            @Override
                            public void onUpdate(double db, long time) {
                                tvRecordtime.setText(OtherTools.secToTime(recordedTime + (int) (time / 1000)));
                            }

                            @Override
                            public void onStop(String filePath) {

                            }
                        });
                        // isRecording and the animation are switched on only after startRecord
                        // returns. If it throws, the catch restores the start icon and reports the
                        // microphone permission, and the state stays not-recording.
                        try {
                            audioRecoder.startRecord();
                            isRecording = true;
                            recordingView.start();
                            recordingView.setVolume(1);
                            recordingView.loading();
                            recordingView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            ivRecordstart.setImageResource(R.mipmap.recordstart);
                            ToastUtil.showToast("请开启麦克风权限");
                        }
                    }
                }
            });

            // Finish ends the whole session: it stops any running segment, merges the recording
            // off the UI thread, then uploads it.
            tvRecordfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ivVoice stays unclickable until the merged file has been handed to
                    // postVoice, so the panel cannot be reopened during the merge.
                    ivVoice.setClickable(false);
                    // Resets the session total so the next recording session starts at zero
                    // seconds.
                    tvRecordtime.setTag(0);
                    llRecord.setVisibility(View.GONE);
                    // Stopping and merging happen only once a recorder has been created by a
                    // record press.
                    if (audioRecoder != null) {

                        ivRecordstart.setImageResource(R.mipmap.recordstart);
                        audioRecoder.stopRecord();
                        recordingView.setVisibility(View.INVISIBLE);
                        recordingView.stop();
                        isRecording = false;
                        // compoundVoice runs on a worker thread, and its result returns to the UI
                        // thread because postVoice changes views and starts the upload.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                final String voiceFile = audioRecoder.compoundVoice();
                                AnswerOrReplayActivity2.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivVoice.setClickable(true);
                                        postVoice(voiceFile);
                                    }
                                });
                            }
                        }).start();

                    }
                }
            });

            // Prefills the note title when the caller passes one, for example when reopening a
            // draft.
            if (getIntent().getStringExtra("title") != null) {
                etTitle.setText(getIntent().getStringExtra("title"));
            }

            // Keeps the soft keyboard from opening on etContent. On API 10 and below the input
            // type is set to none; later versions hide the keyboard state and call
            // setShowSoftInputOnFocus(false) through reflection. A reflection failure is only
            // logged, and the keyboard can then still appear.
            if (Build.VERSION.SDK_INT <= 10) {
                etContent.setInputType(InputType.TYPE_NULL);
            } else {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Class<EditText> cls = EditText.class;
                    Method method;
                    method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(etContent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //禁用掉复制 选择 剪切
            etContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            // Existing note content is converted by the same getHtmlText call used in answer and
            // edit modes.
            if (getIntent().getStringExtra("content") != null) {
                etContent.setText(OtherTools.getHtmlText(getIntent().getStringExtra("content"), activity, etContent, llImage));
            }

            // A tap places the cursor first, and the handler then looks for an image span that
            // covers the cursor position.
            etContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Spanned s = etContent.getText();
                    ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);

                    // Both span bounds count as hits. For a span covering 10 to 60, a cursor at 10
                    // or at 60 plays that clip.
                    int selectStart = etContent.getSelectionStart();
                    System.out.println("selectStart:" + selectStart);
                    // Spans are checked in the order getSpans returns them. Each matching voice
                    // span starts a fresh download, and any earlier player is released first.
                    for (ImageSpan imageSpan : imageSpans) {

                        int start = s.getSpanStart(imageSpan);
                        int end = s.getSpanEnd(imageSpan);

                        if (selectStart >= start && selectStart <= end) {

                            // Only voice clips carry a source, set in postVoice. Picture spans
                            // from showImage are built without one, so tapping a picture does
                            // nothing.
                            if (imageSpan.getSource() == null) {
                                continue;
                            } else {
                                // Hides the keyboard and disables the play button until the new
                                // clip is ready, so play/pause cannot act on a player that is
                                // about to be replaced.
                                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0); //强制隐藏键盘
                                ivPlay.setImageResource(R.mipmap.recordstart);
                                ivPlay.setClickable(false);
                                // The stop call is guarded because isPlaying can throw for a
                                // player in a bad state; release still runs either way.
                                if (mPlayer != null) {
                                    try {
                                        if (mPlayer.isPlaying()) {
                                            mPlayer.stop();
                                        }
                                    } catch (Exception e) {

                                    }
                                    mPlayer.release();
                                    mPlayer = null;
                                }
                                // The source looks like &&&https:A#name#size&&&. Splitting on &&&
                                // puts the middle text at index 1; splitting that on # gives
                                // https:A; removing https: leaves A, which is appended to the base
                                // address.
                                String[] arr = imageSpan.getSource().split("&&&");
                                String[] arr2 = arr[1].split("#");
                                // Each clip is saved under the same file name in
                                // Api.DM_Folder_img, so a new download overwrites the previous one
                                // before the new player opens it.
                                OkGo.get("http://api.example/" + arr2[0].replace("https:", ""))
                                        .tag(activity)
                                        .execute(new FileCallback(Api.DM_Folder_img, "downloadVoice.amr") {  //文件名
                                            @Override
                                            public void onSuccess(File file, Call call, Response response) {
                                                // Playback is refused with a toast unless
                                                // RECORD_AUDIO is granted, even though it only plays
                                                // sound.
                                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                                    ToastUtil.showToast("麦克风权限未授予，录音功能无法使用");
                                                } else {
                                                    // Cancels any ticker left from an earlier clip
                                                    // before a new one is scheduled.
                                                    if (timer != null) {
                                                        timer.cancel();
                                                        timer = null;
                                                    }
                                                    if (timerTask != null) {
                                                        timerTask.cancel();
                                                        timerTask = null;
                                                    }

                                                    // MediaPlayer.create returns a player that is
                                                    // already prepared, so getDuration and start can
                                                    // follow without calling prepare.
                                                    mPlayer = MediaPlayer.create(activity, Uri.fromFile(new File(Api.DM_Folder_img, "downloadVoice.amr")));

                                                    // The bar works in whole seconds, while MediaPlayer
                                                    // works in milliseconds.
                                                    sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                            tvTime1.setText(OtherTools.secToTime(progress));
                                                        }

                                                        @Override
                                                        public void onStartTrackingTouch(SeekBar seekBar) {
                                                            isChangeSeekbar = true;
                                                        }

                                                        // Seeks once, on release, converting seconds back to
                                                        // milliseconds: progress 30 seeks to 30000.
                                                        @Override
                                                        public void onStopTrackingTouch(SeekBar seekBar) {
                                                            isChangeSeekbar = false;
                                                            if (mPlayer != null) {
                                                                mPlayer.seekTo(seekBar.getProgress() * 1000);
                                                            }
                                                        }
                                                    });
                                                    // A 65000 ms clip gives a bar maximum of 65 and a
                                                    // right-hand label built from 65 seconds; any
                                                    // fraction of a second is dropped.
                                                    sbPlay.setMax(mPlayer.getDuration() / 1000);
                                                    tvTime2.setText(OtherTools.secToTime(mPlayer.getDuration() / 1000));
                                                    sbPlay.setProgress(0);
                                                    // A new Timer is needed for each clip, because the
                                                    // old one was cancelled and a cancelled Timer cannot
                                                    // schedule again.
                                                    timer = new Timer();
                                                    timerTask = new TimerTask() {

                                                        @Override
                                                        public void run() {
                                                            // Runs on the UI thread, where the player is also
                                                            // released. Any exception from the player during a
                                                            // tick tears down the timer and releases the player.
                                                            runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Skipped while dragging. Progress is also set only
                                                                // while playing, so a paused clip keeps its position
                                                                // on the bar.
                                                                if (!isChangeSeekbar) {
                                                                    try {
                                                                        if (mPlayer != null && mPlayer.isPlaying()) {
                                                                            sbPlay.setProgress(mPlayer.getCurrentPosition() / 1000);
                                                                        }
                                                                    } catch (Exception e) {
                                                                        if (timer != null) {
                                                                            timer.cancel();
                                                                            timer = null;
                                                                        }
                                                                        if (timerTask != null) {
                                                                            timerTask.cancel();
                                                                            timerTask = null;
                                                                        }
                                                                        if (mPlayer != null) {
                                                                            try {
                                                                                mPlayer.stop();
                                                                            } catch (Exception ignored) {

                                                                            }
                                                                            mPlayer.release();
                                                                            mPlayer = null;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            });
                                                        }
                                                    };
                                                    // First tick right away, then once per second on the
                                                    // Timer's own thread, which hands each update to the
                                                    // UI thread.
                                                    timer.schedule(timerTask, 0, 1000);

                                                    // At the end of the clip the ticker and player are
                                                    // torn down and the panel hidden; tapping the clip
                                                    // again downloads it anew.
                                                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp) {
                                                            if (timer != null) {
                                                                timer.cancel();
                                                                timer = null;
                                                            }
                                                            if (timerTask != null) {
                                                                timerTask.cancel();
                                                                timerTask = null;
                                                            }
                                                            if (mPlayer != null) {
                                                                mPlayer.stop();
                                                                mPlayer.release();
                                                                mPlayer = null;
                                                            }
                                                            llPlayer.setVisibility(View.GONE);
                                                        }
                                                    });
                                                    // Non-looping so the completion listener above
                                                    // actually fires.
                                                    mPlayer.setLooping(false);

                                                    // Manual stop does the same teardown as completion.
                                                    ivStop.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (timer != null) {
                                                                timer.cancel();
                                                                timer = null;
                                                            }
                                                            if (timerTask != null) {
                                                                timerTask.cancel();
                                                                timerTask = null;
                                                            }
                                                            if (mPlayer != null) {
                                                                mPlayer.stop();
                                                                mPlayer.release();
                                                                mPlayer = null;
                                                            }
                                                            llPlayer.setVisibility(View.GONE);
                                                        }
                                                    });

                                                    llPlayer.setVisibility(View.VISIBLE);
                                                    // Toggles on the current player. The icon shows
                                                    // recordstop while playing and recordstart while
                                                    // paused.
                                                    ivPlay.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mPlayer.isPlaying()) {
                                                                ivPlay.setImageResource(R.mipmap.recordstart);
                                                                mPlayer.pause();
                                                            } else {
                                                                ivPlay.setImageResource(R.mipmap.recordstop);
                                                                mPlayer.start();
                                                            }
                                                        }
                                                    });

                                                    // The button is re-enabled only after every listener
                                                    // is in place, and playback starts automatically.
                                                    ivPlay.setClickable(true);
                                                    ivPlay.setImageResource(R.mipmap.recordstop);
                                                    mPlayer.start();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                ToastUtil.showToast("语音下载失败");
                                            }
                                        });
                            }

                        }
                    }
                }
            });

        } else if (which == 6) {
            // Edit-comment mode takes its title text from the caller and shows the picture button
            // only when haveImg is 1.
            tvTitle.setText(getIntent().getStringExtra("title"));
            if (getIntent().getIntExtra("haveImg", 0) != 1) {
                ivRight.setVisibility(View.GONE);
            }

            llTitle.setVisibility(View.GONE);
            if (getIntent().getStringExtra("content") != null) {
                etContent.setText(OtherTools.getHtmlText(getIntent().getStringExtra("content"), activity, etContent, llImage));
            }
        } else if (which == 7) {
            tvTitle.setText("心得投稿");
            ivRight.setVisibility(View.GONE);
            if (getIntent().getStringExtra("title") != null) {
                etTitle.setText(getIntent().getStringExtra("title"));
            }

            if (getIntent().getStringExtra("content") != null) {
                etContent.setText(Html.fromHtml(getIntent().getStringExtra("content"), new URLImageParser(etContent, activity), null));
            }
        }

        // Set for every mode, including a which value that matched no branch.
        ivRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Uploads the merged recording, then places a clip card into the content. llImage is rendered
     * to a bitmap, which is wrapped in an ImageSpan whose text and source are a marker naming the
     * uploaded file.
     */
    private void postVoice(final String voiceFile) {
        if (!voiceFile.equals("")) {
            final File file = new File(voiceFile);
            // Sent as multipart form data under the field name file to the same upload request
            // used for pictures.
            OkGo.post("http://api.example/common/uploadPhoto")
                    .tag(activity)
                    .isMultipart(true)       //强制使用multipart/form-data表单上传
                    .params("file", file)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Only a 200 response with a body is parsed; other successful
                            // responses are ignored without a message.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    try {
                                        UploadPhotoBean uploadPhotoBean = new Gson().fromJson(s, UploadPhotoBean.class);
                                        String imgUrl = uploadPhotoBean.getImgUrl();
                                        // The clip name is the current date and time plus .amr,
                                        // and the size is the local file's length formatted for
                                        // display.
                                        String voiceName = OtherTools.getDate("yyyy年MM月dd日 HH:mm") + ".amr";
                                        String voiceBig = Formatter.formatFileSize(AnswerOrReplayActivity2.this.activity, file.length());

                                        // The local file is deleted only after the upload is
                                        // parsed, and after its length has been read for voiceBig.
                                        file.delete();

                                        // Adds https: in front of the returned address. The tap
                                        // handler splits on &&& and # and strips https: again, so
                                        // neither delimiter may appear in the name or size.
                                        String tempUrl = "&&&" + "https:" + imgUrl + "#" + voiceName + "#" + voiceBig + "&&&";
                                        SpannableString msp = new SpannableString(tempUrl);

                                        // These labels are set before the snapshot so the card
                                        // image shows this clip's name and size.
                                        tv1.setText(voiceName);
                                        tv2.setText(voiceBig);

                                        Bitmap bitmap = OtherTools.getViewBitmap(llImage, activity);
                                        if (bitmap == null) {
                                            ToastUtil.showToast("保存失败");
                                        } else {
                                            // The marker is passed as the span source so the tap
                                            // handler can find and parse it. Because the span
                                            // covers the marker text, the plain content sent by
                                            // onClick contains the marker.
                                            Drawable drawable = new BitmapDrawable(bitmap);
                                            drawable.setBounds(0, 0, bitmap.getWidth(),
                                                    bitmap.getHeight());
                                            //添加图片的附加消息
                                            msp.setSpan(new ImageSpan(drawable, tempUrl), 0, tempUrl.length(),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            // Inserts a newline before the card unless the cursor
                                            // is at position 0, then the card, then a newline
                                            // after it. The selection is read again after each
                                            // insert so the pieces land one after another.
                                            Editable edit = etContent.getEditableText();
                                            int index = etContent.getSelectionStart();
                                            if (index != 0) {
                                                edit.insert(index, "\n");
                                                edit = etContent.getEditableText();
                                                index = etContent.getSelectionStart();
                                            }
                                            edit.insert(index, msp);

                                            edit = etContent.getEditableText();
                                            index = etContent.getSelectionStart();
                                            edit.insert(index, "\n");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showToast("保存失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network errors during the upload leave the content unchanged.
                            ToastUtil.showToast("无网络");
                        }
                    });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Both fields are read as plain text, so picture and voice spans are sent as their
                // marker text.
                final String title = etTitle.getText().toString();
                final String content = etContent.getText().toString();
                // A user id of 0 counts as logged out and opens the login screen instead of
                // submitting.
                if (uid == 0) {
                    OtherTools.skipToLogin(activity);
                } else {
                    // Publishing a question needs a non-blank title; every other mode needs
                    // non-blank content. Whitespace-only input counts as empty.
                    if (which == 4) {
                        if (title.trim().length() == 0) {
                            ToastUtil.showToast("请输入问题标题");
                            return;
                        }
                    } else {
                        if (content.trim().length() == 0) {
                            ToastUtil.showToast("请输入内容");
                            return;
                        }
                    }

                    // Sends a new question with draftState 1. On success a question-list refresh
                    // event is posted before the screen closes.
                    if (which == 4) {
                        OkGo.<String>post("http://api.example/qa/addQa")
                                .params("uid", uid)
                                .params("title", title)
                                .params("content", content)
                                .params("draftState", 1)//非草稿 正常提交
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // A result of 1 means success; any other value shows the
                                        // failure toast and keeps the screen open.
                                        AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            EventBus.getDefault().post(new Event.RefreshQuestionEvent());
                                            ToastUtil.showToast("发布成功");
                                            finish();
                                        } else {
                                            ToastUtil.showToast("发布失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("发布失败");
                                    }
                                });
                    } else if (which == 1) {
                        // Answers are always submitted with draftState 1 from here; draft saving
                        // goes through showDialog.
                        postData1(1, content);
                    } else if (which == 2) {
                        // The ids come from the caller. A missing int extra is sent as -1, and a
                        // missing parentUid as null.
                        Intent intent = getIntent();
                        final int qaId = intent.getIntExtra("qaId", -1);
                        final String parentUid = intent.getStringExtra("parentUid");
                        final int parentCommentId = intent.getIntExtra("parentCommentId", -1);
                        OkGo.<String>post("http://api.example/qa/addQaSubComment")
                                .tag(this)
                                .params("uid", uid)
                                .params("qaId", qaId)
                                .params("parentUid", parentUid)
                                .params("parentCommentId", parentCommentId)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                ToastUtil.showToast("发布成功");
                                                //发布成功后刷新
                                                EventBus.getDefault().post(new Event.QuestionDetailsActivityRefreshEvent(2, parentCommentId));
                                                finish();
                                            } else {
                                                ToastUtil.showToast("发布失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("发布失败");
                                    }
                                });
                    } else if (which == 3) {
                        //向专家提问
                        int expertId = getIntent().getIntExtra("expertId", -1);
                        OkGo.<String>get("http://api.example/qa/addQaExpertQuestion")
                                .tag(this)
                                .params("userId", uid)
                                .params("expertId", expertId)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                //刷新
                                                EventBus.getDefault().postSticky(new Event.StudentAskFragmentRefreshEvent());
                                                ToastUtil.showToast("发布成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast("发布失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("发布失败");
                                    }
                                });
                    } else if (which == 5) {
                        //笔记
                        postData5(1, title, content);

                    } else if (which == 6) {
                        // Edits the comment given by commentId, -1 if absent, and on success
                        // refreshes the details screen with kind 1.
                        final int commentId = getIntent().getIntExtra("commentId", -1);
                        OkGo.<String>get("http://api.example/qa/editQaComment")
                                .tag(this)
                                .params("commentId", commentId)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                ToastUtil.showToast("发布成功");
                                                //发布成功后刷新
                                                EventBus.getDefault().post(new Event.QuestionDetailsActivityRefreshEvent(1, commentId));
                                                finish();
                                            } else {
                                                ToastUtil.showToast("发布失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("发布失败");
                                    }
                                });
                    } else if (which == 7) {
                        // Piece submission; draft saving reuses postData7 with draftState 0.
                        postData7(1, title, content);
                    }
                }
                break;
            case R.id.iv_right:
                // The picked image comes back to onActivityResult under request code IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
                break;
            default:
                break;
        }
    }


    //心得投稿标示
    private void postData7(int draftState, final String title, final String content) {
        int feelingId = getIntent().getIntExtra("draftId", 0);
        int offlineId = getIntent().getIntExtra("offlineId", -1);
        OkGo.<String>post("http://api.example/offline/addFeeling")
                .tag(this)
                .params("uid", uid)
                .params("offlineId", offlineId)
                .params("title", title)
                .params("content", content)
                .params("draftState", draftState)
                .params("feelingId", feelingId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                            if (addQaBean.getResult() == 1) {
                                // Success refreshes the draft list, since the item may have been a
                                // draft or has just become one.
                                EventBus.getDefault().post(new Event.MyDraftActivityRefreshEvent());
                                ToastUtil.showToast("操作成功");
                                finish();
                            } else {
                                ToastUtil.showToast("操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("操作失败");
                    }
                });
    }

    //笔记标示
    private void postData5(int draftState, final String title, final String content) {
        //请求参数 1：在线  2：离线  其他：专家直播
        int type = getIntent().getIntExtra("type", 0);
        String url;//请求路径
        String courseId;
        // The lineId extra is the course or live id. It is sent under a key that depends on type.
        int lineId = getIntent().getIntExtra("lineId", 0);
        // For example, type 2 sends lineId as offlineId, along with courseId from the courseId
        // extra.
        if (type == 1) {
            url = "http://api.example/online/addNotes";//在线课程笔记接口
            courseId = "onlineId";
        } else if (type == 2) {
            url = "http://api.example/offline/addNotes";//离线课程笔记接口
            courseId = "offlineId";
        } else {
            // Any other type, including a missing extra, goes to the live target. That request
            // sends lineId as liveId, sends no courseId, and returns early.
            url = "http://api.example/live/addNotes";//专家直播笔记接口
            int noteId = getIntent().getIntExtra("noteId", 0);
            int time = getIntent().getIntExtra("time", 0);
            OkGo.<String>post(url)
                    .tag(this)
                    .params("uid", uid)
                    .params("liveId", lineId)
                    .params("title", title)
                    .params("content", content)
                    .params("draftState", draftState)
                    .params("noteId", noteId)
                    .params("time", time)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                if (addQaBean.getResult() == 1) {
                                    EventBus.getDefault().post(new Event.MyNoteActivityRefreshEvent());
                                    EventBus.getDefault().post(new Event.MyDraftActivityRefreshEvent());
                                    ToastUtil.showToast("操作成功");
                                    finish();
                                } else {
                                    ToastUtil.showToast("操作失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtil.showToast("操作失败");
                        }
                    });
            return;
        }
        // Course branch: the time extra, 0 when absent, is sent with the note in this branch and
        // in the live branch.
        int noteId = getIntent().getIntExtra("noteId", 0);
        int cid = getIntent().getIntExtra("courseId", 0);//课程id
        int time = getIntent().getIntExtra("time", 0);
        OkGo.<String>post(url)
                .tag(this)
                .params("uid", uid)
                .params(courseId, lineId)
                .params("title", title)
                .params("content", content)
                .params("draftState", draftState)
                .params("noteId", noteId)
                .params("courseId", cid)
                .params("time", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                            if (addQaBean.getResult() == 1) {
                                // Both the note list and the draft list are refreshed, because a
                                // save may move an item between them.
                                EventBus.getDefault().post(new Event.MyNoteActivityRefreshEvent());
                                EventBus.getDefault().post(new Event.MyDraftActivityRefreshEvent());
                                ToastUtil.showToast("操作成功");
                                finish();
                            } else {
                                ToastUtil.showToast("操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("操作失败");
                    }
                });
    }

    //回答标示
    private void postData1(int draftState, String content) {
        final int qaId = getIntent().getIntExtra("qaId", -1);
        int commentId = getIntent().getIntExtra("draftId", 0);
        OkGo.<String>post("http://api.example/qa/addQaComment")
                .tag(this)
                .params("qaId", qaId)
                .params("uid", uid)
                .params("type", "txt")
                .params("draftState", draftState)//是否作为草稿0是草稿，其余数字都是非草稿
                .params("commentId", commentId)//草稿Id，没有传0
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                            if (addQaBean.getResult() == 1) {
                                ToastUtil.showToast("操作成功");
                                //刷新
                                EventBus.getDefault().post(new Event.QuestionDetailsActivityRefreshEvent(1, qaId));
                                EventBus.getDefault().post(new Event.MyDraftActivityRefreshEvent());
                                finish();
                            } else {
                                ToastUtil.showToast("操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("操作失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // Reads the DATA column, which holds the image's file path.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage,
                    filePathColumns, null, null, null);
            // The cursor is closed in finally whether or not reading the path throws.
            if (c != null) try {
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String imagePath = c.getString(columnIndex);
                upLoadImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
    }

    /**
     * Compresses the picked picture on a worker thread, then starts the upload from the UI thread.
     */
    private void upLoadImage(final String imagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload below sends cacheImg.JPEG from Api.DM_Folder_img rather than
                // imagePath, and it starts only after this compression call returns.
                OtherTools.compressImage(BitmapFactory.decodeFile(imagePath));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //OkGo无进度监听上传
                        OkGo.post("http://api.example/common/uploadPhoto")
                                .tag(activity)
                                .isMultipart(true)       //强制使用multipart/form-data表单上传
                                .params("file", new File(Api.DM_Folder_img, "cacheImg.JPEG"))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (response.code() == 200) {
                                            if (response.body() != null) {
                                                try {
                                                    UploadPhotoBean uploadPhotoBean = new Gson().fromJson(s, UploadPhotoBean.class);
                                                    String imgUrl = uploadPhotoBean.getImgUrl();
                                                    // The local path is used to draw the thumbnail, and
                                                    // the returned address goes into the marker.
                                                    showImage(imagePath, imgUrl);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ToastUtil.showToast("上传图片失败");
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("无网络");
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    /**
     * Inserts a thumbnail of the picked picture into etContent, carrying a marker with the
     * uploaded address.
     */
    private void showImage(String imagePath, String imgUrl) {
        final WindowManager wm = this.getWindowManager();
        // The thumbnail bound is the screen width minus 34 dp in pixels. If that margin is 102 px
        // on a 1080 px screen, the bitmap is decoded to fit 978 by 978.
        int width = wm.getDefaultDisplay().getWidth() - OtherTools.dip2px(activity, 34);
        Bitmap bm = OtherTools.decodeThumbBitmapForFile(imagePath, width, width);

        Resources res = this.getApplicationContext().getResources();
        Drawable drawable = new BitmapDrawable(res, bm);

        // Picture markers use http: and have no # fields, and the span below gets no source, so
        // the tap handler never treats a picture as a voice clip.
        String tempUrl = "&&&" + "http:" + imgUrl + "&&&";
        SpannableString msp = new SpannableString(tempUrl);
        drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
        //添加图片的附加消息
        msp.setSpan(new ImageSpan(drawable), 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same newline, span, newline insertion as postVoice, with the selection re-read after
        // each insert.
        Editable edit = etContent.getEditableText();
        int index = etContent.getSelectionStart();
        if (index != 0) {
            edit.insert(index, "\n");
            edit = etContent.getEditableText();
            index = etContent.getSelectionStart();
        }
        edit.insert(index, msp);

        edit = etContent.getEditableText();
        index = etContent.getSelectionStart();
        edit.insert(index, "\n");
    }

    /**
     * Asks whether to keep the text as a draft. Cancel closes without saving. Confirm sends
     * draftState 0 for modes 1, 5 and 7 only, and then closes.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("保存");
        builder.setMessage("是否保存到我的草稿？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String title = etTitle.getText().toString();
                final String content = etContent.getText().toString();
                switch (AnswerOrReplayActivity2.this.which) {
                    case 1:
                        postData1(0, content);
                        break;
                    case 5:
                        postData5(0, title, content);
                        break;
                    case 7:
                        postData7(0, title, content);
                        break;
                }
                // finish runs right after the request is issued, without waiting for its callback.
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Only an active segment is stopped; a recorder that is idle needs no call.
        if (isRecording && audioRecoder != null) {
            audioRecoder.stopRecord();
            isRecording = false;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mPlayer != null) {
            // Checking isPlaying can throw on a player in a bad state, so it is guarded; release
            // still runs.
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (Exception e) {

            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Requests RECORD_AUDIO with request code 1 when it is not granted. Below API 23 nothing is
     * requested here, since those versions grant permissions at install.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast("权限未授予，部分功能无法使用");
            }
        }
    }
}
