/*
 * Robolectric tests of the conversion flow, from the details screen to the finished file. The
 * helpers open ConvertActivity through TestVideos, choose a container and click Convert to get
 * SaveDialog, then save. Saving makes the details screen start ConverterActivity for a result, and
 * start then builds that activity and runs ConvertService from the intent it asked to start.
 * Notification texts are gathered by a Recorder registered with ConvertService. The screen and
 * service controllers stay in fields, so stopHearing can unregister and destroy them after each
 * test or before a second start.
 */
package com.galvolix.fmpegmediaconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.fmpegmediaconverter.service.ConvertServiceTest;
import com.galvolix.videoconverter.TestVideos;
import com.galvolix.videoconverter.activity.ConvertActivity;
import com.galvolix.videoconverter.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConvertVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File movies = new File(Environment.getExternalStorageDirectory(), "Movies/Video Converter");
    private final ConvertServiceTest.Recorder recorder = new ConvertServiceTest.Recorder();
    private ActivityController<ConverterActivity> screen;
    private ServiceController<ConvertService> service;

    @Before
    public void moviesInSharedStorage() throws ReflectiveOperationException {
        TestVideos.forgetFileProviderRoots();
        // as on a device, where the FileProvider's root holds it
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Opens the conversion screen as ConvertActivity does and runs the service it starts. */
    private ConverterActivity start(Intent intent) {
        // Drops any earlier registration and screen first, so a second start in one test begins
        // from a clean state.
        stopHearing();
        ConvertService.registerListener(recorder);
        screen = Robolectric.buildActivity(ConverterActivity.class, intent).setup();
        // Robolectric records the service start instead of running it, so the test builds
        // ConvertService from that intent and runs its first command with startId 1.
        service = Robolectric.buildService(ConvertService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return screen.get();
    }

    private ConverterActivity start(String out, String... args) {
        // -y lets ffmpeg overwrite an output left by an earlier run.
        FfmpegCommand command = new FfmpegCommand.Builder().addFlag("-y").addArgs(args).setOutput(out).build();
        return start(ConverterActivity.createIntent(app, MainActivity.class, command, out, 5000, "Video Converter", R.drawable.video_converter_nitification, null, null));
    }

    private static void waitForVisible(View view) {
        TestVideos.waitFor(() -> view.getVisibility() == View.VISIBLE);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** What the notification showed at the end. */
    private String ended() {
        // Throws when nothing was notified, since index -1 is out of range.
        return recorder.notified.get(recorder.notified.size() - 1);
    }

    @After
    public void stopHearing() {
        ConvertService.unregisterListener(recorder);
        // the screen stops hearing the service as Android destroys it
        if (screen != null)
            screen.destroy();
    }

    /** Picks the container on the details screen and clicks Convert: the save dialog. */
    private static AlertDialog saveDialog(ConvertActivity details, int container) {
        // The container is picked before Convert, so the saved file ends up with that container,
        // as the tests check by file name.
        details.findViewById(container).performClick();
        details.findViewById(R.id.convert_btn).performClick();
        // Convert takes clicks again after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // SaveDialog.show adds the fragment under the tag "SaveDialog", and it is a platform
        // DialogFragment, so the platform getFragmentManager finds it.
        return (AlertDialog) ((DialogFragment) details.getFragmentManager().findFragmentByTag("SaveDialog")).getDialog();
    }

    /** Saves under the name and runs the conversion screen that opens until it succeeds. */
    private ConverterActivity save(ConvertActivity details, AlertDialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.sd_file_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Save's listener makes the details screen start ConverterActivity for a result; that
        // recorded intent is what start runs.
        ConverterActivity activity = start(shadowOf(details).getNextStartedActivityForResult().intent);
        // Returns only after the success options appear, so callers see a finished file.
        waitForVisible(activity.findViewById(R.id.success_options));
        return activity;
    }

    private static ConvertActivity details() {
        return TestVideos.openDetails(TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clips/beach.mp4"), 5, true));
    }

    @Test
    public void convertsToMp4WithTitleAndArtist() {
        ConvertActivity details = details();
        AlertDialog dialog = saveDialog(details, R.id.mp4_codec);
        EditText name = dialog.findViewById(R.id.sd_file_name);
        // an empty name is refused and the dialog stays
        name.setText(" ");
        // The blank name trims to empty, and the button's own listener keeps the dialog open for
        // another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.sd_error_empty_name), name.getError().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.sd_title)).setText("Beach day");
        ((EditText) dialog.findViewById(R.id.sd_artist)).setText("Ann");
        ConverterActivity activity = save(details, dialog, "trip");

        File out = new File(movies, "trip.mp4");
        String info = TestVideos.describe(out);
        assertTrue(info, info.contains("Video: mpeg4") && info.contains("Audio: aac"));
        // (?s) lets .* span line breaks, and the pattern requires the title to appear before the
        // artist in the description.
        assertTrue(info, info.matches("(?s).*title +: Beach day.*artist +: Ann.*"));
        // a progress step on the screen and in the notification, then the end
        assertTrue(text(activity.findViewById(R.id.time_converted)).endsWith(" / 00:00:05.00"));
        // The first notification text is a bare percentage such as "40%".
        assertTrue(recorder.notified.get(0).matches("\\d+%"));
        assertEquals(app.getString(R.string.fmc_convert_process_completed), text(activity.findViewById(R.id.process_title)));
        assertEquals(app.getString(R.string.fmc_notif_ticker_completed), ended());
        // the end signal: a short vibration and the light's notification
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(2));

        // share: a chooser of a content Uri
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "other.app";
        sharer.activityInfo.name = "other.app.Share";
        // An app that handles SEND of video/mp4 is registered, which gives the share intent a
        // target.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/mp4"), sharer);
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in the folder name is encoded as %20, and the path follows the provider's
        // "external" root.
        assertEquals("content://com.galvolix.videoconverter.fileprovider/external/Movies/Video%20Converter/trip.mp4", uri.toString());
    }

    @Test
    public void convertsTo3gpAndWebm() {
        ConvertActivity details = details();
        // The three arrays are read by the same index: extension, container button and expected
        // codec pattern.
        String[] containers = {"3gp", "webm"};
        int[] ids = {R.id.threeGP_codec, R.id.webm_codec};
        String[] codecs = {"Video: h263.*Audio: aac", "Video: vp8.*Audio: vorbis"};
        for (int i = 0; i < 2; i++) {
            // One details screen serves both runs; the name "trip" doesn't clash because the
            // extensions differ.
            save(details, saveDialog(details, ids[i]), "trip");
            String info = TestVideos.describe(new File(movies, "trip." + containers[i]));
            assertTrue(info, info.matches("(?s).*" + codecs[i] + ".*"));
        }
    }

    @Test
    public void cancelRemovesThePartialFileAndLeaves() {
        File out = new File(movies, "long.mp4");
        // -re reads the generated test source at its own rate, so the 60 s input keeps ffmpeg busy
        // long enough to cancel mid-run.
        ConverterActivity activity = start(out.getPath(), "-re", "-f", "lavfi", "-i", "testsrc", "-t", "60");
        // Cancelling only after the output exists makes the removal of a partial file observable.
        TestVideos.waitFor(out::exists);
        activity.findViewById(R.id.btn_cancel).performClick();
        // The cancel click asks for another service start; the test delivers it as command 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        assertFalse(out.exists());
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.fmc_notif_ticker_canceled), ended());
    }

    @Test
    public void whileRunningItGoesToBackgroundComesBackAndTakesNoSecondRun() {
        File out = new File(movies, "long.mp4");
        ConverterActivity activity = start(out.getPath(), "-re", "-f", "lavfi", "-i", "testsrc", "-t", "60");
        activity.findViewById(R.id.btn_run_in_background).performClick();
        // Backgrounding sends the user to the home screen, not back to the previous activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // the progress notification leads back to a screen that follows the same run, no toast
        TestVideos.waitFor(() -> !recorder.notified.isEmpty());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent may hold a stack of intents; the last one is the screen
        // it opens.
        Intent[] back = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntents();
        ActivityController<ConverterActivity> returned = Robolectric.buildActivity(ConverterActivity.class, back[back.length - 1]).setup();
        // The title given in start shows that this screen follows the running conversion and not a
        // new one.
        assertEquals("Video Converter", text(returned.get().findViewById(R.id.process_title)));
        assertNull(ShadowToast.getTextOfLatestToast());

        // a second conversion is refused while this one runs
        ActivityController<ConverterActivity> second = Robolectric.buildActivity(ConverterActivity.class,
                ConverterActivity.createIntent(app, MainActivity.class, new FfmpegCommand.Builder().build(), out.getPath(), 1000, "Other", 0, null, null)).setup();
        // The request is refused with a toast and without starting the service.
        assertEquals(app.getString(R.string.fmc_process_one_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // Cancels so the 60 s run doesn't outlast the test, and destroys the extra controllers
        // that stopHearing doesn't know about.
        activity.findViewById(R.id.btn_cancel).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        returned.destroy();
        second.destroy();
    }

    @Test
    public void rejectedCommandFailsAndCloseReturnsToMain() {
        File out = new File(movies, "bad.mp4");
        // An unknown codec name makes ffmpeg reject the command.
        ConverterActivity activity = start(out.getPath(), "-f", "lavfi", "-i", "testsrc", "-c:v", "nosuchcodec");
        waitForVisible(activity.findViewById(R.id.btn_close));

        assertEquals(app.getString(R.string.fmc_convert_process_failed), text(activity.findViewById(R.id.process_title)));
        assertEquals(View.GONE, activity.findViewById(R.id.success_options).getVisibility());
        assertEquals(app.getString(R.string.fmc_notif_ticker_failed), ended());
        // A plain failure opens no dialog, unlike the full-disk case below.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.btn_close).performClick();
        // Close goes to MainActivity, the class passed to createIntent in start.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSpaceInFfmpegOutputShowsTheDialog() {
        // ffmpeg prints the name of the input it cannot open
        ConverterActivity activity = start(new File(movies, "out.mp4").getPath(), "-i", new File(movies, "No space left on device.mp4").getPath());
        waitForVisible(activity.findViewById(R.id.btn_close));

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.fmc_no_left_space_error_msg), message.getText().toString());
    }

    @Test
    public void launchWithoutCommandShowsToastAndLeaves() {
        // Built without an intent, so the screen has no command to run.
        screen = Robolectric.buildActivity(ConverterActivity.class);
        // opened from another screen
        shadowOf(screen.get()).setIsTaskRoot(false);
        // setup runs the lifecycle only after the task-root flag is set.
        screen.setup();
        assertEquals(app.getString(R.string.fmc_invalid_command), ShadowToast.getTextOfLatestToast());
        // After the toast the screen finishes itself.
        assertTrue(screen.get().isFinishing());
    }
}
