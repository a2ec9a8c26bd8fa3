/*
 * Presenter that checks for an app update and sends the outcome to a CacheView held by weak
 * reference. checkUpdate posts a 6-second TimeoutTask on the shared static handler, then starts
 * the check with an UpdateCallback. When a result arrives, the callback cancels the timeout and
 * posts an UpdateResultTask that passes the result to the view. If no result comes in time, the
 * timeout reports result 0 and version -1 instead.
 */
package app.cache.ui;

import android.content.Context;
import android.os.Handler;

import app.log.Log2;
import util.proxy.ListenerProxy;
import sau.update.SauUpdateChecker;
import app.update.agent.UpdateResultCallback;

import java.lang.ref.WeakReference;

public class CachePresenter extends ListenerProxy<CacheView> {
    public static final String TAG = "g";
    /**
     * Static, so every presenter shares one handler, bound to the looper of the thread that first
     * loads this class.
     */
    public static final Handler handler = new Handler();
    public UpdateCallback updateCallback;
    public TimeoutTask timeoutTask;

    public void checkUpdate(Context context) {
        // The task and the callback are created once and reused, so later checks post the same
        // timeout instance.
        if (this.timeoutTask == null) {
            this.timeoutTask = new TimeoutTask(this.target);
        }
        if (this.updateCallback == null) {
            this.updateCallback = new UpdateCallback(this.target, this.timeoutTask);
        }
        // reports a "no update" result if the check does not answer within 6 seconds
        handler.postDelayed(this.timeoutTask, 6000);
        String tag = SauUpdateChecker.TAG;
        SauUpdateChecker.SingletonHolder.instance.checkUpdate(context, 1, this.updateCallback);
    }

    public static class UpdateCallback extends UpdateResultCallback {
        public final WeakReference<CacheView> viewRef;
        public final TimeoutTask timeoutTask;

        public UpdateCallback(WeakReference<CacheView> viewRef, TimeoutTask timeoutTask) {
            this.viewRef = viewRef;
            this.timeoutTask = timeoutTask;
        }

        @Override
        public void onResult(int result, int newUpdateVersion, boolean popResult) {
            Log2.debug(CachePresenter.TAG, "result:=" + result + ",newUpdateVersion=" + newUpdateVersion + ",popResult=" + popResult);
            // Cancelling here means a result that arrives inside 6 seconds is the only report the
            // view gets from that check.
            handler.removeCallbacks(this.timeoutTask);
            // The callback is not run directly: it is posted to the handler, so the view is
            // reached on the handler's thread.
            handler.post(new UpdateResultTask(this, result, newUpdateVersion, popResult));
        }
    }

    public static class TimeoutTask implements Runnable {
        public final WeakReference<CacheView> viewRef;

        public TimeoutTask(WeakReference<CacheView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void run() {
            CacheView view;
            // The view is held weakly, so a view that has been collected gets no call.
            if (this.viewRef != null) {
                view = this.viewRef.get();
                if (view != null) {
                    view.onUpdateResult(0, -1, false);
                }
            }
        }
    }
}
