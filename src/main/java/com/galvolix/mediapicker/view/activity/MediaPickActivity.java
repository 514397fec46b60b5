package com.galvolix.mediapicker.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvolix.videoconverter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import base.BaseActivity;
import media.MediaFileUtils;

/**
 * Lists the video files found under shared storage, one row each by title. Tapping a row starts
 * the target screen with ARG_RETURN_DATA and the file's Uri, then this screen finishes.
 */
public class MediaPickActivity extends BaseActivity {

    /**
     * Extra key holding the target activity's class name as text, so only a class name travels in
     * the Intent.
     */
    private static final String ARG_TARGET = "ARG_TARGET";

    /**
     * Filled and sorted in onCreate before the list is built, so a row position is also an index
     * into this list.
     */
    private final List<File> mVideos = new ArrayList<>();
    /**
     * Class name read back from ARG_TARGET and used by onVideoPicked.
     */
    private String mTarget;

    /**
     * The two ints, the bundle and the banner id are kept for the callers; they change nothing.
     */
    public static Intent createIntent(Context context, int a, int b, Class<?> target, Bundle unused, String bannerId) {
        Intent intent = new Intent(context, MediaPickActivity.class);
        intent.putExtra(ARG_TARGET, target.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_pick);
        setTitle(R.string.mp_title);

        mTarget = getIntent().getStringExtra(ARG_TARGET);

        // The whole tree is walked before any row is shown; an unreadable folder adds nothing.
        findVideos(Environment.getExternalStorageDirectory(), mVideos);
        // stable order: by title, then by path
        Collections.sort(mVideos, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Titles are compared without case. Equal titles, such as "trip" in two folders,
                // are ordered by path, so the result does not depend on listing order.
                int c = MediaFileUtils.getFileTitle(f1.getPath()).compareToIgnoreCase(MediaFileUtils.getFileTitle(f2.getPath()));
                return c != 0 ? c : f1.getPath().compareTo(f2.getPath());
            }
        });

        List<String> titles = new ArrayList<>();
        for (File file : mVideos)
            titles.add(MediaFileUtils.getFileTitle(file.getPath()));

        ListView list = findViewById(R.id.mp_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mVideos directly, since the titles were built from it in the
                // same order.
                onVideoPicked(mVideos.get(position));
            }
        });
    }

    private void onVideoPicked(File file) {
        Intent intent = new Intent();
        // The target is resolved inside this app's package from the name that was passed in.
        intent.setClassName(this, mTarget);
        intent.putExtra("ARG_RETURN_DATA", true);
        intent.setData(Uri.fromFile(file));
        startActivity(intent);
        finish();
    }

    /**
     * Adds every file below dir whose media type is video (3).
     */
    private static void findVideos(File dir, List<File> out) {
        // listFiles gives null for a folder that cannot be read, and that branch is skipped.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory())
                findVideos(file, out);
            else if (MediaFileUtils.getMediaType(file.getPath()) == MediaFileUtils.TYPE_VIDEO)
                out.add(file);
        }
    }
}
