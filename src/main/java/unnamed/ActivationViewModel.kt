package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * The activation under way, shared by the sign-in and activation screens (activity scope): sign-in
 * puts the activation object here when a registration code needs a new account.
 */
class ActivationViewModel @Inject constructor() : BaseViewModel() {
    val activationEvent = MutableLiveData<MemberActivationObj>()
}
