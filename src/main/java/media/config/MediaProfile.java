/*
 * Builds a Parcelable record of one media file's technical properties: codecs, bitrates, sample
 * and frame rate, frame size, rotation, duration and on-disk length. fromMediaInfo fills it from a
 * MediaInfo through the setters, most of which turn null or the literal text "null" into an empty
 * string. The frame size is swapped for quarter-turn rotations before setSize stores it. setSize
 * then derives the orientation and rewrites the stored size on the way. writeToParcel and the
 * Parcel constructor move the same fields in the same order, so the two must change together.
 */
package media.config;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ads.UrlHelper;

import com.galvolix.audiovideoconfig.AVConfigUtils;

import java.io.File;
import java.util.Locale;

import metadata.MediaInfo;

import util.ExtensionHelper;

public class MediaProfile implements Parcelable {

    private String videoCodec;
    private String audioCodec;
    private String extension;
    private String durationText;
    private String size;
    private String frameRateText;
    private String audioBitrate;
    private String frameRate;
    private String videoBitrate;
    private int rotation;
    private boolean hasAudio;
    private String title;
    private long duration;
    private long fileSize;
    private int version;
    private String path;
    private String thumbnail;
    private boolean hasVideo;
    private String sampleRate;

    /**
     * Shape of the frame as chosen by computeOrientation: wider than tall, taller than wide, or
     * equal sides.
     */
    public enum Orientation {
        LANDSCAPE,
        PORTRAIT,
        SQUARE
    }

    /**
     * Set only by setSize through computeOrientation, and not written to or read from a Parcel.
     */
    private Orientation orientation;

    // swaps width and height when the rotation is a quarter turn
    protected static String adjustSizeForRotation(String size, int rotation) {
        // Folds rotation by 360; Java's % keeps the sign of the dividend, so negative values get
        // 360 added, e.g. -90 gives 270 and 450 gives 90.
        if (rotation >= 0) {
            rotation = rotation % 360;
        } else {
            rotation = rotation % 360 + 360;
        }
        // Half turns keep width and height as they are.
        if (rotation == 0 || rotation == 180) {
            return size;
        } else {
            // Any other angle formats y before x, so a size parsed as x 1920, y 1080 comes out as
            // "1080x1920"; text that parses to null is returned unchanged.
            Point wh = AVConfigUtils.parseSize(size);
            if (wh == null) {
                return size;
            } else {
                return String.format(Locale.US, "%dx%d", wh.y, wh.x);
            }
        }
    }

    /**
     * Derives the orientation from size and, as a side effect, replaces size with its lowercased
     * first space-separated token, so "1920X1080 (16:9)" is stored as "1920x1080".
     */
    private Orientation computeOrientation() {
        // A null size becomes empty so that toLowerCase and split below do not throw.
        if (size == null) {
            size = "";
        }

        // keep only the part before the first space
        String forParsing = size.toLowerCase().split(" ")[0];
        size = forParsing;
        int width = -1, height = -1;
        if (forParsing != null) {
            // Only text with exactly one 'x' is parsed; anything else, including an empty size,
            // leaves both values at -1, which compare equal and give SQUARE.
            String[] parsed = forParsing.split("x");
            if (parsed.length == 2) {
                try {
                    width = Integer.parseInt(parsed[0]);
                    height = Integer.parseInt(parsed[1]);
                    // Zero, negative or non-numeric parts give LANDSCAPE without any comparison.
                    if (width <= 0 || height <= 0) {
                        return Orientation.LANDSCAPE;
                    }
                } catch (NumberFormatException e) {
                    return Orientation.LANDSCAPE;
                }
            }
        }
        // For example 1080x1920 gives PORTRAIT, 1080x1080 gives SQUARE and 1920x1080 gives
        // LANDSCAPE.
        if (width < height) {
            return Orientation.PORTRAIT;
        } else if (width == height) {
            return Orientation.SQUARE;
        } else {
            return Orientation.LANDSCAPE;
        }
    }

    /**
     * Returns null for a null MediaInfo. Otherwise it copies info's values through the setters, so
     * their null handling applies, and takes the title from UrlHelper.queryTitle with the context
     * and path.
     */
    public static MediaProfile fromMediaInfo(Context context, MediaInfo info) {
        if (info == null) {
            return null;
        }
        MediaProfile profile = new MediaProfile();
        profile.setPath(info.path);
        profile.setTitle(UrlHelper.queryTitle(context, info.path));
        profile.setDuration(info.duration);
        profile.setAudioBitrate(info.audioBitrate);
        profile.setAudioCodec(info.audioCodec);
        profile.setDurationText(info.durationText);
        // info.frameRate feeds both frameRateText and frameRate.
        profile.setFrameRateText(info.frameRate);
        profile.setVideoBitrate(info.videoBitrate);
        profile.setSampleRate(info.sampleRate);
        profile.setFrameRate(info.frameRate);
        profile.setVideoCodec(info.videoCodec);
        String extension = ExtensionHelper.extensionOf(info.path);
        // Drops the first character when more than one is present, so a value such as ".mp4" is
        // stored as "mp4"; an empty or one-character value is kept as is.
        if (!TextUtils.isEmpty(extension) && extension.length() > 1) {
            extension = extension.substring(1);
        }
        profile.setExtension(extension);
        // Rotation must be set before size, because the swap below reads the already folded value
        // back through getRotation.
        profile.setRotation(info.rotation);
        profile.setSize(adjustSizeForRotation(info.size, profile.getRotation()));
        // File.length() yields 0 when the path does not exist or cannot be read, so a missing file
        // gives a fileSize of 0.
        profile.setFileSize(new File(info.path).length());
        profile.setHasAudio(info.hasAudio());
        return profile;
    }

