/*
 * Dagger 1 binding that creates EmotionListAdapter objects and fills their context and emotionApi
 * fields. The Linker calls attach first to resolve the two dependency bindings, and
 * getDependencies then reports them as members-injection dependencies. Only after that may get or
 * injectMembers run, since both read the fields that attach sets.
 */
package com.quaravel.emotion.ui.adapter;

import android.content.Context;

import com.quaravel.emotion.api.EmotionApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmotionListAdapter$$InjectAdapter extends Binding<EmotionListAdapter> implements Provider<EmotionListAdapter>, MembersInjector<EmotionListAdapter> {
  private Binding<Context> contextBinding;
  private Binding<EmotionApi> emotionApiBinding;

  public EmotionListAdapter$$InjectAdapter() {
    // The first key provides the adapter and the second names its members injection; false marks
    // the binding as not a singleton.
    super(
      "com.quaravel.emotion.ui.adapter.EmotionListAdapter",
      "members/com.quaravel.emotion.ui.adapter.EmotionListAdapter",
      false,
      EmotionListAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", EmotionListAdapter.class, getClass().getClassLoader());
    emotionApiBinding = (Binding<EmotionApi>) linker.requestBinding("com.quaravel.emotion.api.EmotionApi", EmotionListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(emotionApiBinding);
  }

  @Override
  public EmotionListAdapter get() {
    // The adapter has a no-argument constructor, so its dependencies arrive only through the
    // fields set in injectMembers.
    EmotionListAdapter result = new EmotionListAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmotionListAdapter object) {
    object.context = contextBinding.get();
    object.emotionApi = emotionApiBinding.get();
  }
}
