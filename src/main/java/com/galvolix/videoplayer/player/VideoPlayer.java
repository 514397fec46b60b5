/*
 * Builds the intent that VideoPlayerActivity reads, with the path and title under its ARG keys.
 */
package com.galvolix.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens VideoPlayerActivity on a file.
 */
public class VideoPlayer {

    public static void play(Context context, String path, String title) {
        play(context, path, title, false);
    }

    /**
     * The boolean is kept for the callers; it changes nothing.
     */
    public static void play(Context context, String path, String title, boolean unused) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.ARG_PATH, path);
        intent.putExtra(VideoPlayerActivity.ARG_TITLE, title);
        // Android requires a new-task flag when an activity is started from a non-Activity context
        // such as an Application, and throws without it.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
