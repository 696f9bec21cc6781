package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. Dagger injects the activity before it is created: either the
 * subclass does it first thing in onCreate through ActivityHelper (setupWindow, prepare, ...), or
 * this class does it.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var injected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) ActivityHelper.inject(this)
        super.onCreate(savedInstanceState)
    }
}
