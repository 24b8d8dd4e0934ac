/*
 * Dagger binding that can either create a BaseActivity or fill the bus field of one that already
 * exists. The Linker must call attach first, because that is where the Bus binding is looked up;
 * get, injectMembers and createInstance all read it. getDependencies reports Bus as a members
 * dependency so that it gets linked as well.
 */
package com.quaravel.emotion.ui.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity>, Provider<BaseActivity> {
    /**
     * Null until attach runs.
     */
    private Binding<Bus> busBinding;

    @Override public BaseActivity get() {
        return createInstance();
    }
    
    @Override public void injectMembers(BaseActivity object) {
        injectBus((BaseActivity)object);
    }
    
    public BaseActivity$$InjectAdapter() {
        // Registers both the provide key and the members key, not as a singleton, so each call to
        // get builds a new activity.
        super("com.quaravel.emotion.ui.activity.BaseActivity", "members/com.quaravel.emotion.ui.activity.BaseActivity", false, BaseActivity.class);
    }
    
    @Override public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseActivity.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(busBinding);
    }
    
    public BaseActivity createInstance() {
        BaseActivity result = new BaseActivity();
        injectBus(result);
        return result;
    }
    
    public void injectBus(BaseActivity object) {
        object.bus = busBinding.get();
    }
}
