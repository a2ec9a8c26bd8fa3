/*
 * Settings screen backed by a CachePresenter. On start it computes the cache size, checks for an
 * update and tracks an event, then shows results through the CacheView callbacks. Clicks clear the
 * cache, open the open-source screen, or recheck the version after a network test. The initialized
 * flag separates the first update result, which sets the hint silently, from later manual checks.
 */
package com.ixtavio.cs.settings.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import util.proxy.ListenerProxy;
import model.state.StateHolder;
import app.loading.ui.LoadingHolderContract;
import app.loading.ui.LoadingViewHolder;
import app.res2.ColorResources;
import lib.core.app.settings.IdResources;
import lib.core.app.settings.LayoutResources;
import app.res2.StringResources;
import app.cache.ui.CacheClearTask;
import app.cache.ui.CachePresenter;
import app.cache.ui.CacheSizeCalculator;
import app.cache.ui.CacheSizeCallback;
import app.cache.ui.CacheView;
import app.cache.ui.ClearDoneCallback;
import app.log.Log2;
import lib.core.sdk.base.task.TaskRunner;
import lib.core.sdk.base.task.thread.ThreadMode;
import ad.util.AdUtils;
import app.update.dialog.DeviceUtils;

import com.ixtavio.cs.common.base.mvp.BaseMvpActivity;
import com.ixtavio.cs.common.widget.LoadingButton;

public class SettingsActivity extends BaseMvpActivity implements CacheView {
  /**
   * Stays false until the first update result sets the hint text; onUpdateResult reads it to
   * choose between the hint and a message.
   */
  public boolean initialized = false;

  public TextView versionText;

  public LoadingButton versionHintButton;

  public LoadingButton memorySizeButton;

  @Override
  public int getLayoutId() {
    return LayoutResources.activity_settings;
  }

  @Override
  public void initData() {
    CachePresenter presenter = (CachePresenter) mvpPresenter;
    // compute the cache size off the caller and deliver it on the main thread
    TaskRunner runner = DeviceUtils.newTaskRunner();
    runner.config().threadMode = ThreadMode.MAIN;
    // start takes the callback and the work unit separately, and the presenter goes to the
    // callback, not to the calculator.
    runner.start(new CacheSizeCallback(presenter), new CacheSizeCalculator(this));
    ((CachePresenter) mvpPresenter).checkUpdate(getApplication());
    AdUtils.trackEvent(this, "setting");
  }

  @Override
  public void initView() {
    versionText = (TextView) findViewById(IdResources.version_minor_tv);
    versionHintButton = (LoadingButton) findViewById(IdResources.version_hint_lb);
    memorySizeButton = (LoadingButton) findViewById(IdResources.memory_size_lb);

    versionText.setText("2.0.0_f8ee419_220616");
    versionHintButton.setProgressGravity(3);
    versionHintButton.textView.setPadding(0, 0, 0, 0);
    memorySizeButton.setProgressGravity(3);
    memorySizeButton.textView.setPadding(0, 0, 0, 0);

    // The version hint keeps loading until onUpdateResult dismisses it after the check started in
    // initData.
    versionHintButton.startLoading();
  }

  @Override
  public void bindTitle(LoadingHolderContract titleHolder) {
    ((LoadingViewHolder) titleHolder).textView.setText(StringResources.settings_setting);
  }

  @Override
  public void configure(StateHolder holder) {
    holder.dirty = true;
  }

  @Override
  public ListenerProxy createPresenter() {
    return new CachePresenter();
  }

  public void clearMemory(View view) {
    memorySizeButton.startLoading();
    CachePresenter presenter = (CachePresenter) mvpPresenter;
    TaskRunner runner = DeviceUtils.newTaskRunner();
    runner.config().threadMode = ThreadMode.MAIN;
    // Here the task is set on the config and execute receives only the callback, unlike the start
    // call in initData.
    runner.config().task = new CacheClearTask(this);
    runner.execute(new ClearDoneCallback(presenter));
    AdUtils.trackEvent(this, "setting-cache");
  }

  @Override
  public void showCacheSize(String size) {
    memorySizeButton.setText(size);
  }

  public void enterOpenSource(View view) {
    Intent intent = new Intent(this, OpenSourceActivity.class);
    startActivity(intent);
  }

  @Override
  public void onUpdateResult(int curVersion, int newVersion, boolean isForce) {
    // The first result dismisses the spinner immediately; later ones wait 500 ms.
    versionHintButton.postDismiss(initialized ? 500L : 0L);
    // A negative new version, or exactly 200, means no update: for example, 201 or 0 gives true,
    // while -1 or 200 gives false.
    boolean canUpdate = newVersion >= 0 && newVersion != 200;
    Log2.debug("SettingsActivity", "onUpdateVersion..."
        + canUpdate
        + ",curVersion=200,newUpdateVersion="
        + newVersion
        + ",isInited="
        + initialized);
    // After the first result, a manual check that finds nothing shows a no-update message and
    // leaves the hint text unchanged.
    if (!canUpdate && initialized) {
      String test = getString(StringResources.settings_no_update);
      messageDelegate.showMessage(test);
    } else {
      // Otherwise the hint shows can-update or latest-version, each in its own color, and the flag
      // is set so later no-update results take the message path.
      int testRes = canUpdate ?
          StringResources.settings_can_update : StringResources.settings_latest_version;
      int colorRes = canUpdate ?
          ColorResources.settings_ff0000 : ColorResources.settings_898989;
      versionHintButton.setText(getString(testRes));
      versionHintButton.setTextColor(getColor(colorRes));
      initialized = true;
    }
  }

  @Override
  public void showClearDone() {
    memorySizeButton.setText(getString(StringResources.settings_no_memory));
    memorySizeButton.dismiss();
  }

  public void updateVersion(View view) {
    versionHintButton.startLoading();
    // 判断网络是否可用
    ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    // A missing active network counts as unavailable, so the null test must come before
    // isAvailable.
    boolean networkUnavailable = networkInfo == null || !networkInfo.isAvailable();
    if (networkUnavailable) {
      // No update check is issued on this path, so the spinner is dismissed here after 500 ms.
      versionHintButton.postDismiss(500L);
      String testRes = getString(StringResources.common_net_error);
      messageDelegate.showMessage(testRes);
    } else {
      ((CachePresenter) mvpPresenter).checkUpdate(this);
      AdUtils.trackEvent(this, "setting-sau");
    }
  }
}
