package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.galvolix.videoconverter.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;

/**
 * Shows the output settings made by AVConfigUtils and lets the user change them. OK returns all
 * the settings, changed or not, as the result's data Uri that AVConfigUtils.parseConfig reads;
 * back returns nothing.
 */
public class AVConfigActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and onCreate: the settings map, the caller's audio choice
     * and whether the source has an audio track.
     */
    private static final String EXTRA_ARGS = "EXTRA_ARGS";
    private static final String EXTRA_AUDIO_ENABLED = "EXTRA_AUDIO_ENABLED";
    private static final String EXTRA_SOURCE_HAS_AUDIO = "EXTRA_SOURCE_HAS_AUDIO";

    // the values behind the entries of avc_qualities and avc_rotations
    private static final String[] QUALITIES = {"high", "medium", "low"};
    /**
     * A spinner position is used directly as an index into these arrays, so the spinner entries
     * must keep this order and count.
     */
    private static final String[] ROTATIONS = {"0", "90", "180", "270"};

    private EditText frameSizeEdit;
    private EditText frameRateEdit;
    private Spinner qualitySpinner;
    private Spinner rotationSpinner;
    private CheckBox audioCheck;

    /**
     * The settings map that came with the Intent. onCreate reads it, onOkClick overwrites the
     * edited keys and sends it back, so keys this screen does not show (such as the audio codec)
     * pass through unchanged.
     */
    private HashMap<String, String> args;

    /**
     * mode and the two other flags change nothing here.
     */
    public static void start(Activity activity, int mode, boolean audioEnabled, boolean sourceHasAudio, boolean flag, Map<String, String> args, boolean flag2, int requestCode) {
        Intent intent = new Intent(activity, AVConfigActivity.class);
        // A Serializable extra needs a concrete HashMap, and the copy keeps this screen's edits
        // out of the caller's own map.
        intent.putExtra(EXTRA_ARGS, new HashMap<>(args));
        intent.putExtra(EXTRA_AUDIO_ENABLED, audioEnabled);
        intent.putExtra(EXTRA_SOURCE_HAS_AUDIO, sourceHasAudio);
        // The result arrives in the caller's onActivityResult under requestCode, with RESULT_OK
        // and a data Uri only when OK was pressed.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avc_activity_config);
        setTitle(R.string.avc_title);

        frameSizeEdit = findViewById(R.id.avc_frame_size);
        frameRateEdit = findViewById(R.id.avc_frame_rate);
        qualitySpinner = findViewById(R.id.avc_quality);
        rotationSpinner = findViewById(R.id.avc_rotation);
        audioCheck = findViewById(R.id.avc_audio);
        Button okButton = findViewById(R.id.avc_ok);

        // The same Intent is delivered again after recreation, so this always holds the settings
        // as they were when start was called.
        args = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_ARGS);

        // After a recreation the views put back what the user had changed.
        frameSizeEdit.setText(args.get("ARG_VIDEO_FRAME_SIZE"));
        frameRateEdit.setText(args.get("ARG_VIDEO_FRAME_RATE"));
        // an unknown value shows the middle quality and no rotation
        int quality = Arrays.asList(QUALITIES).indexOf(args.get("ARG_VIDEO_QUALITY"));
        // For example, a stored quality of "fast" gives index -1, so position 1 ("medium") is
        // shown and is returned on OK.
        qualitySpinner.setSelection(quality >= 0 ? quality : 1);
        int rotation = Arrays.asList(ROTATIONS).indexOf(args.get("ARG_VIDEO_ROTATION"));
        rotationSpinner.setSelection(rotation >= 0 ? rotation : 0);

        // Without audio in the source, audio stays off.
        boolean sourceHasAudio = getIntent().getBooleanExtra(EXTRA_SOURCE_HAS_AUDIO, false);
        // For example, sourceHasAudio false with audioEnabled true still leaves the box unticked,
        // and OK then returns "false".
        audioCheck.setChecked(sourceHasAudio && getIntent().getBooleanExtra(EXTRA_AUDIO_ENABLED, false));
        // Disabling the box stops the user from turning audio on for a source that has none.
        audioCheck.setEnabled(sourceHasAudio);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });
    }

    /**
     * The texts are returned as typed; the caller decides what it can use.
     */
    private void onOkClick() {
        // The texts are stored even when empty, so an emptied field comes back as an empty
        // parameter rather than as a missing key.
        args.put("ARG_VIDEO_FRAME_SIZE", frameSizeEdit.getText().toString());
        args.put("ARG_VIDEO_FRAME_RATE", frameRateEdit.getText().toString());
        args.put("ARG_VIDEO_QUALITY", QUALITIES[qualitySpinner.getSelectedItemPosition()]);
        args.put("ARG_VIDEO_ROTATION", ROTATIONS[rotationSpinner.getSelectedItemPosition()]);
        // Stored as "true" or "false" text, like every other value in the map.
        args.put("ARG_VIDEO_HAS_AUDIO", String.valueOf(audioCheck.isChecked()));

        // Uri.Builder escapes the values, e.g. avconfig://settings?ARG_VIDEO_FRAME_SIZE=640x480&...
        Uri.Builder uri = new Uri.Builder().scheme("avconfig").authority("settings");
        // HashMap order is unspecified, so the parameter order in the Uri varies; parseConfig
        // reads by name, so the order does not matter.
        for (Map.Entry<String, String> entry : args.entrySet()) {
            // A key mapped to null is left out, so parseConfig gives no entry for it at all.
            if (entry.getValue() != null)
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        setResult(RESULT_OK, new Intent().setData(uri.build()));
        finish();
    }
}
