/*
 * These tests check how the details screen's output choices become the ffmpeg command it hands to
 * the conversion screen. convert presses Convert and then the save dialog's positive button, and
 * reads the FfmpegCommand from the activity started for result. settings opens AVConfigActivity,
 * and answer delivers that screen's result back to the details screen, as Android would. Every
 * click advances the main looper one second, past the buttons' debounce. The container test also
 * runs each command and reads the result back with ffmpeg.
 */
package com.galvolix.videoconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegRunner;
import com.galvolix.videoconverter.R;
import com.galvolix.videoconverter.TestVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OutputSettingsTest {

    private static ConvertActivity open(String name) {
        // A one-second video with audio, opened once the probe has filled the screen.
        return TestVideos.openDetails(TestVideos.video(new File(Environment.getExternalStorageDirectory(), name), 1, true));
    }

    // the clock moves on past the click debounce
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // convert, save, and the command handed to the conversion screen
    private static String[] convert(ConvertActivity activity) {
        click(activity.findViewById(R.id.convert_btn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The command is the parcelable "ARG_COMMAND" extra of the activity started for result.
        return ((FfmpegCommand) shadowOf(activity).getNextStartedActivityForResult().intent
                .getParcelableExtra("ARG_COMMAND")).getArgs();
    }

    private static AVConfigActivity settings(ConvertActivity activity) {
        click(activity.findViewById(R.id.change_out_settings));
        return Robolectric.buildActivity(AVConfigActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void answer(ConvertActivity activity, AVConfigActivity screen) {
        // Passes the settings screen's result code and intent back to the details screen as its
        // activity result.
        shadowOf(activity).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void eachContainerGivesItsDefaultsAndAPlayableFile() {
        ConvertActivity activity = open("clips/walk.mp4");
        // The columns are: the file extension, the filter that must come just before "setdar"
        // (empty means no filter at all), the encoder options, and the video and audio codecs
        // ffmpeg reports for the output.
        String[][] cases = {
                {"3gp", "-filter:v pad=320:262:(ow-iw)/2:(oh-ih)/2,scale=352:288,", "-c:v h263 -q:v 6 -r 25 -c:a aac -ar 8000 -ac 1 -b:a 16k ", "Video: h263", "Audio: aac"},
                {"webm", "", "-c:v libvpx -crf 20 -b:v 1M -r 25 -c:a libvorbis -b:a 128k ", "Video: vp8", "Audio: vorbis"},
                {"mp4", "", "-c:v mpeg4 -q:v 5 -r 25 -c:a aac -b:a 128k ", "Video: mpeg4", "Audio: aac"}};
        int[] buttons = {R.id.threeGP_codec, R.id.webm_codec, R.id.mp4_codec};
        for (int i = 0; i < 3; i++) {
            click(activity.findViewById(buttons[i]));
            String[] args = convert(activity);
            String command = String.join(" ", args);
            // For 3gp, the 320x240 source is padded to 320x262, which has nearly the shape of
            // 352x288 (1.221 against 1.222), and then scaled to 352x288. For webm and mp4, the
            // command must contain no "setdar" at all.
            assertTrue(command, command.contains(cases[i][1] + "setdar") == !cases[i][1].isEmpty());
            assertTrue(command, command.contains(cases[i][2]));

            // The output path is the command's last argument, and its extension must match the
            // chosen container.
            File out = new File(args[args.length - 1]);
            assertTrue(out.getName().endsWith("." + cases[i][0]));
            out.getParentFile().mkdirs();
            // The app's exact arguments are run through the host's ffmpeg, to prove the command
            // produces a playable file.
            TestVideos.ffmpeg(args);
            String read = TestVideos.describe(out);
            assertTrue(read, read.contains(cases[i][3]) && read.contains(cases[i][4]));
        }
    }

    @Test
    public void settingsScreenShowsTheSettingsAndOkChangesThem() {
        ConvertActivity activity = open("clips/park.mp4");
        AVConfigActivity screen = settings(activity);
        EditText size = screen.findViewById(R.id.avc_frame_size);
        CheckBox audio = screen.findViewById(R.id.avc_audio);
        // The settings screen starts from the probed source: 320x240 at 25 fps, with audio on.
        assertEquals("320x240", size.getText().toString());
        assertEquals("25", ((EditText) screen.findViewById(R.id.avc_frame_rate)).getText().toString());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.avc_quality)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) screen.findViewById(R.id.avc_rotation)).getSelectedItemPosition());
        assertTrue(audio.isChecked() && audio.isEnabled());

        size.setText("640x480");
        audio.performClick();
        click(screen.findViewById(R.id.avc_ok));
        answer(activity, screen);

        String command = String.join(" ", convert(activity));
        // The frame is padded at the source size and then scaled to 640x480. The display aspect
        // ratio 4/3 is printed as 1.3333333333333333.
        assertTrue(command, command.contains(" -filter:v pad=320:240:(ow-iw)/2:(oh-ih)/2,scale=640:480,setdar=dar=1.3333333333333333,setsar=sar=1/1 "));
        // Unchecking audio adds "-an".
        assertTrue(command, command.contains(" -an "));
    }

    @Test
    public void backChangesNothingAndAnUnreadableSizeScalesNothing() {
        ConvertActivity activity = open("clips/hill.mp4");
        AVConfigActivity screen = settings(activity);
        ((EditText) screen.findViewById(R.id.avc_frame_size)).setText("640x480");
        // Back leaves the screen without applying the new size, so the command has neither a
        // filter nor "-an".
        screen.onBackPressed();
        answer(activity, screen);
        String[] before = convert(activity);
        assertFalse(String.join(" ", before).contains("-filter:v"));
        assertFalse(String.join(" ", before).contains("-an"));

        screen = settings(activity);
        ((EditText) screen.findViewById(R.id.avc_frame_size)).setText("abc");
        screen.findViewById(R.id.avc_audio).performClick();
        click(screen.findViewById(R.id.avc_ok));
        answer(activity, screen);
        String command = String.join(" ", convert(activity));
        assertFalse(command, command.contains("-filter:v"));
        assertTrue(command, command.contains(" -an "));
    }

    @Test
    public void sourceWithoutAudioKeepsAudioOff() {
        File file = TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clips/mute.mp4"), 1, false);
        ConvertActivity activity = TestVideos.openDetails(file);
        CheckBox audio = settings(activity).findViewById(R.id.avc_audio);
        // With no audio stream in the source, the box is unchecked and disabled, and the command
        // always has "-an".
        assertFalse(audio.isChecked() || audio.isEnabled());
        assertTrue(String.join(" ", convert(activity)).contains(" -an "));
    }

    @Test
    public void settingsTakeNoClickBeforeTheVideoIsRead() {
        File file = TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clips/late.mp4"), 1, true);
        final ConvertActivity activity;
        // the probe waits for the runner while this holds it
        synchronized (FfmpegRunner.class) {
            activity = TestVideos.launchDetails(Uri.fromFile(file));
            click(activity.findViewById(R.id.change_out_settings));
        }
        // The click before the probe finished opened nothing, and waiting for the file name shows
        // that the settings work afterwards.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // then the probe ends, and the settings open
        TestVideos.waitFor(() -> ((TextView) activity.findViewById(R.id.file_name)).length() > 0);
        settings(activity);
    }
}
