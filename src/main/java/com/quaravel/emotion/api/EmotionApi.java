/*
 * Builds a signed query map for each emotion server call and sends it through a Retrofit
 * EmotionService. Every public call puts the device's getUtdid value under client, adds its own
 * arguments, computes sign over that map and stores the result under sign. It then returns the
 * service's Observable set to subscribe on the IO scheduler. The base URL comes from the
 * emotion.baseUrl system property when that is set, and from a fixed default otherwise.
 */
package com.quaravel.emotion.api;

import com.quaravel.emotion.bean.BaseResult;
import com.quaravel.emotion.bean.EmotionListResult;
import com.quaravel.emotion.bean.PictureListResult;
import com.quaravel.emotion.support.retrofit.GsonConverterFactory;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.SecurityHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 表情相关的API.
 */
public class EmotionApi {

    /**
     * Read once when the class loads, so setting the property later has no effect on requests.
     */
    static final String BASE_URL = System.getProperty("emotion.baseUrl", "http://www.examplecorp.example:8080/WeChatServer/");
    private EmotionService service;

    private SecurityHelper securityHelper;
    private DeviceHelper deviceHelper;

    public EmotionApi(OkHttpClient client, SecurityHelper securityHelper, DeviceHelper deviceHelper,
                      GsonConverterFactory gsonConverterFactory) {
        this.securityHelper = securityHelper;
        this.deviceHelper = deviceHelper;

        // Responses are decoded by the injected Gson converter, and calls return RxJava
        // Observables, so no request is sent until the returned Observable is subscribed.
        service = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build()
                .create(EmotionService.class);

    }

    public Observable<EmotionListResult> fetchEmotionList(int bizType, int startIndex, int pageSize) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("page", String.valueOf(startIndex));
        args.put("pageSize", String.valueOf(pageSize));
        args.put("type", String.valueOf(bizType));
        // sign is computed before the sign entry is added, so the signature never covers itself.
        // Here the keys are signed in the order client, page, pageSize, type.
        String sign = sign(args);

        args.put("sign", sign);

        // subscribeOn only moves the request onto the IO scheduler; the caller chooses the thread
        // where results are observed.
        return service.getEmotionList(args)
                .subscribeOn(Schedulers.io());
    }

    public Observable<PictureListResult> fetchPictureList(int emotionId) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("emotionId", String.valueOf(emotionId));
        String sign = sign(args);

        args.put("sign", sign);

        return service.getPictureList(args).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResult> operateFavEmotion(int emotionId, int favEmotion) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("emotionId", String.valueOf(emotionId));
        args.put("action", String.valueOf(favEmotion));
        String sign = sign(args);

        args.put("sign", sign);

        return service.operateFavEmotion(args).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResult> recordRecentEmotion(int emotionId) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("emotionId", String.valueOf(emotionId));
        String sign = sign(args);

        args.put("sign", sign);

        return service.addRecentEmotion(args).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResult> recordStat(int emotionId, int action) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("emotionId", String.valueOf(emotionId));
        args.put("action", String.valueOf(action));
        String sign = sign(args);
        args.put("sign", sign);
        return service.updateStat(args).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResult> checkFav(int emotionId) {
        Map<String, String> args = new HashMap<>();
        args.put("client", deviceHelper.getUtdid());
        args.put("emotionId", String.valueOf(emotionId));
        String sign = sign(args);
        args.put("sign", sign);
        return service.isFav(args).subscribeOn(Schedulers.io());
    }

    public Observable<EmotionListResult> searchEmotions(String keyword, int startIndex, int pageSize) {
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("client", deviceHelper.getUtdid());
        kvMap.put("page", String.valueOf(startIndex));
        kvMap.put("pageSize", String.valueOf(pageSize));
        try {
            // The keyword is URL-encoded before signing, so the signature covers the encoded form
            // and not the raw text.
            kvMap.put("key", URLEncoder.encode(keyword, "UTF-8")); //URL中文编码
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sign = sign(kvMap);
        kvMap.put("sign", sign);
        return service.searchEmotion(kvMap).subscribeOn(Schedulers.io());
    }

    public String sign(Map<String, String> argsMap) {
        //将参数以参数名字字典升序排序
        List<Map.Entry<String, String>> paramsKeys = new ArrayList<>(argsMap.entrySet());
        // Keys are compared with String.compareTo, which compares UTF-16 code units, so a prefix
        // sorts first (page before pageSize) and uppercase letters sort before lowercase ones.
        Collections.sort(paramsKeys, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey()); //升序
            }
        });
        //拼接有序的参数名-值串
        StringBuilder parameterizedString = new StringBuilder();
        // Each key and value are joined with no separator. For example, {emotionId=7, client=abc}
        // becomes clientabcemotionId7 before the secret is appended.
        for (int i = 0; i < paramsKeys.size(); i++) {
            Map.Entry<String, String> entry = paramsKeys.get(i);
            parameterizedString.append(entry.getKey()).append(entry.getValue());
        }
        //拼接秘钥
        parameterizedString.append("YOUR_SIGN_SECRET");

        // The signature is whatever securityHelper.digest returns for the full concatenated
        // string.
        return securityHelper.digest(parameterizedString.toString());
    }
}
