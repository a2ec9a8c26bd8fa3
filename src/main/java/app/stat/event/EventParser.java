package app.stat.event;

import android.content.Context;
import android.util.Base64;

import app.log.Log2;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class EventParser {

    /**
     * The json object's entries as strings; null when the text is not a json object.
     */
    public static Map<String, String> parseMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Numbers, booleans and nested values are stored as their text form.
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            Log2.error("EventParser", "parseMap", e);
            return null;
        }
    }

    /**
     * How a stored event is written in BIZ_DATA: Base64 of its UTF-8 text; null stays null.
     */
    public static String encode(Context context, String data) {
        return data == null ? null : Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Reverses encode. Base64.decode throws IllegalArgumentException on text that is not Base64.
     */
    public static String decode(Context context, String data) {
        return data == null ? null : new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
