package com.pelnerex.sax.video.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a folder of videos, and a user's touches on the app's screens. */
class Screens {

    /** Camera/c.mp4 (500 bytes), Movies/a.mp4 (3000) and Movies/b.mp4 (1000), and a note. */
    static File videoFolder(File root) throws IOException {
        file(root, "Camera/c.mp4", 500);
        file(root, "Camera/notes.txt", 10);
        file(root, "Movies/a.mp4", 3000);
        file(root, "Movies/b.mp4", 1000);
        return root;
    }

    static File file(File root, String name, int size) throws IOException {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View list, View row, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(RecyclerView list, int row) {
        touch(list, list.getChildAt(row), MotionEvent.ACTION_DOWN);
        touch(list, list.getChildAt(row), MotionEvent.ACTION_UP);
        // a pause, so that the next tap is no double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void longPress(RecyclerView list, int row) {
        touch(list, list.getChildAt(row), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(list, list.getChildAt(row), MotionEvent.ACTION_UP);
        idle();
    }

    /** Starts the activity that the given one asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A tap on the start screen's folder row, as a user opens it. */
    static VideoListActivity openFolder(MainActivity main, int row) {
        tap(main.findViewById(R.id.folder_list), row);
        return next(main, VideoListActivity.class);
    }
}
