package b.a.a.b.client

import cloudconfig.Retrofit

/**
 * A named part that receives the Retrofit instance through init.
 */
interface Component {

    fun getName(): String

    fun init(retrofit: Retrofit)
}
