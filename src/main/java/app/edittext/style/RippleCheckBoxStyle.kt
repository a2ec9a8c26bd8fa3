/*
 * Gives a NearCheckBox a ripple touch background and a state list animator loaded from resources.
 * An existing background becomes the ripple's content, with a light gray ripple and no mask. A
 * checkbox without a background gets the nx_bg_ripple drawable instead.
 */
package app.edittext.style

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import app.res.DrawableIds
import com.oplus.nearx.uikit.widget.NearCheckBox

class RippleCheckBoxStyle : CheckBoxStyleBase() {

    override fun applyStyle(context: Context, checkbox: NearCheckBox) {
        checkbox.background = checkbox.background?.let {
            RippleDrawable(ColorStateList.valueOf(Color.LTGRAY), it,null)
        } ?: context.getDrawable(DrawableIds.nx_bg_ripple)
        checkbox.stateListAnimator = 
        AnimatorInflater.loadStateListAnimator(context, DrawableIds.nx_button_state_list_anim_material)
    }

}
