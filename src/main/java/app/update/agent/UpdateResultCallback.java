package app.update.agent;

/**
 * Receives the result of an update check: found is 1 with the new version code when the update
 * app offers one for this package, else 0 with -1; shown tells whether the dialog appeared.
 */
public abstract class UpdateResultCallback {

    /**
     * With found 0, newVersion is -1 and names no version.
     */
    public abstract void onResult(int found, int newVersion, boolean shown);
}
