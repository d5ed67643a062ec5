/*
 * Base screen for the app's activities. It applies a saved app locale to the base context and
 * resources, and swaps in a cached-text Resources wrapper with font scale pinned to 1. It wires an
 * optional toolbar for titles and back handling, and plays slide animations when activities start
 * and finish. A touch outside a focused EditText closes the keyboard. onActivityResult sends each
 * result first to registered listeners and then to visible fragments, while permission results go
 * to the PermissionController set through setPermissionHelper. In debuggable builds a shake
 * detector is registered between onResume and onPause, and finish and onDestroy release the status
 * bar tracker.
 */
package com.lc.base;

import app.progress.UiActionRunnable;
import android.mobilecommon.jjevent.bean.ConcatHelpers;

import app.cloud.pwd.CommonUtils;

import app.language.LanguageSettings;
import app.language.LocaleResolver;
import app.language.ResourceCache;
import app.language.CachedResources;


import app.loading.LoadingDialogHelper;
import app.loading.ViewUtils;

import app.permission2.PermissionController;

import app.protocol.key.ProtocolKey;

import app.callback3.CallbackContract;

import app.lazy.LazyHolder;
import app.lazy.LazyListener;

import result.ActivityResultListener;

import ui.ActivityViewFactory;

import app.ActivityStack;
import ui2.CancellableHandlers;
import ui2.ShakeDetector;
import ui2.StatusBarUtils;

import log.EventLogger;

import statusbar.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;

import com.lc.btl.lf.base.LfActivity;
import com.lc.lib.ui.lc.LCToolBar;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallbackContract's loading calls through LoadingDialogHelper and is its own click
 * listener, so subclasses can override onClick.
 */
public abstract class BaseActivity<T> extends LfActivity implements View.OnClickListener, CallbackContract {
    public static final int NO_PERMISSION_REQUEST = 0;

    /**
     * Looked up by R.id.header_ in beforeViewBind; null when the layout has no such view, and the
     * title setters then fall back to the platform behaviour.
     */
    public LCToolBar toolBar;
    /**
     * Created in onCreate before super.onCreate; onDestroy calls cancelAll on it.
     */
    public CancellableHandlers helper;

    /**
     * Set to true in the constructor and final, so every start, startForResult, finish and
     * finishActivity override plays the slide animations.
     */
    public final boolean animateTransition;

    /**
     * The listener list is created here, so it exists before any subclass adds a listener.
     */
    public BaseActivity() {
        animateTransition = true;
        new ArrayList<>();
        new ArrayList<>();
        shakeListener = null;
        activityResultListeners = new IActivityResultDispatch.SafeList<>();
    }

