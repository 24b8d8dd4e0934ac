/*
 * Builds a PictureListItemView that inflates R.layout.item_picture into itself and fills thumbView
 * and checkView from it. Each constructor registers the view on its own notifier. onFinishInflate
 * inflates once and fires that notifier, whose callback onViewChanged finds the children by
 * R.id.thumb and R.id.check. Views created in code get onFinishInflate only through build, which
 * calls it right after construction.
 */
package com.quaravel.emotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureListItemView_
    extends PictureListItemView
    implements OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PictureListItemView_(Context context) {
        super(context);
        registerListener();
    }

    public PictureListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static PictureListItemView build(Context context) {
        PictureListItemView_ pictureListItemView_ = new PictureListItemView_(context);
        pictureListItemView_.onFinishInflate();
        return pictureListItemView_;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout and adding the
        // children a second time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_picture, this);
            // This calls onViewChanged, which assigns thumbView and checkView.
            // View.findViewById is final and generic on API 35, so the lookup goes through an adapter
            viewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return PictureListItemView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // The static registration goes to whichever notifier is current, so this view's notifier
        // is swapped in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PictureListItemView build(Context context, AttributeSet attrs) {
        PictureListItemView_ pictureListItemView_ = new PictureListItemView_(context, attrs);
        pictureListItemView_.onFinishInflate();
        return pictureListItemView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbView = ((SimpleDraweeView) hasViews.findViewById(R.id.thumb));
        // The casts throw ClassCastException if the layout's ids belong to other view types; a
        // missing id leaves the field null.
        checkView = ((ImageView) hasViews.findViewById(R.id.check));
    }
}
