/*
 * Connects HelperModule.provideCacheHelper to Dagger 1's graph. attach resolves an android Context
 * binding and the FormatHelper binding. getDependencies reports both for checking. get builds a
 * CacheHelper from their current instances. Because it depends on FormatHelper, this binding links
 * only after FormatHelper's provider is available in the graph.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.CacheHelper;
import com.quaravel.emotion.support.util.FormatHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link CacheHelper} through {@link HelperModule#provideCacheHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideCacheHelperProvidesAdapter extends ProvidesBinding<CacheHelper> implements Provider<CacheHelper> {
  private Binding<Context> contextBinding;
  private Binding<FormatHelper> formatHelperBinding;

  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideCacheHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.CacheHelper", true, "com.quaravel.emotion.module.HelperModule", "provideCacheHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", HelperModule.class, getClass().getClassLoader());
    // Because FormatHelper is looked up by key, CacheHelper receives whatever the graph binds for
    // FormatHelper, which is HelperModule.provideFormatHelper when that module is installed.
    formatHelperBinding = (Binding<FormatHelper>) linker.requestBinding("com.quaravel.emotion.support.util.FormatHelper", HelperModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(formatHelperBinding);
  }

  @Override
  public CacheHelper get() {
    // Context is passed first and FormatHelper second, matching the provideCacheHelper parameters.
    // Until attach has run, both bindings are null.
    return module.provideCacheHelper(contextBinding.get(), formatHelperBinding.get());
  }
}
