/*
 * Robolectric tests of the player, started the way VideoListActivity starts it: a click on a row
 * of the Movies folder screen yields a for-result intent, which builds VideoViewActivity. The
 * tests check that the tapped video plays from 0, that a position reached before pausing comes
 * back on the next play, and that switching through the playlist keeps each video's position.
 */
package com.pelnerex.sax.video.player;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.VideoView;

import com.pelnerex.sax.video.player.config.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    File root;
    VideoListActivity folder;

    @Before
    public void openMovies() throws Exception {
        Constants.firstRun = false;
        root = Screens.videoFolder(temp.getRoot());
        // Folder row 1 on the launcher is Movies, which holds a.mp4 and b.mp4.
        folder = Screens.openFolder(StartApp.launch(root), 1);
    }

    /** A tap on the folder screen's row, as a user starts a video. */
    private ActivityController<VideoViewActivity> play(int row) {
        RecyclerView list = folder.findViewById(R.id.video_list);
        // A plain click on a row, unlike a long press, starts the player.
        list.getChildAt(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // setup runs the player's onCreate, which starts the video at the intent's ITEM_POSITION.
        return Robolectric.buildActivity(VideoViewActivity.class, started.intent).setup();
    }

    private static VideoView video(VideoViewActivity player) {
        return player.findViewById(R.id.video_view);
    }

    @Test
    public void playsTheTappedVideoAndResumesWhereItWasLeft() {
        // Row 1 is b.mp4.
        ActivityController<VideoViewActivity> player = play(1);
        VideoView video = video(player.get());
        assertEquals(new File(root, "Movies/b.mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(0, video.getCurrentPosition());

        video.seekTo(4000);
        // Pausing saves 4000 for b.mp4 before the player is torn down.
        player.pause().stop().destroy();

        // A new player on the same row seeks to the saved 4000.
        assertEquals(4000, video(play(1).get()).getCurrentPosition());
    }

    @Test
    public void playlistTapSwitchesVideoAndKeepsEachPosition() {
        VideoViewActivity player = play(1).get();
        video(player).seekTo(7000);

        ListView playlist = player.findViewById(R.id.playlist);
        // Switching to a.mp4 first saves b.mp4 at 7000; a.mp4 has nothing stored, so it starts at
        // 0.
        playlist.performItemClick(null, 0, 0);
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), shadowOf(video(player)).getVideoPath());
        assertEquals(0, video(player).getCurrentPosition());

        playlist.performItemClick(null, 1, 1);
        // Back on b.mp4, the position saved during the switch is restored.
        assertEquals(7000, video(player).getCurrentPosition());
    }
}
