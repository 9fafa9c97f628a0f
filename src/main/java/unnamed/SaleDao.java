/*
 * Reads and writes sale data through Room on the given database. It holds three insert binders and
 * two upsert adapters, each configured by a kind byte and built once in the constructor. The shown
 * read path, fetchSaleItems, fills a map from sale id to list with matching sale_items rows. It
 * uses one IN query when there are at most 999 keys. With more keys, RelationUtil splits the map
 * into batches and calls back into this DAO through PickLogoHandler kind 10.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;
import kotlin.jvm.functions.Function1;
import java.util.Set;

public final class SaleDao {
    public final RoomDatabase database;
    public final EntityInsertBinder insertAdapter;
    public final EntityInsertBinder itemsInsertAdapter;
    public final EntityInsertBinder sessionInsertAdapter;
    public final EntityUpsertAdapter upsertAdapter;
    public final EntityUpsertAdapter sessionUpsertAdapter;

    public SaleDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertBinder((byte) 2);
        this.itemsInsertAdapter = new EntityInsertBinder((byte) 3);
        this.sessionInsertAdapter = new EntityInsertBinder((byte) 4);
        this.upsertAdapter = new EntityUpsertAdapter(new EntityInsertBinder((byte) 5), new EntityUpdateAdapter((byte) 2));
        this.sessionUpsertAdapter = new EntityUpsertAdapter(new EntityInsertBinder((byte) 6), new EntityUpdateAdapter((byte) 3));
    }

    /**
     * Precondition: keys are sale ids and each value is a mutable List that rows are appended to,
     * so lists are filled, not replaced; rows whose saleId has no list are dropped.
     */
    public final void fetchSaleItems(SQLiteConnection connection, ArrayMap map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // 999 matches SQLite's default limit on bound parameters per statement; for example, 1200
        // keys take the batched path below.
        if (map.size() <= 999) {
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT `id`,`saleId`,`productId`,`productName`,`quantity`,`unitPriceCents`,`unitCostCents`,`lineTotalCents`,`updatedAt`,`deleted`,`pendingSync` FROM `sale_items` WHERE `saleId` IN (");
            StringUtil.appendPlaceholders(builder, keySet.size());
            builder.append(")");
            String sql = builder.toString();
            SQLiteStatement statement = connection.prepare(sql);
            // Binding indices start at 1 and follow key-set iteration order, matching the
            // placeholders appended above one for one.
            int i = 1;
            for (String key : keySet) {
                statement.bindText(i, key);
                i++;
            }
            try {
                int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "saleId");
                // If the result has no saleId column, nothing is added, and the finally block
                // still closes the statement.
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    List list = (List) map.get(statement.getText(columnIndex));
                    if (list != null) {
                        // Columns are read by position in SELECT order; deleted and pendingSync
                        // are stored as integers and become true for any nonzero value.
                        list.add(new SaleItemEntity(statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3), statement.getDouble(4), statement.getLong(5), statement.getLong(6), statement.getLong(7), statement.getLong(8), ((int) statement.getLong(9)) != 0, ((int) statement.getLong(10)) != 0));
                    }
                }
                return;
            } finally {
                statement.close();
            }
        }
        // too many keys for one statement: fetch them in chunks
        RelationUtil.recursiveFetchArrayMap(map, true, (Function1) new PickLogoHandler(this, connection, (byte) 10));
    }
}
