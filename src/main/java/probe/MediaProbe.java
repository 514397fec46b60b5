/*
 * Probes media by running ffmpeg on an input alone and turning its printed description into
 * MediaInfo. probe walks the paths on a new background thread, calling runFfmpeg and then parse
 * for each, and posts either all results or a failure to the main looper. getThumbnail uses the
 * same runner to write one frame to a cache file, decodes it and deletes the file. parse only
 * reads the text it is given, so it works on any captured output.
 */
package probe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCallback;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegRunner;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import metadata.MediaInfo;

/**
 * Reads media files with FfmpegRunner's ffmpeg: "ffmpeg -hide_banner -i PATH" prints
 * what the file holds and exits with 1, since no output is given.
 */
public class MediaProbe {

    /**
     * Both methods are invoked on the main thread; onResult gets one MediaInfo per path, in the
     * order the paths were given.
     */
    public interface ProbeCallback {
        void onResult(MediaInfo... results);

        void onFailure();
    }

    private static final Pattern DURATION = Pattern.compile("Duration: ((\\d+):(\\d+):(\\d+(?:\\.\\d+)?))");
    /**
     * The lazy .*? skips any extra parts of the stream id up to the first ": Type: ", and group 2
     * is the rest of the line. Types other than Video and Audio still match, so they can end a
     * video stream's block.
     */
    private static final Pattern STREAM = Pattern.compile("^\\s*Stream #\\d+:\\d+.*?: (Video|Audio|\\w+): (.*)$");
    /**
     * The lookarounds refuse digits that run on into letters, digits or dots, so only a standalone
     * WIDTHxHEIGHT such as 320x240 matches.
     */
    private static final Pattern SIZE = Pattern.compile("(?<![\\w.])(\\d{2,5})x(\\d{2,5})(?![\\w.])");
    private static final Pattern BITRATE = Pattern.compile("(\\d+(?:\\.\\d+)? kb/s)");
    private static final Pattern FPS = Pattern.compile("([\\d.]+k?) fps");
    private static final Pattern SAMPLE_RATE = Pattern.compile("(\\d+) Hz");
    private static final Pattern ROTATION = Pattern.compile("displaymatrix: rotation of (-?[\\d.]+) degrees");

