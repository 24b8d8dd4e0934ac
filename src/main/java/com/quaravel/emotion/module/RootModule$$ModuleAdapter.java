/*
 * Registers RootModule's seven provider methods with Dagger's object graph. It also declares which
 * classes the module may inject and which modules it pulls in. The constructor hands these fixed
 * arrays to ModuleAdapter. When the graph is built, getBindings calls contributeBindings, which
 * creates one provides adapter per method, each wrapping the same RootModule instance, and files
 * it under its key string.
 */
package com.quaravel.emotion.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] injectedMembers = new String[] {
    "members/com.quaravel.emotion.AppApplication_",
    "members/com.quaravel.emotion.ui.activity.MainActivity_",
    "members/com.quaravel.emotion.ui.fragment.EmotionListFragment_",
    "members/com.quaravel.emotion.ui.activity.EmotionDetailActivity_",
    "members/com.quaravel.emotion.ui.fragment.EmotionDetailFragment_",
    "members/com.quaravel.emotion.service.BackgroundService_",
    "members/com.quaravel.emotion.ui.fragment.SettingFragment_",
    "members/com.quaravel.emotion.ui.activity.SettingActivity_",
    "members/com.quaravel.emotion.ui.activity.SearchActivity_",
  };

  /**
   * Empty, because RootModule requests no static injection.
   */
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };

  private static final Class<?>[] includedModules = new Class<?>[] {
    ApiModule.class,
    HelperModule.class,
  };

  public RootModule$$ModuleAdapter() {
    // False is the overrides flag, and the two trues mark the module complete and library,
    // matching @Module, where complete keeps its default.
    super(RootModule.class, injectedMembers, staticInjections, false, includedModules, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, RootModule module) {
    contributeBindings(map, module);
  }

  public void contributeBindings(BindingsGroup map, RootModule module) {
    // Each key must equal the key given in that adapter's own constructor. The two OkHttpClient
    // entries stay distinct only because one carries the Named(value=api) prefix.
    map.contributeProvidesBinding("android.content.Context", new RootModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new RootModule$$ModuleAdapter$ProvideBusEventProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new RootModule$$ModuleAdapter$ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=api)/okhttp3.OkHttpClient", new RootModule$$ModuleAdapter$ProvideApiOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new RootModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new RootModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter(module));
    map.contributeProvidesBinding("com.quaravel.emotion.storage.ImportStorage", new RootModule$$ModuleAdapter$ProvideImportStorageProvidesAdapter(module));
  }
}
