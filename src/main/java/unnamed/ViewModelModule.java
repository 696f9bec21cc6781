package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/** The view models that ModelFactory makes, each under its class. */
@Module
public abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel mainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel.class)
    abstract ViewModel webViewViewModel(WebViewViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CustomTileViewModel.class)
    abstract ViewModel customTileViewModel(CustomTileViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PayigyViewModel.class)
    abstract ViewModel payigyViewModel(PayigyViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PayigyWebViewModel.class)
    abstract ViewModel payigyWebViewModel(PayigyWebViewModel viewModel);
}
