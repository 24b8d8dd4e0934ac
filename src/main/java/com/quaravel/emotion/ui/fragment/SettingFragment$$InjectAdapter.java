/*
 * Binds SettingFragment for Dagger's object graph. The constructor registers its provision key and
 * its members key. attach looks up the bindings for the two helper types, and getDependencies
 * reports them so the graph can link them. get (construct, then inject) and injectMembers (inject
 * an existing instance) both end in injectFields, which reads each helper from its binding. attach
 * must run before either path, because the binding fields stay null until then.
 */
package com.quaravel.emotion.ui.fragment;

import com.quaravel.emotion.support.util.CacheHelper;
import com.quaravel.emotion.support.util.DataCleanHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the fields of {@link SettingFragment} annotated with {@code @Inject}.
 */
public final class SettingFragment$$InjectAdapter extends Binding<SettingFragment> implements MembersInjector<SettingFragment>, Provider<SettingFragment> {

 private Binding<CacheHelper> cacheHelperBinding;
 private Binding<DataCleanHelper> dataCleanHelperBinding;

 @Override
 public SettingFragment get() {
     return create();
   }

 @Override
 public void injectMembers(SettingFragment target) {
     injectFields(target);
   }

 public SettingFragment$$InjectAdapter() {
     // The third argument false marks the binding as not a singleton, so each get builds a new
     // fragment.
     super("com.quaravel.emotion.ui.fragment.SettingFragment", "members/com.quaravel.emotion.ui.fragment.SettingFragment", false, SettingFragment.class);
   }

 @Override
 public void attach(Linker linker) {
     cacheHelperBinding = (Binding<CacheHelper>) linker.requestBinding("com.quaravel.emotion.support.util.CacheHelper", SettingFragment.class, getClass().getClassLoader());
     dataCleanHelperBinding = (Binding<DataCleanHelper>) linker.requestBinding("com.quaravel.emotion.support.util.DataCleanHelper", SettingFragment.class, getClass().getClassLoader());
   }

 @Override
 public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
     injectMembersBindings.add(cacheHelperBinding);
     injectMembersBindings.add(dataCleanHelperBinding);
   }

 public SettingFragment create() {
     SettingFragment result = new SettingFragment();injectFields(result);
     return result;
   }

 public void injectFields(SettingFragment target) {
     target.cacheHelper = cacheHelperBinding.get();
     target.dataCleanHelper = dataCleanHelperBinding.get();
   }
}
