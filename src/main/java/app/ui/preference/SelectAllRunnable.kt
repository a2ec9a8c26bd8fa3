package app.ui.preference

import com.oplus.nearx.uikit.widget.preference.NearInputPreference

/**
 * Selects all text in the preference's edit text when posted, for example after the field becomes
 * ready for input.
 */
class SelectAllRunnable(private val preference: NearInputPreference) : Runnable {
    override fun run() {
        preference.editText.selectAll()
    }
}
