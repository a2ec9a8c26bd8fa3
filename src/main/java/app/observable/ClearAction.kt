/*
 * Invoking this action clears the observable's observers and then runs its dispose hook.
 */
package app.observable

class ClearAction(private val observable: Observable<*>) : () -> Unit{

    override fun invoke() {

        observable.clear()

    }
}
