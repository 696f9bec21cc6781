package unnamed;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The injectors of the fragments with @Inject members (BaseFragment's and their own). */
@Module
public abstract class FragmentBindingModule {

    @ContributesAndroidInjector
    abstract ErrorDialogFragment errorDialogFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.features.webview.presentation.WebViewFragment webViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.features.custom.presentation.CustomTileWebViewFragment customTileWebViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.webview.presentation.BenefitWebViewFragment benefitWebViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.payigy.presentation.PayigyWebViewFragment payigyWebViewFragment();
}
