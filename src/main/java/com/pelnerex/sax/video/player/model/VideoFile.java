/*
 * Mutable record of one video. It holds text fields (title, resolution, path, duration, name, MIME
 * type), numeric fields (width, height, bitrate, rotation, position, byte size), a selection flag,
 * and a thumbnail kept either as an in-memory Bitmap or as a path. It is Serializable so instances
 * can be passed or stored, which is why the Bitmap field is transient. The constructor gives every
 * field a default: decoded strings, zeros, no thumbnail and not selected.
 */
package com.pelnerex.sax.video.player.model;

import android.graphics.Bitmap;

import java.io.Serializable;

import app.strings.StringDecoder;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or changing
 * members makes copies serialized earlier fail to load.
 */
public class VideoFile implements Serializable {

    private String title, resolution, path, duration, name, mimeType;

    private int width, height, bitrate, rotation, position;

    /**
     * The size is a byte count in a long, the type MediaUtils.formatSize takes.
     */
    private long size;

    private boolean selected;

    /**
     * A Bitmap does not serialize, so a passed or stored copy comes without its thumbnail.
     */
    private transient Bitmap thumbnail;

    /**
     * Unlike thumbnail, this path is serialized, so it survives where the Bitmap does not.
     */
    private String thumbnailPath;

    /**
     * After construction, the only fields left null are thumbnail and thumbnailPath.
     */
    public VideoFile() {
        setRotation(0);
        setPath(StringDecoder.decode(229));
        setTitle(StringDecoder.decode(230));
        setResolution(StringDecoder.decode(231));
        setDuration(StringDecoder.decode(232));
        setName(StringDecoder.decode(233));
        setMimeType(StringDecoder.decode(234));

        setBitrate(0);
        setHeight(0);
        setSize(0);
        setWidth(0);
        setPosition(0);

        setThumbnail(null);
        setThumbnailPath(null);
        setSelected(false);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getWidth() {
        return width;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getPosition() {
        return position;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getDuration() {
        return duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }
}
