package com.quaravel.emotion.ui.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A fragment builder for fragments of type {@link EmotionListFragment}.
 */
public class EmotionListFragment_$FragmentBuilder_
        extends FragmentBuilder {

    /**
     * <p>Default constructor for this builder.</p>
     * <p/>
     * <p>Please use the required builder method to pass the parameters (if defined) to the builder
     * and then the {@link #build()} method to get an instance of the {@link EmotionListFragment}
     * built with the given parameters.</p>
     */


    public EmotionListFragment_$FragmentBuilder_() {


    }

    @Override
    public EmotionListFragment build() {
        // Builds the subclass so the arguments are read and the views are bound.
        EmotionListFragment_ fragment_ = new EmotionListFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Add the parameter type to the builder.
     */
    public EmotionListFragment_$FragmentBuilder_ withType(int type) {
        // The key must equal ARG_TYPE; the value becomes listType, where 5 means search and 3
        // reloads on favourite changes.
        args.putInt("type", type);
        return this;
    }

}
