/*
 * Decides whether a crash is handled and supplies the module version and payload record.
 */
package app.report;

import app.report.impl.storage.CrashRecord;

/**
 *  异常模块，提供异常处理的判断以及需要提交的数据
 */
public interface CrashModule {

    String getModuleVersion();

    CrashRecord getPayload();

    /* 如果返回true，则进行数据处理 */
    boolean shouldHandle(Thread thread, Throwable throwable);
}
