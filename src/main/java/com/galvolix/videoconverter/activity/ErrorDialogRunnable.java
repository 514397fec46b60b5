package com.galvolix.videoconverter.activity;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.videoconverter.R;

/**
 * Keeps a single error dialog in activity.dialog by dismissing any previous one first. Showing is
 * skipped once the activity is finishing.
 */
class ErrorDialogRunnable implements Runnable {

    final String message;
    final boolean finishOnDismiss;
    final ConvertActivity activity;

    ErrorDialogRunnable(ConvertActivity activity, String message, boolean finishOnDismiss) {
      this.activity=activity;
        this.message = message;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void run() {
        if (activity.dialog != null)
            activity.dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.customAlert);
        builder.setMessage(message).setPositiveButton(activity.getString(R.string.ok), new ErrorDialogOkListener(this)).setCancelable(true);
        activity.dialog = builder.create();

        activity.dialog.setOnDismissListener(new ErrorDialogDismissListener(this));
        if (!activity.isFinishing())
            activity.dialog.show();
    }
}
