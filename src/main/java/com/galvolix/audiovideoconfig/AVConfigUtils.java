/*
 * Builds and reads the text settings map that one conversion uses, and turns it into ffmpeg
 * arguments. applyDefaults fills the map from the container and the source's size, rate and audio.
 * AVConfigActivity lets the user edit that map and hands it back as a Uri, which parseConfig
 * reads. getVideoArgs and getAudioArgs then map a quality level and the audio keys to ffmpeg
 * options. parseSize is the shared reader for "WxH" texts.
 */
package com.galvolix.audiovideoconfig;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Output settings of a conversion, kept as text in a map: the video keys ARG_VIDEO_FRAME_SIZE,
 * ARG_VIDEO_FRAME_RATE, ARG_VIDEO_QUALITY ("high", "medium" or "low"), ARG_VIDEO_ROTATION,
 * ARG_VIDEO_HAS_AUDIO and the audio keys ARG_AUDIO_CODEC, ARG_AUDIO_BITRATE, ARG_AUDIO_SAMPLE_RATE,
 * ARG_AUDIO_CHANNELS. The codec options are the ones Debian's ffmpeg encodes with.
 */
public abstract class AVConfigUtils {

    /**
     * A null container is mp4. The arguments that the defaults do not depend on (the source's audio
     * codec, file size, duration and the last flag) are not read.
     */
    public static void applyDefaults(String container, String frameRate, String size, String audioCodec, long fileSize, long durationMs, boolean hasAudio, boolean unused, Map<String, String> args) {

        // For containers other than 3gp the source size is kept as given, even when it is null or
        // unreadable.
        String frameSize = size;
        if ("3gp".equals(container)) {
            // h263 takes only a few sizes: the one of 176x144 and 352x288 nearest in area, e.g.
            // 352x288 for 320x240. An unreadable size gets the small one.
            Point source = parseSize(size);
            frameSize = "176x144";
            // The areas are multiplied as long so that large sides cannot overflow int. Worked
            // example for 320x240: the area is 76800, which is 24576 away from 101376 and 51456
            // away from 25344, so the result is 352x288. A tie keeps 176x144 because the test is
            // strict.
            if (source != null && Math.abs((long) source.x * source.y - 352 * 288) < Math.abs((long) source.x * source.y - 176 * 144))
                frameSize = "352x288";
        }

        // The first word of the source's rate, when it is a positive number or fraction such as
        // "25", "29.97" or "30000/1001"; otherwise 30.
        String rate = frameRate == null ? "" : frameRate.trim().split(" ")[0];
        // The pattern accepts digits with an optional decimal part and an optional "/denominator".
        // Negative, empty and worded rates fail it and fall to 30.
        if (rate.matches("\\d+(\\.\\d+)?(/\\d+(\\.\\d+)?)?")) {
            String[] parts = rate.split("/");
            // For example, "30000/1001" gives 29.97 here, but the text itself, not this number, is
            // what gets stored.
            double value = Double.parseDouble(parts[0]) / (parts.length == 2 ? Double.parseDouble(parts[1]) : 1);
            // "0" gives 0, "25/0" gives Infinity and "0/0" gives NaN, and all of them are replaced
            // by 30; a valid fraction is kept as typed.
            if (!(value > 0) || Double.isInfinite(value))
                rate = "30";
        } else
            rate = "30";

        // These puts overwrite any earlier values, so the user's previous choices are lost each
        // time the defaults are applied.
        args.put("ARG_VIDEO_FRAME_SIZE", frameSize);
        args.put("ARG_VIDEO_FRAME_RATE", rate);
        args.put("ARG_VIDEO_QUALITY", "medium");
        args.put("ARG_VIDEO_ROTATION", "0");
        args.put("ARG_VIDEO_HAS_AUDIO", String.valueOf(hasAudio));

        if ("3gp".equals(container)) {
            // Debian's ffmpeg has no amr_nb encoder: narrow band aac instead
            args.put("ARG_AUDIO_CODEC", "aac");
            args.put("ARG_AUDIO_BITRATE", "16k");
            args.put("ARG_AUDIO_SAMPLE_RATE", "8000");
            args.put("ARG_AUDIO_CHANNELS", "1");
        } else {
            // Only webm gets libvorbis; mp4, a null container and any other name get aac.
            args.put("ARG_AUDIO_CODEC", "webm".equals(container) ? "libvorbis" : "aac");
            args.put("ARG_AUDIO_BITRATE", "128k");
            // keep the source's sample rate and channels
            args.remove("ARG_AUDIO_SAMPLE_RATE");
            args.remove("ARG_AUDIO_CHANNELS");
        }
    }

