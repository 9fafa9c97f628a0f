package unnamed;

import com.valratra.posinvent.data.local.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a DAO object for database, building a new instance on every call. Kinds 0 to 4 choose a
 * class, and every other kind yields SyncDao. Reading $stable does not affect the result.
 */
public final class DaoFactory implements Function0 {
    public final byte kind;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl database, byte kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        AppDatabase_Impl database = this.database;
        switch (kind) {
            case 0: {
                return new UserDao(database);
            }
            case 1: {
                return new CategoryDao(database);
            }
            case 2: {
                return new ProductDao(database);
            }
            case 3: {
                return new StockMovementDao(database);
            }
            case 4: {
                return new SaleDao(database);
            }
            default: {
                return new SyncDao(database);
            }
        }
    }
}
