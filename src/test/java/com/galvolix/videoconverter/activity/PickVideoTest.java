/*
 * Runs the app's path from a plain launch of ConvertActivity through the media picker to the
 * details screen under Robolectric, with the storage read permission granted or denied. Nothing
 * here starts activities, so each one is built by hand from the intent the previous one started.
 * answer builds the permission screen from its request and feeds it a chosen grant, and giveBack
 * returns that screen's result code and data to the activity that asked. The main looper is idled
 * after steps whose effects, such as dialogs, finishes and filled lists, may come from posted
 * work.
 */
package com.galvolix.videoconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.easypermissionsrequest.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.videoconverter.R;
import com.galvolix.videoconverter.TestVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PickVideoTest {

    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The shadow of this application holds the permission state that the tests switch with
     * denyPermissions and grantPermissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The permission screen that ConvertActivity started, with Android's answer to its request.
     */
    private static PermissionsRequestActivity answer(IntentForResult request, int grant) {
        PermissionsRequestActivity activity = Robolectric.buildActivity(PermissionsRequestActivity.class, request.intent).setup().get();
        // The request code is read back from what the screen asked for during setup, so the answer
        // matches whatever code it chose.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // No system dialog runs under Robolectric, so Android's answer is given by calling the
        // callback directly, with one result for the one permission.
        activity.onRequestPermissionsResult(code, new String[]{READ}, new int[]{grant});
        // Runs posted work so that a dialog or finish caused by the answer is in place when the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Hands from's result code and data to the activity to as the result of request, as Android
     * would when from finishes; the shadow matches the pending request by its intent.
     */
    private static void giveBack(Activity to, IntentForResult request, Activity from) {
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void pickedVideoIsProbedOnceStorageIsGranted() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        TestVideos.video(new File(storage, "Movies/sea.mp4"), 1, false);
        File second = TestVideos.video(new File(storage, "DCIM/Camera/trip.mkv"), 1, false);
        // Not a video, so the count of two below shows that the picker leaves such files out.
        Files.write(new File(storage, "readme.txt").toPath(), "no video".getBytes());

        // the app's plain launch opens the picker and finishes
        ConvertActivity start = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        MediaPickActivity picker = Robolectric.buildActivity(MediaPickActivity.class, pick).setup().get();
        // Idled so that any posted work that fills the list has run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.mp_list);
        assertEquals(2, list.getChildCount());
        assertEquals("sea", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("trip", ((TextView) list.getChildAt(1)).getText().toString());

        // Position 1 is the second row, so trip.mkv is picked.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertTrue(picker.isFinishing());
        // The picker answers by starting ConvertActivity with the picked file as data and
        // ARG_RETURN_DATA set, not by returning a result; that same intent opens the details
        // screen below.
        Intent picked = shadowOf(picker).getNextStartedActivity();
        assertEquals(ConvertActivity.class.getName(), picked.getComponent().getClassName());
        assertTrue(picked.getBooleanExtra("ARG_RETURN_DATA", false));
        assertEquals(Uri.fromFile(second), picked.getData());

        // without the permission the details screen asks for it first, then probes the file
        shadowOf(app).denyPermissions(READ);
        final ConvertActivity details = Robolectric.buildActivity(ConvertActivity.class, picked).setup().get();
        IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(PermissionsRequestActivity.class.getName(), request.intent.getComponent().getClassName());
        // Granted before the answer so that any check of the permission made after it also finds
        // it granted.
        shadowOf(app).grantPermissions(READ);
        PermissionsRequestActivity permission = answer(request, PackageManager.PERMISSION_GRANTED);
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        giveBack(details, request, permission);
        // The name appears only once the file is probed, so the test polls for it instead of
        // reading it at once.
        TestVideos.waitFor(() -> ((TextView) details.findViewById(R.id.file_name)).length() > 0);
        assertEquals(" trip.mkv", ((TextView) details.findViewById(R.id.file_name)).getText().toString());
        assertFalse(details.isFinishing());
    }

    @Test
    public void deniedStorageShowsWhyAndFinishes() {
        // The intent the picker would send; the file need not exist, since with the permission
        // denied the screen finishes without probing it.
        Intent picked = new Intent(app, ConvertActivity.class).putExtra("ARG_RETURN_DATA", true)
                .setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "clip.mp4")));
        shadowOf(app).denyPermissions(READ);
        // Android would ask again: the first message; it won't: the second
        for (boolean askAgain : new boolean[]{true, false}) {
            ConvertActivity details = Robolectric.buildActivity(ConvertActivity.class, picked).setup().get();
            IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
            // Set before answer builds the permission screen, so the denial that screen handles
            // sees this flag.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, askAgain);
            PermissionsRequestActivity permission = answer(request, PackageManager.PERMISSION_DENIED);

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(askAgain ? R.string.read_file_permission_storage_relational : R.string.read_file_permission_storage_perm_deny),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The permission screen stays open until the dialog's positive button is pressed, and
            // then finishes with RESULT_CANCELED.
            assertFalse(permission.isFinishing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(permission.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(permission).getResultCode());

            // ConvertActivity finishes only when the cancelled result comes back, not while the
            // permission screen is open; each pass builds fresh activities, so the latest dialog
            // is always this pass's.
            assertFalse(details.isFinishing());
            giveBack(details, request, permission);
            assertTrue(details.isFinishing());
        }
    }
}
