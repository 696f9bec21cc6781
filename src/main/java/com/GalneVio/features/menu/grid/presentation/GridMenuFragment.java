/*
 * Shows one level of a grid menu. It reads a JSON string of menu dependencies from its navigation
 * arguments, gives the root item's sub-menu to a view model and draws it in a three-column
 * RecyclerView. Taps on grid cells and on dev options-menu items are mapped by the view model's
 * event mapper into events posted to a LiveData. One observer registered in onCreate turns each
 * event into a dialog, toast, callback, navigation, browser launch, activity start, call or email.
 * onCreate must run before onViewCreated because it fills dependencies and the adapter. Views are
 * looked up through a cache that is emptied when the view is destroyed.
 */
package com.GalneVio.features.menu.grid.presentation;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.BuildConfig;
import com.BSIN2NSavings17749.R;
import com.GalneVio.features.account.upgrade.presentation.UpgradeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.CallbackAction;
import unnamed.ErrorDialogRequest;
import unnamed.Event;
import unnamed.GridMenuAdapter;
import unnamed.GridMenuItem;
import unnamed.GridMenuViewModel;
import unnamed.GridMenuState;
import com.squareup.picasso.Picasso;
import unnamed.ImagePriority;
import kotlin.Lazy;
import unnamed.MenuArgs;
import unnamed.GridMenuDependencies;
import unnamed.MenuDestination;
import unnamed.ModelFactory;
import androidx.navigation.NavArgsLazy;
import unnamed.NavigateDownEvent;

import unnamed.NavigationEvent;
import unnamed.OpenAppSectionEvent;
import unnamed.OpenBrowserEvent;
import kotlin.Pair;
import unnamed.ResourceType;
import unnamed.ToStringHelper;
import unnamed.ToastAction;
import androidx.lifecycle.Observer;

