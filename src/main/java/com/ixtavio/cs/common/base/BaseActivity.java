package com.ixtavio.cs.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.common.Id;
import app.common.LayoutRes;
import app.loading.ui.CloseClickListener;
import app.loading.ui.LoadingHolderContract;
import app.loading.ui.LoadingViewHolder;
import model.state.StateHolder;
import util.proxy.Notifier;
import util.proxy.ToastNotifier;

/**
 * A screen built in one order: configure, the content (under the title bar when the holder asks
 * for it), initView, then initData. Messages go out as toasts.
 */
public abstract class BaseActivity extends Activity implements Notifier {
    public Context context;
    public Notifier messageDelegate;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void configure(StateHolder holder) {
    }

    public void bindTitle(LoadingHolderContract titleHolder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before configure, so subclasses can use it from the first hook.
        context = this;
        messageDelegate = new ToastNotifier(this);
        // A fresh holder on every onCreate; configure decides ready and dirty.
        StateHolder<LoadingViewHolder> holder = new StateHolder<>();
        configure(holder);
        if (holder.ready) {
            // Lets the window reach beyond the screen's bounds, under the system bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (holder.dirty) {
            // The title bar on top, the screen's layout below it; the back arrow closes the screen.
            ViewGroup root = (ViewGroup) getLayoutInflater().inflate(LayoutRes.title_bar, null);
            // Attached into root, so the screen's layout sits inside the title bar layout.
            getLayoutInflater().inflate(getLayoutId(), root);
            setContentView(root);
            holder.uiContract = new LoadingViewHolder();
            // findViewById works only once setContentView has run, hence this order.
            holder.uiContract.textView = findViewById(Id.tv_sub_title);
            holder.uiContract.imageView = findViewById(Id.back_img);
            holder.uiContract.imageView.setOnClickListener(new CloseClickListener(this));
            bindTitle(holder.uiContract);
        } else {
            setContentView(getLayoutId());
        }
        // initView runs before initData, so the views exist when the data arrives.
        initView();
        initData();
    }

    @Override
    public void showMessage(String message) {
        messageDelegate.showMessage(message);
    }
}
