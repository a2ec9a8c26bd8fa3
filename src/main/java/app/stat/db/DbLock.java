package app.stat.db;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Guards t_biz_entity: writers (inserts, deletes after an upload) take the write lock.
 */
public final class DbLock {
    /**
     * Static and shared: every reader and writer of t_biz_entity must use this one instance.
     */
    public static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
}
