/*
 * Exposes RootModule.provideApplicationContext as the graph's unqualified Context binding. get
 * forwards to provideInstance, and the LayoutInflater adapter requests this same key.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final RootModule module;

  @Override
  public Context get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(RootModule module) {
    // True flags the binding as singleton, and setLibrary below matches the module's library =
    // true.
    super("android.content.Context", true, "com.quaravel.emotion.module.RootModule", "provideApplicationContext");
    this.module = module;
    setLibrary(true);
  }

  public Context provideInstance() {
    return module.provideApplicationContext();
  }
}
