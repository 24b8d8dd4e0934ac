/*
 * Registers HelperModule's seven helper providers with Dagger 1. getBindings adds one
 * ProvidesBinding for each @Provides method, keyed by its return type's fully qualified name, and
 * every adapter shares one module instance. newModule creates that instance. complete is false
 * because Context, which several providers need, is not bound here.
 */
package com.quaravel.emotion.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Provides} methods for HelperModule.
 */
public final class HelperModule$$ModuleAdapter extends ModuleAdapter<HelperModule> {
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public HelperModule$$ModuleAdapter() {
    // The flags repeat @Module(library = true, complete = false). There are no injects, static
    // injections or includes.
    super(HelperModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, HelperModule module) {
    // The order of these calls is not the order of dependencies. Bindings are matched by key when
    // linking, so CacheHelper finds FormatHelper through its key rather than through its position
    // in this list.
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.SecurityHelper", new HelperModule$$ModuleAdapter$ProvideSecurityHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.NetWorkHelper", new HelperModule$$ModuleAdapter$ProvideNetWorkHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.DeviceHelper", new HelperModule$$ModuleAdapter$ProvideDeviceHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.FormatHelper", new HelperModule$$ModuleAdapter$ProvideFormatHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.FileHelper", new HelperModule$$ModuleAdapter$ProvideFileHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.CacheHelper", new HelperModule$$ModuleAdapter$ProvideCacheHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.support.util.DataCleanHelper", new HelperModule$$ModuleAdapter$ProvideDataCleanHelperProvidesAdapter(module));
  }

  @Override
  public HelperModule newModule() {
    return new HelperModule();
  }
}
