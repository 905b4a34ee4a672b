/*
 * Starts the app under Robolectric on a chosen directory, for the other tests through launch and
 * by hand through start. launch must run before any MainActivity is built, because the activity
 * queries MediaStore in onCreate, so the folder has to be set and the provider registered first.
 * screenshot renders the started window off screen into a PNG, and native graphics mode lets that
 * drawing produce real pixels.
 */
package com.pelnerex.sax.video.player;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.VideoMediaProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=StartApp -Dvideos=DIR
 * lists the folders of the videos under DIR as the start screen shows them, and writes the screen
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dvideos, the current directory is scanned.
        Activity activity = launch(new File(System.getProperty("videos", ".")));
        RecyclerView folderList = activity.findViewById(R.id.folder_list);
        // Only rows the RecyclerView has laid out are children, so folders beyond the visible area
        // are not printed.
        for (int i = 0; i < folderList.getChildCount(); i++) {
            View row = folderList.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.no_of_videos)).getText());
        }
        screenshot(activity, new File("target/start.png"));
    }

    /** Registers the MediaStore stand-in over dir, grants storage and starts the launcher. */
    static MainActivity launch(File dir) {
        // The folder is a static field, so it is set before the provider is created.
        VideoMediaProvider.folder = dir;
        // Registering under MediaStore.AUTHORITY routes the activity's EXTERNAL_CONTENT_URI query
        // to this provider.
        Robolectric.buildContentProvider(VideoMediaProvider.class).create(MediaStore.AUTHORITY);
        // With the grant in place, onCreate loads the folders directly instead of requesting
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running posted work lets the RecyclerView lay out its rows, so that getChildAt finds
        // them.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window is measured and laid out at exactly 480 by 800 pixels, the bitmap's size,
        // before it is drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
