/*
 * Collects and checks a member's personal and account details for an upgrade. onCreate registers
 * listeners on the CMS repository and the member service, shows a loading dialog that cannot be
 * cancelled, fills the name and address fields and the state spinner from the session member, and
 * calls getUpgradeVerificationCms with the member's group id. The Continue handler marks empty
 * required fields with an error border and lists them in a dialog. First and last name are always
 * required; SSN, debit, account and the two custom fields are required only when formConfiguration
 * flags them. With nothing missing, the handler compares name and address with the session member:
 * any difference sends an update request, and an unchanged profile goes straight to
 * submitSampleMemberUpgrade.
 */
package com.GalneVio.features.account.upgrade.presentation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.Address;
import unnamed.ErrorDialogRequest;
import unnamed.BaseActivity;
import unnamed.CmsRepository;
import unnamed.Contact;
import unnamed.DialogUtil;
import unnamed.UpgradeResult;
import unnamed.MemberService;
import unnamed.MemberServiceListener;
import unnamed.MemberUpgradeListener;
import unnamed.SampleMemberUpdateRequest;
import unnamed.SampleMemberUpgradeRequest;
import unnamed.SessionManager;
import unnamed.ActivityHelper;
import unnamed.ToStringHelper;
import unnamed.UpgradeDetailsCallback;
import unnamed.UpgradeFormCallback;
import unnamed.UpgradeVerificationRequest;

/** @brief Class is responsible for upgrading to sample member functionality
 * */
public final class UpgradeDetailsActivity extends BaseActivity {
   public static final Companion Companion = new Companion(null);
   /**
    * Lazily created by _$_findCachedViewById; keys are view ids and values are the views found for
    * them.
    */
   public HashMap cachedViews;
   /**
    * Set to this activity in onCreate; contextOf and the click handler throw
    * UninitializedPropertyAccessException while it is still null.
    */
   public Context context;
   /**
    * Built and shown in onCreate, shown again on each Continue tap, and dismissed in the click
    * handler only when required fields are missing.
    */
   public AlertDialog loadingDialog;
   @Inject public DialogUtil dialogUtil;
   /**
    * Holds the per-field required flags that the Continue handler reads. Nothing in onCreate sets
    * it, so a tap while it is still null throws UninitializedPropertyAccessException.
    */
   public UpgradeResult formConfiguration;
   @Inject public CmsRepository sampleMemberUpgradeService;
   @Inject public MemberService memberService;
   @Inject public SessionManager session;
   /**
    * memId, groupId and cellPhoneNumber are copied from the session member in onCreate, with null
    * mapped to "", so later reads never see null once onCreate has run.
    */
   public String memId;
   public String groupId;
   public String cellPhoneNumber;
   /**
    * Parallel to states_array: the spinner shows states_array, and its selected position indexes
    * this array to get the abbreviation that is sent, so both resource arrays must keep the same
    * order and length.
    */
   public String[] stateAbbreviations;

   /**
    * Static accessor that returns the activity's context or throws
    * UninitializedPropertyAccessException if onCreate has not yet set it.
    */
   public static final Context contextOf(UpgradeDetailsActivity activity) {
      Context context = activity.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      return context;
   }

