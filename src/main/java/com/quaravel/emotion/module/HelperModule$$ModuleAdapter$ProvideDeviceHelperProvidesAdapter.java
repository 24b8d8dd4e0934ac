/*
 * Connects HelperModule.provideDeviceHelper to Dagger 1's graph. attach resolves a Context
 * binding, getDependencies reports it, and get passes its instance to the module method. The
 * resulting DeviceHelper is also a dependency of the EmotionApi binding in ApiModule.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.DeviceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link DeviceHelper} through {@link HelperModule#provideDeviceHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideDeviceHelperProvidesAdapter extends ProvidesBinding<DeviceHelper> implements Provider<DeviceHelper> {
  private Binding<Context> contextBinding;

  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideDeviceHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.DeviceHelper", true, "com.quaravel.emotion.module.HelperModule", "provideDeviceHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // HelperModule does not bind Context, so this request is met only if another module in the
    // graph binds android.content.Context.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", HelperModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public DeviceHelper get() {
    return module.provideDeviceHelper(contextBinding.get());
  }
}
