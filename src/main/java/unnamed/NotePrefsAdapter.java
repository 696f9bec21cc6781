/*
 * Renders a notification-preferences list whose rows are header, mute, empty-mute or switch (pref)
 * entries, chosen by each item's data type. Mute rows show a merchant with its logo and report
 * taps through NotePrefListener.onMuteClicked. Switch rows edit the list items in place: a change
 * rewrites the switch values of related pref rows, stores notePrefsDefault in settings, sends a
 * chosen value to NotificationPreferencesService when there is one, and then calls
 * onSwitchChanged. getView reads the same list, so rebuilt rows show the new values.
 */
package unnamed;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class NotePrefsAdapter extends ArrayAdapter<NotePrefList> {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives mute taps and switch changes, each with the row position.
     */
    public final NotePrefListener listener;

    /**
     * Backing list for getCount and getView; the switch handler rewrites its items' switch values.
     */
    public final ArrayList<NotePrefList> notePrefListObjects;

    public SessionManager session;

    /**
     * Holds notePrefsDefault, written on switch changes.
     */
    public final SharedPreferences settings;

    /**
     * Sends the chosen notification value; its listener is set in the constructor.
     */
    public NotificationPreferencesService updateNotificationPreferencesService;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface NotePrefListener {
        void onMuteClicked(int position);

        void onSwitchChanged(int position, boolean checked);
    }

    /**
     * The update service gets a NotePrefsErrorListener, which ignores both outcomes, so update
     * results never reach this adapter.
     */
    public NotePrefsAdapter(Context appContext, SharedPreferences settings, ArrayList<NotePrefList> notePrefListObjects, NotePrefListener listener, NotificationPreferencesService updateNotificationPreferencesService, SessionManager session, ServerConfig urls) {
        super(appContext, 0, notePrefListObjects);
        this.settings = settings;
        this.notePrefListObjects = notePrefListObjects;
        this.listener = listener;
        this.updateNotificationPreferencesService = updateNotificationPreferencesService;
        this.session = session;
        updateNotificationPreferencesService.setListener(new NotePrefsErrorListener());
    }

    /**
     * Returns the list size; an empty list gives 0.
     */
    @Override
    public int getCount() {
        if (this.notePrefListObjects.size() <= 0) {
            return 0;
        }
        return this.notePrefListObjects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // dataType must not be null: switching on a null String throws NullPointerException.
        NotePrefList notePref = this.notePrefListObjects.get(position);
        String dataType = notePref.getDataType();
        View cv;
        // A fresh row is inflated on every call and convertView is not reused, so a view of
        // another row type is never bound with the wrong layout; an unknown type gets the
        // empty-mute layout and no binding.
        switch (dataType) {
            case "emptyMute":
                cv = LayoutInflater.from(getContext())
                        .inflate(R.layout.listview_notificationpreferences_emptymuterow, parent, false);
                break;
            case "header":
                cv = LayoutInflater.from(getContext())
                        .inflate(R.layout.listview_notificationpreferences_headerrow, parent, false);
                break;
            case "mute":
                cv = LayoutInflater.from(getContext())
                        .inflate(R.layout.listview_notificationpreferences_muterow, parent, false);
                break;
            case "pref":
                cv = LayoutInflater.from(getContext())
                        .inflate(R.layout.listview_notificationpreferences_switchrow, parent, false);
                break;
            default:
                cv = LayoutInflater.from(getContext())
                        .inflate(R.layout.listview_notificationpreferences_emptymuterow, parent, false);
                break;
        }
        switch (notePref.getDataType()) {
            case "emptyMute": {
                TextView title = (TextView) cv.findViewById(R.id.textViewTitle);
                // The null check lets the row survive a layout without this view.
                if (title != null) {
                    title.setText(notePref.getMuteMerchName());
                }
                break;
            }
            case "header": {
                TextView prefsHeader = (TextView) cv.findViewById(R.id.prefsHeader);
                if (prefsHeader != null) {
                    prefsHeader.setText(notePref.getPrefHeader());
                }
                break;
            }
            case "mute": {
                ImageView muteMerchLogo = (ImageView) cv.findViewById(R.id.prefsMerchLogo);
                final TextView muteMerchNameTV = (TextView) cv.findViewById(R.id.prefsMerchName);
                TextView muteMerchAddressTV = (TextView) cv.findViewById(R.id.prefsMerchAddress);
                TextView muteMerchCityStateTV = (TextView) cv.findViewById(R.id.prefsMerchCityState);
                Picasso imageLoader = Picasso.get();
                String muteMerchLogoURL = notePref.getMuteMerchLogoURL();
                ImagePriority offerType = ImagePriority.DISCOUNT;
                // A null or empty logo URL falls back to the default dollar image.
                if (muteMerchLogoURL == null || muteMerchLogoURL.length() == 0) {
                    if (offerType != null) {
                        offerType.ordinal();
                    }
                    muteMerchLogoURL = "https://images.example/Images/DefaultMerchantLogo/dollar.png";
                }
                // The logo is fetched resized to 100 by 100 and center-cropped; on a load error
                // ImageLoadCallback loads the default logo into the same view.
                RequestCreator request = imageLoader.load(muteMerchLogoURL);
                request.resize(100, 100);
                request.centerCrop();
                request.into(muteMerchLogo, new ImageLoadCallback(muteMerchLogo));
                muteMerchNameTV.setText(notePref.getMuteMerchName());
                muteMerchAddressTV.setText(notePref.getMuteMerchAddress());
                muteMerchCityStateTV.setText(notePref.getMuteMerchStateCity());
                // position is captured per row, so each row reports its own index; the tap is
                // logged to Crashlytics with the merchant name before the listener is called.
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        String value = ToStringHelper.newBuilder("muteMerchName=")
                                .append(((String) muteMerchNameTV.getText()).toString()).toString();
                        String message = ToStringHelper.format(new Object[]{"NOTE_PREFS_ADAPTER", "User Clicked", "Mute", value}, 4,
                                "%s | %s | %s | %s", "java.lang.String.format(format, *args)");
                        FirebaseCrashlytics.getInstance().log(message);
                        NotePrefsAdapter.this.listener.onMuteClicked(position);
                    }
                });
                break;
            }
            case "pref": {
                TextView prefsSwitchLabel = (TextView) cv.findViewById(R.id.prefsSwitchLabel);
                Switch prefsSwitch = (Switch) cv.findViewById(R.id.prefsSwitch);
                prefsSwitchLabel.setText(notePref.getNoteSwitchLabel());
                String prefName = notePref.getPrefName();
                // Only the row whose prefName is "on", in any case, gets a bold label.
                if (StringsKt.equals(prefName, "on", true)) {
                    // 1 = bold
                    prefsSwitchLabel.setTypeface(prefsSwitchLabel.getTypeface(), 1);
                }
                // The checked state is set before the listener is attached, so setting it on this
                // newly inflated switch doesn't fire the change handler.
                prefsSwitch.setChecked(notePref.getNoteSwitchValue());
                prefsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Reads the changed row from the list at change time, then walks every
                        // pref row; which rows change depends on whether the changed row is named
                        // on, favs or anything else, all compared ignoring case.
                        NotePrefList changedPref = NotePrefsAdapter.this.notePrefListObjects.get(position);
                        NotePrefsAdapter adapter = NotePrefsAdapter.this;
                        String changedPrefName = changedPref.getPrefName();
                        int changedPosition = position;
                        // One editor collects every write made in the loop, and apply() after the
                        // loop saves them together.
                        SharedPreferences.Editor editor = adapter.settings.edit();
                        int size = adapter.notePrefListObjects.size();
                        String newPrefValue = null;
                        for (int i = 0; i < size; i++) {
                            boolean enabled = true;
                            boolean isPref = StringsKt.equals(adapter.notePrefListObjects.get(i).getDataType(), "pref", true);
                            String value = "on";
                            if (isPref) {
                                // Changed row "on": checked sets every pref row to true except
                                // favs and other, which become false; unchecked sets all pref rows
                                // false. Each pref row stores and selects "on" or "off" to match.
                                boolean changedIsOn = StringsKt.equals(changedPrefName, "on", true);
                                String favsValue = "favs";
                                if (changedIsOn) {
                                    if (isChecked) {
                                        NotePrefList item = adapter.notePrefListObjects.get(i);
                                        String itemPrefName = adapter.notePrefListObjects.get(i).getPrefName();
                                        if (!StringsKt.equals(itemPrefName, "favs", true)) {
                                            String itemPrefNameAgain = adapter.notePrefListObjects.get(i).getPrefName();
                                            if (StringsKt.equals(itemPrefNameAgain, "other", true)) {
                                                enabled = false;
                                            }
                                        } else {
                                            enabled = false;
                                        }
                                        item.setNoteSwitchValue(enabled);
                                    } else {
                                        adapter.notePrefListObjects.get(i).setNoteSwitchValue(false);
                                        value = "off";
                                    }
                                    editor.putString("notePrefsDefault", value);
                                    newPrefValue = value;
                                } else if (StringsKt.equals(changedPrefName, "favs", true)) {
                                    if (isChecked) {
                                        NotePrefList item = adapter.notePrefListObjects.get(i);
                                        String itemPrefName = adapter.notePrefListObjects.get(i).getPrefName();
                                        if (!StringsKt.equals(itemPrefName, "on", true)) {
                                            String itemPrefNameAgain = adapter.notePrefListObjects.get(i).getPrefName();
                                            if (!StringsKt.equals(itemPrefNameAgain, "favs", true)) {
                                                enabled = false;
                                            }
                                        }
                                        item.setNoteSwitchValue(enabled);
                                    } else {
                                        NotePrefList item = adapter.notePrefListObjects.get(i);
                                        String itemPrefName = adapter.notePrefListObjects.get(i).getPrefName();
                                        if (!StringsKt.equals(itemPrefName, "favs", true)) {
                                            String itemPrefNameAgain = adapter.notePrefListObjects.get(i).getPrefName();
                                            if (StringsKt.equals(itemPrefNameAgain, "other", true)) {
                                                enabled = false;
                                            }
                                        } else {
                                            enabled = false;
                                        }
                                        item.setNoteSwitchValue(enabled);
                                        favsValue = "on";
                                    }
                                    editor.putString("notePrefsDefault", "on");
                                    newPrefValue = favsValue;
                                } else {
                                    // Any other row: its own value follows isChecked. When
                                    // checked, an "on" row that is off is turned on and stored as
                                    // the default, a favs row is turned off, and "on" is selected;
                                    // when unchecked nothing else changes and no value is
                                    // selected.
                                    adapter.notePrefListObjects.get(changedPosition).setNoteSwitchValue(isChecked);
                                    if (isChecked) {
                                        String itemPrefName = adapter.notePrefListObjects.get(i).getPrefName();
                                        if (StringsKt.equals(itemPrefName, "on", true)) {
                                            if (!adapter.notePrefListObjects.get(i).getNoteSwitchValue()) {
                                                adapter.notePrefListObjects.get(i).setNoteSwitchValue(true);
                                                editor.putString("notePrefsDefault", "on");
                                                newPrefValue = value;
                                            }
                                        } else {
                                            String itemPrefNameAgain = adapter.notePrefListObjects.get(i).getPrefName();
                                            if (StringsKt.equals(itemPrefNameAgain, "favs", true)) {
                                                adapter.notePrefListObjects.get(i).setNoteSwitchValue(false);
                                                newPrefValue = value;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An update is sent only when a value was selected, e.g. never after
                        // unchecking a row other than on or favs; it uses the member id from the
                        // session at change time.
                        if (!(newPrefValue == null || newPrefValue.length() == 0)) {
                            UpdateNotificationPreferences request = new UpdateNotificationPreferences(
                                    adapter.session.getMember().getMemberId(), newPrefValue, "NotificationPreference");
                            adapter.updateNotificationPreferencesService.updateNotificationPreferences(request);
                        }
                        // apply() runs in every case, after the loop's writes.
                        editor.apply();
                        // The listener receives true as the second argument whatever isChecked
                        // was, and is called after the list and settings are updated.
                        adapter.listener.onSwitchChanged(changedPosition, true);
                    }
                });
                break;
            }
            default:
                break;
        }
        return cv;
    }
}
