/*
 * Singleton entry point for recording stat events. Every public record method funnels into
 * recordEvent, after merging parsed JSON, an upload token, a business id or a report key into the
 * caller's map. recordEvent checks initialisation, builds or reuses a traceId, stamps evtId and
 * returns the traceId at once, while a task run through DeviceUtils.execute later either saves the
 * event to the t_biz_entity table under the DbLock write lock, when its dataType has no strategy,
 * or enriches it from its DataTypeConfig and uploads it. Status codes reach the optional
 * ReportCallback, and reportOnExit flushes all stored data when a network is present.
 */
package app.stat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.stat.db.DbHelper;
import app.stat.db.DbLock;
import app.stat.event.EventParser;
import app.device.util.CommonUtils;
import app.stat.util.EventTask;
import app.stat.util.ReportEngine;
import app.stat.util.StConstants;
import app.update.dialog.DeviceUtils;
import sdk.config.entity.DataTypeConfig;
import sdk.core.stat.manager.internal.StrategyUtil;
import app.log.Log2;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * st管理类,提供了对外的使用接口
 */
public final class StManager {
	/**
	 * When set, resolveContext returns it instead of any caller's context.
	 */
	public Context mContext = null;


	/**
	 * 通知调用方上报状态
	 */
	public interface ReportCallback {
		public void onStatus(int status);
	}

	/**
	 * Monitor for the double-checked creation in getInstance.
	 */
	public static final byte[] lock = new byte[0];

	/**
	 * volatile 标识 同步问题，避免双重锁陷阱
	 */
	public static volatile StManager instance;

	static {
		String constantA = StConstants.constantA;
		String constantB = StConstants.constantB;
		String constantC = StConstants.constantC;

	}

