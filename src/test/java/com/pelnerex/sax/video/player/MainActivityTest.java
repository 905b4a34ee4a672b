/*
 * Robolectric tests of the launcher over a temporary folder that Screens.videoFolder fills with
 * Camera/c.mp4, Camera/notes.txt, Movies/a.mp4 (3000 bytes) and Movies/b.mp4 (1000 bytes). Each
 * test starts from StartApp.launch, which points the registered video provider at that folder,
 * grants storage access and shows MainActivity. The tests then drive the screen with Screens'
 * touch helpers or shadow calls, and check the rows, the started intents, the dialogs and the
 * first-run flag.
 */
package com.pelnerex.sax.video.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnerex.sax.video.player.config.Constants;
import com.pelnerex.sax.video.player.details.FolderPropertiesDialog;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.util.MediaUtils;
import com.pelnerex.sax.video.player.utils.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives each test a fresh folder, which the rule deletes afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    MainActivity main;
    File root;

    @Before
    public void launch() throws Exception {
        // The flag is static and is only ever set true by MainActivity, so it is reset before each
        // launch.
        Constants.firstRun = false;
        root = Screens.videoFolder(temp.getRoot());
        main = StartApp.launch(root);
    }

    /**
     * row is the index of a laid-out child, which matches the adapter position while all rows fit
     * on the screen.
     */
    private String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void startListsEachFolderWithItsVideoCount() {
        assertTrue(main.getApplication() instanceof MyApplication);
        RecyclerView list = main.findViewById(R.id.folder_list);
        // Two rows: notes.txt adds no video, so Camera counts only c.mp4.
        assertEquals(2, list.getChildCount());
        assertEquals("Camera", text(list, 0, R.id.folder_name));
        assertEquals("1 video", text(list, 0, R.id.no_of_videos));
        // Camera comes first because folders keep the order in which the provider returned their
        // first video.
        assertEquals("Movies", text(list, 1, R.id.folder_name));
        assertEquals("2 videos", text(list, 1, R.id.no_of_videos));
    }

    @Test
    public void startAsksForStorageAndListsOnceGranted() {
        // Denying the permission before the build makes onCreate request it instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = asking.findViewById(R.id.folder_list);
        // No rows exist until the grant arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Replaying the request with a grant calls loadFolders, which fills the same lists the
        // adapter holds.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapOnFolderOpensItsVideos() {
        // Row 1 is Movies.
        Screens.tap(main.findViewById(R.id.folder_list), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<VideoFile> videos = (ArrayList<VideoFile>) intent.getSerializableExtra(VideoListActivity.VIDEOS);
        assertEquals(2, videos.size());
        VideoFile first = videos.get(0);
        // a.mp4 comes before b.mp4 and keeps its absolute path as both path and title.
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), first.getPath());
        assertEquals(first.getPath(), first.getTitle());
        assertEquals(3000, first.getSize());
    }

    @Test
    public void longPressShowsFolderPropertiesWithSums() {
        Screens.longPress(main.findViewById(R.id.folder_list), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FolderPropertiesDialog);
        assertEquals("Movies", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The location shown is the path of the folder's first video, not the folder itself.
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(),
                ((TextView) dialog.findViewById(R.id.file_location)).getText().toString());
        // The size is the folder's sum: 3000 + 1000 = 4000.
        assertEquals(MediaUtils.formatSize(4000), ((TextView) dialog.findViewById(R.id.file_size)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.no_of_files)).getText().toString().endsWith("2"));
        // The dialog's Ok button closes it.
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuItemsSendTheirIntents() {
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // Nothing handles the intent: a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void firstRunIsSetOnTheFirstLaunchOnly() {
        // The launch in setUp ran against fresh preferences, so it counted as the first launch.
        assertTrue(Constants.firstRun);
        Constants.firstRun = false; // the process restarts
        // The key is stored by now, so this launch leaves the flag false.
        StartApp.launch(root);
        assertFalse(Constants.firstRun);
    }
}
