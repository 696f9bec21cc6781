/*
 * Resolves taps on menu tiles and fixed title entries into ResourceType results through three
 * builders. buildMenuTile branches on the item's menu type, then on its benefit or feature id, and
 * logs a tile_click analytics event once the branch is chosen. buildTitleTile logs the label to
 * analytics and Crashlytics, then matches the string resource id against a fixed set, and returns
 * null when nothing matches. buildBenefitTile is shared by several menu branches and builds a web
 * view destination from the API base in urls. The session field is read for the premium check and,
 * lazily, for signing out.
 */
package unnamed;

import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

import kotlin.Pair;
import unnamed.WebViewDependencies;
import unnamed.OpenBrowserEvent;
import unnamed.CallbackAction;
import unnamed.UserLocationTracker;
import unnamed.ServerConfig;
import unnamed.ResourceType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.content.Context;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns grid menu items and fixed title resources into the ResourceType a tap should produce. Menu
 * and title taps are also logged to Firebase.
 */
public final class NavigationTileFactory {
    public static final Companion Companion = new Companion(null);
    /**
     * Read on each premium check in buildMenuTile, and by SessionRefreshAction only when a
     * sign-out callback runs; replacing it affects both.
     */
    public SessionManager session;
    public final Context appContext;
    /**
     * Only buildBenefitTile reads it, prefixing its API URL to a benefit item's uri.
     */
    public ServerConfig urls;