    /**
     * The size is not used: the caller scales with its own filter. An unknown quality counts as
     * "medium".
     */
    public static String[] getVideoArgs(Context context, String container, Point size, String quality) {
        // level indexes the three-value arrays below: 0 for high, 2 for low, 1 for anything else
        // including null.
        int level = "high".equals(quality) ? 0 : "low".equals(quality) ? 2 : 1;

        // For both -q:v and -crf a lower number means higher quality, so each array runs from best
        // to worst.
        if ("3gp".equals(container))
            return new String[]{"-c:v", "h263", "-q:v", new String[]{"3", "6", "12"}[level]};

        // libvpx: constant quality under a 1M cap
        if ("webm".equals(container))
            return new String[]{"-c:v", "libvpx", "-crf", new String[]{"10", "20", "30"}[level], "-b:v", "1M"};

        // Every container other than 3gp and webm, including null, is encoded as mpeg4.
        return new String[]{"-c:v", "mpeg4", "-q:v", new String[]{"2", "5", "10"}[level]};
    }

    /**
     * The codec and bitrate are read as stored; -ar and -ac are added only when both the sample
     * rate and the channel count are present, so a map holding only one of them gets neither.
     */
    public static String[] getAudioArgs(Map<String, String> args) {
        String sampleRate = args.get("ARG_AUDIO_SAMPLE_RATE");
        String channels = args.get("ARG_AUDIO_CHANNELS");

        if (sampleRate != null && channels != null)
            return new String[]{"-c:a", args.get("ARG_AUDIO_CODEC"), "-ar", sampleRate, "-ac", channels, "-b:a", args.get("ARG_AUDIO_BITRATE")};

        return new String[]{"-c:a", args.get("ARG_AUDIO_CODEC"), "-b:a", args.get("ARG_AUDIO_BITRATE")};
    }

    /**
     * Reads the settings from the query of the Uri that AVConfigActivity returns, e.g.
     * avconfig://settings?ARG_VIDEO_FRAME_SIZE=640x480&ARG_VIDEO_HAS_AUDIO=false. Null for a Uri
     * without a query part to read (such as "mailto:x").
     */
    public static Map<String, String> parseConfig(String data) {
        // A null Uri text, such as a result without data, also gives null.
        if (data == null)
            return null;

        Uri uri = Uri.parse(data);
        // Android's Uri throws on query reads from an opaque Uri, so those Uris are turned away
        // before the loop.
        if (!uri.isHierarchical())
            return null;

        Map<String, String> config = new HashMap<>();
        // getQueryParameter decodes the value and, for a repeated key, returns its first value. A
        // Uri with no query gives an empty map, not null.
        for (String key : uri.getQueryParameterNames())
            config.put(key, uri.getQueryParameter(key));

        return config;
    }

    /**
     * "1280x720" or " 1280X720 " gives Point(1280, 720); anything else, zero or negative sides
     * included, gives null.
     */
    public static Point parseSize(String text) {
        if (text == null)
            return null;

        // Worked examples: "1280x720" gives two parts; "1280x" gives one part, because split drops
        // trailing empties, and so returns null; "x720" gives an empty first part, which fails
        // parseInt below.
        String[] sides = text.trim().toLowerCase().split("x");
        if (sides.length != 2)
            return null;

        try {
            // Sides too large for an int also throw NumberFormatException and so give null.
            int width = Integer.parseInt(sides[0]);
            int height = Integer.parseInt(sides[1]);
            if (width <= 0 || height <= 0)
                return null;
            return new Point(width, height);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
