package app.floatingbutton.listener;

import android.view.View;

import com.oplus.nearx.uikit.widget.floatingbutton.NearFloatingButton;

/**
 * {@link NearFloatingButton} 点击监听器
 */
public class FloatingButtonClickListener implements View.OnClickListener {

    public final NearFloatingButton button;

    public FloatingButtonClickListener(NearFloatingButton button) {
        this.button = button;
    }


    @Override
    public void onClick(View v) {
        // Only the first argument of toggle differs between the branches; nothing happens when
        // button.onChangeListener exists and its onMainActionSelected() returns true.
        if (button.state.expanded) {
            if (button.onChangeListener == null || !button.onChangeListener.onMainActionSelected()) {
                // 菜单状态时，收回菜单
                button.toggle(false, true, 300, false);
            }
        } else {
            // 默认状态时，展开菜单
            button.toggle(true, true, 300, false);
        }
    }

}
