package unnamed;

import com.GalneVio.features.account.changePassword.presentation.ChangePasswordFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationPersonalInfoFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationPhoneFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationZipFragment;
import com.GalneVio.features.unauthenticated.forgotPassword.ForgotPasswordFragment;
import com.GalneVio.features.unauthenticated.intro.IntroFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The injectors of the fragments with @Inject members (BaseFragment's and their own). */
@Module
public abstract class FragmentBindingModule {

    @ContributesAndroidInjector
    abstract ErrorDialogFragment errorDialogFragment();

    @ContributesAndroidInjector
    abstract ChangePasswordFragment changePasswordFragment();

    @ContributesAndroidInjector
    abstract ActivationPersonalInfoFragment activationPersonalInfoFragment();

    @ContributesAndroidInjector
    abstract ActivationPhoneFragment activationPhoneFragment();

    @ContributesAndroidInjector
    abstract ActivationZipFragment activationZipFragment();

    @ContributesAndroidInjector
    abstract ForgotPasswordFragment forgotPasswordFragment();

    @ContributesAndroidInjector
    abstract IntroFragment introFragment();
}
