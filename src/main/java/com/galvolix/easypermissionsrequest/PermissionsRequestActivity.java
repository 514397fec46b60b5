/*
 * Asks for storage read permission as its own screen and reports the outcome to the starting
 * activity. request passes along two messages. onCreate asks Android at once.
 * onRequestPermissionsResult either finishes with RESULT_OK, or shows the message that fits the
 * denial and finishes with RESULT_CANCELED once that message closes. hasPermissions lets callers
 * skip the screen when everything is already granted.
 */
package com.galvolix.easypermissionsrequest;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

/**
 * Asks Android for the storage read permission. Granted gives RESULT_OK; denied shows
 * messages[0] when Android would still ask again, messages[1] when it won't, and closing that
 * message gives RESULT_CANCELED.
 */
public class PermissionsRequestActivity extends BaseActivity {

    private static final String ARG_MESSAGES = "ARG_MESSAGES";
    /**
     * Private code for the system request, separate from the caller's requestCode, which only the
     * caller's onActivityResult sees.
     */
    private static final int REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Returns true only when every entry of PERMISSIONS is granted; one missing permission gives
     * false.
     */
    public static boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * messages must hold at least two entries, because a denial reads index 0 or index 1.
     */
    public static void request(Activity activity, String[] messages, int requestCode) {
        Intent intent = new Intent(activity, PermissionsRequestActivity.class);
        intent.putExtra(ARG_MESSAGES, messages);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE)
            return;

        // An empty result array, as when the request is interrupted, counts as a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                granted = false;
        }

        if (granted) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        String[] messages = getIntent().getStringArrayExtra(ARG_MESSAGES);
        // This is true after a plain denial and false once the user has chosen not to be asked
        // again, which picks messages[1].
        boolean askAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0]);
        showMessage(messages[askAgain ? 0 : 1]);
    }

    private void showMessage(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Dismissal covers OK, back and a tap outside the dialog, so every way of closing it ends
        // the screen as cancelled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        dialog.show();
    }
}
