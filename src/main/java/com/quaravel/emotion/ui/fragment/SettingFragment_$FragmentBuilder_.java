/*
 * Builds a SettingFragment_ carrying the arguments bundle collected by FragmentBuilder, for
 * callers that start from SettingFragment_.builder().
 */
package com.quaravel.emotion.ui.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class SettingFragment_$FragmentBuilder_ extends FragmentBuilder<SettingFragment_$FragmentBuilder_, SettingFragment> {
  @Override
  public SettingFragment build() {
    SettingFragment_ fragment_ = new SettingFragment_();
    fragment_.setArguments(args);
    return fragment_;
  }
}
