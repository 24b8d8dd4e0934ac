/*
 * Declares singleton providers for seven helper objects. Four of them need an android Context that
 * this module does not bind, which is why it is marked complete = false. CacheHelper is the only
 * provider that depends on another helper from this module, FormatHelper.
 */
package com.quaravel.emotion.module;

import android.content.Context;

import com.quaravel.emotion.support.util.CacheHelper;
import com.quaravel.emotion.support.util.DataCleanHelper;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.FileHelper;
import com.quaravel.emotion.support.util.FormatHelper;
import com.quaravel.emotion.support.util.NetWorkHelper;
import com.quaravel.emotion.support.util.SecurityHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false)
public class HelperModule {
    /**
     * The providers are package-private, which Dagger 1 allows because its adapters live in the
     * same package.
     */
    @Provides @Singleton SecurityHelper provideSecurityHelper(){
        return new SecurityHelper();
    }

    @Provides @Singleton NetWorkHelper provideNetWorkHelper(Context context){
        return new NetWorkHelper(context);
    }

    @Provides @Singleton DeviceHelper provideDeviceHelper(Context context){
        return new DeviceHelper(context);
    }

    @Provides @Singleton FormatHelper provideFormatHelper(Context context){
        return new FormatHelper(context);
    }

    @Provides @Singleton FileHelper provideFileHelper(){
        return new FileHelper();
    }

    /**
     * The formatHelper parameter is the singleton built by provideFormatHelper whenever this
     * module supplies FormatHelper to the graph.
     */
    @Provides @Singleton CacheHelper provideCacheHelper(Context context, FormatHelper formatHelper){
        return new CacheHelper(context, formatHelper);
    }

    @Provides @Singleton DataCleanHelper provideDataCleanHelper(Context context){
        return new DataCleanHelper(context);
    }
}
