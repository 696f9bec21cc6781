package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The member activation under way: the one live data that sign-in fills with the registration
 * code's activation object and that the personal-info, zip and phone steps read and complete.
 */
@Singleton
public final class ActivationLiveData extends MutableLiveData<MemberActivationObj> {
    @Inject
    public ActivationLiveData() {
    }
}
