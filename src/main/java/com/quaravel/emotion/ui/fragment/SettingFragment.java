/*
 * Settings screen built from a preference XML with three clickable entries: clear cache, rate the
 * app, and about. onCreate injects the two helpers, loads the preferences and registers this
 * fragment as their click listener. onPreferenceClick then routes each click by preference key.
 * Clearing the cache goes through DataCleanHelper, and CacheHelper recomputes the displayed size
 * afterwards.
 */
package com.quaravel.emotion.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.R;
import com.quaravel.emotion.support.util.CacheHelper;
import com.quaravel.emotion.support.util.DataCleanHelper;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;

@EFragment
public class SettingFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    @Inject
    CacheHelper cacheHelper;
    @Inject
    DataCleanHelper dataCleanHelper;

    private Preference clearCachePreference;
    private Preference praisePreference;
    private Preference aboutPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the cacheHelper call below; the cast throws
        // ClassCastException if the application context is not an AppApplication.
        AppApplication.class.cast(getActivity().getApplicationContext()).inject(this);
        addPreferencesFromResource(R.xml.setting);
        // Each key must exist in R.xml.setting, because the returned preference is dereferenced on
        // the next line without a null check.
        clearCachePreference = findPreference("pClearCache");
        clearCachePreference.setOnPreferenceClickListener(this);
        clearCachePreference.setSummary(cacheHelper.calculateCacheSize());
        praisePreference = findPreference("pPraise");
        praisePreference.setOnPreferenceClickListener(this);
        praisePreference.setSummary("给我们好评");
        aboutPreference = findPreference("pAbout");
        aboutPreference.setOnPreferenceClickListener(this);
        aboutPreference.setSummary("关于我们");
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The same key strings as in onCreate select the action; a click on any other preference
        // does nothing but is still reported as handled.
        if ("pClearCache".equals(preference.getKey())) {
            clearCache();
        } else if ("pPraise".equals(preference.getKey())) {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }else if ("pAbout".equals(preference.getKey())) {
            new MaterialDialog.Builder(getActivity())
                    .title("关于我们")
                    .content("本应用所有资源均来自网络，我们不提供任何上传、存储，" +
                            "版权问题均与本应用无关，如有侵权请邮件我们support@mail.example")
                    .show();
        }
        return true;
    }

    private void clearCache() {
        dataCleanHelper.clearAppCache();
        Toast.makeText(getActivity(), "缓存清理成功", Toast.LENGTH_SHORT).show();
        // Recomputed after clearing so the summary shows the remaining size rather than the figure
        // taken in onCreate.
        clearCachePreference.setSummary(cacheHelper.calculateCacheSize());
    }

}