   /**
    * Static accessor used by the click handler to reshow the loading dialog; it throws if onCreate
    * has not yet built the dialog.
    */
   public static final AlertDialog loadingDialogOf(UpgradeDetailsActivity activity) {
      AlertDialog dialog = activity.loadingDialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
         throw null;
      }
      return dialog;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // requestWindowFeature has to run before setContentView, because Android rejects window
      // features once content has been added.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ActivityHelper.prepare(this);
      super.onCreate(savedInstanceState);
      // Obtains the analytics instance only to check that it is not null; the instance is not
      // kept.
      Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(this), "FirebaseAnalytics.getInstance(this)");
      this.setContentView(R.layout.activity_upgrade_details);
      // Must be assigned before the dialog builder below and before any call to contextOf, all of
      // which read this field.
      this.context = this;
      CmsRepository upgradeService = this.sampleMemberUpgradeService;
      if (upgradeService == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sampleMemberUpgradeService");
         throw null;
      }
      // Each service gets two setListener calls in a row. All four are made before any request
      // below is sent, so keep them ahead of getUpgradeVerificationCms and the click listener.
      upgradeService.setListener(new UpgradeDetailsCallback(this));
      MemberService members = this.memberService;
      if (members == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memberService");
         throw null;
      }
      members.setListener(new MemberServiceListener(this));
      members = this.memberService;
      if (members == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memberService");
         throw null;
      }
      members.setListener(new MemberUpgradeListener(this));
      upgradeService = this.sampleMemberUpgradeService;
      if (upgradeService == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sampleMemberUpgradeService");
         throw null;
      }
      upgradeService.setListener(new UpgradeFormCallback(this));
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }

      AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
      // Inflated with a null root, so the spinner layout is attached only through the dialog's
      // setView.
      builder1.setView(LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.progressspinner_view_loading, null));
      // Stops back presses and outside taps from dismissing the spinner. The dialog stays up until
      // code dismisses it.
      builder1.setCancelable(false);
      AlertDialog createdDialog = builder1.create();
      Intrinsics.checkNotNullExpressionValue(createdDialog, "AlertDialog.Builder(cont\u2026false)\n        }.create()");
      this.loadingDialog = createdDialog;
      AlertDialog dialog = this.loadingDialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
         throw null;
      }

      // Shown as soon as the screen opens. In the shown code it is dismissed only in the
      // missing-fields branch of the Continue handler.
      dialog.show();
      // The closed spinner uses the app's dropdown text layout and the open list uses the
      // platform's simple dropdown item.
      ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.states_array, R.layout.textview_galnevio_spinner_dropdown);
      Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR\u2026_galnevio_spinner_dropdown)");
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner statesSpinner = (Spinner)this._$_findCachedViewById(R.id.states_spinner);
      Intrinsics.checkNotNullExpressionValue(statesSpinner, "states_spinner");
      statesSpinner.setAdapter(adapter);

      SessionManager sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      String memberId = sessionManager.getMember().getMemberId();
      // Stays "" unless the session member has an address with a state. Used below to preselect
      // the spinner.
      String savedState = "";
      this.memId = memberId == null ? "" : memberId;

      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      String memberGroupId = sessionManager.getMember().getGroupId();
      this.groupId = memberGroupId == null ? "" : memberGroupId;

      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      Contact contact = sessionManager.getMember().getContact();
      String phoneNumber;
      // Either a missing contact or a missing phone number falls back to "". This value goes
      // unchanged into the update request, because no field on the form edits it.
      if (contact == null || (phoneNumber = contact.getPhoneNumber()) == null) {
         phoneNumber = "";
      }
      this.cellPhoneNumber = phoneNumber;

      String[] abbreviations = this.getResources().getStringArray(R.array.stateAbvs_array);
      Intrinsics.checkNotNullExpressionValue(abbreviations, "resources.getStringArray(R.array.stateAbvs_array)");
      this.stateAbbreviations = abbreviations;

      EditText firstNameText = (EditText)this._$_findCachedViewById(R.id.firstNameField);
      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      String firstName = sessionManager.getMember().getFirstName();
      // Each prefilled field follows the same pattern: a null name, or a null address or address
      // part, becomes "", so an absent value shows an empty field rather than the text "null".
      firstNameText.setText(firstName == null ? "" : firstName);

      EditText lastNameText = (EditText)this._$_findCachedViewById(R.id.lastNameField);
      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      String lastName = sessionManager.getMember().getLastName();
      lastNameText.setText(lastName == null ? "" : lastName);

      EditText cityText = (EditText)this._$_findCachedViewById(R.id.cityField);
      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      Address cityAddress = sessionManager.getMember().getAddress();
      String city;
      if (cityAddress == null || (city = cityAddress.getCity()) == null) {
         city = "";
      }
      cityText.setText(city);

      EditText streetText = (EditText)this._$_findCachedViewById(R.id.addressField);
      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      Address streetAddress = sessionManager.getMember().getAddress();
      String street;
      if (streetAddress == null || (street = streetAddress.getStreet()) == null) {
         street = "";
      }
      streetText.setText(street);

      EditText zipText = (EditText)this._$_findCachedViewById(R.id.zipField);
      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      Address zipAddress = sessionManager.getMember().getAddress();
      String zipCode;
      if (zipAddress == null || (zipCode = zipAddress.getZipCode()) == null) {
         zipCode = "";
      }
      zipText.setText(zipCode);

      String[] stateList = this.stateAbbreviations;
      if (stateList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stateAbbreviations");
         throw null;
      }
      // Copies the abbreviations into a list only so indexOf can look up the saved state.
      List abbreviationList = CollectionsKt.listOf((String[])Arrays.copyOf(stateList, stateList.length));

      sessionManager = this.session;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      Address stateAddress = sessionManager.getMember().getAddress();
      if (stateAddress != null) {
         String state = stateAddress.getState();
         if (state != null) {
            savedState = state;
         }
      }

      // An empty saved state finds the first, blank entry; a state not in stateAbvs_array gives -1,
      // which leaves the spinner on that blank entry, so no state is sent that the user never chose.
      int stateIndex = abbreviationList.indexOf(savedState);
      ((Spinner)this._$_findCachedViewById(R.id.states_spinner)).setSelection(stateIndex, true);

      String GID = this.groupId;
      if (GID == null) {
         Intrinsics.throwUninitializedPropertyAccessException("groupId");
         throw null;
      }
      // The group id comes from the lines above and is "" at worst, so the uninitialised branch
      // cannot be reached after onCreate has set it.
      UpgradeVerificationRequest verificationRequest = new UpgradeVerificationRequest(GID, null, 2, null);
      CmsRepository cmsService = this.sampleMemberUpgradeService;
      if (cmsService == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sampleMemberUpgradeService");
         throw null;
      }
      cmsService.getUpgradeVerificationCms(verificationRequest);

      ((Button)this._$_findCachedViewById(R.id.upgradeContinueBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            String savedZip = "";
            // Logs the tap as an analytics event and as a Crashlytics breadcrumb. The format gives
            // "UpgradeDetailsActivity | User Clicked | Button Continue | " with an empty last
            // part.
            ToStringHelper.logEvent("UpgradeDetailsActivity", "category", "User Clicked", "action", "Button Continue", "label", "", "value");
            String logLine = ToStringHelper.format(new Object[]{"UpgradeDetailsActivity", "User Clicked", "Button Continue", ""}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(logLine);
            Button continueBtn = (Button)_$_findCachedViewById(R.id.upgradeContinueBtn);
            Intrinsics.checkNotNullExpressionValue(continueBtn, "upgradeContinueBtn");
            // Disabling the button prevents a second request while one is in progress. In this
            // handler it is re-enabled only when validation fails.
            continueBtn.setEnabled(false);
            UpgradeDetailsActivity.loadingDialogOf(UpgradeDetailsActivity.this).show();
            UpgradeDetailsActivity activity = UpgradeDetailsActivity.this;
            Context ctx = activity.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
            // One drawable is fetched and set as the background of every empty field. Fields that
            // were marked on an earlier tap keep the border, because nothing here resets it.
            Drawable errorBorder = ctx.getDrawable(R.drawable.errorborder);
            String emptyFields = "";
            int totalEmptyFields = 0;
            // First and last name are checked unconditionally. Each empty field appends " Name,"
            // to emptyFields and increments totalEmptyFields, which later picks the plural title.
            if (ToStringHelper.textLength((EditText)_$_findCachedViewById(R.id.firstNameField), "firstNameField", "firstNameField.text") == 0) {
               EditText firstNameInput = (EditText)_$_findCachedViewById(R.id.firstNameField);
               Intrinsics.checkNotNullExpressionValue(firstNameInput, "firstNameField");
               firstNameInput.setBackground(errorBorder);
               emptyFields = emptyFields + " First Name,";
               totalEmptyFields++;
            }
            if (ToStringHelper.textLength((EditText)_$_findCachedViewById(R.id.lastNameField), "lastNameField", "lastNameField.text") == 0) {
               EditText lastNameInput = (EditText)_$_findCachedViewById(R.id.lastNameField);
               Intrinsics.checkNotNullExpressionValue(lastNameInput, "lastNameField");
               lastNameInput.setBackground(errorBorder);
               emptyFields = emptyFields + " Last Name,";
               totalEmptyFields++;
            }
            UpgradeResult config = activity.formConfiguration;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("formConfiguration");
               throw null;
            }
            // The optional fields are checked only when formConfiguration marks them required.
            // formConfiguration is re-read before each check, and each read throws if it is unset.
            if (config.getSsn().getRequired() && ToStringHelper.textLength(
                    (EditText)_$_findCachedViewById(R.id.socialField), "socialField", "socialField.text") == 0) {
               EditText socialInput = (EditText)_$_findCachedViewById(R.id.socialField);
               Intrinsics.checkNotNullExpressionValue(socialInput, "socialField");
               socialInput.setBackground(errorBorder);
               emptyFields = emptyFields + " Social #,";
               totalEmptyFields++;
            }
            config = activity.formConfiguration;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("formConfiguration");
               throw null;
            }
            if (config.getDebitCard().getRequired() && ToStringHelper.textLength(
                    (EditText)_$_findCachedViewById(R.id.debitField), "debitField", "debitField.text") == 0) {
               EditText debitInput = (EditText)_$_findCachedViewById(R.id.debitField);
               Intrinsics.checkNotNullExpressionValue(debitInput, "debitField");
               debitInput.setBackground(errorBorder);
               emptyFields = emptyFields + " Debit #,";
               totalEmptyFields++;
            }
            config = activity.formConfiguration;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("formConfiguration");
               throw null;
            }
            if (config.getAccountNumber().getRequired() && ToStringHelper.textLength(
                    (EditText)_$_findCachedViewById(R.id.accountField), "accountField", "accountField.text") == 0) {
               EditText accountInput = (EditText)_$_findCachedViewById(R.id.accountField);
               Intrinsics.checkNotNullExpressionValue(accountInput, "accountField");
               accountInput.setBackground(errorBorder);
               emptyFields = emptyFields + " Account #,";
               totalEmptyFields++;
            }
            config = activity.formConfiguration;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("formConfiguration");
               throw null;
            }
            if (config.getCustomField1().getRequired() && ToStringHelper.textLength(
                    (EditText)_$_findCachedViewById(R.id.custom1Field), "custom1Field", "custom1Field.text") == 0) {
               EditText custom1Input = (EditText)_$_findCachedViewById(R.id.custom1Field);
               Intrinsics.checkNotNullExpressionValue(custom1Input, "custom1Field");
               custom1Input.setBackground(errorBorder);
               // Custom fields are named by the current text of their label views, not by a fixed
               // string. If custom1TV reads "Code", " Code," is appended.
               StringBuilder fieldsBuilder = new StringBuilder().append(emptyFields).append(" ");
               TextView custom1Label = (TextView)_$_findCachedViewById(R.id.custom1TV);
               Intrinsics.checkNotNullExpressionValue(custom1Label, "custom1TV");
               emptyFields = fieldsBuilder.append(custom1Label.getText()).append(",").toString();
               totalEmptyFields++;
            }
            config = activity.formConfiguration;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("formConfiguration");
               throw null;
            }
            if (config.getCustomField2().getRequired() && ToStringHelper.textLength(
                    (EditText)_$_findCachedViewById(R.id.custom2Field), "custom2Field", "custom2Field.text") == 0) {
               EditText custom2Input = (EditText)_$_findCachedViewById(R.id.custom2Field);
               Intrinsics.checkNotNullExpressionValue(custom2Input, "custom2Field");
               custom2Input.setBackground(errorBorder);
               StringBuilder fieldsBuilder = new StringBuilder().append(emptyFields).append(" ");
               TextView custom2Label = (TextView)_$_findCachedViewById(R.id.custom2TV);
               Intrinsics.checkNotNullExpressionValue(custom2Label, "custom2TV");
               // Unlike every other branch this adds no trailing comma, so when custom2 is the
               // last missing field the list already ends without one.
               emptyFields = fieldsBuilder.append(custom2Label.getText()).toString();
               totalEmptyFields++;
            }
            if(totalEmptyFields>0) {
               // Removes a trailing comma. For example, empty first and last names give " First
               // Name, Last Name," which becomes " First Name, Last Name" with a count of 2; a
               // list ending with custom2's label is left as it is.
               String lastChar = emptyFields.substring(emptyFields.length() - 1);
               Intrinsics.checkNotNullExpressionValue(lastChar, "(this as java.lang.String).substring(startIndex)");
               if(Intrinsics.areEqual(lastChar, ",")) {
                  emptyFields = emptyFields.substring(0, emptyFields.length() - 1);
                  Intrinsics.checkNotNullExpressionValue(emptyFields, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
               }

               AlertDialog progressDialog = activity.loadingDialog;
               if (progressDialog == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                  throw null;
               }
               // Dismisses the spinner and re-enables Continue so the user can fix the fields and
               // tap again.
               progressDialog.dismiss();
               Button retryBtn = (Button)_$_findCachedViewById(R.id.upgradeContinueBtn);
               Intrinsics.checkNotNullExpressionValue(retryBtn, "upgradeContinueBtn");
               retryBtn.setEnabled(true);
               DialogUtil util = activity.dialogUtil;
               if (util == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
                  throw null;
               }
               Context dialogContext = activity.context;
               if (dialogContext == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }
               // The count chooses between the singular and plural title. The list itself keeps
               // its leading space.
               String title = activity.getResources().getQuantityString(R.plurals.following_fields_required_title, totalEmptyFields);
               util.showDialog(dialogContext, new ErrorDialogRequest(emptyFields, null, title, null, null, null, null, null, null, null, null, null, null,
                       null, null, 32762));
            } else {
               // Becomes true at the first of name, surname, city, street, state or zip that
               // differs from the session member. Later fields are then not compared.
               boolean needsUpdate;
               String firstNameField = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.firstNameField), "firstNameField");
               SessionManager sessionManager = activity.session;
               if (sessionManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("session");
                  throw null;
               }
               String firstName = sessionManager.getMember().getFirstName();
               // Stored nulls compare as "", so an empty field matches a missing value and does
               // not force an update.
               if (Intrinsics.areEqual(firstNameField, firstName != null ? firstName : "")) {
                  String lastNameField = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.lastNameField), "lastNameField");
                  sessionManager = activity.session;
                  if (sessionManager == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("session");
                     throw null;
                  }
                  String lastName = sessionManager.getMember().getLastName();
                  if (Intrinsics.areEqual(lastNameField, lastName != null ? lastName : "")) {
                     String cityField = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.cityField), "cityField");
                     sessionManager = activity.session;
                     if (sessionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                     }
                     Address address = sessionManager.getMember().getAddress();
                     String city;
                     if (address == null || (city = address.getCity()) == null) {
                        city = "";
                     }
                     if (Intrinsics.areEqual(cityField, city)) {
                        String addressField = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.addressField), "addressField");
                        sessionManager = activity.session;
                        if (sessionManager == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("session");
                           throw null;
                        }
                        Address streetHolder = sessionManager.getMember().getAddress();
                        String streetAddress;
                        if (streetHolder == null || (streetAddress = streetHolder.getStreet()) == null) {
                           streetAddress = "";
                        }
                        if (Intrinsics.areEqual(addressField, streetAddress)) {
                           String[] abbreviations = activity.stateAbbreviations;
                           if (abbreviations == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("stateAbbreviations");
                              throw null;
                           }
                           Spinner spinner = (Spinner)_$_findCachedViewById(R.id.states_spinner);
                           Intrinsics.checkNotNullExpressionValue(spinner, "states_spinner");
                           // Maps the spinner position to an abbreviation. If the saved state was
                           // found at onCreate, an untouched spinner yields the same abbreviation
                           // and counts as unchanged.
                           String state = abbreviations[spinner.getSelectedItemPosition()];
                           sessionManager = activity.session;
                           if (sessionManager == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("session");
                              throw null;
                           }
                           Address stateHolder = sessionManager.getMember().getAddress();
                           String addressState;
                           if (stateHolder == null || (addressState = stateHolder.getState()) == null) {
                              addressState = "";
                           }
                           if (Intrinsics.areEqual(state, addressState)) {
                              String zipCodeField = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.zipField), "zipField");
                              sessionManager = activity.session;
                              if (sessionManager == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("session");
                                 throw null;
                              }
                              Address zipHolder = sessionManager.getMember().getAddress();
                              if (zipHolder != null) {
                                 String zipCode = zipHolder.getZipCode();
                                 if (zipCode != null) {
                                    savedZip = zipCode;
                                 }
                              }
                              // Zip is the last comparison. For example, a field of "12345"
                              // against a saved "12346" gives true, while equal values leave the
                              // profile unchanged.
                              needsUpdate = !Intrinsics.areEqual(zipCodeField, savedZip);
                           } else {
                              needsUpdate = true;
                           }
                        } else {
                           needsUpdate = true;
                        }
                     } else {
                        needsUpdate = true;
                     }
                  } else {
                     needsUpdate = true;
                  }
               } else {
                  needsUpdate = true;
               }

               if (needsUpdate) {
                  // Reloads the abbreviations from resources and stores them again before indexing
                  // by the selected position.
                  String[] stringArray = activity.getResources().getStringArray(R.array.stateAbvs_array);
                  Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.stateAbvs_array)");
                  activity.stateAbbreviations = stringArray;
                  Spinner spinner = (Spinner)_$_findCachedViewById(R.id.states_spinner);
                  Intrinsics.checkNotNullExpressionValue(spinner, "states_spinner");
                  String selectedState = stringArray[spinner.getSelectedItemPosition()];
                  Intrinsics.checkNotNullExpressionValue(selectedState, "stateAbbreviations[state\u2026ner.selectedItemPosition]");
                  String memberId = activity.memId;
                  if (memberId == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("memId");
                     throw null;
                  }
                  String firstNameText = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.firstNameField), "firstNameField");
                  String lastNameText = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.lastNameField), "lastNameField");
                  String streetText = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.addressField), "addressField");
                  String cityText = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.cityField), "cityField");
                  String zipText = ToStringHelper.textOf((EditText)_$_findCachedViewById(R.id.zipField), "zipField");
                  String phone = activity.cellPhoneNumber;
                  if (phone == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("cellPhoneNumber");
                     throw null;
                  }
                  // Sends the six edited fields together with the member id and the phone number
                  // kept from onCreate. In this branch the upgrade request is not sent from here.
                  SampleMemberUpdateRequest updateRequest = new SampleMemberUpdateRequest(memberId, firstNameText, lastNameText,
                          streetText, cityText, selectedState, zipText, phone);
                  MemberService service = activity.memberService;
                  if (service == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("memberService");
                     throw null;
                  }
                  service.updateSampleMember(updateRequest);
               } else {
                  // No profile change, so the account-detail upgrade is submitted at once.
                  activity.submitSampleMemberUpgrade();
               }
            }
         }
      });
   }

   /**
    * Returns the injected dialog helper, or throws if injection has not filled it.
    */
   public final DialogUtil getDialogUtil() {
      DialogUtil util = this.dialogUtil;
      if (util == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
         throw null;
      }
      return util;
   }

   /**
    * Sends the member id and the text of the account, debit, social and both custom fields. It
    * sends every one of them even when formConfiguration does not require it, so empty optional
    * fields go out as their empty text.
    */
   public final void submitSampleMemberUpgrade() {
      String memberId = this.memId;
      if (memberId == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memId");
         throw null;
      }

      String accountText = ToStringHelper.textOf((EditText)this._$_findCachedViewById(R.id.accountField), "accountField");
      String debitText = ToStringHelper.textOf((EditText)this._$_findCachedViewById(R.id.debitField), "debitField");
      String socialText = ToStringHelper.textOf((EditText)this._$_findCachedViewById(R.id.socialField), "socialField");
      String custom1Text = ToStringHelper.textOf((EditText)this._$_findCachedViewById(R.id.custom1Field), "custom1Field");
      String custom2Text = ToStringHelper.textOf((EditText)this._$_findCachedViewById(R.id.custom2Field), "custom2Field");

      SampleMemberUpgradeRequest upgradeRequest = new SampleMemberUpgradeRequest(memberId, accountText, debitText, socialText, custom1Text, custom2Text);

      MemberService service = this.memberService;
      if (service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memberService");
         throw null;
      }
      service.upgradeSampleMember(upgradeRequest);
   }

   /**
    * Finds each view once and then serves it from cachedViews. A null result from findViewById is
    * also stored, and because get then returns null again, that id is looked up afresh on the next
    * call.
    */
   public View _$_findCachedViewById(int items){
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view = (View)this.cachedViews.get(items);
      if (view == null) {
         view = this.findViewById(items);
         this.cachedViews.put(items, view);
      }
      return view;
   }

   /**
    * Empty holder with no members. Its only constructor takes a marker argument, and the static
    * Companion field is built by passing null.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
