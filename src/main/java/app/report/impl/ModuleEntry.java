/*
 * Pairs a crash module with the event id its records are stored under. It also turns a payload
 * object into JSON built from its annotated fields.
 */
package app.report.impl;

import android.text.TextUtils;

import app.annotation.ReportField;
import app.report.CrashModule;
import app.report.impl.storage.CrashRecord;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleEntry {

    public long eventId;
    public CrashModule module;
    /**
     * Set on each crash for every module, whether or not it handles it.
     */
    public String stackTrace;

    public ModuleEntry(long eventId, CrashModule module) {
        this.eventId = eventId;
        this.module = module;
    }

    /* convert to json */
    public final JSONObject toJson(CrashRecord data) throws IllegalAccessException, JSONException {
        // A null payload gives null, which makes the caller's toString fail, so kvProperties stays
        // unset.
        if (data == null) return null;
        Class clazz = data.getClass();
        JSONObject result = new JSONObject();

        // Walks up the class chain, stopping before Object, so inherited annotated fields are
        // included.
        do {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                ReportField annotation = (ReportField) field.getAnnotation(ReportField.class);
                if (annotation != null) {
                    //判断有report字段
                    String fieldName = annotation.value();
                    fieldName = TextUtils.isEmpty(fieldName) ? field.getName() : fieldName;
                    field.setAccessible(true);
                    result.put(fieldName, String.valueOf(field.get(data)));
                }
            }

            clazz = clazz.getSuperclass();
        } while (clazz != null && clazz != Object.class);

        return result;
    }
}
