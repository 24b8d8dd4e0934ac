/*
 * Item view showing a picture thumbnail with a check mark for selection. thumbView and checkView
 * are assigned by PictureListItemView_ after it inflates R.layout.item_picture, so bind and
 * setCheck need that subclass after inflation.
 */
package com.quaravel.emotion.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Picture;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_picture)
public class PictureListItemView extends RelativeLayout {

    @ViewById
    SimpleDraweeView thumbView;
    @ViewById
    ImageView checkView;


    public PictureListItemView(Context context) {
        super(context);
    }

    public PictureListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Picture picture) {
        // An empty or null thumb leaves the current image unchanged.
        if (!TextUtils.isEmpty(picture.getThumb())) {
            thumbView.setImageURI(Uri.parse(picture.getThumb()));
        }
    }

    public void setCheck(boolean selected) {
        // GONE rather than INVISIBLE, so the hidden check mark takes no layout space.
        checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

}
