/*
 * Describes a local store database with eight tables (users, categories, products, stock
 * movements, cash sessions, sales, sale items and settings) and supplies the hooks Room calls
 * while opening it. On a fresh file Room runs createAllTables, which builds every table and index
 * and stamps the identity hash into room_master_table. Around migrations it calls onPreMigrate,
 * then onValidateSchema, which checks each table in a fixed order against an expected description.
 * On every open, onOpen turns on foreign-key enforcement and passes the connection to the held
 * database object. The only shared state is that database reference.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valratra.posinvent.data.local.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
   /**
    * Held only so that onOpen can pass it, together with the newly opened connection, to
    * AppDatabase_Impl's invalidation-tracker setup. No other method here reads it.
    */
   public final AppDatabase_Impl database;

   public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
      // 5 is the schema version Room compares with the stored version to decide whether migrations
      // run. The first string is the identity hash, and createAllTables writes the same text into
      // room_master_table. The two copies must stay identical, or the stored hash will not match
      // the expected one on a later open.
      super(5, "ab3cde3200591fdcb9dfceee2c98321c", "ef909333aa86241e49ec9a5f70c501a3");
      this.database = database;
   }

   @Override
   public final void createAllTables(SQLiteConnection connection) {
      // Passwords are kept as a hash, a salt and an integer iteration count. Flags such as active,
      // deleted and pendingSync are stored as INTEGER, as every boolean in this schema is. All
      // eight tables end with the same updatedAt, deleted and pendingSync columns.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `username` TEXT NOT NULL, `displayName` TEXT NOT NULL, `email` TEXT, `role` TEXT NOT NULL, `passwordHash` TEXT NOT NULL, `salt` TEXT NOT NULL, `iterations` INTEGER NOT NULL, `active` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // This is the only unique index in the schema. Inserting a second user with an existing
      // username fails with a constraint error instead of creating a duplicate.
      SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_users_username` ON `users` (`username`)");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // Money is stored as integer cents, for example 1999 for 19.99, while minStock is REAL so
      // that stock thresholds can be fractional. photoPending is the only column in the schema
      // with a DEFAULT, and onValidateSchema expects exactly "0". Deleting a category sets
      // categoryId to NULL on its products, but only when foreign keys are on, as onOpen arranges.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sku` TEXT, `barcode` TEXT, `categoryId` TEXT, `costCents` INTEGER NOT NULL, `priceCents` INTEGER NOT NULL, `minStock` REAL NOT NULL, `active` INTEGER NOT NULL, `photoAt` INTEGER, `photoPending` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
      // None of the three product indexes is unique, so two products may share a barcode or sku.
      // The indexes only speed up lookups by category, barcode and sku.
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_products_categoryId` ON `products` (`categoryId`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_products_barcode` ON `products` (`barcode`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_products_sku` ON `products` (`sku`)");
      // quantity is REAL, matching the fractional stock in products. ON DELETE RESTRICT makes
      // deleting a product fail while any stock movement still references it. referenceId has no
      // foreign key, so it can point at any id, or be NULL.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `stock_movements` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL, `quantity` REAL NOT NULL, `type` TEXT NOT NULL, `referenceId` TEXT, `note` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `products`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_stock_movements_productId` ON `stock_movements` (`productId`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_stock_movements_referenceId` ON `stock_movements` (`referenceId`)");
      // closedAt, countedCents and expectedCents are nullable, so a row can exist with only its
      // opening values set. userId and userName are plain columns with no foreign key to users.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cash_sessions` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `openingCents` INTEGER NOT NULL, `openedAt` INTEGER NOT NULL, `closedAt` INTEGER, `countedCents` INTEGER, `expectedCents` INTEGER, `note` TEXT, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // Lets queries that filter on closedAt, such as those looking for sessions where it is NULL,
      // use an index instead of scanning the table.
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_cash_sessions_closedAt` ON `cash_sessions` (`closedAt`)");
      // sessionId and userId are indexed but have no foreign key, so the database does not check
      // that the session or user exists. sessionId may be NULL. All amounts, including received
      // and change, are integer cents.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sales` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `sessionId` TEXT, `userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `subtotalCents` INTEGER NOT NULL, `discountCents` INTEGER NOT NULL, `totalCents` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `receivedCents` INTEGER NOT NULL, `changeCents` INTEGER NOT NULL, `status` TEXT NOT NULL, `voidReason` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_createdAt` ON `sales` (`createdAt`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_sessionId` ON `sales` (`sessionId`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sales_userId` ON `sales` (`userId`)");
      // ON DELETE CASCADE removes every item of a sale when the sale row is deleted, again only
      // while foreign keys are enforced. productId has no foreign key, and the item keeps its own
      // productName, unit price and cost columns.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sale_items` (`id` TEXT NOT NULL, `saleId` TEXT NOT NULL, `productId` TEXT NOT NULL, `productName` TEXT NOT NULL, `quantity` REAL NOT NULL, `unitPriceCents` INTEGER NOT NULL, `unitCostCents` INTEGER NOT NULL, `lineTotalCents` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`saleId`) REFERENCES `sales`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sale_items_saleId` ON `sale_items` (`saleId`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sale_items_productId` ON `sale_items` (`productId`)");
      // Holds one row per setting, keyed by its text id. value may be NULL, and there are no
      // indexes or foreign keys.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `company_settings` (`id` TEXT NOT NULL, `value` TEXT, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // Room's bookkeeping table. INSERT OR REPLACE on the fixed id 42 keeps it at a single row,
      // so running this method again rewrites the hash instead of adding a row.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab3cde3200591fdcb9dfceee2c98321c')");
   }

   @Override
   public final void dropAllTables(SQLiteConnection connection) {
      // Drops the eight entity tables in the same order they were created. SQLite removes each
      // table's indexes along with it, so no index is dropped separately.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `products`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `stock_movements`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cash_sessions`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sales`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sale_items`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `company_settings`");
   }

   @Override
   public final void onCreate(SQLiteConnection connection) {
   }

   @Override
   public final void onOpen(SQLiteConnection connection) {
      SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
      AppDatabase_Impl.initInvalidationTracker(this.database, connection);
   }

   @Override
   public final void onPostMigrate(SQLiteConnection connection) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection connection) {
      // Uses Room's helper to remove full-text-search sync triggers before migration steps run on
      // this connection.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   @Override
   public final ValidationResult onValidateSchema(SQLiteConnection connection) {
      Map<String, Column> userColumns = new LinkedHashMap<>();
      // The arguments are name, declared type, not-null flag, primary-key position, default value,
      // and a final constant. id gets position 1 because it is the single-column primary key, and
      // every other column gets 0.
      userColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
      userColumns.put("username", new Column("username", "TEXT", true, 0, null, 1));
      userColumns.put("displayName", new Column("displayName", "TEXT", true, 0, null, 1));
      userColumns.put("email", new Column("email", "TEXT", false, 0, null, 1));
      userColumns.put("role", new Column("role", "TEXT", true, 0, null, 1));
      userColumns.put("passwordHash", new Column("passwordHash", "TEXT", true, 0, null, 1));
      userColumns.put("salt", new Column("salt", "TEXT", true, 0, null, 1));
      userColumns.put("iterations", new Column("iterations", "INTEGER", true, 0, null, 1));
      userColumns.put("active", new Column("active", "INTEGER", true, 0, null, 1));
      userColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
      userColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
      userColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
      Set<ForeignKey> userForeignKeys = new LinkedHashSet<>();
      Set<Index> userIndices = new LinkedHashSet<>();
      // Mirrors the unique username index, with its column list and sort order given as
      // one-element lists. Changing the index in createAllTables without changing this entry makes
      // users fail validation.
      userIndices.add(new Index("index_users_username", true, CollectionsKt.listOf("username"), CollectionsKt.listOf("ASC")));
      TableInfo expectedUsers = new TableInfo("users", userColumns, userForeignKeys, userIndices);
      // Kept in a local variable so that every table below is read with the same companion
      // instance.
      TableInfo.Companion tableInfoCompanion = TableInfo.Companion;
      TableInfo found = tableInfoCompanion.read(connection, "users");
      // found is the live schema read from the connection. If the users table is absent or differs
      // in columns, keys or indexes, the comparison is false and the next line reports it.
      if (!expectedUsers.equals(found)) {
         // The message names the table, its entity class, and the full expected and found
         // descriptions, so the cause of a mismatch can be read straight from the failure text.
         return new ValidationResult(false, "users(com.valratra.posinvent.data.local.UserEntity).\n Expected:\n" + expectedUsers + "\n Found:\n" + found);
      } else {
         Map<String, Column> categoryColumns = new LinkedHashMap<>();
         categoryColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
         categoryColumns.put("name", new Column("name", "TEXT", true, 0, null, 1));
         categoryColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
         categoryColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
         categoryColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
         Set<ForeignKey> categoryForeignKeys = new LinkedHashSet<>();
         Set<Index> categoryIndices = new LinkedHashSet<>();
         // categories expects no foreign keys and no indexes, so only the five columns are
         // compared.
         TableInfo expectedCategories = new TableInfo("categories", categoryColumns, categoryForeignKeys, categoryIndices);
         found = tableInfoCompanion.read(connection, "categories");
         if (!expectedCategories.equals(found)) {
            return new ValidationResult(false, "categories(com.valratra.posinvent.data.local.CategoryEntity).\n Expected:\n" + expectedCategories + "\n Found:\n" + found);
         } else {
            Map<String, Column> productColumns = new LinkedHashMap<>();
            productColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
            productColumns.put("name", new Column("name", "TEXT", true, 0, null, 1));
            productColumns.put("sku", new Column("sku", "TEXT", false, 0, null, 1));
            productColumns.put("barcode", new Column("barcode", "TEXT", false, 0, null, 1));
            productColumns.put("categoryId", new Column("categoryId", "TEXT", false, 0, null, 1));
            productColumns.put("costCents", new Column("costCents", "INTEGER", true, 0, null, 1));
            productColumns.put("priceCents", new Column("priceCents", "INTEGER", true, 0, null, 1));
            productColumns.put("minStock", new Column("minStock", "REAL", true, 0, null, 1));
            productColumns.put("active", new Column("active", "INTEGER", true, 0, null, 1));
            productColumns.put("photoAt", new Column("photoAt", "INTEGER", false, 0, null, 1));
            // The expected default is the string "0", matching DEFAULT 0 in the products
            // statement. A table built without that default would fail validation here.
            productColumns.put("photoPending", new Column("photoPending", "INTEGER", true, 0, "0", 1));
            productColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
            productColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
            productColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
            Set<ForeignKey> productForeignKeys = new LinkedHashSet<>();
            // The arguments are referenced table, ON DELETE action, ON UPDATE action, local
            // columns, then referenced columns. Here categoryId points at categories.id with SET
            // NULL on delete, as in the create statement.
            productForeignKeys.add(new ForeignKey("categories", "SET NULL", "NO ACTION", CollectionsKt.listOf("categoryId"), CollectionsKt.listOf("id")));
            Set<Index> productIndices = new LinkedHashSet<>();
            productIndices.add(new Index("index_products_categoryId", false, CollectionsKt.listOf("categoryId"), CollectionsKt.listOf("ASC")));
            productIndices.add(new Index("index_products_barcode", false, CollectionsKt.listOf("barcode"), CollectionsKt.listOf("ASC")));
            productIndices.add(new Index("index_products_sku", false, CollectionsKt.listOf("sku"), CollectionsKt.listOf("ASC")));
            TableInfo expectedProducts = new TableInfo("products", productColumns, productForeignKeys, productIndices);
            found = tableInfoCompanion.read(connection, "products");
            if (!expectedProducts.equals(found)) {
               return new ValidationResult(false, "products(com.valratra.posinvent.data.local.ProductEntity).\n Expected:\n" + expectedProducts + "\n Found:\n" + found);
            } else {
               Map<String, Column> movementColumns = new LinkedHashMap<>();
               movementColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
               movementColumns.put("productId", new Column("productId", "TEXT", true, 0, null, 1));
               movementColumns.put("quantity", new Column("quantity", "REAL", true, 0, null, 1));
               movementColumns.put("type", new Column("type", "TEXT", true, 0, null, 1));
               movementColumns.put("referenceId", new Column("referenceId", "TEXT", false, 0, null, 1));
               movementColumns.put("note", new Column("note", "TEXT", false, 0, null, 1));
               movementColumns.put("createdAt", new Column("createdAt", "INTEGER", true, 0, null, 1));
               movementColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
               movementColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
               movementColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
               Set<ForeignKey> movementForeignKeys = new LinkedHashSet<>();
               // Expects RESTRICT on delete from productId to products.id. If the live table used
               // a different action, this comparison would fail.
               movementForeignKeys.add(new ForeignKey("products", "RESTRICT", "NO ACTION", CollectionsKt.listOf("productId"), CollectionsKt.listOf("id")));
               Set<Index> movementIndices = new LinkedHashSet<>();
               movementIndices.add(new Index("index_stock_movements_productId", false, CollectionsKt.listOf("productId"), CollectionsKt.listOf("ASC")));
               movementIndices.add(new Index("index_stock_movements_referenceId", false, CollectionsKt.listOf("referenceId"), CollectionsKt.listOf("ASC")));
               // found is reused for each table, so after this read it no longer holds the
               // products result.
               TableInfo expectedMovements = new TableInfo("stock_movements", movementColumns, movementForeignKeys, movementIndices);
               found = tableInfoCompanion.read(connection, "stock_movements");
               if (!expectedMovements.equals(found)) {
                  return new ValidationResult(false, "stock_movements(com.valratra.posinvent.data.local.StockMovementEntity).\n Expected:\n" + expectedMovements + "\n Found:\n" + found);
               } else {
                  Map<String, Column> sessionColumns = new LinkedHashMap<>();
                  sessionColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                  sessionColumns.put("userId", new Column("userId", "TEXT", true, 0, null, 1));
                  sessionColumns.put("userName", new Column("userName", "TEXT", true, 0, null, 1));
                  sessionColumns.put("openingCents", new Column("openingCents", "INTEGER", true, 0, null, 1));
                  sessionColumns.put("openedAt", new Column("openedAt", "INTEGER", true, 0, null, 1));
                  sessionColumns.put("closedAt", new Column("closedAt", "INTEGER", false, 0, null, 1));
                  sessionColumns.put("countedCents", new Column("countedCents", "INTEGER", false, 0, null, 1));
                  sessionColumns.put("expectedCents", new Column("expectedCents", "INTEGER", false, 0, null, 1));
                  sessionColumns.put("note", new Column("note", "TEXT", false, 0, null, 1));
                  sessionColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
                  sessionColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
                  sessionColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
                  Set<ForeignKey> sessionForeignKeys = new LinkedHashSet<>();
                  Set<Index> sessionIndices = new LinkedHashSet<>();
                  // The expected closedAt index is not unique and is ascending, matching the
                  // CREATE INDEX statement for cash_sessions.
                  sessionIndices.add(new Index("index_cash_sessions_closedAt", false, CollectionsKt.listOf("closedAt"), CollectionsKt.listOf("ASC")));
                  TableInfo expectedSessions = new TableInfo("cash_sessions", sessionColumns, sessionForeignKeys, sessionIndices);
                  found = tableInfoCompanion.read(connection, "cash_sessions");
                  if (!expectedSessions.equals(found)) {
                     return new ValidationResult(false, "cash_sessions(com.valratra.posinvent.data.local.CashSessionEntity).\n Expected:\n" + expectedSessions + "\n Found:\n" + found);
                  } else {
                     Map<String, Column> saleColumns = new LinkedHashMap<>();
                     saleColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                     saleColumns.put("number", new Column("number", "TEXT", true, 0, null, 1));
                     saleColumns.put("sessionId", new Column("sessionId", "TEXT", false, 0, null, 1));
                     saleColumns.put("userId", new Column("userId", "TEXT", true, 0, null, 1));
                     saleColumns.put("userName", new Column("userName", "TEXT", true, 0, null, 1));
                     saleColumns.put("subtotalCents", new Column("subtotalCents", "INTEGER", true, 0, null, 1));
                     saleColumns.put("discountCents", new Column("discountCents", "INTEGER", true, 0, null, 1));
                     saleColumns.put("totalCents", new Column("totalCents", "INTEGER", true, 0, null, 1));
                     saleColumns.put("paymentMethod", new Column("paymentMethod", "TEXT", true, 0, null, 1));
                     saleColumns.put("receivedCents", new Column("receivedCents", "INTEGER", true, 0, null, 1));
                     saleColumns.put("changeCents", new Column("changeCents", "INTEGER", true, 0, null, 1));
                     saleColumns.put("status", new Column("status", "TEXT", true, 0, null, 1));
                     saleColumns.put("voidReason", new Column("voidReason", "TEXT", false, 0, null, 1));
                     saleColumns.put("createdAt", new Column("createdAt", "INTEGER", true, 0, null, 1));
                     saleColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
                     saleColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
                     saleColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
                     // sales expects an empty foreign-key set, which matches the create statement
                     // declaring none for sessionId or userId.
                     Set<ForeignKey> saleForeignKeys = new LinkedHashSet<>();
                     Set<Index> saleIndices = new LinkedHashSet<>();
                     saleIndices.add(new Index("index_sales_createdAt", false, CollectionsKt.listOf("createdAt"), CollectionsKt.listOf("ASC")));
                     saleIndices.add(new Index("index_sales_sessionId", false, CollectionsKt.listOf("sessionId"), CollectionsKt.listOf("ASC")));
                     saleIndices.add(new Index("index_sales_userId", false, CollectionsKt.listOf("userId"), CollectionsKt.listOf("ASC")));
                     TableInfo expectedSales = new TableInfo("sales", saleColumns, saleForeignKeys, saleIndices);
                     found = tableInfoCompanion.read(connection, "sales");
                     if (!expectedSales.equals(found)) {
                        return new ValidationResult(false, "sales(com.valratra.posinvent.data.local.SaleEntity).\n Expected:\n" + expectedSales + "\n Found:\n" + found);
                     } else {
                        Map<String, Column> saleItemColumns = new LinkedHashMap<>();
                        saleItemColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                        saleItemColumns.put("saleId", new Column("saleId", "TEXT", true, 0, null, 1));
                        saleItemColumns.put("productId", new Column("productId", "TEXT", true, 0, null, 1));
                        saleItemColumns.put("productName", new Column("productName", "TEXT", true, 0, null, 1));
                        saleItemColumns.put("quantity", new Column("quantity", "REAL", true, 0, null, 1));
                        saleItemColumns.put("unitPriceCents", new Column("unitPriceCents", "INTEGER", true, 0, null, 1));
                        saleItemColumns.put("unitCostCents", new Column("unitCostCents", "INTEGER", true, 0, null, 1));
                        saleItemColumns.put("lineTotalCents", new Column("lineTotalCents", "INTEGER", true, 0, null, 1));
                        saleItemColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
                        saleItemColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
                        saleItemColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
                        Set<ForeignKey> saleItemForeignKeys = new LinkedHashSet<>();
                        // Expects CASCADE on delete from saleId to sales.id. This rule is what
                        // removes a sale's items when the sale is deleted.
                        saleItemForeignKeys.add(new ForeignKey("sales", "CASCADE", "NO ACTION", CollectionsKt.listOf("saleId"), CollectionsKt.listOf("id")));
                        Set<Index> saleItemIndices = new LinkedHashSet<>();
                        saleItemIndices.add(new Index("index_sale_items_saleId", false, CollectionsKt.listOf("saleId"), CollectionsKt.listOf("ASC")));
                        saleItemIndices.add(new Index("index_sale_items_productId", false, CollectionsKt.listOf("productId"), CollectionsKt.listOf("ASC")));
                        TableInfo expectedSaleItems = new TableInfo("sale_items", saleItemColumns, saleItemForeignKeys, saleItemIndices);
                        found = tableInfoCompanion.read(connection, "sale_items");
                        if (!expectedSaleItems.equals(found)) {
                           return new ValidationResult(false, "sale_items(com.valratra.posinvent.data.local.SaleItemEntity).\n Expected:\n" + expectedSaleItems + "\n Found:\n" + found);
                        } else {
                           Map<String, Column> settingColumns = new LinkedHashMap<>();
                           settingColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                           settingColumns.put("value", new Column("value", "TEXT", false, 0, null, 1));
                           settingColumns.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
                           settingColumns.put("deleted", new Column("deleted", "INTEGER", true, 0, null, 1));
                           settingColumns.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
                           Set<ForeignKey> settingForeignKeys = new LinkedHashSet<>();
                           Set<Index> settingIndices = new LinkedHashSet<>();
                           // company_settings is the last table checked. Like categories, it
                           // expects no foreign keys and no indexes.
                           TableInfo expectedSettings = new TableInfo("company_settings", settingColumns, settingForeignKeys, settingIndices);
                           found = tableInfoCompanion.read(connection, "company_settings");
                           // If this last comparison fails, the same style of message is returned.
                           // Otherwise the valid result is returned, since every earlier table has
                           // already matched.
                           return !expectedSettings.equals(found) ? new ValidationResult(false, "company_settings(com.valratra.posinvent.data.local.SettingEntity).\n Expected:\n" + expectedSettings + "\n Found:\n" + found) : new ValidationResult(true, null);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
