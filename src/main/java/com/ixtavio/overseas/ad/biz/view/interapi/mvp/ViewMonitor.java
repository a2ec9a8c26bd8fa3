/*
 * Measures how long a view goes without being reported covered by polling it every 500 ms on the
 * supplied Handler. onAttach stores the view weakly and starts the polling, onDetach stops it, and
 * onFocus resumes or stops it depending on focus and attachment. Each run reschedules itself, so
 * the loop continues until scheduleCheckVisibleTask removes it.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

import android.os.Handler;
import android.view.View;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.view.interapi.CommonUtil;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IViewMonitorListener;

import java.lang.ref.WeakReference;

public class ViewMonitor {
    private static final String TAG = "ViewMonitor";
    /**
     * Milliseconds accumulated in 500 ms steps since the view was last reported covered.
     */
    private long mStartVisibleTime = 0;
    private Handler mHandler;
    private IViewMonitorListener mMonitorListener;
    /**
     * Held weakly so the monitor does not keep the view alive; once the view is collected, get
     * returns null.
     */
    private WeakReference<View> mWeakMonitorView;

    private Runnable mCheckVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWeakMonitorView != null) {
                long startTime = System.currentTimeMillis();
                View monitorView = null;
                if (mWeakMonitorView != null) {
                    monitorView = mWeakMonitorView.get();
                }

                // A tick where the view is attached and reported covered resets the counter to
                // zero; any other tick adds 500. For example, three uncovered ticks in a row give
                // 1500.
                if (monitorView != null && monitorView.isAttachedToWindow() && CommonUtil.isViewCovered(monitorView)) {
                    mStartVisibleTime = 0;
                } else {
                    mStartVisibleTime += 500L;
                }

                // Logs how long the coverage check took on this tick.
                Log2.log(TAG, "cost time=" + (System.currentTimeMillis() - startTime));

                long visibleMillisTimes = mStartVisibleTime;
                // Re-posting here keeps the 500 ms loop running.
                mHandler.postDelayed(mCheckVisibleRunnable, 500L);
            }
        }
    };

    private void scheduleCheckVisibleTask(boolean startSchedule) {
        // Removing first keeps at most one pending run, so repeated onAttach or onFocus calls do
        // not start parallel loops.
        mHandler.removeCallbacks(mCheckVisibleRunnable);
        if (startSchedule) {
            mHandler.postDelayed(mCheckVisibleRunnable, 500L);
        }
    }

    public ViewMonitor(Handler eventHandler, IViewMonitorListener monitorListener) {
        mHandler = eventHandler;
        mMonitorListener = monitorListener;
    }

    public void onAttach(View monitorView) {
        // Replaces any earlier view, so the monitor follows only the most recently attached one.
        mWeakMonitorView = new WeakReference<View>(monitorView);
        scheduleCheckVisibleTask(true);
    }

    public void onDetach() {
        scheduleCheckVisibleTask(false);
    }

    public void onFocus(boolean isFocus) {
        View view = null;
        if (mWeakMonitorView != null) {
            view = mWeakMonitorView.get();
        }
        // Polling resumes only when the view is focused, still exists and is attached; any other
        // case stops it.
        scheduleCheckVisibleTask(isFocus && view != null && view.isAttachedToWindow());
    }
}
