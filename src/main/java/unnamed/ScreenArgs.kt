package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/*
 * The navigation arguments of the menu's and the benefits' screens (nav_graph): a title and the
 * screen's dependencies as a JSON string, read by NavArgsLazy through the static fromBundle.
 */

class WebViewFragmentArgs(@JvmField val title: String, @JvmField val dependencies: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewFragmentArgs(bundle.getString("title") ?: "", bundle.getString("dependencies"))
    }
}

class CustomTileWebViewFragmentArgs(@JvmField val title: String, @JvmField val dependencies: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CustomTileWebViewFragmentArgs(bundle.getString("title") ?: "", bundle.getString("dependencies"))
    }
}

class BenefitFragmentArgs(@JvmField val title: String, @JvmField val dependencies: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BenefitFragmentArgs(bundle.getString("title") ?: "", bundle.getString("dependencies"))
    }
}

class PayigyFragmentArgs(@JvmField val dependencies: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PayigyFragmentArgs(bundle.getString("dependencies"))
    }
}