    public MediaProfile() {
    }

    /**
     * Parses the rotation text and folds it by 360 like adjustSizeForRotation, so "-90" becomes
     * 270 and "450" becomes 90. Null or non-numeric text throws NumberFormatException, which is
     * caught and leaves rotation at 0.
     */
    public void setRotation(String rotation) {
        int value;
        try {
            value = Integer.parseInt(rotation);
            this.rotation = value;
            if (value >= 0) {
                this.rotation = value % 360;
            } else {
                this.rotation = value % 360 + 360;
            }
        } catch (NumberFormatException e) {
            this.rotation = 0;
        }
    }

    public String getDurationText() {
        return this.durationText;
    }

    /**
     * Like the other String setters here except setTitle and setPath, this stores null or "null"
     * in any letter case as an empty string. After a setter call these getters return "" rather
     * than null.
     */
    public void setFrameRate(String frameRate) {
        if (frameRate != null && !frameRate.equalsIgnoreCase("null")) {
            this.frameRate = frameRate;
        } else {
            this.frameRate = "";
        }
    }

    public String getAudioCodec() {
        return this.audioCodec;
    }

    public String getExtension() {
        return this.extension;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public String getSize() {
        return this.size;
    }

    public boolean getHasAudio() {
        return this.hasAudio;
    }

    public void setVideoBitrate(String videoBitrate) {
        if (videoBitrate != null && !videoBitrate.equalsIgnoreCase("null")) {
            this.videoBitrate = videoBitrate;
        } else {
            this.videoBitrate = "";
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setSampleRate(String sampleRate) {
        if (sampleRate != null && !sampleRate.equalsIgnoreCase("null")) {
            this.sampleRate = sampleRate;
        } else {
            this.sampleRate = "";
        }
    }

    public long getDuration() {
        return this.duration;
    }

    public void setFrameRateText(String frameRateText) {
        if (frameRateText != null && !frameRateText.equalsIgnoreCase("null")) {
            this.frameRateText = frameRateText;
        } else {
            this.frameRateText = "";
        }
    }

    /**
     * Turns null or "null" into an empty string, then recomputes orientation. That step also trims
     * size to its first lowercased token, so getSize can differ from the argument.
     */
    public void setSize(String size) {
        if (size != null && !size.equalsIgnoreCase("null")) {
            this.size = size;
        } else {
            this.size = "";
        }
        orientation = computeOrientation();
    }

    public void setExtension(String extension) {
        if (extension != null && !extension.equalsIgnoreCase("null")) {
            this.extension = extension;
        } else {
            this.extension = "";
        }
    }

    public void setAudioBitrate(String audioBitrate) {
        if (audioBitrate != null && !audioBitrate.equalsIgnoreCase("null")) {
            this.audioBitrate = audioBitrate;
        } else {
            this.audioBitrate = "";
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setVideoCodec(String videoCodec) {
        if (videoCodec != null && !videoCodec.equalsIgnoreCase("null")) {
            this.videoCodec = videoCodec;
        } else {
            this.videoCodec = "";
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoCodec() {
        return this.videoCodec;
    }

    public String getFrameRateText() {
        return this.frameRateText;
    }

    public String getVideoBitrate() {
        return this.videoBitrate;
    }

    public String getAudioBitrate() {
        return this.audioBitrate;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAudioCodec(String audioCodec) {
        if (audioCodec != null && !audioCodec.equalsIgnoreCase("null")) {
            this.audioCodec = audioCodec;
        } else {
            this.audioCodec = "";
        }
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setDurationText(String durationText) {
        if (durationText != null && !durationText.equalsIgnoreCase("null")) {
            this.durationText = durationText;
        } else {
            this.durationText = "";
        }
    }

    public String getPath() {
        return this.path;
    }

    public int getRotation() {
        return this.rotation;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since Parcel data is read back
     * by position; booleans go out as single bytes, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoCodec);
        dest.writeString(this.audioCodec);
        dest.writeString(this.extension);
        dest.writeString(this.durationText);
        dest.writeString(this.size);
        dest.writeString(this.frameRateText);
        dest.writeString(this.audioBitrate);
        dest.writeString(this.frameRate);
        dest.writeString(this.videoBitrate);
        dest.writeInt(this.rotation);
        dest.writeByte((byte) (this.hasAudio ? 1 : 0));
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.version);
        dest.writeString(this.path);
        dest.writeString(this.thumbnail);
        dest.writeByte((byte) (this.hasVideo ? 1 : 0));
        dest.writeString(this.sampleRate);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Setters are bypassed, so values are
     * restored as written, with no null handling and no orientation recomputation.
     */
    protected MediaProfile(Parcel in) {
        this.videoCodec = in.readString();
        this.audioCodec = in.readString();
        this.extension = in.readString();
        this.durationText = in.readString();
        this.size = in.readString();
        this.frameRateText = in.readString();
        this.audioBitrate = in.readString();
        this.frameRate = in.readString();
        this.videoBitrate = in.readString();
        this.rotation = in.readInt();
        this.hasAudio = in.readByte() != 0;
        this.title = in.readString();
        this.duration = in.readLong();
        this.fileSize = in.readLong();
        this.version = in.readInt();
        this.path = in.readString();
        this.thumbnail = in.readString();
        this.hasVideo = in.readByte() != 0;
        this.sampleRate = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<MediaProfile> CREATOR = new Parcelable.Creator<MediaProfile>() {
        @Override
        public MediaProfile createFromParcel(Parcel source) {
            return new MediaProfile(source);
        }

        @Override
        public MediaProfile[] newArray(int size) {
            return new MediaProfile[size];
        }
    };
}
