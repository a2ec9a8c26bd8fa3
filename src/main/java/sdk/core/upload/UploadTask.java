package sdk.core.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.device.util.CommonUtils;
import app.log.Log2;
import app.stat.db.DbHelper;
import app.stat.db.DbLock;
import app.stat.event.EventParser;
import app.update.dialog.DeviceUtils;
import sdk.biz.report.ReportCallback;
import sdk.core.SdkCore;
import sdkcommon.log.setting.SwitchUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the stored events whose data type has a strategy, as one json array, to the report url;
 * they are deleted only when the upload gets through, so a failed one is tried again next time.
 * Nothing is uploaded while the strategy's log switch is off.
 */
public final class UploadTask {

    public void report() {
        report(SdkCore.getInstance().context);
    }

    public synchronized boolean report(Context context) {
        // The strategy's log switch governs every upload: the report timer's, the exit's and a post's.
        if (context == null || !SwitchUtils.isLogSwitchOpen(context)) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        JSONArray events = new JSONArray();
        DbLock.rwLock.readLock().lock();
        try (Cursor cursor = DbHelper.getDatabase(context).query("t_biz_entity",
                new String[]{"_id", "BIZ_DATA"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                try {
                    JSONObject event = new JSONObject(EventParser.decode(context, cursor.getString(1)));
                    if (!CommonUtils.hasNoStrategy(context, event.optString("dataType"))) {
                        events.put(event);
                        ids.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    Log2.warn("UploadTask", "unreadable event " + cursor.getString(0), e);
                }
            }
        } catch (Exception e) {
            Log2.error("UploadTask", "read events failed", e);
        } finally {
            DbLock.rwLock.readLock().unlock();
        }
        if (ids.isEmpty()) {
            return true;
        }
        final boolean[] sent = {false};
        DeviceUtils.postGzipData(context, events.toString(), new ReportCallback() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        Log2.debug("UploadTask", "uploaded " + ids.size() + " events: " + sent[0]);
        if (sent[0]) {
            DbLock.rwLock.writeLock().lock();
            try {
                SQLiteDatabase database = DbHelper.getDatabase(context);
                for (String id : ids) {
                    database.delete("t_biz_entity", "_id = ?", new String[]{id});
                }
            } finally {
                DbLock.rwLock.writeLock().unlock();
            }
        }
        return sent[0];
    }
}
