/*
 * Supplies app-wide singletons to the Dagger graph: the application Context, an event bus, a Gson,
 * two HTTP clients and an ImportStorage, plus a LayoutInflater built from the graph's Context. It
 * also declares the classes the graph may inject and pulls in ApiModule and HelperModule. A caller
 * constructs it with a Context, and only provideApplicationContext reads that field.
 */
package com.quaravel.emotion.module;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.quaravel.emotion.AppApplication_;
import com.quaravel.emotion.service.BackgroundService_;
import com.quaravel.emotion.storage.ImportStorage;
import okhttp3.logging.HttpLoggingInterceptor;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.activity.SearchActivity_;
import com.quaravel.emotion.ui.activity.SettingActivity_;
import com.quaravel.emotion.ui.fragment.EmotionDetailFragment_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment_;
import com.quaravel.emotion.ui.fragment.SettingFragment_;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module(
    includes = {
        ApiModule.class,
        HelperModule.class
    },
    injects = {
        AppApplication_.class,
        MainActivity_.class,
        EmotionListFragment_.class,
        EmotionDetailActivity_.class,
        EmotionDetailFragment_.class,
        BackgroundService_.class,
        SettingFragment_.class,
        SettingActivity_.class,
        SearchActivity_.class
    },
    library = true
)
public class RootModule {
    private final Context context;

    public RootModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        // Returning the application Context instead of the one passed in means the singletons
        // never hold an Activity, even if one was given.
        return context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Bus provideBusEvent() {
        // ThreadEnforcer.ANY lets events be posted and handlers registered from any thread, not
        // only the main thread that Otto's default bus checks for.
        return new Bus(ThreadEnforcer.ANY);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    // The Named("api") qualifier lets this client coexist with the plain OkHttpClient below. Both
    // use 20000 ms, that is 20 seconds, for connect and read timeouts.
    @Provides
    @Singleton
    @Named("api")
    OkHttpClient provideApiOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At BODY level, request and response lines, headers and bodies are logged for every call
        // through this client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    // Same timeouts as the api client but with no interceptor; it serves injection points that ask
    // for an unqualified OkHttpClient.
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
    }

    // The context parameter is resolved from the graph, so it receives the application Context
    // from provideApplicationContext, not the field.
    @Provides
    @Singleton
    LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    // Singleton scope makes every injection point share one ImportStorage.
    @Provides
    @Singleton
    ImportStorage provideImportStorage () {
        return  new ImportStorage();
    }
}
