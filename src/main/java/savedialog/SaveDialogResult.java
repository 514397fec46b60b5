/*
 * Plain holder that SaveDialog.save fills and passes to OnSaveListener.onSave.
 */
package savedialog;

/**
 * What the save dialog hands back: the metadata texts as typed, and the full output path.
 */
public class SaveDialogResult {
    public String title;
    public String artist;
    public String album;
    public String outputPath;
}
