/*
 * Connects HelperModule.provideNetWorkHelper to Dagger 1's graph. attach resolves a Context
 * binding, getDependencies reports it for validation, and get passes its instance to the module
 * method to build a NetWorkHelper.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.NetWorkHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link NetWorkHelper} through {@link HelperModule#provideNetWorkHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideNetWorkHelperProvidesAdapter extends ProvidesBinding<NetWorkHelper> implements Provider<NetWorkHelper> {
  private Binding<Context> contextBinding;

  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideNetWorkHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.NetWorkHelper", true, "com.quaravel.emotion.module.HelperModule", "provideNetWorkHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Context is requested under its plain type key, with HelperModule.class recorded as the
    // module making the request.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", HelperModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public NetWorkHelper get() {
    return module.provideNetWorkHelper(contextBinding.get());
  }
}
