/*
 * Tracks whether the app has any started activity and reports foreground/background transitions to
 * one listener. register stores the listener and hooks the lifecycle callbacks into the
 * Application, and unRegister unhooks them. The callbacks keep a count of started-but-not-stopped
 * activities. When the count reaches 1 on a start, they fire onFront and set isFront. When it
 * reaches 0 on a stop, they fire onBack and clear isFront.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.log.Log2;

public class AppFrontBackHelper {
    private final String TAG = "AppFrontBackHelper";
    /**
     * Written only by the lifecycle callbacks and read through isFront(); stays false until the
     * first activity start after register.
     */
    private boolean isFront = false;

    public interface OnAppStatusListener {
        /**
         * app进入前台
         */
        void onFront();

        /**
         * app进入后台
         */
        void onBack();
    }

    private OnAppStatusListener mOnAppStatusListener;

    /**
     * 注册Activity生命周期回调
     */
    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        // The listener is stored before registration so that the first onActivityStarted can
        // already notify it; the callbacks skip notification while it is null.
        this.mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * 解注册Activity生命周期回调
     */
    public void unRegister(Application application) {
        // Only removes the callbacks; the start count and listener are kept, so a later register
        // resumes from the old count.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        boolean hasStarted = false;
        // Number of activities started and not yet stopped; onFront/onBack fire only on the 0→1
        // and 1→0 edges.
        int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (!hasStarted) {
                hasStarted = true;
                activityStartCount = 1;
            } else {
                activityStartCount++;
            }
            Log2.debug(TAG, "onActivityStarted activityStartCount=" + activityStartCount);
            // Example: A starts (1, onFront), B starts (2), A stops (1), B stops (0, onBack); the
            // middle steps fire nothing.
            if (activityStartCount == 1) {
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront();
                }
                isFront = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop seen before any start sets the count to 0 instead of -1, which falls through
            // to onBack below.
            if (!hasStarted) {
                hasStarted = true;
                activityStartCount = 0;
            } else {
                activityStartCount--;
            }
            Log2.debug(TAG, "onActivityStopped activityStartCount=" + activityStartCount);
            if (activityStartCount == 0) {
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
                isFront = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
