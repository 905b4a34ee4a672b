/*
 * Formatting helpers plus builders for two Android UI parts. formatMillis and formatSize are
 * static and turn a millisecond count and a byte count into display text. createInputDialog and
 * createPopupMenu are instance methods that build, but do not show, a titled text-input dialog
 * with two buttons and a popup list anchored to a view.
 */
package com.pelnerex.sax.video.player.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.pelnerex.sax.video.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.strings.StringDecoder;

public class MediaUtils {

    public static String formatMillis(int millis) {
        String result;
        // For 3725000 ms: 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes, 1 hour. Hours are not
        // wrapped, so 25 hours stays 25.
        int seconds = (millis / 1000) % 60;
        int minutes = (millis / (1000 * 60)) % 60;
        int hours = millis / (1000 * 60 * 60);

        // The three-value pattern is used only when there is at least one full hour. Otherwise
        // only minutes and seconds are shown.
        if (hours > 0) {
            result = String.format(StringDecoder.decode(67), hours, minutes, seconds);
        } else {
            result = String.format(StringDecoder.decode(68), minutes, seconds);
        }

        return result;
    }

    public static String formatSize(long size) {
        // Zero and negative sizes return early, which also keeps log10 away from values where it
        // is undefined.
        if (size <= 0) return StringDecoder.decode(59);
        String[] units = new String[]{StringDecoder.decode(60), StringDecoder.decode(61), StringDecoder.decode(62), StringDecoder.decode(63), StringDecoder.decode(64)};
        // The unit index is floor(log10(size) / log10(1024)). For 1536 bytes it is 1, and 1536 /
        // 1024 = 1.5 is shown with units[1]. Only sizes below 1024^5 map to one of the five units.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat(StringDecoder.decode(65)).format(size / Math.pow(1024, digitGroups)) + StringDecoder.decode(66) + units[digitGroups];
    }

    public AlertDialog createInputDialog(Context context, String folderName, EditText input) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(StringDecoder.decode(76));
        // The caller supplies the EditText and reads the entered text from it after the dialog
        // closes.
        input.setText(folderName);
        builder.setView(input);
        // Both buttons get null listeners, so each one only dismisses the dialog. Any action must
        // be attached by the caller.
        builder.setPositiveButton(StringDecoder.decode(77), null);
        builder.setNegativeButton(StringDecoder.decode(78), null);

        return builder.create();
    }

    public ListPopupWindow createPopupMenu(Context context, View parentView) {
        ListPopupWindow popupWindow = new ListPopupWindow(context);

        List<HashMap<String, String>> list = new ArrayList<>();
        if (list.isEmpty()) {
            list.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(69), StringDecoder.decode(70));
            list.add(map);

            map = new HashMap<>();
            map.put(StringDecoder.decode(71), StringDecoder.decode(72));
            list.add(map);

            map = new HashMap<>();
            map.put(StringDecoder.decode(73), StringDecoder.decode(74));
            list.add(map);
        }

        // For each map, SimpleAdapter shows the value stored under the decoded key in item_text of
        // one row.
        SimpleAdapter adapter = new SimpleAdapter(context, list,
                R.layout.media_menu_item, new String[]{StringDecoder.decode(75)}, new int[]{R.id.item_text});

        popupWindow.setAnchorView(parentView);
        popupWindow.setAdapter(adapter);
        float density = context.getApplicationContext().getResources().getDisplayMetrics()
                .density;
        // This converts 130 dp to pixels with rounding. At density 2.0: 130 * 2 + 0.5 = 260.5,
        // which truncates to 260.
        popupWindow.setWidth((int) (130 * density + 0.5f));
        // The width is set first, so getWidth returns 260 here. That lines up the popup's right
        // edge with the anchor's: a 400 px anchor gives an offset of 140. parentView must already
        // be laid out, or its width reads 0.
        popupWindow.setHorizontalOffset(parentView.getWidth() - (popupWindow.getWidth()));
        return popupWindow;
    }
}
