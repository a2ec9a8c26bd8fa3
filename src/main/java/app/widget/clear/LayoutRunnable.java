/*
 * Clears the owner's skipUpdate flag when run and does nothing else.
 */
package app.widget.clear;

public class LayoutRunnable implements Runnable{
    public final TextInputHelper owner;

    public LayoutRunnable(TextInputHelper owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.skipUpdate = false;
    }
}
