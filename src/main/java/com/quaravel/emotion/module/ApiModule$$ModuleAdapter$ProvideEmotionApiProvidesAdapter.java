/*
 * Connects ApiModule.provideEmotionApi to Dagger 1's binding graph so that the linker can build an
 * EmotionApi. First the linker calls attach, which resolves the four dependency bindings by their
 * keys. getDependencies then reports those bindings so the graph can be checked. get reads the
 * current instance from each binding and passes them to the module method. get depends on attach
 * having run first; until then every binding field is null and get would throw.
 */
package com.quaravel.emotion.module;

import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.support.retrofit.GsonConverterFactory;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.SecurityHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Binding that supplies {@link EmotionApi} through {@link ApiModule#provideEmotionApi}.
 */
public final class ApiModule$$ModuleAdapter$ProvideEmotionApiProvidesAdapter extends ProvidesBinding<EmotionApi> implements Provider<EmotionApi> {
  private Binding<OkHttpClient> okHttpClientBinding;
  private Binding<SecurityHelper> securityHelperBinding;
  private Binding<DeviceHelper> deviceHelperBinding;
  private Binding<GsonConverterFactory> gsonConverterFactoryBinding;

  private final ApiModule module;

  public ApiModule$$ModuleAdapter$ProvideEmotionApiProvidesAdapter(ApiModule module) {
    // The true argument marks this binding as a singleton, matching @Singleton on the module
    // method. The last two strings name the module class and the method that does the providing.
    super("com.quaravel.emotion.api.EmotionApi", true, "com.quaravel.emotion.module.ApiModule", "provideEmotionApi");
    this.module = module;
    // This matches library = true on ApiModule, so Dagger does not report the binding as unused
    // when nothing injects an EmotionApi.
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The client is requested under the @Named("api") key, so only an OkHttpClient bound with that
    // qualifier satisfies it; an unqualified OkHttpClient does not.
    okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=api)/okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    securityHelperBinding = (Binding<SecurityHelper>) linker.requestBinding("com.quaravel.emotion.support.util.SecurityHelper", ApiModule.class, getClass().getClassLoader());
    deviceHelperBinding = (Binding<DeviceHelper>) linker.requestBinding("com.quaravel.emotion.support.util.DeviceHelper", ApiModule.class, getClass().getClassLoader());
    gsonConverterFactoryBinding = (Binding<GsonConverterFactory>) linker.requestBinding("com.quaravel.emotion.support.retrofit.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only get-style dependencies are listed. injectMembersBindings stays untouched because the
    // module method receives everything it needs as parameters.
    getBindings.add(okHttpClientBinding);
    getBindings.add(securityHelperBinding);
    getBindings.add(deviceHelperBinding);
    getBindings.add(gsonConverterFactoryBinding);
  }

  @Override
  public EmotionApi get() {
    // This method caches nothing and calls the module method every time it runs. One shared
    // instance comes only from the singleton flag passed to the super constructor. The arguments
    // are passed in the same order as the provideEmotionApi parameters.
    return module.provideEmotionApi(okHttpClientBinding.get(), securityHelperBinding.get(), deviceHelperBinding.get(), gsonConverterFactoryBinding.get());
  }
}
