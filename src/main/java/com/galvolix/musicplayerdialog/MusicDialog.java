/*
 * Plays one audio file in a dialog. show creates a fresh instance that owns its own MediaPlayer
 * and prepares it synchronously, and only then builds the dialog, so a file that can't be prepared
 * gets a toast and no dialog. The play/pause button and the completion listener keep the button
 * text in step with the player. Dismissing the dialog by any route releases the player through
 * release, after which togglePlayback finds the field null and does nothing.
 */
package com.galvolix.musicplayerdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.videoconverter.R;

import java.io.File;
import java.io.IOException;

/**
 * A dialog that plays an audio file with MediaPlayer, with its file name and a play/pause button.
 * Closing the dialog stops and releases the player.
 */
public class MusicDialog {

    private MediaPlayer mPlayer;
    private Button mPlayPause;

    private MusicDialog() {
    }

    public static void show(Activity activity, String path) {
        new MusicDialog().open(activity, path);
    }

    private void open(Activity activity, String path) {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            // prepare blocks until the file is ready; on failure the player is released at once,
            // so no prepared player is left behind.
            mPlayer.prepare();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            mPlayer.release();
            mPlayer = null;
            Toast.makeText(activity, R.string.md_cannot_play, Toast.LENGTH_SHORT).show();
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.md_dialog_music, null);
        TextView name = view.findViewById(R.id.md_file_name);
        name.setText(new File(path).getName());
        mPlayPause = view.findViewById(R.id.md_play_pause);
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the button offers play again; togglePlayback then calls start,
                // which on a completed MediaPlayer plays from the beginning.
                mPlayPause.setText(R.string.md_play);
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton(R.string.md_close, null)
                .create();
        // The close button has no listener of its own, so its click simply dismisses the dialog,
        // as does back, and every dismissal ends here.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                release();
            }
        });
        dialog.show();

        // Playback starts only after the dialog is shown, so nothing plays without a visible way
        // to stop it.
        mPlayer.start();
        mPlayPause.setText(R.string.md_pause);
    }

    private void togglePlayback() {
        if (mPlayer == null)
            return;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mPlayPause.setText(R.string.md_play);
        } else {
            mPlayer.start();
            mPlayPause.setText(R.string.md_pause);
        }
    }

    private void release() {
        if (mPlayer == null)
            return;
        if (mPlayer.isPlaying())
            mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
    }
}
