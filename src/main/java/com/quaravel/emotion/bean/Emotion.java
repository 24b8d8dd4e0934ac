/*
 * Serializable bean for one emotion pack, covering its title, thumbnail, full-pack URL, author,
 * send total, item count and whether it is animated. Every field is private and is reached only
 * through a getter and setter pair. No setter checks or changes its argument, so nulls and
 * negative counts are stored as given.
 */
package com.quaravel.emotion.bean;

import java.io.Serializable;

public class Emotion implements Serializable{
    private int id;
    private String title;
    private String thumb;
    private String fullPackUrl;
    private String author;
    private int totalSend;
    private int count;
    /**
     * The field is named isAnimation, but its accessors are isAnimation() and setAnimation(),
     * which follows the bean naming rule for boolean properties.
     */
    private boolean isAnimation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getTotalSend() {
        return totalSend;
    }

    public void setTotalSend(int totalSend) {
        this.totalSend = totalSend;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    /**
     * Assigning without this. works here because the parameter is named animation, so it does not
     * hide the isAnimation field.
     */
    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFullPackUrl() {
        return fullPackUrl;
    }

    public void setFullPackUrl(String fullPackUrl) {
        this.fullPackUrl = fullPackUrl;
    }
}
