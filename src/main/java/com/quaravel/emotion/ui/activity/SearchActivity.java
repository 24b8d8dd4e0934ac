/*
 * Search screen that puts a list fragment in the container and adds a SearchView to the toolbar.
 * Only submitted queries reach the fragment's search, and typing alone does nothing.
 */
package com.quaravel.emotion.ui.activity;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.quaravel.emotion.R;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;
import com.quaravel.emotion.ui.fragment.EmotionListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Searches emotions by keyword: a list of type 5 under a search box in the toolbar.
 */
@EActivity(R.layout.activity_setting)
public class SearchActivity extends BaseSwipeBackActivity {

    @ViewById
    Toolbar toolbar;

    /**
     * Runs after the layout is set and views are injected, so toolbar is non-null here.
     */
    @AfterViews
    void initViews() {
        setupToolbar(toolbar);
        setTitle(R.string.search);

        // Declared final so the query listener below can reach the same fragment instance that was
        // committed.
        final EmotionListFragment fragment = EmotionListFragment_.builder().withType(5).build();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        SearchView searchView = new SearchView(this);
        searchView.setQueryHint(getString(R.string.search_hint));
        // Shows the text field expanded immediately instead of as a search icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                fragment.search(query);
                // Returning true marks the query as handled, so SearchView does not start its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the default behaviour, so searches run
                // only on submit.
                return false;
            }
        });
        // Appended after the toolbar's existing children, so it sits after the title.
        toolbar.addView(searchView);
    }
}
