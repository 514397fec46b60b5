/*
 * The path read in onCreate is applied in onStart, and onStop's stopPlayback drops the video. Each
 * return to the screen therefore opens the file again and starts it.
 */
package com.galvolix.videoplayer.player;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvolix.videoconverter.R;

import base.BaseActivity;

/**
 * Plays a file in a VideoView with media controls and shows its title. Playback stops when the
 * screen is left.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Both keys are read with getStringExtra in onCreate; a missing title leaves the title view
     * empty.
     */
    static final String ARG_PATH = "ARG_PATH";
    static final String ARG_TITLE = "ARG_TITLE";

    private VideoView mVideoView;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_activity_player);

        mPath = getIntent().getStringExtra(ARG_PATH);
        TextView title = findViewById(R.id.vp_title);
        title.setText(getIntent().getStringExtra(ARG_TITLE));

        mVideoView = findViewById(R.id.vp_video);
        MediaController controller = new MediaController(this);
        // The controls are anchored to the video view so they appear over it.
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVideoView.setVideoPath(mPath);
        mVideoView.start();
    }

    @Override
    protected void onStop() {
        mVideoView.stopPlayback();
        super.onStop();
    }
}
