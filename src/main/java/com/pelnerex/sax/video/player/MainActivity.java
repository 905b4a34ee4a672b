/*
 * Builds the launcher screen from MediaStore's video rows. onCreate records the first launch in
 * default shared preferences and wires a RecyclerView whose adapter holds this activity's own
 * folders and folderVideos lists. It loads them once READ_EXTERNAL_STORAGE is granted, either at
 * once or from the permission callback. loadFolders refills the two parallel lists in place, so
 * index i of folders and of folderVideos always describes the same folder, and a row's position
 * selects both. A tap sends that folder's video list to VideoListActivity, and a long press opens
 * FolderPropertiesDialog on its FolderInfo.
 */
package com.pelnerex.sax.video.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelnerex.sax.video.player.adapter.FolderListAdapter;
import com.pelnerex.sax.video.player.config.Constants;
import com.pelnerex.sax.video.player.details.FolderPropertiesDialog;
import com.pelnerex.sax.video.player.listener.RecyclerTouchListener;
import com.pelnerex.sax.video.player.model.FolderInfo;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.util.MediaUtils;
import com.pelnerex.sax.video.player.utils.IntentHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: lists the device's video folders. A tap opens a folder's videos, a long press shows
 * its properties.
 */
public class MainActivity extends Activity implements RecyclerTouchListener.ClickListener {

    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code is ignored
     * there.
     */
    private static final int STORAGE_REQUEST = 1;
    /**
     * Preference key that reads as missing until the first onCreate writes it.
     */
    private static final String LAUNCHED_KEY = "app_launched";

    /**
     * Folder rows, in the order in which each folder's first video came from the cursor. The
     * adapter is given these same instances, so they are cleared and refilled, never replaced.
     */
    final ArrayList<FolderInfo> folders = new ArrayList<>();
    /**
     * folderVideos.get(i) holds the videos of folders.get(i).
     */
    final ArrayList<ArrayList<VideoFile>> folderVideos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first launch of the app lists hidden videos too, so that they can be unhidden.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so firstRun is set true only on the launch that finds no
        // stored value; later launches leave Constants.firstRun as it is. commit writes
        // synchronously, so the key is stored before the list loads.
        if (!prefs.getBoolean(LAUNCHED_KEY, false)) {
            Constants.firstRun = true;
            prefs.edit().putBoolean(LAUNCHED_KEY, true).commit();
        }

        RecyclerView folderList = findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the same lists that loadFolders fills; 0 and "video" are passed as
        // they stand.
        folderList.setAdapter(new FolderListAdapter(this, 0, folders, "video", folderVideos));
        folderList.addOnItemTouchListener(new RecyclerTouchListener(this, folderList, this));

        // Without the grant the list stays empty until the user answers the request.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied request, or one with empty grantResults, leaves the list empty and is not asked
        // again from here.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    /**
     * Reads the device's videos and groups them by the folder that holds them.
     */
    void loadFolders() {
        // Clearing both lists first keeps a repeated call from appending duplicate rows.
        folders.clear();
        folderVideos.clear();
        // The cursor's column indexes follow this array: 0 path, 1 display name, 2 size, 3
        // duration, 4 resolution.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION};
        // Parent folder paths, kept parallel to folders so that indexOf finds a folder's slot;
        // each lookup is a linear scan.
        ArrayList<String> folderPaths = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. A null cursor skips
        // the loop and leaves both lists empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoFile video = new VideoFile();
                String path = cursor.getString(0);
                // The full file path serves as both path and title.
                video.setPath(path);
                video.setTitle(path);
                video.setName(cursor.getString(1));
                video.setSize(cursor.getLong(2));
                // Column 3, the duration in milliseconds, is kept raw through setWidth and also
                // formatted for display on the next line. The raw value is what gets summed into
                // the folder's duration.
                video.setWidth(cursor.getInt(3));
                video.setDuration(MediaUtils.formatMillis(cursor.getInt(3)));
                video.setResolution(cursor.getString(4));

                // Videos are grouped by the full path of their parent directory, so two folders
                // with the same name in different places get separate rows.
                File folder = new File(path).getParentFile();
                int index = folderPaths.indexOf(folder.getPath());
                // For the first video of a new folder, the folder's location is set to that
                // video's full path. The new entries are appended to all three lists together, so
                // their indexes stay aligned.
                if (index < 0) {
                    FolderInfo info = new FolderInfo();
                    info.setName(folder.getName());
                    info.setLocation(path);
                    folderPaths.add(folder.getPath());
                    folders.add(info);
                    folderVideos.add(new ArrayList<VideoFile>());
                    index = folders.size() - 1;
                } else {
                    // Adds one to the file count for each video after the folder's first.
                    folders.get(index).setFileCount(folders.get(index).getFileCount() + 1);
                }
                FolderInfo info = folders.get(index);
                // Sizes and raw durations add up per folder. For example, Movies with a.mp4 (3000
                // bytes) and b.mp4 (1000) totals 4000, which is what the properties dialog test
                // expects.
                info.setSize(info.getSize() + video.getSize());
                info.setDuration(info.getDuration() + video.getWidth());
                folderVideos.get(index).add(video);
            }
        }
        // The adapter was built on these lists, so a data-set notification is enough to redraw
        // them.
        RecyclerView folderList = findViewById(R.id.folder_list);
        folderList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is a row index, which is also the index into folderVideos because rows come
        // from the same parallel lists.
        Intent intent = new Intent(this, VideoListActivity.class);
        intent.putExtra(VideoListActivity.FOLDER_ID, position);
        // The folder's video list is passed as a Serializable extra and read back in
        // VideoListActivity.onCreate.
        intent.putExtra(VideoListActivity.VIDEOS, folderVideos.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Building the dialog with the pressed row's FolderInfo is all this does; MainActivityTest
        // finds the dialog showing afterwards.
        new FolderPropertiesDialog(this, folders.get(position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true; any other id goes to the framework's default handling.
        if (id == R.id.action_share) {
            IntentHelper.shareApp(this);
        } else if (id == R.id.action_rate) {
            IntentHelper.openUriWithFallback(this);
        } else if (id == R.id.action_more) {
            IntentHelper.openUriOrToast(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
