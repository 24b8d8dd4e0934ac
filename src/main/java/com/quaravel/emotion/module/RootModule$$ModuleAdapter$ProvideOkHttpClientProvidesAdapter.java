/*
 * Wraps RootModule.provideOkHttpClient as the graph's unqualified OkHttpClient binding. get
 * forwards to provideInstance, which calls the module.
 */
package com.quaravel.emotion.module;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RootModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
  private final RootModule module;

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(RootModule module) {
    // This key has no Named prefix, so requests for a plain OkHttpClient get this client, not the
    // api one. True marks the binding singleton.
    super("okhttp3.OkHttpClient", true, "com.quaravel.emotion.module.RootModule", "provideOkHttpClient");
    this.module = module;
    setLibrary(true);
  }

  public OkHttpClient provideInstance() {
    return module.provideOkHttpClient();
  }
}