    @Override
    @CallSuper
    public final void attachBaseContext(Context newBase) {
        Locale resolvedLocale = LocaleResolver.systemLocale;
        // A saved locale is applied only when initLocale returns false and getLocale returns one.
        if (!LanguageSettings.initLocale(newBase)) {
            Locale locale = LanguageSettings.getLocale(newBase);
            if (locale != null) {
                Configuration configuration = newBase.getResources().getConfiguration();
                int sdkInt = Build.VERSION.SDK_INT;
                // API 24 and up read the first entry of the locale list; older versions read the
                // single locale field.
                Locale current = sdkInt >= 24
                        ? configuration.getLocales().get(0)
                        : configuration.locale;
                // When the current locale already matches, the original context is passed through
                // unchanged.
                if (!current.equals(locale)) {
                    Resources resources = newBase.getResources();
                    Configuration config = new Configuration(resources.getConfiguration());
                    if (sdkInt >= 24) {
                        config.setLocales(new LocaleList(locale));
                    } else {
                        config.setLocale(locale);
                    }
                    // The new context carries the locale, and updateConfiguration also writes it
                    // into the original context's Resources object.
                    newBase = newBase.createConfigurationContext(config);
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
            }
        }
        super.attachBaseContext(newBase);
    }

    @Override
    @CallSuper
    public void beforeViewBind(View contentView) {
        // The toolbar is optional; without R.id.header_ no support action bar is set and the back
        // hook is skipped.
        toolBar = findViewById(R.id.header_);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            // The default back button runs onBackPressed and then reports the click to analytics;
            // setBackClick can replace it.
            toolBar.setOnBackClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View v) {
                    BaseActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        if (toolBar != null) {
            toolBar.setToolBarTitle(title);
        }
        super.setTitle(title);
    }

    @Override
    public final void setTitleColor(@ColorInt int color) {
        if (toolBar != null) {
            toolBar.setTitleColor(color);
        } else {
            super.setTitleColor(color);
        }
    }

    @Override
    public final void setTitle(@StringRes int titleId) {
        if (toolBar != null) {
            toolBar.setToolBarTitle(titleId);
        }
        super.setTitle(titleId);
    }

    /**
     * Replaces the default onBackPressed handler; does nothing when the layout has no toolbar.
     */
    public void setBackClick(View.OnClickListener listener) {
        if (toolBar != null) {
            toolBar.setOnBackClick(listener);
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        if (animateTransition) {
            overridePendingTransition(R.anim.mobile_common_slide_in_right,
                    R.anim.mobile_common_slide_out_left);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (animateTransition) {
            overridePendingTransition(R.anim.mobile_common_slide_in_right,
                    R.anim.mobile_common_slide_out_left);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        if (animateTransition) {
            overridePendingTransition(R.anim.mobile_common_slide_left_back_in,
                    R.anim.mobile_common_slide_right_back_out);
        }
        ActivityStack.remove(this);
        if (tracker != null) {
            StatusBarHelper statusBarHelper = tracker;
            try {
                // The try keeps a failing release from stopping the keyboard step below.
                statusBarHelper.release((String) statusBarHelper.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // peekDecorView returns null when the window has no decor view yet, and the keyboard step
        // is then skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        if (animateTransition) {
            overridePendingTransition(R.anim.mobile_common_slide_left_back_in,
                    R.anim.mobile_common_slide_right_back_out);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            float density = ViewUtils.density;
            // touches outside the focused input field close the keyboard
            if (v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = v.getHeight() + top;
                int right = v.getWidth() + left;
                // Bounds are strict, so a touch exactly on an edge counts as outside. For example,
                // with a field at left 0 and width 300, x = 0 or x = 300 hides the keyboard, while
                // x = 150 with y inside does not.
                if (!(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom)) {
                    /*隐藏键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            // Down events still go through normal dispatch after the keyboard check.
            return super.dispatchTouchEvent(ev);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Set through setPermissionHelper and cleared, together with its pending request, in
     * onDestroy.
     */
    public PermissionController permissionHelper;

    public void setPermissionHelper(PermissionController helper) {
        permissionHelper = helper;
    }

    /**
     * Logs the argument with a prefix and asks the controller to request any permissions still
     * needed; does nothing without a controller.
     */
    public void handlePermissionSetting(int arg) {
        EventLogger.INSTANCE.info(ConcatHelpers.withPrefix(arg, "permission--setting"));
        if (permissionHelper != null) {
            permissionHelper.requestPermissionsIfNeeded();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            PermissionController.PermissionRequest request = permissionHelper.request;
            // Forwarded only while a pending request with a resultHandler exists; otherwise the
            // result is ignored here.
            if ((request == null ? null : request.resultHandler) != null) {
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 这里就先处理下基本的，先让 activity 来调用，再让 fragment 来调用
        super.onActivityResult(requestCode, resultCode, data);
        // return from the permission settings page
        if (requestCode == 401) {
            // Results with this code stop here: they go to handlePermissionSetting and reach
            // neither the listeners nor the fragments.
            handlePermissionSetting(requestCode);
            return;
        } else {
            // Holds the list's lock for the whole pass; onResult receives none of the request
            // code, result code or data.
            synchronized (activityResultListeners) {
                for (ActivityResultListener listener : activityResultListeners) {
                    if (listener != null) {
                        listener.onResult();
                    }
                }
            }
        }
        // Every fragment in the support fragment manager receives the result only if it is
        // visible; null and hidden entries are logged and skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f == null) {
                    EventLogger.INSTANCE.warn("fragment is null");
                    continue;
                }
                if (f.isVisible()) {
                    f.onActivityResult(requestCode, resultCode, data);//使用官方的调用方式
                } else {
                    EventLogger.INSTANCE.warn("fragment is not visible ,tag=%s", f.getTag());
                }
            }
        }
    }

    /**
     * 重构iml，自己实现集合的同步的遍历
     */
    public final IActivityResultDispatch.SafeList<ActivityResultListener> activityResultListeners;

    /**
     * Added listeners are called for every result except the permission-settings code, until they
     * are removed.
     */
    public void addOnActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeOnActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    @Override
    public void bindView(View rootView) {

    }

    /**
     * 在这里显示和刷新 UI
     * 在这里添加点击事件
     *
     * @param contentView rootView
     */
    @Override
    public void afterViewBind(View contentView, Bundle savedInstanceState) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to analytics; a subclass override that skips super loses this
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty main-thread EventBus handler; events arrive only after a subclass registers this
     * activity with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProtocolKey message) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Locale resolvedLocale = LocaleResolver.systemLocale;
        ResourceCache.getInstance();//初始化本地多语言缓存
        HashMap<String, HashMap<String, String>> cacheMap = ResourceCache.cacheMap;
        if (cacheMap != null && !cacheMap.isEmpty()) {//如果多语言缓存有效
            //注册多语言代理工厂器，使用该器可以代理整个应用所有View的文本，自动把响应语言文案返回预显示
            LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ActivityViewFactory(this));
        }
        // Created before super.onCreate so code reached during super.onCreate already finds it.
        helper = new CancellableHandlers();
        super.onCreate(savedInstanceState);
        // The posted action runs on the main thread once the decor view is attached and the queue
        // reaches it, after onCreate has returned.
        getWindow().getDecorView().post(new UiActionRunnable(7, this));
    }

    /**
     * Prefers the R.id.title view, then R.id.lc_toolbar, for status bar set-up.
     */
    public StatusBarHelper initTitleBar() {
        if (findViewById(R.id.title) != null) {
            return StatusBarUtils.applyStatusBar(BaseActivity.this, 0, R.id.title);
        } else if (findViewById(R.id.lc_toolbar) != null) {
            return StatusBarUtils.applyStatusBar(BaseActivity.this, 0, R.id.lc_toolbar);
        } else {
            // With neither view present, only the status bar colour is set and null is returned,
            // so callers must handle a null result.
            this.getWindow().setStatusBarColor(ContextCompat.getColor(BaseActivity.this, R.color.c43));
        }
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (CommonUtils.isDebuggable()) {
            // onPause sets the detector to null, so each resume after a pause builds a new one.
            if (shakeListener == null) {
                ShakeDetector detector = new ShakeDetector();
                detector.sensorManager = null;
                detector.context = this;
                detector.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                shakeListener = detector;
            }
            // The sensor manager is stored on the detector so that onPause unregisters from the
            // same manager.
            SensorManager sensorManager = (SensorManager) shakeListener.context.getSystemService(Context.SENSOR_SERVICE);
            shakeListener.sensorManager = sensorManager;
            if (sensorManager != null) {
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                // Registers only when the device reports at least one accelerometer, at the faster
                // SENSOR_DELAY_GAME rate.
                if (sensorList != null && sensorList.size() > 0) {
                    SensorManager manager = shakeListener.sensorManager;
                    manager.registerListener(shakeListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_GAME);
                }
            }
        }
        // The lazily created page tracker is told onStart on every resume, in debug and release
        // builds alike.
        LazyListener pageTracker = (LazyListener) LazyHolder.lazyValue.getValue();
        new WeakReference<>(this);
        pageTracker.onStart();
    }


    /**
     * Non-null only between onResume and onPause in debuggable builds.
     */
    public ShakeDetector shakeListener;

    @Override
    public final void onPause() {
        super.onPause();
        if (shakeListener != null) {
            SensorManager sensorManager = shakeListener.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(shakeListener);
            }
            shakeListener = null;
        }
    }

    @Override
    public void onDestroy() {
        if (permissionHelper != null) {
            permissionHelper.request = null;
            permissionHelper = null;
        }
        if (this == ActivityStack.getTopActivity()) {
            LoadingDialogHelper.dismissDialog();
        }
        if (helper != null) {
            helper.cancelAll();
        }
        // Same release as in finish; the try keeps a failing release from blocking
        // super.onDestroy.
        if (tracker != null) {
            StatusBarHelper statusBarHelper = tracker;
            try {
                statusBarHelper.release((String) statusBarHelper.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * The status bar set-up of this screen (initTitleBar); finish and onDestroy release it.
     */
    public StatusBarHelper tracker;

    @Override
    public final void showLoading() {
        LoadingDialogHelper.show(this);
    }

    @Override
    public final void dismissLoading() {
        LoadingDialogHelper.dismissDialog();
    }

    /**
     * Built lazily in getResources only when the text cache has entries; while it stays null,
     * onConfigurationChanged skips re-syncing it.
     */
    public CachedResources resourcesWrapper;


    @Override
    public final Resources getResources() {
        Locale resolvedLocale = LocaleResolver.systemLocale;
        ResourceCache.getInstance();//初始化本地多语言缓存
        HashMap<String, HashMap<String, String>> cacheMap = ResourceCache.cacheMap;
        if (cacheMap != null && !cacheMap.isEmpty()) {
            if (resourcesWrapper == null) {
                Resources resources = super.getResources();
                //获取资源包装类，包装类只是重写了系统提供的Resources相关接口
                CachedResources cachedResources = new CachedResources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
                //把底层Resources赋值给包装类，系统底层对象不能动
                cachedResources.baseResources = resources;
                resourcesWrapper = cachedResources;
            }
            //不管是否缓存，都要重置字体大小，否则会被别人改掉，请注意
            Configuration configuration = resourcesWrapper.getConfiguration();
            // For example, a system font scale of 1.3 is written back as 1, so sp-sized text
            // ignores the user's font size setting.
            if (configuration.fontScale != 1) {//非默认，重置为默认
                configuration.fontScale = 1;
                resourcesWrapper.updateConfiguration(configuration, resourcesWrapper.getDisplayMetrics());
            }
            return resourcesWrapper;
        }
        // With an empty or missing cache, the platform Resources is returned after the same
        // fontScale reset, applied in place to its configuration.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认，重置为默认
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return super.getResources();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        Locale resolvedLocale = LocaleResolver.systemLocale;
        if (resourcesWrapper != null) {
            // The wrapper is updated from the base Resources first, so it follows the new system
            // configuration.
            Configuration configuration = super.getResources().getConfiguration();
            DisplayMetrics displayMetrics = super.getResources().getDisplayMetrics();
            resourcesWrapper.updateConfiguration(configuration, displayMetrics);
        }
        // Same condition as attachBaseContext. The saved locale becomes the JVM default and is
        // written into the live Resources, and the resulting configuration replaces newConfig, so
        // super sees the app locale rather than the system one.
        if (!LanguageSettings.initLocale(this)) {
            Locale locale = LanguageSettings.getLocale(this);
            if (locale != null) {
                Locale.setDefault(locale);
                Configuration config = getResources().getConfiguration();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocales(new LocaleList(locale));
                } else {
                    config.locale = locale;
                }
                getResources().updateConfiguration(config, dm);
                newConfig = getResources().getConfiguration();
            }
        }
        super.onConfigurationChanged(newConfig);
    }
}
