/*
 * Like ClearAction, invoking it clears the observable and fires its dispose hook.
 */
package app.observable

class ClearAction2(private val observable: Observable<*>) : () -> Unit{

    override fun invoke() {

        observable.clear()

    }
}
