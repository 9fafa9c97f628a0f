/*
 * Runs one of many small operations, chosen by a one-byte selector and fed by a single string, all
 * through invoke. Selectors 0–5 and 15–21, and any value outside 0–21, treat the input as an open
 * SQLiteConnection. They prepare one fixed SQL statement, bind the string as its only parameter,
 * map the result to an entity, a list, a total or null, and close the statement before returning.
 * Selectors 6–14 instead treat the input as a ProductForm and return a copy with the string placed
 * in one parameter position. Both fields are set once in the constructor and never change, so one
 * instance can be invoked many times, each run doing the same operation on whatever input it
 * receives.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * One function object for many lookups: {@code queryType} picks either a Room query run on a
 * {@link SQLiteConnection} with {@code argument} bound, or an update of one {@link ProductForm} field.
 */
public final class DatabaseQuery implements Function1 {
    /**
     * Picks the switch branch in invoke. Values 0 to 21 each have their own case, and anything
     * else, including negative bytes, falls to the username lookup in default.
     */
    public final byte queryType;
    /**
     * The only input besides the invoke argument. It is bound as parameter 1 in every SQL branch
     * or passed into ProductForm.copy$default in branches 6 to 14, so it acts as an id, name, SKU,
     * barcode, session id, sale id, product id or username depending on queryType.
     */
    public final String argument;

    /**
     * The parameter order is string first and selector second, the reverse of the field
     * declarations, so callers must pass them in this order.
     */
    public DatabaseQuery(String str, byte b) {
        this.queryType = b;
        this.argument = str;
    }

