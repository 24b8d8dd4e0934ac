/*
 * Binding for SecurityHelper. It has no dependencies, so get calls provideSecurityHelper with no
 * arguments. Because the true flag marks it as a singleton, both the converter and EmotionApi can
 * receive the same instance.
 */
package com.quaravel.emotion.module;

import com.quaravel.emotion.support.util.SecurityHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding that supplies {@link SecurityHelper} through {@link HelperModule#provideSecurityHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideSecurityHelperProvidesAdapter extends ProvidesBinding<SecurityHelper> implements Provider<SecurityHelper> {
  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideSecurityHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.SecurityHelper", true, "com.quaravel.emotion.module.HelperModule", "provideSecurityHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public SecurityHelper get() {
    return module.provideSecurityHelper();
  }
}
