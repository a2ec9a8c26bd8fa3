/*
 * Installs itself as the process-wide uncaught-exception handler. For each crash it builds one
 * record per registered module that accepts the crash and stores those records in a local SQLite
 * cache. It then passes the crash on to the handler that was installed before it. All crash work
 * runs on one single-thread executor while the crashing thread waits. Cached records are flushed
 * through the reporter five seconds after creation and again after every fifth crash.
 */
package app.report.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.report.Reporter;
import app.report.ReporterEntry;
import app.report.impl.storage.CrashRecord;
import app.report.impl.storage.DatabaseHelper;
import app.report.impl.storage.RecordStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Used by FlushTask to send cached records.
     */
    public final Reporter reporter;
    /**
     * Filled by registerReporter; ReporterEntry does not override equals, so the same entry object
     * added twice is kept once.
     */
    public Set<ReporterEntry> configs;
    /**
     * A single thread, so crash writes and flushes run one at a time in the order they were
     * submitted.
     */
    public ExecutorService executor;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    public static volatile CrashHandler instance;

    public Handler handler;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Counts crashes since the last threshold flush; only changed on the executor thread.
     */
    public int crashCount;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public CrashHandler() {
        reporter = new ForwardingReporter();
        configs = new HashSet<>();
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        crashCount = 0;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Because this runs in the constructor, the first getInstance call (from the first
        // registerReporter) also starts crash capture; the FlushTask posted next sends records
        // already in the cache.
        Thread.setDefaultUncaughtExceptionHandler(this);

        //5秒后检测
        handler.postDelayed(new FlushTask(this), 5000);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // Copied so entries registered while the task runs cannot change the set being looped
        // over.
        final Set<ReporterEntry> snapshot = new HashSet<>(configs);

        final FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ModuleEntry> mutableList = new ArrayList<>();
                for (ReporterEntry entry : snapshot) {
                    mutableList.add(entry.reporter);
                }
                return doUncaughtException(thread, throwable, mutableList);
            }
        });

        executor.execute(task);

        try {
            // Blocks the crashing thread until records are written, so the previous handler only
            // runs afterwards.
            task.get();
        } catch (Exception e) {
            /* need to call default handler */
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
            return;
        } catch (Throwable e) {
            // Errors are passed on too, then rethrown.
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
            throw e;
        }

        if (defaultHandler == null) return;

        defaultHandler.uncaughtException(thread, throwable);
    }

    private boolean doUncaughtException(Thread thread, Throwable throwable, List<ModuleEntry> modules) {
        Map<Long, CrashRecord> newRecordSet = new HashMap<>();

        for (ModuleEntry module : modules) {

            // Stored on every entry, even when shouldHandle later returns false.
            module.stackTrace = Log.getStackTraceString(throwable);

            if (module.module.shouldHandle(thread, throwable)) {
                CrashRecord record = new CrashRecord();
                record.eventId = module.eventId;
                // A null payload makes toJson return null, so toString throws here and
                // kvProperties stays unset while the record is still saved.
                try {
                    record.kvProperties = module.toJson(module.module.getPayload()).toString();
                } catch (Exception e) {
                }
                record.moduleVersion = module.module.getModuleVersion();
                record.exception = module.stackTrace;

                //异常堆栈的md5（十六进制）
                String md5;
                // An empty stack trace gives an empty md5 instead of a digest.
                if (TextUtils.isEmpty(record.exception)) {
                    md5 = "";
                } else {
                    Md5Utils.DIGEST.update(record.exception.getBytes());
                    byte[] digest = Md5Utils.DIGEST.digest();
                    StringBuffer buffer = new StringBuffer(digest.length * 2);
                    // Each byte becomes two hex digits, high nibble first: byte 0xA7 (-89) gives
                    // HEX_DIGITS[10] then HEX_DIGITS[7]; the masks keep the sign of the byte out
                    // of the index.
                    for (byte value : digest) {
                        buffer.append(Md5Utils.HEX_DIGITS[(value & 0xf0) >> 4]);
                        buffer.append(Md5Utils.HEX_DIGITS[value & 0xf]);
                    }
                    md5 = buffer.toString();
                }
                record.md5 = md5;
                record.eventTime = System.currentTimeMillis();
                //上报event必须唯一
                if (!newRecordSet.containsKey(record.eventId)) {
                    newRecordSet.put(record.eventId, record);
                }
            }
        }

        List<CrashRecord> records = new ArrayList<>(newRecordSet.values());
        RecordStore store = RecordStore.Holder.INSTANCE;

        // With no accepted record the database is not opened at all.
        if (!records.isEmpty()) {
            //写入本地缓存：同一模块同一md5的记录更新，否则插入
            synchronized (RecordStore.LOCK) {
                SQLiteDatabase database = null;
                Cursor cursor = null;
                try {
                    database = DatabaseHelper.getDatabase();
                    database.beginTransaction();
                    ContentValues values = new ContentValues();
                    for (CrashRecord record : records) {
                        // The module_id column holds the event id, so a repeated identical crash
                        // for one module updates its row instead of adding a new one.
                        String[] args = new String[]{String.valueOf(record.eventId), record.md5};
                        cursor = database.query("table_exception_cache", null,
                                "module_id =? AND md5 =? ", args, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            store.fillValues(values, record, CrashRecord.fromCursor(cursor));
                            database.update("table_exception_cache", values,
                                    "module_id =? AND md5 =? ", args);
                        } else {
                            store.fillValues(values, record, null);
                            database.insert("table_exception_cache", null, values);
                        }
                        // Closed before the next query so each loop pass leaves no open cursor.
                        store.closeCursor(cursor);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                } finally {
                    store.closeCursor(cursor);
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }

        // Counts every call, even with no records: the fifth call brings it to 5, resets it to 0
        // and posts an immediate flush.
        if (++crashCount >= 5) {
            crashCount = 0;

            //每5次异常flush一次本地数据
            handler.postDelayed(new FlushTask(this), 0);
        }

        // Always true, so task.get returns normally unless something threw.
        return true;
    }
}
