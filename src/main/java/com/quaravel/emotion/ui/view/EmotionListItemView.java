/*
 * List row showing an emotion's title and thumbnail. The two view fields are assigned by
 * EmotionListItemView_ after it inflates R.layout.item_emotion, so bind works only on that
 * subclass once it has finished inflating.
 */
package com.quaravel.emotion.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_emotion)
public class EmotionListItemView extends RelativeLayout {

    @ViewById
    TextView titleView;
    @ViewById
    SimpleDraweeView thumbView;


    public EmotionListItemView(Context context) {
        super(context);
    }

    public EmotionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Emotion emotion) {
        titleView.setText(emotion.getTitle());
        // With an empty or null thumb the previous image stays in place, which matters when a row
        // view is reused.
        if (!TextUtils.isEmpty(emotion.getThumb())) {
            thumbView.setImageURI(Uri.parse(emotion.getThumb()));
        }
    }

}
