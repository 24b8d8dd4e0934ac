/*
 * Connects ApiModule.provideEmotionConverter to Dagger 1's graph so that a GsonConverterFactory
 * can be built from a Gson instance and a SecurityHelper. attach looks up both bindings by type
 * name. getDependencies reports them for graph checking. get passes their instances to the module
 * method. This converter is itself one of the dependencies that ProvideEmotionApiProvidesAdapter
 * requests, so it must link before an EmotionApi can be built.
 */
package com.quaravel.emotion.module;

import com.google.gson.Gson;
import com.quaravel.emotion.support.retrofit.GsonConverterFactory;
import com.quaravel.emotion.support.util.SecurityHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that supplies {@link GsonConverterFactory} through {@link ApiModule#provideEmotionConverter}.
 */
public final class ApiModule$$ModuleAdapter$ProvideEmotionConverterProvidesAdapter extends ProvidesBinding<GsonConverterFactory> implements Provider<GsonConverterFactory> {
  private Binding<Gson> gsonBinding;
  private Binding<SecurityHelper> securityHelperBinding;

  private final ApiModule module;

  public ApiModule$$ModuleAdapter$ProvideEmotionConverterProvidesAdapter(ApiModule module) {
    // The key is the converter's fully qualified class name, the same string that the EmotionApi
    // adapter passes to requestBinding.
    super("com.quaravel.emotion.support.retrofit.GsonConverterFactory", true, "com.quaravel.emotion.module.ApiModule", "provideEmotionConverter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Neither key has a qualifier, so any unqualified Gson binding and the SecurityHelper binding
    // in the graph satisfy these requests.
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    securityHelperBinding = (Binding<SecurityHelper>) linker.requestBinding("com.quaravel.emotion.support.util.SecurityHelper", ApiModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gsonBinding);
    getBindings.add(securityHelperBinding);
  }

  @Override
  public GsonConverterFactory get() {
    // Order matters: Gson comes first and SecurityHelper second, matching the
    // provideEmotionConverter signature.
    return module.provideEmotionConverter(gsonBinding.get(), securityHelperBinding.get());
  }
}
