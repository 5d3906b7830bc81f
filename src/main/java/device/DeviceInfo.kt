/*
 * Device description used at sign-in, with a static factory that builds it from a Context.
 */
package device

import android.content.Context

/** The device the app runs on, handed to the sign-in view model. */
class DeviceInfo(context: Context)

/** Builds DeviceInfo the way the view-model providers call it. */
object DeviceInfo_Factory {
    @JvmStatic
    fun newInstance(context: Context) = DeviceInfo(context)
}
