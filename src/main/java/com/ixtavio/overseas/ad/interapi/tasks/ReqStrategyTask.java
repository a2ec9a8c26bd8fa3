/*
 * Builds a strategy request from app, SDK, locale and device data, encodes it as protobuf and
 * posts it to the strategy server, then hands the decoded answer to the shared ObtainStrategyTask,
 * which holds the current strategy and the package whitelist. requestStrategy serializes on a
 * runnable posted through DeviceUtils and passes the bytes to reqOnlineStrategy. That method sends
 * only when the caller flags the position id as invalid or StrategyUtils says an update is due,
 * tries up to three times, and always ends by calling doObtain with the caller's callback. If
 * sending fails, the bytes are kept in mData and a connectivity receiver replays them once the
 * network returns. A code-0 response that carries a whitelist URL triggers a GET whose JSON is
 * narrowed to the current region's package list.
 */
package com.ixtavio.overseas.ad.interapi.tasks;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.update.dialog.DeviceUtils;
import app.log.Log2;
import sdk.common.net.NetManager;
import sdk.common.net.Request;
import sdk.common.net.Response;
import app.device.RegionUtils;
import ad.util.AdUtils;

import com.ixtavio.overseas.ad.biz.strategy.data.request.AppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.AppStoreInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevIdData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevOsData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevScreenData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevStatusData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.LocalInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.PkgInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.SdkInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.StrategyRequestData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;
import com.ixtavio.overseas.ad.biz.strategy.proto.AppInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.AppStoreInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.DevId;
import com.ixtavio.overseas.ad.biz.strategy.proto.DevInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.DevOs;
import com.ixtavio.overseas.ad.biz.strategy.proto.DevScreen;
import com.ixtavio.overseas.ad.biz.strategy.proto.DevStatus;
import com.ixtavio.overseas.ad.biz.strategy.proto.LocalInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.PkgInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.SdkInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyRequest;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyResponse;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import okio.Buffer;

/**
 * Holds one ObtainStrategyTask and, at most, one registered connectivity receiver per instance.
 * Network work runs inside runnables passed to DeviceUtils.post, or on the thread of the posted
 * request that triggered it.
 */
public class ReqStrategyTask implements IReqStrategyTask {
    /**
     * Serves only as the monitor in reqOnlineStrategy. Because the field is static, strategy
     * requests from every ReqStrategyTask instance in the process run one at a time.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Holds the application context rather than the one passed in, so the task does not keep an
     * Activity or Service reachable.
     */
    private Context mContext;
    private IObtainStrategyTask mObtainStrategyTask;
    /**
     * Non-null exactly while a receiver is registered: registerNetworkChanged sets it and
     * unregisterNetworkChanged clears it, so repeated failures never register a second receiver.
     */
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * The last serialized request whose sending failed. The connectivity receiver replays it when
     * the network becomes available again.
     */
    private byte[] mData;

    public ReqStrategyTask(Context context) {
        mContext = context.getApplicationContext();
        mObtainStrategyTask = ObtainStrategyTask.getInstance(mContext);
    }

