/*
 * Base for blur renderers, holding the shared config and a list of pending async tasks that
 * subclasses cancel on destroy.
 */
package blur.engine;

import android.os.AsyncTask;

import java.util.LinkedList;

public abstract class BlurEngineBase implements BlurRenderer {

    public final BlurConfig config;
    public final LinkedList<AsyncTask> pendingTasks = new LinkedList();

    public BlurEngineBase(BlurConfig config) {
        this.config = config;
    }

}
