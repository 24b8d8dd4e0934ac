/*
 * Supplies the LayoutInflater binding by calling RootModule.provideLayoutInflater with a Context
 * taken from the graph. Unlike the parameterless adapters, this one must be linked first. attach
 * looks up the Context binding, getDependencies reports it so the graph can check and order it,
 * and only after that can get or provideInstance run.
 */
package com.quaravel.emotion.module;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
  private final RootModule module;
  /**
   * Stays null until attach runs, so provideInstance would throw NullPointerException if called
   * earlier.
   */
  private Binding<Context> contextBinding;

  @Override
  public LayoutInflater get() {
    return provideInstance();
  }

  public RootModule$$ModuleAdapter$ProvideLayoutInflaterProvidesAdapter(RootModule module) {
    super("android.view.LayoutInflater", true, "com.quaravel.emotion.module.RootModule", "provideLayoutInflater");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the unqualified Context key, which provideApplicationContext fills, so the inflater
    // comes from the application Context. RootModule.class is passed as the requester.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", RootModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectedBindings) {
    // Without this, the graph would not know the inflater depends on Context.
    bindings.add(contextBinding);
  }

  public LayoutInflater provideInstance() {
    // Each call reads the Context from the linked binding before it delegates.
    return module.provideLayoutInflater(contextBinding.get());
  }
}
