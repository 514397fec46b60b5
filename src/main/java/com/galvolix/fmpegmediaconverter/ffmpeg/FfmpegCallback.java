/*
 * Receives, on execute's thread, first the started process, then each output line, then the exit
 * code.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

/**
 * Called by FfmpegRunner.execute on the thread that runs it.
 */
public interface FfmpegCallback {

    void onProcessStarted(Process p);

    void onExitCode(int code);

    /**
     * One line of ffmpeg's output, stdout and stderr together, without its line ending.
     */
    void onOutputLine(String line);
}
