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
        // Only the first argument of r differs between the branches; nothing happens when button.r
        // exists and its b() returns true.
        if (button.c.c) {
            if (button.r == null || !button.r.b()) {
                // 菜单状态时，收回菜单
                button.r(false, true, 300, false);
            }
        } else {
            // 默认状态时，展开菜单
            button.r(true, true, 300, false);
        }
    }

}
