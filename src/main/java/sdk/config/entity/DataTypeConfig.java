package sdk.config.entity;

import org.json.JSONObject;

/**
 * The strategy of one data type: one item of the st strategy's data.metaList.
 */
public class DataTypeConfig {
    public final String dataType;
    public final int category;
    public final int eventValue;
    // "wbs" events are uploaded under this config alone
    public final String channel;
    // the data type a redirected (statUploadStrategy 3) or strategy-2 event is uploaded under
    public final String relatedDataType;

    public DataTypeConfig(JSONObject meta) {
        // optString gives "" and optInt 0 for a missing key, so no field is ever null.
        this.dataType = meta.optString("dataType");
        this.category = meta.optInt("category");
        this.eventValue = meta.optInt("eventValue");
        this.channel = meta.optString("channel");
        this.relatedDataType = meta.optString("relatedDataType");
    }
}
