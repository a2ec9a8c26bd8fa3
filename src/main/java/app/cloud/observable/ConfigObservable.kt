/*
 * Turns a config query into an Observable that emits the config code whenever the config's state
 * calls for a refresh, re-running the query on each emission. query registers this object as a
 * state action, so state codes arrive in invoke. Both invoke and the subscribe hook decide from
 * the state whether to call fireEvent. Disposal removes the action again, and failures reach
 * subscribers through onError.
 */
package app.cloud.observable

import cloudconfig.CloudConfigCtrl
import cloudconfig.util.ConfigException
import app.config.proto.CachedConfig
import app.config.proto.QueryParams
import app.observable.ErrorObserver
import app.observable.Observable
import app.observable.OnSubscribe
import app.observable.Scheduler
import app.device.util.CommonUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description:    配置的查询响应式的抽象和基本实现
 */
class ConfigObservable<T>(cloudConfig: CloudConfigCtrl, configCode: String) : ConfigBase<T>(cloudConfig, configCode),
    (Int) -> Unit, ErrorObserver {

    /**
     * Set by fireEvent; while an update is running, invoke fires a first loaded or failed event
     * only until this is set.
     */
    val firstEventFired = AtomicBoolean(false)
    val state: CachedConfig = cloudConfig.traceState(configCode)
    val observable: Observable<String>

    init {
        val onSubscribe: OnSubscribe<String> = object : OnSubscribe<String> {
            // Fires at once when the state already allows a result: during an update a state
            // ending in one or a failure, otherwise a progress or failure code; any other state
            // waits for invoke.
            override fun subscribe(subscriber: (String) -> Unit) {
                val configState = state.state
                if (cloudConfig.updateInProgress.get()) {
                    if (CommonUtils.endsWithOne(configState) || CommonUtils.isFailureCode(configState)) {
                        fireEvent("onConfigSubscribed, fireEvent user localResult ${state.describe()}")
                    }
                } else {
                    if (CommonUtils.isProgressCode(configState) || CommonUtils.isFailureCode(configState)) {
                        fireEvent("onConfigSubscribed, fireEvent with netResult $configState")
                    } else {
                        cloudConfig.logger.info(tag, "onConfigSubscribed, wait for Init ...")
                    }
                }
            }
        }
        val onDispose: () -> Unit = {
            synchronized(state.actions) {
                state.actions.remove(this@ConfigObservable)
            }
            cloudConfig.logger.info(tag, "onDisposed, unregister current observable ... ")
        }
        this.observable = Observable(onSubscribe, onDispose, null)
    }

    override fun onError(error: Throwable) {
        observable.notifyError(error)
    }

    override fun <R> query(queryParams: QueryParams, adapter: ResultResolver): R {
        // Registering before subscribing lets later state changes reach invoke.
        state.registerAction(this)

        val retObservable = observable
            .subscribeOn(Scheduler.MAIN)
            .map {
                // Each emitted code re-runs the query; a null result or an error state emits null
                // and reports a ConfigException.
                val entities = queryEntities<Any?>(queryParams, adapter)
                if (entities != null && !state.isErrorState(state.state)) {
                    entities
                } else {
                    onError(ConfigException(state.describe(), state.step))
                    null
                }
            }

        // Unchecked cast: the caller must ask for a type the mapped Observable fits.
        return retObservable as R
    }

    override fun invoke(state: Int) {
        when {
            // Progress and error states fire on every change, whatever firstEventFired holds.
            CommonUtils.isProgressCode(state) || this.state.isErrorState(state) -> {
                fireEvent("onConfigChanged, fireEvent with state: ${this.state.describe()}...")
            }
            cloudConfig.updateInProgress.get() && !firstEventFired.get() -> {
                // When fireUntilFetched is true, a state ending in one does not fire the first
                // event.
                if (CommonUtils.endsWithOne(state) && !cloudConfig.fireUntilFetched) {
                    fireEvent("onConfigLoaded, fireEvent for first time, state: ${this.state.describe()}")
                } else if (CommonUtils.isFailureCode(state)) {
                    fireEvent("onConfigFailed, fireEvent for first time, state: ${this.state.describe(true)}")
                } else {
                    cloudConfig.logger.info(tag, "onConfigStateChanged,  need not fireEvent, state: ${this.state.describe()}")
                }
            }
            else -> {
                cloudConfig.logger.info(tag, "onConfigStateChanged,  needn't fireEvent, state: ${this.state.describe()}")
            }
        }
    }

    /**
     * Emits first, then marks the first event as fired, then logs.
     */
    fun fireEvent(description: String) {
        observable.notifyNext(configCode)
        firstEventFired.set(true)
        cloudConfig.logger.info(tag, description)
    }
}
