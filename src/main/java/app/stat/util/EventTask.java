/*
 * Runs once per event: the event map becomes JSON, is encoded by EventParser and inserted as one
 * row of t_biz_entity. The insert holds DbLock's write lock, so readers of that lock wait until it
 * is done. A failed insert is only logged, and the task still goes on to the upload and callback
 * steps.
 */
package app.stat.util;

import android.content.ContentValues;
import android.content.Context;

import app.device.util.CommonUtils;
import app.log.Log2;
import app.stat.StManager;
import app.stat.db.DbHelper;
import app.stat.db.DbLock;
import app.stat.event.EventParser;
import sdk.config.entity.DataTypeConfig;
import sdk.core.upload.UploadManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stores an event that has a strategy; when told to post, uploads the stored events at once.
 * Either way the callback gets status 7 when this is done.
 */
public final class EventTask implements Runnable {
    public final Context context;
    public final boolean post;
    public final Map<String, String> eventMap;
    public final DataTypeConfig config;
    public final StManager.ReportCallback callback;

    public EventTask(Context context, boolean post, Map<String, String> eventMap, DataTypeConfig config,
            StManager.ReportCallback callback) {
        this.context = context;
        this.post = post;
        this.eventMap = eventMap;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        // One timestamp serves both columns, so a new row has EVENT_TIME equal to UPDATE_TIME.
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("BIZ_DATA", EventParser.encode(context, new JSONObject(eventMap).toString()));
        values.put("EVENT_TIME", now);
        values.put("UPDATE_TIME", now);
        DbLock.rwLock.writeLock().lock();
        try {
            DbHelper.getDatabase(context).insert("t_biz_entity", null, values);
        } catch (Exception e) {
            Log2.error("EventTask", "insert event failed", e);
        } finally {
            // The unlock sits in finally, so a throwing insert cannot leave the lock held and
            // block its readers.
            DbLock.rwLock.writeLock().unlock();
        }
        // The upload comes after the insert, so the new row is already stored when it starts.
        if (post) {
            UploadManager.getInstance().uploadTask.report(context);
        }
        CommonUtils.notifyCallback(post, 7, callback);
    }
}
