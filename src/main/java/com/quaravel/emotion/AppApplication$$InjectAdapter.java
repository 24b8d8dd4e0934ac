/*
 * Lets the dependency graph create an AppApplication and fill its okHttpClient field. attach runs
 * first and asks the linker for the OkHttpClient binding. getDependencies then reports that
 * binding so the graph links it. injectMembers copies the client from the binding into the object,
 * and get combines construction with member injection.
 */
package com.quaravel.emotion;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A binding for members injection of a class with injected fields.
 */

public final class AppApplication$$InjectAdapter extends Binding<AppApplication> implements MembersInjector<AppApplication>, Provider<AppApplication> {
  private Binding<OkHttpClient> okHttpClientBinding;
  
  public AppApplication$$InjectAdapter() {
    super("com.quaravel.emotion.AppApplication", "members/com.quaravel.emotion.AppApplication", false, AppApplication.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", AppApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(okHttpClientBinding);
  }

  @Override
  public AppApplication get() {
    AppApplication result = new AppApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppApplication object) {
    // Needs attach to have run, since okHttpClientBinding is null until then.
    object.okHttpClient = okHttpClientBinding.get();
  }
}
