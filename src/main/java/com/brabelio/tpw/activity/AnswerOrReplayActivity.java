/*
 * Runs one text-editing screen for several posting and editing flows, chosen by the integer extra
 * "which". getLayoutId and initView both read that extra: getLayoutId swaps the layout for mode 5,
 * and initView sets the header, hints and visible rows for each mode. Only mode 5 wires voice
 * recording and playback of voice spans. Pictures and voice clips are inserted into etContent as
 * marker text drawn by an ImageSpan, and the right header button sends etContent's plain text to
 * the endpoint picked by "which". Leaving with non-empty content in modes 1, 5 and 7 offers to
 * save a draft, which reuses postData1, postData5 or postData7 with draftState 0. Recording state,
 * the download player, its Timer and the seek bar share fields that onDestroy tears down.
 */
package com.brabelio.tpw.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for tv_left, tv_right and iv_right. Every other click handler is
 * an anonymous class created in initView or in a network callback.
 */
public class AnswerOrReplayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick that the iv_right click starts. onActivityResult checks
     * for it; REQUEST_CODE shares the value 1 but travels through the separate permission
     * callback.
     */
    private static final int IMAGE = 1;

    /**
     * Serves as a template row. postVoice fills its tv1 and tv2 texts and renders it to a bitmap
     * that becomes the picture of a voice span. It is also handed to OtherTools.getHtmlText when
     * prefilled content is parsed.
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
    /**
     * Its tag holds the seconds already recorded in the current voice session as an Integer. A
     * null tag counts as 0, and the finish handler resets it to 0.
     */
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
     * Used to hide the soft keyboard before a tapped voice span starts downloading.
     */
    private InputMethodManager imm;
    /**
     * Created lazily on the first record tap and then kept. Later start/stop cycles and
     * compoundVoice all go through the same instance.
     */
    private AudioRecoderUtils audioRecoder;
    /**
     * The player for the most recently downloaded voice clip. It is released and nulled on
     * completion, on stop, on a timer error and in onDestroy, so every use checks for null first.
     */
    private MediaPlayer mPlayer;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Read once in initView. A value of 0 sends the user to login instead of posting.
     */
    private int uid;
    /**
     * Mode taken from the "which" extra, 0 when absent. It decides the header setup, the submit
     * endpoint and whether leaving offers to save a draft.
     */
    private int which;
    /**
     * True between a successful startRecord and the next stop. It picks which branch the record
     * button runs, and lets onDestroy stop an unfinished recording.
     */
    private boolean isRecording = false;
    /**
     * True while the user drags the seek bar. The timer then leaves the bar alone so it does not
     * fight the drag.
     */
    private boolean isChangeSeekbar = false;

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        uid = GMZSharedPreference.getUserId(activity);

        getPermission();

        // A missing extra gives 0, which no branch handles. The layout from getLayoutId then stays
        // unchanged.
        which = getIntent().getIntExtra("which", 0);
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
                // getHtmlText gets both the editor and llImage, so prefilled content is parsed
                // with the same template row that postVoice uses.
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
            ivVoice.setVisibility(View.VISIBLE);

            // The extra button tv_right1 is looked up directly instead of bound, so only this
            // branch touches it. Its click opens MyCourseNoteActivity with the same lineId and
            // type 2, then finishes this screen.
            if (getIntent().getIntExtra("toTeacher", 0) == 1) {
                TextView tv_right1 = (TextView) findViewById(R.id.tv_right1);
                tv_right1.setVisibility(View.VISIBLE);
                tv_right1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int lineId = getIntent().getIntExtra("lineId", 0);
                        Intent intent = new Intent(activity, MyCourseNoteActivity.class);
                        intent.putExtra("lineId", lineId);
                        intent.putExtra("type", 2);
                        activity.startActivity(intent);
                        finish();
                    }
                });
            }

            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The permission is checked again on every tap, because the request from
                    // getPermission may have been refused. Without it the record panel never
                    // opens.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast("麦克风权限未授予，录音功能无法使用");
                    } else {
                        // Opens the record panel only when it is hidden. The time label is rebuilt
                        // from the tag so that a reopened panel shows the seconds already
                        // recorded, for example a tag of 75 gives secToTime(75).
                        if (llRecord.getVisibility() == View.GONE) {
                            llRecord.setVisibility(View.VISIBLE);

                            int mtime = 0;
                            if (tvRecordtime.getTag() != null) {
                                mtime = (int) tvRecordtime.getTag();
                            }
                            tvRecordtime.setText(OtherTools.secToTime(mtime));
                        }
                    }
                }
            });

            ivRecordstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stop branch: folds the seconds of the segment just recorded into the tag,
                    // restores the start icon and hides the animation. The recorder is kept, so
                    // the next tap starts another segment that continues the count.
                    if (isRecording) {
                        ivRecordstart.setImageResource(R.mipmap.recordstart);
                        int mtime = 0;
                        if (tvRecordtime.getTag() != null) {
                            mtime = (int) tvRecordtime.getTag();
                        }
                        // stopRecord's return is divided by 1000 and added to the stored seconds.
                        // A stored 12 with a return of 5300 adds 5, so the tag becomes 17.
                        tvRecordtime.setTag((int) (mtime + audioRecoder.stopRecord() / 1000));
                        recordingView.setVisibility(View.INVISIBLE);
                        recordingView.stop();
                        isRecording = false;
                    } else {
                        int mtime = 0;
                        if (tvRecordtime.getTag() != null) {
                            mtime = (int) tvRecordtime.getTag();
                        }

                        ivRecordstart.setImageResource(R.mipmap.recordstop);
                        if (audioRecoder == null) {
                            audioRecoder = new AudioRecoderUtils();
                        }
                        // Captures the seconds already recorded so the live label keeps counting
                        // from the earlier segments rather than from zero.
                        final int startTime = mtime;
                        audioRecoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
                            @Override//录音中...
                            public void onUpdate(double db, long time) {
                                // time is a long, so time / 1000 truncates. With startTime 12 and
                                // time 3400 the label shows secToTime(15).
                                tvRecordtime.setText(OtherTools.secToTime((int) (startTime + time / 1000)));
                            }

                            @Override//录音结束，filePath为保存路径
                            public void onStop(String filePath) {

                            }
                        });
                        // isRecording is set only after startRecord succeeds. On an exception the
                        // icon goes back to start and isRecording stays false, so the next tap
                        // tries to record again.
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

            tvRecordfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The voice button stays disabled until compoundVoice has finished, so the
                    // panel cannot be reopened while the clip is being assembled. With no recorder
                    // it is enabled again straight away.
                    ivVoice.setClickable(false);
                    // Resets the session seconds, so the next recording session starts its count
                    // at zero.
                    tvRecordtime.setTag(0);
                    llRecord.setVisibility(View.GONE);
                    if (audioRecoder == null) {
                        ivVoice.setClickable(true);
                    } else {
                        ivRecordstart.setImageResource(R.mipmap.recordstart);
                        audioRecoder.stopRecord();
                        recordingView.setVisibility(View.INVISIBLE);
                        recordingView.stop();
                        isRecording = false;

                        // compoundVoice runs off the UI thread. The voice button and postVoice
                        // are sent back with runOnUiThread because they edit views and the EditText.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // compoundVoice produces the file path that postVoice uploads.
                                // postVoice does nothing when the path is the empty string.
                                final String voiceFile = audioRecoder.compoundVoice();
                                runOnUiThread(new Runnable() {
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

            if (getIntent().getStringExtra("title") != null) {
                etTitle.setText(getIntent().getStringExtra("title"));
            }
            // Returning false from onCreateActionMode stops the text-selection action mode from
            // starting, so etContent shows no copy, cut or paste bar in this mode.
            etContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
            if (getIntent().getStringExtra("content") != null) {
                etContent.setText(OtherTools.getHtmlText(getIntent().getStringExtra("content"), activity, etContent, llImage));
            }
            // Tapping a voice span downloads the recording and plays it
            etContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the ImageSpan under the cursor. Ranges are inclusive at both ends, and
                    // the loop does not stop at the first hit, so every span whose range contains
                    // the cursor is handled.
                    Spanned s = etContent.getText();
                    ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
                    int selectStart;
                    selectStart = etContent.getSelectionStart();
                    for (ImageSpan span : imageSpans) {
                        int start = s.getSpanStart(span);
                        int end = s.getSpanEnd(span);
                        if (selectStart >= start) {
                            if (selectStart <= end) {
                                // Only spans built with a source string are treated as voice
                                // clips. postVoice creates its spans that way; showImage creates
                                // picture spans without a source, so tapping a picture does
                                // nothing here.
                                if (span.getSource() != null) {
                                    imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                                    ivPlay.setImageResource(R.mipmap.recordstart);
                                    // Playback is disabled and any previous player is stopped and
                                    // released before the new download. isPlaying sits in a try
                                    // because it can throw when the player is in a bad state.
                                    ivPlay.setClickable(false);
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


                                    // Source format from postVoice is "&&&https:P#N#S&&&".
                                    // Splitting on "&&&" gives an empty first element and arr[1] =
                                    // "https:P#N#S". Splitting that on "#" gives arr2[0] =
                                    // "https:P", and removing "https:" leaves P, which is appended
                                    // to the base URL.
                                    String arr[] = span.getSource().split("&&&");
                                    String arr2[] = arr[1].split("#");
                                    // Each clip is saved to the same downloadVoice.amr file in
                                    // Api.DM_Folder_img, so a new download overwrites the previous
                                    // one. MediaPlayer.create reads that fixed path again.
                                    OkGo.get("http://app.example/" + arr2[0].replace("https:", "")).tag(activity).execute(new FileCallback(Api.DM_Folder_img, "downloadVoice.amr") {
                                        @Override
                                        public void onSuccess(File file, Call call, Response response) {
                                            // Playback is refused when the microphone permission
                                            // is missing, although the file has already been
                                            // downloaded.
                                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                                ToastUtil.showToast("麦克风权限未授予，录音功能无法使用");
                                            } else {
                                                // Cancels the timer and task left from an earlier
                                                // clip before new ones are made. Otherwise two tasks
                                                // would drive the same seek bar.
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer = null;
                                                }
                                                if (timerTask != null) {
                                                    timerTask.cancel();
                                                    timerTask = null;
                                                }
                                                mPlayer = MediaPlayer.create(activity, Uri.fromFile(new File(Api.DM_Folder_img, "downloadVoice.amr")));
                                                // The bar works in whole seconds. Each progress
                                                // change updates tvTime1, and releasing a drag seeks
                                                // the player to progress × 1000 ms.
                                                sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                    @Override
                                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                        tvTime1.setText(OtherTools.secToTime(progress));
                                                    }

                                                    @Override
                                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                                        isChangeSeekbar = true;
                                                    }

                                                    @Override
                                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                                        isChangeSeekbar = false;
                                                        if (mPlayer != null) {
                                                            mPlayer.seekTo(seekBar.getProgress() * 1000);
                                                        }
                                                    }
                                                });
                                                // A duration of 65400 ms gives a bar maximum of 65
                                                // and a total label of secToTime(65). Progress
                                                // starts at 0 before the first timer tick.
                                                sbPlay.setMax(mPlayer.getDuration() / 1000);
                                                tvTime2.setText(OtherTools.secToTime(mPlayer.getDuration() / 1000));
                                                sbPlay.setProgress(0);
                                                timer = new Timer();
                                                // Fires on the Timer thread every 1000 ms from the
                                                // start and does its work on the UI thread, where the
                                                // player is also released. It only moves the bar while playing and not
                                                // dragging. Any player exception stops the timer and
                                                // releases the player.
                                                timerTask = new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Ticks that arrive while the user is dragging are
                                                        // skipped entirely. onStopTrackingTouch clears the
                                                        // flag and seeks, and the next tick resumes updating
                                                        // the bar.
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
                                                                    mPlayer.stop();
                                                                    mPlayer.release();
                                                                    mPlayer = null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                        });
                                                    }
                                                };
                                                timer.schedule(timerTask, 0, 1000);
                                                // When the clip ends, the timer is cancelled, the
                                                // player is released and the player row is hidden,
                                                // the same cleanup as ivStop. A new tap on a voice
                                                // span is then needed to play again.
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
                                                // Plays the clip once. With looping enabled the
                                                // completion cleanup would never run.
                                                mPlayer.setLooping(false);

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
                                                // Toggles between pause and resume. The icon shows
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

                                                // Playback is enabled again only now that the player
                                                // exists. This pairs with the setClickable(false)
                                                // before the download.
                                                ivPlay.setClickable(true);
                                                ivPlay.setImageResource(R.mipmap.recordstop);
                                                mPlayer.start();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            // On a failed download the player row keeps whatever
                                            // state it had, and ivPlay stays unclickable.
                                            super.onError(call, response, e);
                                            ToastUtil.showToast("语音下载失败");
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        } else if (which == 6) {
            // The header text comes from the "title" extra instead of a fixed string, and the
            // picture button shows only when "haveImg" is 1.
            tvTitle.setText(getIntent().getStringExtra("title"));
            if (getIntent().getIntExtra("haveImg", 0) == 1) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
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
                // Unlike the other modes, this one parses the prefilled content with Html.fromHtml
                // and a URLImageParser, not OtherTools.getHtmlText.
                etContent.setText(Html.fromHtml(getIntent().getStringExtra("content"), new URLImageParser(etContent, activity), null));
            }
        } else if (which == 8) {
            ivRight.setVisibility(View.GONE);
            tvTitle.setText("提问");
            llTitle.setVisibility(View.GONE);
        } else if (which == 9) {//编辑问题页面
            ivRight.setVisibility(View.GONE);
            tvTitle.setText("修改问题");
            // The title row shows only when the question being edited has a title. The submit code
            // uses the same flag to decide whether to send the title.
            if (getIntent().getIntExtra("isHaveTitle", 0) == 1) {
                llTitle.setVisibility(View.VISIBLE);
            } else {
                llTitle.setVisibility(View.GONE);
            }
        } else if (which == 10) {
            ivRight.setVisibility(View.GONE);
            tvTitle.setText("回答");
            llTitle.setVisibility(View.GONE);
        } else if (which == 11) {//回答页面
            tvTitle.setText("回答");
            llTitle.setVisibility(View.GONE);
        }

        // Registered for every mode after the branches, so the header buttons work even in modes
        // that hid them.
        ivRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Uploads a finished voice file and, on success, inserts a voice span at the cursor that holds
     * its URL, display name and size.
     */
    private void postVoice(final String voiceFile) {
        // An empty path from compoundVoice means there is nothing to upload, so no request is
        // made.
        if (!voiceFile.equals("")) {
            final File file = new File(voiceFile);
            OkGo.post("http://app.example/common/uploadPhoto")
                    .tag(activity)
                    .isMultipart(true)
                    .params("file", file)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Parses the reply only for HTTP 200 with a body. Any exception while
                            // parsing or inserting shows a failure toast, and nothing is inserted.
                            if (response.code() == 200 && response.body() != null) {
                                try {
                                    UploadPhotoBean uploadPhotoBean = new Gson().fromJson(s, UploadPhotoBean.class);
                                    final String imgUrl = uploadPhotoBean.getImgUrl();
                                    // The display name is the current date and time in the given
                                    // pattern with ".amr" appended. voiceBig is the local file
                                    // size as a human-readable string, read before the local file
                                    // is deleted.
                                    String voiceName = OtherTools.getDate("yyyy年MM月dd日 HH:mm") + ".amr";
                                    String voiceBig = Formatter.formatFileSize(activity, file.length());
                                    file.delete();
                                    // Builds the marker text the voice-span click handler parses.
                                    // With imgUrl "P", name "N" and size "S" the marker reads
                                    // "&&&https:P#N#S&&&".
                                    String tempUrl = "&&&https:" + imgUrl + "#" + voiceName + "#" + voiceBig + "&&&";

                                    SpannableString msp = new SpannableString(tempUrl);

                                    // Fills the template row before it is rendered, so the span
                                    // picture shows this clip's name and size.
                                    tv1.setText(voiceName);
                                    tv2.setText(voiceBig);
                                    Bitmap bitmap = OtherTools.getViewBitmap(llImage, activity);
                                    if (bitmap == null) {
                                        ToastUtil.showToast("保存失败");
                                    } else {
                                        Drawable drawable = new BitmapDrawable(bitmap);
                                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        // The marker is passed as the span's source. That source
                                        // is what makes the span respond to a tap, and it covers
                                        // the whole marker so the marker text itself is never
                                        // shown.
                                        msp.setSpan(new ImageSpan(drawable, tempUrl), 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        Editable edit = etContent.getEditableText();
                                        int index = etContent.getSelectionStart();
                                        // A newline is added before the span only when the cursor
                                        // is not at the start. The cursor is read again after each
                                        // insert, so the span and the trailing newline follow in
                                        // order. At index 0 the result is span then newline.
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

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtil.showToast("无网络");
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        int id = R.layout.activity_answerorreplay;
        // Reads the same extra as initView. Mode 5 gets activity_answerorreplay1, and every other
        // value, including a missing one, gets the default layout. Both layouts must carry all ids
        // the ViewBinder requires.
        int which = getIntent().getIntExtra("which", 0);
        if (which == 5) {
            id = R.layout.activity_answerorreplay1;
        }
        return id;
    }

    @Override
    public void onClick(View v) {
        // Handles the three header views wired at the end of initView.
        switch (v.getId()) {
            case R.id.tv_left:
                // Same rule as onBackPressed. Content that is non-empty after trimming asks to
                // save a draft in modes 1, 5 and 7, and every other case simply finishes.
                if (etContent.getText() != null) {
                    if (etContent.getText().toString().trim().length() != 0) {
                        if (which == 1 || which == 5 || which == 7) {
                            showDialog();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // Both fields are read before the checks. Mode 4 requires a non-blank title, and
                // every other mode requires non-blank content.
                final String title = etTitle.getText().toString();
                final String content = etContent.getText().toString();
                if (uid == 0) {
                    OtherTools.skipToLogin(activity);
                } else if (which == 4 && title.trim().length() == 0) {
                    ToastUtil.showToast("请输入问题标题");
                } else if (which != 4 && content.trim().length() == 0) {
                    ToastUtil.showToast("请输入内容");
                } else {
                    // This is a separate if rather than part of the else-if chain below. For mode
                    // 11 that chain matches nothing, so only this request is sent.
                    if (which == 11) {
                        // The string extra "expertQuestionId" is sent under the parameter name
                        // expertAnswerId.
                        final String expertQuestionId = getIntent().getStringExtra("expertQuestionId");
                        OkGo.get("http://app.example/qa/editQaExpertAnswer")
                                .tag(activity)
                                .params("expertAnswerId", expertQuestionId)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String ss, Call call, Response response) {
                                        // Every submit callback treats a result of 1 as success.
                                        // It then posts a refresh event and finishes, and any
                                        // other value shows a failure toast.
                                        AddQaBean addQaBean = new Gson().fromJson(ss, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            EventBus.getDefault().post(new Event.QuestionSessionDetailActivityRefreshData2());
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
                    }

                    if (which == 10) {
                        final int expertId = getIntent().getIntExtra("expertId", 0);
                        final int expertQuestionId = getIntent().getIntExtra("expertQuestionId", 0);
                        OkGo.get("http://app.example/qa/addQaExpertAnswer")
                                .tag(this)
                                .params("expertId", expertId)
                                .params("expertQuestionId", expertQuestionId)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String ss, Call call, Response response) {
                                        AddQaBean addQaBean = new Gson().fromJson(ss, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            EventBus.getDefault().post(new Event.QuestionSessionDetailActivityRefreshData2());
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
                    } else if (which == 9) {//编辑问题页面
                        // qid defaults to -1 when the extra is missing. The title is sent as ""
                        // unless isHaveTitle is 1, matching the title-row visibility set in
                        // initView.
                        int qid = getIntent().getIntExtra("qid", -1);
                        String title1 = "";
                        if (getIntent().getIntExtra("isHaveTitle", 0) == 1) {
                            title1 = title;
                        }
                        OkGo.post("http://app.example/qa/editQa")
                                .tag(activity)
                                .params("qid", qid)
                                .params("title", title1)
                                .params("content", content)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            EventBus.getDefault().post(new Event.QuestionDetailsActivityRefreshEvent(1, 0));
                                            EventBus.getDefault().post(new Event.QuestionListActivityRefreshEvent());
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
                    } else if (which == 8) {//提问,老师问答
                        // Uses the same endpoint as mode 4, but with an empty title and an added
                        // teacherId.
                        int teacherId = getIntent().getIntExtra("teacherId", 0);
                        OkGo.post("http://app.example/qa/addQa")
                                .params("uid", uid)
                                .params("title", "")
                                .params("content", content)
                                .params("draftState", 1)
                                .params("teacherId", teacherId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            EventBus.getDefault().post(new Event.QuestionListActivityRefreshEvent());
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
                    } else if (which == 4) {
                        OkGo.post("http://app.example/qa/addQa")
                                .params("uid", uid)
                                .params("title", title)
                                .params("content", content)
                                .params("draftState", 1)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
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
                        postData1(1, content);
                    } else if (which == 2) {
                        Intent intent1 = getIntent();
                        final int qaId = intent1.getIntExtra("qaId", -1);
                        String parentUid1 = intent1.getStringExtra("parentUid");
                        final int parentCommentId = intent1.getIntExtra("parentCommentId", -1);
                        // An empty parentUid is replaced by "0". A missing extra stays null,
                        // because "".equals(null) is false.
                        if ("".equals(parentUid1)) {
                            parentUid1 = "0";
                        }

                        final String parentUid = parentUid1;
                        OkGo.post("http://app.example/qa/addQaSubComment")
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
                        int expertId = getIntent().getIntExtra("expertId", -1);
                        OkGo.get("http://app.example/qa/addQaExpertQuestion")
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
                                                // Posted sticky, so a subscriber that registers
                                                // later still receives the refresh event.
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
                        postData5(1, title, content);
                    } else if (which == 6) {
                        final int commentId = getIntent().getIntExtra("commentId", -1);
                        OkGo.get("http://app.example/qa/editQaComment")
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
                    } else if (which == 7) {//心得投稿
                        postData7(1, title, content);
                    }
                }
                break;
            case R.id.iv_right:
                // Opens the gallery picker. The result arrives in onActivityResult under IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
                break;
        }
    }

    /**
     * Sends an experience post. draftState 1 publishes and 0 saves a draft. The "draftId" extra is
     * sent as feelingId, 0 when absent. On success it sets result code 2 for the caller before
     * finishing.
     */
    private void postData7(int draftState, String title, String content) {
        int feelingId = getIntent().getIntExtra("draftId", 0);
        String offlineId = getIntent().getStringExtra("offlineId");
        OkGo.post("http://app.example/offline/addFeeling")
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
                                EventBus.getDefault().post(new Event.MyDraftActivityRefreshEvent());
                                ToastUtil.showToast("操作成功");
                                setResult(2);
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

    /**
     * Sends a note to one of three endpoints chosen by the "type" extra. Type 1 sends lineId as
     * onlineId, type 2 as offlineId, and any other value, including 0, goes to the live endpoint
     * as liveId and returns early. For example, type 2 with lineId 40 posts offlineId=40 along
     * with the noteId extra.
     */
    private void postData5(int draftState, String title, String content) {
        int type = getIntent().getIntExtra("type", 0);
        int lineId = getIntent().getIntExtra("lineId", 0);
        String url;
        String slineId;
        if (type == 1) {
            url = "http://app.example/online/addNotes";
            slineId = "onlineId";
        } else if (type == 2) {
            url = "http://app.example/offline/addNotes";
            slineId = "offlineId";
        } else {
            url = "http://app.example/live/addNotes";
            int noteId = getIntent().getIntExtra("noteId", 0);
            OkGo.post(url)
                    .tag(this)
                    .params("uid", uid)
                    .params("liveId", lineId)
                    .params("title", title)
                    .params("content", content)
                    .params("draftState", draftState)
                    .params("noteId", noteId)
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
        int noteId = getIntent().getIntExtra("noteId", 0);

        OkGo.post(url)
                .tag(this)
                .params("uid", uid)
                .params(slineId, lineId)
                .params("title", title)
                .params("content", content)
                .params("draftState", draftState)
                .params("noteId", noteId)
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
    }

    /**
     * Sends an answer with type "txt". The "draftId" extra becomes commentId, 0 when absent.
     * draftState 1 publishes and 0 saves a draft, and success refreshes both the question details
     * and the draft list.
     */
    private void postData1(int draftState, String content) {
        final int qaId = getIntent().getIntExtra("qaId", -1);
        final int commentId = getIntent().getIntExtra("draftId", 0);
        OkGo.post("http://app.example/qa/addQaComment")
                .tag(this)
                .params("qaId", qaId)
                .params("uid", uid)
                .params("type", "txt")
                .params("draftState", draftState)
                .params("commentId", commentId)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                            if (addQaBean.getResult() == 1) {
                                ToastUtil.showToast("操作成功");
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
        if (requestCode == IMAGE) {//相册选择
            if (resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                if (c != null) try {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    final String imagePath = c.getString(columnIndex);
                    upLoadImage(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    c.close();
                }
            }
        }
    }

    /**
     * Compresses the image on a background thread, then returns to the UI thread to upload and
     * insert it. The upload sends cacheImg.JPEG from Api.DM_Folder_img, not imagePath. imagePath
     * is used afterwards only by showImage to draw the thumbnail.
     */
    private void upLoadImage(final String imagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean b = OtherTools.compressImage(imagePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!b) {
                            ToastUtil.showToast("上传图片失败");
                        } else {
                            OkGo.post("http://app.example/common/uploadPhoto")
                                    .tag(activity)
                                    .isMultipart(true)
                                    .params("file", new File(Api.DM_Folder_img, "cacheImg.JPEG"))// 这种方式为一个key，对应一个文件
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            if (response.code() == 200 && response.body() != null) {
                                                try {
                                                    UploadPhotoBean uploadPhotoBean = new Gson().fromJson(s, UploadPhotoBean.class);
                                                    String imgUrl = uploadPhotoBean.getImgUrl();
                                                    showImage(imagePath, imgUrl);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ToastUtil.showToast("上传图片失败");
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
                    }
                });
            }
        }).start();
    }

    /**
     * Draws the local image as a thumbnail bounded by the screen width minus 34 dp on both sides.
     * For a 1080 px screen at density 3, 1080 − 102 gives 978 px.
     */
    private void showImage(String imagePath, String imgUrl) {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();// 屏幕宽度
        width = width - OtherTools.dip2px(activity, 34);
        Bitmap bm = OtherTools.decodeThumbBitmapForFile(imagePath, width, width);
        Resources res = getApplicationContext().getResources();
        Drawable drawable = new BitmapDrawable(res, bm);

        // Picture markers use "http:" and are built without a span source. That is how the
        // voice-span click handler tells pictures apart from voice clips and ignores them.
        String tempUrl = "&&&http:" + imgUrl + "&&&";
        SpannableString msp = new SpannableString(tempUrl);

        drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
        msp.setSpan(new ImageSpan(drawable), 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same insertion pattern as postVoice: a leading newline only when the cursor is not at 0,
        // then the span, then a newline, with the cursor read again after each insert.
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

    @Override
    public void onBackPressed() {
        if (etContent.getText() != null) {
            if (etContent.getText().toString().trim().length() != 0) {
                if (which == 1 || which == 5 || which == 7) {
                    showDialog();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The negative button leaves without saving. The positive button saves the current title and
     * content as a draft through the post method of the current mode.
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
                // The dialog callback's own which parameter hides the field, so the mode is read
                // through AnswerOrReplayActivity.this.
                switch (AnswerOrReplayActivity.this.which) {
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
                // finish runs right after the request is queued, without waiting for its reply.
                // The callback's toast and event therefore arrive after the screen has closed.
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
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
            // isPlaying can throw in some player states, so its failure is ignored. release still
            // runs in every case.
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
     * Has the same value as IMAGE, but permission results arrive through
     * onRequestPermissionsResult, not onActivityResult, so the two do not collide.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Requests the microphone only on API 23 and above, where runtime permission exists. Below
     * that nothing is requested. The result is not waited for; the record and play paths check the
     * permission again themselves.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast("权限未授予，部分功能无法使用");
            }
        }
    }

}
