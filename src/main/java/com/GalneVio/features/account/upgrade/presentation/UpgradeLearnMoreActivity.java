/*
 * Shows an information page whose heading and body come from the "DisplayType" int extra: 0 gives
 * the phone texts, 1 the identity theft aid texts and 2 the roadside assistance texts. Any other
 * value leaves both views as the layout defines them. Views are found through a small per-activity
 * cache.
 */
package com.GalneVio.features.account.upgrade.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;

/**
 * Shows a heading and body text chosen by the "DisplayType" intent extra.
 * */
public final class UpgradeLearnMoreActivity extends BaseActivity {
   public HashMap cachedViews;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // requestWindowFeature must come before setContentView, because Android rejects window
      // features once content has been added.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ActivityHelper.prepare(this);
      super.onCreate(savedInstanceState);
      // Obtains the analytics instance only to check that it is not null; the instance is not
      // kept.
      Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(this), "FirebaseAnalytics.getInstance(this)");
      this.setContentView(R.layout.activity_upgrade_learn_more);
      // getIntExtra returns 0 when the extra is absent, so an intent without DisplayType shows the
      // phone texts.
      int displayType = this.getIntent().getIntExtra("DisplayType", 0);
      TextView view;
      TextView label;
      switch(displayType) {
         case 0:
            view = (TextView)this._$_findCachedViewById(R.id.headingTV);
            Intrinsics.checkNotNullExpressionValue(view, "headingTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_phone_title));
            view = (TextView)this._$_findCachedViewById(R.id.bodyTV);
            Intrinsics.checkNotNullExpressionValue(view, "bodyTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_phone));
            break;
         case 1:
            view = (TextView)this._$_findCachedViewById(R.id.headingTV);
            Intrinsics.checkNotNullExpressionValue(view, "headingTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_identity_theft_aid_title));
            view = (TextView)this._$_findCachedViewById(R.id.bodyTV);
            Intrinsics.checkNotNullExpressionValue(view, "bodyTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_identity_theft_aid));
            break;
         case 2:
            view = (TextView)this._$_findCachedViewById(R.id.headingTV);
            Intrinsics.checkNotNullExpressionValue(view, "headingTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_roadside_assistance_title));
            view = (TextView)this._$_findCachedViewById(R.id.bodyTV);
            Intrinsics.checkNotNullExpressionValue(view, "bodyTV");
            label = view;
            label.setText(this.getString(R.string.upgrade_learn_more_roadside_assistance));
            break;
         // Values other than 0, 1 and 2 fall through here and change nothing.
         default:
      }
   }

   /**
    * Boxes the id as the cache key and calls findViewById only when the cached value is null, so
    * an id that found no view is looked up again on every call.
    */
   public View _$_findCachedViewById(int id) {
      if(this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view = (View)this.cachedViews.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.cachedViews.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
