/*
 * Performs one batch upsert on a SQLite connection, sending the captured list to one of the DAO's
 * eight entity adapters chosen by adapterIndex. The DAO and list are fixed at construction while
 * the connection arrives as the call's argument, so whoever runs the lambda decides the connection
 * and the moment it executes. Every branch hands over the whole list in a single upsert call and
 * returns Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatabaseUpsertLambda implements Function1 {

    // Selects which upsert adapter of the DAO receives the list
    public final byte adapterIndex;

    public final SyncDao dao;

    /**
     * Handed as one batch to the chosen adapter, so its element type has to fit that adapter's
     * entity.
     */
    public final List items;

    /**
     * adapterIndex is the last argument, yet it alone decides which table is written.
     */
    public DatabaseUpsertLambda(SyncDao upsertDao, List list, byte b) {
        this.adapterIndex = b;
        this.dao = upsertDao;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Example: 0 writes settings, 3 categories, 5 sale items and 6 sales rows.
        switch (this.adapterIndex) {
            case 0 -> {
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                // getClass() serves as a null check: a null connection throws NullPointerException
                // before any adapter runs.
                sQLiteConnection.getClass();

                dao.settingsUpsertAdapter.upsert(sQLiteConnection, items);

                return Unit.INSTANCE;
            }
            case 1 -> {
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                sQLiteConnection2.getClass();

                dao.sessionsUpsertAdapter.upsert(sQLiteConnection2, items);

                return Unit.INSTANCE;
            }
            case 2 -> {
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                sQLiteConnection3.getClass();

                dao.usersUpsertAdapter.upsert(sQLiteConnection3, items);

                return Unit.INSTANCE;
            }
            case 3 -> {
                SQLiteConnection sQLiteConnection4 = (SQLiteConnection) obj;
                sQLiteConnection4.getClass();

                dao.categoriesUpsertAdapter.upsert(sQLiteConnection4, items);

                return Unit.INSTANCE;
            }
            case 4 -> {
                SQLiteConnection sQLiteConnection5 = (SQLiteConnection) obj;
                sQLiteConnection5.getClass();

                dao.movementsUpsertAdapter.upsert(sQLiteConnection5, items);

                return Unit.INSTANCE;
            }
            case 5 -> {
                SQLiteConnection sQLiteConnection6 = (SQLiteConnection) obj;
                sQLiteConnection6.getClass();

                dao.saleItemsUpsertAdapter.upsert(sQLiteConnection6, items);

                return Unit.INSTANCE;
            }
            case 6 -> {
                SQLiteConnection sQLiteConnection7 = (SQLiteConnection) obj;
                sQLiteConnection7.getClass();

                dao.salesUpsertAdapter.upsert(sQLiteConnection7, items);

                return Unit.INSTANCE;
            }
            // Values 7 and up, and negative bytes, all reach productsUpsertAdapter.
            default -> {
                SQLiteConnection sQLiteConnection8 = (SQLiteConnection) obj;
                sQLiteConnection8.getClass();

                dao.productsUpsertAdapter.upsert(sQLiteConnection8, items);

                return Unit.INSTANCE;
            }
        }
    }
}
