/*
 * Runnable that clears the flag on the helper's edit text through setJumpStateChanged(false).
 */
package app.widget.clear;

public class JumpStateResetter implements Runnable {
    public final ClearButtonHelper helper;

    public JumpStateResetter(ClearButtonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.editText.setJumpStateChanged(false);
    }
}
