/*
 * Data holder filled by MediaProbe.parse. The constructor fixes whether video and audio were
 * found, and the public fields are set afterwards. duration is in milliseconds, e.g. 65500 for a
 * Duration of 00:01:05.50, while durationText keeps the printed form.
 */
package metadata;

/**
 * What a probe found in one media file. The text fields hold what the details screen shows under
 * their labels (see probe.MediaProbe.parse); a field stays null when the file has no such value.
 */
public class MediaInfo {

    public String path;
    public long duration;
    public String audioBitrate;
    public String audioCodec;
    public String durationText;
    public String videoBitrate;
    public String sampleRate;
    public String frameRate;
    public String videoCodec;
    /**
     * Starts at "0", so a file without rotation data reads as unrotated.
     */
    public String rotation = "0";
    public String size;

    private final boolean videoFound;
    private final boolean audioFound;

    public MediaInfo(String path, boolean videoFound, boolean audioFound) {
        this.path = path;
        this.videoFound = videoFound;
        this.audioFound = audioFound;
    }

    public boolean hasAudio() {
        return audioFound;
    }

    /**
     * True when the file holds a video stream.
     */
    public boolean isSuccess() {
        return videoFound;
    }
}
