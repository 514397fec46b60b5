package com.galvolix.videoplayer.player;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galvolix.videoconverter.R;

/**
 * Plays a file in a VideoView with media controls and shows its title. Playback stops when the
 * screen is left and goes on from the same position when it comes back.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    static final String ARG_PATH = "ARG_PATH";
    static final String ARG_TITLE = "ARG_TITLE";
    private static final String STATE_POSITION = "STATE_POSITION";

    private VideoView mVideoView;
    private String mPath;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_activity_player);

        mPath = getIntent().getStringExtra(ARG_PATH);
        TextView title = findViewById(R.id.vp_title);
        title.setText(getIntent().getStringExtra(ARG_TITLE));

        mVideoView = findViewById(R.id.vp_video);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);

        if (savedInstanceState != null)
            mPosition = savedInstanceState.getInt(STATE_POSITION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVideoView.setVideoPath(mPath);
        mVideoView.seekTo(mPosition);
        mVideoView.start();
    }

    @Override
    protected void onStop() {
        mPosition = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // before API 28 this runs ahead of onStop, while the video still plays
        if (mVideoView.getCurrentPosition() > 0)
            mPosition = mVideoView.getCurrentPosition();
        outState.putInt(STATE_POSITION, mPosition);
    }
}
