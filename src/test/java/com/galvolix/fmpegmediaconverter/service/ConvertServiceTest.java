/*
 * These tests run ConvertService under Robolectric with real ffmpeg commands, started from intents
 * built the same way the conversion screen builds them. A Recorder registered through the static
 * registerListener hears every callback, and the test unregisters it after the run so it cannot
 * hear later tests. TestVideos.waitFor pumps the main looper until the recorder holds a final
 * status, so callbacks posted from the run's own threads get delivered. The three tests cover how
 * often progress is reported and how it ends, a listener that registers while a run is reporting,
 * and a stop or failed start on an idle service.
 */
package com.galvolix.fmpegmediaconverter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;


import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.videoconverter.TestVideos;
import com.galvolix.videoconverter.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConvertServiceTest {

    /**
     * Hears the service as the conversion screen does: each progress step with the wall time it
     * came at, and what notification 1 shows then (the percent, at the end the ticker). Read then,
     * as the service calls stopForeground(true) again after posting its result: Robolectric cancels
     * id 1 on each call, Android only on the first.
     */
    public static class Recorder implements ConvertService.ConvertListener {
        /**
         * One "timeText percent" entry per progress call, such as "00:00:01.30 100". Its indexes
         * match those in times.
         */
        public final List<String> steps = new ArrayList<>();
        public final List<Long> times = new ArrayList<>();
        public final List<String> notified = new ArrayList<>();
        /**
         * Set by the final callback and polled by waitFor's condition. It is volatile so that a
         * write from another thread is seen there.
         */
        public volatile ConvertService.ConvertStatus status;

        /**
         * Reads notification id 1 from the shadow NotificationManager at the moment of the
         * callback, before the service can take it away.
         */
        private static Notification notification() {
            Application app = RuntimeEnvironment.getApplication();
            return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        }

        @Override
        public void onProgress(String timeText, int percent, long durationMs) {
            times.add(System.currentTimeMillis());
            steps.add(timeText + " " + percent);
            // Inflates the notification's RemoteViews against the application to read the text it
            // displays in tv_convert_current.
            View view = notification().contentView.apply(RuntimeEnvironment.getApplication(), null);
            notified.add(((TextView) view.findViewById(R.id.tv_convert_current)).getText().toString());
        }

        @Override
        public void onSuccess(String outPath) {
            // Success goes through the same path as any status change: it records the ticker and
            // sets status, which ends the test's wait.
            onStatusChanged(ConvertService.ConvertStatus.SUCCESS);
        }

        @Override
        public void onStatusChanged(ConvertService.ConvertStatus status) {
            notified.add(String.valueOf(notification().tickerText));
            this.status = status;
        }

        @Override
        public void onStarted(String title) {
        }
    }

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps its roots in a static cache, but each test gets new storage, so the
        // cache is cleared before every test.
        TestVideos.forgetFileProviderRoots();
    }

    /** The start of a run, as the conversion screen sends it. */
    private static Intent startIntent(FfmpegCommand command, File out, int durationMs) {
        // Passes the extras of ConverterActivity's own intent into createStartIntent, so the
        // service receives exactly the bundle the screen would send. The title is "tone" and the
        // last two arguments are null.
        Application app = RuntimeEnvironment.getApplication();
        return ConvertService.createStartIntent(app, ConverterActivity.createIntent(app, MainActivity.class,
                command, out.getPath(), durationMs, "tone", R.drawable.video_converter_nitification, null, null).getExtras());
    }

    @Test
    public void progressComesOnceASecondAndEndsOnceAtHundred() {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(Environment.getExternalStorageDirectory(), "Movies/tone.m4a");
        // 1.6 s of sound read in real time: ffmpeg prints a "size= ... time=" line every 0.1 s;
        // the length given is 1.3 s, so the last lines go past it
        FfmpegCommand command = new FfmpegCommand.Builder().addFlag("-y").addOption("-stats_period", "0.1")
                .addArgs("-re", "-f", "lavfi", "-i", "sine", "-t", "1.6").setOutput(out.getPath()).build();
        Recorder recorder = new Recorder();
        ConvertService.registerListener(recorder);
        // create then startCommand with flags 0 and startId 1, as Android would deliver the first
        // start.
        Robolectric.buildService(ConvertService.class, startIntent(command, out, 1300)).create().startCommand(0, 1);
        TestVideos.waitFor(() -> recorder.status != null);
        // Listeners are held statically, so leaving this one registered would let it hear later
        // tests.
        ConvertService.unregisterListener(recorder);

        assertEquals(ConvertService.ConvertStatus.SUCCESS, recorder.status);
        List<String> steps = recorder.steps;
        int last = steps.size() - 1;
        // There must be at least one step before the final one, so the pacing checks below have
        // something to compare.
        assertTrue(steps.toString(), last > 0);
        // past the length: 100 once, at the length, and at once
        assertEquals("00:00:01.30 100", steps.get(last));
        // The closing 100 is not held back by the once-a-second pace: it arrives less than 1000 ms
        // after the previous step.
        assertTrue(recorder.times.get(last) - recorder.times.get(last - 1) < 1000);
        for (int i = 0; i < last; i++) {
            // Splitting on a colon or a space turns "00:00:00.90 69" into ["00", "00", "00.90",
            // "69"]. This reads only the seconds, which is enough because the run stays under a
            // minute.
            String[] step = steps.get(i).split("[: ]");
            // the percent of the time, cut to a whole number
            assertEquals(steps.toString(), (int) (Double.parseDouble(step[2]) * 1000 / 1300 * 100), Integer.parseInt(step[3]));
            // Every step before the last comes at least 1000 ms after the one before it.
            if (i > 0)
                assertTrue(steps.toString(), recorder.times.get(i) - recorder.times.get(i - 1) >= 1000);
        }
    }

    @Test
    public void aScreenMayStartListeningWhileARunReports() {
        File out = new File(Environment.getExternalStorageDirectory(), "Movies/tone.m4a");
        Recorder late = new Recorder();
        // This recorder registers `late` from inside its own progress callback, so the service has
        // to accept a new listener in the middle of a report.
        Recorder recorder = new Recorder() {
            @Override
            public void onProgress(String timeText, int percent, long durationMs) {
                ConvertService.registerListener(late);
                super.onProgress(timeText, percent, durationMs);
            }
        };
        ConvertService.registerListener(recorder);
        FfmpegCommand command = new FfmpegCommand.Builder().addFlag("-y").addArgs("-f", "lavfi", "-i", "sine", "-t", "1").setOutput(out.getPath()).build();
        Robolectric.buildService(ConvertService.class, startIntent(command, out, 1000)).create().startCommand(0, 1);
        // Waiting on `late` proves that a listener added mid-run still hears how the run ends.
        TestVideos.waitFor(() -> late.status != null);
        ConvertService.unregisterListener(recorder);
        ConvertService.unregisterListener(late);
        assertEquals(ConvertService.ConvertStatus.SUCCESS, recorder.status);
    }

    @Test
    public void stopWhileIdleEndsTheServiceAndARunThatCannotStartFails() {
        Application app = RuntimeEnvironment.getApplication();
        // A stop intent sent to a freshly created service with no run should stop foreground and
        // stop the service.
        ServiceController<ConvertService> service = Robolectric.buildService(ConvertService.class, ConvertService.createStopIntent(app)).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isForegroundStopped() && shadowOf(service.get()).isStoppedBySelf());

        Recorder recorder = new Recorder();
        ConvertService.registerListener(recorder);
        // no process starts for a command with a missing argument; started aside, as a start that
        // waits for it would hold this thread
        Intent start = startIntent(new FfmpegCommand.Builder().addArgs("-i", null).build(), new File(Environment.getExternalStorageDirectory(), "Movies/none.mp4"), 1000);
        // onStartCommand is called directly on the same service instance, with startId 2, from a
        // separate thread.
        Thread starter = new Thread(() -> service.get().onStartCommand(start, 0, 2));
        starter.start();
        // The test waits for both the FAIL report and the starter thread's end, so isRunning is
        // read only after the start has returned.
        TestVideos.waitFor(() -> recorder.status != null && !starter.isAlive());
        ConvertService.unregisterListener(recorder);
        assertEquals(ConvertService.ConvertStatus.FAIL, recorder.status);
        assertFalse(ConvertService.isRunning());
    }
}
