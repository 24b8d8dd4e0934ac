package com.quaravel.emotion.ui.fragment;

import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.ui.adapter.PictureListAdapter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for {@link com.quaravel.emotion.ui.fragment.EmotionDetailFragment}.
 */
public final class EmotionDetailFragment$$InjectAdapter extends Binding<EmotionDetailFragment>
    implements MembersInjector<EmotionDetailFragment>, Provider<EmotionDetailFragment> {
  private Binding<PictureListAdapter> adapter;
  private Binding<EmotionApi> api;
  private Binding<ImportStorage> importStorage;
  private Binding<Bus> bus;
  private Binding<BaseFragment> supertype;

  /**
   * Creates a new binding to {@link com.quaravel.emotion.ui.fragment.EmotionDetailFragment}.
   */
  public EmotionDetailFragment$$InjectAdapter() {
    // NOT_SINGLETON means every get() builds a new fragment.
    super("com.quaravel.emotion.ui.fragment.EmotionDetailFragment", "members/com.quaravel.emotion.ui.fragment.EmotionDetailFragment", NOT_SINGLETON, EmotionDetailFragment.class);
  }

  /**
   * Requests the bindings for the injected fields and the supertype members.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    adapter = (Binding<PictureListAdapter>) linker.requestBinding("com.quaravel.emotion.ui.adapter.PictureListAdapter", EmotionDetailFragment.class, getClass().getClassLoader());
    api = (Binding<EmotionApi>) linker.requestBinding("com.quaravel.emotion.api.EmotionApi", EmotionDetailFragment.class, getClass().getClassLoader());
    importStorage = (Binding<ImportStorage>) linker.requestBinding("com.quaravel.emotion.storage.ImportStorage", EmotionDetailFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EmotionDetailFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for an instance of it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.quaravel.emotion.ui.fragment.BaseFragment", EmotionDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Copy injectable dependencies to {@link Set}. The Linker will inject the requested supertype members on this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a member binding. None are needed for construction, because the fragment
    // uses a no-argument constructor.
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(api);
    injectMembersBindings.add(importStorage);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmotionDetailFragment get() {
    return create();
  }

  /**
   * Creates a new instance and injects its members.
   */
  public EmotionDetailFragment create() {
    EmotionDetailFragment result = new EmotionDetailFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(EmotionDetailFragment object) {
    object.adapter = adapter.get();
    object.api = api.get();
    object.importStorage = importStorage.get();
    object.bus = bus.get();
    // The subclass fields are set first, then BaseFragment's fields are injected into the same
    // object.
    supertype.injectMembers(object);
  }

  /**
   * Injects all {@link javax.inject.Inject} fields in the given instance.
   *
   * @param object the {@link Object} in which to inject members.
   */
  @Override
  public void injectMembers(EmotionDetailFragment object) {
    injectFields(object);
  }
}
