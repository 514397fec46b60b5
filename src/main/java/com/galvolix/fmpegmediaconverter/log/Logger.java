/*
 * Sends info and debug lines to the Android log under one shared tag, which setTag can replace.
 */
package com.galvolix.fmpegmediaconverter.log;

import android.util.Log;

/**
 * Writes lines to android.util.Log under one tag; the label goes in front of the message.
 */
public abstract class Logger {

    /**
     * Shared by every call; a change through setTag affects all later lines.
     */
    private static String tag = "fmpegmediaconverter";

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void log(String label, String message) {
        Log.i(tag, label + " " + message);
    }

    public static void debug(String label, String message) {
        Log.d(tag, label + " " + message);
    }
}
