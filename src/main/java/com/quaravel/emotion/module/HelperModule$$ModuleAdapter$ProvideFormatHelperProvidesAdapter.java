/*
 * Connects HelperModule.provideFormatHelper to Dagger 1's graph. attach resolves a Context
 * binding, getDependencies reports it, and get builds a FormatHelper from it. The same
 * FormatHelper binding is also requested by the CacheHelper adapter, so this provider feeds two
 * places.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.FormatHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link FormatHelper} through {@link HelperModule#provideFormatHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideFormatHelperProvidesAdapter extends ProvidesBinding<FormatHelper> implements Provider<FormatHelper> {
  private Binding<Context> contextBinding;

  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideFormatHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.FormatHelper", true, "com.quaravel.emotion.module.HelperModule", "provideFormatHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A Context binding from outside HelperModule is needed here, because that module binds no
    // Context of its own.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", HelperModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public FormatHelper get() {
    return module.provideFormatHelper(contextBinding.get());
  }
}
