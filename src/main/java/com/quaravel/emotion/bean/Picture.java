/*
 * Read-only picture record: an integer id plus two address strings, one for the thumbnail and one
 * for the full image.
 */
package com.quaravel.emotion.bean;

/**
 * One picture of an emotion pack: its thumb and its full-size address.
 */
public class Picture {
    private int id;
    private String thumb;
    private String url;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
