/*
 * Immutable bus event carrying one import's outcome: the pack's id, a success flag and a text for
 * the user. ImportThread posts exactly one per run, on both its success and its failure path.
 */
package com.quaravel.emotion.otto;

/**
 * Posted when the import of an emotion pack into WeChat has ended, well or not.
 */
public class EmotionImportResultEvent {
    private final int emotionId;
    private final boolean success;
    private final String message;

    public EmotionImportResultEvent(int emotionId, boolean success, String message) {
        this.emotionId = emotionId;
        this.success = success;
        this.message = message;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
