/*
 * Starts the application as Android would, checks its start-up logging, and then follows the
 * launcher intent from screen to screen. Each activity is built from the intent the previous one
 * started, until a screen starts nothing more. That last screen must be the media picker with its
 * list. Every screen's visible texts are printed on the way.
 */
package com.galvolix.videoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolix.fmpegmediaconverter.log.Logger;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.videoconverter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the app the way Android does and prints each screen it opens; the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToPicker() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Runs the work posted to the main looper during application creation, so the log lines it
        // writes exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The start-up work must have written at least one line under this tag.
        assertFalse(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        Logger.log("Start::", "app created");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("videoconverter");
        // Logger.log writes under the tag "videoconverter" and joins its two arguments with a
        // space: "Start::" and "app created" become "Start:: app created".
        assertEquals("Start:: app created", logs.get(logs.size() - 1).msg);
        System.out.println("MyApp created, log tag \"videoconverter\", " + ShadowLog.getLogsForTag("MobileAds").get(0).msg);

        // The manifest's launcher entry must resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvolix.videoconverter");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        print(activity);
        Intent next;
        // Each screen is built with setup() from the intent the previous screen started. The loop
        // ends at the first screen that starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            print(activity);
        }
        assertTrue(activity instanceof MediaPickActivity);
        assertTrue(activity.findViewById(R.id.mp_list) instanceof ListView);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder shown = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), shown);
        // "(finished)" marks a screen that called finish while it was set up, such as one that
        // only passes on to the next screen.
        System.out.println("Screen " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + ":" + shown);
    }

    private static void collectTexts(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            shown.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
    }
}
