/*
 * Read-only wrapper for the list of Picture entries belonging to one pack.
 */
package com.quaravel.emotion.bean;

import java.util.List;

/**
 * The pictures of one emotion pack.
 */
public class PictureItems {
    private List<Picture> items;

    public List<Picture> getItems() {
        return items;
    }
}
