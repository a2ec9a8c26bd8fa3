/*
 * Process-wide singleton that caches the ad strategy response in memory and fills it lazily by
 * decoding the private file ad_strategy.ini as a StrategyResponse. It also caches a package
 * whitelist read from whitelist.json under the key of the last region. When nothing is cached and
 * a context exists, the doObtain methods schedule a file load through DeviceUtils.post. doUpdate
 * replaces the cache, and the save methods overwrite the files without touching the cache. Three
 * static read-write locks guard shared state: responseLock guards the cached response, fileLock
 * orders strategy-file reads against writes, and whitelistLock guards the whitelist field and its
 * file writes.
 */
package com.ixtavio.overseas.ad.interapi.tasks;

import android.content.Context;

import app.update.dialog.DeviceUtils;
import app.log.Log2;

import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyResponse;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObtainStrategyTask implements IObtainStrategyTask{
    
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ObtainStrategyTask instance;
    /**
     * Stays null when the first getInstance call passes null; with no context, file loading is
     * skipped and only in-memory data is served.
     */
    private Context context;
    private StrategyResponseData responseData;
    private Set<String> whitelistPkg;
    private static final ReentrantReadWriteLock responseLock = new ReentrantReadWriteLock();
    private static final ReentrantReadWriteLock fileLock = new ReentrantReadWriteLock();
    private final static ReentrantReadWriteLock whitelistLock = new ReentrantReadWriteLock();
    
    /**
     * Keeps the application context rather than the caller's, since this object lives for the
     * whole process.
     */
    private ObtainStrategyTask(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
    
    /**
     * Only the first call's context is used; later calls ignore the argument and return the
     * existing instance.
     */
    public static ObtainStrategyTask getInstance(Context context) {
        if (instance == null) {
            synchronized (ObtainStrategyTask.class) {
                if (instance == null) {
                    instance = new ObtainStrategyTask(context);
                }
            }
        }
        return instance;
    }
    
    @Override
    public void doObtain(StrategyCallback.StrategyRspCallback strategyRspCallback) {
        Log2.d("ObtainStrategyTask", "doObtain StrategyRspCallback " + strategyRspCallback);
        // A null callback does nothing at all, not even a background load.
        if (strategyRspCallback != null) {
            // With cached data, or with no context to read files, the callback runs immediately on
            // the calling thread, possibly with null.
            if (context == null || getResponseData() != null) {
                strategyRspCallback.strategyRspCallback(getResponseData());
            } else {
                // Recorded only to log how long the posted task waited before running.
                final long startTime = System.currentTimeMillis();
                DeviceUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Log2.d("ObtainStrategyTask", "getStrategyResponseData executeIOTask cost time="
                                + (System.currentTimeMillis() - startTime));
                        Log2.d("ObtainStrategyTask", "getStrategyResponseData = null,need read from file.");
                        StrategyResponseData strategyResponseData = null;
                        if (StrategyUtils.isStrategyFileExists(context)) {
                            Log2.d("ObtainStrategyTask", "local file exists,read it.");
                            strategyResponseData = loadResponseFromFile();
                        }
                        // Runs on the posted task's thread and receives null when no strategy file
                        // exists or decoding failed.
                        strategyRspCallback.strategyRspCallback(strategyResponseData);
                    }
                });
            }
        }
    }
    
    @Override
    public StrategyResponseData doObtain() {
        // Returns the cache immediately; on an empty cache the caller gets null now, and the
        // posted load fills the cache for later calls.
        if (context != null && getResponseData() == null) {
            DeviceUtils.post(new Runnable() {
                @Override
                public void run() {
                    Log2.d("ObtainStrategyTask", "getStrategyResponseData = null,need read from file.");
                    if (StrategyUtils.isStrategyFileExists(context)) {
                        Log2.d("ObtainStrategyTask", "local file exists,read it.");
                        loadResponseFromFile();
                    }
                }
            });
        }
        return getResponseData();
    }
    
    @Override
    public void doUpdate(StrategyResponseData strategyResponseData) {
        Log2.d("ObtainStrategyTask", "doUpdate strategyResponseData="
                + (strategyResponseData != null ? strategyResponseData.toString() : "null"));
        setResponseData(strategyResponseData);
    }
    
    /**
     * The first call with a context reads the file under the write lock and caches the result. A
     * null result leaves the field null, so the next call reads the file again.
     */
    @Override
    public Set<String> getWhitelistPkg() {
        if (whitelistPkg != null) {
            return whitelistPkg;
        }
        if (context != null) {
            try {
                whitelistLock.writeLock().lock();
                whitelistPkg = readWhitelistFromFile();
            } finally {
                whitelistLock.writeLock().unlock();
            }
            return whitelistPkg;
        }
        return null;
    }
    
    /**
     * The read lock lets readers proceed in parallel while excluding setResponseData's writer.
     */
    private StrategyResponseData getResponseData() {
        try {
            responseLock.readLock().lock();
            return responseData;
        } finally {
            responseLock.readLock().unlock();
        }
    }
    
    private void setResponseData(StrategyResponseData strategyResponseData) {
        try {
            responseLock.writeLock().lock();
            responseData = strategyResponseData;
        } finally {
            responseLock.writeLock().unlock();
        }
    }
    
    /**
     * Decodes the locally stored strategy and keeps it in memory if none is cached yet.
     */
    private StrategyResponseData loadResponseFromFile() {
        // A cached value short-circuits the file read entirely.
        StrategyResponseData strategyResponseData = getResponseData();
        if(strategyResponseData != null){
            return strategyResponseData;
        }else{
            FileInputStream inputStream = null;
            try {
                // Holding the read lock keeps saveStrategyResponseDataToFile, which takes the
                // write lock, from replacing the file mid-read, while still letting several loads
                // read at once.
                fileLock.readLock().lock();
                // Rechecks after waiting for the lock, since another load may have filled the
                // cache meanwhile.
                if (responseData == null) {
                    long s = System.currentTimeMillis();
                    inputStream = context.openFileInput("ad_strategy.ini");
                    if (inputStream != null) {
                        byte[] bytes = DeviceUtils.readStream(inputStream);
                        long time = System.currentTimeMillis();
                        Log2.d("ObtainStrategyTask",
                                "getStrategyResponseDataFromFile inputStream2Bytes cost time>>"
                                        + (time - s));
                        // Any failure in opening, reading or decoding is caught below and logged,
                        // leaving the result null.
                        StrategyResponse response = StrategyResponse.ADAPTER.decode(bytes);
                        strategyResponseData = new StrategyResponseData(response);
                        Log2.d("ObtainStrategyTask",
                                "getStrategyResponseDataFromFile StrategyResponse.ADAPTER.decode cost time>>"
                                        + (System.currentTimeMillis() - time));
                        inputStream.close();
                    }
                }
            } catch (Exception e) {
                Log2.i("ObtainStrategyTask", "", e);
            } finally {
                fileLock.readLock().unlock();
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    Log2.i("ObtainStrategyTask", "", e);
                }
                // Stores the decoded data only while the cache is still empty, so a value set by
                // doUpdate during the read is not replaced by the file copy.
                if(responseData == null && strategyResponseData != null){
                    setResponseData(strategyResponseData);
                }
            }
            Log2.d("ObtainStrategyTask", "getStrategyResponseData from file, strategyResponseData="
                    + (strategyResponseData != null ? strategyResponseData.toString() : "null"));
            return strategyResponseData;
        }
    }
    
    @Override
    public void saveStrategyResponseDataToFile(final byte[] bytes) {
        try {
            Log2.d("ObtainStrategyTask","saveStrategyResponseDataToFile");
            // The write lock waits for any in-progress loadResponseFromFile read to finish before
            // the file is written or deleted.
            fileLock.writeLock().lock();
            if (bytes != null && bytes.length > 0) {
                long s = System.currentTimeMillis();
                DeviceUtils.saveFile(this.context, bytes, "ad_strategy.ini", Context.MODE_PRIVATE);
                Log2.d("ObtainStrategyTask",
                        "saveStrategyResponseDataToFile cost time " + (System.currentTimeMillis() - s));
            } else {
                Log2.d("ObtainStrategyTask","saveStrategyResponseDataToFile data is null, delete local file!");
                this.context.deleteFile("ad_strategy.ini");
            }
        } catch (Exception e) {
            Log2.e("ObtainStrategyTask", "", e);
        } finally {
            fileLock.writeLock().unlock();
        }
    }
    
    
    @Override
    public void saveWhitelistPkgDataToFile(final byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                whitelistLock.writeLock().lock();
                DeviceUtils.saveFile(this.context, bytes, "whitelist.json", Context.MODE_PRIVATE);
            } finally {
                whitelistLock.writeLock().unlock();
            }
        }
    }
    
    @Override
    public void setWhitelistPkg(Set<String> whitelistPkg) {
        // A null or empty set is ignored, so this cannot clear a cached whitelist.
        if(whitelistPkg!= null && whitelistPkg.size() > 0){
            try {
                whitelistLock.writeLock().lock();
                this.whitelistPkg = whitelistPkg;
            } finally {
                whitelistLock.writeLock().unlock();
            }
        }
    }
    
    /**
     * Returns null when the file is missing, has no bytes or fails to parse, when the region key
     * is absent (getJSONArray throws, caught below), or when the array is empty. Otherwise it
     * returns the array's strings with duplicates collapsed.
     */
    private Set<String> readWhitelistFromFile() {
        Set<String> set = null;
        if(!StrategyUtils.isFileExists(context,"whitelist.json")){
            Log2.d("ObtainStrategyTask", "WHITELIST_PKG_FILE file is not exists.");
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = this.context.openFileInput("whitelist.json");
            if (inputStream != null) {
                byte[] bytes = DeviceUtils.readStream(inputStream);
                if(bytes != null && bytes.length >0){
                    // Decodes with the platform default charset.
                    String jsonStr = new String(bytes);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Only the array under the current last region is used. For example, with the
                    // file {"X":["a","b","a"]} and last region "X", the result is the set {a, b}.
                    JSONArray array = jsonObject.getJSONArray(StrategyUtils.getLastRegion(context));
                    if(array.length() > 0){
                        set = new HashSet<>();
                        for(int i =0;i<array.length();i++){
                            set.add(array.getString(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log2.i("ObtainStrategyTask", "", e);
        }
        Log2.d("ObtainStrategyTask", "getWhitelistPkgFromFile="
                + (set != null ? set.toString() : "null"));
        return set;
    }
}
