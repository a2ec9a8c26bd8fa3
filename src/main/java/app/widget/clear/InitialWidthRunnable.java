/*
 * Starts the owner's line animator over 0 to the field's current width and marks the line
 * animation done; lineAnimator must already exist.
 */
package app.widget.clear;

public class InitialWidthRunnable implements Runnable {
    public final TextInputHelper owner;

    public InitialWidthRunnable(TextInputHelper owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        //动画范围为 0 到 EditText的宽度
        owner.lineAnimator.setIntValues(0,owner.editText.getWidth());
        owner.lineAnimator.start();
        owner.lineAnimationDone=true;
    }
}
