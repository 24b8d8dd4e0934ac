/*
 * Wrapper for one page's list of Emotion entries, read only through its getter.
 */
package com.quaravel.emotion.bean;

import java.util.List;

/**
 * One page of emotions.
 */
public class EmotionItems {
    private List<Emotion> items;

    public List<Emotion> getItems() {
        return items;
    }
}
