/*
 * Loads a member's fuel reward transactions from a remote member API and turns each response into
 * display objects for a screen. Each of the three request methods looks up its own method name to
 * use as a tag, reads the member id and alt id with nulls replaced by empty strings, and hands a
 * prepared call plus a response mapper to the inherited doApiCall. The mapper builds a list or a
 * detail and passes it to the listener of matching kind that was stored through setListener when
 * the request started. The injected services are held in public fields, and the overridden
 * accessors expose them.
 */
package unnamed;
import javax.inject.Inject;
import kotlin.Unit;
import unnamed.MemberApi;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public final class FuelTransactionsViewModel extends BaseApiClient
{
    /**
     * Callback for the earned ("Issuance") list. The value passed as pagesLeft is the response's
     * getTotalPages() as is.
     */
    public static interface EarnedTransactionsListener extends ApiListener
    {
        public void onTransactionsLoaded(List<EarnedTransaction> list,
                                         int pagesLeft,
                                         int totalRecords);
    }

    /**
     * Callback for the redeemed ("Redemption") list. onError receives an ApiError wrapping any
     * exception thrown while mapping the response.
     */
    public static interface RedeemedTransactionsListener extends ApiListener
    {
        public void onRedeemedLoaded(List<FuelRedeemedItem> list,
                                     int pagesLeft,
                                     int totalRecords);

        @Override
        public void onError(ApiError error);
    }

    /**
     * Callback for a single transaction. The type argument echoes the value given to
     * getFuelTransactionHistory: 1 builds the detail from earned rewards, 2 from rewardsRedeemed.
     */
    public static interface TransactionDetailListener extends ApiListener
    {
        public void onDetailLoaded(FuelTransactionDetail detail,
                                   int type);

        @Override
        public void onError(ApiError error);
    }

    public static final class Companion
    {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    public FuelDataService fuelDataService;
    public SessionManager session;
    public ServerConfig urls;
    public Context appContext;
    public PostmanRepository postmanRepo;

    /**
     * Each slot holds at most one listener. Every request reads its slot once when it starts, and
     * a slot may be null.
     */
    public EarnedTransactionsListener earnedListener;
    public RedeemedTransactionsListener redeemedListener;
    public TransactionDetailListener detailListener;

    /**
     * Keeps a null alt id from the data service out of API parameters by returning "" instead.
     */
    public final String getAltIdOrEmpty() {
        String altId = this.fuelDataService.getMAltId();
        if (altId == null) {
            altId = "";
        }
        return altId;
    }

    @Override
    public Context getAppContext() {
        return this.appContext;
    }

    @ApiCall
    public final void getEarnedFuelTransactions(int pageNum) {
        // Only used to look up the name of this method
        final class EarnedTransactionsTag {
        }

        // getEnclosingMethod on this local class returns the enclosing method, so tagName becomes
        // "getEarnedFuelTransactions". If it returns null, tagName stays "".
        String tagName = "";
        Method m = EarnedTransactionsTag.class.getEnclosingMethod();
        if (m != null) {
            tagName = m.getName();
        }

        // Captured up front, so a setListener call made while the request is in flight does not
        // change who gets this response. If it is null, the mapped result is dropped.
        EarnedTransactionsListener l = earnedListener;

        // Crashlytics breadcrumb. Page 3 logs "Fuel | getEarnedFuelTransactions | Request Next
        // Page | 3".
        String logMessage = String.format(
                "%s | %s | %s | %s",
                "Fuel",
                "getEarnedFuelTransactions",
                "Request Next Page",
                String.valueOf(pageNum)
        );
        FirebaseCrashlytics.getInstance().log(logMessage);

        MemberApi apiService = this.getApiService(tagName);
        // Needs a session with a non-null member. Only a null member id is replaced, by "".
        String memberId = getSession().getMember().getMemberId();
        // Passes the tag, the service key, the built call for the requested page, the listener,
        // the mapper lambda and a no-op error callback.
        this.doApiCall(
                tagName,
                "FR_TRANSACTIONS_DATA_SERVICE",
                apiService.getFuelTransactions(
                        memberId != null ? memberId : "",
                        getAltIdOrEmpty(),
                        "Issuance",
                        pageNum
                ),
                l,
                (response) -> {
                    // Only the first reward and its first offer are read. Rewards [{amountDisplay
                    // "10", offers [{type "Bonus"}]}] give EarnedTransaction(ref, time, "Bonus",
                    // "10"). No rewards gives "" for both. The offer type is used as returned,
                    // even if null.
                    ArrayList<EarnedTransaction> localList = new ArrayList<>();
                    FuelTransactions bodyObj = response.body();
                    for (FuelTransaction tnxt : bodyObj.getTransactions()) {
                        List<Reward> rewards = tnxt.getRewards();
                        String offerType = "";
                        String amountDisplay;
                        if (rewards != null && !rewards.isEmpty()) {
                            amountDisplay = tnxt.getRewards().get(0).getAmountDisplay();
                            if (amountDisplay == null) {
                                amountDisplay = "";
                            }
                            List<FuelTransactionRewardOffer> offers = tnxt.getRewards().get(0).getOffers();
                            if (offers != null && !offers.isEmpty()) {
                                offerType = offers.get(0).getType();
                            }
                        } else {
                            amountDisplay = "";
                        }

                        localList.add(
                                new EarnedTransaction(
                                        tnxt.getReferenceId(),
                                        tnxt.getTransactionDateTime(),
                                        offerType,
                                        amountDisplay
                                )
                        );
                    }

                    // Returns Unit.INSTANCE once the listener is told, and null when there is no
                    // listener. This mapper has no try block, so exceptions propagate out of it.
                    if (l != null) {
                        int totalPagesx = response.body().getTotalPages();
                        l.onTransactionsLoaded(
                                localList,
                                totalPagesx,
                                response.body().getTotalRecordCount()
                        );
                        return Unit.INSTANCE;
                    }

                    return null;
                },
                NoOpEarnedErrorCallback.INSTANCE
        );
    }

    @ApiCall
    public final void getRedeemedFuelTransactions(int pageNum) {
        // Only used to look up the name of this method
        final class RedeemedTransactionsTag {
        }

        // Resolves to "getRedeemedFuelTransactions", or "" if the enclosing method cannot be
        // found.
        String tagName = "";
        Method m = RedeemedTransactionsTag.class.getEnclosingMethod();
        if (m != null) {
            tagName = m.getName();
        }

        RedeemedTransactionsListener l = redeemedListener;

        String logMessage = String.format(
                "%s | %s | %s | %s",
                "Fuel",
                "getRedeemedFuelTransactions",
                "Request Next Page",
                String.valueOf(pageNum)
        );
        FirebaseCrashlytics.getInstance().log(logMessage);

        MemberApi apiService = this.getApiService(tagName);
        String memberId = getSession().getMember().getMemberId();
        // Same flow as the earned request, but it goes through getFuelTransactionsPage with
        // "Redemption".
        this.doApiCall(
                tagName,
                "FR_TRANSACTIONS_DATA_SERVICE",
                apiService.getFuelTransactionsPage(
                        memberId != null ? memberId : "",
                        getAltIdOrEmpty(),
                        "Redemption",
                        pageNum
                ),
                l,
                (response) -> {
                    // The whole mapping runs inside try. Any exception is recorded in Crashlytics
                    // and sent to the listener as an ApiError, and Unit.INSTANCE is returned.
                    Unit cards = Unit.INSTANCE;

                    try {
                        ArrayList<FuelRedeemedItem> localArrayList = new ArrayList<>();
                        FuelTransactions bodyObj = response.body();
                        for (FuelTransaction tnxt : bodyObj.getTransactions()) {
                            List<Reward> rewards = tnxt.getRewards();
                            String totalAmount;
                            // The assignment inside the condition only runs when the list is
                            // non-empty. So totalAmount is "" for a null list, an empty list or a
                            // null redeemedDisplay on the first reward.
                            if (rewards == null || rewards.isEmpty()
                                    || (totalAmount = tnxt.getRewards().get(0).getRedeemedDisplay()) == null) {
                                totalAmount = "";
                            }

                            String retailerName;
                            String transactionAmountDisplay;
                            // A null retailer name or null amount display becomes "". The
                            // reference id and date are passed as returned.
                            localArrayList.add(
                                    new FuelRedeemedItem(
                                            tnxt.getReferenceId(),
                                            (retailerName = tnxt.getRetailerName()) != null
                                                    ? retailerName : "",
                                            tnxt.getTransactionDateTime(),
                                            (transactionAmountDisplay = tnxt.getTransactionAmountDisplay()) != null
                                                    ? transactionAmountDisplay : "",
                                            totalAmount
                                    )
                            );
                        }

                        if (l != null) {
                            int totalPagesx = response.body().getTotalPages();
                            l.onRedeemedLoaded(
                                    localArrayList, totalPagesx,
                                    response.body().getTotalRecordCount()
                            );
                            return cards;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (l != null) {
                            l.onError(
                                    new ApiError(e)
                            );
                            return cards;
                        }
                    }

                    // Reached when there is no listener, whether mapping succeeded or threw.
                    return null;
                },
                NoOpRedeemedErrorCallback.INSTANCE
        );
    }

    @ApiCall
    public final void getFuelTransactionHistory(
            String transactionId,
            int type
    ) {
        // Only used to look up the name of this method
        final class TransactionHistoryTag {
        }

        String tagName = "";
        Method m = TransactionHistoryTag.class.getEnclosingMethod();
        if (m != null) {
            tagName = m.getName();
        }

        // Read once here, like the list requests. A null listener means the detail is built and
        // then discarded.
        TransactionDetailListener l = detailListener;

        MemberApi apiService = this.getApiService(tagName);
        String memberId = getSession().getMember().getMemberId();
        // Fetches one transaction by transactionId. The type argument is not sent to the API; it
        // only selects how the body is mapped.
        this.doApiCall(
                tagName,
                "FR_TRANSACTIONS_DATA_SERVICE",
                apiService.getFuelTransactionDetails(
                        memberId != null ? memberId : "",
                        getAltIdOrEmpty(),
                        transactionId
                ),
                l,
                (response) -> {
                    Unit cards = Unit.INSTANCE;
                    try {
                        ArrayList<FuelTransactionDetailItem> items = new ArrayList<>();
                        FuelTransactionDetails body = response.body();
                        String amount = "";
                        String detailType;
                        String retailerName;
                        String street;
                        String location;
                        // For earned detail, amount comes from the first reward and detailType
                        // from the first rewardsEarned entry. An empty or null list throws here,
                        // which the catch turns into onError. This branch adds two rows: "Date
                        // Earned:" and "Reference #:".
                        if (type == 1) {
                            String amountDisplay = body.getRewards().get(0).getAmountDisplay();
                            amount = amountDisplay == null ? "" : amountDisplay;
                            detailType = body.getRewardsEarned().get(0).getType();
                            String rewardMonthYear = body.getRewardMonthYear();
                            items.add(
                                    new FuelTransactionDetailItem("Date Earned:",
                                            rewardMonthYear == null ? "" : rewardMonthYear)
                            );
                            String referenceId = body.getReferenceId();
                            items.add(
                                    new FuelTransactionDetailItem("Reference #:",
                                            referenceId == null ? "" : referenceId)
                            );
                            // Earned detail has no retailer or address, so these fields stay
                            // blank.
                            retailerName = "";
                            street = "";
                            location = "";
                        } else if (type == 2) {
                            retailerName = body.getRetailerName();
                            if (retailerName == null) {
                                retailerName = "";
                            }

                            Address address = body.getAddress();
                            // street is "" when the address is missing or has no street. The
                            // assignment sits in the condition so it runs only when address is
                            // non-null.
                            if (address == null || (street = address.getStreet()) == null) {
                                street = "";
                            }

                            // Builds "City, ST 12345". Each null part becomes "" but the
                            // separators remain, so a null city gives ", ST 12345". A missing
                            // address gives "".
                            location = address == null ? "" : new StringBuilder()
                                    .append(address.getCity() != null ? address.getCity() : "")
                                    .append(", ")
                                    .append(address.getState() != null ? address.getState() : "")
                                    .append(" ")
                                    .append(address.getZipCode() != null ? address.getZipCode() : "")
                                    .toString();
                            detailType = body.getTransactionType();
                            if (detailType == null) {
                                detailType = "";
                            }

                            // Read early but only copied into amount at the end, after the Total
                            // Savings row has used amount.
                            FuelTransactionDetailsRewardsRedeemed redeemed = body.getRewardsRedeemed();
                            String pricePerGallon;
                            if (redeemed == null
                                    || (pricePerGallon = redeemed.getPricePerGallonRedeemedDisplay()) == null) {
                                pricePerGallon = "";
                            }

                            String transactionDateTime = body.getTransactionDateTime();
                            // Nine rows follow in a fixed display order: Date, Amount, Transaction
                            // #, Transaction Type, Gallons Dispensed, Discounted Gallons, Retail
                            // Price, Discounted Price, Total Savings. Each missing value shows as
                            // "".
                            items.add(
                                    new FuelTransactionDetailItem("Date:",
                                            transactionDateTime == null ? "" : transactionDateTime)
                            );
                            String transactionAmountDisplay = body.getTransactionAmountDisplay();
                            items.add(
                                    new FuelTransactionDetailItem("Amount:",
                                            transactionAmountDisplay == null ? "" : transactionAmountDisplay)
                            );
                            String referenceId = body.getReferenceId();
                            items.add(
                                    new FuelTransactionDetailItem("Transaction #:",
                                            referenceId == null ? "" : referenceId)
                            );
                            String transactionType = body.getTransactionType();
                            items.add(
                                    new FuelTransactionDetailItem("Transaction Type:",
                                            transactionType == null ? "" : transactionType)
                            );

                            // rewardsRedeemed is fetched again before each row, and a null object
                            // blanks only that row's value.
                            redeemed = body.getRewardsRedeemed();
                            String gallonsDispensed;
                            if (redeemed == null || (gallonsDispensed = redeemed.getGallonsDispensed()) == null) {
                                gallonsDispensed = "";
                            }
                            items.add(
                                    new FuelTransactionDetailItem("Gallons Dispensed:", gallonsDispensed)
                            );

                            redeemed = body.getRewardsRedeemed();
                            String discountedGallons;
                            if (redeemed == null || (discountedGallons = redeemed.getDiscountedGallons()) == null) {
                                discountedGallons = "";
                            }
                            items.add(
                                    new FuelTransactionDetailItem("Discounted Gallons:", discountedGallons)
                            );

                            redeemed = body.getRewardsRedeemed();
                            String retailPrice;
                            if (redeemed == null
                                    || (retailPrice = redeemed.getRetailPricePerGallonDisplay()) == null) {
                                retailPrice = "";
                            }
                            items.add(
                                    new FuelTransactionDetailItem("Retail Price:", retailPrice)
                            );

                            redeemed = body.getRewardsRedeemed();
                            String discountedPrice;
                            if (redeemed == null
                                    || (discountedPrice = redeemed.getDiscountedPricePerGallonDisplay()) == null) {
                                discountedPrice = "";
                            }
                            items.add(
                                    new FuelTransactionDetailItem("Discounted Price:", discountedPrice)
                            );

                            // amount is still "" in this branch, so Total Savings shows
                            // totalRedeemedDisplay when present and "" otherwise.
                            redeemed = body.getRewardsRedeemed();
                            if (redeemed != null) {
                                String totalRedeemedDisplay = redeemed.getTotalRedeemedDisplay();
                                if (totalRedeemedDisplay != null) {
                                    amount = totalRedeemedDisplay;
                                }
                            }
                            items.add(
                                    new FuelTransactionDetailItem("Total Savings:", amount)
                            );
                            // amount is reused to carry the price per gallon into the detail. With
                            // totalRedeemed "$2.00" and price "$0.20", the row shows "$2.00" and
                            // the detail's amount is "$0.20".
                            amount = pricePerGallon;
                        } else {
                            // Any type other than 1 or 2 gives a detail with blank fields and no
                            // rows, and the listener is still notified.
                            detailType = "";
                            retailerName = "";
                            street = "";
                            location = "";
                        }

                        // The detail's column order is detailType, amount, retailerName, street,
                        // location, items, and the caller's type is passed back alongside it.
                        if (l != null) {
                            l
                                    .onDetailLoaded(
                                            new FuelTransactionDetail(
                                                    detailType,
                                                    amount,
                                                    retailerName,
                                                    street,
                                                    location,
                                                    items
                                            ),
                                            type
                                    );
                            return cards;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (l != null) {
                            l.onError(
                                    new ApiError(e)
                            );
                            return cards;
                        }
                    }

                    return null;
                },
                NoOpTransactionDetailErrorCallback.INSTANCE
        );
    }

    public final FuelDataService getFuelDataService() {
        return fuelDataService;
    }

    public final void setFuelDataService(
            FuelDataService fuelDataService) {
        this.fuelDataService = fuelDataService;
    }

    /**
     * Checks run in order, so an object implementing several listener types lands only in the
     * first matching slot. A null or unmatched listener changes nothing. A new listener replaces
     * the previous one of the same kind.
     */
    public final void setListener(
            EventListener listener) {
        if (listener instanceof EarnedTransactionsListener) {
            earnedListener = (EarnedTransactionsListener) listener;
        } else if (listener instanceof RedeemedTransactionsListener) {
            redeemedListener = (RedeemedTransactionsListener) listener;
        } else if (listener instanceof TransactionDetailListener) {
            detailListener = (TransactionDetailListener) listener;
        }

    }

    @Override
    public SessionManager getSession() {
        return session;
    }

    @Override
    public void setSession(
            SessionManager sessionManager) {
        session = sessionManager;
    }

    @Override
    public ServerConfig getUrls() {
        return urls;
    }

    @Override
    public void setUrls(ServerConfig configItems) {
        urls = configItems;
    }

    @Override
    public void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public PostmanRepository getPostmanRepo() {
        return postmanRepo;
    }

    @Override
    public void setPostmanRepo(PostmanRepository postmanRepository) {
        postmanRepo = postmanRepository;
    }

    /**
     * Stores the injected services, then sets the base client's call timeout to 30 after super()
     * has run.
     */
    @Inject
    public FuelTransactionsViewModel(
            FuelDataService fuelDataService,
            SessionManager session,
            ServerConfig urls,
            Context appContext,
            PostmanRepository postmanRepo
    ) {
        super();

        this.fuelDataService = fuelDataService;
        this.session = session;
        this.urls = urls;
        this.appContext = appContext;
        this.postmanRepo = postmanRepo;
        super.setApiCallTimeout(30L);
    }
}
