/*
 * Hosts the progress screen for an FFmpeg conversion that runs in ConvertService, and lets the
 * user act on the output once it finishes. On creation, handleIntent does one of two things: it
 * starts the service with this activity's intent extras, or, if a conversion is already running,
 * it attaches to that one. The service then reports back through the ConvertListener callbacks.
 * Those callbacks move to the UI thread and switch the screen between its progress, failure and
 * success panels. Banner and interstitial ads use ad unit ids carried in the launch intent or in
 * the service's start intent. Every exit path goes through returnToParent, which finishes the
 * activity.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.log.Logger;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.fmpegmediaconverter.utils.AdUtils;
import com.galvolix.fmpegmediaconverter.util.FileUtils;
import com.galvolix.musicplayerdialog.MusicDialog;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import media.MediaFileUtils;

import java.util.Locale;

import base.BaseActivity;

public class ConverterActivity extends BaseActivity
        implements View.OnClickListener, ConvertService.ConvertListener {

    /**
     * The progress widgets below are reset by resetViews and updated by updateProgress; the panels
     * are swapped by showConversionStatus.
     */
    private ProgressBar progressBar;
    private TextView currentFileText;
    private TextView timeConverted;
    private Button cancelButton;
    private Button closeButton;
    private Button shareButton;
    private Button runInBackgroundButton;

    private Button playButton;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private TextView titleText;
    private LinearLayout progressContent;
    private LinearLayout convertOptions;
    private LinearLayout successOptions;


    /**
     * Output path reported by onSuccess; it stays null until a conversion succeeds, and the play
     * and share buttons use it.
     */
    private String filePath;
    /**
     * Tracks whether FLAG_KEEP_SCREEN_ON is currently set, so the flag is added or cleared only
     * when its state actually changes.
     */
    private boolean windowKeptOn;

    private boolean isInitialized = false;

    /**
     * Holds the dialog last built by showDialog, so a new dialog dismisses it before replacing it.
     */
    private AlertDialog dialog;

    /**
     * Set in onStop and cleared in onStart; showInterstitial checks it so no ad is shown while the
     * activity is not visible.
     */
    private boolean isStopped = false;
    private Intent homeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmc_activity_converter);

        // Locate the views.
        progressBar = findViewById(R.id.progress_bar);
        currentFileText = findViewById(R.id.tv_convert_current);
        timeConverted = findViewById(R.id.time_converted);
        titleText = findViewById(R.id.process_title);

        progressContent = findViewById(R.id.progress_content);

        cancelButton = findViewById(R.id.btn_cancel);
        runInBackgroundButton = findViewById(R.id.btn_run_in_background);
        closeButton = findViewById(R.id.btn_close);
        playButton = findViewById(R.id.btn_play);
        shareButton = findViewById(R.id.btn_share);

        convertOptions = findViewById(R.id.convert_options);
        successOptions = findViewById(R.id.success_options);

        // Listen to button clicks.
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        runInBackgroundButton.setOnClickListener(this);

        // Handle intent
        handleIntent(getIntent());
    }

    /**
     * Only the first grant result is checked: if it is granted, the current intent is handled
     * again; otherwise the screen is closed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleIntent(getIntent());
        } else {
            returnToParent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        // Detaches this activity as a listener so the service stops calling back into a destroyed
        // activity.
        unbindConversionService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; the new intent is not handled here, so a later
        // handleIntent call would read it through getIntent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // The screen stays on only while the activity is in the foreground; onPause undoes this.
        keepScreenOn();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        allowScreenOff();
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    private void hideBanner() {
        AdUtils.loadBanner(bannerAd, null);
    }

    private void keepScreenOn() {
        if (!windowKeptOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            windowKeptOn = true;
        }
    }

    private void allowScreenOff() {
        if (windowKeptOn) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            windowKeptOn = false;
        }
    }

    @Override
    public void onBackPressed() {
        returnToParent();
    }

    /**
     * Play is tested on its own, before the if/else chain that handles share, close, cancel and
     * run-in-background.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_play) {
            playOutput();
        }
        if (id == R.id.btn_share) {
            shareOutput();
        } else if (id == R.id.btn_close) {
            returnToParent();
        } else if (id == R.id.btn_cancel) {
            // Cancel is disabled at once so repeated taps send no further stop requests; the
            // CANCEL status that follows closes the screen.
            cancelButton.setEnabled(false);
            ContextCompat.startForegroundService(this, ConvertService.createStopIntent(this));
        } else if (id == R.id.btn_run_in_background) {
            runInBackground();
        }
    }

    /**
     * Sends the user to the home screen while the conversion keeps running in the service.
     */
    private void runInBackground() {
        createHomeIntent();
        startActivity(homeIntent);
    }

    @Override
    public void onStarted(String title) {
        titleText.setText(title);
    }

    @Override
    public void onSuccess(String outputPath) {
        filePath = outputPath;
        showConversionStatus(ConvertService.ConvertStatus.SUCCESS);
    }

    @Override
    public void onStatusChanged(final ConvertService.ConvertStatus status) {
        showConversionStatus(status);
    }

    @Override
    public void onProgress(final String timeText, final int percent, final long durationInMs) {
        updateProgress(timeText, percent, durationInMs);
    }

    /**
     * Runs when the activity is created and again after a permission grant. The views are reset
     * first so no state from an earlier run stays on screen.
     */
    private void handleIntent(Intent intent) {
        resetViews();
        if (intent == null) {
            // A null intent is replaced by an empty one so the extra lookups below do not have to
            // check for null.
            intent = new Intent();
        }
        if (!ConvertService.isRunning()) {
            // Initialize from intent.
            setIntent(intent);
            // Start conversion service if not relaunch.
            FfmpegCommand command = intent.getParcelableExtra("ARG_COMMAND");
            // A relaunch from recents would carry the old command, so it is treated as invalid,
            // just like a missing command, and no second conversion starts.
            if (command == null || isRelaunch()) {
                // The toast is skipped when this activity is the task root, because returnToParent
                // then opens the parent activity or relaunches the app instead.
                if (!isTaskRoot()) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.fmc_invalid_command), Toast.LENGTH_LONG).show();
                }
                returnToParent();
            } else {
                loadBannerAd(intent);
                loadInterstitial(intent, null);
                startConversionService();
            }
        } else {
            // A conversion is already running, so the activity only attaches as a listener; the
            // title and ad ids come from the service's start intent, not from this intent.
            bindConversionService();
            Intent serviceIntent = ConvertService.getStartIntent();
            if (serviceIntent != null) {
                titleText.setText(serviceIntent.getStringExtra("ARG_PROCESS_TITLE"));
            } else {
                titleText.setText(getString(R.string.fmc_converting));
            }
            // Unless the activity was opened from the notification, a toast tells the user that
            // only one file is processed at a time.
            if (!intent.getBooleanExtra("fromNotification", false)) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.fmc_process_one_file), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            loadBannerAd(ConvertService.getStartIntent());
            loadInterstitial(ConvertService.getStartIntent(), null);
        }
    }

    /**
     * FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set when the user reopens the task from the recent
     * apps list.
     */
    private boolean isRelaunch() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    /**
     * The listener is registered before the service starts, so early callbacks such as onStarted
     * reach this activity. All launch extras are forwarded to the service.
     */
    private void startConversionService() {
        bindConversionService();
        ContextCompat.startForegroundService(this, ConvertService.createStartIntent(this, getIntent().getExtras()));
    }

    private void bindConversionService() {
        ConvertService.registerListener(this);
        // Cancel is enabled only once a listener is attached; updateProgress later disables it
        // when progress reaches 100.
        cancelButton.setEnabled(true);
    }

    private void unbindConversionService() {
        ConvertService.unregisterListener(this);
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
        }
    }

    /**
     * Service callbacks may arrive off the main thread, so all view changes are posted to the UI
     * thread.
     */
    private void showConversionStatus(final ConvertService.ConvertStatus status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both failure states show the same panel: only the close button is visible. The
                // out-of-space case also opens a dialog explaining the cause.
                if (status == ConvertService.ConvertStatus.FAIL ||
                        status == ConvertService.ConvertStatus.NO_LEFT_SPACE_ERROR) {
                    titleText.setText(getString(R.string.fmc_convert_process_failed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    successOptions.setVisibility(View.GONE);
                    if (status == ConvertService.ConvertStatus.NO_LEFT_SPACE_ERROR) {
                        showDialog(ConverterActivity.this, R.string.fmc_no_left_space_title,
                                R.string.fmc_no_left_space_error_msg, android.R.string.ok,
                                null, 0, null, null);
                    }
                } else if (status == ConvertService.ConvertStatus.SUCCESS) {
                    // If this intent carries no interstitial id, for example when the activity was
                    // opened from the notification, the service's start intent is used for the id
                    // instead.
                    Intent loadIntent = getIntent().getStringExtra("ARG_INTERSTITIAL_ID") != null
                            ? getIntent() : ConvertService.getStartIntent();
                    // There are three cases: an ad that is already loaded is shown now; an ad
                    // still loading gets a listener that shows it when it arrives; otherwise a new
                    // load starts with that same listener.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        showInterstitial();
                    } else if (interstitialAd != null && interstitialAd.isLoading()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitial();
                            }
                        });
                    } else {
                        loadInterstitial(loadIntent, new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitial();
                            }
                        });

                    }
                    titleText.setText(getString(R.string.fmc_convert_process_completed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    successOptions.setVisibility(View.VISIBLE);
                } else if (status == ConvertService.ConvertStatus.CANCEL) {
                    returnToParent();
                }
            }
        });
    }

    /**
     * A negative percent is ignored, so the last progress shown stays on screen. For example,
     * percent 42 shows "42%" and leaves cancel enabled, while percent 100 disables cancel because
     * the conversion is about to finish.
     */
    private void updateProgress(final String timeText, final int percent, final long durationInMs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (percent >= 0) {
                    progressBar.setProgress(percent);
                    currentFileText.setText(String.format(Locale.ENGLISH, "%d%%", percent));
                    cancelButton.setEnabled(percent < 100);
                    // The elapsed time text from the service is shown next to the total duration,
                    // formatted from milliseconds with the pattern HH:mm:ss.SS.
                    timeConverted.setText(String.format(Locale.ENGLISH, "%s / %s",
                            timeText, FileUtils.formatTime("HH:mm:ss.SS", durationInMs)));
                }
            }
        });
    }

    /**
     * The output is routed by the media type detected from its path.
     */
    private void playOutput() {
        String mimeType = MediaFileUtils.getMimeType(filePath);
        Logger.debug("MimeType", mimeType);
        // A video opens VideoPlayer, audio opens MusicDialog, and any other file goes to the
        // system open intent in a chooser.
        switch (MediaFileUtils.getMediaType(filePath)) {
            case MediaFileUtils.TYPE_VIDEO:
                VideoPlayer.play(this, filePath, filePath);
                break;
            case MediaFileUtils.TYPE_AUDIO:
                MusicDialog.show(this, filePath);
                break;
            default:
                startActivity(Intent.createChooser(FileUtils.createOpenIntent(this, filePath), getString(R.string.fmc_open_using)));
                break;
        }
    }

    /**
     * If no share intent can be built, or no installed app can handle it, a centered toast is
     * shown instead of the chooser.
     */
    private void shareOutput() {
        Intent shareIntent = FileUtils.getShareIntent(this, filePath);
        if (shareIntent != null && shareIntent.resolveActivity(getPackageManager()) != null)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.fmc_share_using)));
        else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.fmc_unable_share), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Ad loading is skipped when no active network is connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    protected void onStart() {
        super.onStart();
        isStopped = false;

    }

    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * Does nothing when the message resource is 0 or the activity is finishing. A title or button
     * whose resource is 0 is left out, so passing 0 for the negative button gives a dialog with a
     * single button.
     */
    public void showDialog(Activity activity, int title, int message, int positiveButton,
                           DialogInterface.OnClickListener positiveButtonClickListener,
                           int negativeButton, DialogInterface.OnClickListener negativeButtonClickListener,
                           DialogInterface.OnDismissListener onDismissListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (message != 0) {
            if (dialog != null) {
                dialog.dismiss();
            }
            AlertDialog.Builder b = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth).setMessage(message);
            if (title != 0) {
                b.setTitle(title);
            }
            if (positiveButton != 0) {
                b.setPositiveButton(positiveButton, positiveButtonClickListener);
            }
            if (negativeButton != 0) {
                b.setNegativeButton(negativeButton, negativeButtonClickListener);
            }
            this.dialog = b.create();
            this.dialog.setOnDismissListener(onDismissListener);
            // The activity can start finishing while the dialog is being built, so this is checked
            // again before the dialog is shown.
            if (!this.isFinishing())
                dialog.show();
        }
    }

    /**
     * The run-in-background button is shown only if some activity can handle the home intent.
     */
    private void resetViews() {
        createHomeIntent();
        if (homeIntent.resolveActivity(getPackageManager()) != null) {
            runInBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            runInBackgroundButton.setVisibility(View.GONE);
        }
        titleText.setText("");
        progressContent.setVisibility(View.VISIBLE);
        convertOptions.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        successOptions.setVisibility(View.GONE);
        cancelButton.setEnabled(false);
        progressBar.setProgress(0);
        currentFileText.setText(String.format(Locale.ENGLISH, "%d%%", 0));
        timeConverted.setText(String.format(Locale.ENGLISH, "%s / %s", "---", "---"));
    }

    /**
     * Builds a fresh launcher-home intent each time. NEW_TASK is required because the home screen
     * runs in its own task.
     */
    private void createHomeIntent() {
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    }

    /**
     * Same as createIntentWithOptions with the end beep turned on.
     */
    public static Intent createIntent(Context context, Class<?> parentActivityClass,
                                      FfmpegCommand command, String outputPath, long destDuration,
                                      String processTitle, int notifIconId, String bannerId,
                                      String interstitialId) {
        return createIntentWithOptions(context, parentActivityClass, command,
                outputPath, destDuration, processTitle, notifIconId, true, bannerId, interstitialId);
    }

    /**
     * Packs every setting into extras. The extras are read back in this activity and forwarded
     * unchanged to ConvertService, so the keys must match on both sides.
     */
    public static Intent createIntentWithOptions(Context context, Class<?> parentActivityClass,
                                                 FfmpegCommand command, String outputPath, long destDuration,
                                                 String processTitle, int notifIconId, boolean playEndBeep,
                                                 String bannerId, String interstitialId) {
        Intent intent = new Intent(context, ConverterActivity.class);
        intent.putExtra("ARG_COMMAND", command);
        intent.putExtra("ARG_OUT_PATH", outputPath);
        intent.putExtra("ARG_OUT_DURATION", destDuration);
        intent.putExtra("ARG_PARENT_CLASS", parentActivityClass);
        intent.putExtra("ARG_PROCESS_TITLE", processTitle);
        intent.putExtra("ARG_NOTIF_ICON_ID", notifIconId);
        intent.putExtra("ARG_PLAY_END_BEEP", playEndBeep);
        intent.putExtra("ARG_BANNER_ID", bannerId);
        intent.putExtra("ARG_INTERSTITIAL_ID", interstitialId);
        return intent;
    }

    /**
     * No banner is created when the intent is null, the banner id is empty, or the device is
     * offline. Otherwise a medium rectangle AdView replaces any view already in the wrapper frame,
     * centered inside it.
     */
    private void loadBannerAd(Intent intent) {
        if (intent == null) {
            return;
        }

        String bannerId = intent.getStringExtra("ARG_BANNER_ID");
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }

        if (isOnline()) {
            // Load banner for Google Ad Mob.
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);

            bannerAd.setAdUnitId(bannerId);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            FrameLayout bannerWrapper = findViewById(R.id.native_parent);
            bannerWrapper.removeAllViews();

            bannerWrapper.addView(bannerAd, layoutParams);
            hideBanner();
        }
    }


    /**
     * Returns without loading while an ad is already loading or loaded. Because of this guard, a
     * second call such as the one on SUCCESS does not replace an ad that is still pending.
     */
    private void loadInterstitial(Intent intent, AdListener adListener) {
        if (intent == null) {
            return;
        }
        String interstitialId = intent.getStringExtra("ARG_INTERSTITIAL_ID");

        if (TextUtils.isEmpty(interstitialId)) {
            return;
        }
        if (isOnline()) {
            if (interstitialAd != null && (interstitialAd.isLoading() || interstitialAd.isLoaded())//for duplicate
            ) {
                return;
            }
            // Load interstitial for Google Ad Mob.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitialId);
            // The default listener clears the field when a load fails, so the success path in
            // showConversionStatus can start a new load instead of waiting forever on a failed ad.
            interstitialAd.setAdListener(adListener != null ? adListener : new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    interstitialAd = null;
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial() {
        // isLoaded is checked again because a listener can call this after the ad state has
        // changed.
        if (interstitialAd != null && interstitialAd.isLoaded() && !isStopped) {
            interstitialAd.show();
        }
    }

    /**
     * Relaunches the app's launcher activity with CLEAR_TOP. Nothing happens if the package has no
     * launch intent that resolves to an activity.
     */
    private void restartApp() {
        Intent mStartActivity = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        if (mStartActivity != null && mStartActivity.resolveActivity(getPackageManager()) != null) {
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }

    /**
     * The parent class comes from the service's start intent. It is null when no conversion has
     * been started, and in that case the app is relaunched.
     */
    public void returnToParent() {
        Intent intent = ConvertService.getStartIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> parentActivityClass = intent != null
                ? (Class<? extends Activity>) intent.getSerializableExtra("ARG_PARENT_CLASS")
                : null;
        // A parent is opened only when this activity is the task root, since otherwise finishing
        // returns to the activity below it. The activity finishes in every case.
        if (isTaskRoot()) {
            if (parentActivityClass != null)
                try {
                    Intent newIntent = new Intent(this, parentActivityClass);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    restartApp();
                }
            else restartApp();
        }
        finish();
    }
}
