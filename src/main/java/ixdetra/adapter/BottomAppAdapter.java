/*
 * Binds AppAdEntity items into the bottom app row layout, using the same icon options as the top
 * adapter, plus the app name and a download icon that shows only for apps not yet installed.
 * updateInstalled marks the first entity with a given package and rebinds that row, so the icon's
 * visibility follows the new flag.
 */
package ixdetra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.common.DrawableRes;
import app.common.Id;
import app.common.LayoutRes;
import ixdetra.entity.AppAdEntity;
import ui.recycler.BaseListAdapter;
import ui.recycler.ItemViewHolder;
import app.log.Log2;
import app.cmn.utils.pkg.AppMarketUtils;
import app.device.util.GlideImageLoader;
import app.device.util.ImageOptions;
import app.device.util.ImageShape;

import java.util.List;

@SuppressWarnings("unchecked")
public class BottomAppAdapter extends BaseListAdapter {

    public BottomAppAdapter(Context context, List items) {
        super(context, null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return LayoutRes.item_app_bottom;
    }

    @Override
    public void bindItem(ItemViewHolder roh, int position, Object data) {
        // A non-AppAdEntity item fails this cast.
        AppAdEntity item = (AppAdEntity) data;
        Log2.d(TAG, "position=" + position + ",item=" + item.toString());
        ImageShape shape = new ImageShape.Builder(13.0F).setBold(true).canSet(true).build();

        ImageOptions options = new ImageOptions.Builder()
                .setPlaceHolder(roh.itemView.getContext().getDrawable(DrawableRes.default_icon))
                .setCacheable(true)
                .setCircular(true)
                .setImageShape(shape).build();

        GlideImageLoader.getInstance().loadAndShowImage(item.appIconUrl, (ImageView) roh.findView(Id.iv_icon), options);

        roh.setText(Id.tv_name, item.appName);

        // Installed means either found by the package manager or flagged by updateInstalled, and
        // either one hides the icon.
        if (AppMarketUtils.isAppInstalled(roh.itemView.getContext(), item.pkg) || item.hasInstalled) {
            // INVISIBLE rather than GONE keeps the icon's space, so installed and uninstalled rows
            // keep the same layout.
            roh.findView(Id.iv_download_icon).setVisibility(View.INVISIBLE);
        } else {
            roh.findView(Id.iv_download_icon).setVisibility(View.VISIBLE);
        }

        // Icon, download icon and name are the clickable ids for this row.
        roh.setClickableIds(Id.iv_icon, Id.iv_download_icon, Id.tv_name);
    }

    public void updateInstalled(String pkg, boolean hasInstalled) {
        List<AppAdEntity> items = this.items;
        if (items != null && items.size() > 0) {
            int index = 0;
            int length = items.size();
            AppAdEntity entity;
            while (index < length) {
                entity = items.get(index);
                // pkg must be non-null; the loop stops at the first match, so duplicates later in
                // the list are not updated.
                if (entity != null && pkg.equals(entity.pkg)) {
                    entity.hasInstalled = hasInstalled;
                    items.set(index, entity);
                    notifyItemChanged(index);
                    break;
                }
                ++index;
            }
        }
    }

    private static final String TAG = "BottomAppAdapter";
}
