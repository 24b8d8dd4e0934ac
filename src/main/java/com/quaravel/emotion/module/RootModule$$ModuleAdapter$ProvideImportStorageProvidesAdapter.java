/*
 * Wraps RootModule.provideImportStorage as the graph's ImportStorage binding. get forwards to
 * provideInstance, which calls the module without taking any dependency from the graph.
 */
package com.quaravel.emotion.module;

import com.quaravel.emotion.storage.ImportStorage;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter$ProvideImportStorageProvidesAdapter extends ProvidesBinding<ImportStorage> implements Provider<ImportStorage> {
  private final RootModule module;

  @Override
  public ImportStorage get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideImportStorageProvidesAdapter(RootModule module) {
    // The key is the fully qualified ImportStorage name with no qualifier, and true marks the
    // binding singleton, as on the provider method.
    super("com.quaravel.emotion.storage.ImportStorage", true, "com.quaravel.emotion.module.RootModule", "provideImportStorage");
    this.module = module;
    setLibrary(true);
  }

  public ImportStorage provideInstance() {
    return module.provideImportStorage();
  }
}