	/**
	 * The lock is taken only while instance is null; the second check stops two threads that both
	 * passed the first from creating two managers.
	 */
	public static StManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new StManager();
				}
			}
		}
		return instance;
	}



	/**
	 * Throws a checked Exception, which each record method lets propagate to its caller.
	 */
	public final void checkInit(Context context) throws Exception {
		if (CommonUtils.isNotInitialized(context)) {
			throw new Exception("Please init st sdk at first!");
		}
	}

	/**
	 * Falls back to the caller's application context; the result is null only when mContext is
	 * unset and context is null.
	 */
	public final Context resolveContext(Context context) {
		if (this.mContext != null) {
			return this.mContext;
		}
		return context != null ? context.getApplicationContext() : null;
	}

	/**
	 * Token only; biz and reportKey stay unset.
	 */
	public final String recordStat(Context context, String uploadToken, Map<String, String> eventMap)
			throws Exception {
		return recordStatWithKey(context, uploadToken, eventMap, null, null);
	}

	public final String recordStatWithoutToken(Context context, Map<String, String> eventMap,
									 String biz, String reportKey) throws Exception {
		return recordStatWithKey(context, null, eventMap, biz, reportKey);
	}

	/**
	 * Records the event with the strategy's pass-through token, its business id and its report
	 * key, each only when given.
	 */
	public final String recordStatWithKey(Context context, String uploadToken,
									Map<String, String> eventMap, String biz, String reportKey) throws Exception {
		// These puts come before recordEvent's null check, so a null eventMap throws
		// NullPointerException here once any value passes the emptiness check, yet returns null
		// when none does.
		if (!CommonUtils.isEmpty(uploadToken)) {
			eventMap.put("transparent", uploadToken);
		}
		if (!CommonUtils.isEmpty(biz)) {
			eventMap.put("biz", biz);
		}
		if (!CommonUtils.isEmpty(reportKey)) {
			eventMap.put("reportKey", reportKey);
		}
		return recordEvent(context, eventMap, null, null, null);
	}

	/**
	 * advertId and eventIdStr only feed the generated traceId; nothing else in the event uses
	 * them.
	 */
	public final String recordEventWithIds(Context context, Map<String, String> eventMap,
									 String advertId, String eventIdStr) throws Exception {
		return recordEvent(context, eventMap, null, advertId, eventIdStr);
	}



	/**
	 * 通过具体的context,访问当前的,以方法的形式来实现业务数据的统计上报.<br>
	 * 上报格式将会转为jsonObject格式,在调用端做json转换
	 * 
	 * @param context
	 *            工程的context
	 * 
	 * @param jsonString
	 *            event存储的jsonString
	 * @param eventMap
	 *            event存储的map(string,string)
	 * @param advertId
	 *            拼入traceId
	 * @param eventIdStr
	 *            拼入traceId
	 * 
	 * @throws Exception
	 *             没有初始化st
	 * @return string 生成的tranceId
	 */
	public final String onEvent(Context context, String jsonString,
			Map<String, String> eventMap, String advertId, String eventIdStr)
			throws Exception {

		checkInit(context);
		if (!CommonUtils.isEmpty(jsonString)) {
			Log2.debug("STManager", jsonString);
			Map<String, String> stringMap = EventParser.parseMap(jsonString
					.trim());
			// Keys parsed from the JSON overwrite the same keys already in eventMap; with a null
			// eventMap putAll throws, which is logged, and recordEvent then returns null.
			if (stringMap != null) {
				try {
					eventMap.putAll(stringMap);
				} catch (Exception e) {
					Log2.error("STManager", "onEvent", e);
				}
			}
		}else{
			Log2.debug("STManager", "jsonString is null or eventMap is null.");
		}
		return recordEvent(context, eventMap, null,advertId, eventIdStr);
	}

	/**
	 * 通过具体的context,访问当前的,以方法的形式来实现业务数据的统计上报.<br>
	 * 上报格式将会转为jsonObject格式,在调用端做json转换
	 * 
	 * @param context
	 *            工程的context
	 * @param jsonString
	 *            event存储的jsonString
	 * @param eventMap
	 *            event存储的map(string,string)
	 * 
	 * @throws Exception
	 *             没有初始化st
	 * @return string 生成的tranceId
	 */
	public final String onEventJson(Context context, String jsonString,
			Map<String, String> eventMap) throws Exception {

		checkInit(context);
		if (!CommonUtils.isEmpty(jsonString)) {
			Log2.debug("STManager", jsonString);
			Map<String, String> stringMap = EventParser.parseMap(jsonString
					.trim());
			if (stringMap != null) {
				try {
					eventMap.putAll(stringMap);
				} catch (Exception e) {
					Log2.error("STManager", "onEvent", e);
				}

			}
		}else{
			Log2.debug("STManager", "jsonString is null or eventMap is null.");
		}
		// Same flow as onEvent, but the generated traceId gets 0 for both id parts.
		return recordEvent(context, eventMap, null, null, null);
	}

	/**
	 * 通过具体的context,访问当前的,以方法的形式来实现业务数据的统计上报.<br>
	 * 上报格式将会转为jsonObject格式,在调用端做json转换
	 * 
	 * @param context
	 *            工程的context
	 * @param eventMap
	 *            event存储的map(string,string)
	 * @param reportCallback
	 *            上报状态回调
	 * @param advertId
	 *            拼入traceId
	 * @param eventIdStr
	 *            拼入traceId
	 * 
	 * @throws Exception
	 *             没有初始化st
	 * @return string 生成的tranceId
	 */
	public final String recordEvent(Context context, final Map<String, String> eventMap,
			final ReportCallback reportCallback, String advertId,
			String eventIdStr) throws Exception {

		checkInit(context);
		// 获取context
		final Context adjustContext = resolveContext(context);
		
		// Status 4 is reported and null returned without scheduling any work, so such events are
		// dropped.
		if (adjustContext == null || eventMap == null) {
			if (reportCallback != null) {
				reportCallback.onStatus(4);
			}
			return null;
		}

		// Checked again on the resolved context, which differs from the caller's when mContext is
		// set.
		if (CommonUtils.isNotInitialized(adjustContext)) {
			throw new Exception("Please init st sdk at first!");
		}

		// 生成事件的时间
		long currentTime = System.currentTimeMillis();
		// 构造traceId
		String traceId = null;
		// A caller-supplied traceId is reused even when its value is null; otherwise, with adId
		// A1, no advertId, eventIdStr 7 and time T, it becomes "0-A1-T-0-7".
		if (eventMap.containsKey("traceId")) {
			traceId = eventMap.get("traceId");
		} else {
			traceId = "0"
					+ "-"
					+ (CommonUtils.isEmpty(eventMap.get("adId")) ? "0" : eventMap
							.get("adId")) + "-" + currentTime + "-"
					+ (CommonUtils.isEmpty(advertId) ? "0" : advertId) + "-"
					+ (CommonUtils.isEmpty(eventIdStr) ? "0" : eventIdStr);
		}
		// Logged before evtId is set; evtId carries the same millisecond T as a generated traceId
		// and replaces any value the caller set.
		Log2.debug("STManager", "traceId=" + String.valueOf(traceId));
		// 存入evtId
		eventMap.put("evtId", String.valueOf(currentTime));
		// 执行实际的发布动作
		DeviceUtils.execute(new Runnable() {
			@Override
			public void run() {
				// Runs later on the DeviceUtils executor, after recordEvent has returned the
				// traceId, and keeps reading and writing the caller's eventMap there.
				byte[] result = CommonUtils.EMPTY_BYTES;
				if (adjustContext != null && eventMap != null) {
					Log2.debug("Utils", "report recordEvent start:"
							+ String.valueOf(eventMap));
					// 取出数据类型
					String dataType = eventMap.get("dataType");
					// A missing or blank dataType reports status 4 with success true and stores
					// nothing.
					if (dataType == null || "".equals(dataType.trim())) {
						Log2.info("Utils", "report dataType is empty!");
						CommonUtils.notifyCallback(true, 4, reportCallback);
					} else if (CommonUtils.hasNoStrategy(adjustContext, dataType)) {
						// No strategy for this dataType: the whole map is saved locally as JSON
						// instead of being uploaded.
						Log2.debug("Utils","report no strategy,save data!dataType=" + dataType);
						// 直接存储业务数据
						long eventTime = System.currentTimeMillis();
						JSONObject object;
						try {
							// A map that JSONObject cannot convert leaves bizJson null, which is
							// still encoded and inserted.
							object = new JSONObject(eventMap);
						} catch (Exception e) {
							Log2.exception("CommonUtils", "", e);
							object = null;
						}
						String bizJson = object == null ? null : object.toString();
						ReentrantReadWriteLock dbLock = DbLock.rwLock;
						// Taken before the try, so the finally only unlocks a lock that is held.
						DbLock.rwLock.writeLock().lock();
						try {
							ContentValues values = new ContentValues();
							// The JSON is stored through EventParser.encode; event and update
							// times share one timestamp.
							values.put("BIZ_DATA", EventParser.encode(adjustContext, bizJson));
							values.put("EVENT_TIME", Long.valueOf(eventTime));
							values.put("UPDATE_TIME", Long.valueOf(eventTime));
							SQLiteDatabase database = DbHelper.getDatabase(adjustContext);
							database.insert("t_biz_entity", null, values);
							Log2.debug("StBizUtils", "saved business data to db!");
						} catch (Exception e) {
							Log2.error("StBizUtils", "insert StBizEntity failed", e);
						} finally {
							DbLock.rwLock.writeLock().unlock();
						}
						// 记录dataType
						StrategyUtil.recordDataType(adjustContext, dataType);
						// The dataType is recorded after the row is written, then status 6 is
						// reported.
						CommonUtils.notifyCallback(true, 6, reportCallback);
					} else {
						// clickId is a random UUID plus "-" and the current milliseconds.
						StringBuilder clickIdSb = new StringBuilder();
						clickIdSb.append(UUID.randomUUID().toString()).append("-")
								.append(System.currentTimeMillis());
						String clickId = clickIdSb.toString();

						DataTypeConfig config = CommonUtils.getDataTypeConfig(adjustContext, dataType);

						// count, clickId, category and eventValue replace any caller values before
						// upload.
						eventMap.put("count", "1");
						eventMap.put("clickId", clickId);

						eventMap.put("category", String.valueOf(config.category));
						eventMap.put("eventValue",
								String.valueOf(config.eventValue));
						boolean needPostToServer = false;

						// Cases: plain events (channel not wbs, statUploadStrategy neither 3 nor
						// 2) go to EventTask with posting on; strategy 2 runs EventTask with
						// posting off and also uploads via the related config; strategy 3 or a wbs
						// channel skips EventTask and uploads via uploadWithConfig only.
						boolean isWbs = ("wbs".equals(config.channel));
						boolean isRedirect = ("3".equals(eventMap
								.get("statUploadStrategy")));
						boolean isLockClickId = ("2".equals(eventMap
								.get("statUploadStrategy")));
						if (!isWbs && !isRedirect) {
							needPostToServer = !isLockClickId;
						}
						if (!isWbs && !isRedirect){
							// 异步上报
							DeviceUtils.execute(new EventTask(adjustContext, needPostToServer, eventMap, config, reportCallback));
						}

						if (isWbs||isRedirect||isLockClickId) {
							// 允许修改动作类型
							DataTypeConfig realConfig = config;
							// Only wbs keeps its own config; redirect and lock paths switch to the
							// relatedDataType's config, and an empty related type (error 612) or
							// one without config (error 613, its type recorded) uploads nothing.
							if (!isWbs) {
								String newDataType = config.relatedDataType;
								if (TextUtils.isEmpty(newDataType)) {
									Log2.info("Utils", "No associate new dataType!");
									ReportEngine.getInstance(adjustContext).reportEvent(
											DeviceUtils.buildErrorEvent(adjustContext, "5", "612", "", "", 0, 0,
													"old dataType:"+ dataType + ","+ "new dataType:" + newDataType));
									realConfig = null;
								} else {
									DataTypeConfig newConfig = CommonUtils.getDataTypeConfig(adjustContext, newDataType);
									if (newConfig != null) {
										realConfig = newConfig;
									} else {
										Log2.info("Utils", "No associate dataType strategy!");
										ReportEngine.getInstance(adjustContext).reportEvent(
											DeviceUtils.buildErrorEvent(adjustContext, "5", "613", "", "", 0, 0,
												"old dataType:" + dataType + "," + "new dataType:" + newDataType));
										StrategyUtil.recordDataType(adjustContext, newDataType);
										realConfig = null;
									}
								}
							}
							if (realConfig != null) {
								CommonUtils.uploadWithConfig(adjustContext, true, false, eventMap, realConfig,
										reportCallback);
							}
						}
						// The first argument is true whenever EventTask is not posting, as for
						// strategy 2, strategy 3 or wbs; the status is 7 in all these cases.
						CommonUtils.notifyCallback(!needPostToServer, 7, reportCallback);
					}
				}

				Log2.debug("STManager", "record data Context is :"
						+ String.valueOf(adjustContext));
			}
		});

		return traceId;
	}

	/**
	 * Does nothing when no context resolves or no network is available.
	 */
	public final void reportOnExit(Context context) {
		Context adjustContext = resolveContext(context);
		if (adjustContext != null) {
			if (DeviceUtils.isNetworkAvailable(adjustContext)) {
				Log2.debug("STManager",
						"has net,report all data before application exit.");

				CommonUtils.reportAllData(adjustContext);
			} else {
				Log2.debug("STManager",
						"has no net,do nothing and  application exit.");
			}
		}
	}

}
