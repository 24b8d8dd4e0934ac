/*
 * Declares how to build the EmotionApi network client and its JSON converter, each as a singleton.
 * The EmotionApi provider takes the converter made by provideEmotionConverter. It also takes an
 * OkHttpClient qualified as "api", along with helper objects, and this module binds none of these
 * itself. That is why the module is marked complete = false.
 */
package com.quaravel.emotion.module;

import com.google.gson.Gson;
import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.support.retrofit.GsonConverterFactory;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.SecurityHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module(library = true, complete = false)
public class ApiModule {
    @Provides @Singleton
    public EmotionApi provideEmotionApi(@Named("api") OkHttpClient okHttpClient,
                                        SecurityHelper securityHelper,
                                        DeviceHelper deviceHelper,
                                        GsonConverterFactory gsonConverterFactory){
        // Every dependency goes straight into the EmotionApi constructor, and this method does no
        // setup of its own.
        return new EmotionApi(okHttpClient, securityHelper, deviceHelper, gsonConverterFactory);
    }
    @Provides @Singleton
    public GsonConverterFactory provideEmotionConverter(Gson gson, SecurityHelper helper){
        return new GsonConverterFactory(gson, helper);
    }

}
