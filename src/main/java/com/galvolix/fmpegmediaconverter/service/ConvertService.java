/*
 * Runs one ffmpeg command at a time as an Android service and reports its progress and result. A
 * START intent carries the command and its options; handleIntent stores them and startProcessing
 * launches a worker thread, blocking until the ffmpeg process has started or failed. Output lines
 * from ffmpegCallback are scanned for "time=" values, turned into a percentage, and pushed both to
 * a foreground notification and to the static listener list. An exit code, a STOP intent or a
 * startup failure leads to finishProcessing or stopProcessing, which delete or keep the output
 * file, show a result notification, release the wake lock and stop the service. The static idle
 * flag is shared by all of these paths and by isRunning, and stopRequested decides which of the
 * two finishing paths does the cleanup.
 */
package com.galvolix.fmpegmediaconverter.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCallback;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegRunner;
import com.galvolix.fmpegmediaconverter.log.Logger;
import com.galvolix.fmpegmediaconverter.util.FileUtils;
import com.galvolix.fmpegmediaconverter.util.NotificationController;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvertService extends Service {
	
	// ---------------------------------------------------------------------------------------------
	public enum ConvertStatus { SUCCESS, FAIL, NO_LEFT_SPACE_ERROR, CANCEL, PROCESSING }
	// ---------------------------------------------------------------------------------------------
	public interface ConvertListener {
		/**
		 * Receives the displayed time text, the percentage truncated to an int in 0..100, and the
		 * expected duration; sent at most about once a second, except that 100 percent is always
		 * sent.
		 */
		void onProgress(String timeText, int percent, long durationMs);
		/**
		 * Called only when ffmpeg exits with code zero, with the output path from ARG_OUT_PATH.
		 */
		void onSuccess(String outPath);
		/**
		 * In the shown calls this receives only FAIL, NO_LEFT_SPACE_ERROR or CANCEL; success goes
		 * through onSuccess and progress through onProgress.
		 */
		void onStatusChanged(ConvertStatus status);
		/**
		 * Sent to every listener after the START extras are read and before the worker thread
		 * launches ffmpeg.
		 */
		void onStarted(String title);
	}
	// ---------------------------------------------------------------------------------------------
	public class LocalBinder extends Binder {
	}
	// ---------------------------------------------------------------------------------------------
	private static boolean idle = true;
	/**
	 * The last START intent that was accepted; it stays set after the service stops, and
	 * showResultNotification reads the parent class back from it when parentClass is null.
	 */
	private static Intent startIntent;
	// ==============================================================================================
	// PRIVATE VARIABLES
	// ==============================================================================================
	private boolean foregroundActive;
	/**
	 * -1 never equals a real percentage, so the first progress update of a run always redraws the
	 * notification.
	 */
	private int lastProgress = -1;
	/**
	 * Compared with each new time text so that repeated identical "time=" values are dropped;
	 * cleared on every START.
	 */
	private String lastTimeText = "";
	/**
	 * -1 lets the first progress line of a process pass the one-second throttle in
	 * parseProgressLine.
	 */
	private long lastUpdateMs = -1;
	private String processTitle;

	/**
	 * Defaults to true when the START intent has no ARG_PLAY_END_BEEP extra.
	 */
	private boolean playEndBeep;
	/**
	 * Its parent directory is created before the run; the file is deleted on failure or cancel and
	 * passed to FileUtils.scanFile on success.
	 */
	private String outPath;
	/**
	 * Denominator of the percentage; defaults to 1 when ARG_OUT_DURATION is absent.
	 */
	private long durationMs;
	private Class<?> parentClass;
	/**
	 * Partial wake lock that keeps the CPU running while ffmpeg works with the screen off.
	 */
	private PowerManager.WakeLock wakeLock; 
	private NotificationCompat.Builder notificationBuilder;

	private FfmpegCommand command;
	/**
	 * Obtained lazily on the worker thread and kept for later runs of this service instance.
	 */
	private FfmpegRunner ffmpegRunner;
	private final IBinder binder = new LocalBinder();
	private FfmpegCallback ffmpegCallback;
	/**
	 * Set by any output line containing the no-space message and reset on each START; it turns a
	 * failure into NO_LEFT_SPACE_ERROR.
	 */
	private boolean noSpaceError = false;
	/**
	 * Resource id found by name at runtime; 0 when no such mipmap exists, which handleIntent
	 * retries.
	 */
	private int smallIconRes;
	private NotificationController notificationController;
	private Thread workerThread;
	/**
	 * Set from onProcessStarted; destroyed on failure or STOP.
	 */
	private Process ffmpegProcess;
	/**
	 * Once set, finishProcessing returns at each of its checks, so only stopProcessing reports the
	 * cancel.
	 */
	private boolean stopRequested;
	/**
	 * Monitor for the start handshake: startProcessing waits on it and the worker or
	 * onProcessStarted notifies it.
	 */
	private final Object lock = new Object();
	/**
	 * True from startProcessing until the process starts or startup fails; the wait loop spins on
	 * it.
	 */
	private boolean starting = false;

	private Runnable keepAliveRunnable;
	/**
	 * One RemoteViews shared by the placeholder, progress and result notifications, so each one
	 * sets the visibility of both content groups.
	 */
	private RemoteViews notificationViews;
	/**
	 * Bound to the main looper so keepAliveRunnable runs there whichever thread posts or removes
	 * it.
	 */
	private Handler handler;

	private NotificationManager notificationManager;
	// ---------------------------------------------------------------------------------------------
	private static final String noSpaceMessage = "No space left on device".toLowerCase();
	
	// Copy on write, so the main thread can register and unregister while the worker reports.
	private static List<ConvertListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Small icon for the progress and result notifications, taken from ARG_NOTIF_ICON_ID with 0 as
	 * default; the placeholder uses smallIconRes instead.
	 */
	private int notifIconId;

	public ConvertService() {

		// Receives the runner's events: the started process, each output line and the exit code.
		ffmpegCallback = new FfmpegCallback() {
			@Override
			public void onProcessStarted(Process p) {
				// Resets the throttle so the first progress line of the new process is shown at
				// once.
				lastUpdateMs = -1;
				// starting must be false before notifyAll, or the wait loop in startProcessing
				// would go back to waiting.
				ConvertService.this.ffmpegProcess = p; starting = false;
				try {
					synchronized (lock) { lock.notifyAll(); }
				} catch (IllegalMonitorStateException ignored) { }
			}
			@Override
			public void onExitCode(int code) {
				// Any nonzero exit code counts as failure.
				finishProcessing(code != 0);
			}
			@Override
			public void onOutputLine(String line) {
				// Lines that are empty or only whitespace are neither logged nor parsed.
				if (TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim())) {
					return;
				}
				Logger.log("Shell::", line);
				
				// Both sides are lower-cased, so the match ignores case.
				if (line.toLowerCase().contains(noSpaceMessage)) {
					noSpaceError = true;
				}
				// Every non-blank line goes to the parser, which itself ignores lines not starting
				// with "frame=" or "size=".
				parseProgressLine(line);
			}
		};
		// Posted 4 seconds after onCreate on Android O and later; it shows the placeholder
		// foreground notification if nothing has gone foreground yet, and every stopping path
		// removes it.
		keepAliveRunnable = new Runnable() {
			@Override public void run() {
				if (!foregroundActive) {
					showForegroundNotification();
				}
			}
		};
		handler = new Handler(Looper.getMainLooper());
	}

	// ---------------------------------------------------------------------------------------------
	private NotificationManager getNotificationManager() {
		// Fetched once and cached; createNotificationChannel relies on this having filled the
		// field.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	// ---------------------------------------------------------------------------------------------
	private void acquireWakeLock() {
		// A held lock is reused, so repeated starts do not stack acquisitions.
		if( wakeLock != null && wakeLock.isHeld() ) {
			return;
		}
		PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if( pManager == null ) {
			return;
		}
		wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock: ConvertService");
		// Acquired without a timeout; it is held until releaseWakeLock runs on finish, cancel or a
		// failed start.
		wakeLock.acquire();
	}

	// ---------------------------------------------------------------------------------------------
	private void ensureNotificationController() {
		if( notificationController == null ) {
			notificationController = new NotificationController(this);
		}
	}

	/**
	 * Called only from handleIntent for an accepted START, so on the thread that runs
	 * onStartCommand, which it blocks until the worker signals.
	 */
	private void startProcessing() {
		acquireWakeLock();
		// The output directory must exist before ffmpeg tries to write to it.
		ensureOutputDirectory();

		// Reset before the worker starts, so an earlier stop request does not block this run's
		// finish, and a run that ends at once leaves the service idle.
		idle = false;
		stopRequested = false;
		this.starting = true;
		workerThread = new Thread(processRunnable);
		workerThread.start();

		// Wait until the worker thread has started the process or given up
		synchronized (lock) {
			// Loops to survive spurious wakeups. starting is cleared either by onProcessStarted or
			// by the failure to obtain the runner or to run it.
			while (starting) {
				try {
					// wait releases the monitor, which lets the worker or onProcessStarted enter
					// synchronized(lock) and notify.
					lock.wait();
				} catch (InterruptedException ignored) { }
			}
		}
	}

	/**
	 * Body of the worker thread: it obtains the runner and executes the command, and on any
	 * Throwable it wakes startProcessing and reports failure.
	 */
	Runnable processRunnable = new Runnable() {
		@Override
		public void run() {
			// The runner is created once per service instance and reused for later runs.
			if( ffmpegRunner == null ) {
				try {
					ffmpegRunner = FfmpegRunner.getInstance(ConvertService.this);
				} catch( Throwable error ) {
					// Clears the flag before notifying so startProcessing can return, then ends
					// the run as a failure.
					starting = false;
					try {
						synchronized (lock) {
							lock.notifyAll();
						}
					} catch( IllegalMonitorStateException ignored ) {
					}
					finishProcessing(true);
					return;
				}
			}
			try {
				// The exit code comes back through ffmpegCallback.onExitCode, which calls
				// finishProcessing.
				ffmpegRunner.execute(command, ffmpegCallback);
			} catch( Throwable error ) {
				// The process may never have started, so startProcessing is woken here too.
				starting = false;
				synchronized (lock) { lock.notifyAll(); }
				// A failed launch ends like a nonzero exit: failure notification, output deleted,
				// service stopped.
				finishProcessing(true);
			}
		}
	};

	/**
	 * Plays sound, vibration and lights through NotificationController at the end of a finished
	 * run, unless the START intent turned the beep off.
	 */
	private void playEndBeepIfEnabled() {
		if( ! playEndBeep ) {
			return;
		}
		ensureNotificationController();
		notificationController.enableSound(true);
		notificationController.enableVibration(true);
		notificationController.enableLights(true);
		// The controller is prepared before play so the three options set above take effect.
		notificationController.prepare();
		notificationController.play();
	}

	// ---------------------------------------------------------------------------------------------
	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannel(String progressChannelId) {
		// An existing channel is returned as it is, so each id is configured only the first time
		// it is used.
		if( getNotificationManager().getNotificationChannel(progressChannelId) != null ) {
			return;
		}

		// The progress id gets the main name and high importance; any other id, such as the finish
		// channel, gets the secondary name and default importance.
		boolean isProgressChannel = "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID".equals(progressChannelId);
		CharSequence name = getString(isProgressChannel ? R.string.fmc_main_channel_name : R.string.fmc_secondary_channel_name);

		int importance = isProgressChannel ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel notificationChannel = new NotificationChannel(progressChannelId, name, importance);

		// Vibration and lights are off at channel level; the end beep goes through
		// NotificationController instead.
		notificationChannel.enableVibration(false);
		notificationChannel.enableLights(false);

		notificationManager.createNotificationChannel(notificationChannel);
	}

	// ---------------------------------------------------------------------------------------------
	public static boolean isListenerRegistered(Object listener) {
		// Compares by identity, not equals, so only the same object counts as registered.
		for (ConvertListener existing : listeners) {
			if ( existing == listener ) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	private double parseTimeToMillis(String timeStr) {
		// null is treated as empty, which has fewer than three parts and yields -1.
		if( timeStr == null ) {
			timeStr = "";
		}
		// Example: "01:02:03.5" splits into 1, 2 and 3.5, giving (3600 + 120 + 3.5) * 1000 =
		// 3723500 ms; parts beyond the third are ignored.
		String[] parts = timeStr.split(":");
		if( parts.length < 3 ) {
			return -1;
		}

		try {
			return (
				Double.parseDouble(parts[0]) * 60 * 60 +
				Double.parseDouble(parts[1]) * 60 +
				Double.parseDouble(parts[2])
			) * 1000;
		} catch( NumberFormatException error ) {
			// Any unparsable part makes the whole value -1, which callers treat as no progress.
			return -1;
		}
	}

	// ---------------------------------------------------------------------------------------------
	public static Intent getStartIntent() {
		return startIntent;
	}

	// ---------------------------------------------------------------------------------------------
	public static void unregisterListener(Object listener) {
		// The copy-on-write iterator walks a snapshot, so removing from listeners inside the loop
		// does not disturb it.
		Iterator<ConvertListener> iterator = listeners.iterator();
		while( iterator.hasNext() ) {
		    if( iterator.next() == listener ) {
		        listeners.remove(listener);
			    Logger.log("Unregister::", "removed");
			}
		}
		Logger.log("Unregister::", "finished: " + listeners.size());
	}

	// ---------------------------------------------------------------------------------------------
	private long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	// ---------------------------------------------------------------------------------------------
	private void stopProcessing() {
		// Set first so that a finishProcessing running at the same time bails out at its next
		// check.
		stopRequested = true;
		// With nothing running there is no process or output to clean up, only the service to
		// stop.
		if( idle ) {
			// Nothing runs: the placeholder that handleIntent may have posted goes with the service.
			handler.removeCallbacks(keepAliveRunnable);
			stopForeground(true);
			foregroundActive = false;

			stopSelf();
			return;
		}

		Process proc = this.ffmpegProcess;
		if( proc != null ) {
			// Killing the process may make the worker reach finishProcessing, which returns
			// because stopRequested is set.
			proc.destroy();
		}

		// Checked again after each step, because another path may have set idle and already
		// finished the run.
		if( idle ) {
			return;
		}

		if( workerThread != null ) {
			workerThread.interrupt();
			try {
				// Waits at most 200 ms so the calling thread is not held long.
				workerThread.join(200);
			} catch( InterruptedException error ) {
				error.printStackTrace();
			}
		}

		if( idle ) {
			return;
		}

		workerThread = null;
		ffmpegProcess = null;

		// Removes the partial output of the cancelled run.
		FileUtils.deleteFile(outPath);

		// The CANCEL branch of updateNotification also drops foreground, sets idle, releases the
		// wake lock, shows the cancel notification and calls stopSelf.
		updateNotification(ConvertStatus.CANCEL, -1);

		idle = true;

		// Listeners are told about the cancel after the notification is shown.
		for( ConvertListener listener : listeners ) {
			if( listener == null ) {
				continue;
			}
			listener.onStatusChanged(ConvertStatus.CANCEL);
		}

		releaseWakeLock();

		handler.removeCallbacks(keepAliveRunnable);
		stopForeground(true);
		foregroundActive = false;

		stopSelf();
	}

	// ---------------------------------------------------------------------------------------------
	private void releaseWakeLock() {
		// The field is nulled after release so acquireWakeLock creates a fresh lock for the next
		// run.
		if( wakeLock != null && wakeLock.isHeld() ) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	public static Intent createStopIntent(Context context) {
		Intent cancelIntent = new Intent(context, ConvertService.class);
		cancelIntent.setAction("com.galvolix.fmpegmediaconverter.STOP");
		return cancelIntent;
	}

	// ---------------------------------------------------------------------------------------------
	public static Intent createStartIntent(Context context, Bundle extras) {
		// handleIntent reads ARG_COMMAND, ARG_OUT_PATH, ARG_OUT_DURATION, ARG_PARENT_CLASS,
		// ARG_PROCESS_TITLE, ARG_NOTIF_ICON_ID and ARG_PLAY_END_BEEP from these extras.
		Intent intent = new Intent(context, ConvertService.class);
		intent.setAction("com.galvolix.fmpegmediaconverter.START");

		if( extras != null ) {
			intent.putExtras(extras);
		}

		return intent;
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound; callers talk to it through intents and the static listener
		// methods.
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public void onCreate() {
		super.onCreate();

		// Looked up by name, so it is 0 when the app has no "ic_launcher" mipmap.
		smallIconRes = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
		if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
			// Make sure the service goes foreground in time even if no command arrives
			handler.postDelayed(keepAliveRunnable, 4000);
		}
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		// When idle, stopProcessing only drops foreground and calls stopSelf; during a run it
		// performs a full cancel.
		super.onDestroy();
		stopProcessing();
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleIntent(intent);
		// A killed service is not recreated by the system to repeat a conversion.
		return START_NOT_STICKY;
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// When no run is active, all of this app's notifications are cleared, including a result
		// notification.
		super.onTaskRemoved(rootIntent);

		if (idle) {
			getNotificationManager().cancelAll();
		}
	}

	// ---------------------------------------------------------------------------------------------
	public void updateProgressNotification(int percent) {
		// The same percentage is not redrawn, which avoids a notify on every throttled update.
		if( percent == lastProgress ) {
			return;
		}
		lastProgress = percent;
		if( notificationViews == null ) {
			notificationViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
		}
		// The builder is rebuilt whenever the service is not yet foreground; foregroundActive
		// stays false until startForeground succeeds below.
		if( !foregroundActive || notificationBuilder == null ) {
			notificationBuilder = new NotificationCompat.Builder(this, "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID")
				.setContent(notificationViews)
				.setTicker(processTitle)
				.setOngoing(true)
			;
			foregroundActive = false;
		}

		// Tapping the progress notification opens ConverterActivity with its parent stack and a
		// "fromNotification" extra.
		Intent intent = new Intent(ConvertService.this, ConverterActivity.class);
		intent.putExtra("fromNotification", true);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(ConvertService.this);
		stackBuilder.addParentStack(ConverterActivity.class);
		stackBuilder.addNextIntent(intent);

		// Request code 1 keeps this PendingIntent separate from the result notification's, which
		// uses 0.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

		notificationViews.setViewVisibility(R.id.progress_content, View.VISIBLE);
		notificationViews.setViewVisibility(R.id.finishing_content, View.INVISIBLE);

		notificationBuilder.setContentIntent(pendingIntent);
		notificationBuilder.setSmallIcon(notifIconId);
		notificationViews.setTextViewText(R.id.title, processTitle);
		notificationViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_progress));
		notificationViews.setImageViewResource(R.id.small_icon_container, smallIconRes);
		notificationViews.setTextViewText(R.id.tv_convert_current, percent + "%");
		// The bar's maximum is 100, so the percentage maps to it directly; 50 fills half the bar.
		notificationViews.setProgressBar(R.id.progress_bar, 100, percent, false);
		notificationViews.setTextViewText(R.id.tv_convert_total, "100%");
		notificationViews.setTextViewText(R.id.process_title, processTitle);
		try {
			Notification notification = notificationBuilder.build();

			// The first update goes through startForeground and later ones use notify with the
			// same id 1, so the notification is replaced in place.
			if( !foregroundActive ) {
				Logger.log("ProcessNotification::", "startForeground: " + percent);
				startForeground(1, notification);
				foregroundActive = true;
			} else {
				Logger.log("ProcessNotification::", "notify: " + percent);
				getNotificationManager().notify(1, notification);
			}
			lastUpdateMs = currentTimeMillis();
		} catch( Throwable error ) {
		}
	}

	// ---------------------------------------------------------------------------------------------
	public void showForegroundNotification() {
		// Placeholder foreground notification reading "converting / preparing", shown before any
		// progress exists.
		if( notificationViews == null ) {
			notificationViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
		}
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
			createNotificationChannel("com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID");
		}
		if( !foregroundActive || notificationBuilder == null ) {
			notificationBuilder = new NotificationCompat.Builder(this, "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID")
				.setContent(notificationViews)
				.setSmallIcon(smallIconRes)
				.setTicker(getString(R.string.fmc_converting))
				.setOngoing(true)
			;
			foregroundActive = false;
		}

		// Shows the finishing group with its text fields, hiding the progress bar.
		notificationViews.setViewVisibility(R.id.progress_content, View.INVISIBLE);
		notificationViews.setViewVisibility(R.id.finishing_content, View.VISIBLE);
		notificationViews.setImageViewResource(R.id.small_icon_container, smallIconRes);
		notificationViews.setTextViewText(R.id.title, getString(R.string.fmc_converting));
		notificationViews.setTextViewText(R.id.summary, getString(R.string.fmc_preparing));

		try {
			// Id 1 is shared with the progress and result notifications, so each one replaces the
			// one before.
			startForeground(1, notificationBuilder.build());
			foregroundActive = true;
		} catch( Throwable error ) {
		}
	}

	// ---------------------------------------------------------------------------------------------
	public static void registerListener(Object listener) {
		// Objects that do not implement ConvertListener are ignored, as are objects already
		// registered.
		if( listener instanceof ConvertListener && ! isListenerRegistered(listener) ) {
			listeners.add((ConvertListener) listener);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Reads the "time=" value of an ffmpeg progress line and reports the percentage done
	private void parseProgressLine(String line) {
		// Synchronized on the service, the same monitor as updateNotification.
		synchronized( this ) {
			if( line == null ) {
				return;
			}
			line = line.toLowerCase().trim();
			// Only ffmpeg status lines, which start with "frame=" or "size=", carry progress.
			if( !line.startsWith("frame=") && !line.startsWith("size=") ) {
				return;
			}
			// The lookbehind anchors after "time=" and takes spaces, digits, colons and dots;
			// "frame= 100 size= 512kb time=00:01:30.50 bitrate=..." yields "00:01:30.50".
			Pattern p = Pattern.compile("(?<=time=)[ ]*[\\d:.]*");
			Matcher m = p.matcher(line);
			if( !m.find() ) {
				return;
			}
			// When no digits follow "time=", the match is empty and parseTimeToMillis returns -1.
			String timeNow = m.group().trim();
			double msNow = parseTimeToMillis(timeNow);
			if( msNow < 0 ) {
				return;
			}
			// Example: 90500 ms done of a 181000 ms duration gives 50 percent.
			double percentNow = msNow / durationMs * 100;
			// Values past the duration are capped at 100, and the time text is replaced by the
			// formatted duration.
			if( percentNow > 100 ) {
				percentNow = 100;
				timeNow = FileUtils.formatTime("HH:mm:ss.SS", durationMs);
			}
			long now = currentTimeMillis();
			// Dropped when negative, when the time text repeats the previous one, or when less
			// than 1000 ms has passed since the last update, unless it reached 100.
			if( percentNow < 0 ||
				timeNow.equalsIgnoreCase(lastTimeText) ||
				percentNow != 100 && now - lastUpdateMs < 1000
			) {
				return;
			}
			lastUpdateMs = now;
			lastTimeText = timeNow;
			// Truncated, not rounded, so 99.9 shows as 99.
			int percent = (int) percentNow;
			// Goes to updateProgressNotification unless the service has already become idle.
			updateNotification(ConvertStatus.PROCESSING, percent);
			for( ConvertListener listener : listeners ) {
				if( listener == null ) {
					continue;
				}
				listener.onProgress(timeNow, percent, durationMs);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	private void finishProcessing(boolean resultFail) {
		// The stopRequested check is repeated after each step that can take time, because
		// stopProcessing may run at the same time and then owns the cleanup.
		if( stopRequested ) {
			return;
		}
		lastUpdateMs = -1;
		// On failure the process is killed so it cannot keep writing to the output that is deleted
		// below.
		if( resultFail && ffmpegProcess != null ) {
			ffmpegProcess.destroy();
		}
		if( stopRequested ) {
			return;
		}
		try {
			workerThread.join(200);
		} catch( InterruptedException error ) {
			error.printStackTrace();
		}
		if( stopRequested ) {
			return;
		}

		// Set before notifications and listeners, so isRunning is false when they are called.
		idle = true;

		if( resultFail ) {
			// The FAIL branch of updateNotification drops foreground, releases the wake lock,
			// shows the failure notification and calls stopSelf.
			updateNotification(ConvertStatus.FAIL, -1);
			FileUtils.deleteFile(outPath);
		} else {
			updateNotification(ConvertStatus.SUCCESS, -1);
			FileUtils.scanFile(this, outPath);
		}

		// The beep comes after the result notification is posted.
		playEndBeepIfEnabled();

		for( ConvertListener listener : listeners ) {
			if( listener == null ) {
				continue;
			}
			if( resultFail ) {
				// A failure becomes NO_LEFT_SPACE_ERROR if any output line of this run contained
				// the no-space message.
				listener.onStatusChanged(noSpaceError ? ConvertStatus.NO_LEFT_SPACE_ERROR : ConvertStatus.FAIL);
			} else {
				listener.onSuccess(outPath);
			}
		}

		// This repeats steps updateNotification already took; releaseWakeLock does nothing once
		// the lock is released.
		releaseWakeLock();

		handler.removeCallbacks(keepAliveRunnable);
		stopForeground(true);
		foregroundActive = false;

		stopSelf();
	}

	// ---------------------------------------------------------------------------------------------
	public static boolean isRunning() {
		// Reads the static flag, so it can be called without a service instance.
		return ! idle;
	}

	// ---------------------------------------------------------------------------------------------
	private void ensureOutputDirectory() {
		String outDirPath = outPath;
		// Example: "/sdcard/Out/video.mp4" gives "/sdcard/Out", which mkdirs creates together with
		// any missing parents.
		int pos = outDirPath.lastIndexOf("/");
		if( pos != -1 ) {
			outDirPath = outDirPath.substring(0, pos);
		}
		if( !TextUtils.isEmpty(outDirPath) && !new File(outDirPath).exists() ) {
			boolean resCreate = new File(outDirPath).mkdirs();
			Logger.log("Create dir::", "" + resCreate);
		}
	}

	// ---------------------------------------------------------------------------------------------
	private void handleIntent(Intent intent) {
		// Retries the icon lookup in case onCreate got 0.
		if( smallIconRes == 0 ) {
			smallIconRes = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
		}
		
		// On Android O and later the service goes foreground first, before any intent is handled,
		// since a service started in the foreground must call startForeground promptly.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
			if( !foregroundActive ) {
				showForegroundNotification();
			}
		} 
		// A null intent starts no work; the service stops only when no run is active.
		if( intent == null ) {
			if( idle ) {
				releaseWakeLock();

				handler.removeCallbacks(keepAliveRunnable);
				stopForeground(true);
				foregroundActive = false;

				stopSelf();
			}
			return;
		}
		String action = intent.getAction();

		if( "com.galvolix.fmpegmediaconverter.START".equals(action) ) {
			// A START that arrives during a run is ignored, and the current run continues.
			if( ! idle ) {
				return;
			}

			// Without a command the run cannot start, so listeners get FAIL and the service stops.
			command = intent.getParcelableExtra("ARG_COMMAND");
			if( command == null ) {
				for( ConvertListener listener : listeners ) {
					if( listener == null ) {
						continue;
					}
					listener.onStatusChanged(ConvertStatus.FAIL);
				}

				releaseWakeLock();

				handler.removeCallbacks(keepAliveRunnable);
				stopForeground(true);
				foregroundActive = false;

				stopSelf();
				return;
			}

			// Defaults: the beep is on, the duration is 1 ms and the icon id is 0.
			playEndBeep = intent.getBooleanExtra("ARG_PLAY_END_BEEP", true);
			outPath = intent.getStringExtra("ARG_OUT_PATH");
			durationMs = intent.getLongExtra("ARG_OUT_DURATION", 1);
			parentClass = (Class<?>) intent.getSerializableExtra("ARG_PARENT_CLASS");
			processTitle = intent.getStringExtra("ARG_PROCESS_TITLE");
			notifIconId = intent.getIntExtra("ARG_NOTIF_ICON_ID", 0);
			if( TextUtils.isEmpty(processTitle) ) {
				processTitle = getString(R.string.fmc_notif_ticker_processing);
			}

			startIntent = intent;

			// Clears the previous run's error flag and progress state before the new run starts.
			noSpaceError = false;
			lastProgress = -1;
			lastTimeText = "";

			for( ConvertListener listener : listeners ) {
				if( listener == null ) {
					continue;
				}
				listener.onStarted(processTitle);
			}

			// Blocks until the process has started or startup has failed.
			startProcessing();
		} else if( "com.galvolix.fmpegmediaconverter.STOP".equals(action) ) {
			stopProcessing();
		}
	}

	// ---------------------------------------------------------------------------------------------
	private void updateNotification(ConvertStatus status, int percent) {
		// Synchronized on the service so progress updates and the final status do not interleave.
		synchronized( this ) {
			if( notificationViews == null ) {
				notificationViews = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
			}
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
				// Progress goes to the high-importance progress channel; every final status goes
				// to the finish channel.
				createNotificationChannel(status == ConvertStatus.PROCESSING
					? "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID"
					: "com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID");
			}
			if( status == ConvertStatus.PROCESSING ) {
				// Progress lines arriving after the run has finished or been cancelled are
				// dropped.
				if( idle ) {
					return;
				}
				updateProgressNotification(percent);
			} else {
				// Any non-progress status ends the run: it leaves foreground, marks the service
				// idle, releases the wake lock, shows the result and stops the service.
				handler.removeCallbacks(keepAliveRunnable);
				stopForeground(true);
				foregroundActive = false;

				idle = true;

				releaseWakeLock();

				showResultNotification(status);

				stopSelf();
			}
		}
	}

	/**
	 * Builds the result notification on the finish channel; SUCCESS opens the output file through
	 * a chooser, while CANCEL and FAIL open the app.
	 */
	public void showResultNotification(ConvertStatus status) {
		String title = null, subtitle;
		PendingIntent pendingIntent = null;
		PendingIntent openPendingIntent = null;

		try {
			notificationBuilder = new NotificationCompat.Builder(this, "com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID")
				.setContent(notificationViews)
				.setSmallIcon(notifIconId)
			;

			// When parentClass is null it is read back from the saved START intent.
			if( parentClass == null && startIntent != null ) {
				parentClass = (Class<?>) startIntent.getSerializableExtra("ARG_PARENT_CLASS");
			}

			Intent intent = null;
			// Falls back to the package's launch intent when no parent class was given.
			if( parentClass != null ) {
				intent = new Intent(ConvertService.this, parentClass);
			} else {
				intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			}
			if( intent != null ) {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(ConvertService.this);
			stackBuilder.addNextIntent(intent);

			// Request code 0 keeps this separate from the progress notification's PendingIntent.
			pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

			// One-shot chooser over the intent FileUtils.createOpenIntent builds for the output
			// path.
			openPendingIntent = PendingIntent.getActivity(ConvertService.this, 0,
				Intent.createChooser(FileUtils.createOpenIntent(ConvertService.this, outPath), getString(R.string.fmc_open_using)),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
			);

			notificationViews.setViewVisibility(R.id.progress_content, View.INVISIBLE);
			notificationViews.setViewVisibility(R.id.finishing_content, View.VISIBLE);
			notificationViews.setImageViewResource(R.id.small_icon_container, smallIconRes);

			// In the shown calls only SUCCESS, FAIL and CANCEL reach this switch.
			switch( status ) {
				case SUCCESS:
					title = getString(R.string.fmc_notif_ticker_completed);
					notificationBuilder.setTicker(title);
					notificationViews.setTextViewText(R.id.title, getString(R.string.fmc_convert_process_completed));
					notificationViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_to_play));
					notificationBuilder.setContentIntent(openPendingIntent);
					break;
				case CANCEL:
					title = getString(R.string.fmc_notif_ticker_canceled);
					notificationBuilder.setTicker(title);
					subtitle = getString(R.string.fmc_notif_title_canceled);
					notificationViews.setTextViewText(R.id.title, subtitle);
					notificationViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_here));
					notificationBuilder.setContentIntent(pendingIntent);
					break;
				case FAIL:
					title = getString(R.string.fmc_notif_ticker_failed);
					notificationBuilder.setTicker(title);
					subtitle = getString(R.string.fmc_notif_title_failed);
					notificationViews.setTextViewText(R.id.title, subtitle);
					notificationViews.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_here));
					notificationBuilder.setContentIntent(pendingIntent);
					break;
			}

			// Tapping the result notification dismisses it.
			notificationBuilder.setAutoCancel(true);

			// Uses id 1, the id the foreground notification used, which stopForeground(true) has
			// already removed.
			getNotificationManager().notify(1, notificationBuilder.build());
		} catch( Throwable error ) {
		}
	}

	// ---------------------------------------------------------------------------------------------    
}