public final class GridMenuFragment extends BaseFragment implements GridMenuAdapter.ItemClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView to the inflated layout root.
     */
    public View rootView;
    public GridMenuAdapter adapter;
    /**
     * Parsed from the JSON argument in onCreate. onViewCreated reads rootItem and bannerResId from
     * it, so it must be filled first.
     */
    public GridMenuDependencies dependencies;
    /**
     * Maps view ids to found views. It is created on first lookup and cleared in onDestroyView so
     * that views from a destroyed layout are not reused.
     */
    public HashMap viewCache;
    /**
     * Resolved on first getViewModel call, not at construction.
     */
    public final Lazy viewModel$delegate;
    /**
     * Parses MenuArgs from the bundle returned by ArgumentsGetter when first read, so a fragment
     * without arguments fails at that point.
     */
    public final NavArgsLazy navArgs$delegate;

    public GridMenuFragment() {
        // Defers getModelFactory until the view model is first requested, because the factory may
        // not be ready while the fragment is being constructed.
        final class ModelFactoryProducer extends Lambda<ModelFactory> implements Function0<ModelFactory> {
            ModelFactoryProducer() {
                super(0);
            }

            @Override
            public final ModelFactory invoke() {
                return GridMenuFragment.this.getModelFactory();
            }
        }
        // The view model is stored in this fragment's own ViewModelStore, through
        // SelfFragmentProvider, so it lives as long as this fragment and is not shared with the
        // activity or parent.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(GridMenuViewModel.class),
                new ViewModelStoreProvider(
                        new SelfFragmentProvider(this)
                ),
                new ModelFactoryProducer()
        );
        navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(MenuArgs.class), new ArgumentsGetter(this));
    }

    /**
     * Grid cells call back here. The view model maps the tapped item to an event and posts it, and
     * the events observer set up in onCreate then acts on it.
     */
    @Override
    public void onItemClick(GridMenuItem item) {
        GridMenuViewModel viewModel = getViewModel();
        ResourceType event = viewModel.eventMapper.mapItem(item);
        viewModel.events.setValue(new Event<>(event));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that onCreateOptionsMenu is called and the dev menu can be added.
        this.setHasOptionsMenu(true);
        MenuArgs args = (MenuArgs) this.navArgs$delegate.getValue();
        // The dependencies argument is a JSON string, deserialized with Gson into the full menu
        // description.
        Object parsed = (new Gson()).fromJson(args.dependencies, GridMenuDependencies.class);
        this.dependencies = (GridMenuDependencies) parsed;
        Context context = this.getAppContext();
        ColorStateList colors = this.getUiUtil().getColorStateList();
        // The adapter is created before the observers below, because the gridItems observer writes
        // its items into it.
        this.adapter = new GridMenuAdapter(this, context, colors);
        GridMenuViewModel viewModel = this.getViewModel();
        GridMenuDependencies menuDependencies = this.dependencies;
        // Each onCreate resets the view model's state to the root item of the passed dependencies
        // and publishes the root's sub-menu as the current grid.
        GridMenuState state = new GridMenuState(menuDependencies.rootItem);
        viewModel.state = state;
        viewModel.gridItems.setValue(state.rootItem.getSubMenu());
        GridMenuViewModel itemsViewModel = this.getViewModel();
        ToStringHelper.createBuilder("gridItems: ").append(itemsViewModel.gridItems).toString();
        // The observer is bound to the fragment lifecycle, so values arrive once the fragment is
        // started, after onViewCreated has attached the adapter. Each new list replaces the
        // adapter's items and replays the fall-down layout animation.
        itemsViewModel.gridItems.observe(this, new Observer() {

            @Override
            public void onChanged(Object value) {
                List gridMenuItems = (List) value;
                gridMenuItems.toString();
                GridMenuAdapter gridAdapter = GridMenuFragment.this.adapter;
                gridAdapter.items = gridMenuItems;
                RecyclerView recyclerView = (RecyclerView) GridMenuFragment.this.getCachedView(R.id.recyclerViewGridItems);
                ActivityHelper.runLayoutAnimation(recyclerView, R.anim.layout_animation_fall_down);
            }
        });
        // Dispatches every posted event by its runtime type. An Event whose content comes back
        // null is ignored, and types not listed below do nothing.
        this.getViewModel().events.observe(this, new Observer() {

            @Override
            public void onChanged(Object value) {
                ResourceType event = (ResourceType) ((Event) value).getContent();
                if (event != null) {
                    GridMenuFragment fragment = GridMenuFragment.this;
                    if (event instanceof ErrorDialogRequest) {
                        fragment.getDialogUtil().show(fragment.getContext(), (ErrorDialogRequest) event);
                    } else if (event instanceof ToastAction) {
                        ToastAction toastAction = (ToastAction) event;
                        Integer messageResource = toastAction.messageResource;
                        String message = toastAction.message;
                        // A non-empty message string wins over the resource id. For example,
                        // message "Saved" with resource 42 shows "Saved", and a null or empty
                        // message with resource 42 shows that string resource.
                        boolean noMessage = message == null || message.length() == 0;

                        String text = "";
                        if (!noMessage) {
                            if (message != null) {
                                text = message;
                            }
                        } else {
                            if (messageResource != null) {
                                text = fragment.requireContext().getString(messageResource.intValue());
                            } else {
                                // If neither a message nor a resource is given, the error is
                                // recorded in Crashlytics, and the toast is still shown with empty
                                // text.
                                AssertionError error = ToStringHelper.newAssertionError("Message should have been populated", "reason", "Message should have been populated");
                                FirebaseCrashlytics.getInstance().recordException(error);
                            }
                        }

                        Activity activity = fragment.requireActivity();
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(activity.getBaseContext(), text, 1).show();
                    } else if (event instanceof CallbackAction) {
                        ((CallbackAction) event).getAction().invoke();
                    } else if (event instanceof NavigateDownEvent) {
                        NavigateDownEvent navigateEvent = (NavigateDownEvent) event;
                        Integer destinationId = navigateEvent.navDestinationId;
                        // An event without a destination id is dropped.
                        if (destinationId != null) {
                            String title = navigateEvent.title;
                            NavDirections action;
                            // Grid, benefit web, hotels web, merchant list and custom tile
                            // destinations get the title plus the fragment dependencies serialized
                            // to JSON. Fuel, merchant referral, dev info and Postman mocks take
                            // only the title. Navigating to another grid menu is how sub-menus
                            // nest: the child fragment parses the JSON in its own onCreate.
                            if (destinationId.intValue() == R.id.nav_fragment_grid_menu) {
                                String json = ToStringHelper.toJsonParam(new Gson(), navigateEvent.fragmentDependencies,
                                        "Gson().toJson(parameters.fragmentDependencies)", MenuDestination.Companion, title, "title",
                                        "dependencies");
                                action = new MenuDestination.GridMenuDestination(title, json);
                            } else if (destinationId.intValue() == R.id.nav_fragment_benefit_web) {
                                String json = ToStringHelper.toJsonParam(new Gson(), navigateEvent.fragmentDependencies,
                                        "Gson().toJson(parameters.fragmentDependencies)", MenuDestination.Companion, title, "title",
                                        "dependencies");
                                action = new MenuDestination.BenefitWebDestination(title, json);
                            } else if (destinationId.intValue() == R.id.nav_fragment_hotels_web) {
                                String json = ToStringHelper.toJsonParam(new Gson(), navigateEvent.fragmentDependencies,
                                        "Gson().toJson(parameters.fragmentDependencies)", MenuDestination.Companion, title, "title",
                                        "dependencies");
                                action = new MenuDestination.HotelsWebDestination(title, json);
                            } else if (destinationId.intValue() == R.id.nav_fragment_merchant_list) {
                                String json = ToStringHelper.toJsonParam(new Gson(), navigateEvent.fragmentDependencies,
                                        "Gson().toJson(parameters.fragmentDependencies)", MenuDestination.Companion, title, "title",
                                        "dependencies");
                                action = new MenuDestination.MerchantListDestination(title, json);
                            } else if (destinationId.intValue() == R.id.nav_fragment_fuel) {
                                action = new MenuDestination.FuelDestination(title);
                            } else if (destinationId.intValue() == R.id.nav_fragment_merchant_referral) {
                                action = new MenuDestination.MerchantReferralDestination(title);
                            } else if (destinationId.intValue() == R.id.nav_fragment_dev_info) {
                                action = new MenuDestination.DevInfoDestination(title);
                            } else if (destinationId.intValue() == R.id.nav_fragment_postman_mocks) {
                                action = new MenuDestination.PostmanMocksDestination(title);
                            } else if (destinationId.intValue() == R.id.nav_fragment_custom_tile_web) {
                                String json = ToStringHelper.toJsonParam(new Gson(), navigateEvent.fragmentDependencies,
                                        "Gson().toJson(parameters.fragmentDependencies)", MenuDestination.Companion, title, "title",
                                        "dependencies");
                                action = new MenuDestination.CustomTileWebDestination(title, json);
                            } else {
                                action = null;
                            }

                            // Any other id is reached by navigating straight to that destination
                            // id with a bundle holding only the title.
                            if (action != null) {
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Context context = fragment.requireContext();
                                ActivityHelper.navigate(controller, context, action);
                            } else {
                                // No dedicated destination: navigate by id with the title as the only argument
                                NavController controller = NavHostFragment.findNavController(fragment);
                                Context context = fragment.requireContext();
                                int destination = destinationId;
                                Pair[] pairs = new Pair[1];
                                pairs[0] = new Pair<>("title", navigateEvent.title);
                                ActivityHelper.navigateWithArgs$default(controller, context, destination, BundleKt.bundleOf(pairs), null, null, 24);
                            }
                        }
                    } else if (event instanceof OpenBrowserEvent) {
                        fragment.openPath(((OpenBrowserEvent) event).url);
                    } else if (event instanceof OpenAppSectionEvent) {
                        // Chosen by enum ordinal. Ordinal 0 starts UpgradeActivity, 1 calls
                        // customer service and 2 sends a support email; any other ordinal does
                        // nothing.
                        int ordinal = ((OpenAppSectionEvent) event).appSection.ordinal();
                        if (ordinal == 0) {
                            fragment.startActivity(new Intent(fragment.getContext(), UpgradeActivity.class));
                        } else if (ordinal == 1) {
                            fragment.callCustomerService();
                        } else if (ordinal == 2) {
                            fragment.sendSupportEmail();
                        }
                    } else if (event instanceof NavigationEvent) {
                        fragment.handleNavigationEvent((NavigationEvent) event);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only dev builds get the dev menu. It is inflated into the existing menu, its dev
        // features item is made visible, and the version item shows, for example, "v" plus
        // VERSION_NAME.
        if (ActivityHelper.isDevBuild(this.getAppContext())) {
            inflater.inflate(R.menu.menu_dev, menu);
            MenuItem devFeatures = menu.findItem(R.id.dev_features);
            if (devFeatures != null) {
                devFeatures.setVisible(true);
            }

            MenuItem versionCode = menu.findItem(R.id.action_dev_version_code);
            if (versionCode != null) {
                versionCode.setTitle("v" + BuildConfig.VERSION_NAME);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.updateBottomNavVisibility();
        View view = inflater.inflate(R.layout.fragment_grid_menu, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Both dev items are logged to Crashlytics and reported as handled whatever the build type.
     * Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Label for the analytics log; empty when no enclosing method is available
        Method enclosingMethod = new Object() {}.getClass().getEnclosingMethod();
        String label;
        if (enclosingMethod == null || (label = enclosingMethod.getName()) == null) {
            label = "";
        }
        int itemId = item.getItemId();
        boolean handled;
        if (itemId == R.id.action_view_dev_info) {
            String title = item.getTitle().toString();
            // For example, a tap on an item titled "Dev Info" logs "GridMenuFragment | User
            // Clicked | onOptionsItemSelected | Dev Info".
            String logLine = String.format("%s | %s | %s | %s", new Object[]{"GridMenuFragment", "User Clicked", label, title});
            FirebaseCrashlytics.getInstance().log(logLine);
            // The build is checked again at tap time. A non-dev build records an exception instead
            // of posting a navigation event.
            if (ActivityHelper.isDevBuild(this.getAppContext())) {
                GridMenuViewModel viewModel = this.getViewModel();
                Integer titleRes = R.string.grid_item_dev_info;
                String itemTitle = item.getTitle().toString();
                // The mapper gets both the string resource and the displayed title. Its result is
                // posted like a grid tap, so it reaches the same events observer.
                ResourceType event = viewModel.eventMapper.mapDevItem(titleRes, itemTitle);
                if (event instanceof ResourceType) {
                    viewModel.events.setValue(new Event<>(event));
                }
            } else {
                Exception error = new Exception("User attempted to access DEV menu options from an unauthorized app");
                FirebaseCrashlytics.getInstance().recordException(error);
            }

            handled = true;
        } else if (itemId == R.id.action_view_postman_mocks) {
            String title = item.getTitle().toString();
            String logLine = String.format("%s | %s | %s | %s", new Object[]{"GridMenuFragment", "User Clicked", label, title});
            FirebaseCrashlytics.getInstance().log(logLine);
            if (ActivityHelper.isDevBuild(this.getAppContext())) {
                GridMenuViewModel viewModel = this.getViewModel();
                Integer titleRes = R.string.grid_item_postman_mocks;
                String itemTitle = item.getTitle().toString();
                ResourceType event = viewModel.eventMapper.mapDevItem(titleRes, itemTitle);
                if (event instanceof ResourceType) {
                    viewModel.events.setValue(new Event<>(event));
                }
            } else {
                Exception error = new Exception("User attempted to access DEV menu options from an unauthorized app");
                FirebaseCrashlytics.getInstance().recordException(error);
            }

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ImageView) this.getCachedView(R.id.imageViewCircleTop)).setColorFilter(this.getUiUtil().getTintColor());
        Picasso imageLoader = Picasso.get();
        GridMenuDependencies menuDependencies = this.dependencies;
        String iconSrc = menuDependencies.rootItem.getIconSrc();
        ImagePriority priority = ImagePriority.REWARDS_BADGE;
        boolean noIcon;
        // A null or empty icon source falls back to a fixed default image address before loading.
        if (iconSrc != null) {
            noIcon = iconSrc.length() == 0;
        } else {
            noIcon = true;
        }

        if (noIcon) {
            iconSrc = "https://images.example/Images/DefaultMerchantLogo/dollar.png";
        }

        imageLoader.load(iconSrc).into((ImageView) this.getCachedView(R.id.imageViewIconTop), null);
        ImageView bannerView = (ImageView) this.getCachedView(R.id.imageViewBanner);
        GridMenuDependencies bannerDependencies = this.dependencies;
        bannerView.setImageResource(bannerDependencies.bannerResId);
        LinearLayout container = (LinearLayout) this.getCachedView(R.id.linearLayoutContainer);
        // Type 4 is LayoutTransition.CHANGING. It animates the container when child sizes change,
        // not only when children are added or removed.
        container.getLayoutTransition().enableTransitionType(4);
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.recyclerViewGridItems);
        Context context = recyclerView.getContext();
        // Three columns. The adapter created in onCreate is attached here, and its items are
        // filled by the gridItems observer.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        GridMenuAdapter gridAdapter = this.adapter;
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * The first call creates or fetches the view model through the factory from getModelFactory.
     * Later calls return the same instance.
     */
    public final GridMenuViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (GridMenuViewModel) delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view. A null result of findViewById is
     * stored, but since a stored null reads back as missing, the next call searches again.
     */
    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
