/*
 * Writes one SaleEntity through the SaleDao's adapters on the SQLiteConnection passed to invoke:
 * kind 0 upserts it, and every other kind inserts it.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Database body that upserts (kind 0) or inserts a sale record. */
public final class UpsertInsertLambda implements Function1<Object, Object> {
    public final byte kind;
    public final SaleDao owner;
    public final SaleEntity entity;

    public UpsertInsertLambda(SaleDao owner, SaleEntity entity, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object arg) {
        byte kind = this.kind;
        SaleEntity entity = this.entity;
        SaleDao owner = this.owner;
        switch (kind) {
            case (byte) 0: {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // The upsert inserts the row, and if that hits a uniqueness conflict it updates
                // the existing row instead.
                owner.upsertAdapter.upsert(connection, entity);
                return Unit.INSTANCE;
            }
            default:
                SQLiteConnection connection0 = (SQLiteConnection) arg;
                // What happens on a conflicting key here depends on the conflict strategy of the
                // insert adapter.
                owner.insertAdapter.insert(connection0, entity);
                return Unit.INSTANCE;
        }
    }
}
