/*
 * Screen that shows bundled open-source text. initView looks up the TextView, initData reads the
 * asset into it, and the title holder gets the open-source label.
 */
package com.ixtavio.cs.settings.mvp;

import android.os.Bundle;
import android.widget.TextView;

import model.state.StateHolder;
import app.loading.ui.LoadingHolderContract;
import app.loading.ui.LoadingViewHolder;
import lib.core.app.settings.IdResources;
import lib.core.app.settings.LayoutResources;
import app.res2.StringResources;
import app.log.Log2;
import ad.util.AdUtils;

import com.ixtavio.cs.common.base.BaseActivity;

public class OpenSourceActivity extends BaseActivity {

  public TextView openSourceTv;

  @Override
  public int getLayoutId() {
    return LayoutResources.activity_open_source;
  }

  @Override
  public void initData() {
    try {
      // Reads the whole asset as text. This relies on initView having already assigned
      // openSourceTv; otherwise setText throws and control lands in the catch.
      String openSourceTxt = AdUtils.readAssetText(this, "open_source.txt");
      openSourceTv.setText(openSourceTxt);
    } catch (Exception e) {
      // Any read or display failure is only logged, so the view keeps whatever text the layout
      // gave it.
      Log2.error("OpenSourceActivity", "initData...", e);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void initView() {
    openSourceTv = (TextView) findViewById(IdResources.open_source_tv);
  }

  @Override
  public void bindTitle(LoadingHolderContract titleHolder) {
    ((LoadingViewHolder) titleHolder).textView.setText(StringResources.settings_open_source);
  }

  @Override
  public void configure(StateHolder holder) {
    holder.dirty = true;
  }
}
