package com.ixtavio.cs.common.lifecycle;

import android.content.Context;

/**
 * A module started by the Application: created in priority order (highest first), told of low
 * memory and termination.
 */
public interface IModuleLifecycle {
    void onCreate(Context context);

    /**
     * A higher value is created earlier.
     */
    int getPriority();

    void onTerminate();

    void onLowMemory();
}
