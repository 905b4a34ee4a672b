/*
 * Shows a centered dialog with no title that lists one file's details and closes when its OK
 * button is pressed. The constructor stores the activity and details and then calls show(). On
 * first show, Android runs onCreate, which inflates the layout, wires the button, fills each text
 * view from the stored FileDetails and finally sets the window width. The details are read only
 * inside onCreate, so they must be complete before the constructor is called.
 */
package com.pelnerex.sax.video.player.details;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnerex.sax.video.player.R;
import com.pelnerex.sax.video.player.model.FileDetails;

import app.strings.StringDecoder;

public class FilePropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    FileDetails fileDetails;

    public FilePropertiesDialog(Activity activity, FileDetails details) {
        super(activity);
        this.activity = activity;
        this.fileDetails = details;
        // show() is what triggers onCreate, and onCreate reads fileDetails, so both fields must
        // already be assigned here.
        show();
    }

    public void setDialogWidth() {
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams winParams = win.getAttributes();
        int currentWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is 92% of the screen, with integer division rounding down. For 1080 px: 1080 *
        // 8 / 100 = 86, so the dialog is 1080 - 86 = 994 px wide.
        int dialogWidth = currentWidth - currentWidth * 8 / 100;
        winParams.width = dialogWidth;
        win.setAttributes(winParams);
    }

    /**
     * The title is the file name before its last separator, or the whole name when it has none.
     */
    public void bindDetails(FileDetails details) {
        // getFileName must not be null, since lastIndexOf is called on it directly.
        int separator = details.getFileName().lastIndexOf(StringDecoder.decode(168));
        ((TextView) findViewById(R.id.dialog_title)).setText(separator < 0 ? details.getFileName() : details.getFileName().substring(0, separator));
        ((TextView) findViewById(R.id.file_name)).setText(details.getFileName());
        ((TextView) findViewById(R.id.file_location)).setText(details.getLocation());
        ((TextView) findViewById(R.id.file_duration)).setText(details.getDuration());
        ((TextView) findViewById(R.id.file_size)).setText(details.getSize());
        ((TextView) findViewById(R.id.file_resolution)).setText(details.getResolution());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        bindDetails(fileDetails);
        setDialogWidth();
        setCancelable(true);
    }
}
