/*
 * Sends one crash record as a statistics custom event whose fields come from the record's
 * annotated fields. Any failure is turned into false.
 */
package app.report.impl;

import android.text.TextUtils;

import app.annotation.ReportField;
import app.common.ContextHolder;
import app.report.Reporter;
import app.report.impl.storage.CrashRecord;

import vendor.statistics.NearMeStatistics;
import vendor.statistics.event.CustomEvent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter extends Reporter {

    @Override
    public boolean report(CrashRecord record) {
        try {
            CustomEvent event = new CustomEvent("01_0000", "01_0000_01", toMap(record));
            // The long event id is narrowed to int, keeping only its low 32 bits: 4294967301
            // becomes 5.
            NearMeStatistics.onBaseEvent(ContextHolder.context,(int) record.eventId, event);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public final Map<String, String> toMap(CrashRecord data) throws IllegalAccessException {
        if (data == null) return null;
        Class clazz = data.getClass();
        HashMap<String, String> result = new HashMap<>();

        do {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                ReportField annotation = (ReportField) field.getAnnotation(ReportField.class);
                if (annotation != null) {
                    //判断有report字段
                    String fieldName = annotation.value();
                    // An empty annotation value means the Java field name is the key.
                    fieldName = TextUtils.isEmpty(fieldName) ? field.getName() : fieldName;
                    field.setAccessible(true);
                    // Null fields become the string "null"; superclass fields are read later, so
                    // one sharing a key with a subclass field overwrites it.
                    result.put(fieldName, String.valueOf(field.get(data)));
                }
            }

            clazz = clazz.getSuperclass();
        } while (clazz != null && clazz != Object.class);

        return result;
    }

    public static class Holder {
        /**
         * Built the first time Holder is touched, giving one shared instance.
         */
        public static final StatisticsReporter INSTANCE = new StatisticsReporter();
    }
}
