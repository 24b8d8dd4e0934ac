/*
 * Lets the dependency-injection graph build and fill a BackgroundService. The linker calls attach
 * first to resolve four bindings by key string. getDependencies then reports them as
 * member-injection needs, and get or injectMembers copy each binding's value into the service's
 * fields. attach must run before either, or the binding fields are still null.
 */
package com.quaravel.emotion.service;

import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.support.emotion.ImportExecutor;
import com.quaravel.emotion.support.emotion.ImportThread;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates and injects {@link BackgroundService}.
 */
public final class BackgroundService$$InjectAdapter extends Binding<BackgroundService> implements MembersInjector<BackgroundService>, Provider<BackgroundService> {
  private Binding<Provider<ImportThread>> threadProviderBinding;
  private Binding<ImportExecutor> executorBinding;
  private Binding<ImportStorage> storageBinding;
  private Binding<Bus> busBinding;

  public BackgroundService$$InjectAdapter() {
    // The first key is for providing the service and the second for injecting an existing one;
    // NOT_SINGLETON makes every get call build a new instance.
    super("com.quaravel.emotion.service.BackgroundService", "members/com.quaravel.emotion.service.BackgroundService", NOT_SINGLETON, BackgroundService.class);
  }

  @Override public void attach(Linker linker) {
    // Each key string has to match a binding in the graph, and BackgroundService is passed as the
    // class that needs it.
    threadProviderBinding = (Binding<Provider<ImportThread>>) linker.requestBinding("javax.inject.Provider<com.quaravel.emotion.support.emotion.ImportThread>", BackgroundService.class, getClass().getClassLoader());
    executorBinding = (Binding<ImportExecutor>) linker.requestBinding("com.quaravel.emotion.support.emotion.ImportExecutor", BackgroundService.class, getClass().getClassLoader());
    storageBinding = (Binding<ImportStorage>) linker.requestBinding("com.quaravel.emotion.storage.ImportStorage", BackgroundService.class, getClass().getClassLoader());
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BackgroundService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the member set because the service is built with its no-argument
    // constructor and receives them only by field assignment.
    injectMembersBindings.add(threadProviderBinding);
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(storageBinding);
    injectMembersBindings.add(busBinding);
  }

  @Override public BackgroundService get() {
    BackgroundService result = new BackgroundService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BackgroundService object) {
    // The provider itself is stored, so the service can ask it for an ImportThread each time it
    // imports.
    object.importThreadProvider = threadProviderBinding.get();
    object.importExecutor = executorBinding.get();
    object.importStorage = storageBinding.get();
    object.bus = busBinding.get();
  }
}
