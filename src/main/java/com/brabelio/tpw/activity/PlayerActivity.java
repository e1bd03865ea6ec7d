/*
 * Plays a downloaded video: initView builds its path from Api.DM_Folder and the fileName extra,
 * and takes the title and a thumbnail from that file. onPause releases all players, and the back
 * key goes to the player first.
 */
package com.brabelio.tpw.activity;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.LoadingFinishedActivityAdapter;
import com.brabelio.tpw.global.Api;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

public class PlayerActivity extends BaseActivity {

    private JCVideoPlayerStandard jcVideoPlayer;
    private String fileName;

    @Override
    protected void initView() {
        jcVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_player);
        fileName = getIntent().getStringExtra("fileName");
        // fileName needs at least four <flag> parts; a<flag>b<flag>c<flag>Lesson gives the title
        // Lesson, while the whole name, flags included, is the file name on disk.
        String[] arr = fileName.split("<flag>");
        String videoPath = Api.DM_Folder + File.separator + fileName;
        jcVideoPlayer.setUp(videoPath, 0, arr[3]);
        jcVideoPlayer.thumbImageView.setImageBitmap(LoadingFinishedActivityAdapter.getVideoThumbnail(videoPath));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void onPause() {
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has handled the key, so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
