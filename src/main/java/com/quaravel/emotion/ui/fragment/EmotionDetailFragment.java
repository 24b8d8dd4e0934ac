/*
 * Shows one emotion's pictures in a grid with a large animated preview, and moves an action button
 * through download and import states. After the views are bound, initViews registers on the event
 * bus, builds the grid header and share dialog, counts the visit for the interstitial ad, and
 * starts two API calls: a favorite check and the picture list. The picture-list result fills the
 * pictures list, previews the first picture and sets the button from ImportStorage, falling back
 * to a background root check. Later download and import progress arrives as bus events matched to
 * this emotion's id, and the registration lasts until onDestroy.
 */
package com.quaravel.emotion.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quaravel.emotion.R;
import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.bean.BaseResult;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.bean.Picture;
import com.quaravel.emotion.bean.PictureListResult;
import com.quaravel.emotion.otto.DownloadEvent;
import com.quaravel.emotion.otto.EmotionImportResultEvent;
import com.quaravel.emotion.otto.OperateFavEvent;
import com.quaravel.emotion.pref.Commonpref_;
import com.quaravel.emotion.service.BackgroundService_;
import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.support.download.DownloadTask;
import com.quaravel.emotion.support.util.Logger;
import com.quaravel.emotion.support.util.RootCommands;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity;
import com.quaravel.emotion.ui.adapter.PictureListAdapter;
import com.quaravel.emotion.widget.GridViewWithHeaderAndFooter;
import com.quaravel.emotion.widget.ShareDialog;
import com.quaravel.emotion.widget.WeChatActionButton;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

@EFragment
public class EmotionDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ShareDialog.OnShareListener {
    /**
     * Set by the Dagger members injector, along with api, importStorage and bus, before initViews
     * uses any of them.
     */
    @Inject
    PictureListAdapter adapter;

    @Inject
    EmotionApi api;

    @Inject
    ImportStorage importStorage;
    
    @Inject
    Bus bus;

    @Pref
    Commonpref_ prefs;

    /**
     * Its id keys every API call, every ImportStorage lookup and every bus event match in this
     * fragment.
     */
    @FragmentArg
    Emotion emotion;

    @ViewById
    SimpleDraweeView previewImage;

    @ViewById
    GridViewWithHeaderAndFooter gridView;
    
    @ViewById
    WeChatActionButton wechatButton;

    private ShareDialog shareDialog;


    /**
     * The same list is handed to the adapter in initViews; appendPictures adds to it and then
     * calls notifyDataSetChanged so the grid shows the new items.
     */
    List<Picture> pictures = new ArrayList<>();

