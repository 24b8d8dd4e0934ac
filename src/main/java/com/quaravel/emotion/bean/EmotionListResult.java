/*
 * Binds BaseResult's type parameter to EmotionItems for responses that carry a list of emotions.
 */
package com.quaravel.emotion.bean;

public class EmotionListResult extends BaseResult<EmotionItems> {
}
