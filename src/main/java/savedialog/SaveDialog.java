/*
 * Platform DialogFragment that collects a file name and three metadata texts, and hands them to an
 * OnSaveListener together with a path built from its arguments. show stores the folder, default
 * name and extension in the arguments Bundle, onCreateDialog builds the form from them, and
 * onStart takes over the Save button so that save can validate before closing. save refuses a
 * blank name; otherwise it builds a SaveDialogResult, calls the listener and dismisses.
 */
package savedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolix.videoconverter.R;

/**
 * Asks for the output file name and the title, artist and album to write into the file. The
 * output goes to the shared Movies folder, in the given sub folder.
 */
@SuppressWarnings("deprecation")
public class SaveDialog extends DialogFragment {

    public interface OnSaveListener {
        void onSave(SaveDialogResult data);
    }

    /**
     * These keys live in the arguments Bundle, which the fragment framework restores with the
     * fragment, unlike the listener field.
     */
    private static final String ARG_FOLDER = "ARG_FOLDER";
    private static final String ARG_FILE_NAME = "ARG_FILE_NAME";
    private static final String ARG_EXTENSION = "ARG_EXTENSION";

    /**
     * Not kept across a recreation of the dialog (for example after a rotation).
     */
    private OnSaveListener listener;

    private EditText fileNameEdit;
    private EditText titleEdit;
    private EditText artistEdit;
    private EditText albumEdit;

    /**
     * The third and sixth arguments are not used. The extension is given without its dot.
     */
    public static void show(FragmentManager fm, String folder, String unused, String fileName,
                            String extension, int unused2, OnSaveListener listener) {
        SaveDialog dialog = new SaveDialog();
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER, folder);
        args.putString(ARG_FILE_NAME, fileName);
        args.putString(ARG_EXTENSION, extension);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fm, "SaveDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null parent is passed because the AlertDialog hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sd_dialog_save, null);
        fileNameEdit = view.findViewById(R.id.sd_file_name);
        titleEdit = view.findViewById(R.id.sd_title);
        artistEdit = view.findViewById(R.id.sd_artist);
        albumEdit = view.findViewById(R.id.sd_album);
        TextView extensionText = view.findViewById(R.id.sd_extension);

        fileNameEdit.setText(getArguments().getString(ARG_FILE_NAME));
        // The extension is a fixed label after the name field; the dot is added here.
        extensionText.setText("." + getArguments().getString(ARG_EXTENSION));

        // The positive button gets its real click listener in onStart, so that a refused name
        // leaves the dialog open.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sd_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.sd_save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown by super.onStart(), so its buttons exist now.
        AlertDialog dialog = (AlertDialog) getDialog();
        // Setting the button's own listener replaces the AlertDialog handler that would dismiss on
        // every click, so the dialog closes only when save calls dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The name is trimmed, so " " counts as empty; the title, artist and album are taken as
        // typed, even when empty.
        String name = fileNameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            fileNameEdit.setError(getString(R.string.sd_error_empty_name));
            return;
        }

        SaveDialogResult result = new SaveDialogResult();
        result.title = titleEdit.getText().toString();
        result.artist = artistEdit.getText().toString();
        result.album = albumEdit.getText().toString();
        // e.g. folder "Clips", name "trip" and extension "mp4" give the public Movies directory +
        // "/Clips/trip.mp4"; the folder is neither created nor checked here.
        result.outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "/" + getArguments().getString(ARG_FOLDER)
                + "/" + name + "." + getArguments().getString(ARG_EXTENSION);

        // After a recreation the listener is null, and Save only closes the dialog.
        if (listener != null)
            listener.onSave(result);
        dismiss();
    }
}
