/*
 * Plays a single video with the VideoView player and its standard controller, reading the address
 * and title from the launching intent. onCreate runs initContent, which sets the layout and then
 * builds and starts the player, so videoView is assigned before the lifecycle callbacks below use
 * it. Player pause, resume and release follow the activity's pause, resume and destroy, and back
 * presses go to the player first.
 */
package com.synovo.lib.video;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放
 */
public class VideoViewActivity extends AppCompatActivity {

    /**
     * These initial values are replaced in initPlayer by the intent extras before the player uses
     * them.
     */
    private String videoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private String videoTitle = "标题";
    public VideoView videoView;

    public int getLayoutId() {
        return R.layout.activity_play;
    }

    private void onBackClicked(View view) {
        finish();
    }

    public void initContent() {
        setContentLayout();
        initPlayer();
    }

    public void setContentLayout() {
        // A layout id of zero or less skips setContentView.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    public void initPlayer() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle("视频播放");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly. Missing keys fall back to an empty address and the default title.
        videoUrl = getIntent().getExtras().getString("VOD_URL", "");
        videoTitle = getIntent().getExtras().getString("VOD_NAME", "视频");

        findViewById(R.id.txt_back).setOnClickListener(this::onBackClicked);

        videoView = findViewById(R.id.player);
        videoView.setUrl(videoUrl); //设置视频地址
        videoView.setEnableAudioFocus(false); //禁用AudioFocus
        StandardVideoController controller = new StandardVideoController(this);
        // Adds the controller's default components showing the title. false marks the stream as
        // not live.
        controller.addDefaultControlComponent(videoTitle, false);

        videoView.setVideoController(controller); //设置控制器
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it handles back itself, such as leaving full screen. Only
        // otherwise does the activity take the normal back action.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }
}