    /**
     * Probes the paths off the main thread and calls back on the main thread with one result per
     * path, or onFailure when ffmpeg can't be run.
     */
    public static void probe(final Context context, final ProbeCallback callback, final String... paths) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Results are kept in path order; with no paths the callback gets an empty array.
                final MediaInfo[] results = new MediaInfo[paths.length];
                try {
                    for (int i = 0; i < paths.length; i++) {
                        String output = runFfmpeg(context, "-hide_banner", "-i", paths[i]);
                        results[i] = parse(paths[i], output);
                    }
                } catch (IOException | InterruptedException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(results);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads ffmpeg's description of one input. Only the first video stream and the first audio
     * stream are read.
     */
    public static MediaInfo parse(String path, String ffmpegOutput) {
        String durationText = null;
        long durationMs = 0;
        String videoLine = null;
        String audioLine = null;
        String rotation = "0";
        // true while the lines belong to the first video stream (its metadata and side data)
        boolean inVideoStream = false;

        for (String line : ffmpegOutput.split("\n")) {
            Matcher m = DURATION.matcher(line);
            // Only the first Duration line counts, e.g. 00:01:05.50 gives 0 h + 1 min * 60000 +
            // round(5.50 * 1000) = 65500 ms.
            if (durationText == null && m.find()) {
                durationText = m.group(1);
                durationMs = Long.parseLong(m.group(2)) * 3600000L + Long.parseLong(m.group(3)) * 60000L
                        + Math.round(Double.parseDouble(m.group(4)) * 1000);
                continue;
            }
            m = STREAM.matcher(line);
            if (m.find()) {
                // Any stream line ends the first video stream's block, so rotation side data of
                // later streams is ignored.
                inVideoStream = false;
                if (m.group(1).equals("Video") && videoLine == null) {
                    videoLine = m.group(2).trim();
                    inVideoStream = true;
                } else if (m.group(1).equals("Audio") && audioLine == null) {
                    audioLine = m.group(2).trim();
                }
                continue;
            }
            m = ROTATION.matcher(line);
            if (inVideoStream && m.find()) {
                // ffmpeg gives the counterclockwise angle; clockwise 90 is printed as -90.00
                int clockwise = (int) Math.round(-Double.parseDouble(m.group(1)));
                // Negates and normalises into 0..359: -90.00 becomes 90, while 90.00 becomes -90
                // and then (-90 % 360 + 360) % 360 = 270.
                rotation = String.valueOf(((clockwise % 360) + 360) % 360);
            }
        }

        MediaInfo info = new MediaInfo(path, videoLine != null, audioLine != null);
        info.duration = durationMs;
        info.durationText = durationText;
        info.rotation = rotation;
        if (videoLine != null) {
            info.videoCodec = firstWord(videoLine);
            info.size = find(SIZE, afterParentheses(videoLine), 0);
            // The bitrate keeps its unit, e.g. "1205 kb/s"; the frame rate and sample rate keep
            // only the number.
            info.videoBitrate = find(BITRATE, videoLine, 1);
            info.frameRate = find(FPS, videoLine, 1);
        }
        if (audioLine != null) {
            info.audioCodec = firstWord(audioLine);
            info.audioBitrate = find(BITRATE, audioLine, 1);
            info.sampleRate = find(SAMPLE_RATE, audioLine, 1);
        }
        return info;
    }

    /**
     * A frame from about the middle of the video, scaled to width x height when both are known;
     * null when ffmpeg can't give one.
     */
    public static Bitmap getThumbnail(Context context, String path, long durationMs, int width, int height) {
        // nanoTime gives each call its own cache file, and -y lets ffmpeg overwrite a file that
        // already exists.
        File out = new File(context.getCacheDir(), "thumb_" + System.nanoTime() + ".png");
        try {
            // Seeks to half the duration, in seconds with three decimals, e.g. 65500 ms gives
            // "32.750"; Locale.US keeps the decimal point a dot.
            String seconds = String.format(Locale.US, "%.3f", durationMs / 2000.0);
            runFfmpeg(context, "-hide_banner", "-loglevel", "error", "-y", "-ss", seconds, "-i", path,
                    "-frames:v", "1", out.getAbsolutePath());
            // ffmpeg's exit code isn't checked; a written file is the only sign of success.
            if (!out.isFile()) {
                return null;
            }
            Bitmap bmp = BitmapFactory.decodeFile(out.getAbsolutePath());
            // Scaling needs both sizes; with either at zero or below, the frame keeps its own
            // size.
            if (bmp != null && width > 0 && height > 0) {
                bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            }
            return bmp;
        } catch (IOException | InterruptedException e) {
            return null;
        } finally {
            // Runs after decoding on every path through the method, so the cache never keeps the
            // frame.
            out.delete();
        }
    }

    // runs FfmpegRunner's ffmpeg with the arguments and returns everything it printed
    private static String runFfmpeg(Context context, String... args) throws IOException, InterruptedException {
        final StringBuilder output = new StringBuilder();
        try {
            // The result holds the lines onOutputLine had appended when execute returned.
            // onExitCode is empty, so a probe's non-zero exit still yields its output.
            FfmpegRunner.getInstance(context).execute(new FfmpegCommand.Builder().addArgs(args).build(), new FfmpegCallback() {
                @Override
                public void onProcessStarted(Process p) {
                }

                @Override
                public void onExitCode(int code) {
                }

                @Override
                public void onOutputLine(String line) {
                    output.append(line).append('\n');
                }
            });
        } catch (IllegalStateException e) {
            // Wrapped so that callers handle a runner that can't start in their IOException
            // branch.
            throw new IOException(e);
        }
        return output.toString();
    }

    private static String firstWord(String text) {
        // e.g. "h264 (High), yuv420p" and "aac (LC), 44100 Hz" give "h264" and "aac".
        return text.split("[ ,]")[0];
    }

    // the text after the codec's parenthesised parts, e.g. "yuv420p(progressive), 320x240 ..."
    private static String afterParentheses(String videoLine) {
        int comma = videoLine.indexOf(", ");
        return comma < 0 ? videoLine : videoLine.substring(comma);
    }

    private static String find(Pattern pattern, String text, int group) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(group) : null;
    }
}
