/*
 * Shows an ad list screen with two independent sections, top and bottom, each driven by an integer
 * state in a DownloadStateMachine. Clicks and the view callbacks set a state, then updateTopView
 * or updateBottomView switches visibility and the loading buttons to match it, and the presenter
 * loads ads. Load results are posted on the root view so that at least 800 ms pass between a
 * request and its UI update. On each resume, the items already shown are reported as exposed after
 * 1000 ms. onPause cancels that report. A package broadcast receiver marks listed apps as
 * installed or removed once a section has finished loading.
 */
package com.ixtavio.cs.ixdetra.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.Log2;
import ad.util.AdUtils;
import app.cmn.utils.screen.DensityUtils;
import ui.recycler.BaseListAdapter;
import util.proxy.ListenerProxy;
import model.state.StateHolder;
import sau.update.SauUpdateChecker;
import app.common.AnimResIds;
import app.common.DownloadStateMachine;
import app.common.Id;
import app.common.LayoutRes;
import ixdetra.adapter.AppAdAdapter;
import ixdetra.adapter.BottomAppAdapter;
import ixdetra.entity.AdError;
import ixdetra.entity.AppAdEntity;
import ad.events.ActiveEventTask;
import ad.events.ExposeEventTask;
import app.ixdetra.presenter.AppInstallReceiver;
import app.ixdetra.presenter.IxdeTraPresenter;
import app.ixdetra.presenter.IxdeTraView;
import app.ixdetra.presenter.GridItemDecoration;
import app.ixdetra.presenter.RefreshAdsTask;
import app.ixdetra.presenter.ShapedScreenTask;
import app.ixdetra.presenter.ShowErrorToastTask;
import app.ixdetra.presenter.ShowRefreshErrorTask;
import app.ixdetra.presenter.UpdateTopUiTask;
import app.stat.ExitReportTask;
import app.stat.StManager;
import app.update.dialog.DeviceUtils;

import com.ixtavio.cs.common.base.mvp.BaseMvpActivity;
import com.ixtavio.cs.common.widget.LoadingButton;
import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for IxdeTraPresenter, as the package-change callback, and as the click
 * listener for the section views and the adapters.
 */
public class IxdeTraActivity extends BaseMvpActivity implements AppInstallReceiver.Callback2, IxdeTraView, View.OnClickListener, BaseListAdapter.OnItemClickListener {
    public Activity activity;
    public AppAdAdapter topAdapter;
    public BottomAppAdapter bottomAdapter;
    public Context appContext;
    public AppInstallReceiver packageReceiver;
    public View rootView;
    public RecyclerView topRecyclerView;
    public RecyclerView bottomRecyclerView;

    /**
     * Set true in onResume and false in onPause. The schedule methods post exposure tasks only
     * while it is true.
     */
    public boolean isForeground;

    /**
     * One task per section, created in initData and reused, so removeCallbacks in the cancel
     * methods can find exactly the instance that was posted.
     */
    public ShowItemsTask topShowTask;
    public ShowItemsTask bottomShowTask;
    /**
     * The state values read here are 0, 1, 3, 4, 5, 6 and 7. updateTopView and updateBottomView
     * map each value to a layout.
     */
    public final DownloadStateMachine topState = new DownloadStateMachine();
    public final DownloadStateMachine bottomState = new DownloadStateMachine();
    public static final int DEFAULT_STATUS = 0;
    /**
     * Tells the first resume, which is reported as "launch", apart from later resumes, which are
     * reported as "moveToFront".
     */
    public boolean hasResumed;
    /**
     * Set to 1 in onCreate and passed unchanged to the presenter's load calls.
     */
    public int topRequestType;
    public int bottomRequestType;
    public TextView titleView;
    public View topRetryView;
    public View bottomFailView;
    public LoadingButton topRefreshButton;
    public View topInitLayout;
    public View bottomInitLayout;
    public LoadingButton bottomRefreshButton;
    public ImageView bottomRefreshIcon;
    /**
     * Down and up coordinates kept by dispatchTouchEvent to tell a tap from a drag.
     */
    public float touchDownX;
    public float touchDownY;
    public float touchUpX;
    public float touchUpY;
    /**
     * Set when a request starts. The load callbacks subtract it from the current time to pad the
     * UI update up to 800 ms.
     */
    public long topRequestTime;
    public long bottomRequestTime;

