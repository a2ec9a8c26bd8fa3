/*
 * Named unit that gets initialised with the cloud config controller.
 */
package b.a.a.b.client

import cloudconfig.CloudConfigCtrl

interface Component {

    fun getName(): String

    fun init(retrofit: CloudConfigCtrl)
}