    /**
     * Dispatches on queryType and casts the untyped parameter separately in each branch. Passing a
     * ProductForm to a SQL branch, or a connection to a form branch, fails with
     * ClassCastException. Single-row SQL lookups return null when nothing matches, list lookups
     * return an empty ArrayList, and sums return zero.
     */
    @Override
    public final Object invoke(Object _connection) {
        // Every SQL branch has the same shape: prepare, bind, resolve columns, step, map, and
        // close in finally. The statement is therefore released even when mapping throws or a
        // return leaves the try early.
        switch (this.queryType) {
            case 0: {
                // Category by primary key with no deleted filter, so a soft-deleted category is
                // still returned, with its deleted flag set to true.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM categories WHERE id = ?");
                try {
                    // Parameter index 1, because SQLite numbers bound parameters from 1, not 0.
                    statement.bindText(1, this.argument);
                    // Columns are located by name rather than by position, because SELECT * leaves
                    // their order to the table definition. A column absent from the result throws
                    // here, before any row is read.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // step() moves to the first row. Only that row is read, so any further matches
                    // are ignored.
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String name = statement.getText(nameColumn);
                        long updatedAt = statement.getLong(updatedAtColumn);
                        // Booleans are stored as integers: 0 reads as false, and 1 or any other
                        // non-zero value reads as true.
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new CategoryEntity(id, name, updatedAt, deleted, pendingSync);
                    }
                    // No row matched, so the caller gets null rather than an empty entity.
                    return null;
                } finally {
                    // Runs on the return inside the if, on the null return and on any exception,
                    // so the prepared statement is always released.
                    statement.close();
                }
            }
            case 1: {
                // Live category by name, ignoring case. SQLite's NOCASE folds only ASCII letters,
                // so 'Drinks' finds 'DRINKS' but accented letters must match exactly. deleted = 0
                // skips soft-deleted rows, and LIMIT 1 keeps at most one row.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM categories WHERE name = ? COLLATE NOCASE AND deleted = 0 LIMIT 1");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // If several live categories share a name that differs only in case, which one
                    // comes back is not fixed, because the query has no ORDER BY.
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String name = statement.getText(nameColumn);
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new CategoryEntity(id, name, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                // Live product by SKU, with the same case-insensitive rule as the category name
                // lookup. A NULL sku never equals the bound value, so products without a SKU can
                // never be found here.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM products WHERE sku = ? COLLATE NOCASE AND deleted = 0 LIMIT 1");
                try {
                    statement.bindText(1, this.argument);
                    // All fourteen product columns are resolved up front. The same block appears
                    // in cases 4 and 5, so a change to the products table has to be repeated in
                    // all three.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int skuColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sku");
                    int barcodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "barcode");
                    int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                    int costCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "costCents");
                    int priceCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priceCents");
                    int minStockColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minStock");
                    int activeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                    int photoAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoAt");
                    int photoPendingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoPending");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String name = statement.getText(nameColumn);
                        // sku, barcode and categoryId are nullable, so isNull is checked first and
                        // a SQL NULL becomes a Java null instead of going through getText.
                        String sku = statement.isNull(skuColumn) ? null : statement.getText(skuColumn);
                        String barcode = statement.isNull(barcodeColumn) ? null : statement.getText(barcodeColumn);
                        String categoryId = statement.isNull(categoryIdColumn) ? null : statement.getText(categoryIdColumn);
                        // costCents and priceCents are read as long integers, while minStock below
                        // is read as a double, so it can hold fractional amounts.
                        long costCents = statement.getLong(costCentsColumn);
                        long priceCents = statement.getLong(priceCentsColumn);
                        double minStock = statement.getDouble(minStockColumn);
                        boolean active = ((int) statement.getLong(activeColumn)) != 0;
                        // photoAt is boxed so that a NULL column stays null instead of turning
                        // into 0.
                        Long photoAt = null;
                        if (!statement.isNull(photoAtColumn)) {
                            photoAt = statement.getLong(photoAtColumn);
                        }
                        boolean photoPending = ((int) statement.getLong(photoPendingColumn)) != 0;
                        // updatedAt is read as a plain long with no NULL check, so the mapping
                        // expects every row to carry a value.
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        // The ProductEntity constructor is positional. Swapping two long
                        // arguments, such as costCents and priceCents, would still compile and
                        // would quietly exchange the values.
                        return new ProductEntity(id, name, sku, barcode, categoryId, costCents, priceCents, minStock, active, photoAt, photoPending, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                // Loads one product with its category name and current stock. The LEFT JOIN keeps
                // products whose categoryId is NULL or matches no category, giving a NULL
                // categoryName. The subquery sums quantities of non-deleted stock movements for
                // the product, and COALESCE turns the NULL sum of no movements into 0. For
                // example, movements of +10, -3 and a deleted +5 give stock 7. The product itself
                // is not filtered on deleted.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("\n        SELECT p.id, p.name, p.sku, p.barcode, p.categoryId, c.name AS categoryName,\n               p.costCents, p.priceCents, p.minStock, p.photoAt,\n               COALESCE((SELECT SUM(m.quantity) FROM stock_movements m\n                         WHERE m.productId = p.id AND m.deleted = 0), 0) AS stock\n        FROM products p\n        LEFT JOIN categories c ON c.id = p.categoryId\n        WHERE p.id = ?\n        ");
                try {
                    statement.bindText(1, this.argument);
                    // Unlike the SELECT * branches, columns are read by position, so indexes 0 to
                    // 10 must follow the select list exactly. Inserting a column into the SQL
                    // shifts every later index.
                    if (statement.step()) {
                        String id = statement.getText(0);
                        String name = statement.getText(1);
                        String sku = statement.isNull(2) ? null : statement.getText(2);
                        String barcode = statement.isNull(3) ? null : statement.getText(3);
                        String categoryId = statement.isNull(4) ? null : statement.getText(4);
                        // categoryName is null both when the product has no categoryId and when no
                        // category row has that id.
                        String categoryName = statement.isNull(5) ? null : statement.getText(5);
                        // Position 6 is costCents and position 7 is priceCents, following the
                        // select list rather than any name lookup.
                        long costCents = statement.getLong(6);
                        long priceCents = statement.getLong(7);
                        double minStock = statement.getDouble(8);
                        Long photoAt = null;
                        if (!statement.isNull(9)) {
                            photoAt = statement.getLong(9);
                        }
                        // stock is read as a double because it sums quantities that may be
                        // fractional. The COALESCE guarantees a number, so no isNull check is
                        // needed.
                        double stock = statement.getDouble(10);
                        // The constructor takes stock before photoAt, the reverse of the order in
                        // which they were read.
                        return new ProductWithStock(id, name, sku, barcode, categoryId, categoryName, costCents, priceCents, minStock, stock, photoAt);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                // Product by primary key. As in case 0 there is no deleted filter, so soft-deleted
                // products are returned, and only the deleted flag in the result tells them apart.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM products WHERE id = ?");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int skuColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sku");
                    int barcodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "barcode");
                    int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                    int costCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "costCents");
                    int priceCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priceCents");
                    int minStockColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minStock");
                    int activeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                    int photoAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoAt");
                    int photoPendingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoPending");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // The mapping from here on is identical to case 2; only the WHERE clause
                    // differs.
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String name = statement.getText(nameColumn);
                        String sku = statement.isNull(skuColumn) ? null : statement.getText(skuColumn);
                        String barcode = statement.isNull(barcodeColumn) ? null : statement.getText(barcodeColumn);
                        String categoryId = statement.isNull(categoryIdColumn) ? null : statement.getText(categoryIdColumn);
                        long costCents = statement.getLong(costCentsColumn);
                        long priceCents = statement.getLong(priceCentsColumn);
                        double minStock = statement.getDouble(minStockColumn);
                        boolean active = ((int) statement.getLong(activeColumn)) != 0;
                        Long photoAt = null;
                        if (!statement.isNull(photoAtColumn)) {
                            photoAt = statement.getLong(photoAtColumn);
                        }
                        boolean photoPending = ((int) statement.getLong(photoPendingColumn)) != 0;
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new ProductEntity(id, name, sku, barcode, categoryId, costCents, priceCents, minStock, active, photoAt, photoPending, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                // Live product by barcode. Unlike the SKU lookup there is no COLLATE NOCASE, so
                // the comparison is not made case-insensitive here. A product with a NULL barcode
                // can never match.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM products WHERE barcode = ? AND deleted = 0 LIMIT 1");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int skuColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sku");
                    int barcodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "barcode");
                    int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                    int costCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "costCents");
                    int priceCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priceCents");
                    int minStockColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minStock");
                    int activeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                    int photoAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoAt");
                    int photoPendingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoPending");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // With LIMIT 1, at most one row is produced; if several live products share a
                    // barcode, which one is returned is not fixed.
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String name = statement.getText(nameColumn);
                        String sku = statement.isNull(skuColumn) ? null : statement.getText(skuColumn);
                        String barcode = statement.isNull(barcodeColumn) ? null : statement.getText(barcodeColumn);
                        String categoryId = statement.isNull(categoryIdColumn) ? null : statement.getText(categoryIdColumn);
                        long costCents = statement.getLong(costCentsColumn);
                        long priceCents = statement.getLong(priceCentsColumn);
                        double minStock = statement.getDouble(minStockColumn);
                        boolean active = ((int) statement.getLong(activeColumn)) != 0;
                        Long photoAt = null;
                        if (!statement.isNull(photoAtColumn)) {
                            photoAt = statement.getLong(photoAtColumn);
                        }
                        boolean photoPending = ((int) statement.getLong(photoPendingColumn)) != 0;
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new ProductEntity(id, name, sku, barcode, categoryId, costCents, priceCents, minStock, active, photoAt, photoPending, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Form branches pass the string in one parameter position of copy$default, with every
            // other object parameter null and the boolean false. In the shown cases each position
            // always comes with the same trailing int; for example, the third position goes with
            // 4087 in both case 8 and case 13.
            case 6:
                // Kotlin's copy builds a new instance instead of changing the input, so callers
                // must use the returned form, not the one they passed in.
                return ProductForm.copy$default((ProductForm) _connection, null, null, null, this.argument, null, null, null, null, null, false, 4079);
            case 7:
                return ProductForm.copy$default((ProductForm) _connection, null, null, null, null, null, null, this.argument, null, null, false, 3967);
            case 8:
                // Cases 8 and 13 make the identical call, so both selectors produce the same form.
                return ProductForm.copy$default((ProductForm) _connection, null, null, this.argument, null, null, null, null, null, null, false, 4087);
            case 9:
                return ProductForm.copy$default((ProductForm) _connection, null, this.argument, null, null, null, null, null, null, null, false, 4091);
            case 10:
                return ProductForm.copy$default((ProductForm) _connection, null, null, null, null, this.argument, null, null, null, null, false, 4063);
            case 11:
                return ProductForm.copy$default((ProductForm) _connection, null, null, null, null, null, null, null, this.argument, null, false, 3839);
            case 12:
                return ProductForm.copy$default((ProductForm) _connection, null, null, null, null, null, this.argument, null, null, null, false, 4031);
            case 13:
                return ProductForm.copy$default((ProductForm) _connection, null, null, this.argument, null, null, null, null, null, null, false, 4087);
            case 14:
                // The only branch that fills the first position.
                return ProductForm.copy$default((ProductForm) _connection, this.argument, null, null, null, null, null, null, null, null, false, 4093);
            case 15: {
                // Sale by primary key, with soft-deleted sales included.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM sales WHERE id = ?");
                try {
                    statement.bindText(1, this.argument);
                    // Seventeen sales columns are resolved by name. Any one absent from the table
                    // makes this block throw before step is called.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
                    int sessionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId");
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
                    int userNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userName");
                    int subtotalCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtotalCents");
                    int discountCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discountCents");
                    int totalCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCents");
                    int paymentMethodColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "paymentMethod");
                    int receivedCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedCents");
                    int changeCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "changeCents");
                    int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                    int voidReasonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voidReason");
                    int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        // number is read as text, not as an integer.
                        String number = statement.getText(numberColumn);
                        // Only sessionId and voidReason are treated as nullable; every other text
                        // column goes straight to getText.
                        String sessionId = statement.isNull(sessionIdColumn) ? null : statement.getText(sessionIdColumn);
                        String userId = statement.getText(userIdColumn);
                        String userName = statement.getText(userNameColumn);
                        long subtotalCents = statement.getLong(subtotalCentsColumn);
                        long discountCents = statement.getLong(discountCentsColumn);
                        long totalCents = statement.getLong(totalCentsColumn);
                        String paymentMethod = statement.getText(paymentMethodColumn);
                        // receivedCents and changeCents are read as stored; nothing here checks
                        // them against totalCents.
                        long receivedCents = statement.getLong(receivedCentsColumn);
                        long changeCents = statement.getLong(changeCentsColumn);
                        // status and paymentMethod come back as raw strings. Cases 16 and 17
                        // compare them with 'COMPLETED' and 'CASH', so the stored spelling decides
                        // whether a sale is counted there.
                        String status = statement.getText(statusColumn);
                        String voidReason = null;
                        if (!statement.isNull(voidReasonColumn)) {
                            voidReason = statement.getText(voidReasonColumn);
                        }
                        long createdAt = statement.getLong(createdAtColumn);
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        // Positional constructor with many adjacent long arguments, so the order
                        // must match SaleEntity exactly.
                        return new SaleEntity(id, number, sessionId, userId, userName, subtotalCents, discountCents, totalCents, paymentMethod, receivedCents, changeCents, status, voidReason, createdAt, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                // Totals the completed, live sales of one session, per payment method. For
                // example, CASH sales of 500 and 250 plus one CARD sale of 1000 give (CASH, 2,
                // 750) and (CARD, 1, 1000). Sales with another status, or with deleted = 1, are
                // left out.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("\n        SELECT paymentMethod, COUNT(*) AS count, COALESCE(SUM(totalCents), 0) AS totalCents\n        FROM sales WHERE sessionId = ? AND status = 'COMPLETED' AND deleted = 0\n        GROUP BY paymentMethod\n        ");
                try {
                    statement.bindText(1, this.argument);
                    // When the session has no matching sales, GROUP BY yields no rows and an empty
                    // list is returned, not null.
                    ArrayList<PaymentTotal> summaries = new ArrayList<>();
                    // With no ORDER BY, the order of payment methods in the list is not fixed by
                    // the query.
                    while (statement.step()) {
                        // Columns are read by positions 0, 1 and 2, matching the select list, and
                        // the count is narrowed from long to int.
                        summaries.add(new PaymentTotal(statement.getText(0), (int) statement.getLong(1), statement.getLong(2)));
                    }
                    return summaries;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                // Cash taken in one session: the sum of totalCents over completed, live sales
                // whose paymentMethod is 'CASH'.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("\n        SELECT COALESCE(SUM(totalCents), 0) FROM sales\n        WHERE sessionId = ? AND status = 'COMPLETED' AND paymentMethod = 'CASH' AND deleted = 0\n        ");
                try {
                    statement.bindText(1, this.argument);
                    // An aggregate without GROUP BY always yields one row, and COALESCE makes it 0
                    // when nothing matches, so the 0L fallback only covers a step that returns
                    // false. The result is boxed because invoke returns Object.
                    return Long.valueOf(statement.step() ? statement.getLong(0) : 0L);
                } finally {
                    statement.close();
                }
            }
            case 18: {
                // All live items of one sale. Soft-deleted items are excluded, so the list can be
                // shorter than what was stored for the sale.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM sale_items WHERE saleId = ? AND deleted = 0");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int saleIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saleId");
                    int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
                    int productNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productName");
                    int quantityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quantity");
                    int unitPriceCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitPriceCents");
                    int unitCostCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitCostCents");
                    int lineTotalCentsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lineTotalCents");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // Rows are collected in whatever order the database returns them, since there
                    // is no ORDER BY. An unknown sale id gives an empty list.
                    ArrayList<SaleItemEntity> items = new ArrayList<>();
                    while (statement.step()) {
                        // Every column here is read without isNull checks, so none of them is
                        // expected to be NULL. quantity is a double, while unit prices, unit cost
                        // and the line total are longs.
                        items.add(new SaleItemEntity(statement.getText(idColumn), statement.getText(saleIdColumn), statement.getText(productIdColumn), statement.getText(productNameColumn), statement.getDouble(quantityColumn), statement.getLong(unitPriceCentsColumn), statement.getLong(unitCostCentsColumn), statement.getLong(lineTotalCentsColumn), statement.getLong(updatedAtColumn), ((int) statement.getLong(deletedColumn)) != 0, ((int) statement.getLong(pendingSyncColumn)) != 0));
                    }
                    return items;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                // Current stock of one product, as the sum of live movement quantities. For
                // example, +12, -2.5 and -4 give 5.5, and no movements give 0 through COALESCE.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT COALESCE(SUM(quantity), 0) FROM stock_movements WHERE productId = ? AND deleted = 0");
                try {
                    statement.bindText(1, this.argument);
                    // Boxed as Double for the Object return. The 0.0 branch applies only if step
                    // produces no row, which this aggregate prevents.
                    return Double.valueOf(statement.step() ? statement.getDouble(0) : 0.0d);
                } finally {
                    statement.close();
                }
            }
            case 20: {
                // Movement history of one product, newest first by createdAt, capped at 100 rows.
                // Older movements are dropped, so summing this list can differ from the total in
                // case 19.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM stock_movements WHERE productId = ? AND deleted = 0 ORDER BY createdAt DESC LIMIT 100");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
                    int quantityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quantity");
                    int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int referenceIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "referenceId");
                    int noteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
                    int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // Empty list when the product has no live movements.
                    ArrayList<StockMovementEntity> movements = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idColumn);
                        String productId = statement.getText(productIdColumn);
                        double quantity = statement.getDouble(quantityColumn);
                        String type = statement.getText(typeColumn);
                        // referenceId and note are optional; the remaining columns are read as
                        // non-null.
                        String referenceId = statement.isNull(referenceIdColumn) ? null : statement.getText(referenceIdColumn);
                        String note = statement.isNull(noteColumn) ? null : statement.getText(noteColumn);
                        movements.add(new StockMovementEntity(id, productId, quantity, type, referenceId, note, statement.getLong(createdAtColumn), statement.getLong(updatedAtColumn), ((int) statement.getLong(deletedColumn)) != 0, ((int) statement.getLong(pendingSyncColumn)) != 0));
                    }
                    return movements;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                // User by primary key, with soft-deleted users included. The same mapping block is
                // repeated in the default branch, so changes to the users table must be made in
                // both.
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM users WHERE id = ?");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int usernameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
                    int displayNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
                    int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
                    int roleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
                    // The stored hash, salt and iteration count are loaded into the entity as they
                    // are; no checking of any password happens in this class.
                    int passwordHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "passwordHash");
                    int saltColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salt");
                    int iterationsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iterations");
                    int activeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String username = statement.getText(usernameColumn);
                        String displayName = statement.getText(displayNameColumn);
                        String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
                        String role = statement.getText(roleColumn);
                        String passwordHash = statement.getText(passwordHashColumn);
                        String salt = statement.getText(saltColumn);
                        // iterations is stored as an integer column and narrowed from long to int
                        // here.
                        int iterations = (int) statement.getLong(iterationsColumn);
                        // active and deleted are separate flags, so an inactive user is still
                        // returned by this lookup.
                        boolean active = ((int) statement.getLong(activeColumn)) != 0;
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new UserEntity(id, username, displayName, email, role, passwordHash, salt, iterations, active, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Reached for 22 and every other unlisted selector, including negatives. It finds a
            // live user by username, without COLLATE NOCASE, so unlike the category and SKU
            // lookups the match does not ignore case.
            default: {
                SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT * FROM users WHERE username = ? AND deleted = 0 LIMIT 1");
                try {
                    statement.bindText(1, this.argument);
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int usernameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
                    int displayNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
                    int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
                    int roleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
                    int passwordHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "passwordHash");
                    int saltColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salt");
                    int iterationsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iterations");
                    int activeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    int pendingSyncColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
                    // Returns the first matching live user, or null; LIMIT 1 means at most one row
                    // is produced.
                    if (statement.step()) {
                        String id = statement.getText(idColumn);
                        String username = statement.getText(usernameColumn);
                        String displayName = statement.getText(displayNameColumn);
                        // email is the only nullable text column in users; the rest are read as
                        // non-null.
                        String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
                        String role = statement.getText(roleColumn);
                        String passwordHash = statement.getText(passwordHashColumn);
                        String salt = statement.getText(saltColumn);
                        int iterations = (int) statement.getLong(iterationsColumn);
                        boolean active = ((int) statement.getLong(activeColumn)) != 0;
                        long updatedAt = statement.getLong(updatedAtColumn);
                        boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                        boolean pendingSync = ((int) statement.getLong(pendingSyncColumn)) != 0;
                        return new UserEntity(id, username, displayName, email, role, passwordHash, salt, iterations, active, updatedAt, deleted, pendingSync);
                    }
                    return null;
                } finally {
                    // Closes the statement as in every SQL branch; the returned entity already
                    // holds copies of the values it read, so it stays usable afterwards.
                    statement.close();
                }
            }
        }
    }
}
