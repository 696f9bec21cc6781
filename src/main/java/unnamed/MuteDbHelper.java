package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's store of muted merchants: one row of the "mutes" table per merchant, its columns in
 * MuteItem's order (the preferences screen reads them by position).
 */
public final class MuteDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "mutes.db";
    public static final int DATABASE_VERSION = 1;

    public MuteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mutes (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT, city TEXT, distance REAL, placeId TEXT, imageUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mutes");
        onCreate(db);
    }
}
