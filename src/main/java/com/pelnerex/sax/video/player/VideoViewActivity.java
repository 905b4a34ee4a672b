/*
 * Plays entries of the FOLDER_ITEMS list, starting at ITEM_POSITION, and lets the playlist below
 * switch among them. play and onPause both call saveState first, so the outgoing video's position
 * is stored before another video starts or the screen goes away. play seeks each video to the
 * position read back by its title.
 */
package com.pelnerex.sax.video.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelnerex.sax.video.player.adapter.VideoArrayAdapter;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.utils.PrefsUtils;

import java.util.ArrayList;

/**
 * Plays a folder's videos, each from where it was last left, with the folder's list below.
 */
public class VideoViewActivity extends Activity {

    ArrayList<VideoFile> videos;
    VideoView videoView;
    /**
     * Index of the playing video. It stays -1 until the first play, so saveState stores nothing on
     * that call.
     */
    int current = -1;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videos = (ArrayList<VideoFile>) getIntent().getSerializableExtra("FOLDER_ITEMS");
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));

        ListView playlist = findViewById(R.id.playlist);
        playlist.setAdapter(new VideoArrayAdapter(this, R.layout.video_list_item, videos));
        playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });
        // Without ITEM_POSITION the first video in the list plays.
        play(getIntent().getIntExtra("ITEM_POSITION", 0));
    }

    void play(int position) {
        // Saving before current changes stores the outgoing video, not the incoming one.
        saveState();
        current = position;
        VideoFile video = videos.get(position);
        videoView.setVideoPath(video.getPath());
        // A video with nothing stored starts at 0, as VideoViewActivityTest shows.
        videoView.seekTo(PrefsUtils.getPrefInt(this, video.getTitle()));
        videoView.start();
    }

    /**
     * Keeps the playing video's position, so that its next play resumes there.
     */
    private void saveState() {
        if (current >= 0) {
            VideoFile video = videos.get(current);
            video.setPosition(videoView.getCurrentPosition());
            PrefsUtils.saveVideoState(this, video);
        }
    }

    @Override
    protected void onPause() {
        // The position is read while the video view is still playing, before the framework's pause
        // handling runs.
        saveState();
        super.onPause();
    }
}
