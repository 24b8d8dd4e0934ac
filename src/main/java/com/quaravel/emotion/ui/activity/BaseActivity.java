/*
 * Common base for the app's activities. On create it injects dependencies, registers on the event
 * bus, records itself with AppManager and reports app start to the push SDK. On destroy it undoes
 * the bus and AppManager steps, and resume and pause are reported to analytics.
 */
package com.quaravel.emotion.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.AppManager;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before register, since bus stays null until the application injects this
        // activity.
        inject();
        bus.register(this);
        AppManager.getInstance().addActivity(this);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 依赖注入
     */
    private void inject() {
        // Throws ClassCastException if the application object is not an AppApplication.
        AppApplication appApplication = (AppApplication) getApplicationContext();
        appApplication.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 提示Toast
     *
     * @param message 提示文字
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
