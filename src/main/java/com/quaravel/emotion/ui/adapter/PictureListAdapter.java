/*
 * Backs a list of Picture items in which one row at a time is shown as checked. getView builds or
 * reuses a PictureListItemView, binds the picture and applies the checked state stored for that
 * position, while selectPosition moves the check and redraws the list.
 */
package com.quaravel.emotion.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaravel.emotion.bean.Picture;
import com.quaravel.emotion.ui.view.PictureListItemView;
import com.quaravel.emotion.ui.view.PictureListItemView_;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PictureListAdapter extends BaseAdapter {

    private List<Picture> pictures = new ArrayList<>();

    /**
     * Holds the last checked position, starting at 0; if a negative position is ever passed to
     * selectPosition, the test there fails and later calls do nothing.
     */
    private int selectedPosition = 0;
    /**
     * Maps a position to its checked flag; positions never put read as false, so every row starts
     * unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    @Inject
    Context context;

    @Override
    public Object getItem(int position) {
        return getPicture(position);
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    public Picture getPicture(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureListItemView view = null;
        if (convertView == null) {
            view = PictureListItemView_.build(context);
        } else {
            view = (PictureListItemView) convertView;
        }

        view.bind(getPicture(position));
        view.setCheck(checkedStates.get(position));
        return view;
    }

    public void selectPosition(int position) {
        if (selectedPosition >= 0) {
            // Clearing the old position before setting the new one leaves one true entry: after
            // selectPosition(3) then selectPosition(5), entry 3 is false and 5 is true, and
            // selecting the same position twice keeps it checked.
            checkedStates.put(selectedPosition, false);
            checkedStates.put(position, true);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
