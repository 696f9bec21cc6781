package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.BSIN2NSavings17749.R;

import javax.inject.Inject;

/**
 * The activation's zip and phone steps: the shared activation object, the field in error, the
 * loading flag and the screens' events. It hears the new-member request's result: a created
 * member goes back to sign-in, an error reply or a failure shows the error.
 */
public final class MemberActivationViewModel extends BaseViewModel implements MemberActivationRepository.ActivationListener {
    public final MemberActivationRepository repository;
    public final MutableLiveData<MemberActivationObj> memberActivation;
    public final LiveEvent<Event<ResourceType>> events = new LiveEvent<>();
    public final MutableLiveData<Validation.Field> fieldErrors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @Inject
    public MemberActivationViewModel(MemberActivationRepository repository, ActivationLiveData activation) {
        this.repository = repository;
        this.memberActivation = activation;
        repository.setListener(this);
    }

    /** A null error means the member was created. */
    @Override
    public void onSuccess(ApiError apiError) {
        loading.setValue(Boolean.FALSE);
        if (apiError == null) {
            events.setValue(new Event<>(new NavigateTo(R.id.nav_fragment_login, Boolean.FALSE)));
        } else {
            events.setValue(new Event<>(new DialogData(apiError)));
        }
    }

    @Override
    public void onError(ApiError apiError) {
        loading.setValue(Boolean.FALSE);
        events.setValue(new Event<>(new DialogData(apiError)));
    }

    public static final class Validation {
        public enum Field { ZIP, PHONE }
    }
}
