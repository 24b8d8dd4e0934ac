/*
 * Gets the EmotionApi the app's graph would hand a list screen, by injecting a new
 * EmotionListFragment_ and reading its api field.
 */
package com.quaravel.emotion.ui.fragment;

import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.api.EmotionApi;

/**
 * The EmotionApi of the app's graph, as the graph injects it into a list screen.
 */
public final class GraphEntry {
    private GraphEntry() {
    }

    public static EmotionApi emotionApi(AppApplication app) {
        EmotionListFragment_ fragment = new EmotionListFragment_();
        app.inject(fragment);
        return fragment.api;
    }
}
