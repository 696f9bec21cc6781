/*
 * Shows a five-page swipeable intro with a tab indicator and a Get Started button. Pressing the
 * button records in preferences that the intro was shown and posts a navigation event toward
 * login. The view model's navigation event observer handles that event and any dialog request.
 * Branding checks pick the background and the first-page logo. IntroPagerAdapter inflates one
 * slide per position and records each in layoutViews, which onViewCreated allocates before the
 * pager can ask for pages.
 */
package com.GalneVio.features.unauthenticated.intro;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.BSIN2NSavings17749.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.Event;
import unnamed.IntroViewModel;
import unnamed.NavigateTo;
import unnamed.ResourceType;
import unnamed.ErrorDialogRequest;
import kotlin.Lazy;
import unnamed.StringsKt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.lifecycle.Observer;

/*
 * Intro Fragment extends the Base Fragment
 */
public final class IntroFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Lazy view model built in the constructor and scoped to this fragment's own ViewModelStore.
     */
    public final Lazy viewModel$delegate;
    public HashMap _$_findViewCache;
    /**
     * Created in onCreate, so one adapter serves the fragment across view recreations.
     */
    public IntroPagerAdapter introPagerAdapter;
    public View rootView;
    /**
     * Reallocated with five slots in each onViewCreated, one per pager position 0 to 4.
     */
    public View[] layoutViews;
    /**
     * Not used by the intro pages; onPageScrolled checks position 0 directly.
     */
    public static final int firstPageIndex = 0;

    public void onClick(View v) {
        boolean shown = true;
        if (Intrinsics.areEqual(v, (Button) _$_findCachedViewById(R.id.buttonGetStarted))) {
            IntroViewModel viewModel = (IntroViewModel) viewModel$delegate.getValue();
            // apply() writes the flag asynchronously, and the navigation event is posted without
            // waiting for the write.
            viewModel.prefs.edit().putBoolean("shownIntro", shown).apply();
            Boolean inclusive = null;
            // With inclusive left null, the observer treats it as false, so the login destination
            // itself stays on the back stack.
            viewModel.navigationEvent.setValue(new Event(new NavigateTo(Integer.valueOf(R.id.nav_fragment_login), inclusive, 2)));
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which throws if the adapter is still null.
        introPagerAdapter = new IntroPagerAdapter();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        updateBottomNavVisibility();
        rootView = inflater.inflate(R.layout.fragment_intro, container, false);
        View mView = this.rootView;
        if (mView == null) {
            // Cannot trigger right after the assignment above. It mirrors the non-null check on
            // the lateinit view field.
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }

        return mView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        //Handles user navigation
        IntroViewModel viewModel = (IntroViewModel) viewModel$delegate.getValue();
        // Registered on the view lifecycle owner so the observer ends with the view.
        viewModel.navigationEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                ResourceType resourceType = (ResourceType) ((Event) it).getContent();
                if (resourceType != null) {
                    IntroFragment fragment = IntroFragment.this;
                    int firstPageIndex = IntroFragment.firstPageIndex;
                    if (resourceType instanceof ErrorDialogRequest) {
                        fragment.getDialogHelper().showDialog(fragment.getContext(), (ErrorDialogRequest) resourceType);
                    } else if (resourceType instanceof NavigateTo) {
                        NavigateTo navigateTo = (NavigateTo) resourceType;
                        // With a destination, the observer pops back to that entry, for example to
                        // login with inclusive false, keeping login. Without one, it pops a single
                        // entry.
                        if (navigateTo.destinationId != null) {
                            NavController controller = NavHostFragment.findNavController(fragment);
                            int destination = navigateTo.destinationId;
                            Boolean inclusive = navigateTo.inclusive;
                            controller.popBackStack(destination, inclusive != null ? inclusive.booleanValue() : false);
                        } else {
                            NavController controller = NavHostFragment.findNavController(fragment);
                            controller.popBackStack();
                        }
                    }
                }
            }
        });
        //Initializes ViewPager
        ViewPager introViewPager = (ViewPager) _$_findCachedViewById(R.id.introViewPager);
        Intrinsics.checkNotNullExpressionValue(introViewPager, "introViewPager");
        IntroPagerAdapter adapter;
        if (introPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("introPagerAdapter");
            throw null;
        }

        adapter = introPagerAdapter;
        // The adapter is attached before layoutViews is allocated below. Pages are inflated later,
        // when the pager lays out, so layoutViews is set by then.
        introViewPager.setAdapter(adapter);
        ((TabLayout) _$_findCachedViewById(R.id.tabLayout)).setupWithViewPager(
                (ViewPager) _$_findCachedViewById(R.id.introViewPager), true);

        // Sized to the adapter's pageCount of 5. A larger count would index past this array in
        // instantiateItem.
        layoutViews = new View[5];
        BrandedViewHelper uiUtil = this.getUiUtil();
        Button getStartedButton = (Button) _$_findCachedViewById(R.id.buttonGetStarted);
        Intrinsics.checkNotNullExpressionValue(getStartedButton, "buttonGetStarted");
        // The base fragment's branded helper styles the Get Started button's background.
        uiUtil.applyBankBackground(getStartedButton);

        // The default background stays unless isWhiteLabel equals "true" ignoring case, or the
        // context is a white-label partner or bank. In those cases the white-label intro
        // background is used.
        if( !Boolean.valueOf(StringsKt.equals(this.getString(R.string.isWhiteLabel), "true",true)) &&
                !ActivityHelper.isWhiteLabelPartner(this.requireContext()) &&
                !ActivityHelper.isWhiteLabelBank(this.requireContext()))
        {
        }
        else
            _$_findCachedViewById(R.id.introActivityRL).setBackground(this.requireContext().getDrawable(R.drawable.wlintrobg));

        //Callback updates the logo while the first page is scrolled
        ViewPager introViewPagerListener = (ViewPager) _$_findCachedViewById(R.id.introViewPager);
        introViewPagerListener.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position passed in is the page at the left edge, so this runs on every
                // scroll step while page 0 is partly visible, including the swipe from page 0 to
                // page 1.
                if(position == 0){
                   int logo;
                   // The same white-label test as above. It picks the default logo for white-label
                   // builds and the standard intro logo otherwise.
                   if(!Boolean.valueOf(StringsKt.equals(getResources().getString(R.string.isWhiteLabel), "true",true)) &&
                            !ActivityHelper.isWhiteLabelPartner(requireContext()) &&
                            !ActivityHelper.isWhiteLabelBank(requireContext()))
                   {
                       logo = R.drawable.introbazinglogo;
                   }
                   else
                       logo = R.drawable.default_logo;

                    ImageView bzLogo = (ImageView)_$_findCachedViewById(R.id.bzLogo);
                    bzLogo.setImageResource(logo);
                }
            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        //Button Click Listener
        Button btnGetStarted = (Button)_$_findCachedViewById(R.id.buttonGetStarted);
        // The click is handled by onClick above.
        btnGetStarted.setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public boolean getToolbarEnabled() {
        return false;
    }

    @Override
    public boolean getBottomNavVisible() {
        return false;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    /**
     * Uses the same caching as the forgot-password screen. It returns null and caches nothing when
     * the fragment has no view, and retries ids whose cached value is null.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View fragmentView = this.getView();
            if (fragmentView == null) {
                return null;
            }

            view = fragmentView.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }
    //adapter to supply the custom view
    public final class IntroPagerAdapter extends PagerAdapter {
        public int pageCount;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(object, "object");
            // Identity works because instantiateItem returns the inflated slide itself as the page
            // key.
            return view == object;
        }

        @Override
        public int getCount() {
            // Fixed at 5 by the constructor.
            return this.pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkNotNullParameter(container, "container");
            View layout;
            // Maps 0 to slide 1, 1 to 2, 2 to 3 and 3 to 4. Every other position falls to slide 5;
            // for example, 4 fails the 0, 1, 2 and 3 tests and inflates slide 5.
            if (position != 0) {
                if (position == 1) {
                    // Inflated with no parent, so the root's own layout params are not applied
                    // before addView.
                    layout = IntroFragment.this.getLayoutInflater().inflate(R.layout.fragment_intro_slide_2, (ViewGroup) null);
                    Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R…ment_intro_slide_2, null)");
                } else if (position == 2) {
                    layout = IntroFragment.this.getLayoutInflater().inflate(R.layout.fragment_intro_slide_3, (ViewGroup) null);
                    Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R…ment_intro_slide_3, null)");
                } else if (position != 3) {
                    layout = IntroFragment.this.getLayoutInflater().inflate(R.layout.fragment_intro_slide_5, (ViewGroup) null);
                    Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R…ment_intro_slide_5, null)");
                } else {
                    layout = IntroFragment.this.getLayoutInflater().inflate(R.layout.fragment_intro_slide_4, (ViewGroup) null);
                    Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R…ment_intro_slide_4, null)");
                }
            } else {
                layout = IntroFragment.this.getLayoutInflater().inflate(R.layout.fragment_intro_slide_1, (ViewGroup) null);
                Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R…ment_intro_slide_1, null)");
            }

            container.addView(layout);
            View[] views = IntroFragment.this.layoutViews;
            if (views == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutViews");
                throw null;
            }
            // A position of 5 or more would throw ArrayIndexOutOfBoundsException, since
            // layoutViews has five slots.
            views[position] = layout;
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");
            // Each slide's root must be a RelativeLayout, or this cast throws ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        public IntroPagerAdapter() {
            pageCount = 5;
        }
    }

    public IntroFragment() {
        final class IntroFragmentViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return IntroFragment.this.getViewModelFactory();
            }

            public IntroFragmentViewModelFactory() {
                super(0);
            }
        }
        Function0 factoryProducer$iv = new IntroFragmentViewModelFactory();
        Function0 ownerProducer$iv = new IntroFragmentOwnerProvider(this);
        // The factory lambda defers getViewModelFactory until the first
        // viewModel$delegate.getValue(). The owner provider scopes the view model to this
        // fragment.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(IntroViewModel.class),
                new IntroFragmentStoreProvider(ownerProducer$iv),
                factoryProducer$iv);
    }

}
