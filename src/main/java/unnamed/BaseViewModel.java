package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; ModelFactory makes them.
 */
public abstract class BaseViewModel extends ViewModel {
}
