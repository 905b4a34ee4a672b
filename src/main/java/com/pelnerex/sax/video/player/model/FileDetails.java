/*
 * Holds one file's details as ready-to-show text: name, location, size, duration and resolution.
 * FilePropertiesDialog puts each value into a text view exactly as it was set, so any formatting
 * must happen before the setters are called. Fields left unset stay null.
 */
package com.pelnerex.sax.video.player.model;

public class FileDetails {
    private String fileName;
    private String location;
    /**
     * Size is stored as text here, unlike the long byte count used in FolderInfo and VideoFile.
     */
    private String size;
    private String duration;
    private String resolution;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
