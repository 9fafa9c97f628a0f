/*
 * Applies one Room schema migration step, chosen by kind, for the start and end versions given to
 * the constructor. Kind 0 creates the cash_sessions, sales and sale_items tables with their
 * indices. Kind 1 adds photo columns to products, and kind 2 adds an email column to users. Any
 * other kind creates company_settings. The version pair and the kind are set independently, so
 * each caller must pair a kind with the versions it belongs to.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class SchemaMigration extends Migration {
    public final byte kind;

    /**
     * startVersion and endVersion go to Migration, which Room uses to decide when migrate runs;
     * only kind decides which SQL runs.
     */
    public SchemaMigration(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // IF NOT EXISTS lets this step succeed on a database that already has the table or
                // index, but it does not change an existing table's columns.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cash_sessions` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `openingCents` INTEGER NOT NULL, `openedAt` INTEGER NOT NULL, `closedAt` INTEGER, `countedCents` INTEGER, `expectedCents` INTEGER, `note` TEXT, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_cash_sessions_closedAt` ON `cash_sessions` (`closedAt`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sales` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `sessionId` TEXT, `userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `subtotalCents` INTEGER NOT NULL, `discountCents` INTEGER NOT NULL, `totalCents` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `receivedCents` INTEGER NOT NULL, `changeCents` INTEGER NOT NULL, `status` TEXT NOT NULL, `voidReason` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_createdAt` ON `sales` (`createdAt`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_sessionId` ON `sales` (`sessionId`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_userId` ON `sales` (`userId`)");
                // Each sale_items row points to its sale through saleId, and ON DELETE CASCADE
                // removes a sale's items with it when SQLite enforces foreign keys.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sale_items` (`id` TEXT NOT NULL, `saleId` TEXT NOT NULL, `productId` TEXT NOT NULL, `productName` TEXT NOT NULL, `quantity` REAL NOT NULL, `unitPriceCents` INTEGER NOT NULL, `unitCostCents` INTEGER NOT NULL, `lineTotalCents` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`saleId`) REFERENCES `sales`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sale_items_saleId` ON `sale_items` (`saleId`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sale_items_productId` ON `sale_items` (`productId`)");
                return;
            case 1:
                SQLite.execSQL(connection, "ALTER TABLE `products` ADD COLUMN `photoAt` INTEGER DEFAULT NULL");
                // ADD COLUMN with NOT NULL needs a DEFAULT for existing rows, so old products get
                // photoPending 0, while photoAt is left NULL.
                SQLite.execSQL(connection, "ALTER TABLE `products` ADD COLUMN `photoPending` INTEGER NOT NULL DEFAULT 0");
                return;
            case 2:
                SQLite.execSQL(connection, "ALTER TABLE `users` ADD COLUMN `email` TEXT DEFAULT NULL");
                return;
            default:
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `company_settings` (`id` TEXT NOT NULL, `value` TEXT, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
        }
    }
}
