/*
 * Dagger binding for EmotionDetailActivity that fills its three injected helper fields and then
 * hands the same object to the members binding of BaseSwipeBackActivity for the fields declared
 * higher up. attach must run before any injection, since all four bindings start null.
 * getDependencies lists all four as members dependencies, so linking this adapter also links the
 * superclass members binding.
 */
package com.quaravel.emotion.ui.activity;

import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.FormatHelper;
import com.quaravel.emotion.support.util.OkHttpUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection
 */
public final class EmotionDetailActivity$$InjectAdapter extends Binding<EmotionDetailActivity> implements MembersInjector<EmotionDetailActivity>, Provider<EmotionDetailActivity> {
    private Binding<DeviceHelper> deviceHelperBinding;
    private Binding<OkHttpUtil> okHttpUtilBinding;
    private Binding<FormatHelper> formatHelperBinding;
    /**
     * Keyed by the members/ prefix rather than the plain class name, so it injects fields into an
     * existing object instead of providing a new one.
     */
    private Binding<BaseSwipeBackActivity> activityBinding;

    @Override public EmotionDetailActivity get() {
        return createInstance();
    }
    
    @Override public void injectMembers(EmotionDetailActivity object) {
        injectFields((EmotionDetailActivity)object);
    }
    
    public EmotionDetailActivity$$InjectAdapter() {
        super("com.quaravel.emotion.ui.activity.EmotionDetailActivity", "members/com.quaravel.emotion.ui.activity.EmotionDetailActivity", false, EmotionDetailActivity.class);
    }
    
    @Override public void attach(Linker linker) {
        deviceHelperBinding = (Binding<DeviceHelper>) linker.requestBinding("com.quaravel.emotion.support.util.DeviceHelper", EmotionDetailActivity.class, getClass().getClassLoader());
        okHttpUtilBinding = (Binding<OkHttpUtil>) linker.requestBinding("com.quaravel.emotion.support.util.OkHttpUtil", EmotionDetailActivity.class, getClass().getClassLoader());
        formatHelperBinding = (Binding<FormatHelper>) linker.requestBinding("com.quaravel.emotion.support.util.FormatHelper", EmotionDetailActivity.class, getClass().getClassLoader());
        // The two trailing flags go to Linker.requestBinding as mustHaveInjections false and
        // library true, so the superclass key links even though that class declares no injected
        // fields of its own.
        activityBinding = (Binding<BaseSwipeBackActivity>) linker.requestBinding("members/com.quaravel.emotion.ui.activity.BaseSwipeBackActivity", EmotionDetailActivity.class, getClass().getClassLoader(), false, true);
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(deviceHelperBinding);
        injectMembersBindings.add(okHttpUtilBinding);
        injectMembersBindings.add(formatHelperBinding);
        injectMembersBindings.add(activityBinding);
    }
    
    public EmotionDetailActivity createInstance() {
        EmotionDetailActivity result = new EmotionDetailActivity();
        injectFields(result);
        return result;
    }
    
    public void injectFields(EmotionDetailActivity object) {
        object.deviceHelper = deviceHelperBinding.get();
        object.okHttpUtil = okHttpUtilBinding.get();
        object.formatHelper = formatHelperBinding.get();
        // Runs after this class's own fields are set and is the route by which fields declared in
        // superclasses get filled.
        activityBinding.injectMembers(object);
    }
}
