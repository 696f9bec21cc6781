/*
 * lets a member report a problem with a redemption by attaching a photo. The camera button asks
 * for the camera permission and hands this fragment to a photo picker; the picked image comes back
 * through onActivityResult, is written as a JPEG named after the member, the redemption and the
 * time into an app-specific directory, and is previewed as a small thumbnail. onCreate must run
 * first, because it decodes the dependency JSON from the navigation arguments and builds
 * mFileName, which the save, preview and submit steps all rely on. Submit copies the file and
 * passes it with the redemption id to the view model's repository; the view model's live data then
 * picks whether the loading view or the button area shows, and a completed result deletes the
 * image directory and navigates back. Every view is looked up through getCachedView, whose cache
 * is emptied in onDestroyView.
 */
package com.GalneVio.features.benefits.merchant.features.discount.redemption.issue;

import android.app.Activity;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import unnamed.ActivityHelper;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BrandedViewHelper;
import unnamed.CompletedResource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorDialogRequest;
import unnamed.DialogData;
import unnamed.Event;
import unnamed.FileCopyHelper;
import unnamed.FileTreeIterable;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.NavArgs;
import androidx.navigation.NavArgsLazy;
import unnamed.PhotoPickerAction;
import unnamed.PermissionRationale;
import unnamed.RedemptionDependencies;
import unnamed.ResourceType;
import unnamed.SessionManager;
import unnamed.StringUtils;
import unnamed.SubmitRedemptionIssueViewModel;
import unnamed.SubmitRedemptionIssueViewModel.ViewStateHolder.ViewState;
import unnamed.UriFactory;

/**
 * use this fragment to submit a problem with an image taken from camera
 */
