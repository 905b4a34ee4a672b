/*
 * Holds the four views of one video row, looked up once from the row layout, plus the row
 * position. VideoArrayAdapter fills them directly.
 */
package com.pelnerex.sax.video.player.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnerex.sax.video.player.R;

public class VideoItemHolder {
    TextView titleView;
    TextView sizeView;
    TextView durationView;
    ImageView thumbnail;
    int position;

    VideoItemHolder(View v, int position) {
        titleView = v.findViewById(R.id.txtTitle);
        sizeView = v.findViewById(R.id.txtSize);
        durationView = v.findViewById(R.id.txtduration);
        thumbnail = v.findViewById(R.id.imgIcon);
        this.position = position;
    }

}
