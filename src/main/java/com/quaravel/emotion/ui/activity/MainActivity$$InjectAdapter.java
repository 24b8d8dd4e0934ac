/*
 * Builds and injects the main activity for the dependency graph. attach has to run first: it looks
 * up the device helper binding and the base activity's members binding, and both get and
 * injectMembers dereference them, so calling either one earlier fails on a null binding. get
 * creates the activity with its no-argument constructor and then injects it. Injection sets this
 * class's own field first, then hands the same object to the base activity's members binding.
 */
package com.quaravel.emotion.ui.activity;

import com.quaravel.emotion.support.util.DeviceHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger binding that creates and injects {@code com.quaravel.emotion.ui.activity.MainActivity}.
 */
public final class MainActivity$$InjectAdapter
        extends Binding<MainActivity>
        implements Provider<MainActivity>, MembersInjector<MainActivity> {
    private Binding<DeviceHelper> deviceHelperBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public MainActivity$$InjectAdapter() {
        super("com.quaravel.emotion.ui.activity.MainActivity", "members/com.quaravel.emotion.ui.activity.MainActivity", false, MainActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        deviceHelperBinding = (Binding<DeviceHelper>)linker.requestBinding("com.quaravel.emotion.support.util.DeviceHelper", MainActivity.class, getClass().getClassLoader());
        baseActivityBinding = (Binding<BaseActivity>)linker.requestBinding("members/com.quaravel.emotion.ui.activity.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(deviceHelperBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public MainActivity get() {
        MainActivity result = new MainActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MainActivity object) {
        object.deviceHelper = deviceHelperBinding.get();
        baseActivityBinding.injectMembers(object);
    }

}
