/*
 * Room implementation of the badge database at schema version 1. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and checks the `Badges` table, then hands
 * that delegate to the configured SQLite helper factory as its callback. That factory routes every
 * create, open and migration event through the delegate. clearAllTables and
 * createInvalidationTracker both act on the same single `Badges` table. badgeDao lazily builds one
 * BadgeDaoImpl per database instance and shares it across threads.
 */
package com.GalneVio.features.dev.experimental.data.badges.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import unnamed.BadgeDao;
import unnamed.BadgeDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BadgesDatabase_Impl extends BadgesDatabase {
    // Volatile so that a DAO published inside the synchronized block in badgeDao is seen fully
    // built by threads that read it without the lock.
    public volatile BadgeDao _badgeDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; the two hash strings passed after
        // the delegate are checked by RoomOpenHelper against the stored identity.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Badges` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER, `description` TEXT NOT NULL, `earnedDate` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isEarned` INTEGER NOT NULL)");
                // The master table stores the identity hash so that a later open can detect a
                // schema that differs from the one compiled here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65270a5197b432da1732a3f1c1d75676')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Badges`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference must be stored, and the invalidation tracker set up,
                // before user callbacks run, so that callbacks can already query and observe
                // changes.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step, so that sync triggers for full-text tables
                // cannot fire during the migration; this schema declares no such tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of `Badges` from the entity and compares it with what
                // SQLite reports for the file on disk.
                final HashMap<String, TableInfo.Column> _columnsBadges = new HashMap<String, TableInfo.Column>(8);
                // The fourth argument is the column's position in the primary key: 1 for roomId
                // and 0 for every non-key column.
                _columnsBadges.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, 1));
                _columnsBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsBadges.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // Marked not-null false to match the CREATE TABLE statement, where `order` has no
                // NOT NULL.
                _columnsBadges.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
                _columnsBadges.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsBadges.put("earnedDate", new TableInfo.Column("earnedDate", "TEXT", true, 0, null, 1));
                _columnsBadges.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsBadges.put("isEarned", new TableInfo.Column("isEarned", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBadges = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBadges = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBadges = new TableInfo("Badges", _columnsBadges, _foreignKeysBadges, _indicesBadges);
                final TableInfo _existingBadges = TableInfo.read(_db, "Badges");
                // Any difference in columns, types, nullability, keys or indices fails validation;
                // the message lists both shapes so that RoomOpenHelper can report the mismatch.
                if (! _infoBadges.equals(_existingBadges)) {
                    return new RoomOpenHelper.ValidationResult(false, "Badges(com.GalneVio.features.dev.experimental.data.badges.db.BadgeEntity).\n"
                            + " Expected:\n" + _infoBadges + "\n"
                            + " Found:\n" + _existingBadges);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "65270a5197b432da1732a3f1c1d75676", "423a314277034da7eef438d1dc783e76");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Fails before the factory is asked for a helper, because the builder below requires a
        // context.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Factory _factory = configuration.sqliteOpenHelperFactory;
        // A null name from the configuration gives an in-memory database; otherwise the helper
        // opens the named file and calls back into the delegate above.
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete runs synchronously on the
        // writable database.
        super.assertNotMainThread();
        // Deletes rows but keeps the table, so the schema and identity hash are untouched.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Badges`");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so only `Badges` is tracked for
        // change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Badges");
    }

    @Override
    public BadgeDao badgeDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two racing threads from each building one.
        if (_badgeDao != null) {
            return _badgeDao;
        } else {
            synchronized(this) {
                if(_badgeDao == null) {
                    _badgeDao = new BadgeDaoImpl(this);
                }
                return _badgeDao;
            }
        }
    }
}
