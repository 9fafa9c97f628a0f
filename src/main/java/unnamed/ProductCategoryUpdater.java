/*
 * Moves every product from one category to another in a single SQL UPDATE, stamping updatedAt and
 * setting pendingSync to 1 on each changed row. invoke receives the SQLite connection on which to
 * run the statement.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductCategoryUpdater implements Function1 {
    public final long $updatedAt;
    public final String $newCategoryId;
    public final String $oldCategoryId;

    /**
     * The arguments arrive in a different order from the fields: the timestamp first, then the new
     * id, then the old id.
     */
    public ProductCategoryUpdater(long j, String str, String str2) {
        this.$newCategoryId = str;
        this.$updatedAt = j;
        this.$oldCategoryId = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement sQLiteStatementPrepare = ((SQLiteConnection) obj).prepare("UPDATE products SET categoryId = ?, updatedAt = ?, pendingSync = 1 WHERE categoryId = ?");
        try {
            String str = this.$newCategoryId;
            // A null new id is bound as SQL NULL, so the moved products are left with no category.
            if (str == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindText(1, str);
            }
            sQLiteStatementPrepare.bindLong(2, this.$updatedAt);
            sQLiteStatementPrepare.bindText(3, this.$oldCategoryId);
            sQLiteStatementPrepare.step();
            return Unit.INSTANCE;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }
}
