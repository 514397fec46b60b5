/*
 * Finds the ffmpeg executable on the PATH once and keeps that path in a single shared instance.
 * execute starts ffmpeg with a command's arguments and merges stderr into stdout. It splits the
 * output into lines at \r or \n and reports the process, each line and the exit code to the
 * callback, all on the calling thread.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the ffmpeg program found on the PATH. execute blocks the calling thread until ffmpeg ends.
 */
public class FfmpegRunner {

    /**
     * Set on the first successful lookup and kept afterwards; a failed lookup leaves it null, so
     * the next call searches again.
     */
    private static FfmpegRunner instance;

    private final String ffmpegPath;

    private FfmpegRunner(String ffmpegPath) {
        this.ffmpegPath = ffmpegPath;
    }

    /**
     * Throws IllegalStateException when no directory of the PATH holds an executable ffmpeg.
     */
    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            String path = System.getenv("PATH");
            if (path != null) {
                // PATH directories are tried in order, and the first one holding an executable
                // file named ffmpeg wins.
                for (String dir : path.split(File.pathSeparator)) {
                    File file = new File(dir, "ffmpeg");
                    if (file.isFile() && file.canExecute()) {
                        instance = new FfmpegRunner(file.getAbsolutePath());
                        break;
                    }
                }
            }
            if (instance == null)
                throw new IllegalStateException("ffmpeg not found on the PATH");
        }
        return instance;
    }

    public void execute(FfmpegCommand command, FfmpegCallback callback) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(ffmpegPath);
        Collections.addAll(cmd, command.getArgs());

        // ffmpeg writes its log and progress to stderr; merging it into stdout lets one reader
        // drain everything, so neither pipe fills up and stalls the process.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // ffmpeg reads keys from its input while it runs; it gets none.
        process.getOutputStream().close();
        // The callback receives the process before any output is read, so it can, for example,
        // destroy it to stop the run.
        callback.onProcessStarted(process);

        // Progress lines end with \r, other lines with \n: both end a line.
        Reader reader = new InputStreamReader(process.getInputStream(), "UTF-8");
        try {
            StringBuilder line = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            // Reads until end of stream, which comes when ffmpeg closes its output, usually as it
            // exits.
            while ((count = reader.read(buffer)) != -1) {
                for (int i = 0; i < count; i++) {
                    char c = buffer[i];
                    if (c == '\r' || c == '\n') {
                        // Empty lines are skipped, so "\r\n" gives one line rather than an extra
                        // empty one.
                        if (line.length() > 0) {
                            callback.onOutputLine(line.toString());
                            line.setLength(0);
                        }
                    } else {
                        line.append(c);
                    }
                }
            }
            // A final line with no line ending is still delivered.
            if (line.length() > 0)
                callback.onOutputLine(line.toString());
        } finally {
            // Runs even when a callback throws, and in that case onExitCode is never called.
            reader.close();
        }

        // Waits only after the output is drained; an interrupt here propagates as
        // InterruptedException.
        callback.onExitCode(process.waitFor());
    }
}
