/*
 * Helpers shared by the Robolectric tests. They make real media files by running the host's ffmpeg
 * as a child process, open the details screen the way another app would, and wait for work that
 * background threads post. ffmpeg and describe both funnel through run, which captures everything
 * the process prints. video builds each sample file, and rotatedVideo remuxes one. waitFor
 * alternates between idling the main looper and sleeping, with a 60-second limit.
 * forgetFileProviderRoots clears the FileProvider cache between tests.
 */
package com.galvolix.videoconverter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galvolix.videoconverter.activity.ConvertActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Test videos made by Debian's ffmpeg, and the details screen opened on one as the app opens it.
 */
public final class TestVideos {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private TestVideos() {
    }

    /**
     * Runs ffmpeg and returns what it printed; fails the test when it exits with an error.
     */
    public static String ffmpeg(String... args) {
        return run(true, args);
    }

    /**
     * What ffmpeg says about a file (its exit code is 1 there, as no output is given).
     */
    public static String describe(File file) {
        return run(false, "-hide_banner", "-i", file.getPath());
    }

    private static String run(boolean mustSucceed, String... args) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        try {
            // ffmpeg writes its report to stderr, so that is merged into stdout and captured as
            // one text.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // The "\A" delimiter reads the whole stream as one token. The stream is drained before
            // waitFor, so the process is never blocked on a full pipe.
            String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
            // A non-zero exit fails the test only when success was required, and the failure
            // message is ffmpeg's own output.
            if (process.waitFor() != 0 && mustSucceed)
                fail(output);
            return output;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A 320x240, 25 fps h264 video with a sine aac track when audio is asked for.
     */
    public static File video(File file, int seconds, boolean audio) {
        file.getParentFile().mkdirs();
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=25", "-t", String.valueOf(seconds)));
        // The audio is a second lavfi input with its own "-t", so both streams last the same
        // number of seconds.
        if (audio)
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), "-c:a", "aac"));
        // The yuv420p pixel format goes with libx264 here, and the output path is always the last
        // argument.
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath()));
        ffmpeg(args.toArray(new String[0]));
        return file;
    }

    /**
     * A 320x240 video without audio whose display matrix turns it 90° clockwise.
     */
    public static File rotatedVideo(File file) {
        // An intermediate two-second file, named "plain-" plus the target name, is made in the
        // same folder.
        File plain = video(new File(file.getParentFile(), "plain-" + file.getName()), 2, false);
        // ffmpeg 5 writes the rotate tag into the display matrix only on a stream copy
        ffmpeg("-y", "-i", plain.getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=270", file.getPath());
        // Only the remuxed file is kept.
        plain.delete();
        return file;
    }

    /**
     * Opens ConvertActivity as another app's ACTION_REMOTE_CONVERT does, with the storage
     * permission granted, and waits for the probe to fill the screen.
     */
    public static ConvertActivity openDetails(File file) {
        final ConvertActivity activity = launchDetails(Uri.fromFile(file));
        // The file_name view is filled once the probe has read the file, so text there means the
        // screen is ready.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ((TextView) activity.findViewById(R.id.file_name)).length() > 0;
            }
        });
        return activity;
    }

    /**
     * Launches ConvertActivity with ACTION_REMOTE_CONVERT and the data, the permission granted.
     */
    public static ConvertActivity launchDetails(Uri data) {
        // The permission is granted before launch, so the activity reads the file instead of
        // asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent("com.galvolix.videoconverter.ACTION_REMOTE_CONVERT", data);
        return Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
    }

    /**
     * FileProvider keeps the roots it has read in a static map, but Robolectric gives each test
     * its own shared storage: a test that reaches FileProvider forgets them first, by reflection
     * as nothing else reaches them.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Runs the main looper until the condition holds, for work that background threads post.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 60 s. Each round runs whatever background threads have posted to the
        // main looper, then sleeps 20 ms before checking again.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
