/*
 * Static permission checks. hasPermissions reports whether all given permissions are granted,
 * treating every permission as granted below Android M. getDeniedPermissions checks on all API
 * levels and returns the permissions not granted, in input order.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionUtils {
    companion object {
        val cache: Map<Int, PermissionRequester> = LruCache(2)

        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            // Below M permissions are granted at install time, so the loop is skipped; an empty
            // list also returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }

        fun getDeniedPermissions(context: Context, vararg permissions: String):Array<String>{
            val deniedPermissions = ArrayList<String>()
            for (i in permissions.indices){
                if(ContextCompat.checkSelfPermission(context,permissions[i]) != PackageManager.PERMISSION_GRANTED){
                    deniedPermissions.add(permissions[i])
                }
            }
            return deniedPermissions.toTypedArray()
        }
    }
}
