/*
 * Shows the video list handed over by MainActivity through the VIDEOS and FOLDER_ID extras, using
 * a VideoListAdapter that keeps both allVideos and displayedVideos. showOptionsMenu opens a
 * three-item popup for a row. The chosen item picks a VideoFile from allVideos and then starts
 * VideoViewActivity on displayedVideos, renames the file on disk and in the VideoFile, or shows
 * FilePropertiesDialog.
 */
package com.pelnerex.sax.video.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.pelnerex.sax.video.player.adapter.VideoListAdapter;
import com.pelnerex.sax.video.player.details.FilePropertiesDialog;
import com.pelnerex.sax.video.player.model.FileDetails;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists one folder's videos. A long press on a row shows its options: play, rename, properties.
 */
public class VideoListActivity extends Activity {

    /**
     * Intent extra keys shared with MainActivity.onItemClick.
     */
    public static final String FOLDER_ID = "FOLDER_ID";
    public static final String VIDEOS = "VIDEOS";

    /**
     * Set in onCreate and read later by the popup callbacks, which need its allVideos and
     * displayedVideos lists.
     */
    VideoListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The cast is unchecked, hence the suppression; a missing extra yields null.
        ArrayList<VideoFile> videos = (ArrayList<VideoFile>) getIntent().getSerializableExtra(VIDEOS);
        // A missing FOLDER_ID falls back to 0.
        adapter = new VideoListAdapter(this, getIntent().getIntExtra(FOLDER_ID, 0), videos);
        RecyclerView videoList = findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(adapter);
    }

    /**
     * position indexes the adapter's allVideos.
     */
    public void showOptionsMenu(View itemView, final int position) {
        // Popup items are matched by index below: 0 plays, 1 renames, 2 shows properties. Any
        // other index only dismisses the popup.
        final ListPopupWindow popup = new MediaUtils().createPopupMenu(this, itemView);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                popup.dismiss();
                // The video is looked up when an item is chosen, not when the popup opens.
                VideoFile video = adapter.allVideos.get(position);
                if (item == 0) {
                    play(video);
                } else if (item == 1) {
                    rename(video);
                } else if (item == 2) {
                    showProperties(video);
                }
            }
        });
        popup.show();
    }

    private void play(VideoFile video) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        // The player indexes displayedVideos, so the position is recomputed in that list rather
        // than reusing the allVideos position. indexOf yields -1 for a video that is not
        // displayed.
        intent.putExtra("ITEM_POSITION", adapter.displayedVideos.indexOf(video));
        intent.putExtra("FOLDER_ITEMS", adapter.displayedVideos);
        // Request code 100, which VideoViewActivityTest checks.
        startActivityForResult(intent, 100);
    }

    private void rename(final VideoFile video) {
        final EditText input = new EditText(this);
        // The input is prefilled with the current file name, for example a.mp4.
        final AlertDialog dialog = new MediaUtils().createInputDialog(this, new File(video.getPath()).getName(), input);
        // show must come before getButton, because an AlertDialog creates its buttons only when it
        // is shown.
        dialog.show();
        // The dialog's Ok has no listener of its own, so the input is read here.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a blank entry, such as a single space, count as empty.
                String newName = input.getText().toString().trim();
                File file = new File(video.getPath());
                File renamed = new File(file.getParentFile(), newName);
                // An empty name skips renameTo, and a failed renameTo changes nothing; the dialog
                // is dismissed either way.
                if (!newName.isEmpty() && file.renameTo(renamed)) {
                    video.setPath(renamed.getPath());
                    // The title is also the key the player reads resume positions under, so it
                    // follows the new path.
                    video.setTitle(renamed.getPath());
                    video.setName(newName);
                    // Only the row at the video's displayed index is redrawn.
                    adapter.notifyItemChanged(adapter.displayedVideos.indexOf(video));
                }
                dialog.dismiss();
            }
        });
    }

    private void showProperties(VideoFile video) {
        FileDetails details = new FileDetails();
        // Name and location both come from the stored path. The duration is already formatted, and
        // the size is formatted here.
        details.setFileName(new File(video.getPath()).getName());
        details.setLocation(video.getPath());
        details.setDuration(video.getDuration());
        details.setSize(MediaUtils.formatSize(video.getSize()));
        details.setResolution(video.getResolution());
        new FilePropertiesDialog(this, details);
    }
}
