/*
 * Dagger binding that builds EmotionListFragment through its no-argument constructor and fills its
 * injected adapter, api and bus fields. attach must run first: it asks the Linker for the three
 * field bindings and for the members binding of BaseLazyLoadFragment. injectMembers then reads
 * each of them, so calling it before attach would dereference null bindings. getDependencies
 * reports all four as members-injection dependencies and none as construction dependencies,
 * because construction takes no arguments.
 */
package com.quaravel.emotion.ui.fragment;

import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.ui.adapter.EmotionListAdapter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link EmotionListFragment} and injects its fields.
 */
public final class EmotionListFragment$$InjectAdapter
        extends Binding<EmotionListFragment>
        implements MembersInjector<EmotionListFragment>, Provider<EmotionListFragment> {

    private Binding<EmotionListAdapter> adapterBinding;
    private Binding<EmotionApi> apiBinding;
    private Binding<Bus> busBinding;
    private Binding<BaseLazyLoadFragment> superBinding;

    public EmotionListFragment$$InjectAdapter() {
        // The first key serves provision and the second member injection; the false flag marks the
        // binding as not a singleton, so get() builds a new fragment on every call.
        super("com.quaravel.emotion.ui.fragment.EmotionListFragment", "members/com.quaravel.emotion.ui.fragment.EmotionListFragment", false, EmotionListFragment.class);


    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        adapterBinding = (Binding<EmotionListAdapter>) linker.requestBinding("com.quaravel.emotion.ui.adapter.EmotionListAdapter", EmotionListFragment.class, getClass().getClassLoader());
        apiBinding = (Binding<EmotionApi>) linker.requestBinding("com.quaravel.emotion.api.EmotionApi", EmotionListFragment.class, getClass().getClassLoader());
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EmotionListFragment.class, getClass().getClassLoader());
        superBinding = (Binding<BaseLazyLoadFragment>) linker.requestBinding("members/com.quaravel.emotion.ui.fragment.BaseLazyLoadFragment", EmotionListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(adapterBinding);
        injectMembersBindings.add(apiBinding);
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public EmotionListFragment get() {
        EmotionListFragment result = new EmotionListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EmotionListFragment object) {
        object.adapter = adapterBinding.get();
        object.api = apiBinding.get();
        object.bus = busBinding.get();
        // Superclass members are injected after this class's own fields, by handing the same
        // instance to the BaseLazyLoadFragment binding.
        superBinding.injectMembers(object);
    }

}
