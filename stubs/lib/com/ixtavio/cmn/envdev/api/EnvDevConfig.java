/*
 * Stand-in for the developer-environment settings library (com.ixtavio.cmn.envdev), which no
 * registry serves: it answers the environment's override of the error-report URL, read from the
 * system property "envdev.report.error.url"; with none set it answers "" and the caller keeps its
 * own region URL.
 */
package com.ixtavio.cmn.envdev.api;

import android.content.Context;

public final class EnvDevConfig {

    public static String getReportErrorUrl(Context context) {
        return System.getProperty("envdev.report.error.url", "");
    }
}
