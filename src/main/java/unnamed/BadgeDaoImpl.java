/*
 * Room DAO for the Badges table. Inserts go through an insertion adapter that compiles its
 * statement once and binds each BadgeEntity into it. Deletes reuse one shared statement. Reads
 * return LiveData that the invalidation tracker reruns whenever Badges changes. insertAll and
 * deleteAll each open their own transaction; when called inside CachedBadges' runInTransaction
 * they join that transaction, so the delete and the insert commit together.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** BadgeDao over the Badges table, in the form Room generates for it. */
public final class BadgeDaoImpl implements BadgeDao {
    /**
     * Runs every statement and supplies the invalidation tracker that getAll's LiveData listens
     * to.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<BadgeEntity> insertion;
    /**
     * Acquired and released on each deleteAll call, so the compiled statement is reused.
     */
    private final SharedSQLiteStatement deletion;

    public BadgeDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<BadgeEntity>(db) {
            @Override
            public String createQuery() {
                // A roomId of 0 is bound as null, so the table numbers the row.
                return "INSERT OR ABORT INTO `Badges` (`roomId`,`id`,`name`,`order`,`description`,`earnedDate`,`imageUrl`,`isEarned`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // Indexes 1 to 8 follow the column list in createQuery, so a new column must be added
            // in both places in the same position.
            @Override
            public void bind(SupportSQLiteStatement statement, BadgeEntity badge) {
                statement.bindLong(1, badge.getRoomId());
                statement.bindLong(2, badge.getId());
                statement.bindString(3, badge.getName());
                // order is the only nullable column, so it needs bindNull rather than an unboxed
                // long.
                if (badge.getOrder() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, badge.getOrder());
                }
                statement.bindString(5, badge.getDescription());
                statement.bindString(6, badge.getEarnedDate());
                statement.bindString(7, badge.getImageUrl());
                // SQLite has no boolean type, so isEarned is stored as 1 or 0 and read back as a
                // nonzero test.
                statement.bindLong(8, badge.isEarned() ? 1 : 0);
            }
        };
        this.deletion = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Badges";
            }
        };
    }

    @Override
    public LiveData<List<BadgeEntity>> getAll() {
        // The false flag means the query runs outside a transaction. The callable runs again, off
        // the main thread, after each change to Badges, but only while the LiveData is observed.
        return db.getInvalidationTracker().createLiveData(new String[]{"Badges"}, false, () -> {
            // try-with-resources closes the cursor even when a column lookup throws.
            try (Cursor cursor = db.query("SELECT * FROM Badges ORDER BY roomId", null)) {
                List<BadgeEntity> badges = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The order column's index is looked up once because it is read twice. For
                    // example, a NULL order with isEarned 1 becomes order null and isEarned true.
                    int order = cursor.getColumnIndexOrThrow("order");
                    badges.add(new BadgeEntity(
                            cursor.getInt(cursor.getColumnIndexOrThrow("roomId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.isNull(order) ? null : cursor.getInt(order),
                            cursor.getString(cursor.getColumnIndexOrThrow("description")),
                            cursor.getString(cursor.getColumnIndexOrThrow("earnedDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("imageUrl")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("isEarned")) != 0));
                }
                return badges;
            }
        });
    }

    @Override
    public void insertAll(List<BadgeEntity> badges) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Uses INSERT OR ABORT, so one conflicting row throws, skips setTransactionSuccessful,
            // and rolls back the whole list. For example, if the 2nd of 3 badges conflicts, none
            // of the 3 is kept.
            insertion.insert(badges);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deletion.acquire();
        db.beginTransaction();
        try {
            // The count of deleted rows is not used.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released in finally, so it goes back for reuse even when the delete
            // fails.
            deletion.release(statement);
        }
    }
}
