package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * androidx ViewModelProvider.Factory, under the name some screens use for it.
 */
public interface mf extends ViewModelProvider.Factory {
}