    /**
     * Read by both the star icon code and the favorite request; the request sends 2 when this is
     * true and 1 otherwise.
     */
    boolean favorited = false;
    MenuItem starItem;
    /**
     * An index into pictures with the grid header offset already removed; onShare uses it to
     * choose which picture to send.
     */
    private int selectedPosition = 0;
    private int longPressPosition = 0;
    private EmotionDetailActivity activity;
    InterstitialAd interstitialAd;

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.empty_detail, null);
    }

    @AfterViews
    void initViews() {
        setHasOptionsMenu(true);
        // Paired with bus.unregister(this) in onDestroy, so the fragment gets bus events only while it
        // exists.
        bus.register(this);
        // The host must be an EmotionDetailActivity, because the share and launch calls below go
        // through that type.
        activity = (EmotionDetailActivity) getActivity();
        setupInterstitialAd();

        shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareListener(this);
        TextView textView = new TextView(activity);
        textView.setText("点击图片可预览，长按图片可发送到微信");
        textView.setPadding(0, 30, 0, 0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#ababab"));
        // The header takes up the first grid positions, which is why the click handlers subtract 4
        // from each position.
        gridView.addHeaderView(textView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        adapter.setPictures(pictures);
        gridView.setAdapter(adapter);
        
        // Counts one more detail-page visit; the ad listener compares this counter with nextShow
        // to decide whether to show the ad.
        prefs.lastClick().put(prefs.lastClick().get() + 1);

        // Both requests run at the same time, so the star icon and the grid can update in either
        // order.
        loadFavoriteState();
        loadPictures();
    }

    private void setupInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 点击次数达到下次展示的阈值时显示插页广告，并逐步拉大间隔
                if (prefs.lastClick().get() + prefs.showStep().get() > prefs.nextShow().get()) {
                    interstitialAd.show();
                    prefs.showStep().put(prefs.showStep().get() + 3);
                    prefs.nextShow().put(prefs.nextShow().get() + prefs.showStep().get());
                    if(prefs.showStep().get() > 20) {
                        prefs.showStep().put(3);
                    }
                }
            }
        });
    }

    private void loadFavoriteState() {
        // Completion and errors are both ignored, so a failed check leaves favorited at false.
        api.checkFav(emotion.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                // This path can only set favorited to true; it never clears it.
                if (baseResult != null && baseResult.getCode() == 200) {
                    favorited = true;
                }
                // The menu may not exist yet; in that case onCreateOptionsMenu sets the icon later
                // from the same favorited value.
                if (starItem != null) {
                    starItem.setIcon(favorited ? R.drawable.ic_star_on : R.drawable.ic_star_off);
                }
            }
        });
    }

    private void loadPictures() {
        showProgress(true);
        api.fetchPictureList(emotion.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PictureListResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error always shows the error state, even if pictures were
                // listed by an earlier load.
                showError(true);

            }

            @Override
            public void onNext(PictureListResult result) {
                if (result != null) {
                    if (result.getCode() == 200) {
                        // On success, an empty item list still reaches this point, so the content
                        // view is shown with nothing in it and no preview is loaded.
                        appendPictures(result.getData().getItems());
                        if (!pictures.isEmpty()) {
                            loadPreview(pictures.get(0));
                        }
                        // Highlights the first cell, which matches the default selectedPosition of
                        // 0 used by onShare.
                        adapter.selectPosition(0);
                        // The button state comes from importStorage. Imported and downloading are
                        // handled directly, and every other state falls back to the root check.
                        int state = importStorage.getState(emotion.getId());
                        if (state == ImportStorage.STATE_IMPORTED) {
                            wechatButton.setStateOpen();
                        } else if (state == ImportStorage.STATE_DOWNLOADING) {
                            DownloadTask task = importStorage.getTask(emotion.getId());
                            if (task != null) {
                                // Multiplying by the long 100 before dividing keeps the math in
                                // long and keeps precision; for example 512 of 2048 bytes gives
                                // 51200 / 2048 = 25 percent.
                                int percent = (int) (task.getDownloadedSize() * 100L / task.getTotalSize());
                                wechatButton.setStateDownloading(percent);
                            } else {
                                wechatButton.setStateStartDownload();
                            }
                        } else {
                            updateDownloadButton();
                        }
                    } else {
                        handleLoadFailure();
                    }
                } else {
                    handleLoadFailure();
                }
            }

            
        });
    }

    /**
     * Reached when the result is null or its code is not 200: an empty list shows the error view,
     * and a non-empty one shows the empty view.
     */
    final void handleLoadFailure() {
        if (pictures.isEmpty()) {
            showError(true);
        } else {
            showEmpty(true);
        }
    }

    /**
     * Skips any picture whose id matches one already listed and keeps the order in which pictures
     * arrive, so calling loadPictures again from initStates adds no duplicates.
     */
    private void appendPictures(List<Picture> picturesToAppend) {
        boolean exist;
        for (Picture picture : picturesToAppend) {
            exist = false;
            for (Picture listed : pictures) {
                if (picture.getId() == listed.getId()) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                pictures.add(picture);
            }
        }
        adapter.notifyDataSetChanged();
        showContent(true);
    }

	/**
	 * Loads the picture list again; pictures already listed are kept, and only new ids are added.
	 */
	@Override
	public void initStates() {
		loadPictures();		
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //由于gridview上面有个textview，所以点击的时候位置要减去4
        if (position - 4 >= 0) {
            // Example: position 6 selects picture index 2, while positions 0 to 3 fall on the
            // header and are ignored.
            selectedPosition = position - 4;
            adapter.selectPosition(selectedPosition);
            loadPreview(pictures.get(selectedPosition));
        }
    }

    private void loadPreview(Picture picture) {
        String url = picture.getUrl();
        // An empty URL leaves the current preview in place.
        if (!TextUtils.isEmpty(url)) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            // Passing the old controller lets the preview view reuse it, and autoplay makes
            // animated pictures start playing as soon as they load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(previewImage.getController()).setAutoPlayAnimations(true).build();
            previewImage.setController(controller);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      //由于gridview上面有个textview，所以点击的时候位置要减去4
    	longPressPosition = position - 4;
        if (longPressPosition >= 0) {
            Picture picture = pictures.get(longPressPosition);
            activity.shareEmoji(picture.getThumb(), picture.getUrl());
        }
        // Returning true consumes the long press, so onItemClick is not also fired for the same
        // touch.
        return true;
    }

    @Click
    void showShareDialog() {
        // Prevents a second show call while the dialog is already open.
        if(!shareDialog.isShowing()){
            shareDialog.show();
        }
    }
    
    void updateDownloadButton() {
        // Below Honeycomb the button is disabled with no root check; on newer versions the result
        // of the root check decides its state.
        if (!isHoneycombOrLater()) {
            wechatButton.setStateDisabled();
        } else {
            runRootCommand();
        }
    }
    
    private boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    
    @Background
    void runRootCommand() {
        // Checking for root runs on a background thread; the result is passed back to
        // setDownloadButtonVisible on the UI thread.
        boolean successful = RootCommands.isRootAvailable();
        setDownloadButtonVisible(successful);
    }
    
    @UiThread
    void setDownloadButtonVisible(boolean successful) {
        if(successful){
            wechatButton.setStateEnabled();
        }else{
            wechatButton.setStateDisabled();
        }
    }
    
    @UiThread
    void showDownloadComplete(){
        wechatButton.setStateOpen();
    }
    
    @Click
    void onDownloadButtonClick(){
        // An enabled button starts a download through BackgroundService_, and an open button
        // launches the installed app; any other state ignores the click.
        if(wechatButton.isStateEnabled()){
            if(emotion != null){
                wechatButton.setStateStartDownload();
                BackgroundService_.builder(activity).startDownload(emotion).start();
            }
        }else if(wechatButton.isStateOpen()){
            openApp("com.tencent.mm");
        }
    }
    
    public void openApp(String pkgName) {
        // Any exception while looking up or starting the launch intent is printed and ignored, so
        // the click has no visible effect.
        try {
            PackageManager packageManager = activity.getPackageManager();
            if (!TextUtils.isEmpty(pkgName)) {
                Intent appIntent = packageManager.getLaunchIntentForPackage(pkgName);
                activity.startActivity(appIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Subscribe
    @UiThread
    public void onEmotionImportResultEvent(EmotionImportResultEvent event) {
        // The message is shown as a toast for every import event, even when the event belongs to a
        // different emotion.
        if(!TextUtils.isEmpty(event.getMessage())){
            showToast(event.getMessage());
        }
        
        // Only events for this emotion change the button: success opens it, and failure runs the
        // version and root check again.
        if(emotion != null && emotion.getId() == event.getEmotionId()){
            if(event.isSuccess()){
                showDownloadComplete();
            }else{
                updateDownloadButton();
            }
        }
    }
    
    @Subscribe
    @UiThread
    public void onDownloadEvent(DownloadEvent event) {
        try {
            // Download task ids are strings, so the emotion id is turned into a string before it
            // is compared.
            if (event != null && event.getTask() != null && event.getTask().getId().equals(String.valueOf(emotion.getId()))) {
                DownloadTask task = event.getTask();
                switch (task.getStatus()) {
                    case DownloadTask.STATUS_DOWNLOADING: {
                        int percent = (int) (task.getDownloadedSize() * 100L / task.getTotalSize());
                        wechatButton.setStateDownloading(percent);
                        break;
                    }
                    case DownloadTask.STATUS_FINISHED:
                        wechatButton.setStateOpen();
                        break;
                    case DownloadTask.STATUS_FAILED:
                        showToast(task.getTitle() + "下载失败");
                        // After a failure the root check runs again to put the button back to
                        // enabled or disabled.
                        runRootCommand();
                        break;
                    default:
                        break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews, so destroyed fragments receive no more bus
        // events.
        bus.unregister(this);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_emotion_detail, menu);
		starItem = menu.findItem(R.id.action_star);
		// Shows whatever favorited holds now; the favorite check updates the icon again if it
		// finishes later.
		starItem.setIcon(favorited ? R.drawable.ic_star_on : R.drawable.ic_star_off);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_star) {
		Logger.debug("onOptionsItemSelected action_star");
            // Errors are ignored, so a failed request leaves the icon and favorited as they were.
            api.operateFavEmotion(emotion.getId(), favorited ? 2 : 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
                @Override
                public void onCompleted() {
                    
                }

                @Override
                public void onError(Throwable e) {
                    
                }

                @Override
                public void onNext(BaseResult result) {
                    if (result != null && result.getCode() == 200) {
                        showToast(result.getMessage());
                        // Only a 200 reply flips the state, and OperateFavEvent is posted so other
                        // bus subscribers learn that the favorite changed.
                        favorited = !favorited;
                        starItem.setIcon(favorited ? R.drawable.ic_star_on : R.drawable.ic_star_off);
                        bus.post(new OperateFavEvent());
                    }
                }
            });
		}
		// Returns the superclass result, so a star click is not reported as handled here.
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onShare(int platform) {
        // If no picture was tapped, selectedPosition is still 0, so the first picture is shared.
        // Before any picture is listed, only the page can be shared.
        Picture picture = pictures.isEmpty() ? null : pictures.get(selectedPosition);
        // Cases 4 and 1 need a listed picture and do nothing without one; cases 5 and 2 share
        // without one; any other platform value is ignored.
        switch (platform) {
            case 4:
                if (picture != null) {
                    activity.shareImageToQq(picture.getUrl());
                }
                break;
            case 5:
                activity.shareToQzone();
                break;
            case 1:
                if (picture != null) {
                    activity.shareEmoji(picture.getThumb(), picture.getUrl());
                }
                break;
            case 2:
                activity.shareToWeChatWebpage("");
                break;
            default:
                break;
        }
    }
}
