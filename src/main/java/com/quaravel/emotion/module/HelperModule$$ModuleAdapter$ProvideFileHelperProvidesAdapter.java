/*
 * Binding for FileHelper. It has no dependencies, so it overrides neither attach nor
 * getDependencies, and get calls provideFileHelper directly. The true flag asks for one shared
 * instance.
 */
package com.quaravel.emotion.module;

import com.quaravel.emotion.support.util.FileHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding that supplies {@link FileHelper} through {@link HelperModule#provideFileHelper}.
 */
public final class HelperModule$$ModuleAdapter$ProvideFileHelperProvidesAdapter extends ProvidesBinding<FileHelper> implements Provider<FileHelper> {
  private final HelperModule module;

  public HelperModule$$ModuleAdapter$ProvideFileHelperProvidesAdapter(HelperModule module) {
    super("com.quaravel.emotion.support.util.FileHelper", true, "com.quaravel.emotion.module.HelperModule", "provideFileHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public FileHelper get() {
    return module.provideFileHelper();
  }
}
