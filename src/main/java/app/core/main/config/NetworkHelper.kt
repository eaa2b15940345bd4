/*
 * Reports whether the device has a connected active network. With no active network the ?. call
 * yields null, and comparing null with true gives false.
 */
package app.core.main.config

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network check shared by the splash and sign-in screens.
 */
object NetworkHelper {
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
