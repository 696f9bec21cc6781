package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The Badges table of BadgesDatabase. */
@Dao
public interface BadgeDao {

    /** The table's rows in insertion order, again after every change to the table. */
    @Query("SELECT * FROM Badges ORDER BY roomId")
    LiveData<List<BadgeEntity>> getAll();

    @Insert
    void insertAll(List<BadgeEntity> badges);

    @Query("DELETE FROM Badges")
    void deleteAll();
}
