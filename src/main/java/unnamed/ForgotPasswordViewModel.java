/*
 * Drives the reset-password screen from PasswordRepository callbacks: the constructor makes itself
 * the repository's listener and asks for the CMS page, and each callback writes one of the
 * LiveData fields the view observes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * The reset-password screen: loads its CMS page at once; a sent reset link takes the screen back,
 * a failure shows the server's error.
 */
public final class ForgotPasswordViewModel extends BaseViewModel implements PasswordRepository.PasswordListener {
    public final PasswordRepository repository;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<CmsPage> cmsPage = new MutableLiveData<>();
    public final LiveEvent<Event<ResourceType>> navigationEvent = new LiveEvent<>();

    @Inject
    public ForgotPasswordViewModel(PasswordRepository repository) {
        this.repository = repository;
        // Registered before the request below so the page callback has a listener to reach.
        repository.setListener(this);
        repository.getForgotPasswordCms();
    }

    @Override
    public void onCmsPage(CmsPage page) {
        // A null page keeps the last page shown.
        if (page != null) {
            cmsPage.setValue(page);
        }
    }

    @Override
    public void onSuccess(Object request) {
        // Both outcomes clear isLoading before emitting their one-shot event.
        isLoading.setValue(Boolean.FALSE);
        navigationEvent.setValue(new Event<>(new NavigateTo(null, null)));
    }

    @Override
    public void onError(ApiError error) {
        isLoading.setValue(Boolean.FALSE);
        navigationEvent.setValue(new Event<>(new DialogData(error)));
    }
}
