/*
 * Holds an immutable argument list for one ffmpeg run. The Builder collects flags, options and raw
 * arguments in call order and puts the output path at the end. The finished command crosses
 * process boundaries as a Parcelable. FfmpegRunner.execute puts the program path in front of
 * getArgs() to form the command line.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The arguments of one ffmpeg run, in the order ffmpeg reads them, without the program itself.
 * It travels to ConvertService as the Parcelable extra "ARG_COMMAND".
 */
public class FfmpegCommand implements Parcelable {

    private final List<String> args;

    /**
     * Private, so new instances come only from the Builder or from a Parcel.
     */
    private FfmpegCommand(List<String> args) {
        this.args = args;
    }

    /**
     * Reads the list back in the same order that writeToParcel wrote it.
     */
    protected FfmpegCommand(Parcel in) {
        args = in.createStringArrayList();
    }

    public String[] getArgs() {
        // Returns a new array on each call, so callers cannot change the stored list through it.
        return args.toArray(new String[0]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(args);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FfmpegCommand> CREATOR = new Creator<FfmpegCommand>() {
        @Override
        public FfmpegCommand createFromParcel(Parcel in) {
            return new FfmpegCommand(in);
        }

        @Override
        public FfmpegCommand[] newArray(int size) {
            return new FfmpegCommand[size];
        }
    };

    public static class Builder {

        /**
         * Arguments in the order of the add calls; the output path is kept apart so that it can be
         * appended last.
         */
        private final List<String> args = new ArrayList<>();
        private String output;

        public Builder addFlag(String flag) {
            args.add(flag);
            return this;
        }

        /**
         * An option without a value (for example no frame rate chosen) is left out.
         */
        public Builder addOption(String key, String value) {
            // Only a null value is dropped; an empty string is still added with its key.
            if (value == null)
                return this;
            args.add(key);
            args.add(value);
            return this;
        }

        public Builder addArgs(String... moreArgs) {
            Collections.addAll(args, moreArgs);
            return this;
        }

        /**
         * The output path always goes last, whenever it is set.
         */
        public Builder setOutput(String path) {
            output = path;
            return this;
        }

        public FfmpegCommand build() {
            // Copies the list, so building again or adding more to the builder later does not
            // change commands already built.
            List<String> all = new ArrayList<>(args);
            if (output != null)
                all.add(output);
            return new FfmpegCommand(all);
        }
    }
}
