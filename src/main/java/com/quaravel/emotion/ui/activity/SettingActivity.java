package com.quaravel.emotion.ui.activity;

import android.support.v7.widget.Toolbar;

import com.quaravel.emotion.R;
import com.quaravel.emotion.ui.fragment.SettingFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseSwipeBackActivity {

    @ViewById
    Toolbar toolbar;

    @AfterViews
    void initViews() {
        setupToolbar(toolbar);
        setTitle("设置");

        // Uses the platform fragment manager. Because replace swaps out whatever is in the
        // container, rerunning initViews does not stack fragments.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, SettingFragment_.builder().build())
                .commit();
    }
}
