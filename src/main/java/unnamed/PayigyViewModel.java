/*
 * Drives a benefit page whose state starts at loading. The constructor registers listeners on the
 * CMS, identity-monitoring and loan-payment services, and those listeners turn results into view
 * states and navigation events. The CMS callback takes the MobileMessage text from the first page,
 * sanitizes and validates it, and either publishes it or raises an error dialog. launchCMS and
 * onProviderSearchClickedWithUrl are the user-driven entry points. launchCMS sets loading and
 * starts an authentication whose listener later moves the state on, while
 * onProviderSearchClickedWithUrl navigates straight to a provider list.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.BSIN2NSavings17749.R;

import java.util.List;

import javax.inject.Inject;

import unnamed.PayigyViewModel.Companion.ViewState;

public final class PayigyViewModel extends BaseViewModel {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);



    public BenefitViewModelDependencies dependencies;
    public SessionManager session;
    public Sanitizer sanitizer;
    public BenefitCmsService benefitCmsService;
    public IdentityMonitoringService identityMonitoringService;
    public PayigyService payigyService;

    /**
     * Carries navigation requests, each wrapped in an Event: plain error dialogs, API error
     * dialogs, browser redirects and fragment navigations.
     */
    public final LiveEvent<Event<ResourceType>> navigationEvents;
    public final LiveEvent<ValidatedMessage> validMessage;
    /**
     * Holds one of the three ViewState values; each service callback sets it along with any
     * navigation event it sends.
     */
    public final StateLiveData<ViewState> viewState;

    @Inject
    public PayigyViewModel(SessionManager session, Sanitizer sanitizer, BenefitCmsService benefitCmsService, IdentityMonitoringService identityMonitoringService, PayigyService payigyService) {
        super();
        navigationEvents = new LiveEvent<>();
        validMessage = new LiveEvent<>();
        viewState = new StateLiveData<>();
        // The page starts loading: the fragment asks for the benefit's CMS text right away.
        viewState.setValue(ViewState.SHOW_LOADING);
        this.session = session;
        this.sanitizer = sanitizer;
        this.benefitCmsService = benefitCmsService;
        this.identityMonitoringService = identityMonitoringService;
        this.payigyService = payigyService;

        this.benefitCmsService.setListener(new BenefitCmsService.BenefitCmsListener() {
            @Override
            public void onCmsDataLoaded(CmsData cmsData) {
                // Main content is shown first and then replaced by SHOW_ERROR if no usable message
                // is found, so the final state depends on the message check below.
                viewState.setValue(ViewState.SHOW_MAIN_CONTENT);
                List<CmsPage> cmsPageList = cmsData.getCmsPageList();
                String message = null;
                // Only the first page is read. A null or empty page list, or a null first page,
                // leaves message null and takes the error branch.
                if (cmsPageList != null && !cmsPageList.isEmpty()) {
                    CmsPage firstPage = cmsPageList.get(0);
                    if (firstPage != null) {
                        message = firstPage.getTextAreaValueByName("MobileMessage");
                    }
                }

                if (message == null || message.length() == 0) {
                    viewState.setValue(ViewState.SHOW_ERROR);
                    navigationEvents.setValue(new Event<>(new ErrorDialogRequest()));
                } else {
                    // The message is sanitized before it is wrapped, so validity is judged on the
                    // cleaned text rather than the raw CMS value.
                    ValidatedMessage validatedMessage = new ValidatedMessage(PayigyViewModel.this.sanitizer.sanitize(message), null, 2, null);
                    // An invalid message gets the same error dialog and error state as a missing
                    // one; only a valid message reaches validMessage.
                    if (!validatedMessage.isValid()) {
                        navigationEvents.setValue(new Event<>(new ErrorDialogRequest()));
                        viewState.setValue(ViewState.SHOW_ERROR);
                    } else {
                        validMessage.setValue(validatedMessage);
                    }
                }
            }

            @Override
            public void onError(ApiError errorResponse) {
                viewState.setValue(ViewState.SHOW_ERROR);
                // Service failures pass the ApiError into a DialogData so the dialog can show it;
                // the other constructor arguments are left null.
                navigationEvents.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }
        });
        this.identityMonitoringService.setListener(new IdentityMonitoringService.IdentityMonitoringListener() {
            @Override
            public void onError(ApiError errorResponse) {
                viewState.setValue(ViewState.SHOW_ERROR);
                navigationEvents.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }

            @Override
            public void onRedirect(String redirectUrl) {
                // A redirect ends loading and hands the URL to the browser through an
                // OpenBrowserEvent.
                viewState.setValue(ViewState.SHOW_MAIN_CONTENT);
                navigationEvents.setValue(new Event<>(new OpenBrowserEvent(redirectUrl)));
            }
        });
        this.payigyService.setListener(new PayigyService.PayigyListener() {
            @Override
            public void onSuccess(PayigyResponse response) {
                viewState.setValue(ViewState.SHOW_MAIN_CONTENT);
                // The whole PayigyResponse is packed into PayigyWebArgs and sent with a navigation
                // to nav_fragment_payigy_web.
                navigationEvents.setValue(new Event<>(new NavigateDownEvent(null, new PayigyWebArgs(response), null, R.id.nav_fragment_payigy_web, null, 21)));
            }

            @Override
            public void onError(ApiError errorResponse) {
                viewState.setValue(ViewState.SHOW_ERROR);
                navigationEvents.setValue(new Event<>(new DialogData(errorResponse, null, null, null, null, null, 62)));
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public static enum ViewState {
            SHOW_LOADING,
            SHOW_MAIN_CONTENT,
            SHOW_ERROR;
        }
    }

    /** A provider-search link: the provider list for the benefit's kind of provider. */
    public final void onProviderSearchClickedWithUrl(BenefitCode benefit) {
        ProviderType providerType;
        // Only three benefits map to a provider type; for example, EyeCareSavings gives EYE_CARE
        // and opens the provider list. Any other value, null included, raises an error dialog and
        // navigates nowhere.
        if (benefit == BenefitCode.PharmacySavings) {
            providerType = ProviderType.PHARMACY;
        } else if (benefit == BenefitCode.EyeCareSavings) {
            providerType = ProviderType.EYE_CARE;
        } else if (benefit == BenefitCode.HearingSavings) {
            providerType = ProviderType.HEARING;
        } else {
            navigationEvents.setValue(new Event<>(new ErrorDialogRequest()));
            return;
        }
        navigationEvents.setValue(new Event<>(new NavigateDownEvent(null, new ProviderSearchParams(providerType), null, R.id.nav_fragment_health_provider_list, null, 21)));
    }

    /** A sign-on link: identity monitoring opens its page in the browser, loan payment its SSO form. */
    public final void launchCMS(BenefitCode benefit) {
        // Loading is shown before authenticate so the page waits until the listener registered in
        // the constructor reports a redirect, a success or an error. Any other benefit only raises
        // an error dialog and leaves the state unchanged.
        if (benefit == BenefitCode.IdentityMonitoring) {
            viewState.setValue(ViewState.SHOW_LOADING);
            identityMonitoringService.authenticate();
        } else if (benefit == BenefitCode.LoanPayment) {
            viewState.setValue(ViewState.SHOW_LOADING);
            payigyService.authenticate();
        } else {
            navigationEvents.setValue(new Event<>(new ErrorDialogRequest()));
        }
    }
}
