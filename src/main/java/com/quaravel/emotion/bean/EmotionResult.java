/*
 * Binds BaseResult's type parameter to Emotion for responses that carry a single emotion.
 */
package com.quaravel.emotion.bean;

public class EmotionResult extends BaseResult<Emotion> {
}
