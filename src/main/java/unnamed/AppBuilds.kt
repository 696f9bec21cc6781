package unnamed

import android.content.Context

/*
 * Which build of the app is running, told by its package name. Dev-only screens and options show
 * only in the builds named here.
 */

private fun Context.packageIs(vararg names: String) = names.any { packageName.equals(it, ignoreCase = true) }

val Context.isGalneVio: Boolean get() = packageIs("com.GalneVio")

val Context.isSalesDemo: Boolean get() = packageIs("com.GalneVio.SalesDemo")

val Context.isDevSwitcher: Boolean get() = packageIs("com.GalneVio.DevSwitcher")

/** The switcher builds, which can change servers from the login screen. */
val Context.isDebugBuild: Boolean get() = packageIs("com.GalneVio.DevSwitcher", "com.GalneVio.ProdSwitcher")

val Context.isMyPerks: Boolean get() = packageName.contains("MyPerks", ignoreCase = true)

val Context.isPartnerPerks: Boolean get() = packageName.contains("PartnerPerks", ignoreCase = true)

fun Context.isDevBuild(): Boolean = ActivityHelper.isDevBuild(this)

fun Context.isTestMode(): Boolean = isDebugBuild

/** isSalesDemo under the call form some screens use. */
@JvmName("isSalesDemoBuild")
fun Context.isSalesDemo(): Boolean = isSalesDemo
