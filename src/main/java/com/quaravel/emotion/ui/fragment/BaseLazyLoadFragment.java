/*
 * Base fragment that calls lazyLoad once, the first time the fragment is both visible to the user
 * and has viewCreated set, whether visibility arrives through setUserVisibleHint from a ViewPager
 * or through onResume.
 */
package com.quaravel.emotion.ui.fragment;

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * Cleared after the first load and never set back, so lazyLoad runs at most once per instance.
     */
    private boolean loadPending = true;

    @Override
    public void onResume() {
        super.onResume();

        // 处理与ViewPager配合使用的情况
        if (getUserVisibleHint()) {
            tryLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before viewCreated is set; tryLoad then does nothing, and the check
        // in onResume retries later.
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    // Loads only once, after the view exists and the fragment is visible
    private void tryLoad() {
        if (loadPending && viewCreated) {
            lazyLoad();
            loadPending = false;
        }
    }

    public abstract void lazyLoad();
}
