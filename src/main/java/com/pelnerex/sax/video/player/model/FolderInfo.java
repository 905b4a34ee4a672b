/*
 * Mutable record of a folder's name, location, total size in bytes, total duration and file count.
 * FolderPropertiesDialog formats the size and duration and cuts the location at its last
 * separator.
 */
package com.pelnerex.sax.video.player.model;

import app.strings.StringDecoder;

public class FolderInfo {
    private String name, location;
    private long size;
    /**
     * This is an int read as milliseconds by formatMillis. Its maximum, 2147483647 ms, is about
     * 596 hours.
     */
    private int duration;
    private int fileCount;

    public FolderInfo() {
        setName(StringDecoder.decode(227));
        // A new instance reports one file, while size and duration start at zero.
        setFileCount(1);
        setLocation(StringDecoder.decode(228));
        setSize(0);
        setDuration(0);

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public long getSize() {
        return size;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getLocation() {
        return location;
    }
}
