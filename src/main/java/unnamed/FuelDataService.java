/*
 * Fetches and caches fuel-rewards data for the signed-in member through the inherited API client,
 * taking the member id from the session on each call. Account id, activation flag, institution
 * id/name and CMS content are kept in fields, and the activation and institution values are also
 * written to SharedPreferences so a new instance starts from them. Each request kind reports to
 * one listener slot filled through setListener, read when the request is made. getAltId must have
 * filled the account id before deactivateFuel or getBalance, and getCmsData must have stored CMS
 * data before getCmsTextForPage can return text. Server-config changes and logout clear the
 * in-memory cache.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;
import unnamed.MemberApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FuelDataService extends BaseApiClient {
  /**
   * Only holder of the CmsPage enum; it carries no state of its own.
   */
  public static final Companion Companion = new Companion();
  /**
   * One slot per request kind; setListener overwrites a slot, so a second listener of the same
   * kind replaces the first rather than being added.
   */
  private RedemptionUrlListener redemptionUrlListener;
  private BalanceUpdateListener balanceUpdateListener;
  private ActivationListener activationListener;
  private DeactivationListener deactivationListener;
  private ActivatedStatusListener activatedStatusListener;
  private AltIdListener altIdListener;
  private BalanceListener balanceListener;
  private CmsDataListener cmsDataListener;
  private PlaidTermsListener plaidTermsListener;
  /**
   * Preference store for FUEL_ACTIVATED_PREF, FUEL_INSTITUTION_ID_PREF and
   * FUEL_INSTITUTION_NAME_PREF, read in the constructor and written by the status, activation and
   * deactivation handlers.
   */
  private final SharedPreferences settings;
  public ServerConfig urls;
  public SessionManager session;
  private Sanitizer sanitizer;
  private Context appContext;
  private PostmanRepository postmanRepo;

  /**
   * Set by getAltId from the first returned account; "" after a failed lookup and null after
   * deactivation, logout or a server change, and deactivateFuel and getBalance send it as the path
   * value.
   */
  private String accountId;
  private String institutionId;
  private String institutionName;
  /**
   * -1 when the status is unknown or the last status lookup failed, 0 when the member is not
   * associated or after deactivation, 1 when associated or after a successful activation.
   */
  private int fuelActivated;
  /**
   * True only between activateFuel's request and its response or failure, so callers can tell an
   * activation is in flight.
   */
  private boolean activatingFuel;
  /**
   * Filled only by CmsDataCallback; while null, getCmsTextForPage returns "".
   */
  private CmsData cmsData;

  /**
   * Unlike most listeners here, this one and ActivatedStatusListener redeclare onError because
   * their handlers call it directly with an ApiError wrapping the caught exception.
   */
  public interface AltIdListener extends ApiListener {
    @Override
    public abstract void onError(final ApiError error);

    public abstract void onAltIdReceived(final String altId);
  }

  public interface ActivatedStatusListener extends ApiListener {
    @Override
    public abstract void onError(final ApiError error);

    public abstract void onStatusReceived(final FuelStatus status);
  }

  /**
   * Listeners without their own onError still extend ApiListener so they can be handed to the
   * inherited error and failure helpers.
   */
  public interface ActivationListener extends ApiListener {
    public abstract void onActivated();
  }

  public interface DeactivationListener extends ApiListener {
    public abstract void onDeactivated();
  }

  public interface BalanceListener extends ApiListener {
    public abstract void onBalanceReceived(final String balance);
  }

  public interface PlaidTermsListener extends ApiListener {
    public abstract void onComplete();
  }

  public interface BalanceUpdateListener extends ApiListener {
    public abstract void onComplete();
  }

  public interface RedemptionUrlListener extends ApiListener {
    public abstract void onUrlReceived(final String url);
  }

  public interface CmsDataListener extends ApiListener {
    public abstract void onComplete();
  }

  public final Sanitizer getSanitizer() {
    return this.sanitizer;
  }

  public final void setSanitizer(Sanitizer sanitizer) {
    Intrinsics.checkNotNullParameter(sanitizer, "<set-?>");
    this.sanitizer = sanitizer;
  }

  @Override
  public Context getAppContext() {
    return this.appContext;
  }

  @Override
  public void setAppContext(Context appContext) {
    Intrinsics.checkNotNullParameter(appContext, "<set-?>");
    this.appContext = appContext;
  }

  @Override
  public PostmanRepository getPostmanRepo() {
    return this.postmanRepo;
  }

  @Override
  public void setPostmanRepo(PostmanRepository postmanRepo) {
    Intrinsics.checkNotNullParameter(postmanRepo, "<set-?>");
    this.postmanRepo = postmanRepo;
  }

  public final boolean isActivatingFuel() {
    return this.activatingFuel;
  }

  public final int getFuelActivated() {
    return this.fuelActivated;
  }

  @Override
  public ServerConfig getUrls() {
    return this.urls;
  }

  @Override
  public void setUrls(ServerConfig urls) {
    Intrinsics.checkNotNullParameter(urls, "<set-?>");
    this.urls = urls;
  }

  @Override
  public SessionManager getSession() {
    return this.session;
  }

  @Override
  public void setSession(SessionManager session) {
    Intrinsics.checkNotNullParameter(session, "<set-?>");
    this.session = session;
  }

  /**
   * Rejects null through the Kotlin parameter check, then stores the listener in the slot of the
   * first interface it matches.
   */
  public final void setListener(EventListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    // The checks run in this order, so an object implementing several of these interfaces fills
    // only the first matching slot; a listener matching none is ignored without error.
    if (listener instanceof AltIdListener) {
      this.altIdListener = (AltIdListener) listener;
    } else if (listener instanceof ActivatedStatusListener) {
      this.activatedStatusListener = (ActivatedStatusListener) listener;
    } else if (listener instanceof ActivationListener) {
      this.activationListener = (ActivationListener) listener;
    } else if (listener instanceof DeactivationListener) {
      this.deactivationListener = (DeactivationListener) listener;
    } else if (listener instanceof BalanceListener) {
      this.balanceListener = (BalanceListener) listener;
    } else if (listener instanceof PlaidTermsListener) {
      this.plaidTermsListener = (PlaidTermsListener) listener;
    } else if (listener instanceof BalanceUpdateListener) {
      this.balanceUpdateListener = (BalanceUpdateListener) listener;
    } else if (listener instanceof RedemptionUrlListener) {
      this.redemptionUrlListener = (RedemptionUrlListener) listener;
    } else if (listener instanceof CmsDataListener) {
      this.cmsDataListener = (CmsDataListener) listener;
    }

  }

  /**
   * Returns the cached account id, which stays null until getAltId has answered.
   */
  public final String getMAltId() {
    return this.accountId;
  }

  public final String getInstitutionId() {
    return this.institutionId;
  }

  public final SharedPreferences getSettings() {
    return this.settings;
  }

  @ApiCall
  public final void getAltId() {
    // The marker class is asked for its enclosing method to produce a name for logging and for
    // choosing the API service; when there is none, or it has no name, the empty string is used
    // instead.
    Method enclosingMethod = AltIdRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    // The listener is read now and captured by the callback, so a listener set after this call is
    // not told about this request.
    AltIdListener listener = this.altIdListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    // Effectively final copy for the callback
    String methodName = fnName;
    // A null member id is sent as the literal text "null" here, while getActivatedStatus sends ""
    // in the same case.
    apiService.getFuelAccounts(memberId == null ? "null" : memberId).enqueue(new Callback<AccountList>() {
      @Override
      public void onResponse(Call<AccountList> call, Response<AccountList> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FuelDataService.this.logResponseInfo("FR_DATA_SERVICE", methodName, call, response);
        // Only the first account in the list is used; any other accounts are ignored.
        if (response.isSuccessful()) {
          try {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            // An empty account list makes get(0) throw, and a null body fails checkNotNull; both
            // land in the catch below, which clears the id and reports onError.
            String altId = ((AccountList) body).getAccounts().get(0).getAccountId();
            FuelDataService.this.accountId = altId;

            if (listener != null) {
              listener.onAltIdReceived(altId);
            }
          } catch (Exception e) {
            FuelDataService.this.accountId = "";
            FirebaseCrashlytics.getInstance().recordException(e);
            if (listener != null) {
              listener.onError(new ApiError(e));
            }
          }
        } else {
          // Every failure path resets the id to "" rather than null, so a value left from an
          // earlier success never survives a failed lookup.
          FuelDataService.this.accountId = "";
          FuelDataService.this.handleErrorCallback(listener, response);
        }

      }

      @Override
      public void onFailure(Call<AccountList> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        FuelDataService.this.accountId = "";
        FuelDataService.this.handleFailureCallback(listener, call, t);
      }
    });
  }

  /**
   * Looks up whether the member is associated with an institution, updates the cached status
   * fields and preferences, and passes a FuelStatus to the status listener.
   */
  @ApiCall
  public final void getActivatedStatus() {
    Method enclosingMethod = ActivatedStatusRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    ActivatedStatusListener listener = this.activatedStatusListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    // Effectively final copy for the callback
    String methodName = fnName;
    apiService.getInstitutionAssociation(memberId != null ? memberId : "").enqueue(new Callback<ActivatedStatus>() {
      @Override
      public void onResponse(Call<ActivatedStatus> call, Response<ActivatedStatus> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FuelDataService.this.logResponseInfo("FR_DATA_SERVICE", methodName, call, response);
        // One editor serves the whole response handler and is applied once at the end, so the
        // success and error writes are committed together.
        SharedPreferences.Editor editor = FuelDataService.this.getSettings().edit();
        if (response.isSuccessful()) {
          try {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
            ActivatedStatus it = (ActivatedStatus) body;
            String institutionName = it.getInstitutionName();
            // Missing institution name or id become "", so the preferences never receive null from
            // a successful response.
            String name = institutionName == null ? "" : institutionName;
            String institutionId = it.getInstitutionId();
            String id = institutionId == null ? "" : institutionId;
            Boolean memberAssociated = it.isMemberAssociated();
            Intrinsics.checkNotNull(memberAssociated);
            // Maps the association flag to the int scheme of fuelActivated, for example true gives
            // 1 and false gives 0; a null flag throws here and is handled as an error with the
            // status set to -1.
            int activated = memberAssociated.booleanValue() ? 1 : 0;
            FuelStatus fuelStatus = new FuelStatus(name, id, activated);
            // Only the success path writes FUEL_ACTIVATED_PREF; the error paths below set the
            // field to -1 but write just the institution keys, leaving the stored activation flag
            // as it was.
            editor.putString("FUEL_INSTITUTION_ID_PREF", fuelStatus.getInstitutionId());
            editor.putString("FUEL_INSTITUTION_NAME_PREF", fuelStatus.getInstitutionName());
            editor.putInt("FUEL_ACTIVATED_PREF", fuelStatus.isActivated());
            FuelDataService.this.fuelActivated = fuelStatus.isActivated();
            FuelDataService.this.institutionId = fuelStatus.getInstitutionId();
            FuelDataService.this.institutionName = fuelStatus.getInstitutionName();
            if (listener != null) {
              listener.onStatusReceived(fuelStatus);
            }
          } catch (Exception e) {
            // Parsing failed after a successful HTTP response, so the cached status is reset to
            // unknown and the institution keys are blanked before onError is called.
            FuelDataService.this.fuelActivated = -1;
            FuelDataService.this.institutionId = "";
            FuelDataService.this.institutionName = "";
            editor.putString("FUEL_INSTITUTION_ID_PREF", FuelDataService.this.getInstitutionId());
            editor.putString("FUEL_INSTITUTION_NAME_PREF", FuelDataService.this.institutionName);
            FirebaseCrashlytics.getInstance().recordException(e);
            if (listener != null) {
              listener.onError(new ApiError(e));
            }
          }
        } else {
          // A non-2xx response gets the same reset as a parsing failure, with a synthetic
          // exception sent to Crashlytics and to the listener.
          FuelDataService.this.fuelActivated = -1;
          FuelDataService.this.institutionId = "";
          FuelDataService.this.institutionName = "";
          editor.putString("FUEL_INSTITUTION_ID_PREF", FuelDataService.this.getInstitutionId());
          editor.putString("FUEL_INSTITUTION_NAME_PREF", FuelDataService.this.institutionName);
          Exception exception = new Exception("Response was unsuccessful");
          FirebaseCrashlytics.getInstance().recordException(exception);
          if (listener != null) {
            listener.onError(new ApiError(exception));
          }
        }
        // Runs after either branch, so the blanked or updated values are committed whether or not
        // the listener threw nothing.
        editor.apply();

      }

      @Override
      public void onFailure(Call<ActivatedStatus> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Transport failure: same reset as the error branches, but with its own editor because the
        // response handler's editor does not exist here.
        SharedPreferences.Editor editor = FuelDataService.this.getSettings().edit();
        FuelDataService.this.fuelActivated = -1;
        FuelDataService.this.institutionId = "";
        FuelDataService.this.institutionName = "";
        editor.putString("FUEL_INSTITUTION_ID_PREF", FuelDataService.this.getInstitutionId());
        editor.putString("FUEL_INSTITUTION_NAME_PREF", FuelDataService.this.institutionName);
        editor.apply();
        FuelDataService.this.handleFailureCallback(listener, call, t);
      }
    });
  }

  /**
   * Posts the activation request for the member; on success marks the member as activated both in
   * memory and in preferences.
   */
  @ApiCall
  public final void activateFuel(ActivationRequest body) {
    Intrinsics.checkNotNullParameter(body, "body");
    Method enclosingMethod = ActivateFuelRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    ActivationListener listener = this.activationListener;
    // Raised before the request is queued and lowered first thing in both callbacks, so it is
    // false again whichever way the call ends.
    this.activatingFuel = true;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    // Effectively final copy for the callback
    String methodName = fnName;
    apiService.postPropertyData(memberId == null ? "null" : memberId, body).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FuelDataService.this.activatingFuel = false;
        FuelDataService.this.logResponseInfo("FR_DATA_SERVICE", methodName, call, response);
        if (response.isSuccessful()) {
          // A successful activation sets the flag to 1 without re-reading the status, so
          // institution id and name stay as last fetched.
          FuelDataService.this.fuelActivated = 1;
          SharedPreferences.Editor editor = FuelDataService.this.getSettings().edit();
          editor.putInt("FUEL_ACTIVATED_PREF", FuelDataService.this.getFuelActivated());
          editor.apply();
          if (listener != null) {
            listener.onActivated();
          }
        } else {
          // An unsuccessful response leaves fuelActivated at its previous value; only the
          // inherited error helper runs.
          FuelDataService.this.handleErrorCallback(listener, response);
        }

      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure also leaves fuelActivated unchanged.
        FuelDataService.this.activatingFuel = false;
        FuelDataService.this.handleFailureCallback(listener, call, t);
      }
    });
  }

  /**
   * Removes the member's account identified by the cached account id; the response handler then
   * clears local state.
   */
  @ApiCall
  public final void deactivateFuel() {
    Method enclosingMethod = DeactivateFuelRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    DeactivationListener listener = this.deactivationListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    String member = memberId == null ? "null" : memberId;
    // A null account id is sent as the text "null", so getAltId should have run first for this
    // call to name a real account.
    String altId = this.accountId;
    // The inherited doApiCall receives the log name, tag, prepared call, listener,
    // DeactivateCallback as the response handler and a no-op function.
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.deleteFuelAccount(member, altId != null ? altId : "null"), listener, new DeactivateCallback(listener), DeactivateFuelNoOp.INSTANCE);
  }

  /**
   * Records the member's acceptance of the terms; PlaidTermsCallback only notifies the listener
   * and ignores the response body.
   */
  @ApiCall
  public final void acceptPlaidTerms() {
    Method enclosingMethod = PlaidTermsRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    PlaidTermsListener listener = this.plaidTermsListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.acceptTerms(memberId == null ? "null" : memberId), listener, new PlaidTermsCallback(listener), PlaidTermsNoOp.INSTANCE);
  }

  /**
   * Requests the reward balance for the cached account; BalanceCallback extracts the display
   * string from the response.
   */
  @ApiCall
  public final void getBalance() {
    Method enclosingMethod = BalanceRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    BalanceListener listener = this.balanceListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    String member = memberId == null ? "" : memberId;
    // Here a null account id or member id is sent as "", unlike deactivateFuel, which sends
    // "null".
    String altId = this.accountId;
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.getFuelBalance(member, altId != null ? altId : ""), listener, new BalanceCallback(listener), BalanceNoOp.INSTANCE);
  }

  /**
   * Requests the instruction link for the member; RedemptionUrlCallback passes its URL to the
   * listener.
   */
  @ApiCall
  public final void getRedemptionUrl() {
    Method enclosingMethod = RedemptionUrlRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    RedemptionUrlListener listener = this.redemptionUrlListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.getFuelInstructions(memberId != null ? memberId : ""), listener, new RedemptionUrlCallback(listener), RedemptionUrlNoOp.INSTANCE);
  }

  /**
   * Returns the sanitized "MobileMessage" text of the named CMS page from the cached data, or ""
   * when nothing is cached or the lookup fails.
   */
  public final String getCmsTextForPage(String pageName) {
    Intrinsics.checkNotNullParameter(pageName, "pageName");
    String dbgParams = "pageName=" + pageName;
    Logger.d("FR_DATA_SERVICE", "getCmsData", "called", dbgParams);
    // Without cached data the method goes straight to the empty-result path, so getCmsData must
    // have completed first.
    if (this.cmsData != null) {
      Logger.d("FR_DATA_SERVICE", "getCmsData", "mCmsData != null", "true");

      try {
        // Any exception along the lookup chain, such as an absent page or text area, is recorded
        // and the method falls through to return "".
        return this.sanitizer.sanitize(this.cmsData.getCmsPageByName(pageName).getTextAreaByName("MobileMessage").getTextAreaText());
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }

    // For pageName "FuelReward-LearnMore" this gives action
    // "getCmsTextForPage(FuelReward-LearnMore)".
    String action = String.format("getCmsTextForPage(%s)", Arrays.copyOf(new Object[]{pageName}, 1));
    Intrinsics.checkNotNullExpressionValue(action, "java.lang.String.format(format, *args)");
    // These checks run on literals and freshly built strings, so they never fail here.
    Intrinsics.checkNotNullParameter("Fuel Data Service", "category");
    Intrinsics.checkNotNullParameter(action, "action");
    String label = "return val is Empty";
    Intrinsics.checkNotNullParameter(label, "label");
    String value = "";
    Intrinsics.checkNotNullParameter(value, "value");
    // Builds the breadcrumb "Fuel Data Service | getCmsTextForPage(FuelReward-LearnMore) | return
    // val is Empty | " for that example and logs it to Crashlytics rather than recording an
    // exception.
    String message = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"Fuel Data Service", action, "return val is Empty", ""}, 4));
    Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
    FirebaseCrashlytics.getInstance().log(message);
    // Reached by both the no-data path and the failed-lookup path, so callers cannot tell the two
    // apart from the return value.
    return "";
  }

  /**
   * Fetches CMS content for the member; CmsDataCallback stores it in cmsData for later
   * getCmsTextForPage calls.
   */
  @ApiCall
  public final void getCmsData() {
    Method enclosingMethod = CmsDataRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    CmsDataListener listener = this.cmsDataListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.getFuelRewardCms(memberId != null ? memberId : ""), listener, new CmsDataCallback(listener), CmsDataNoOp.INSTANCE);
  }

  /**
   * Asks the server to redeem rewards for the member; BalanceUpdateCallback notifies the listener
   * without reading the body.
   */
  @ApiCall
  public final void requestBalanceUpdate() {
    Method enclosingMethod = BalanceUpdateRequestMarker.class.getEnclosingMethod();
    String fnName;
    if (enclosingMethod == null || (fnName = enclosingMethod.getName()) == null) {
      fnName = "";
    }
    BalanceUpdateListener listener = this.balanceUpdateListener;
    MemberApi apiService = this.getApiService(fnName);
    String memberId = this.getSession().getMember().getMemberId();
    this.doApiCall(fnName, "FR_DATA_SERVICE", apiService.redeemRewards(memberId != null ? memberId : ""), listener, new BalanceUpdateCallback(listener), BalanceUpdateNoOp.INSTANCE);
  }

  /**
   * Response handler for deactivateFuel: persists the unlinked state, clears the cached account,
   * institution name and CMS data, then notifies the listener.
   */
  private final class DeactivateCallback extends Lambda<Unit> implements Function1<Response<Object>, Unit> {
    private final DeactivationListener listener;

    @Override
    public final Unit invoke(Response<Object> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      SharedPreferences.Editor editor = FuelDataService.this.getSettings().edit();
      // Persists the unlinked flag (0) that the resets below end at, so a restart shows it unlinked.
      editor.putInt("FUEL_ACTIVATED_PREF", 0);
      editor.apply();
      // Clearing the account id means getBalance and a second deactivateFuel send an empty or
      // "null" id until getAltId runs again.
      FuelDataService.this.accountId = null;
      FuelDataService.this.fuelActivated = -1;
      FuelDataService.this.institutionName = null;
      FuelDataService.this.activatingFuel = false;
      FuelDataService.this.cmsData = null;
      // The earlier -1 is overwritten, so after deactivation the status is 0, matching the value
      // written to preferences above.
      FuelDataService.this.fuelActivated = 0;
      DeactivationListener listener = this.listener;
      Unit result;
      // Returns Unit when a listener was told and null when none was set; both are treated as
      // plain completion by the Kotlin function type.
      if (listener != null) {
        listener.onDeactivated();
        result = Unit.INSTANCE;
      } else {
        result = null;
      }

      return result;
    }

    DeactivateCallback(DeactivationListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  /**
   * Stateless function handed to doApiCall as its final argument; invoking it does nothing and
   * returns Unit, and the single shared INSTANCE is reused for every call.
   */
  private static final class DeactivateFuelNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final DeactivateFuelNoOp INSTANCE = new DeactivateFuelNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    DeactivateFuelNoOp() {
      super(0);
    }
  }

  /**
   * Empty class used only so getEnclosingMethod can be asked for a name in deactivateFuel; the
   * other marker classes below serve the same role for their own request methods.
   */
  private static final class DeactivateFuelRequestMarker {
  }

  private static final class ActivatedStatusRequestMarker {
  }

  private static final class AltIdRequestMarker {
  }

  /**
   * Response handler for getBalance that passes the reward display string to the listener.
   */
  private final class BalanceCallback extends Lambda<Unit> implements Function1<Response<FuelBalance>, Unit> {
    private final BalanceListener listener;

    @Override
    public final Unit invoke(Response<FuelBalance> response) {
      Intrinsics.checkNotNullParameter(response, "response");
      // A null body or a null reward balance throws from checkNotNull, so the listener is not
      // called in those cases.
      Object body = response.body();
      Intrinsics.checkNotNull(body);
      RewardBalance rewardBalance = ((FuelBalance) body).getRewardBalance();
      Intrinsics.checkNotNull(rewardBalance);
      // The display string is passed on as is, without parsing or formatting.
      String balance = rewardBalance.getRewardDisplay();
      BalanceListener listener = this.listener;
      Unit result;
      if (listener != null) {
        listener.onBalanceReceived(balance);
        result = Unit.INSTANCE;
      } else {
        result = null;
      }

      return result;
    }

    BalanceCallback(BalanceListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  private static final class BalanceNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final BalanceNoOp INSTANCE = new BalanceNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    BalanceNoOp() {
      super(0);
    }
  }

  private static final class BalanceRequestMarker {
  }

  /**
   * Response handler for getCmsData that caches the body and reports completion; a null body goes
   * to the inherited error helper instead.
   */
  private final class CmsDataCallback extends Lambda<Unit> implements Function1<Response<CmsData>, Unit> {
    private final CmsDataListener listener;

    @Override
    public final Unit invoke(Response<CmsData> response) {
      Intrinsics.checkNotNullParameter(response, "response");
      Object body = response.body();
      if (body != null) {
        try {
          // Storing the body here is what makes later getCmsTextForPage calls return text.
          FuelDataService.this.cmsData = (CmsData) body;
          CmsDataListener listener = this.listener;
          if (listener != null) {
            listener.onComplete();
            return Unit.INSTANCE;
          }
        } catch (Exception e) {
          // On an exception the listener is still told onComplete, so listeners see completion
          // both when the data was cached and when it was not.
          FirebaseCrashlytics.getInstance().recordException(e);
          CmsDataListener listener = this.listener;
          if (listener != null) {
            listener.onComplete();
            return Unit.INSTANCE;
          }
        }
        // Reached when no listener is set, in either the normal or the exception path.
        return null;
      } else {
        // An empty body is treated as an error even though this handler ran, and cmsData keeps its
        // previous value.
        FuelDataService.this.handleErrorCallback(this.listener, response);
        return Unit.INSTANCE;
      }
    }

    CmsDataCallback(CmsDataListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  private static final class CmsDataNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final CmsDataNoOp INSTANCE = new CmsDataNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    CmsDataNoOp() {
      super(0);
    }
  }

  private static final class CmsDataRequestMarker {
  }

  /**
   * Response handler for acceptPlaidTerms; it ignores the response content and only signals
   * completion to the listener.
   */
  private final class PlaidTermsCallback extends Lambda<Unit> implements Function1<Response<Object>, Unit> {
    private final PlaidTermsListener listener;

    @Override
    public final Unit invoke(Response<Object> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      PlaidTermsListener listener = this.listener;
      Unit result;
      if (listener != null) {
        listener.onComplete();
        result = Unit.INSTANCE;
      } else {
        result = null;
      }

      return result;
    }

    PlaidTermsCallback(PlaidTermsListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  private static final class PlaidTermsNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final PlaidTermsNoOp INSTANCE = new PlaidTermsNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    PlaidTermsNoOp() {
      super(0);
    }
  }

  private static final class PlaidTermsRequestMarker {
  }

  /**
   * Response handler for requestBalanceUpdate; like the terms handler, it only signals completion
   * and does not refresh the balance itself.
   */
  private final class BalanceUpdateCallback extends Lambda<Unit> implements Function1<Response<Object>, Unit> {
    private final BalanceUpdateListener listener;

    @Override
    public final Unit invoke(Response<Object> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      BalanceUpdateListener listener = this.listener;
      Unit result;
      if (listener != null) {
        listener.onComplete();
        result = Unit.INSTANCE;
      } else {
        result = null;
      }

      return result;
    }

    BalanceUpdateCallback(BalanceUpdateListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  private static final class BalanceUpdateNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final BalanceUpdateNoOp INSTANCE = new BalanceUpdateNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    BalanceUpdateNoOp() {
      super(0);
    }
  }

  private static final class BalanceUpdateRequestMarker {
  }

  /**
   * Response handler for getRedemptionUrl that hands the instruction URL to the listener.
   */
  private final class RedemptionUrlCallback extends Lambda<Unit> implements Function1<Response<RedemptionUrlResponse>, Unit> {
    private final RedemptionUrlListener listener;

    @Override
    public final Unit invoke(Response<RedemptionUrlResponse> response) {
      Intrinsics.checkNotNullParameter(response, "response");
      Object body = response.body();
      // Both a null body and a null URL throw from checkNotNull before the listener is reached, so
      // the listener only ever receives a non-null URL.
      Intrinsics.checkNotNull(body);
      String url = ((RedemptionUrlResponse) body).getInstructionUrl();
      Intrinsics.checkNotNull(url);

      RedemptionUrlListener listener = this.listener;
      Unit result;
      if (listener != null) {
        listener.onUrlReceived(url);
        result = Unit.INSTANCE;
      } else {
        result = null;
      }

      return result;
    }

    RedemptionUrlCallback(RedemptionUrlListener listener) {
      super(1);
      this.listener = listener;
    }
  }

  private static final class RedemptionUrlNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final RedemptionUrlNoOp INSTANCE = new RedemptionUrlNoOp();

    @Override
    public Unit invoke() {
      this.invokeUnit();
      return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    RedemptionUrlNoOp() {
      super(0);
    }
  }

  private static final class RedemptionUrlRequestMarker {
  }

  private static final class ActivateFuelRequestMarker {
  }

  /**
   * Injected as a singleton; restores the cached status from preferences and registers reset hooks
   * on the server config and the session.
   */
  @Inject
  public FuelDataService(SharedPreferences settings, ServerConfig urls,
      SessionManager session, Sanitizer sanitizer, Context appContext,
      PostmanRepository postmanRepo) {
    super();
    Intrinsics.checkNotNullParameter(settings, "settings");
    Intrinsics.checkNotNullParameter(urls, "urls");
    Intrinsics.checkNotNullParameter(session, "session");
    Intrinsics.checkNotNullParameter(sanitizer, "sanitizer");
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    Intrinsics.checkNotNullParameter(postmanRepo, "postmanRepo");
    this.settings = settings;
    this.urls = urls;
    this.session = session;
    this.sanitizer = sanitizer;
    this.appContext = appContext;
    this.postmanRepo = postmanRepo;
    // The -1 is immediately replaced by the stored value, with -1 still the default when the key
    // was never written.
    this.fuelActivated = -1;
    this.fuelActivated = this.settings.getInt("FUEL_ACTIVATED_PREF", -1);
    // Institution id and name default to "" when not stored, matching what the status lookup
    // writes on failure.
    this.institutionId = this.settings.getString("FUEL_INSTITUTION_ID_PREF", "");
    this.institutionName = this.settings.getString("FUEL_INSTITUTION_NAME_PREF", "");
    ServerConfig serverConfig = this.getUrls();
    // On a server change the in-memory cache is cleared, but preferences are left untouched, so a
    // new instance would reload the old activation and institution values.
    ServerConfig.ChangeListener listener = new ServerConfig.ChangeListener() {
      @Override
      public void onChanged() {
        FuelDataService.this.accountId = null;
        FuelDataService.this.fuelActivated = -1;
        FuelDataService.this.institutionName = null;
        FuelDataService.this.activatingFuel = false;
        FuelDataService.this.cmsData = null;
      }
    };
    Objects.requireNonNull(serverConfig);
    Intrinsics.checkNotNullParameter(listener, "listener");
    // Assigns the listener field directly, so any listener previously set on this config object is
    // replaced.
    serverConfig.listener = listener;
    SessionManager sessionManager = this.getSession();
    // Logout performs the same in-memory reset as a server change; institutionId is kept in memory
    // as well as in preferences.
    SessionManager.LogoutListener logoutListener = new SessionManager.LogoutListener() {
      @Override
      public void onLogout() {
        FuelDataService.this.accountId = null;
        FuelDataService.this.fuelActivated = -1;
        FuelDataService.this.institutionName = null;
        FuelDataService.this.activatingFuel = false;
        FuelDataService.this.cmsData = null;
      }
    };
    Objects.requireNonNull(sessionManager);
    Intrinsics.checkNotNullParameter(logoutListener, "listener");
    // Like the config hook, this overwrites any logout listener already held by the session.
    sessionManager.logoutListener = logoutListener;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Each constant pairs a symbolic page with the CMS page name string, of the kind
     * getCmsTextForPage takes as its argument.
     */
    public static enum CmsPage {
      CMS_PAGE_HOW_TO_EARN("FuelReward-HowToEarn"),
      CMS_PAGE_ACTIVATION_INSTRUCTIONS("FuelReward-InitialScreen"),
      CMS_PAGE_BALANCE_UPDATE("FuelReward-GettingRewards"),
      CMS_PAGE_PLAID_TERMS("FuelReward-PlaidTermsAndConditions"),
      CMS_PAGE_LEARN_MORE("FuelReward-LearnMore");

      /**
       * The exact text matched against page names in the cached CMS data, so it must equal the
       * server's page name character for character.
       */
      private final String pageName;

      public final String getPageName() {
        return this.pageName;
      }

      private CmsPage(String pageName) {
        this.pageName = pageName;
      }
    }
  }
}
