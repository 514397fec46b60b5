/*
 * Plays the end-of-work signals that are switched on: the default notification sound, a 200 ms
 * vibration and a white notification light. The enable calls set flags. prepare() loads the sound
 * ahead of time into a MediaPlayer. play() hands that player off to release itself when done, then
 * vibrates and shows a short silent light notification that a main-thread Handler removes after
 * LIGHTS_MS.
 */
package com.galvolix.fmpegmediaconverter.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.galvolix.videoconverter.R;

import java.io.IOException;

/**
 * Gives the end-of-work signals that are enabled: the default notification sound, a short
 * vibration and the notification light. Call prepare() after the enable calls, then play().
 */
public class NotificationController {

    /**
     * The channel is created once on Android 8 and later and reused on every later call.
     */
    private static final String LIGHTS_CHANNEL_ID = "com.galvolix.fmpegmediaconverter.LIGHTS_CHANNEL_ID";
    // ConvertService posts its notifications with id 1.
    private static final int LIGHTS_NOTIFICATION_ID = 2;
    /**
     * How long the light notification stays before it is cancelled.
     */
    private static final long LIGHTS_MS = 5000;

    private final Context context;
    private boolean sound;
    private boolean vibration;
    private boolean lights;
    /**
     * Holds the player made by prepare until play hands it off; null means no sound is ready.
     */
    private MediaPlayer player;

    public NotificationController(Context context) {
        this.context = context;
    }

    public void enableSound(boolean enable) {
        sound = enable;
    }

    public void enableVibration(boolean enable) {
        vibration = enable;
    }

    public void enableLights(boolean enable) {
        lights = enable;
    }

    /**
     * Loads the default notification sound when sound is enabled. A sound that cannot be loaded
     * is left out.
     */
    @SuppressWarnings("deprecation")
    public void prepare() {
        // Releases a player left from an earlier prepare, so calling prepare again never holds two
        // players.
        if (player != null) {
            player.release();
            player = null;
        }
        if (!sound)
            return;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mp.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mp.prepare();
            player = mp;
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // On failure player stays null, so play gives no sound but still vibrates and lights
            // when those are enabled.
            mp.release();
        }
    }

    public void play() {
        if (sound && player != null) {
            final MediaPlayer mp = player;
            // Cleared so that a second play without a new prepare makes no sound; the handed-off
            // player releases itself once it finishes.
            player = null;
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    p.release();
                }
            });
            mp.start();
        }
        if (vibration)
            vibrate();
        if (lights)
            showLights();
    }

    @SuppressWarnings("deprecation")
    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator, or with none reported, skip vibration quietly.
        if (vibrator == null || !vibrator.hasVibrator())
            return;
        // VibrationEffect exists from Android 8; older versions take the length in ms directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(200);
    }

    /**
     * Apps reach the light only through a notification: a silent one on a channel with lights
     * on, removed after a few seconds. Devices without a light show nothing but the notification.
     */
    private void showLights() {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before Android 8 there are no channels, and the channel id given to the builder below is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(LIGHTS_CHANNEL_ID) == null) {
            // Lights need at least default importance; sound and vibration are off.
            NotificationChannel channel = new NotificationChannel(LIGHTS_CHANNEL_ID,
                    context.getString(R.string.nc_lights_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(false);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // No sound or vibration is set on it, so before Android 8 it is silent as well.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LIGHTS_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setLights(Color.WHITE, 500, 1000)
                .setAutoCancel(true);
        manager.notify(LIGHTS_NOTIFICATION_ID, builder.build());

        // A Handler on the main looper runs the cancel even when play was called from a thread
        // that has no looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.cancel(LIGHTS_NOTIFICATION_ID);
            }
        }, LIGHTS_MS);
    }
}
