package com.quaravel.emotion.ui.fragment;

import com.quaravel.emotion.bean.Emotion;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A fragment builder for fragments of type {@link EmotionDetailFragment}.
 */
public class EmotionDetailFragment_$FragmentBuilder_
        extends FragmentBuilder {

    /**
     * <p>Default constructor for this builder.</p>
     * <p/>
     * <p>Please use the required builder method to pass the parameters (if defined) to the builder
     * and then the {@link #build()} method to get an instance of the {@link EmotionDetailFragment}
     * built with the given parameters.</p>
     */


    public EmotionDetailFragment_$FragmentBuilder_() {


    }

    @Override
    public EmotionDetailFragment build() {
        // Builds the subclass so the arguments are read and the views are bound.
        EmotionDetailFragment_ fragment_ = new EmotionDetailFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Add the parameter emotion to the builder.
     */
    public EmotionDetailFragment_$FragmentBuilder_ withEmotion(Emotion emotion) {
        // The key must equal ARG_EMOTION, the key EmotionDetailFragment_ reads back.
        args.putSerializable("emotion", emotion);
        return this;
    }

}
