package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * The activation's personal-info step: the shared activation object, the field in error and the
 * screen's dialog and navigation events.
 */
public final class ActivationPersonalInfoViewModel extends BaseViewModel {
    public final MutableLiveData<MemberActivationObj> memberActivationObjectLiveData;
    public final MutableLiveData<Validation.Field> errorField = new MutableLiveData<>();
    public final MutableLiveData<Event<ResourceType>> navigationEvent = new MutableLiveData<>();

    @Inject
    public ActivationPersonalInfoViewModel(ActivationLiveData activation) {
        this.memberActivationObjectLiveData = activation;
    }

    public static final class Validation {
        public enum Field { PASSWORD }
    }
}
