/*
 * Runnable that installs a finished download as emoji. It finds the pack's DownloadTask by the
 * emotion id and unzips it into the cache. It describes each picture (name, size, md5, title,
 * group) in an Emoji written as JSON, then copies pictures and description in a single root shell
 * run. setEmotion must be called before run. run records the outcome in ImportStorage and always
 * posts one EmotionImportResultEvent.
 */
package com.quaravel.emotion.support.emotion;

import android.content.Context;

import com.google.gson.Gson;
import com.quaravel.emotion.bean.Emoji;
import com.quaravel.emotion.bean.EmojiDetail;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.otto.EmotionImportResultEvent;
import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.support.download.DownloadManager;
import com.quaravel.emotion.support.download.DownloadTask;
import com.quaravel.emotion.support.download.SqlLiteDownloadProvider;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.FileHelper;
import com.quaravel.emotion.support.util.RootCommands;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Imports one downloaded emotion pack into WeChat: unzips it, describes each picture, and copies
 * the pictures (each under its md5) and the pack's description into WeChat's emoji folder through
 * the root shell.
 */
public class ImportThread implements Runnable {
    /** WeChat's emoji folder; the setting emotion.wechat.emojiDir names another. */
    static final String DEFAULT_EMOJI_DIR = "/data/data/com.tencent.mm/MicroMsg/emoji";

    private final Context context;
    private final FileHelper fileHelper;
    private final DeviceHelper deviceHelper;
    private final ImportStorage importStorage;
    private final Bus bus;
    private final Gson gson;
    private Emotion emotion;

    @Inject
    public ImportThread(Context context, FileHelper fileHelper, DeviceHelper deviceHelper,
                        ImportStorage importStorage, Bus bus, Gson gson) {
        this.context = context;
        this.fileHelper = fileHelper;
        this.deviceHelper = deviceHelper;
        this.importStorage = importStorage;
        this.bus = bus;
        this.gson = gson;
    }

    public void setEmotion(Emotion emotion) {
        this.emotion = emotion;
    }

    /**
     * Reads the system property each time, so it can be changed between runs, and falls back to
     * the default folder.
     */
    static String emojiDir() {
        return System.getProperty("emotion.wechat.emojiDir", DEFAULT_EMOJI_DIR);
    }

    @Override
    public void run() {
        int id = emotion.getId();
        try {
            importPack();
            // State is set before the event is posted, so a subscriber reacting to the event
            // already sees the stored state.
            importStorage.setState(id, ImportStorage.STATE_IMPORTED);
            bus.post(new EmotionImportResultEvent(id, true, emotion.getTitle() + "导入成功"));
        } catch (IOException e) {
            // On failure the stored state is removed rather than set, and the event carries the
            // exception's message after the pack title.
            importStorage.removeState(id);
            bus.post(new EmotionImportResultEvent(id, false, emotion.getTitle() + "导入失败：" + e.getMessage()));
        }
    }

    private void importPack() throws IOException {
        String id = String.valueOf(emotion.getId());
        // The provider comes from DownloadManager's current config, so DownloadManager.init must
        // have run in this process.
        DownloadTask task = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance()).getTask(id);
        // Requires a task that reached FINISHED and whose file still exists. A missing row, a
        // failed or running task, or a deleted file all end in the same IOException.
        if (task == null || task.getStatus() != DownloadTask.STATUS_FINISHED || !fileHelper.fileExists(task.getFilePath())) {
            throw new IOException("表情包未下载");
        }
        // The unzip folder is cache/import/<id>, so importing the same pack again reuses the same
        // folder.
        File unzipDir = new File(context.getCacheDir(), "import" + File.separator + id);
        if (!fileHelper.unzip(task.getFilePath(), unzipDir.getAbsolutePath())) {
            throw new IOException("解压失败");
        }
        File[] files = unzipDir.listFiles();
        Arrays.sort(files);

        Emoji emoji = new Emoji();
        emoji.id = emotion.getId();
        emoji.packName = emotion.getTitle();
        emoji.packIconUrl = emotion.getThumb();
        emoji.productID = id;
        String target = emojiDir();
        List<String> commands = new ArrayList<>();
        commands.add("mkdir -p " + quote(target));
        for (File file : files) {
            // Skips subfolders and JSON files, including the <id>.json this method itself wrote
            // during an earlier import into the same folder.
            if (!file.isFile() || file.getName().endsWith(".json")) {
                continue;
            }
            EmojiDetail detail = new EmojiDetail();
            detail.name = file.getName();
            detail.size = file.length();
            detail.md5 = deviceHelper.fileMd5(file);
            detail.desc = emotion.getTitle();
            detail.groupId = id;
            emoji.list.add(detail);
            // Each picture is copied under its md5 name, so the same picture appearing in two
            // packs ends up in one file.
            commands.add("cp " + quote(file.getAbsolutePath()) + " " + quote(target + "/" + detail.md5));
        }
        // A pack with no picture files fails before anything is written or copied.
        if (emoji.list.isEmpty()) {
            throw new IOException("表情包是空的");
        }
        // The description is named after the pack id, for example 12.json, and is written after
        // the folder was listed, so it never counts as a picture.
        File description = new File(unzipDir, id + ".json");
        OutputStream output = new FileOutputStream(description);
        try {
            output.write(gson.toJson(emoji).getBytes("UTF-8"));
        } finally {
            output.close();
        }
        commands.add("cp " + quote(description.getAbsolutePath()) + " " + quote(target + "/" + description.getName()));
        // All commands run in one shell that stops at the first failure. null covers both a shell
        // that will not start and any failed mkdir or cp, and both are reported with the same
        // message.
        if (RootCommands.execute(commands.toArray(new String[0])) == null) {
            throw new IOException("没有Root权限");
        }
    }

    /**
     * Wraps the path in single quotes and turns each quote into the sequence '\'' (close, escaped
     * quote, reopen). A path like it's.png reaches the shell as 'it'\''s.png', and spaces or $ are
     * taken literally.
     */
    private static String quote(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }
}
