/*
 * Robolectric tests of the folder screen, reached the way a user would by tapping the Movies row
 * (row 1) on a launcher started over Screens' fixture folder. Setup launches twice, so that main
 * is a launch after the first one, where hidden videos are left out. Helpers hide or unhide a row
 * through its icon and confirm dialog, or long-press a row and pick a popup item. The tests check
 * the listed paths, hiding across reopening and restarts, first-run listing of hidden videos, the
 * play, rename and properties items, and FileStatusDatabase's marking rule.
 */
package com.pelnerex.sax.video.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.pelnerex.sax.video.player.config.Constants;
import com.pelnerex.sax.video.player.details.FilePropertiesDialog;
import com.pelnerex.sax.video.player.util.FileStatusDatabase;
import com.pelnerex.sax.video.player.util.MediaUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    File root;
    MainActivity main;

    @Before
    public void launchAfterFirstRun() throws Exception {
        // Cleared before launching, because MainActivity only ever sets it.
        Constants.firstRun = false;
        root = Screens.videoFolder(temp.getRoot());
        // This first launch stores the launched key and sets firstRun true.
        StartApp.launch(root);
        Constants.firstRun = false; // a later launch
        // The key is stored by now, so this launch keeps firstRun false.
        main = StartApp.launch(root);
    }

    private String path(String name) {
        return new File(root, name).getAbsolutePath();
    }

    private static RecyclerView list(VideoListActivity screen) {
        return screen.findViewById(R.id.video_list);
    }

    private static String rowText(VideoListActivity screen, int row) {
        // Rows show the title, which is the video's full path.
        return ((TextView) list(screen).getChildAt(row).findViewById(R.id.txtTitle)).getText().toString();
    }

    private static void hideOrUnhide(VideoListActivity screen, int row) {
        // The row's hidden icon opens a confirm dialog, and its positive button applies the
        // change.
        list(screen).getChildAt(row).findViewById(R.id.img_hidden).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted list updates before the next check.
        Screens.idle();
    }

    private ListPopupWindow longPress(VideoListActivity screen, int row, int item) {
        Screens.longPress(list(screen), row);
        // A long press must only show options, never start the player.
        assertNull("a long press opens no player", shadowOf(screen).getNextStartedActivity());
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Three items: play, rename and properties, picked by index.
        assertEquals(3, popup.getListView().getAdapter().getCount());
        popup.performItemClick(item);
        Screens.idle();
        return popup;
    }

    @Test
    public void listShowsTheFolderVideos() {
        VideoListActivity screen = Screens.openFolder(main, 1);
        assertEquals(2, list(screen).getChildCount());
        assertEquals(path("Movies/a.mp4"), rowText(screen, 0));
        assertEquals(path("Movies/b.mp4"), rowText(screen, 1));
    }

    @Test
    public void hiddenVideoLeavesTheListAndStaysHidden() {
        VideoListActivity screen = Screens.openFolder(main, 1);
        // Hiding a.mp4 removes it from the list, leaving b.mp4 as row 0.
        hideOrUnhide(screen, 0);
        assertEquals(1, list(screen).getChildCount());
        assertEquals(path("Movies/b.mp4"), rowText(screen, 0));

        // A freshly opened folder screen still lists only one video.
        assertEquals(1, list(Screens.openFolder(main, 1)).getChildCount());
        Constants.firstRun = false; // the process restarts
        // After a relaunch that is not the first, b.mp4 is still the first row, so the hidden
        // state survives a restart.
        MainActivity relaunched = StartApp.launch(root);
        assertEquals(path("Movies/b.mp4"), rowText(Screens.openFolder(relaunched, 1), 0));
    }

    @Test
    public void firstRunListsHiddenVideosSoTheyCanBeUnhidden() {
        // Status 1 marks a.mp4 as hidden directly in the database.
        new FileStatusDatabase(main).saveStatus(path("Movies/a.mp4"), 1);
        // Under firstRun the hidden video is listed anyway, so it can be unhidden.
        Constants.firstRun = true;
        VideoListActivity screen = Screens.openFolder(main, 1);
        assertEquals(2, list(screen).getChildCount());
        hideOrUnhide(screen, 0);
        // Toggling a marked video unmarks it.
        assertFalse(new FileStatusDatabase(main).isMarked(path("Movies/a.mp4")));

        Constants.firstRun = false;
        // With the mark gone, both videos stay listed once firstRun is off.
        assertEquals(2, list(Screens.openFolder(main, 1)).getChildCount());
    }

    @Test
    public void popupPlayOpensThePlayerOnThatVideo() {
        VideoListActivity screen = Screens.openFolder(main, 1);
        // Row 1 is b.mp4, and item 0 plays it.
        ListPopupWindow popup = longPress(screen, 1, 0);
        assertFalse(popup.isShowing());
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // 1 is b.mp4's index in the displayed list.
        assertEquals(1, intent.getIntExtra("ITEM_POSITION", -1));
    }

    @Test
    public void renameRenamesTheFileAndEmptyNameChangesNothing() {
        VideoListActivity screen = Screens.openFolder(main, 1);
        longPress(screen, 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // The input starts with the file's name.
        assertEquals("a.mp4", input.getText().toString());
        // A single space trims to an empty name, so the file stays where it was.
        input.setText(" ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(new File(path("Movies/a.mp4")).exists());

        longPress(screen, 0, 1);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("holiday.mp4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(path("Movies/a.mp4")).exists());
        assertTrue(new File(path("Movies/holiday.mp4")).exists());
        // The row now shows the new path, because rename updates the title and redraws that row.
        assertEquals(path("Movies/holiday.mp4"), rowText(screen, 0));
    }

    @Test
    public void propertiesShowTheVideoValues() {
        VideoListActivity screen = Screens.openFolder(main, 1);
        longPress(screen, 0, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FilePropertiesDialog);
        assertEquals("a.mp4", ((TextView) dialog.findViewById(R.id.file_name)).getText().toString());
        assertEquals(path("Movies/a.mp4"), ((TextView) dialog.findViewById(R.id.file_location)).getText().toString());
        // The size is formatted from a.mp4's 3000 bytes.
        assertEquals(MediaUtils.formatSize(3000), ((TextView) dialog.findViewById(R.id.file_size)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyStatusOneIsMarked() {
        FileStatusDatabase database = new FileStatusDatabase(main);
        // A path that was never saved is not marked.
        assertFalse(database.isMarked("/none.mp4"));
        database.saveStatus("/v.mp4", 1);
        assertTrue(database.isMarked("/v.mp4"));
        // Saving a path again overwrites its status, and only status 1 counts as marked, so both 0
        // and 2 clear the mark.
        database.saveStatus("/v.mp4", 0);
        assertFalse(database.isMarked("/v.mp4"));
        database.saveStatus("/v.mp4", 2);
        assertFalse(database.isMarked("/v.mp4"));
    }
}
