/*
 * Wraps RootModule.provideBusEvent as the graph's binding for the Otto Bus. get delegates to
 * provideInstance, which calls the module.
 */
package com.quaravel.emotion.module;

import com.squareup.otto.Bus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter$ProvideBusEventProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
  private final RootModule module;

  @Override
  public Bus get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideBusEventProvidesAdapter(RootModule module) {
    // The key is the bare class name because the bus carries no qualifier, and true marks it
    // singleton.
    super("com.squareup.otto.Bus", true, "com.quaravel.emotion.module.RootModule", "provideBusEvent");
    this.module = module;
    setLibrary(true);
  }

  public Bus provideInstance() {
    return module.provideBusEvent();
  }
}