    /**
     * Reports a snapshot of displayed ads as exposed when run. Nothing is sent when the list is
     * empty or when IxdeTraLifecycle has not yet stored an application context.
     */
    public static class ShowItemsTask implements Runnable {
        public List<AppAdEntity> items; // 要展示的数据

        private ShowItemsTask() {
        }

        @Override
        public void run() {
            if (!AdUtils.isEmpty(this.items)) {
                Context appContext = IxdeTraLifecycle.getAppContext();
                List<AppAdEntity> list = this.items;
                if (!(appContext == null || AdUtils.isEmpty(list))) {
                    // The event task is handed to DeviceUtils.dispatch rather than run here, so
                    // run itself does no reporting work.
                    DeviceUtils.dispatch(new ExposeEventTask(list, appContext));
                }
            }
        }
    }

    @Override // com.ixtavio.cs.common.base.mvp.BaseMvpActivity
    public int getLayoutId() {
        return LayoutRes.ad_list_activity;
    }

    @Override // com.ixtavio.cs.common.base.mvp.BaseMvpActivity
    public void initView() {
        Log2.debug("IxdeTraActivity", "initView...");
        // Every lookup and listener setup shares one try. If any view is missing, the rest of the
        // fields stay null, and the later update methods then fail inside their own catch blocks.
        try {
            this.rootView = findViewById(Id.rootView);
            this.rootView.setOnClickListener(this);
            this.titleView = (TextView) findViewById(Id.tv_title);
            this.titleView.post(new ShapedScreenTask(this));
            findViewById(Id.top).setOnClickListener(this);
            this.topInitLayout = findViewById(Id.layout_top_init);
            this.topRecyclerView = findViewById(Id.top_recyclerView);
            // Item spacing is given as 24 dp converted to pixels for this screen's density,
            // together with the value 3.
            this.topRecyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(this, 24.0f), 3));
            this.topAdapter = new AppAdAdapter(this, null);
            this.topRecyclerView.setAdapter(this.topAdapter);
            this.topAdapter.listener = this;
            this.topRefreshButton = findViewById(Id.btnFreshTop);
            this.topRefreshButton.setAnimation(AnimationUtils.loadAnimation(this, AnimResIds.loading_rote));
            this.topRefreshButton.setOnClickListener(this);
            findViewById(Id.btm_layout).setOnClickListener(this);
            this.bottomInitLayout = findViewById(Id.layout_bottom_initializing);
            this.bottomRecyclerView = findViewById(Id.bottom_recyclerView);
            this.bottomAdapter = new BottomAppAdapter(this, null);
            this.bottomRecyclerView.setAdapter(this.bottomAdapter);
            this.bottomAdapter.listener = this;
            ((LinearLayout) findViewById(Id.fl_bottom_refresh)).setOnClickListener(this);
            this.bottomRefreshButton = findViewById(Id.btn_bottom_refresh);
            this.bottomRefreshButton.setAnimation(AnimationUtils.loadAnimation(this, AnimResIds.loading_rote));
            this.bottomRefreshIcon = findViewById(Id.iv_btm_fresh_icon);

