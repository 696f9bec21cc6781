/*
 * Shows one merchant location with its discounts and action buttons, reached through navigation
 * with a JSON argument. onCreate parses that argument with Gson into MerchantDependencies, puts
 * the location into MerchantViewModel and, when the location carries no discounts, asks the
 * repository for them; it also registers a back handler that pops the nav stack. onViewCreated
 * observes the view model's merchant, discountList and events data to fill the views, rebuild the
 * discount list and show dialogs or coupon details, then sends the four buttons' clicks to
 * onClick. Views are read through getCachedView, whose cache is cleared when the view is
 * destroyed.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.Address;
import androidx.activity.OnBackPressedDispatcherKt;
import unnamed.BaseFragment;
import unnamed.CallClickListener;
import unnamed.ContactData;
import unnamed.ContactSaver;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceType;
import unnamed.DiscountOfferType;
import unnamed.DiscountResult;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.FragmentArgs;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoadCallback;
import com.squareup.picasso.Picasso;
import unnamed.ImagePriority;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.MerchantDependencies;
import unnamed.MerchantLocation;
import unnamed.MerchantViewModel;
import androidx.navigation.NavArgsLazy;
import unnamed.NotificationsNavigation;
import unnamed.ActivityHelper;
import androidx.lifecycle.Observer;
import unnamed.OfferClickListener;
import androidx.activity.OnBackPressedCallback;
import unnamed.StringUtils;
import kotlin.Unit;
import unnamed.UriFactory;
import unnamed.Discount;
import unnamed.ModelFactory;

public final class MerchantNotificationFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Sets the discount's offer type to MOBILE before serialising it, so the JSON passed to
     * DiscountDetailsActivity under "couponDisplayData" carries that type; the caller's Discount
     * object is changed in place. FLAG_ACTIVITY_NEW_TASK is added because the activity is started
     * through getAppContext() instead of the host Activity, and Android requires the flag when the
     * starting context is not an Activity.
     */
    public final void openCouponDetails(Discount discount) {
        discount.setDiscountOfferType(DiscountOfferType.MOBILE.getApiName());
        
        Intent intent = new Intent(getAppContext(), DiscountDetailsActivity.class);
        intent.putExtra("couponDisplayData", new Gson().toJson(discount));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }
    
    @Override public boolean getToolbarEnabled() {
        return false;
    }
    
    @Override public boolean getBottomNavVisible() {
        return false;
    }
    
    /**
     * Dispatches on which of the four cached buttons was clicked; any other view is ignored. The
     * comparisons go through getCachedView, so they can only match while the fragment's view
     * exists.
     */
    @Override
    public void onClick(android.view.View view) {
        // Builds a ContactData from the current merchant and hands it to ContactSaver.save. A null
        // merchant, merchant name, address or logo URL throws inside the try; city, state,
        // latitude and street may be null. Any exception is only recorded to Crashlytics.
        if (Intrinsics.areEqual(view, (Button) getCachedView(R.id.muteBtn))) {
            try {
                MerchantLocation msl = getViewModel().merchant.getValue();
                Intrinsics.checkNotNull(msl);
                Intrinsics.checkNotNullExpressionValue(msl, "viewModel.merchant.value!!");
                MerchantLocation item = msl;
                ContactSaver contactSaver = new ContactSaver(getAppContext());
                String merchantName = item.getMerchantName();
                Intrinsics.checkNotNull(merchantName);
                Address address = item.getAddress();
                Intrinsics.checkNotNull(address);
                String city = address.getCity();
                Address address1 = item.getAddress();
                Intrinsics.checkNotNull(address1);
                String state = address1.getState();
                Double latitude = item.getLatitude();
                String logoUrl = item.getLogoUrl();
                Intrinsics.checkNotNull(logoUrl);
                Address address2 = item.getAddress();
                Intrinsics.checkNotNull(address2);
                String street = address2.getStreet();
                contactSaver.save(new ContactData(merchantName, city, state, latitude, logoUrl, street));
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            
            // The host activity is finished whether or not the save succeeded; finishing is
            // skipped only when the fragment has no activity.
            Activity activity = getActivity();
            if (activity != null) activity.finish();
            
        } else if (Intrinsics.areEqual(view, (Button) getCachedView(R.id.settingsBtn))) {
            // Navigates to the manage-notifications destination, passing the localized
            // grid_item_manage_notifications string as the title.
            NavController navController = NavHostFragment.findNavController(this);
            Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            NotificationsNavigation.Companion companion = NotificationsNavigation.Companion;
            String string = getString(R.string.grid_item_manage_notifications);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.grid_item_manage_notifications)");
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(string, "title");
            ActivityHelper.navigateTo(navController, context, new NotificationsNavigation.ManageNotifications(string));
            
        } else if (Intrinsics.areEqual(view, (Button) getCachedView(R.id.btnMap1))) {
            // Logs the map click as an event and as a Crashlytics breadcrumb, then hands the
            // current merchant, which may be null, to openMapForMerchant.
            StringUtils.logEvent("OFFER_NOTIFICATION_ACTIVITY", "category", "User Clicked", "action", "Button Map", "label", "", "value");
            String message = StringUtils.format(new Object[]{"OFFER_NOTIFICATION_ACTIVITY", "User Clicked", "Button Map", ""}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            openMapForMerchant(getViewModel().merchant.getValue());
            
        } else if (Intrinsics.areEqual(view, (Button) getCachedView(R.id.btnWeb))) {
            // The breadcrumb's label is the button's visible text and its value is "url=" plus the
            // merchant URL; with no merchant or no URL it reads "OFFER_NOTIFICATION_ACTIVITY |
            // User Clicked | <button text> | url=null".
            try {
                MerchantLocation merchantLocation = getViewModel().merchant.getValue();
                String url = merchantLocation != null ? merchantLocation.getUrl() : null;
                Button button = (Button) getCachedView(R.id.btnWeb);
                Intrinsics.checkNotNullExpressionValue(button, "btnWeb");
                String valueOf = button.getText().toString();
                String message2 = "url=" + url;
                Intrinsics.checkNotNullParameter("OFFER_NOTIFICATION_ACTIVITY", "category");
                Intrinsics.checkNotNullParameter("User Clicked", "action");
                Intrinsics.checkNotNullParameter(valueOf, "label");
                Intrinsics.checkNotNullParameter(message2, "value");
                String format = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"OFFER_NOTIFICATION_ACTIVITY", "User Clicked", valueOf, message2}, 4));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(format);
                // A null or empty URL shows a default error dialog instead of launching anything;
                // otherwise an ACTION_VIEW intent is sent for the parsed URI.
                if (url == null || url.length() == 0) {
                    getDialogUtil().show(getContext(), new ErrorDialogRequest());
                } else {
                    Uri uri = UriFactory.Companion.parse(0, url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getAppContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException activityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(activityNotFoundException);
                getDialogUtil().show(getContext(), new ErrorDialogRequest());
            }
        }
    }
    
    /**
     * Dependencies must be parsed before the view model is seeded. Both happen here, before any
     * view exists, so the merchant data already holds a value when onViewCreated starts observing
     * it.
     */
    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // The first navArgs.getValue() builds FragmentArgs from the fragment's arguments; with no
        // arguments FragmentArgumentsProvider throws IllegalStateException, so this fragment can
        // only be opened with its JSON argument.
        MerchantDependencies fromJson = new Gson().fromJson(((FragmentArgs) navArgs.getValue()).json, MerchantDependencies.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson<Merchant\u2026Dependencies::class.java)");
        dependencies = fromJson;
        
        MerchantViewModel merchantViewModel = getViewModel();
        MerchantDependencies merchantDependencies = dependencies;
        if (merchantDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dependencies");
            throw null;
        }
        MerchantLocation merchantLocation = merchantDependencies.location;
        
        Objects.requireNonNull(merchantViewModel);
        Intrinsics.checkNotNullParameter(merchantLocation, "item");
        merchantViewModel.merchant.setValue(merchantLocation);
        
        // A location that already carries discounts triggers no request. A null or empty list
        // triggers a repository fetch keyed by discountLocationId and the MOBILE offer type; for
        // example, location id 42 gives the map discountLocationId="42" and discountOfferType set
        // to MOBILE's API name.
        Collection discounts = merchantLocation.getDiscounts();
        if (discounts == null || discounts.isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("discountLocationId", String.valueOf(merchantLocation.getDiscountLocationId()));
            map.put("discountOfferType", DiscountOfferType.MOBILE.getApiName());
            merchantViewModel.repository.getMerchantDiscounts(merchantLocation, map);
        }
        
        ComponentActivity host = requireActivity();
        Intrinsics.checkNotNullExpressionValue(host, "requireActivity()");
        OnBackPressedDispatcher onBackPressedDispatcher = host.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // Handles back presses by popping this fragment's nav back stack instead of letting the
        // activity run its default back handling.
        final class BackPressedHandler extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
            
            BackPressedHandler() {
                super(1);
            }
            
            @Override public Unit invoke(OnBackPressedCallback receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                NavHostFragment.findNavController(MerchantNotificationFragment.this).popBackStack();
                return Unit.INSTANCE;
            }
        }
        // Registering the callback with this fragment as lifecycle owner means it only intercepts
        // back presses while the fragment is started and is removed when the fragment is
        // destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, false, new BackPressedHandler()).setEnabled(true);
    }
    
    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself; the root is also kept in mView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        updateBottomNavVisibility();
        View inflate = inflater.inflate(R.layout.fragment_merchant_notification, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…cation, container, false)");
        this.mView = inflate;
        if (mView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        return inflate;
    }
    
    /**
     * The fragment can outlive its view, so the cache is cleared here; otherwise getCachedView
     * would keep returning views from the destroyed hierarchy after the view is recreated.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    
    /**
     * All three observers use the view lifecycle owner, so they stop when the view is destroyed
     * and are registered again for each new view; click listeners are set last, once the views
     * exist.
     */
    @Override public void onViewCreated(android.view.View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getViewModel().merchant.observe(getViewLifecycleOwner(), new Observer() {
            
            @Override
            public void onChanged(Object merchantLocation) {
                MerchantLocation merch = (MerchantLocation) merchantLocation;
                Intrinsics.checkNotNullExpressionValue(merch, "merchant");
                Objects.requireNonNull(MerchantNotificationFragment.this);
                Address address = merch.getAddress();
                if (address != null) {
                    TextView textView = (TextView) MerchantNotificationFragment.this.getCachedView(R.id.addressLine1);
                    Intrinsics.checkNotNullExpressionValue(textView, "addressLine1");
                    textView.setText(address.getStreet());
                    TextView textView2 = (TextView) MerchantNotificationFragment.this.getCachedView(R.id.addressLine2);
                    Intrinsics.checkNotNullExpressionValue(textView2, "addressLine2");
                    Resources resources = MerchantNotificationFragment.this.getAppContext().getResources();
                    Object[] objArr = new Object[3];
                    objArr[0] = address.getCity();
                    objArr[1] = address.getState();
                    objArr[2] = address.getZipCode();
                    textView2.setText(resources.getString(R.string.address_line_2, objArr));
                }
                TextView offerMerchPhone = (TextView) MerchantNotificationFragment.this.getCachedView(R.id.offerMerchPhone);
                Intrinsics.checkNotNullExpressionValue(offerMerchPhone, "offerMerchPhone");
                offerMerchPhone.setText(merch.getPhoneNumber());
                Picasso instance44 = Picasso.get();
                String logoUrl = merch.getLogoUrl();
                ImagePriority imagePriority = ImagePriority.DISCOUNT;
                if (logoUrl == null || logoUrl.length() == 0) {
                    logoUrl = "https://assets.example/Images/DefaultMerchantLogo/dollar.png";
                }
                
                RequestCreator imageRequestPair = instance44.load(logoUrl);
                imageRequestPair.resize(400, 400);
                imageRequestPair.centerCrop();
                imageRequestPair.into((ImageView) MerchantNotificationFragment.this.getCachedView(R.id.offerMerchLogo), new ImageLoadCallback((ImageView) MerchantNotificationFragment.this.getCachedView(R.id.offerMerchLogo)));
                ((Button) MerchantNotificationFragment.this.getCachedView(R.id.btnCall)).setOnClickListener(new CallClickListener(MerchantNotificationFragment.this));
                // The web button is only ever hidden in this observer and never shown again here,
                // so it stays hidden for a later merchant that does have a URL.
                String str = merch.getUrl();
                if (str == null || str.length() == 0) {
                    Button button4 = (Button) MerchantNotificationFragment.this.getCachedView(R.id.btnWeb);
                    Intrinsics.checkNotNullExpressionValue(button4, "btnWeb");
                    button4.setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) MerchantNotificationFragment.this.getCachedView(R.id.offerMerchLogo);
                Intrinsics.checkNotNullExpressionValue(imageView, "offerMerchLogo");
                imageView.setContentDescription(MerchantNotificationFragment.this.getString(R.string.content_description_merchant_logo, merch.getMerchantName()));
            }
        });
        getViewModel().discountList.observe(getViewLifecycleOwner(), new Observer() {
            
            @Override
            public void onChanged(Object list) {
                // Rebuilds the list on every change: all old discount views are removed, then each
                // Discount gets a fresh view with an OfferClickListener for that discount, so an
                // empty list leaves the container empty.
                List discounts = (List) list;
                ((LinearLayout) MerchantNotificationFragment.this.getCachedView(R.id.scrollInt)).removeAllViews();
                for (Discount discount : (List<Discount>) discounts) {
                    View discountView = MerchantNotificationFragment.this.getUiUtil().createDiscountView(discount);
                    discountView.setOnClickListener(new OfferClickListener(MerchantNotificationFragment.this, discount));
                    ((LinearLayout) MerchantNotificationFragment.this.getCachedView(R.id.scrollInt)).addView(discountView);
                }
            }
        });
        getViewModel().events.observe(getViewLifecycleOwner(), new Observer() {
            
            @Override
            public void onChanged(Object event) {
                ResourceType dialogState = (ResourceType) ((Event) event).getContent();
                // Events with null content are ignored. A ErrorDialogRequest shows a dialog, a
                // DiscountResult opens the coupon details, and any other state does nothing.
                if (dialogState != null) {
                    
                    Objects.requireNonNull(MerchantNotificationFragment.this);
                    if (dialogState instanceof ErrorDialogRequest) {
                        MerchantNotificationFragment.this.getDialogUtil().show(MerchantNotificationFragment.this.getContext(), (ErrorDialogRequest) dialogState);
                    } else if (dialogState instanceof DiscountResult) {
                        MerchantNotificationFragment.this.openCouponDetails(((DiscountResult) dialogState).discount);
                    }
                }
            }
        });
        ((Button) getCachedView(R.id.muteBtn)).setOnClickListener(this);
        ((Button) getCachedView(R.id.settingsBtn)).setOnClickListener(this);
        ((Button) getCachedView(R.id.btnMap1)).setOnClickListener(this);
        ((Button) getCachedView(R.id.btnWeb)).setOnClickListener(this);
    }
    
    /**
     * The first call creates MerchantViewModel in this fragment's ViewModelStore using
     * getModelFactory(); later calls return that same instance.
     */
    public final MerchantViewModel getViewModel() {
        return (MerchantViewModel) this.viewModel.getValue();
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
    
    @Override public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    
    /**
     * Looks the id up in viewCache and otherwise calls findViewById on the fragment's root,
     * storing the result. When getView() is null, before onCreateView or after onDestroyView, it
     * returns null and caches nothing, so callers that use the result then throw
     * NullPointerException. An id missing from the layout is cached as null and searched again on
     * the next call.
     */
    @Override public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
    
    /**
     * Maps view ids to views from the current root; it is created on first use and cleared when
     * the view goes away.
     */
    public HashMap viewCache;
    public final NavArgsLazy navArgs;
    /**
     * Set in onCreate from the JSON navigation argument and null until then.
     */
    public MerchantDependencies dependencies;
    public View mView;
    public static final Companion Companion = new Companion(null);
    public final Lazy viewModel;
    
    /**
     * Only builds the lazies. The view model is scoped to this fragment's own store, because
     * FragmentOwnerProvider returns the fragment and ViewModelStoreProvider asks it for its store;
     * getModelFactory is only called when the view model is first needed. Nav args come from the
     * fragment's arguments through FragmentArgumentsProvider.
     */
    public MerchantNotificationFragment() {
        final class ModelFactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            
            ModelFactoryProducer() {
                super(0);
            }
            
            @Override public final ModelFactory invoke() {
                return MerchantNotificationFragment.this.getModelFactory();
            }
        }
        ModelFactoryProducer factoryProducer = new ModelFactoryProducer();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MerchantViewModel.class), new ViewModelStoreProvider(ownerProvider), factoryProducer);
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FragmentArgs.class), new FragmentArgumentsProvider(this));
    }
}
