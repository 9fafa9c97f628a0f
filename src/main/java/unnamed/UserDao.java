/*
 * Holds the database together with the user-row write adapters: a plain insert binder of kind 16,
 * and an upsert that pairs a kind-17 insert with the users update statement of kind 12.
 */
package unnamed;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class UserDao {
    public final RoomDatabase db;
    public final EntityInsertBinder insertAdapter;
    public final EntityUpsertAdapter upsertAdapter;

    public UserDao(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertBinder((byte) 16);
        this.upsertAdapter = new EntityUpsertAdapter<>(new EntityInsertBinder((byte) 17), new EntityUpdateAdapter((byte) 12));
    }
}
