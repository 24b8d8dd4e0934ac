/*
 * Exposes RootModule.provideApiOkHttpClient to the Dagger graph as the OkHttpClient qualified by
 * Named("api"). get only forwards to provideInstance, which calls the module method.
 */
package com.quaravel.emotion.module;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RootModule$$ModuleAdapter$ProvideApiOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
  private final RootModule module;

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideApiOkHttpClientProvidesAdapter(RootModule module) {
    // The key must match the one RootModule$$ModuleAdapter files this adapter under, and the Named
    // prefix keeps it apart from the plain OkHttpClient key. True marks the binding singleton.
    super("@javax.inject.Named(value=api)/okhttp3.OkHttpClient", true, "com.quaravel.emotion.module.RootModule", "provideApiOkHttpClient");
    this.module = module;
    setLibrary(true);
  }

  public OkHttpClient provideInstance() {
    return module.provideApiOkHttpClient();
  }
}
