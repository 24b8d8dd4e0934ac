/*
 * Declares the server's emotion endpoints for Retrofit. Each method is a GET to a fixed path
 * relative to the base URL, sends every map entry as a query parameter and returns an Observable
 * of the decoded result.
 */
package com.quaravel.emotion.api;

import com.quaravel.emotion.bean.BaseResult;
import com.quaravel.emotion.bean.EmotionListResult;
import com.quaravel.emotion.bean.PictureListResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EmotionService {
    /**
     * Callers pass maps that already hold client and sign; the interface adds no parameters of its
     * own.
     */
    @GET("emotion/v1/1")
    Observable<EmotionListResult> getEmotionList(@QueryMap Map<String, String> args);

    @GET("emotion/v1/3")
    Observable<PictureListResult> getPictureList(@QueryMap Map<String, String> args);

    @GET("emotion/v1/4")
    Observable<BaseResult> operateFavEmotion(@QueryMap Map<String, String> args);

    @GET("emotion/v1/5")
    Observable<BaseResult> addRecentEmotion(@QueryMap Map<String, String> args);

    @GET("emotion/v1/6")
    Observable<BaseResult> updateStat(@QueryMap Map<String, String> args);

    @GET("emotion/v1/7")
    Observable<BaseResult> isFav(@QueryMap Map<String, String> args);

    @GET("emotion/v1/8")
    Observable<EmotionListResult> searchEmotion(@QueryMap Map<String, String> args);

}
