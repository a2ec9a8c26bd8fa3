package com.ixtavio.cs.common.base.mvp;

import android.os.Bundle;

import com.ixtavio.cs.common.base.BaseActivity;

import util.proxy.ListenerProxy;

/**
 * A screen with a presenter: it is created and bound to the screen before the screen is built,
 * and unbound when the screen is destroyed.
 */
public abstract class BaseMvpActivity extends BaseActivity {
    public ListenerProxy mvpPresenter;

    public abstract ListenerProxy createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate, because that runs initView and initData, which
        // may use the presenter.
        mvpPresenter = createPresenter();
        mvpPresenter.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbound after super.onDestroy, so the presenter stays reachable for the whole teardown.
        mvpPresenter.unbind();
    }
}
