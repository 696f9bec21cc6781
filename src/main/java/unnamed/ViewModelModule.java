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
    @ViewModelKey(IntroViewModel.class)
    abstract ViewModel introViewModel(IntroViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel.class)
    abstract ViewModel forgotPasswordViewModel(ForgotPasswordViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ActivationPersonalInfoViewModel.class)
    abstract ViewModel activationPersonalInfoViewModel(ActivationPersonalInfoViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MemberActivationViewModel.class)
    abstract ViewModel memberActivationViewModel(MemberActivationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel.class)
    abstract ViewModel changePasswordViewModel(ChangePasswordViewModel viewModel);
}