    @Inject
    public NavigationTileFactory(SessionManager session, Context appContext, ServerConfig urls, UserLocationTracker geoHelper) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(geoHelper, "geoHelper");
        this.session = session;
        this.appContext = appContext;
        this.urls = urls;
    }

    /**
     * Checks the menu type against Cms, CustomBenefit, Feature, Navigation, WebLink and
     * CustomContent in that order. Each comparison treats a null type as no match, so a null type
     * reaches the unknown-item fallback. The tile is chosen first and the analytics event is
     * logged afterwards, for known and unknown types alike.
     */
    public final ResourceType buildMenuTile(GridMenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ResourceType function;
        // The type is boxed and may be null; it is unboxed with intValue() only after the null
        // test.
        Integer itemType = item.getMenuItemType();
        int apiValue = MenuItemType.Cms.getApiValue();
        if (itemType == null || itemType.intValue() != apiValue) {
            int apiValue2 = MenuItemType.CustomBenefit.getApiValue();
            if (itemType == null || itemType.intValue() != apiValue2) {
                int apiValue3 = MenuItemType.Feature.getApiValue();
                if (itemType == null || itemType.intValue() != apiValue3) {
                    int apiValue4 = MenuItemType.Navigation.getApiValue();
                    if (itemType == null || itemType.intValue() != apiValue4) {
                        int apiValue5 = MenuItemType.WebLink.getApiValue();
                        if (itemType == null || itemType.intValue() != apiValue5) {
                            int apiValue6 = MenuItemType.CustomContent.getApiValue();
                            if (itemType == null || itemType.intValue() != apiValue6) {
                                // An unmatched or null menu type yields a CallbackAction around
                                // UnknownMenuItemAction, whose invoke does nothing.
                                function = new CallbackAction(UnknownMenuItemAction.INSTANCE);
                            } else {
                                NavigateDownEvent tile;
                                String title = item.getTitle();
                                if (title == null) {
                                    title = "";
                                }
                                // Null content becomes an empty string, and this destination uses
                                // the benefits banner whatever the item holds.
                                CustomTileDependencies destinationDependencies = new CustomTileDependencies(null, item.getContent() != null ? item.getContent() : "", item.getIconSrc(), R.drawable.banner_benefits, 1);
                                tile = new NavigateDownEvent(title, destinationDependencies, null, Integer.valueOf(R.id.nav_fragment_custom_tile_web), null, 20);
                                function = tile;
                            }
                        } else {
                            NavigationEvent browserEvent;
                            // WebLink items pass uri, schema, app URL scheme, open-internal flag
                            // and title through unchanged. A null title stays null here, while the
                            // navigation branches substitute an empty string.
                            browserEvent = new NavigationEvent(item.getUri(), item.getSchema(), item.getAppUrlScheme(), item.getOpenInternal(), item.getTitle());
                            function = browserEvent;
                        }
                    } else {
                        String title;
                        // Concatenates the lists returned by each direct child's flatten(); an
                        // empty sub menu gives an empty list and so the connect banner.
                        Iterable<GridMenuItem> subMenu = item.getSubMenu();
                        List<GridMenuItem> flattened = new ArrayList<>();
                        for (GridMenuItem child : subMenu) {
                            ListUtils.addAll(flattened, child.flatten());
                        }
                        // the benefits banner is used as soon as any nested item points to a benefit
                        boolean hasBenefit = false;
                        for (GridMenuItem element : flattened) {
                            if (element.getBenefitId() != null) {
                                hasBenefit = true;
                                break;
                            }
                        }
                        // The whole item goes into GridMenuDependencies, so the nested grid screen
                        // receives the sub menu itself. Example: flattened items with benefit ids
                        // null and 4 give banner_benefits; all null gives banner_connect.
                        function = new NavigateDownEvent((title = item.getTitle()) != null ? title : "", new GridMenuDependencies(item, hasBenefit ? R.drawable.banner_benefits : R.drawable.banner_connect), null, Integer.valueOf(R.id.nav_fragment_grid_menu), null, 20);
                    }
                } else {
                    // Feature items branch on featureId; a null or unlisted id yields a
                    // CallbackAction around UnknownFeatureAction.
                    Integer astFeatureId = item.getFeatureId();
                    int apiValue7 = FeatureType.FavoriteDeals.getApiValue();
                    if (astFeatureId == null || astFeatureId.intValue() != apiValue7) {
                        int apiValue8 = FeatureType.MerchantReferral.getApiValue();
                        if (astFeatureId == null || astFeatureId.intValue() != apiValue8) {
                            int apiValue9 = FeatureType.UpgradeToPremium.getApiValue();
                            if (astFeatureId == null || astFeatureId.intValue() != apiValue9) {
                                function = new CallbackAction(UnknownFeatureAction.INSTANCE);
                            } else {
                                // UpgradeToPremium opens an app section rather than navigating, as
                                // buildTitleTile does for the upgrade string resource.
                                function = new OpenAppSectionEvent(SupportAction.UPGRADE_TO_PREMIUM);
                            }
                        } else {
                            NavigateDownEvent tile;
                            String title2 = item.getTitle();
                            String str = title2 == null ? "" : title2;
                            // Merchant referral carries no dependencies and uses the same
                            // destination that buildTitleTile gives the refer-a-merchant entry.
                            tile = new NavigateDownEvent(str, null, null, Integer.valueOf(R.id.nav_fragment_merchant_referral), null, 22);
                            function = tile;
                        }
                    } else {
                        NavigateDownEvent tile;
                        String title3 = item.getTitle();
                        if (title3 == null) {
                            title3 = "";
                        }
                        // FavoriteDeals reuses the merchant list screen with the FAVORITES data
                        // source.
                        tile = new NavigateDownEvent(title3, new MerchantListDependencies(DataSourceType.FAVORITES), null, Integer.valueOf(R.id.nav_fragment_merchant_list), null, 20);
                        function = tile;
                    }
                }
            } else {
                // CustomBenefit items branch on benefitId. For a premium member, each matched
                // benefit except LocalDeals and OnlineShopping is replaced by an EmptyStream after
                // its tile is built. An unmatched id gives a NoOpAction callback with no premium
                // check. Example: a premium member tapping CarRental gets EmptyStream, while
                // tapping LocalDeals still gets the merchant list.
                Integer benefitType = item.getBenefitId();
                int apiValue10 = BenefitCode.LocalDeals.getApiValue();
                if (benefitType == null || benefitType.intValue() != apiValue10) {
                    int apiValue11 = BenefitCode.OnlineShopping.getApiValue();
                    if (benefitType == null || benefitType.intValue() != apiValue11) {
                        int apiValue12 = BenefitCode.CarRental.getApiValue();
                        if (benefitType == null || benefitType.intValue() != apiValue12) {
                            int apiValue13 = BenefitCode.Recreation.getApiValue();
                            if (benefitType == null || benefitType.intValue() != apiValue13) {
                                int apiValue14 = BenefitCode.Hotels.getApiValue();
                                if (benefitType == null || benefitType.intValue() != apiValue14) {
                                    int apiValue15 = BenefitCode.FuelRewards.getApiValue();
                                    if (benefitType == null || benefitType.intValue() != apiValue15) {
                                        int apiValue16 = BenefitCode.IdentityMonitoring.getApiValue();
                                        if (benefitType == null || benefitType.intValue() != apiValue16) {
                                            int apiValue17 = BenefitCode.PharmacySavings.getApiValue();
                                            if (benefitType == null || benefitType.intValue() != apiValue17) {
                                                int apiValue18 = BenefitCode.EyeCareSavings.getApiValue();
                                                if (benefitType == null || benefitType.intValue() != apiValue18) {
                                                    int apiValue19 = BenefitCode.HearingSavings.getApiValue();
                                                    if (benefitType == null || benefitType.intValue() != apiValue19) {
                                                        function = new CallbackAction(NoOpAction.INSTANCE);
                                                    } else {
                                                        // IdentityMonitoring, PharmacySavings,
                                                        // EyeCareSavings and HearingSavings all open the
                                                        // generic benefit web view; buildBenefitTile still
                                                        // runs when the premium check then discards its
                                                        // result.
                                                        function = buildBenefitTile(item);
                                                        if (this.session.isPremiumMember()) {
                                                            function = new EmptyStream();
                                                        }
                                                    }
                                                } else {
                                                    function = buildBenefitTile(item);
                                                    if (this.session.isPremiumMember()) {
                                                        function = new EmptyStream();
                                                    }
                                                }
                                            } else {
                                                function = buildBenefitTile(item);
                                                if (this.session.isPremiumMember()) {
                                                    function = new EmptyStream();
                                                }
                                            }
                                        } else {
                                            function = buildBenefitTile(item);
                                            if (this.session.isPremiumMember()) {
                                                function = new EmptyStream();
                                            }
                                        }
                                    } else {
                                        NavigateDownEvent tile;
                                        String title4 = item.getTitle();
                                        String str2 = title4 == null ? "" : title4;
                                        // FuelRewards opens its own screen with no dependencies,
                                        // so the item's uri is not used.
                                        tile = new NavigateDownEvent(str2, null, null, Integer.valueOf(R.id.nav_fragment_fuel), null, 22);
                                        function = tile;
                                        if (this.session.isPremiumMember()) {
                                            function = new EmptyStream();
                                        }
                                    }
                                } else {
                                    String title5;
                                    // Hotels use the item's uri as it is, without the API base
                                    // that buildBenefitTile prepends.
                                    WebViewDependencies hotelDependencies = new WebViewDependencies(item.getUri());
                                    function = new NavigateDownEvent((title5 = item.getTitle()) != null ? title5 : "", hotelDependencies, null, Integer.valueOf(R.id.nav_fragment_hotels_web), null, 20);
                                    if (this.session.isPremiumMember()) {
                                        function = new EmptyStream();
                                    }
                                }
                            } else {
                                NavigateDownEvent tile;
                                String title6 = item.getTitle();
                                if (title6 == null) {
                                    title6 = "";
                                }
                                // Recreation, CarRental, OnlineShopping and LocalDeals share the
                                // merchant list screen and differ only in the DataSourceType
                                // passed in.
                                tile = new NavigateDownEvent(title6, new MerchantListDependencies(DataSourceType.RECREATION), null, Integer.valueOf(R.id.nav_fragment_merchant_list), null, 20);
                                function = tile;
                                if (this.session.isPremiumMember()) {
                                    function = new EmptyStream();
                                }
                            }
                        } else {
                            NavigateDownEvent tile;
                            String title7 = item.getTitle();
                            if (title7 == null) {
                                title7 = "";
                            }
                            tile = new NavigateDownEvent(title7, new MerchantListDependencies(DataSourceType.CAR_RENTAL), null, Integer.valueOf(R.id.nav_fragment_merchant_list), null, 20);
                            function = tile;
                            if (this.session.isPremiumMember()) {
                                function = new EmptyStream();
                            }
                        }
                    } else {
                        NavigateDownEvent tile;
                        String title8 = item.getTitle();
                        if (title8 == null) {
                            title8 = "";
                        }
                        tile = new NavigateDownEvent(title8, new MerchantListDependencies(DataSourceType.ONLINE), null, Integer.valueOf(R.id.nav_fragment_merchant_list), null, 20);
                        function = tile;
                    }
                } else {
                    NavigateDownEvent tile;
                    String title9 = item.getTitle();
                    if (title9 == null) {
                        title9 = "";
                    }
                    tile = new NavigateDownEvent(title9, new MerchantListDependencies(DataSourceType.LOCAL), null, Integer.valueOf(R.id.nav_fragment_merchant_list), null, 20);
                    function = tile;
                }
            }
        } else {
            // Cms items open the benefit web view like the specialised benefits and are likewise
            // replaced by EmptyStream for premium members.
            function = buildBenefitTile(item);
            if (this.session.isPremiumMember()) {
                function = new EmptyStream();
            }
        }
        // Logging runs after the branch chain, whichever branch was taken. A null title, menu
        // type, benefit id or feature id is replaced by an empty string, while icon source, uri
        // and schema are passed as they are.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.appContext);
        Pair[] pairs = new Pair[8];
        String itemLabel = item.getTitle();
        if (itemLabel == null) {
            itemLabel = "";
        }
        pairs[0] = new Pair<>("item_label", itemLabel);
        pairs[1] = new Pair<>("icon_source", item.getIconSrc());
        Object menuItemType = item.getMenuItemType();
        if (menuItemType == null) {
            menuItemType = "";
        }
        pairs[2] = new Pair<>("menu_item_type", menuItemType);
        Object benefitId = item.getBenefitId();
        if (benefitId == null) {
            benefitId = "";
        }
        pairs[3] = new Pair<>("benefit_id", benefitId);
        Object featureId = item.getFeatureId();
        if (featureId == null) {
            featureId = "";
        }
        pairs[4] = new Pair<>("feature_id", featureId);
        pairs[5] = new Pair<>("uri", item.getUri());
        pairs[6] = new Pair<>("schema", item.getSchema());
        // Only the direct children's titles are logged, not the flattened tree. Example: children
        // titled Deals and null give the list [Deals, null].
        Iterable<GridMenuItem> subMenuItems = item.getSubMenu();
        ArrayList<String> subMenuTitles = new ArrayList<>(ListUtils.collectionSizeOrDefault(subMenuItems, 10));
        for (GridMenuItem subItem : subMenuItems) {
            subMenuTitles.add(subItem.getTitle());
        }
        pairs[7] = new Pair<>("sub_menu_items", subMenuTitles);
        firebaseAnalytics.logEvent("tile_click", BundleKt.bundleOf(pairs));
        return function;
    }

    /**
     * Logs first, then chooses. The label is the title when one is given, otherwise the string for
     * titleResource, and it goes to analytics as item_click and to Crashlytics as a log line. The
     * tile is picked by comparing titleResource with fixed string resource ids; a null
     * titleResource, or one matching none, returns null, so callers must handle a null result.
     */
    public final ResourceType buildTitleTile(Integer titleResource, String title) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.appContext);
        Context context = this.appContext;
        Pair[] pairs = new Pair[1];
        String label = title;
        if (title == null) {
            // The empty-string format argument fills a placeholder in the resource, if it has one,
            // with nothing.
            label = context.getString(titleResource == null ? 0 : titleResource.intValue(), "");
            Intrinsics.checkNotNullExpressionValue(label, "appContext.getString(titleResource ?: 0, \"\")");
        }
        pairs[0] = new Pair<>("item_label", label);
        firebaseAnalytics.logEvent("item_click", BundleKt.bundleOf(pairs));
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        Context context2 = this.appContext;
        StringBuilder sb = StringUtils.newBuilder("item_click: item_label=");
        // Resolved again with the same arguments as the analytics label, so the Crashlytics line
        // carries the same text.
        String crashLabel = title;
        if (title == null) {
            crashLabel = context2.getString(titleResource == null ? 0 : titleResource.intValue(), "");
            Intrinsics.checkNotNullExpressionValue(crashLabel, "appContext.getString(titleResource ?: 0, \"\")");
        }
        firebaseCrashlytics.log(sb.append(crashLabel).toString());

        // Signing out is deferred into a function, so building the tile never signs out. Only
        // invoking the returned CallbackAction does.
        final class SessionRefreshAction extends Lambda<Unit> implements Function0<Unit> {
            /**
             * Arity 0 matches Function0, whose invoke takes no arguments.
             */
            public SessionRefreshAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            /**
             * Reads the session field when invoked, so a session assigned to the factory after the
             * tile was built is the one signed out.
             */
            public final void doInvoke() {
                SessionManager.logoutDefault(NavigationTileFactory.this.session, null, 1);
            }
        }

        ResourceType tile = null;
        // Title-based navigation tiles fall back to an empty title, not to the resolved resource
        // string that the log label used.
        if (titleResource != null && titleResource.intValue() == R.string.title_rewards) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_rewards_badges), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.title_savings) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_savings_calculator), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_upgrade_to_premium) {
            // The upgrade, call-support and email-support entries map to OpenAppSectionEvent with
            // the matching SupportAction and leave the action itself to the caller.
            tile = new OpenAppSectionEvent(SupportAction.UPGRADE_TO_PREMIUM);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_call_support) {
            tile = new OpenAppSectionEvent(SupportAction.CALL_CUSTOMER_SERVICE);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_email_support) {
            tile = new OpenAppSectionEvent(SupportAction.EMAIL_CUSTOMER_SERVICE);
        } else if (titleResource != null && titleResource.intValue() == R.string.privacy_policy) {
            // The privacy_policy, grid_item_facebook and wl_sherpa_dpal entries open fixed web
            // addresses in a browser event and ignore the title.
            tile = new OpenBrowserEvent("https://www.company.example/TermsOfUse.aspx");
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_facebook) {
            tile = new OpenBrowserEvent("https://www.facebook.com/example-page/");
        } else if (titleResource != null && titleResource.intValue() == R.string.sign_out) {
            tile = new CallbackAction(new SessionRefreshAction());
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_manage_notifications) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_notification_preferences), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_refer_a_merchant) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_merchant_referral), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_dev_info) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_dev_info), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.grid_item_postman_mocks) {
            String tileTitle = title;
            if (title == null) {
                tileTitle = "";
            }
            tile = new NavigateDownEvent(tileTitle, null, null, Integer.valueOf(R.id.nav_fragment_postman_mocks), null, 22);
        } else if (titleResource != null && titleResource.intValue() == R.string.wl_sherpa_dpal) {
            tile = new OpenBrowserEvent("https://www.idverify.example/id-verification.html");
        }
        return tile;
    }

    /**
     * Finds the BenefitCode by a linear scan over BenefitCode.values(), taking the first code
     * whose api value equals the item's benefitId; a null benefitId or no match leaves it null.
     * The web address is the API base from urls concatenated with the item's uri and parsed under
     * the item's schema. Example: base "A/" and uri "deals" give "A/deals" before parsing.
     */
    public final ResourceType buildBenefitTile(GridMenuItem item) {
        BenefitCode match = null;
        BenefitCode[] values = BenefitCode.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            BenefitCode code = values[i];
            Integer benefitId = item.getBenefitId();
            if (benefitId != null && code.getApiValue() == benefitId.intValue()) {
                match = code;
                break;
            }
        }
        BenefitCode benefitCode = match;
        String title = item.getTitle();
        String uriString = UriFactory.Companion.parseWithSchema(item.getSchema(), this.urls.getApiUrl() + item.getUri()).toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "UriHelper.parseWithSchem…in + item.uri).toString()");
        // The dependencies keep the raw, possibly null title, while the event label below falls
        // back to an empty string.
        BenefitWebViewDependencies dependencies = new BenefitWebViewDependencies(benefitCode, title, uriString, item.getIconSrc(), R.drawable.banner_benefits);
        String rawTitle = item.getTitle();
        String label = rawTitle == null ? "" : rawTitle;
        NavigateDownEvent tile = new NavigateDownEvent(label, dependencies, null, Integer.valueOf(R.id.nav_fragment_benefit_web), null, 20);
        return tile;
    }

    /** buildMenuTile and buildTitleTile under the names the menu screens' view models use. */
    public final ResourceType map(GridMenuItem item) {
        return buildMenuTile(item);
    }

    public final ResourceType mapItem(GridMenuItem item) {
        return buildMenuTile(item);
    }

    public final ResourceType mapDevItem(Integer titleResource, String title) {
        return buildTitleTile(titleResource, title);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
