package com.galvolix.videoconverter.activity;

import android.content.DialogInterface;

/**
 * Uses the same check as the dismiss listener, which also runs after this click.
 */
class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable runnable;

    ErrorDialogOkListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (runnable.finishOnDismiss)
            runnable.activity.finish();
    }
}
