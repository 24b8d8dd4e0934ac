/*
 * Builds an EmotionListItemView that inflates its layout into itself and fills titleView and
 * thumbView from it. Each constructor registers the view as a listener on its own notifier.
 * onFinishInflate then inflates the layout once and fires the notifier, which calls onViewChanged
 * to look up the two children by id. The build factories call onFinishInflate directly, because a
 * view created in code never gets that callback from the inflater.
 */
package com.quaravel.emotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmotionListItemView_
    extends EmotionListItemView
    implements OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public EmotionListItemView_(Context context) {
        super(context);
        registerListener();
    }

    public EmotionListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static EmotionListItemView build(Context context) {
        EmotionListItemView_ emotionListItemView_ = new EmotionListItemView_(context);
        emotionListItemView_.onFinishInflate();
        return emotionListItemView_;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate is called again, so the
        // children are not added a second time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_emotion, this);
            // This calls onViewChanged, which assigns the fields.
            // View.findViewById is final and generic on API 35, so the lookup goes through an adapter
            viewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return EmotionListItemView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Temporarily makes this view's notifier the current one so the static registration lands
        // on it. The previous notifier is then restored, leaving an enclosing component's notifier
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EmotionListItemView build(Context context, AttributeSet attrs) {
        EmotionListItemView_ emotionListItemView_ = new EmotionListItemView_(context, attrs);
        emotionListItemView_.onFinishInflate();
        return emotionListItemView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        thumbView = ((SimpleDraweeView) hasViews.findViewById(R.id.thumb));
    }
}
