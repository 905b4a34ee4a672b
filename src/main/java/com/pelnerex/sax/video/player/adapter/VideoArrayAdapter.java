/*
 * Fills a ListView-style ArrayAdapter with video rows taken from the caller's list. For each call,
 * getView inflates a row, wraps its views in a VideoItemHolder and sets the title, size and
 * duration text. It uses Glide for the thumbnail only when the video has no stored one.
 */
package com.pelnerex.sax.video.player.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.strings.StringDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelnerex.sax.video.player.R;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoArrayAdapter extends ArrayAdapter {
    List<VideoFile> videos;
    Context context;

    public VideoArrayAdapter(Activity context, int resource, ArrayList<VideoFile> videos) {
        super(context, resource, videos);
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. The SuppressLint
        // annotation silences the lint check about that.
        View v = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        VideoItemHolder videoItemHolder = new VideoItemHolder(v, position);
        VideoFile video = (VideoFile) getItem(position);
        // With a stored thumbnail the image view keeps whatever the layout gives it. Otherwise
        // Glide shows app_icon while loading and on failure, center-cropped, with a cross-fade.
        if (video.getThumbnail() == null) {
            Glide.with(context).load(video.getTitle()).transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon).centerCrop())
                    .into(videoItemHolder.thumbnail);
        }

        videoItemHolder.titleView.setText(video.getPath());
        // A TextView must be selected for a marquee ellipsize to scroll.
        videoItemHolder.titleView.setSelected(true);
        // The size line is a decoded prefix string joined to the MediaUtils.formatSize result.
        videoItemHolder.sizeView.setText(StringDecoder.decode(138) + MediaUtils.formatSize(video.getSize()));
        videoItemHolder.durationView.setText(MediaUtils.formatMillis(video.getWidth()));
        return v;
    }
}
