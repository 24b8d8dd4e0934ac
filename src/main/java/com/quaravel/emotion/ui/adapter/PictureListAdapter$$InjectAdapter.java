/*
 * Dagger 1 binding for PictureListAdapter that builds objects with the no-argument constructor and
 * sets their one injected field, context. attach must run before get or injectMembers, because it
 * resolves contextBinding, which getDependencies then reports to the Linker as a members
 * dependency.
 */
package com.quaravel.emotion.ui.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PictureListAdapter$$InjectAdapter extends Binding<PictureListAdapter> implements Provider<PictureListAdapter>, MembersInjector<PictureListAdapter> {
  private Binding<Context> contextBinding;

  public PictureListAdapter$$InjectAdapter() {
    super(
      "com.quaravel.emotion.ui.adapter.PictureListAdapter",
      "members/com.quaravel.emotion.ui.adapter.PictureListAdapter",
      false,
      PictureListAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", PictureListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
  }

  @Override
  public PictureListAdapter get() {
    PictureListAdapter result = new PictureListAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PictureListAdapter object) {
    // Overwrites any context already set; get calls this after construction, and it can also be
    // called directly on an adapter built elsewhere.
    object.context = contextBinding.get();
  }
}