            // Renders the current state of each machine, so the sections match it before any
            // request is made.
            updateTopView(topState.state);
            updateBottomView(bottomState.state);
        } catch (Exception e) {
            Log2.error("IxdeTraActivity", "initView...", e);
        }
        Log2.debug("IxdeTraActivity", "time>>" + System.currentTimeMillis());
    }

    @Override // com.ixtavio.cs.common.base.mvp.BaseMvpActivity
    public void configure(StateHolder stateHolder) {
        stateHolder.ready = true;
    }

    @Override // com.ixtavio.cs.common.base.mvp.BaseMvpActivity
    public ListenerProxy createPresenter() {
        return new IxdeTraPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log2.debug("IxdeTraActivity", "onCreate...");
        this.appContext = getApplicationContext();
        this.activity = this;
        // PACKAGE_ADDED and PACKAGE_REMOVED intents carry package: data. A filter without the
        // "package" scheme would not match them.
        this.packageReceiver = new AppInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        this.packageReceiver = new AppInstallReceiver();
        // The callback must be set before registration so that a broadcast arriving right away
        // reaches onPackageAdded or onPackageRemoved.
        this.packageReceiver.callback = this;
        registerReceiver(this.packageReceiver, intentFilter);
        // Both sections start at state 0, the opening layout with the init view shown. Both
        // request types start at 1.
        this.topState.state = 0;
        this.bottomState.state = 0;
        this.topRequestType = 1;
        this.bottomRequestType = 1;
        this.hasResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending exposure tasks are removed before the receiver is unregistered. The callback is
        // then cleared, so the receiver object keeps no reference to this activity.
        cancelTopShow();
        cancelBottomShow();
        if (this.packageReceiver != null) {
            unregisterReceiver(this.packageReceiver);
            this.packageReceiver.callback = null;
            this.packageReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isForeground = false;
        Log2.debug("IxdeTraActivity", "onPause");
        try {
            cancelTopShow();
            cancelBottomShow();
            ((IxdeTraPresenter) this.mvpPresenter).lastRequestTime = System.currentTimeMillis();
            StManager stManager = StManager.getInstance();
            Context context = stManager.resolveContext(IxdeTraLifecycle.getAppContext());
            if (context != null) {
                // The exit report runs on a new thread and only if StManager resolves a context
                // from the stored application context.
                new Thread(new ExitReportTask(stManager, context)).start();
            }
        } catch (Exception e) {
            Log2.info("IxdeTraActivity", "onPause", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.debug("IxdeTraActivity", "onResume");
        this.isForeground = true;
        //App的前台和后台切换（有一个Activity产生resume或recycle，判断是否程序激活）
        if (this.hasResumed) {
            Context context = this.appContext;
            if (!(context == null || TextUtils.isEmpty("moveToFront"))) {
                DeviceUtils.dispatch(new ActiveEventTask("moveToFront", context));
            }
        } else {
            Context context2 = this.appContext;
            if (!(context2 == null || TextUtils.isEmpty("launch"))) {
                DeviceUtils.dispatch(new ActiveEventTask("launch", context2));
            }
        }
        this.hasResumed = true;
        try {
            // Exposure tasks are scheduled before the new request, so they snapshot the items the
            // adapters already hold. The presenter then receives both current states.
            scheduleTopShow();
            scheduleBottomShow();
            ((IxdeTraPresenter) this.mvpPresenter).requestAds(this.topState.state, this.bottomState.state);
        } catch (Exception e) {
            Log2.error("IxdeTraActivity", "onResume...", e);
        }
    }

    @Override
    public void initData() {
        Log2.debug("IxdeTraActivity", "initData...");
        SauUpdateChecker updateChecker = SauUpdateChecker.SingletonHolder.instance;
        // Uses the attempt count that IxdeTraLifecycle.applyConfig copied from the cloud config,
        // or the checker's own value if no config was applied.
        updateChecker.checkUpdate(this, updateChecker.maxAttempts, null);
        // Until these are created, the schedule and cancel methods do nothing because they check
        // for null.
        this.topShowTask = new ShowItemsTask();
        this.bottomShowTask = new ShowItemsTask();
    }

    @Override
    public void onClick(View view) {
        try {
            // Tapping the top area retries only from state 3, the failure layout. It moves to
            // state 1, which brings back the init layout and hides the retry view before loading.
            if (view.getId() == Id.top) {
                if (this.topState.state == 3) {
                    Log2.debug("IxdeTraActivity", "on top onClick view.getId() == R.id.top");
                    this.topState.state = 1;
                    requestTopData();
                }
            } else if (view.getId() == Id.btnFreshTop) {
                // The refresh button acts only when the machine reports a finished state. State 5
                // keeps the list visible and spins the button while reloading.
                if (this.topState.isFinished()) {
                    this.topState.state = 5;
                    requestTopData();
                }
            } else if (view.getId() == Id.btm_layout) {
                if (this.bottomState.state == 3) {
                    this.bottomState.state = 1;
                    requestBottomData();
                }
            } else if (view.getId() == Id.fl_bottom_refresh) {
                if (this.bottomState.isFinished()) {
                    this.bottomState.state = 5;
                    requestBottomData();
                }
            } else if (view.getId() != Id.tv_title && view.getId() != Id.layout_bottom_initializing && view.getId() != Id.layout_top_init && view.getId() != Id.tv_recommend) {
                if (view.getId() == Id.rootView) {
                    moveTaskToBack(true);
                }
            } else {
                Log2.debug("IxdeTraActivity", "on otherArea onClick");
            }
        } catch (Exception e) {
            Log2.info("IxdeTraActivity", "", e);
        }
    }

    /**
     * The request time is set first, so the load callbacks measure from this moment. The view is
     * updated before the presenter call, so the loading layout appears even if the callback comes
     * back at once.
     */
    public final void requestTopData() {
        this.topRequestTime = System.currentTimeMillis();
        updateTopView(this.topState.state);
        ((IxdeTraPresenter) this.mvpPresenter).loadTopAds(this.topState.state, this.topRequestType);
    }

    public final void requestBottomData() {
        this.bottomRequestTime = System.currentTimeMillis();
        updateBottomView(this.bottomState.state);
        ((IxdeTraPresenter) this.mvpPresenter).loadCircleAds(this.bottomState.state, this.bottomRequestType);
    }

    /**
     * Installed flags change only after a section has finished loading. While a load is in
     * progress the broadcast is ignored for that section, and the new list arrives without this
     * update.
     */
    public void onPackageAdded(String str) {
        Log2.debug("IxdeTraActivity", "onPackageAdd..." + str);
        if (this.topState.isFinished()) { //判断使用已经相应完，只是处理条目的最终状态
            AppAdAdapter topAdapter2 = this.topAdapter;
            if (topAdapter2 != null) {//防护
                topAdapter2.updateInstalled(str, true);
            }
        }
        if (this.bottomState.isFinished()) {
            BottomAppAdapter bottomAdapter2 = this.bottomAdapter;
            if (bottomAdapter2 != null) {
                bottomAdapter2.updateInstalled(str, true);
            }
        }
    }

    public void onPackageRemoved(String str) {
        Log2.debug("IxdeTraActivity", "onPackageRemove..." + str);
        if (this.topState.isFinished()) {
            AppAdAdapter topAdapter2 = this.topAdapter;
            if (topAdapter2 != null) {
                topAdapter2.updateInstalled(str, false);
            }
        }
        if (this.bottomState.isFinished()) {
            BottomAppAdapter bottomAdapter2 = this.bottomAdapter;
            if (bottomAdapter2 != null) {
                bottomAdapter2.updateInstalled(str, false);
            }
        }
    }

    /**
     * The fail layout is inflated from its ViewStub on first use and then cached. After inflation
     * the stub removes itself from the view tree, so the cached view is reused. Hiding does
     * nothing if it was never inflated.
     */
    public final void showBottomInitFail(boolean z) {
        ViewStub viewStub;
        try {
            if (z) {
                if (this.bottomFailView == null && (viewStub = (ViewStub) findViewById(Id.layout_bottom_init_fail)) != null) {
                    this.bottomFailView = viewStub.inflate();
                }
                View view = this.bottomFailView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                View view2 = this.bottomFailView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            Log2.error("IxdeTraActivity", "showBottomInitFail...", th);
        }
    }


    /**
     * Same lazy-inflate pattern as showBottomInitFail, for the top retry layout.
     */
    public final void showTopFailView(boolean show) {
        ViewStub viewStubTop;
        try {
            if (show) {
                if (this.topRetryView == null) {
                    viewStubTop = findViewById(Id.vs_top_retry);
                    Log2.debug("IxdeTraActivity", "viewStubTop..." + viewStubTop);
                    if (viewStubTop != null) {
                        this.topRetryView = viewStubTop.inflate();
                    }
                }
                Log2.debug("IxdeTraActivity", "viewStubTop..." + this.topRetryView);
                if (this.topRetryView != null) {
                    this.topRetryView.setVisibility(View.VISIBLE);
                }
            } else if (this.topRetryView != null) {
                this.topRetryView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log2.error("IxdeTraActivity", "showTopFailView...", e);
        }
    }

    /**
     * Posts the exposure report 1000 ms ahead, only while in the foreground and only when the
     * adapter has items. The items are copied into a new list, so later changes to the adapter do
     * not change what is reported.
     */
    public final void scheduleTopShow() {
        AppAdAdapter topAdapter2;
        if (this.topAdapter != null && this.topShowTask != null && this.rootView != null && this.isForeground && (topAdapter2 = this.topAdapter) != null) {
            List<AppAdEntity> items = topAdapter2.items;
            if (items == null || items.size() == 0) {
                return;
            }
            this.topShowTask.items = new ArrayList<>(this.topAdapter.items);
            this.rootView.postDelayed(this.topShowTask, 1000);
        }
    }

    public final void scheduleBottomShow() {
        BottomAppAdapter bottomAppAdapter;
        if (this.bottomAdapter != null && this.bottomShowTask != null && this.rootView != null && this.isForeground && (bottomAppAdapter = this.bottomAdapter) != null) {
            List<AppAdEntity> items = bottomAppAdapter.items;
            if (items == null || items.size() == 0) {
                return;
            }
            this.bottomShowTask.items = new ArrayList<>(this.bottomAdapter.items);
            this.rootView.postDelayed(this.bottomShowTask, 1000);
        }
    }

    /**
     * Removes the pending report if it has not run yet. onPause, onDestroy and hideLoading call
     * it, so leaving the screen within 1000 ms of a resume reports nothing.
     */
    public final void cancelTopShow() {
        ShowItemsTask showItemsTask = this.topShowTask;
        if (showItemsTask != null && this.rootView != null) {
            this.rootView.removeCallbacks(showItemsTask);
        }
    }

    public final void cancelBottomShow() {
        ShowItemsTask showItemsTask = this.bottomShowTask;
        if (showItemsTask != null && this.rootView != null) {
            this.rootView.removeCallbacks(showItemsTask);
        }
    }

    /**
     * States 0 and 1 show the init layout and hide the list and button; 1 also hides the retry
     * view. State 4 shows the list and button. State 3 shows only the retry view. State 5 disables
     * the button and starts its loading animation without touching the list. States 6 and 7 stop
     * the animation and re-enable the button. Any other value changes nothing.
     */
    public final void updateTopView(int status) {
        try {
            Log2.debug("IxdeTraActivity", "updateTopViewByStatus...status=" + status);
            if (status == 0) {
                //时窗刚打开，开始加载，区域全部显示，提示Logo
                this.topRecyclerView.setVisibility(View.GONE);
                this.topRefreshButton.setVisibility(View.GONE);
                this.topInitLayout.setVisibility(View.VISIBLE);
            } else if (status == 1) {
                this.topRecyclerView.setVisibility(View.GONE);
                this.topRefreshButton.setVisibility(View.GONE);
                this.topInitLayout.setVisibility(View.VISIBLE);
                showTopFailView(false);
            } else if (status == 4) {
                //成功，加载完成，区域全部显示，提示NULL
                this.topRecyclerView.setVisibility(View.VISIBLE);
                this.topRefreshButton.setVisibility(View.VISIBLE);
                this.topInitLayout.setVisibility(View.GONE);
                showTopFailView(false);
            } else if (status == 3) {
                //请求失败，区域全部显示，提示failed
                this.topRecyclerView.setVisibility(View.GONE);
                this.topRefreshButton.setVisibility(View.GONE);
                this.topInitLayout.setVisibility(View.GONE);
                showTopFailView(true);
            } else if (status == 5) {
                //打开时窗，有数据：环形加载
                this.topRefreshButton.setEnabled(false);
                this.topRefreshButton.startLoading();
                this.topInitLayout.setVisibility(View.GONE);
                showTopFailView(false);
            } else if (status == 6 || status == 7) {
                //环形加载完成，消失
                this.topRefreshButton.dismiss();
                this.topRefreshButton.setEnabled(true);
            }
        } catch (Exception e) {
            Log2.error("IxdeTraActivity", "updateTopViewByStatus", e);
        }
    }

    /**
     * Mirrors updateTopView for the bottom section. It also toggles the refresh icon, which is
     * hidden while the button spins in state 5 and shown again in states 4, 6 and 7.
     */
    public final void updateBottomView(int status) {
        try {
            Log2.debug("IxdeTraActivity", "updateBottomViewByStatus...status=" + status);
            if (status == 0) {
                //时窗刚打开，开始加载，区域全部显示，提示Logo
                this.bottomRecyclerView.setVisibility(View.GONE);
                this.bottomRefreshButton.setVisibility(View.GONE);
                this.bottomRefreshIcon.setVisibility(View.GONE);
                this.bottomInitLayout.setVisibility(View.VISIBLE);
            } else if (status == 1) {
                this.bottomRecyclerView.setVisibility(View.GONE);
                this.bottomRefreshButton.setVisibility(View.GONE);
                this.bottomRefreshIcon.setVisibility(View.GONE);
                this.bottomInitLayout.setVisibility(View.VISIBLE);
                showBottomInitFail(false);
            } else if (status == 3) {
                //请求失败，区域全部显示，提示failed 重试
                this.bottomRecyclerView.setVisibility(View.GONE);
                this.bottomRefreshButton.setVisibility(View.GONE);
                this.bottomRefreshIcon.setVisibility(View.GONE);
                this.bottomInitLayout.setVisibility(View.GONE);
                showBottomInitFail(true);  //失败区域提升用户重试
            } else if (status == 4) {
                //成功，加载完成，区域全部显示，提示NULL
                this.bottomRecyclerView.setVisibility(View.VISIBLE);
                this.bottomRefreshButton.setVisibility(View.VISIBLE);
                this.bottomRefreshIcon.setVisibility(View.VISIBLE);
                this.bottomInitLayout.setVisibility(View.GONE);
                showBottomInitFail(false);
            } else if (status == 5) {
                //打开时窗，有数据：环形加载
                this.bottomInitLayout.setVisibility(View.GONE);
                this.bottomRefreshButton.setEnabled(false);
                this.bottomRefreshButton.startLoading();
                this.bottomRefreshIcon.setVisibility(View.GONE);
                showBottomInitFail(false);
            } else if (status == 6 || status == 7) {
                //环形加载完成，消失
                this.bottomRefreshButton.dismiss();
                this.bottomRefreshIcon.setVisibility(View.VISIBLE);
                this.bottomRefreshButton.setEnabled(true);
            }
        } catch (Exception e) {
            Log2.error("IxdeTraActivity", "updateBottomViewByStatus", e);
        }
    }

    @Override
    public void onTopAdsLoaded(List<AppAdEntity> list) {
        Log2.debug("IxdeTraActivity", "onTopDataCallBackSuccess...");
        if (this.rootView != null) {
            // Pads the update so it appears no sooner than 800 ms after the request. For example,
            // a response at 300 ms is delayed by 500 ms, and one at 1200 ms gets a delay of 0.
            long currentTimeMillis = System.currentTimeMillis() - this.topRequestTime;
            long delay = 0;
            if (currentTimeMillis < 800) {
                delay = 800 - currentTimeMillis;
            }
            // Posting to the root view runs the UI task on the main thread. Without a root view
            // the result is dropped.
            this.rootView.postDelayed(new UpdateTopUiTask(this, list), delay);
        }
    }

    @Override
    public void onCircleAdsLoaded(List<AppAdEntity> list) {
        Log2.debug("IxdeTraActivity", "onBottomDataCallBackSuccess...");
        if (this.rootView != null) {
            long currentTimeMillis = System.currentTimeMillis() - this.bottomRequestTime;
            long delay = 0;
            if (currentTimeMillis < 800) {
                delay = 800 - currentTimeMillis;
            }
            this.rootView.postDelayed(new RefreshAdsTask(this, list), delay);
        }
    }

    @Override
    public void onTopAdsFailed(AdError adError) {
        Log2.debug("IxdeTraActivity", "onTopDataCallBackFail...");
        if (this.rootView != null) {
            long currentTimeMillis = System.currentTimeMillis() - this.topRequestTime;
            long delay = 0;
            if (currentTimeMillis < 800) {
                delay = 800 - currentTimeMillis;
            }
            // Failures use the same 800 ms padding, so the loading layout is never replaced sooner
            // than a success would replace it.
            this.rootView.postDelayed(new ShowErrorToastTask(this, adError), delay);
        }
    }

    @Override
    public void onCircleAdsFailed(AdError adError) {
        Log2.debug("IxdeTraActivity", "onBottomDataCallBackFail...");
        // With no root view the failure is only logged, and the bottom section keeps its current
        // state.
        if (this.rootView == null) {
            Log2.debug("IxdeTraActivity", "onBottomDataCallBackFail...mRootView == null");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - this.bottomRequestTime;
        long delay = 0;
        if (currentTimeMillis < 800) {
            delay = 800 - currentTimeMillis;
        }
        this.rootView.postDelayed(new ShowRefreshErrorTask(this, adError), delay);
    }


    //触摸事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is down, 1 is up and 2 is move. A down event records the start point. Move
        // events are only logged.
        int action = motionEvent.getAction();
        //屏幕触控事件
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    Log2.debug("IxdeTraActivity", "dispatchTouchEvent ACTION_MOVE...");
                }
            } else {
                Log2.debug("IxdeTraActivity", "dispatchTouchEvent ACTION_UP...");
                this.touchUpX = motionEvent.getX();
                this.touchUpY = motionEvent.getY();
                int scaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                // If the finger moved more than the touch slop on either axis, the up event is
                // consumed and not dispatched, so a drag does not end as a click. With a slop of 8
                // px, a down at x=100 and an up at x=115 is consumed.
                if (Math.abs(this.touchUpX - this.touchDownX) > scaledTouchSlop || Math.abs(this.touchUpY - this.touchDownY) > scaledTouchSlop) {
                    Log2.debug("IxdeTraActivity", "don't dispatchTouchEvent ACTION_UP...");
                    return true;
                }
            }
        } else {
            Log2.debug("IxdeTraActivity", "dispatchTouchEvent ACTION_DOWN...");
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Puts both sections back to state 1, top then bottom, through hideLoading and showEmpty.
     */
    @Override
    public void showLoading() {
        hideLoading();
        showEmpty();
    }

    @Override
    public void hideLoading() {
        try {
            // Besides rendering state 1, this drops any pending top exposure report and restarts
            // the top request time, so the 800 ms padding counts from here.
            this.topState.state = 1;
            updateTopView(this.topState.state);
            cancelTopShow();
            this.topRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log2.info("IxdeTraActivity", "updateTopUiWhenInitializing...", e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // Bottom counterpart of hideLoading: state 1, cancel the pending report, restart the
            // request time.
            this.bottomState.state = 1;
            updateBottomView(this.bottomState.state);
            cancelBottomShow();
            this.bottomRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log2.info("IxdeTraActivity", "updateBottomUiWhenInitializing...", e);
        }
    }

    @Override
    public void onBackPressed() {
        Log2.debug("IxdeTraActivity", "onBackPressed");
        try {
            // Back sends the whole task to the background instead of finishing, so the activity
            // and its loaded lists are kept.
            moveTaskToBack(true);
        } catch (Exception e) {
            Log2.info("IxdeTraActivity", "onBackPressed", e);
        }
    }
}
