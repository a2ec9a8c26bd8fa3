/*
 * An interface with no methods that LoadingViewHolder implements.
 */
package app.loading.ui;

public interface LoadingHolderContract {

}
