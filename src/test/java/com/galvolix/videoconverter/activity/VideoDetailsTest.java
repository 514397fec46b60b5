/*
 * Checks the details screen of ConvertActivity under Robolectric: for a video it must show file
 * facts, stream details and a header frame, and for input it can't read it must show an error
 * dialog whose button finishes the screen. TestVideos writes the test videos and opens the screen,
 * openDetails from a File and launchDetails from a Uri that may be null. Values that arrive after
 * the screen is built, such as the thumbnail and the error dialog, are awaited with
 * TestVideos.waitFor before they are checked.
 */
package com.galvolix.videoconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.videoconverter.R;
import com.galvolix.videoconverter.TestVideos;

import probe.MediaProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    private static String text(ConvertActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatTheVideoHolds() {
        // The checks below expect this file to be a 5-second, 320x240, 25 fps h264 video with aac
        // audio.
        File file = TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clips/beach.mp4"), 5, true);
        final ConvertActivity activity = TestVideos.openDetails(file);

        // The name has a leading space, and the path field holds only the parent folder.
        assertEquals(" beach.mp4", text(activity, R.id.file_name));
        assertEquals(file.getParent(), text(activity, R.id.file_path));
        // Only the KB unit is checked, so the exact size can vary; the text itself serves as the
        // failure message.
        assertTrue(text(activity, R.id.file_size), text(activity, R.id.file_size).endsWith(" KB"));
        assertEquals("00:00:05.00", text(activity, R.id.duration));
        assertEquals("320x240", text(activity, R.id.frame_size));
        assertEquals("25", text(activity, R.id.frame_rate));
        assertEquals("0° CW", text(activity, R.id.rotation));
        assertEquals("h264", text(activity, R.id.video_codec));
        assertEquals("aac", text(activity, R.id.audio_codec));
        assertTrue(text(activity, R.id.video_bitrate).endsWith(" kb/s"));
        assertTrue(text(activity, R.id.audio_bitrate).endsWith(" kb/s"));
        // An mp4 input preselects the mp4 output choice, and the toolbar title is the file name
        // without its extension.
        assertEquals(R.id.mp4_codec, ((RadioGroup) activity.findViewById(R.id.codecs_group)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_btn).getVisibility());
        assertEquals("beach", activity.mCollapsingToolbar.getTitle().toString());

        final ImageView thumb = activity.findViewById(R.id.video_thumb);
        // The thumbnail is set later than the text fields, so the test polls until a bitmap
        // drawable replaces whatever the view held before.
        TestVideos.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return thumb.getDrawable() instanceof BitmapDrawable;
            }
        });
        // the header shows a frame of the video
        assertTrue(((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void showsRotatedVideoWithoutAudioUpright() {
        // For a video turned 90° clockwise, the frame size is given as shown upright, with width
        // and height swapped from 320x240; with no audio stream, the audio codec field is left
        // empty.
        File file = TestVideos.rotatedVideo(new File(Environment.getExternalStorageDirectory(), "clips/turned.mp4"));
        ConvertActivity activity = TestVideos.openDetails(file);

        assertEquals("240x320", text(activity, R.id.frame_size));
        assertEquals("90° CW", text(activity, R.id.rotation));
        assertEquals("", text(activity, R.id.audio_codec));
    }

    @Test
    public void unreadableFileShowsErrorThatFinishesTheScreen() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "notes.mp4");
        Files.write(file.toPath(), "just some text".getBytes());
        ConvertActivity activity = TestVideos.launchDetails(Uri.fromFile(file));
        TestVideos.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.read_file_failed),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open while the dialog shows; only the positive button, with the looper
        // idled afterwards, finishes it.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoWithoutAFilePathShowsTheError() {
        // another app's content Uri, with no file path behind it
        ConvertActivity activity = TestVideos.launchDetails(Uri.parse("content://other.app.files/clip.mp4"));
        // A content Uri that maps to no file gives the same error as an unreadable file.
        TestVideos.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.read_file_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void remoteConvertWithoutDataFinishes() {
        // With no data in the intent, the screen finishes at once because there is nothing to
        // probe.
        assertTrue(TestVideos.launchDetails(null).isFinishing());
    }

    @Test
    public void thumbnailIsScaledToTheGivenSize() {
        File file = TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 2, false);
        // The last two arguments give the bitmap's width and height, which must come back exactly.
        Bitmap bitmap = MediaProbe.getThumbnail(RuntimeEnvironment.getApplication(), file.getPath(), 2000, 160, 90);
        assertEquals(160, bitmap.getWidth());
        assertEquals(90, bitmap.getHeight());
    }

    @Test
    public void menuPlayShowsOnlyCollapsedAndPolicyOpensItsPage() {
        File file = TestVideos.video(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 1, false);
        ConvertActivity activity = TestVideos.openDetails(file);
        // The play item starts hidden while the app bar is expanded.
        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        assertFalse(menu.findItem(R.id.play).isVisible());

        // Collapsing without animation, followed by a layout pass and an idle, lets the collapse
        // take effect before the play item is checked again.
        activity.mAppBarLayout.setExpanded(false, false);
        activity.mAppBarLayout.layout(0, 0, 320, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findItem(R.id.play).isVisible());

        // The policy item is handled, returning true, and opens its page with an ACTION_VIEW
        // intent.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.policy)));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.videoapp.example/privacy-policy", page.getDataString());
    }
}
