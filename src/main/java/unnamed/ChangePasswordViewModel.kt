package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.BSIN2NSavings17749.R
import de.adorsys.android.securestoragelibrary.SecurePreferences
import javax.inject.Inject

/**
 * The forced password change: loads its CMS page, then shows the form. A changed password becomes
 * the stored one ("EPW") and the screen goes back to login, whose sign-in with it loads the member
 * and branding before home; a refusal shows the server's error over the form.
 */
class ChangePasswordViewModel @Inject constructor(
    val repository: PasswordRepository,
    val preferences: SharedPreferences
) : BaseViewModel(), PasswordRepository.PasswordListener {
    val events = MutableLiveData<Event<Any>>()
    val viewState = MutableLiveData(ViewState.Status.SHOW_LOADING)
    val cmsPage = MutableLiveData<CmsPage>()

    init {
        repository.listener = this
        repository.getPasswordCms()
    }

    override fun onCmsPage(page: CmsPage?) {
        page?.let { cmsPage.value = it }
        viewState.value = ViewState.Status.SHOW_FORM
    }

    override fun onSuccess(request: Any) {
        if (request is UpdatePasswordRequest) SecurePreferences.setValue("EPW", request.newPassword)
        events.value = Event(NavigateTo(R.id.nav_fragment_login, null))
    }

    override fun onError(error: ApiError) {
        viewState.value = ViewState.Status.SHOW_FORM
        events.value = Event(DialogData(error))
    }

    class ViewState {
        enum class Status { SHOW_FORM, SHOW_LOADING }
    }
}
