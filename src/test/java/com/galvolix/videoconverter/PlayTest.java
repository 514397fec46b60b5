/*
 * These tests check every way the app opens its output for viewing. The Play button and menu item
 * on the details screen, and the Play button on the conversion success screen, must lead to the
 * video player, the music dialog, or a chooser, depending on the kind of file. successScreen runs
 * a real ffmpeg command through ConverterActivity and the ConvertService it starts, and waits both
 * for the success view and for the service to stop itself. The player helper builds
 * VideoPlayerActivity from the intent that was started and checks its title. The shadow VideoView
 * and MediaPlayer then expose the playback state.
 */
package com.galvolix.videoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;


import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.videoconverter.activity.ConvertActivity;
import com.galvolix.videoconverter.activity.MainActivity;
import com.galvolix.videoplayer.player.VideoPlayerActivity;

import media.MediaFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * A path in shared storage, which each test has afresh.
     */
    private static String out(String name) {
        // Each test has its own storage, so the same name can be reused across tests without
        // clashing.
        return Environment.getExternalStorageDirectory() + "/out/" + name;
    }

    /**
     * Builds the player screen from the started intent and checks the title it shows.
     */
    private static ActivityController<VideoPlayerActivity> player(Intent started, String title) {
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup();
        assertEquals(title, ((TextView) player.get().findViewById(R.id.vp_title)).getText().toString());
        return player;
    }

    private static ShadowVideoView video(ActivityController<VideoPlayerActivity> player) {
        return shadowOf((VideoView) player.get().findViewById(R.id.vp_video));
    }

    /**
     * Runs the ffmpeg command through ConverterActivity and ConvertService and waits for the
     * success screen and the end of the run.
     */
    private static ConverterActivity successScreen(String out, String... args) {
        Application app = RuntimeEnvironment.getApplication();
        FfmpegCommand command = new FfmpegCommand.Builder().addArgs(args).setOutput(out).build();
        // The expected duration is 1000 ms, matching the "-t 1" in every test's command. The title
        // is "test", and the last two arguments are null.
        Intent intent = ConverterActivity.createIntent(app, MainActivity.class, command, out, 1000, "test",
                R.drawable.video_converter_nitification, null, null);
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
        // ConverterActivity started the service; that started intent is picked up and delivered to
        // a service built here.
        ConvertService service = Robolectric.buildService(ConvertService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The test waits for both the success options and the service stopping itself, so the run
        // is fully over before the test uses its output.
        TestVideos.waitFor(() -> activity.findViewById(R.id.success_options).getVisibility() == View.VISIBLE
                && shadowOf(service).isStoppedBySelf());
        // The activity is registered as a static listener; it is removed here so later tests do
        // not call it.
        ConvertService.unregisterListener(activity);
        return activity;
    }

    @Test
    public void detailsPlayButtonAndMenuItemOpenThePlayer() {
        File file = TestVideos.video(new File(out("beach.mp4")), 1, false);
        ConvertActivity details = TestVideos.openDetails(file);

        details.findViewById(R.id.play_btn).performClick();
        // The title is the file name without its extension: "beach.mp4" is shown as "beach".
        ActivityController<VideoPlayerActivity> player = player(shadowOf(details).getNextStartedActivity(), "beach");
        ShadowVideoView video = video(player);
        assertEquals(file.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // leaving the screen stops playback
        player.pause().stop();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());

        // the collapsed toolbar's play item, after the buttons' 200 ms debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(details).clickMenuItem(R.id.play);
        assertEquals(file.getPath(), video(player(shadowOf(details).getNextStartedActivity(), "beach")).getVideoPath());
        // the debounce flag is static: leave clicks enabled for later tests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void successPlayOpensVideoInThePlayer() {
        String out = out("clip.mp4");
        ConverterActivity activity = successScreen(out, "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1");
        activity.findViewById(R.id.btn_play).performClick();
        // For a converted output, the player's title is the whole output path.
        assertEquals(out, video(player(shadowOf(activity).getNextStartedActivity(), out)).getVideoPath());
    }

    @Test
    public void successPlayOpensAudioInTheMusicDialog() {
        String out = out("tone.mp3");
        // ShadowMediaPlayer can only prepare a data source it has been given info for: here a 1000
        // ms duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(out), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // Keeps the shadow of the player the dialog creates, so its state can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        ConverterActivity activity = successScreen(out, "-y", "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1");

        activity.findViewById(R.id.btn_play).performClick();
        // Runs the posted work that shows the dialog and starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("tone.mp3", ((TextView) dialog.findViewById(R.id.md_file_name)).getText().toString());
        assertEquals(DataSource.toDataSource(out), created[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, created[0].getState());
        dialog.findViewById(R.id.md_play_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, created[0].getState());
        // closing the dialog releases the player
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState());
    }

    @Test
    public void successPlayOpensOtherFilesThroughAChooser() throws Exception {
        TestVideos.forgetFileProviderRoots();
        String out = out("tags.txt");
        // "-f ffmetadata" writes a text file, which is neither video nor audio, so Play has to
        // offer a chooser.
        ConverterActivity activity = successScreen(out, "-y", "-f", "lavfi", "-i", "sine", "-t", "1", "-f", "ffmetadata");
        activity.findViewById(R.id.btn_play).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent started = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The file is shared through the FileProvider as a content URI under its external root,
        // not as a file path.
        assertEquals("content://com.galvolix.videoconverter.fileprovider/external/out/tags.txt", started.getDataString());
        assertEquals("text/plain", started.getType());
        // Masks out the read-grant flag, so the check holds whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void mediaTypeFollowsTheExtension() {
        // A .jpg path gives media type 1. A path with no extension gives 0 and no MIME type.
        assertEquals(1, MediaFileUtils.getMediaType("/a/photo.jpg"));
        assertEquals(0, MediaFileUtils.getMediaType("/a/notes"));
        assertNull(MediaFileUtils.getMimeType("/a/notes"));
    }
}
