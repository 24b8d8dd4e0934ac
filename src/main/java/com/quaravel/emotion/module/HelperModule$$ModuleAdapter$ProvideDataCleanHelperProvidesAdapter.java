/*
 * Connects HelperModule.provideDataCleanHelper to Dagger 1's graph. attach resolves a single
 * Context binding, getDependencies reports it, and get builds a DataCleanHelper from its instance.
 * The singleton flag given to the super constructor asks the linker to share one instance rather
 * than call get's module method on every injection.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.DataCleanHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link DataCleanHelper} through {@link HelperModule#provideDataCleanHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideDataCleanHelperProvidesAdapter extends ProvidesBinding<DataCleanHelper> implements Provider<DataCleanHelper> {
  private Binding<Context> contextBinding;

  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideDataCleanHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.DataCleanHelper", true, "com.quaravel.emotion.module.HelperModule", "provideDataCleanHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Context is requested with no qualifier, so a plain android.content.Context binding has to
    // come from another module.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", HelperModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public DataCleanHelper get() {
    return module.provideDataCleanHelper(contextBinding.get());
  }
}
