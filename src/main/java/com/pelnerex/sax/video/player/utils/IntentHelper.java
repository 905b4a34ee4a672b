/*
 * Static helpers that start activities from intents whose actions, types, extras and URIs all come
 * from StringDecoder. shareApp builds one intent with two text extras, one ending in the app's
 * package name, and offers it through a chooser. The other two helpers open a URI and handle a
 * failed start either with a second intent or with a toast.
 */
package com.pelnerex.sax.video.player.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.strings.StringDecoder;

public class IntentHelper {

    public static void shareApp(Context context) {

        final String appPackageName = context.getPackageName();
        Intent sharingIntent = new Intent(StringDecoder.decode(90));
        sharingIntent.setType(StringDecoder.decode(91));
        String packageText = StringDecoder.decode(93) + appPackageName;
        sharingIntent.putExtra(StringDecoder.decode(92), packageText);
        String extraText = StringDecoder.decode(95);
        sharingIntent.putExtra(StringDecoder.decode(94), extraText);
        // createChooser makes the system show its picker each time instead of using a remembered
        // default.
        context.startActivity(Intent.createChooser(sharingIntent, StringDecoder.decode(96)));
    }

    // Opens a URI, falling back to a second one if no activity handles the first
    public static void openUriWithFallback(Context context) {
        try {
            context.startActivity(new Intent(StringDecoder.decode(97), Uri.parse(StringDecoder.decode(98))));
        } catch (Exception e) {
            context.startActivity(new Intent(StringDecoder.decode(99), Uri.parse(StringDecoder.decode(100))));
        }
    }

    // Opens a URI, showing a toast if no activity handles it
    public static void openUriOrToast(Context context) {
        try {
            context.startActivity(new Intent(StringDecoder.decode(101), Uri.parse(StringDecoder.decode(102))));
        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(103), Toast.LENGTH_SHORT).show();
        }
    }

}
