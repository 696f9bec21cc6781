package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Mutes a merchant: saves its name, street, "city, state" and logo as a row of the mutes table,
 * which the notification preferences screen lists.
 */
public final class ContactSaver {
    public final Context context;

    public ContactSaver(Context context) {
        this.context = context;
    }

    public final void save(ContactData contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("address", contact.getStreet());
        String city = contact.getCity() != null ? contact.getCity() : "";
        values.put("city", contact.getState() != null ? city + ", " + contact.getState() : city);
        values.put("distance", 0.0d);
        values.put("imageUrl", contact.getLogoUrl());
        SQLiteDatabase db = new MuteDbHelper(context).getWritableDatabase();
        db.insert("mutes", null, values);
        db.close();
    }
}
