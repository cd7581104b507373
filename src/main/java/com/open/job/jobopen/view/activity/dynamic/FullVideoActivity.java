/*
 * Plays one video with the platform VideoView, starting at once and showing the standard
 * MediaController for pause and seek.
 */
package com.open.job.jobopen.view.activity.dynamic;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * 全屏视频: plays the video in extra "label", a url or a local path.
 */
public class FullVideoActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_video);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("label"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground, so the sound stops.
        videoView.pause();
    }
}