public final class SubmitRedemptionIssueFragment extends BaseFragment
        implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    /**
     * created on the first getValue, in this fragment's own view model store (FragmentProvider
     * feeding ViewModelStoreProvider) and with the factory from getViewModelFactory, so the view
     * model is scoped to this fragment rather than to its activity.
     */
    public final Lazy<SubmitRedemptionIssueViewModel> mViewModel = FragmentViewModelLazyKt
            .createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(SubmitRedemptionIssueViewModel.class),
                    new ViewModelStoreProvider(
                            new FragmentProvider(this)),
                    new ModelFactoryProvider());

    /**
     * parsed from the fragment's arguments on first getValue; NavArgsProvider throws when the
     * fragment has no arguments bundle.
     */
    public final NavArgsLazy<NavArgs> mNavArgs = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(NavArgs.class),
            new NavArgsProvider(this));

    /**
     * must be injected before onCreate runs, since onCreate reads the current member's id from it
     * to name the photo file.
     */
    @Inject public SessionManager mSession;

    public View mView;
    /**
     * uri of the saved JPEG, set after each picked image and used as the Picasso source for the
     * preview.
     */
    public Uri mFileUri;

    /**
     * base name of the photo without its extension; built once in onCreate and shared by saving,
     * previewing and submitting, so all three address the same file.
     */
    public String mFileName;

    public RedemptionDependencies mDependencies;

    /**
     * views looked up by id, created on the first lookup and emptied when the view is destroyed,
     * so views from an old layout are never handed back.
     */
    public HashMap<Integer, View> mViewCache;

    /**
     * returns the lazily created view model of this fragment
     */
    public final SubmitRedemptionIssueViewModel getViewModel() {
        return mViewModel.getValue();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateBottomNavVisibility();
        // Inflate the layout for this fragment
        View v = inflater
                .inflate(R.layout.fragment_submit_problem, container, false);
        mView = v;
        return v;
    }

    /**
     * builds the directory path for the problem images inside the app's external files directory,
     * if that fails only the problem directory name is returned
     *
     * @return a directory path ending with a separator
     */
    public final String getFilePath() {
        // starts empty so that, when the try block fails, the result is only the problem directory
        // name, a relative path.
        String filepath = "";
        Context context = getAppContext();
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            filepath = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null)
                   + File.separator
                   + context
                           .getString(R.string.external_storage_directory_name)
                   + File.separator;
            File directory = new File(filepath);
            // creates only the outer storage directory; the problem subdirectory appended below is
            // created by the callers' own mkdirs calls.
            directory.mkdirs();
        } catch (Exception e) {
            // errors are recorded rather than thrown, and the path falls back to the bare problem
            // directory name.
            FirebaseCrashlytics.getInstance().recordException(e);
            filepath = "";
        }
        // example: an external files directory /files, a storage directory name S and a problem
        // directory name P give /files/S/P/; after a failure the result is just P/.
        filepath += getString(R.string.had_a_problem_directory)
                + File.separator;
        return filepath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reading the navigation arguments here means a fragment opened without arguments throws
        // in onCreate, before any view is inflated.
        super.onCreate(savedInstanceState);

        //get the dependency bundle
        mDependencies = new Gson()
                .fromJson(mNavArgs.getValue().dependencies, RedemptionDependencies.class);

        //set the filename format
        String fileNamePrefix = mSession.getMember().getMemberId()
                        + "-" + mDependencies.a.getRedemptionId()
                        + "-";
        // forces the lazy view model to be created now, in onCreate, instead of on its first use
        // in onViewCreated.
        Objects.requireNonNull(getViewModel());
        Calendar calendar = Calendar.getInstance();
        // the name takes the form memberId-redemptionId-yyyy-MM-dd--HH:mm:ssa with second
        // precision; HH is the 24-hour field, so 15:05:09 in the afternoon is written 15:05:09PM,
        // and Locale.US keeps the digits and the AM/PM marker fixed.
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd--HH:mm:ssa", Locale.US);
        // computed once per onCreate, so every photo picked while this screen stays open is saved
        // under the same name and replaces the one before.
        mFileName = fileNamePrefix + mdformat.format(calendar.getTime());
        //create the directories if they dont exist
        new File(getFilePath()).mkdirs();
    }

    /**
     * saves the picked image under {@link #mFileName}, then loads it from {@link #mFileUri}
     * into the imageview for the user to see
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Acts only on a successful result for request code 1; any other result is ignored.
        if (resultcode == Activity.RESULT_OK && requestcode == 1) {
            // any failure not caught by the inner save block, such as reading the bitmap from the
            // content resolver, is recorded and shown as a generic error dialog.
            try {
                // when the result carries no data uri nothing is saved, yet the preview below
                // still loads whatever file already exists under mFileName.
                if (data != null
                        && data.getData() != null) {
                    // store the returned image as a JPEG in the problem directory
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getAppContext().getContentResolver(),
                            data.getData());
                    // the same directory and name that submit later builds, so the submitted file
                    // is the one written here.
                    String filePath = getFilePath();
                    String fileName = mFileName + ".jpg";
                    // getFilePath creates only the outer directory, so the problem subdirectory is
                    // created here before the file is opened.
                    new File(filePath).mkdirs();
                    File file = new File(filePath + fileName);
                    try {
                        // a photo already saved for this screen is removed first, so the new pick
                        // takes its place.
                        if (file.exists()) {
                            file.delete();
                        }
                        try (OutputStream stream = new FileOutputStream(file)) {
                            // quality 100 keeps JPEG compression loss as low as it goes; the
                            // stream is closed by try-with-resources even when compress or flush
                            // throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.flush();
                            stream.close();
                        }
                    } catch (Exception e) {
                        // a write failure is only recorded, so the preview below still runs
                        // against whatever file is on disk.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                //load the image locally to be shown in the imageview
                mFileUri = UriFactory.Companion.getUri(4, getFilePath()+mFileName+".jpg");
                RequestCreator request = Picasso.get()
                        .load(mFileUri);
                request.resize(80, 80);
                request.centerCrop();
                // the image is shown as an 80 by 80 centre-cropped thumbnail; both memory policies
                // keep Picasso from reading or storing a memory-cached copy, so a replaced file
                // behind the same uri is decoded fresh each time.
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                // on success the thumbnail is revealed and the camera button hidden; on failure a
                // generic error dialog is shown; each outcome leaves a pipe-separated breadcrumb
                // in the Crashlytics log.
                request.into(
                                ((ImageView)getCachedView(R.id.imgCameraPic)),
                                new Callback() {
                                    @Override public void onSuccess() {
                                        StringUtils.checkParametersNotNull("SUBMIT_PROBLEM", "category", "onActivityResult", "action", "onBitmapLoaded", "label", "", "value");
                                        // produces the breadcrumb SUBMIT_PROBLEM |
                                        // onActivityResult | onBitmapLoaded | with an empty last
                                        // field.
                                        String format = StringUtils.format(new Object[]{"SUBMIT_PROBLEM", "onActivityResult", "onBitmapLoaded", ""}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                                        FirebaseCrashlytics.getInstance().log(format);
                                        ImageView imageView = (ImageView) getCachedView(R.id.imgCameraPic);
                                        Intrinsics.checkNotNullExpressionValue(imageView, "imgCameraPic");
                                        imageView.setVisibility(View.VISIBLE);
                                        ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.btnLaunchCamera);
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "btnLaunchCamera");
                                        // once a photo is shown the camera button is gone, and
                                        // nothing in this class makes it visible again for a
                                        // second pick.
                                        constraintLayout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Exception
                                            e) {
                                        Intrinsics.checkNotNullParameter(e, "e");
                                        Intrinsics.checkNotNullParameter("SUBMIT_PROBLEM", "category");
                                        Intrinsics.checkNotNullParameter("onActivityResult", "action");
                                        Intrinsics.checkNotNullParameter("onBitmapFailed", "label");
                                        Intrinsics.checkNotNullParameter("", "value");
                                        String format = StringUtils.format(new Object[]{
                                                "SUBMIT_PROBLEM", "onActivityResult", "onBitmapFailed", ""
                                        }, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                                        FirebaseCrashlytics.getInstance().log(format);
                                        // the same generic error dialog as the outer catch, so a
                                        // failed preview looks to the user like a failed pick.
                                        getDialogUtil()
                                                .showDialog(getContext(), new ErrorDialogRequest());
                                    }
                                });

            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                getDialogUtil().showDialog(getContext(), new ErrorDialogRequest());
            }
        }
    }

    /**
     * handles the cancel button for user to navigate back, the camera button to ask for the
     * camera permission and the submit button to send the saved image
     */
    @Override public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The ids are no constants in this build (aapt --non-constant-id), so each is matched
        // here and switched on by its position.
        int id = v.getId();
        // ids that match none of the three buttons map to -1 and reach default, which does
        // nothing.
        switch (id == R.id.btnCancelProblemScrn ? 0 : id == R.id.btnLaunchCamera ? 1 : id == R.id.btnSubmitProblem ? 2 : -1) {
            case 0:
                StringUtils.checkParametersNotNull("SUBMIT_PROBLEM", "category", "User Clicked", "action", "Button Cancel", "label", "", "value");
                String format = StringUtils.format(new Object[]{
                        "SUBMIT_PROBLEM", "User Clicked", "Button Cancel", ""
                }, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(format);
                Button button = (Button) getCachedView(R.id.btnCancelProblemScrn);
                Intrinsics.checkNotNullExpressionValue(button, "btnCancelProblemScrn");
                // disabling the button before navigating up keeps repeated taps from starting
                // another navigation while the screen leaves.
                button.setEnabled(false);
                showViewState(ViewState.SHOW_LOADING);
                NavHostFragment.findNavController(this)
                        .navigateUp();
                break;
            case 1:
                // Once the camera permission is granted, PhotoPickerAction, which receives this
                // fragment, offers the camera and the gallery.
                ActivityHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"},
                        new PermissionRationale(false,
                                "Some features of the application will not function properly without the requested permissions",
                                false,
                                "Some features of the application will not function properly without the requested permissions",
                                null, null, null, 117),
                        new PhotoPickerAction(this));
                // no logging happens for this button; everything after the permission request is
                // left to PhotoPickerAction.
                break;
            case 2:
                StringUtils.checkParametersNotNull("SUBMIT_PROBLEM", "category", "User Clicked", "action", "Button Submit", "label", "", "value");
                String format2 = StringUtils.format(new Object[]{"SUBMIT_PROBLEM", "User Clicked", "Button Submit", ""}, 4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                FirebaseCrashlytics.getInstance().log(format2);
                try {
                    Context context = getAppContext();
                    // the path must match the one onActivityResult wrote, since it is built from
                    // the same getFilePath and mFileName.
                    String str = getFilePath() + mFileName + ".jpg";
                    StringBuilder copyFileName = new StringBuilder();
                    copyFileName.append(this.mFileName);
                    copyFileName.append(".jpg");
                    FileCopyHelper.copyFile(context, str, copyFileName.toString());
                    File file = new File(str);
                    // the loading view is shown only after this call returns without throwing; any
                    // exception from building the path, copying or submitting reaches the catch
                    // below.
                    getViewModel().repository.submitRedemptionIssue(mDependencies.a.getRedemptionId(), file);
                    showViewState(ViewState.SHOW_LOADING);
                } catch (Exception e) {
                    // the button area comes back so the user can pick a photo and try again.
                    showViewState(SubmitRedemptionIssueViewModel.ViewStateHolder.ViewState.SHOW_MAIN_CONTENT);
                    getDialogUtil().showDialog(getContext(), new ErrorDialogRequest("Please select a photo before submitting.", null, "Image required!", null, null, null, null, null, null, null, null, null, null, null, null, 32762));
                    // returns early; on success the case falls through into default, which only
                    // breaks.
                    return;
                }
            default:
                break;
        }
    }

    /**
     * hides the button area and the loading view, then shows the one for the given state
     */
    public final void showViewState(SubmitRedemptionIssueViewModel.ViewStateHolder.ViewState state) {
        // both views are hidden first, so afterwards at most the one for the given state is
        // visible, and a state without a case leaves both hidden.
        RelativeLayout buttonArea = (RelativeLayout) getCachedView(R.id.buttonArea);
        // getCachedView returns null when the fragment has no view, so the hiding step skips
        // missing views, while the show step below throws NullPointerException through the Kotlin
        // not-null check.
        if (buttonArea != null) {
            buttonArea.setVisibility(View.GONE);
        }
        View loadingView = getCachedView(R.id.include_loading_data);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        switch (state) {
            case SHOW_LOADING:
                View include_loading_data = getCachedView(R.id.include_loading_data);
                Intrinsics.checkNotNullExpressionValue(include_loading_data, "include_loading_data");
                ActivityHelper.show(include_loading_data, 0L, 1);
                break;
            case SHOW_MAIN_CONTENT:
                RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.buttonArea);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "buttonArea");
                ActivityHelper.show(relativeLayout, 0L, 1);
                break;
        }
    }

    @Override
    public void onViewCreated(
            View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // the cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            ActionBar b = baseActivity
                            .getSupportActionBar();
            if (b != null) {
                b.hide();
            }
        }

        // observing with the view lifecycle owner stops delivery after onDestroyView, so
        // showViewState is not run against a destroyed layout.
        getViewModel().viewToShow.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ViewState viewToShowInt = (ViewState) o;
                SubmitRedemptionIssueFragment fragment = SubmitRedemptionIssueFragment.this;
                Intrinsics.checkNotNullExpressionValue(viewToShowInt, "viewToShowInt");
                SubmitRedemptionIssueFragment.Companion companion = SubmitRedemptionIssueFragment.Companion;
                fragment.showViewState(viewToShowInt);
            }
        });
        // handles the result of submitting the image
        getViewModel().resourceEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // the event's content is taken through getContentIfNotHandled, and a null result
                // does nothing at all.
                final ResourceType resource = (ResourceType) ((Event) o).getContentIfNotHandled();
                if (resource != null) {
                    final SubmitRedemptionIssueFragment fragment = SubmitRedemptionIssueFragment.this;

                    // dialog data from the view model is shown as it is; any other resource type
                    // besides CompletedResource is ignored.
                    if (resource instanceof DialogData) {
                        fragment.getDialogUtil()
                                .showDialog(fragment.getContext(), (DialogData) resource);
                    } else if (resource instanceof CompletedResource) {
                        // delete the problem directory with all its files
                        File file = new File(fragment.getFilePath());
                        Intrinsics.checkNotNullParameter(file, "$this$deleteRecursively");
                        Intrinsics.checkNotNullParameter(file, "$this$walkBottomUp");
                        FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
                        Intrinsics.checkNotNullParameter(file, "$this$walk");
                        Intrinsics.checkNotNullParameter(direction, "direction");
                        // the loop below is an inlined Kotlin deleteRecursively: walking bottom up
                        // deletes each file before its directory, so every directory is already
                        // empty when its own turn comes, and the walk removes the problem
                        // directory itself last.
                        boolean haveDeleteAllFiles = true;
                        Iterator<File> iterator = new FileTreeIterable(file, direction).iterator();
                        while (iterator.hasNext()) {
                            File current = iterator.next();
                            // an entry that still exists after delete sets the flag false for
                            // good, but neither the walk nor the navigation below is stopped by a
                            // failed delete.
                            if ((!current.delete() && current.exists()) || !haveDeleteAllFiles) {
                                haveDeleteAllFiles = false;
                            }
                        }

                        // navigate back
                        NavHostFragment.findNavController(fragment)
                                .navigateUp();
                    }
                }
            }
        });
        ((ConstraintLayout) getCachedView(R.id.btnLaunchCamera))
                .setOnClickListener(this);
        ((Button) getCachedView(R.id.btnCancelProblemScrn))
                .setOnClickListener(this);
        ((Button) getCachedView(R.id.btnSubmitProblem))
                .setOnClickListener(this);

        ((ImageView) getCachedView(R.id.imageViewCircleTop))
                .setColorFilter(getUiUtil().getPrimaryColor());
        // the circle is tinted with the primary colour above, and the logo is set by the same
        // branding helper.
        BrandedViewHelper uiUtil = getUiUtil();
        ImageView imageView = ((ImageView) getCachedView(R.id.bzLogo));
        Intrinsics.checkNotNullExpressionValue(imageView, "bzLogo");
        uiUtil.setLogo(imageView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the cache is emptied with the view, so a recreated layout gets its own views instead of
        // ones from the destroyed layout.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> cache = this.mViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * looks a view up by id once and keeps it cached until the view is destroyed
     */
    @Override
    public View getCachedView(int id) {
        // the cache is created on first use, so lookups work even before any view was stored.
        if (mViewCache == null) {
            mViewCache = new HashMap<>();
        }
        View view = mViewCache.get(id);
        // a null from findViewById is stored too, but since get then returns null again, the
        // lookup is simply repeated on the next call.
        if (view == null) {
            View root = getView();
            // with no root view nothing is cached and null is returned; callers that cast the
            // result and call a method on it throw NullPointerException.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            mViewCache.put(id, view);
        }
        return view;
    }

    /**
     * an inner class so that it can call getViewModelFactory on the enclosing fragment when the
     * lazy view model is first created.
     */
    public final class ModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements
            Function0<ViewModelProvider.Factory> {

        @Override public final ViewModelProvider.Factory invoke() {
            return getViewModelFactory();
        }

        public ModelFactoryProvider() {
            super(0);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
