/*
 * Tests MapDisplay against a GoogleMap whose delegate and helper factories are
 * java.lang.reflect.Proxy stubs. The stubs make each marker's getId return its icon's hue as text,
 * so count can tally markers by colour and visibility. The test opens the map for a result from a
 * located list and checks the colours. It then toggles the dining switch and taps an info window,
 * checking that the list receives that merchant and opens its offers.
 */
package com.GalneVio.features.benefits.merchant.features.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.benefits.merchant.MerchantAppTest;
import com.GalneVio.features.benefits.merchant.features.list.MerchantListFragment;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DataSourceType;

/**
 * No Play services map renders here, so the test plays it: a GoogleMap over a stand-in delegate
 * that keeps the markers, their hue and visibility, and the info-window listener.
 */
public class MapDisplayTest extends MerchantAppTest {
    /**
     * Markers are kept in the order addMarker was called, which markers.get(1) relies on.
     */
    final List<zzt> markers = new ArrayList<>();
    /**
     * Holds the visibility of each marker proxy, and a missing entry reads as visible. Every proxy
     * hashes to 0 and equals nothing, but HashMap also matches a key by identity, so each proxy
     * still finds its own entry.
     */
    final Map<Object, Object> state = new HashMap<>();
    /**
     * Set when the display registers its info-window listener, so it stays null until onMapReady
     * has run.
     */
    zzab infoWindowListener;

    @SuppressWarnings("unchecked")
    <T> T stub(Class<T> type, Map<String, Object> answers) {
        // A single handler serves every stub interface, so setVisible and isVisible behave the
        // same on any proxy.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "zzj": // the marker's remote equals and hashCode
                    return args == null ? System.identityHashCode(proxy) : (Object) (proxy == args[0]);
                case "setVisible":
                    state.put(proxy, args[0]);
                    return null;
                case "isVisible":
                    return state.getOrDefault(proxy, true);
                default:
                    // Other calls look up answers by method name alone. A Function receives the
                    // raw arguments (null for a no-argument call), any other value is returned as
                    // it is, and a missing answer gives false, 0 or null by return type. Object's
                    // toString, equals and hashCode reach this branch too, since a proxy routes
                    // them through the handler.
                    Object answer = answers.get(method.getName());
                    if (answer instanceof java.util.function.Function) {
                        return ((Function<Object[], Object>) answer).apply(args);
                    }
                    return answer != null ? answer : method.getReturnType() == boolean.class ? (Object) false
                            : method.getReturnType() == int.class ? (Object) 0 : null;
            }
        });
    }

    GoogleMap map() {
        // Replaces the factory's delegate before the map is used: each wrapper it hands out prints
        // as the number the delegate received, so an icon's wrapper reads as its hue.
        BitmapDescriptorFactory.zza(stub(zze.class, Map.of("zza", (Function<Object[], Object>) args ->
                stub(com.google.android.gms.dynamic.IObjectWrapper.class, Map.of("toString", String.valueOf(args[0]))))));
        // Camera updates come back as an empty wrapper, so moving the camera has no effect.
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class,
                Map.of("newLatLngZoom", stub(com.google.android.gms.dynamic.IObjectWrapper.class, Map.of()))));
        Map<String, Object> map = new HashMap<>();
        map.put("addMarker", (Function<Object[], Object>) args -> {
            // getId is set to the icon wrapper's text, so it carries the hue rather than an
            // identifier.
            zzt marker = stub(zzt.class, Map.of("getTitle", ((MarkerOptions) args[0]).getTitle(),
                    "getId", String.valueOf(((MarkerOptions) args[0]).getIcon().zzb())));
            markers.add(marker);
            return marker;
        });
        map.put("getUiSettings", stub(com.google.android.gms.maps.internal.IUiSettingsDelegate.class, Map.of()));
        map.put("setOnInfoWindowClickListener", (Function<Object[], Object>) args -> {
            infoWindowListener = (zzab) args[0];
            return null;
        });
        return new GoogleMap(stub(IGoogleMapDelegate.class, map));
    }

    /**
     * Counts markers whose id text equals the hue string and whose visibility matches.
     */
    int count(String hue, boolean visible) throws Exception {
        int n = 0;
        for (zzt m : markers) {
            n += m.getId().equals(hue) && m.isVisible() == visible ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theMapShowsTheListsMerchantsByCategoryAndHandsTheTappedOneBack() throws Exception {
        MerchantListFragment fragment = openLocated(DataSourceType.LOCAL);
        shadowOf(activity).clickMenuItem(R.id.action_map);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The map opens for a result and receives the list's merchants as text under "merchants".
        assertTrue(opened.intent.getStringExtra("merchants").contains("Corner Cafe"));

        MapDisplay display = Robolectric.buildActivity(MapDisplay.class, opened.intent).setup().get();
        display.onMapReady(map());
        // String.valueOf of these float constants gives the same text the wrapper stub prints for
        // the hue.
        String red = String.valueOf(BitmapDescriptorFactory.HUE_RED);
        String blue = String.valueOf(BitmapDescriptorFactory.HUE_BLUE);
        assertEquals(1, count(red, true));   // Corner Cafe, dining
        assertEquals(1, count(blue, true));  // Trail Outfitters, shopping

        SwitchCompat dining = display.findViewById(R.id.switchMapDining);
        // Checking first makes the next call a real change, because a switch's listener fires only
        // when its state changes.
        dining.setChecked(true);
        dining.setChecked(false);
        assertEquals(1, count(red, false));
        dining.setChecked(true);
        idle();
        assertEquals(1, count(red, true));

        // Tapping Trail Outfitters' info window hands it back; the list scrolls to it and opens it.
        zzt trail = markers.get(1);
        // Plays a tap on the second added marker's info window through the captured listener.
        infoWindowListener.zze(trail);
        assertTrue(display.isFinishing());
        Intent result = shadowOf(display).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
        assertTrue(result.getStringExtra("merchantJson").contains("Trail Outfitters"));
        // The result is delivered for the same request intent; the list then loads that row's
        // offers and shows them.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertTrue(idleUntil(() -> fragment.adapter.getCurrentList().get(1).getDiscounts() != null));
        assertFalse(fragment.adapter.getCurrentList().get(1).getDiscounts().isEmpty());
        assertEquals(View.VISIBLE, row(fragment, 1).findViewById(R.id.includeOfferDetails).getVisibility());
    }
}
