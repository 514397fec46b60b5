package com.galvolix.videoconverter.activity;

import android.content.DialogInterface;

/**
 * Also fires for dismissals made in onStop and onDestroy, not only by the user.
 */
class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    final ErrorDialogRunnable runnable;

    ErrorDialogDismissListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (runnable.finishOnDismiss)
            runnable.activity.finish();
    }
}
