/*
 * Packages one write of a user record as a function of a SQLite connection, so it can run later
 * against whatever connection it is given. Kind 0 inserts the row through the DAO's insert
 * adapter. Any other kind upserts it through the DAO's upsert adapter.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DaoWriteAction implements Function1 {
    public final byte kind;
    public final UserDao dao;
    public final UserEntity user;

    public DaoWriteAction(UserDao dao, UserEntity user, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the argument to a connection and return Unit, so callers get no
        // result beyond completion.
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                this.dao.insertAdapter.insert(connection, this.user);
                return Unit.INSTANCE;
            default:
                SQLiteConnection upsertConnection = (SQLiteConnection) obj;
                this.dao.upsertAdapter.upsert(upsertConnection, this.user);
                return Unit.INSTANCE;
        }
    }
}
