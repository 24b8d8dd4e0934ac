/*
 * Wraps RootModule.provideGson as the graph's Gson binding. get delegates to provideInstance,
 * which asks the module for a Gson.
 */
package com.quaravel.emotion.module;

import com.google.gson.Gson;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter$ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
  private final RootModule module;

  @Override
  public Gson get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideGsonProvidesAdapter(RootModule module) {
    // The key must equal the one passed to contributeProvidesBinding for Gson, and true marks the
    // binding singleton.
    super("com.google.gson.Gson", true, "com.quaravel.emotion.module.RootModule", "provideGson");
    this.module = module;
    setLibrary(true);
  }

  public Gson provideInstance() {
    return module.provideGson();
  }
}
