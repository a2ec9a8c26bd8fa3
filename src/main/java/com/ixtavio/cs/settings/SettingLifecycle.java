/*
 * Settings module lifecycle hook that only logs on creation and does nothing on terminate or low
 * memory.
 */
package com.ixtavio.cs.settings;

import android.content.Context;

import app.log.Log2;

import com.ixtavio.cs.common.lifecycle.IModuleLifecycle;

public class SettingLifecycle implements IModuleLifecycle {
  private static final String TAG = "SettingLifecycle";

  @Override
  public void onCreate(Context application) {
    Log2.debug(TAG, "SettingLifecycle is init");
  }

  @Override
  public int getPriority() {
    // Fixed priority value reported to the lifecycle host.
    return 5;
  }

  @Override
  public void onTerminate() {
  }

  @Override
  public void onLowMemory() {
  }
}
