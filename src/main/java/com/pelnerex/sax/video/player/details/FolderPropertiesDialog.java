/*
 * Shows a centered dialog with no title that lists a folder's name, the part of its location
 * before the last separator, its formatted total duration and size, and its file count, and closes
 * on its OK button. The constructor calls show(), which runs onCreate. onCreate binds the fields
 * through the MediaUtils formatters and then sets the window to 92% of the screen width.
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
import com.pelnerex.sax.video.player.model.FolderInfo;
import com.pelnerex.sax.video.player.util.MediaUtils;

import app.strings.StringDecoder;

public class FolderPropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    FolderInfo folderDetails;

    public FolderPropertiesDialog(Activity activity, FolderInfo details) {
        super(activity);
        this.activity = activity;
        this.folderDetails = details;
        // onCreate reads folderDetails, so it must be assigned before show() triggers that call.
        show();
    }

    public void setDialogWidth() {
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams winParams = win.getAttributes();
        int currentWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = currentWidth - currentWidth * 8 / 100;
        winParams.width = dialogWidth;
        win.setAttributes(winParams);
    }

    public void bindDetails(FolderInfo details) {
        ((TextView) findViewById(R.id.dialog_title)).setText(details.getName());
        ((TextView) findViewById(R.id.file_location)).setText(details.getLocation().substring(0, details.getLocation().lastIndexOf(StringDecoder.decode(166))));
        ((TextView) findViewById(R.id.file_duration)).setText(MediaUtils.formatMillis(details.getDuration()));
        ((TextView) findViewById(R.id.file_size)).setText(MediaUtils.formatSize(details.getSize()));
        ((TextView) findViewById(R.id.no_of_files)).setText(StringDecoder.decode(167) + details.getFileCount());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        bindDetails(folderDetails);
        setDialogWidth();
        setCancelable(true);
    }
}
