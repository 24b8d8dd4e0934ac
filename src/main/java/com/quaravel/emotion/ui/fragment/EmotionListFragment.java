/*
 * Shows a paged grid of emotions fetched from EmotionApi, either a list chosen by listType or, for
 * type 5, keyword search results, together with a banner ad. Pages of 20 are requested and
 * observed on the main thread. Results are merged into the emotions list held by the adapter, and
 * the base class's content, empty or error state is shown. A pull from the top reloads from page
 * 1, and a pull from the bottom asks for the next page. The fragment registers with the bus in
 * initViews, unregisters in onDestroy, and reloads on favourite-operation events when listType is
 * 3.
 */
package com.quaravel.emotion.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.bean.EmotionListResult;
import com.quaravel.emotion.otto.OperateFavEvent;
import com.quaravel.emotion.support.util.Logger;
import com.quaravel.emotion.ui.adapter.EmotionListAdapter;
import com.quaravel.emotion.widget.GridViewWithHeaderAndFooter;
import com.quaravel.emotion.widget.NestedScrollRefreshLayout;
import com.quaravel.emotion.widget.SwipyRefreshLayout;
import com.quaravel.emotion.widget.SwipyRefreshLayoutDirection;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

@EFragment
public class EmotionListFragment extends BaseLazyLoadFragment
        implements SwipyRefreshLayout.OnRefreshListener {
    @ViewById
    NestedScrollRefreshLayout refreshLayout;
    @ViewById
    GridViewWithHeaderAndFooter gridView;
    @ViewById
    AdView adView;
    @FragmentArg
    int listType;
    @Inject
    EmotionListAdapter adapter;
    @Inject
    EmotionApi api;
    @Inject
    Bus bus;
    /**
     * The adapter receives this same list instance in initViews, so the list is cleared and filled
     * in place rather than replaced.
     */
    List<Emotion> emotions = new ArrayList<>();
    /**
     * Last page requested; loadNextPage pre-increments it, so from 1 the next bottom pull asks for
     * page 2.
     */
    private int page = 1;
    /**
     * Remembered by search() so later refreshes and next-page pulls repeat the same query.
     */
    private String keyword;

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.empty_list, null);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_emotion_list, null);
    }

    @AfterViews
    public void initViews() {
        // This registration pairs with bus.unregister in onDestroy.
        bus.register(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEmotions(emotions);
        gridView.setAdapter(adapter);
        loadAd();
    }

    @Override
    public void lazyLoad() {
        // list type 5 shows keyword search results and waits for search()
        if (listType != 5) {
            showProgress(true);
            loadPage(page, true);
        }
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad view is made visible only from onAdLoaded; a failure is just logged and the view
        // is left unchanged.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.debug("onAdLoaded");
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.debug("onAdFailedToLoad:" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    void loadPage(int page, final boolean reload) {
        // Records the page so loadNextPage continues from it.
        this.page = page;
        if (reload) {
            // On reload the list is cleared before the request is made; loadSearchPage clears in
            // onStart instead.
            emotions.clear();
        }
        // Page size is fixed at 20; results are observed on the main thread so the callbacks can
        // touch views.
        api.fetchEmotionList(listType, page, 20).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EmotionListResult>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                showError(true);
            }

            @Override
            public void onNext(EmotionListResult emotionListResult) {
                refreshLayout.setRefreshing(false);
                if (emotionListResult != null) {
                    // Only code 200 adds items; any other code or a null result goes to
                    // onLoadResult, which shows the empty or content state based on what the list
                    // already holds.
                    if (emotionListResult.getCode() == 200) {
                        appendEmotions(emotionListResult.getData().getItems());
                    } else {
                        onLoadResult();
                    }
                } else {
                    onLoadResult();
                }
            }
        });

    }

    public void search(String keyword) {
        this.keyword = keyword;
        showProgress(true);
        loadSearchPage(1, keyword, true);
    }

    private void loadSearchPage(int page, String keyword, final boolean reload) {
        api.searchEmotions(keyword, page, 20).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EmotionListResult>() {


            @Override
            public void onStart() {
                // onStart runs when the subscription starts, before any result, so a reload
                // empties the list just as the request begins.
                if (reload) {
                    emotions.clear();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                showError(true);
            }

            @Override
            public void onNext(EmotionListResult emotionListResult) {
                refreshLayout.setRefreshing(false);
                if (emotionListResult != null) {
                    if (emotionListResult.getCode() == 200) {
                        appendEmotions(emotionListResult.getData().getItems());
                    } else {
                        onLoadResult();
                    }
                } else {
                    onLoadResult();
                }
            }
        });

    }

    private void onLoadResult() {
        refreshLayout.setRefreshing(false);
        // The empty state appears only when nothing is held; a failed next page on a filled list
        // keeps the content shown.
        if (emotions.isEmpty()) {
            showEmpty(true);
        } else {
            showContent(true);
        }
    }

    private void appendEmotions(List<Emotion> list) {
        // Items whose id is already held are skipped, so overlapping pages do not repeat: with ids
        // 1 and 2 held and 2 and 3 arriving, only 3 is added. Each incoming item scans the whole
        // list.
        for (Emotion emotion : list) {
            boolean exists = false;
            for (Emotion existed : emotions) {
                if (emotion.getId() == existed.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                emotions.add(emotion);
            }
        }
        // The adapter is notified and content is shown even when no new item was added.
        adapter.notifyDataSetChanged();
        showContent(true);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Any direction other than TOP counts as a bottom pull and loads the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            reload();
        } else {
            loadNextPage();
        }
    }

    private void reload() {
        // Search mode resets page here, while loadPage sets it itself from its argument.
        if (listType == 5) {
            page = 1;
            loadSearchPage(page, keyword, true);
        } else {
            loadPage(1, true);
        }
    }

    private void loadNextPage() {
        if (listType == 5) {
            // Pre-increment: from page 1 this requests page 2 without clearing, so new items are
            // appended.
            loadSearchPage(++page, keyword, false);
        } else {
            loadPage(++page, false);
        }
    }

    @Override
    public void initStates() {
        // Same reset as reload, but the progress state is shown first.
        showProgress(true);
        if (listType == 5) {
            page = 1;
            loadSearchPage(page, keyword, true);
        } else {
            loadPage(1, true);
        }
    }

    @Override
    public void onPause() {
        // adView is null until views are bound, hence the check in each lifecycle hook.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // An Exception during ad teardown, the base onDestroy or unregistering is printed and not
        // propagated.
        try {
            if (adView != null) {
                adView.destroy();
            }
            super.onDestroy();
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onOperateFavEvent(OperateFavEvent event) {
        // Only listType 3 reacts to this event, by reloading from page 1.
        if (listType == 3) {
            reload();
        }
    }

}
