/*
 * Registers ApiModule's two providers with Dagger 1. getBindings adds one ProvidesBinding for each
 * @Provides method, keyed by its return type. newModule creates the module instance that those
 * bindings call into.
 */
package com.quaravel.emotion.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Provides} methods for ApiModule.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public ApiModule$$ModuleAdapter() {
    // The empty arrays and the complete and library flags repeat the @Module attributes. complete
    // false lets Gson, the named OkHttpClient and the helpers be bound by other modules.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, ApiModule module) {
    // Both adapters get the same module instance, so every provider call runs on one ApiModule
    // object.
    map.contributeProvidesBinding("com.quaravel.emotion.api.EmotionApi", new ApiModule$$ModuleAdapter$ProvideEmotionApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.retrofit.GsonConverterFactory", new ApiModule$$ModuleAdapter$ProvideEmotionConverterProvidesAdapter(module));
  }

  @Override
  public ApiModule newModule() {
    return new ApiModule();
  }
}
