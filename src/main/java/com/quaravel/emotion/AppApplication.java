/*
 * Sets up the app process on start. onCreate builds a dependency graph and injects this object,
 * then configures the Fresco image pipeline to load over the injected OkHttpClient with bounded
 * memory and disk caches. Last, it prepares the download directory and gives the DownloadManager
 * its configuration. The graph is kept so other objects can be injected later through inject.
 */
package com.quaravel.emotion;

import android.app.Application;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.quaravel.emotion.module.RootModule;
import com.quaravel.emotion.support.download.DownloadConfig;
import com.quaravel.emotion.support.download.DownloadManager;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;

import dagger.ObjectGraph;

import java.io.File;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.androidannotations.annotations.EApplication;

/**
 * Application入口
 */
@EApplication
public class AppApplication extends Application {
    @Inject
    OkHttpClient okHttpClient;

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used as the cap of the Fresco disk cache.
     */
    public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    /**
     * One eighth of the runtime's maximum heap, read once when the class loads. For example, a 256
     * MB heap gives a 32 MB bitmap memory cache.
     */
    public static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 8;

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initFresco, which passes the okHttpClient field that this injection
        // fills. In the reverse order Fresco would receive null.
        initObjectGraph();
        initFresco();
        initDownloader();
    }

    private void initObjectGraph() {
        objectGraph = ObjectGraph.create(new RootModule(this));
        objectGraph.inject(this);
    }

    public void inject(Object o) {
        // Works only after onCreate has built the graph; before that, objectGraph is null.
        objectGraph.inject(o);
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    private void initFresco() {
        //一级缓存参数配置
        final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
                MEMORY_CACHE_SIZE, // Max total memory cache size
                Integer.MAX_VALUE, // Max entries in the cache
                MEMORY_CACHE_SIZE, // Max total memory cache size for evicted entries
                Integer.MAX_VALUE, // Max number of evicted entries
                Integer.MAX_VALUE); // Maximum size of an entry

        // The entry counts are unlimited, so only the byte limits bound the memory cache. The
        // supplier returns the same params object on every call. Disk cache files go in an
        // imageCache folder under the app's internal cache directory, capped at DISK_CACHE_SIZE.
        Fresco.initialize(this,//the context that will be used to create the ImagePipeline
                OkHttpImagePipelineConfigFactory
                        .newBuilder(this, okHttpClient)
                        .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())

                        //一级缓存配置
                        .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                            // Configure memory cache here
                            @Override
                            public MemoryCacheParams get() {
                                return memoryCacheParams;
                            }
                        })

                        //磁盘文件配置(二级缓存)
                        .setMainDiskCacheConfig(DiskCacheConfig
                                .newBuilder(this)
                                .setBaseDirectoryPath(getCacheDir())
                                .setBaseDirectoryName("imageCache")//文件夹
                                .setMaxCacheSize(DISK_CACHE_SIZE)//磁盘缓存的最大大小
                                .build())

                        .build()//配置OK

        ); //参数一：上下文，参数二：配置
    }

    /**
     * 配置包下载参数
     */
    private void initDownloader() {
        //Initialize only once, typically in your application's {@link android.app.Application.}
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadConfig.Builder downloadBuilder = new DownloadConfig.Builder(this);

        //下载路径设置为: 外部存储/examplecorp/emotion
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "examplecorp" + File.separator + "emotion";
        // The directory under external storage is created, with any missing parents, before its
        // path is given to the builder. An existing directory is left as it is.
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        downloadBuilder.setDownloadPath(downloadPath);

        downloadBuilder.setLimit(10);
        downloadManager.init(downloadBuilder.build());
    }
}