    @Override
    public void requestStrategy(final StrategyRequestData data, final boolean isPosIdInvalid, final StrategyCallback.StrategyRspCallback callback) {
        Log2.debug("ReqStrategyTask", "doRequest strategyRequestData =" + (data != null ? data.toString() : "null"));
        long doRequestStartTime = System.currentTimeMillis();
        if (data != null) {
            // Serialization and the network call run in a posted runnable, so this method returns
            // at once. The cost logged at the end measures only the posting, not the request.
            DeviceUtils.post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    byte[] bytes = serializeRequest(data);
                    Log2.debug("ReqStrategyTask", "prepareReqData cost Time " + (System.currentTimeMillis() - startTime));
                    reqOnlineStrategy(bytes, isPosIdInvalid, callback);
                }
            });
        } else {
            // With no request data, the callback is answered synchronously with null and nothing
            // is sent. A null callback is simply skipped.
            if (null != callback) {
                callback.strategyRspCallback(null);
            }
        }
        Log2.debug("ReqStrategyTask", "doRequest cost Time " + (System.currentTimeMillis() - doRequestStartTime));
    }

    @Override
    public void requestStrategyForRegion(final String url) {
        // A null or empty URL ends the call without posting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log2.debug("ReqStrategyTask", "doReqWhitelistPkg url>>" + url);
        DeviceUtils.post(new Runnable() {
            @Override
            public void run() {
                fetchWhitelistPkg(url);
            }
        });
    }

    /**
     * @param isPosIdInvalid 参数id是否无效，是则立即请求一次在线策略
     */
    private void reqOnlineStrategy(byte[] requestData, final boolean isPosIdInvalid, StrategyCallback.StrategyRspCallback callback) {
        Log2.debug("ReqStrategyTask", "reqOnlineStrategy...isPosIdInvalid=" + isPosIdInvalid);
        // Sends only when forced or when StrategyUtils reports an update is due. Otherwise control
        // drops straight to doObtain, so the callback is served from whatever ObtainStrategyTask
        // already holds.
        if (isPosIdInvalid || StrategyUtils.needUpdateStrategy(mContext)) {
            // serializeRequest returns null when building fails. Null or empty bytes skip the
            // network step but still reach doObtain below.
            if (mContext != null && mObtainStrategyTask != null && requestData != null && requestData.length > 0) {
                //同一时刻只能有一个线程进入
                StrategyResponseData strategyResponseData = null;
                // Starts true so that, when the network is unavailable and the retry loop never
                // runs, the bytes are still queued for replay and the receiver is registered.
                boolean needReRequest = true;
                synchronized (EMPTY_BYTES) {
                    try {
                        ArrayMap<String, String> headers = new ArrayMap<>(5);
                        headers.put("Content-Type", "application/x-protobuf");
                        headers.put("Accept-Encoding", "gzip");
                        headers.put("Accept", "application/x-protobuf");
                        byte[] zipbytes = requestData;
                        // Bodies of 1024 bytes or more are gzipped and flagged with
                        // Content-Encoding. For example, a 1500-byte request is compressed, while
                        // an 800-byte one is sent raw with no encoding header.
                        if (zipbytes.length >= 1024) {
                            Log2.debug("ReqStrategyTask", "data.length >= 1024 ,need gzip compress.");
                            zipbytes = AdUtils.gzip(zipbytes);
                            headers.put("Content-Encoding", "gzip");
                        }
                        headers.put("Route-Data", DeviceUtils.getRouteData(mContext));
                        final String url = StrategyUtils.getFetchStrategyUrl(mContext);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.type = 1;
                        requestBuilder.method = "POST";
                        requestBuilder.url = url;
                        requestBuilder.hostnameVerifier = new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                // Every host goes through the platform's default HTTPS hostname
                                // check.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        };
                        requestBuilder.body = zipbytes;
                        requestBuilder.headers = headers;
                        // The socket factory from DeviceUtils is applied only outside the dev
                        // environment. If building it throws, the warning is logged and the
                        // request goes out without a custom factory.
                        if (!StrategyUtils.isFetchStrategyDevEnv(mContext)) {
                            SSLSocketFactory sslSocketFactory = null;
                            try {
                                sslSocketFactory = DeviceUtils.getSslSocketFactory(mContext);
                            } catch (Exception e) {
                                Log2.warn("ReqStrategyTask", e.getMessage());
                            }
                            if (sslSocketFactory != null) {
                                requestBuilder.sslSocketFactory = sslSocketFactory;
                            }
                        }
                        Request httpRequest = requestBuilder.build();
                        // If the network is down, no attempt is made at all and needReRequest
                        // stays true.
                        if (DeviceUtils.isNetworkAvailable(mContext)) {
                            //网络可用，最多请求三次
                            int mRetryCount = 0;
                            while (mRetryCount < 3) {
                                // Reset at the start of each attempt. A null response, a non-200
                                // status or any exception sets it back to true and causes another
                                // try. An HTTP 200 that passes through without an exception ends
                                // the loop whatever the strategy code is. For example, 500, 500,
                                // 200 takes three attempts and succeeds; three 500s leave the
                                // count at 3 with needReRequest true.
                                needReRequest = false;
                                Log2.debug("ReqStrategyTask", "mRetryCount=" + mRetryCount);
                                // Each attempt gets its own token, and the finally block releases
                                // it even when execute throws.
                                long token = NetManager.getInstance().httpExecutor.newToken();
                                try {
                                    Response httpResponse = NetManager.getInstance().httpExecutor.execute(mContext, token, httpRequest);
                                    Log2.debug("ReqStrategyTask", "netResponse=" + (httpResponse != null ? httpResponse.toString() : "null"));
                                    if (httpResponse != null) {
                                        if (HttpURLConnection.HTTP_OK == httpResponse.code) {
                                            boolean needUnCompress = false;
                                            Map<String, String> respHeaders = httpResponse.headers;
                                            if (respHeaders != null && respHeaders.size() > 0) {
                                                // Whether to gunzip depends only on the response's
                                                // Content-Encoding header, not on whether the
                                                // request itself was compressed.
                                                needUnCompress = "gzip".equalsIgnoreCase(respHeaders.get("Content-Encoding"));
                                            }
                                            InputStream inputStream = httpResponse.inputStream;
                                            if (null != inputStream) {
                                                byte[] unZipbytes = DeviceUtils.readStream(inputStream);
                                                Log2.debug("ReqStrategyTask", "needUnCompress=" + needUnCompress);
                                                if (needUnCompress) {
                                                    unZipbytes = AdUtils.gunzip(unZipbytes);
                                                }
                                                if (unZipbytes != null && unZipbytes.length > 0) {
                                                    // A malformed body makes decode throw. The catch
                                                    // below then marks the attempt for retry.
                                                    StrategyResponse strategyResponse = StrategyResponse.ADAPTER.decode(unZipbytes);
                                                    Log2.debug("ReqStrategyTask", "strategyResponse=" + (strategyResponse != null ? strategyResponse.toString() : "null"));
                                                    if (strategyResponse != null) {
                                                        // Code 0 installs the new strategy, persists the
                                                        // decoded bytes, and records the update time, the
                                                        // server-given next update time and the region the
                                                        // strategy was fetched for.
                                                        if (0 == strategyResponse.code) {
                                                            strategyResponseData = new StrategyResponseData(strategyResponse);
                                                            mObtainStrategyTask.doUpdate(strategyResponseData);
                                                            mObtainStrategyTask.saveStrategyResponseDataToFile(unZipbytes);
                                                            StrategyUtils.putStrategyLastUpdateTime(mContext, System.currentTimeMillis());
                                                            StrategyUtils.putStrategyNextUpdateTime(mContext, strategyResponseData.getNextTime());
                                                            StrategyUtils.putLastRegion(mContext, RegionUtils.getRegion(mContext));
                                                            Log2.debug("ReqStrategyTask", "ReqStrategyRunnable currentTimeMillis=" + System.currentTimeMillis()
                                                                    + ",StrategyNextUpdateTime>>" + strategyResponseData.getNextTime());
                                                        } else if (1004 == strategyResponse.code || 1003 == strategyResponse.code) {
                                                            //清空本地缓存的策略
                                                            mObtainStrategyTask.doUpdate(null);
                                                            // Passing null to both doUpdate and the file save
                                                            // drops the in-memory and the stored strategy. A
                                                            // missing nextTime is stored as 0.
                                                            mObtainStrategyTask.saveStrategyResponseDataToFile(null);
                                                            Long timeMillis = System.currentTimeMillis();
                                                            StrategyUtils.putStrategyLastUpdateTime(mContext, timeMillis);
                                                            StrategyUtils.putStrategyNextUpdateTime(mContext, strategyResponse.nextTime != null ? strategyResponse.nextTime : 0l);
                                                            //保存上次更新的region
                                                            StrategyUtils.putLastRegion(mContext, RegionUtils.getRegion(mContext));
                                                        } else {
                                                            // Any other code is only logged. The attempt still
                                                            // counts as done, so it neither retries nor
                                                            // schedules a replay.
                                                            Log2.debug("ReqStrategyTask", "other strategyResponse=" + strategyResponse);
                                                        }
                                                    } else {
                                                        Log2.debug("ReqStrategyTask", "other strategyResponse = null");
                                                    }
                                                }
                                            }
                                        } else {
                                            // A non-200 status is retried. The message is replaced
                                            // by the text "null" only so the log line never prints
                                            // a null reference.
                                            needReRequest = true;
                                            String msg = httpResponse.message;
                                            if (msg == null) {
                                                msg = "null";
                                            }
                                            Log2.warn("ReqStrategyTask", "ReqStrategyRunnable http code=" + httpResponse.code + ",msg=" + msg);
                                        }
                                    } else {
                                        needReRequest = true;
                                    }
                                } catch (Exception e) {
                                    needReRequest = true;
                                    Log2.error("ReqStrategyTask", "", e);
                                } finally {
                                    NetManager.getInstance().httpExecutor.release(token);
                                }
                                if (!needReRequest) {
                                    break;
                                }
                                mRetryCount++;
                            }
                        }
                        // Still true after the loop means every attempt failed or none could be
                        // made. The raw, uncompressed bytes are kept so a replay rebuilds the
                        // headers and the gzip step from scratch.
                        if (needReRequest) {
                            mData = requestData;
                            registerNetworkChanged(mContext);
                        } else {
                            // Success removes any receiver left over from an earlier failure, so a
                            // later connectivity change does not replay old data.
                            unregisterNetworkChanged(mContext);
                            Log2.debug("ReqStrategyTask", "reqOnlineStrategy doReqWhitelistPkg...");
                            // The whitelist fetch runs only after a code-0 response that carries a
                            // non-empty whitelist URL. It runs synchronously here, still holding
                            // the lock.
                            if (strategyResponseData != null
                                    && strategyResponseData.getSafeScanerData() != null
                                    && !TextUtils.isEmpty(strategyResponseData.getSafeScanerData().getWhitelistUrl())) {
                                fetchWhitelistPkg(strategyResponseData.getSafeScanerData().getWhitelistUrl());
                            }
                        }

                    } catch (Exception e) {
                        Log2.error("ReqStrategyTask", "", e);
                    }
                }
            } else {
                Log2.debug("ReqStrategyTask", "reqOnlineStrategy mContext = null or mObtainStrategyTask = null or requestData = null or requestData.length > 0");
            }
        }
        // Runs on every path through this method, whether or not a request was sent, so the
        // callback (possibly null) always reaches ObtainStrategyTask.
        mObtainStrategyTask.doObtain(callback);
        Log2.debug("ReqStrategyTask", "reqOnlineStrategy end...");
    }

    /**
     * 序列化请求参数
     */
    private byte[] serializeRequest(StrategyRequestData strategyRequestData) {
        // The app, SDK, locale and device parts are read without null checks. A missing part
        // throws, the catch logs it and null is returned. The third-party package list and the app
        // store info are optional.
        byte[] ret = null;
        try {
            PkgInfoData pkgInfoData = strategyRequestData.getAppInfoData().getPkgInfoData();
            PkgInfo pkgInfo = new PkgInfo.Builder()
                    .pkgName(pkgInfoData.getPkgName())
                    .verCode(pkgInfoData.getVerCode())
                    .verName(pkgInfoData.getVerName())
                    .build();
            AppInfoData appInfoData = strategyRequestData.getAppInfoData();
            AppInfo appInfo = new AppInfo.Builder()
                    .appId(appInfoData.getAppId())
                    .pkgInfo(pkgInfo)
                    .build();
            SdkInfoData sdkInfoData = strategyRequestData.getSdkInfoData();
            SdkInfo sdkInfo = new SdkInfo.Builder()
                    .verCode(sdkInfoData.getVerCode())
                    .verName(sdkInfoData.getVerName())
                    .build();
            LocalInfoData localInfoData = strategyRequestData.getLocalInfoData();
            LocalInfo localInfo = new LocalInfo.Builder()
                    .country(localInfoData.getCountry())
                    .language(localInfoData.getLanguage())
                    .region(localInfoData.getRegion())
                    .build();
            DevIdData devIdData = strategyRequestData.getDevInfoData().getDevIdData();
            DevId devId = new DevId.Builder()
                    .imei(devIdData.getImei())
                    .anId(devIdData.getAnId())
                    .mac(devIdData.getMac())
                    .ouId(devIdData.getOuId())
                    .duId(devIdData.getDuId())
                    .guId(devIdData.getGuId())
                    .ua(devIdData.getUa())
                    .gaId(devIdData.getGaId())
                    .build();
            DevOsData devOsData = strategyRequestData.getDevInfoData().getDevOsData();
            DevOs devOs = new DevOs.Builder()
                    .osVer(devOsData.getOsVer())
                    .anVer(devOsData.getAnVer())
                    .romVer(devOsData.getRomVer())
                    .build();
            DevScreenData devScreenData = strategyRequestData.getDevInfoData().getDevScreenData();
            DevScreen devScreen = new DevScreen.Builder()
                    .density(devScreenData.getDensity())
                    .height(devScreenData.getHeight())
                    .width(devScreenData.getWidth())
                    .build();
            DevStatusData devStatusData = strategyRequestData.getDevInfoData().getDevStatusData();
            DevStatus devStatus = new DevStatus.Builder()
                    .netType(toConnectionType(devStatusData.getNetType()))
                    .operator(devStatusData.getOperator())
                    .build();
            DevInfoData dev_InfoData = strategyRequestData.getDevInfoData();
            DevInfo devInfo = new DevInfo.Builder()
                    .devId(devId)
                    .devOs(devOs)
                    .devScreen(devScreen)
                    .devStatus(devStatus)
                    .model(dev_InfoData.getModel())
                    .maker(dev_InfoData.getMaker())
                    .brand(dev_InfoData.getBrand())
                    .build();
            // Null entries in the third-party list are skipped. An absent or empty list still
            // sends an empty list rather than omitting the field.
            LinkedList<PkgInfo> third_pkgInfos = new LinkedList<>();
            List<PkgInfoData> thirdPkgInfoData = strategyRequestData.getThirdPkgInfoData();
            if (thirdPkgInfoData != null && thirdPkgInfoData.size() > 0) {
                for (int i = 0; i < thirdPkgInfoData.size(); i++) {
                    PkgInfoData pkg = thirdPkgInfoData.get(i);
                    if (pkg != null) {
                        PkgInfo third_pkginfo = new PkgInfo.Builder()
                                .pkgName(pkg.getPkgName())
                                .verCode(Integer.valueOf(pkg.getVerCode()))
                                .verName(pkg.getVerName())
                                .build();
                        third_pkgInfos.add(third_pkginfo);
                    }
                }
            }
            AppStoreInfoData appStoreInfo = strategyRequestData.getAppStoreInfo();
            // Without app store data, null is passed and the field is left unset in the encoded
            // message.
            AppStoreInfo appStore = appStoreInfo != null ? new AppStoreInfo.Builder()
                    .verCode(Integer.valueOf(appStoreInfo.getVerCode()))
                    .verName(appStoreInfo.getVerName())
                    .build() : null;
            StrategyRequest strategyRequest = new StrategyRequest.Builder()
                    .apiVer(strategyRequestData.getApiVer())
                    .appInfo(appInfo)
                    .sdkInfo(sdkInfo)
                    .localInfo(localInfo)
                    .devInfo(devInfo)
                    .thirdOprEnvList(third_pkgInfos)
                    .ext(strategyRequestData.getExt())
                    .strategyVersion(strategyRequestData.getStrategyVersion())
                    .appStoreInfo(appStore)
                    .build();
            Log2.debug("ReqStrategyTask", "StrategyRequest=" + strategyRequest.toString());
            ProtoAdapter<StrategyRequest> adapter = StrategyRequest.ADAPTER;
            // Encodes into an okio Buffer, and readByteArray then drains the whole buffer into the
            // returned array.
            Buffer buffer = new Buffer();
            adapter.encode(new ProtoWriter(buffer), strategyRequest);
            ret = buffer.readByteArray();
        } catch (Exception e) {
            Log2.error("ReqStrategyTask", "", e);
        }
        Log2.debug("ReqStrategyTask", "prepareReqData=" + (ret != null ? ret.length : "null"));
        return ret;
    }

    private void registerNetworkChanged(Context context) {
        if (context != null) {
            // Registers a single receiver through the application context. Passing
            // ACCESS_NETWORK_STATE as the broadcast permission means only senders holding that
            // permission can reach it.
            if (null == mNetworkReceiver) {
                Log2.debug("ReqStrategyTask", "registerNetworkChanged...");
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mNetworkReceiver = new NetworkChangeReceiver();
                Context ctx = context.getApplicationContext();
                ctx.registerReceiver(mNetworkReceiver, filter, Manifest.permission.ACCESS_NETWORK_STATE, null);
            }
        }
    }

    private void unregisterNetworkChanged(Context context) {
        if (context != null) {
            // Does nothing when no receiver is registered, so calling it after a success with no
            // prior failure is harmless.
            if (null != mNetworkReceiver) {
                Log2.debug("ReqStrategyTask", "unregisterNetworkChanged...");
                Context ctx = context.getApplicationContext();
                ctx.unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            }
        }
    }

    /**
     * An inner, non-static class, so it reads the enclosing task's mData and calls that task's
     * reqOnlineStrategy.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity-change broadcasts, and only when the network is
            // available at that moment and failed data is waiting.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (context != null) {
                    //网络可用且第二次请求不为空时，重新请求
                    if (DeviceUtils.isNetworkAvailable(context)) {
                        if (null != mData) {
                            Log2.debug("ReqStrategyTask", "NetworkChanged and Network isAvailable, request strategy!");
                            DeviceUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The replay passes false and a null callback. It therefore
                                    // sends only if StrategyUtils still reports an update is due,
                                    // and its result reaches no caller. A repeat failure leaves
                                    // the same receiver registered; a success unregisters it.
                                    reqOnlineStrategy(mData, false, null);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps 1 to 2G, 2 to 3G, 3 to 4G, 4 to WIFI and 5 to NEW_TYPE. Any other value, such as 0 or
     * 7, becomes CONNECTION_UNKNOWN.
     */
    private DevStatus.ConnectionType toConnectionType(int connectionType) {
        DevStatus.ConnectionType type = DevStatus.ConnectionType.CONNECTION_UNKNOWN;
        switch (connectionType) {
            case 1:
                type = DevStatus.ConnectionType.CELL_2G;
                break;
            case 2:
                type = DevStatus.ConnectionType.CELL_3G;
                break;
            case 3:
                type = DevStatus.ConnectionType.CELL_4G;
                break;
            case 4:
                type = DevStatus.ConnectionType.WIFI;
                break;
            case 5:
                type = DevStatus.ConnectionType.NEW_TYPE;
                break;
            default:
                break;
        }
        return type;
    }

    private void fetchWhitelistPkg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Starts at 0 so the finally block has a value to release even when build throws before
        // newToken runs.
        long token = 0;
        Request.Builder builder = new Request.Builder();
        builder.method = "GET";
        builder.url = url;
        // A custom socket factory is attached only for HTTPS URLs. If obtaining it fails, the
        // request proceeds without one.
        if (StrategyUtils.isHttps(url)) {
            SSLSocketFactory sslSocketFactory = null;
            try {
                sslSocketFactory = DeviceUtils.getSslSocketFactory(mContext);
            } catch (Exception e) {
                Log2.warn("ReqStrategyTask", e.getMessage());
            }
            if (sslSocketFactory != null) {
                builder.sslSocketFactory = sslSocketFactory;
            }
        }
        try {
            Request request = builder.build();
            token = NetManager.getInstance().httpExecutor.newToken();
            Response response = NetManager.getInstance().httpExecutor.execute(mContext, token, request);
            Log2.debug("ReqStrategyTask", "netResponse=" + (response != null ? response.toString() : "null"));
            if (response != null) {
                // Only a 200 response is read. Other statuses are logged, and there is no retry or
                // replay for the whitelist fetch.
                if (HttpURLConnection.HTTP_OK == response.code) {
                    boolean needUnCompress = false;
                    Map<String, String> reqHeaders = response.headers;
                    if (reqHeaders != null && reqHeaders.size() > 0) {
                        needUnCompress = "gzip".equalsIgnoreCase(reqHeaders.get("Content-Encoding"));
                    }
                    InputStream inputStream = response.inputStream;
                    if (null != inputStream) {
                        byte[] unZipbyte = DeviceUtils.readStream(inputStream);
                        Log2.debug("ReqStrategyTask", "needUnCompress=" + needUnCompress);
                        if (needUnCompress) {
                            // Decompresses only when the response declares gzip encoding. An empty
                            // or null result skips parsing, leaving the current whitelist
                            // untouched.
                            unZipbyte = AdUtils.gunzip(unZipbyte);
                        }
                        if (unZipbyte != null && unZipbyte.length > 0) {
                            parseWhitelist(unZipbyte);
                        }
                    }
                } else {
                    String msg = response.message;
                    if (msg == null) {
                        msg = "null";
                    }
                    Log2.warn("ReqStrategyTask", "resp code=" + response.code + ",msg=" + msg);
                }
            }
        } catch (Exception e) {
            Log2.error("ReqStrategyTask", "", e);
        } finally {
            NetManager.getInstance().httpExecutor.release(token);
        }

    }


    private void parseWhitelist(byte[] content) {
        try {
            // Decodes the bytes with the platform default charset. Text that is not valid JSON
            // makes the JSONObject constructor throw, which the catch below logs.
            String strVlue = new String(content);
            if (TextUtils.isEmpty(strVlue)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(strVlue);
            // The document is a JSON object keyed by region, and only the array under the current
            // region from RegionUtils is used. A missing key or an empty array changes nothing.
            JSONArray jsonArray = jsonObject.optJSONArray(RegionUtils.getRegion(mContext));
            if (jsonArray != null && jsonArray.length() > 0) {
                // The HashSet drops duplicate names. For example, ["a","b","a"] yields a set of
                // two packages.
                HashSet<String> whitelistPkg = new HashSet<>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    String jsonString = jsonArray.getString(i);
                    whitelistPkg.add(jsonString);
                }

                // The whitelist is replaced only when the region's array produced at least one
                // name. The whole downloaded document, including other regions, is what gets saved
                // to file.
                if (whitelistPkg.size() > 0) {
                    mObtainStrategyTask.setWhitelistPkg(whitelistPkg);
                    Log2.debug("ReqStrategyTask", "whitelistPkg Info>>" + whitelistPkg.toString());
                    mObtainStrategyTask.saveWhitelistPkgDataToFile(content);
                }
            } else {
                Log2.debug("ReqStrategyTask", "whitelistPkg jsonArray== null");
            }

        } catch (Exception e) {
            Log2.error("ReqStrategyTask", "", e);
        }
    }

}
