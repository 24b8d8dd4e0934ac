package com.quaravel.emotion.api;

import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.bean.BaseResult;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.bean.Picture;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.ui.fragment.GraphEntry;
import com.ta.utdid2.device.UTDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each call of the app's EmotionApi, as the app's Dagger graph builds it, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionApiTest {
    private EmotionApi api;
    private String client;

    @Before
    public void injectTheAppsApi() {
        // Touching the port runs AppHost's static setup, so the server is up and the base URL is
        // set before the app builds its API.
        AppHost.SERVER.getPort();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        api = GraphEntry.emotionApi(app);
        client = UTDevice.a(app);
    }

    @Test
    public void listsAPageOfAType() {
        List<Emotion> page = api.fetchEmotionList(1, 2, 20).toBlocking().single().getData().getItems();
        assertEquals(2, page.size());
        assertEquals(21, page.get(0).getId());
    }

    @Test
    public void listsThePicturesOfAnEmotion() {
        List<Picture> pictures = api.fetchPictureList(1).toBlocking().single().getData().getItems();
        assertEquals(7, pictures.size());
        // Both URLs end with paths keyed by emotion and picture number.
        assertTrue(pictures.get(0).getUrl().endsWith("/picture/1/1.png"));
        assertTrue(pictures.get(0).getThumb().endsWith("/thumb/1/1.png"));
    }

    @Test
    public void aFavouriteIsAddedCheckedAndRemovedAndAMissingOneAnswersItsCode() {
        // Operation 1 adds and operation 2 removes. After a remove, checkFav answers 404, and a
        // second remove answers 400.
        BaseResult added = api.operateFavEmotion(3, 1).toBlocking().single();
        assertEquals(200, added.getCode());
        assertEquals("收藏成功", added.getMessage());
        assertEquals(200, api.checkFav(3).toBlocking().single().getCode());
        assertEquals(200, api.operateFavEmotion(3, 2).toBlocking().single().getCode());
        assertEquals(404, api.checkFav(3).toBlocking().single().getCode());
        assertEquals(400, api.operateFavEmotion(3, 2).toBlocking().single().getCode());
    }

    @Test
    public void recordsRecentAndStat() {
        // The count is read before the calls, since all tests share the running server.
        int before = AppHost.SERVER.statCount(2, 3);
        assertEquals(200, api.recordRecentEmotion(2).toBlocking().single().getCode());
        assertEquals(200, api.recordStat(2, 3).toBlocking().single().getCode());
        assertTrue(AppHost.SERVER.recents(client).contains(2));
        assertEquals(before + 1, AppHost.SERVER.statCount(2, 3));
    }

    @Test
    public void searchesByAChineseKeyword() {
        // The keyword is non-ASCII, so the test also covers how it travels to the server.
        List<Emotion> found = api.searchEmotions("熊猫", 1, 20).toBlocking().single().getData().getItems();
        assertEquals(1, found.size());
        assertEquals("熊猫表情", found.get(0).getTitle());
    }

    @Test
    public void anUnknownEmotionAnswersItsCode() {
        // An unknown id is reported through the result's code, not as an Observable error.
        assertEquals(404, api.fetchPictureList(999).toBlocking().single().getCode());
    }
}
