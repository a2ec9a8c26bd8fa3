package nearx.ui.kit.base.widget.menu;

import android.graphics.drawable.Drawable;

/**
 * One item of a NearSupportMenuView: its icon, its text and what a tap on it runs.
 */
public class MenuItem {

    public interface OnItemClickListener {
        /**
         * Gets the tapped item's position, so one listener can serve several items.
         */
        void onItemClick(int position);
    }

    public Drawable icon;
    public String text;
    public OnItemClickListener onItemClickListener;

    public MenuItem(Drawable icon, String text, OnItemClickListener onItemClickListener) {
        this.icon = icon;
        this.text = text;
        this.onItemClickListener = onItemClickListener;
    }
}
