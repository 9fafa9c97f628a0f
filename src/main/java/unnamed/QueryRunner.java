/*
 * Maps a small numeric query kind to one fixed SQL statement and runs it on a Room
 * SQLiteConnection, so a single Function1 class can stand for many queries. invoke switches on
 * queryKind and passes its argument, which must be a SQLiteConnection, to one private method. Each
 * method prepares its statement, steps through it and closes it in a finally block. SELECT methods
 * return a list of String ids, a list of entity objects or a boxed Integer count. UPDATE methods
 * set pendingSync = 1 on every row of one table, and invoke then returns Unit. Nothing is kept
 * between calls except the final queryKind.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implemented as a raw Function1, so both the argument and the result are untyped Object and each
 * caller must know which result shape its kind yields. The possible shapes are a List of String, a
 * List of one entity type, an Integer, or Unit.
 */
public final class QueryRunner implements Function1 {
   /**
    * This is the only field and it is final, so one instance always runs the same statement and
    * can be invoked repeatedly on different connections. Each invoke call prepares a fresh
    * statement.
    */
   public final byte queryKind;

   /**
    * queryKind is not range-checked. Any value outside 0..23 runs the user count instead of
    * failing.
    */
   public QueryRunner(byte queryKind) {
      this.queryKind = queryKind;
   }

   // Runs the query selected by queryKind on the given SQLiteConnection.
   @Override
   public final Object invoke(Object input) {
      // Kinds 9, 11, 13, 15, 18, 20 and 21 run UPDATE statements that produce no value, so invoke
      // returns Unit.INSTANCE to meet Function1's Object return type. For example, kind 22 returns
      // an Integer, while kind 12 returns a list of SaleItemEntity.
      switch (this.queryKind) {
         // Kind numbers follow no table grouping. The users table is read or written by kinds 1,
         // 10, 15, 22, 23 and the default branch, so a change to the users columns touches all of
         // those methods.
         case 0:
            return this.syncCategories(input);
         case 1:
            return this.syncUsersPending(input);
         case 2:
            return this.syncProducts(input);
         case 3:
            return this.syncProductImagesPending(input);
         case 4:
            return this.syncCategoriesPending(input);
         case 5:
            return this.syncCompanySettings(input);
         case 6:
            return this.syncSaleItemsPending(input);
         case 7:
            return this.syncSalesPending(input);
         case 8:
            return this.syncStockMovements(input);
         case 9:
            this.markStockMovementsPending(input);
            return Unit.INSTANCE;
         case 10:
            return this.syncUsers(input);
         case 11:
            this.markSaleItemsPending(input);
            return Unit.INSTANCE;
         case 12:
            return this.listSaleItemsPending(input);
         case 13:
            this.markCompanySettingsPending(input);
            return Unit.INSTANCE;
         case 14:
            return this.listSalesPending(input);
         case 15:
            this.markUsersPending(input);
            return Unit.INSTANCE;
         case 16:
            return this.syncCashSessionsPending(input);
         case 17:
            return this.syncCashSessions(input);
         case 18:
            this.markProductsPending(input);
            return Unit.INSTANCE;
         case 19:
            return this.syncCompanySettingsPending(input);
         case 20:
            this.markCashSessionsPending(input);
            return Unit.INSTANCE;
         case 21:
            this.markSalesPending(input);
            return Unit.INSTANCE;
         case 22:
            return this.countActiveAdmins(input);
         case 23:
            return this.listUsers(input);
         default:
            return this.countUsers(input);
      }
   }

   /**
    * Reads at most 500 categories with pendingSync = 1 as CategoryEntity objects. There is no
    * ORDER BY, so when more than 500 are flagged, SQLite decides which 500 come back. Every
    * returned row passed the pendingSync = 1 filter, so each entity's pendingSync is true.
    */
   private final Object syncCategories(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      // getClass() is called only for its side effect: a null input throws NullPointerException
      // here, before prepare. An argument that is not a connection has already failed at the cast
      // with ClassCastException.
      connection.getClass();
      // Rows with deleted = 1 are not filtered out, because only pendingSync is tested. A flagged
      // soft-deleted category therefore comes back with deleted true, and the other pendingSync
      // queries behave the same way.
      SQLiteStatement statement = connection.prepare("SELECT * FROM categories WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         // Columns are looked up by name once, before the loop, so the column order of SELECT *
         // does not matter. getColumnIndexOrThrow throws if a name is missing, and the finally
         // block still closes the statement.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         // step() returns true once per row and false after the last one, so zero flagged rows
         // give an empty list, not null.
         while (statement.step()) {
            String id = statement.getText(idIndex);
            String name = statement.getText(nameIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            // Flags are stored as integers, and any non-zero value reads as true. The long is
            // first narrowed to int, so 2 gives true, but 4294967296 (2^32) narrows to 0 and gives
            // false.
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new CategoryEntity(id, name, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         // Closing in finally releases the prepared statement on every path, including an
         // exception from a column lookup or from step().
         statement.close();
      }

      return result;
   }

   /**
    * Returns the ids of every user with pendingSync = 1, with no LIMIT. Kind 10 uses the same
    * filter for full rows but stops at 500, so the two results differ in size once more than 500
    * users are flagged.
    */
   private final Object syncUsersPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM users WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            // Only id is selected, so it is column 0 and no lookup by name is needed.
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Builds ProductEntity objects from up to 500 flagged products. costCents and priceCents are
    * read as whole cents in a long, while minStock is read as a double, so a fractional stock
    * level such as 2.5 passes through unchanged.
    */
   private final Object syncProducts(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM products WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
         int skuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sku");
         int barcodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "barcode");
         int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
         int costCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "costCents");
         int priceCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priceCents");
         int minStockIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minStock");
         int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
         int photoAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoAt");
         int photoPendingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoPending");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String name = statement.getText(nameIndex);
            String sku;
            // sku, barcode and categoryId may be NULL. Each is tested with isNull before getText,
            // so a SQL NULL becomes a Java null.
            if (statement.isNull(skuIndex)) {
               sku = null;
            } else {
               sku = statement.getText(skuIndex);
            }

            String barcode;
            if (statement.isNull(barcodeIndex)) {
               barcode = null;
            } else {
               barcode = statement.getText(barcodeIndex);
            }

            String categoryId;
            if (statement.isNull(categoryIdIndex)) {
               categoryId = null;
            } else {
               categoryId = statement.getText(categoryIdIndex);
            }

            long costCents = statement.getLong(costCentsIndex);
            long priceCents = statement.getLong(priceCentsIndex);
            double minStock = statement.getDouble(minStockIndex);
            boolean active = (int)statement.getLong(activeIndex) != 0;
            // photoAt is a boxed Long so that a missing timestamp stays null instead of becoming
            // 0.
            Long photoAt;
            if (statement.isNull(photoAtIndex)) {
               photoAt = null;
            } else {
               photoAt = statement.getLong(photoAtIndex);
            }

            // photoPending is read on its own and is not tied to the pendingSync filter. It may be
            // true or false on a row returned here.
            boolean photoPending = (int)statement.getLong(photoPendingIndex) != 0;
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            // The arguments must follow ProductEntity's parameter order. Several neighbours share
            // a type (three Strings, two longs, several booleans), so swapping two of them would
            // still compile while mixing values.
            list.add(new ProductEntity(id, name, sku, barcode, categoryId, costCents, priceCents, minStock, active, photoAt, photoPending, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Selects product ids where either flag is set. A product with pendingSync = 0 and photoPending
    * = 1 appears here but not in kind 2. No LIMIT applies.
    */
   private final Object syncProductImagesPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM products WHERE pendingSync = 1 OR photoPending = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Returns the ids of every flagged category, while kind 0 stops at 500 rows. With 700 flagged
    * categories, this returns 700 ids and kind 0 returns 500 entities.
    */
   private final Object syncCategoriesPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM categories WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Returns at most 500 flagged settings as CompanySettingEntity objects. value is nullable and is
    * passed on as null.
    */
   private final Object syncCompanySettings(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM company_settings WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         // company_settings rows are read as an id, an optional value and the shared updatedAt,
         // deleted and pendingSync columns. Each is looked up by name, like the other entity
         // queries.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int valueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String value;
            if (statement.isNull(valueIndex)) {
               value = null;
            } else {
               value = statement.getText(valueIndex);
            }

            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new CompanySettingEntity(id, value, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Returns the ids of every flagged sale item, unbounded. Kind 12 reads full rows for the same
    * filter but at most 500 of them.
    */
   private final Object syncSaleItemsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM sale_items WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Returns the ids of every flagged sale. Kind 14 returns the first 500 such rows as SaleEntity
    * objects.
    */
   private final Object syncSalesPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM sales WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Reads up to 500 flagged stock movements. quantity is a double, so a movement of 1.5 units
    * comes back as 1.5. productId and type are read without an isNull check, while referenceId and
    * note may be null.
    */
   private final Object syncStockMovements(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM stock_movements WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
         int quantityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quantity");
         int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
         int referenceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "referenceId");
         int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
         int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String productId = statement.getText(productIdIndex);
            double quantity = statement.getDouble(quantityIndex);
            String type = statement.getText(typeIndex);
            String referenceId;
            if (statement.isNull(referenceIdIndex)) {
               referenceId = null;
            } else {
               referenceId = statement.getText(referenceIdIndex);
            }

            String note;
            if (statement.isNull(noteIndex)) {
               note = null;
            } else {
               note = statement.getText(noteIndex);
            }

            long createdAt = statement.getLong(createdAtIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new StockMovementEntity(id, productId, quantity, type, referenceId, note, createdAt, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * The UPDATE has no WHERE clause, so one call sets pendingSync = 1 on every stock movement,
    * deleted ones included. Running it again changes nothing further.
    */
   private final void markStockMovementsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE stock_movements SET pendingSync = 1");

      try {
         // For an UPDATE, a single step() runs the whole statement. Its boolean result is ignored
         // because no rows are produced.
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Returns up to 500 flagged users as UserEntity, carrying passwordHash, salt and iterations
    * exactly as stored. email is the only column here that is checked with isNull.
    */
   private final Object syncUsers(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM users WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
         int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
         int emailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
         int roleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
         int passwordHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "passwordHash");
         int saltIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salt");
         int iterationsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iterations");
         int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String username = statement.getText(usernameIndex);
            String displayName = statement.getText(displayNameIndex);
            String email;
            if (statement.isNull(emailIndex)) {
               email = null;
            } else {
               email = statement.getText(emailIndex);
            }

            String role = statement.getText(roleIndex);
            String passwordHash = statement.getText(passwordHashIndex);
            String salt = statement.getText(saltIndex);
            // iterations is narrowed from long to int, so a stored value above 2147483647 would
            // wrap to a negative number.
            int iterations = (int)statement.getLong(iterationsIndex);
            boolean active = (int)statement.getLong(activeIndex) != 0;
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new UserEntity(id, username, displayName, email, role, passwordHash, salt, iterations, active, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Flags every sale item row in one statement. Afterwards, kind 6 returns all of their ids and
    * kind 12 returns the first 500 rows.
    */
   private final void markSaleItemsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE sale_items SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Reads up to 500 flagged sale items. productName comes from sale_items itself, since the query
    * has no join with products. lineTotalCents is taken as stored and is not recomputed from
    * quantity and unitPriceCents.
    */
   private final Object listSaleItemsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM sale_items WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int saleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saleId");
         int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
         int productNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productName");
         int quantityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quantity");
         int unitPriceCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitPriceCents");
         int unitCostCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unitCostCents");
         int lineTotalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lineTotalCents");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String saleId = statement.getText(saleIdIndex);
            String productId = statement.getText(productIdIndex);
            String productName = statement.getText(productNameIndex);
            double quantity = statement.getDouble(quantityIndex);
            long unitPriceCents = statement.getLong(unitPriceCentsIndex);
            long unitCostCents = statement.getLong(unitCostCentsIndex);
            long lineTotalCents = statement.getLong(lineTotalCentsIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new SaleItemEntity(id, saleId, productId, productName, quantity, unitPriceCents, unitCostCents, lineTotalCents, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Sets pendingSync = 1 on every company setting. On an empty table the statement still succeeds
    * and changes nothing.
    */
   private final void markCompanySettingsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE company_settings SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Returns at most 500 flagged sales as SaleEntity objects. Subtotal, discount, total, received
    * and change are read as stored cents and not cross-checked.
    */
   private final Object listSalesPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM sales WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int numberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
         int sessionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId");
         int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
         int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userName");
         int subtotalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtotalCents");
         int discountCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discountCents");
         int totalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCents");
         int paymentMethodIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "paymentMethod");
         int receivedCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedCents");
         int changeCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "changeCents");
         int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
         int voidReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voidReason");
         int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            // number is read with getText and passed on as a String, not parsed.
            String number = statement.getText(numberIndex);
            String sessionId;
            // sessionId and voidReason are the only nullable columns here. A sale with NULL in
            // either yields null for that field.
            if (statement.isNull(sessionIdIndex)) {
               sessionId = null;
            } else {
               sessionId = statement.getText(sessionIdIndex);
            }

            String userId = statement.getText(userIdIndex);
            String userName = statement.getText(userNameIndex);
            long subtotalCents = statement.getLong(subtotalCentsIndex);
            long discountCents = statement.getLong(discountCentsIndex);
            long totalCents = statement.getLong(totalCentsIndex);
            String paymentMethod = statement.getText(paymentMethodIndex);
            long receivedCents = statement.getLong(receivedCentsIndex);
            long changeCents = statement.getLong(changeCentsIndex);
            String status = statement.getText(statusIndex);
            String voidReason;
            if (statement.isNull(voidReasonIndex)) {
               voidReason = null;
            } else {
               voidReason = statement.getText(voidReasonIndex);
            }

            long createdAt = statement.getLong(createdAtIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            // SaleEntity takes 17 arguments, with runs of adjacent Strings and longs. Reordering
            // either this call or the constructor would compile but shift values between fields.
            list.add(new SaleEntity(id, number, sessionId, userId, userName, subtotalCents, discountCents, totalCents, paymentMethod, receivedCents, changeCents, status, voidReason, createdAt, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Flags every user, including soft-deleted and inactive ones, because the UPDATE has no WHERE
    * clause.
    */
   private final void markUsersPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE users SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Returns the ids of every flagged cash session, with no LIMIT. Kind 17 returns the same filter
    * as full rows, capped at 500.
    */
   private final Object syncCashSessionsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM cash_sessions WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Builds CashSessionEntity objects from up to 500 flagged sessions. closedAt, countedCents and
    * expectedCents are boxed Longs, so a session with NULL in those columns keeps null, which
    * stays distinct from 0 cents.
    */
   private final Object syncCashSessions(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM cash_sessions WHERE pendingSync = 1 LIMIT 500");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
         int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userName");
         int openingCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "openingCents");
         int openedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "openedAt");
         int closedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "closedAt");
         int countedCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countedCents");
         int expectedCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expectedCents");
         int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String userId = statement.getText(userIdIndex);
            String userName = statement.getText(userNameIndex);
            long openingCents = statement.getLong(openingCentsIndex);
            long openedAt = statement.getLong(openedAtIndex);
            Long closedAt;
            // Each nullable numeric column is tested with isNull first, because getLong alone
            // returns 0 for NULL and could not tell it from a stored 0.
            if (statement.isNull(closedAtIndex)) {
               closedAt = null;
            } else {
               closedAt = statement.getLong(closedAtIndex);
            }

            Long countedCents;
            if (statement.isNull(countedCentsIndex)) {
               countedCents = null;
            } else {
               countedCents = statement.getLong(countedCentsIndex);
            }

            Long expectedCents;
            if (statement.isNull(expectedCentsIndex)) {
               expectedCents = null;
            } else {
               expectedCents = statement.getLong(expectedCentsIndex);
            }

            String note;
            if (statement.isNull(noteIndex)) {
               note = null;
            } else {
               note = statement.getText(noteIndex);
            }

            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new CashSessionEntity(id, userId, userName, openingCents, openedAt, closedAt, countedCents, expectedCents, note, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Flags every product but leaves photoPending unchanged. After this, kind 3 lists every product
    * id, since pendingSync = 1 alone satisfies its OR.
    */
   private final void markProductsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE products SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Returns the ids of every flagged company setting, with no LIMIT. Kind 5 returns at most 500
    * of them as entities.
    */
   private final Object syncCompanySettingsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM company_settings WHERE pendingSync = 1");

      Object result;
      try {
         ArrayList ids = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(0);
            ids.add(id);
         }

         result = ids;
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Sets pendingSync = 1 on all cash sessions, open or closed, in one statement.
    */
   private final void markCashSessionsPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE cash_sessions SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Flags every sale. sale_items rows are a separate table and need kind 11 to be flagged as
    * well.
    */
   private final void markSalesPending(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("UPDATE sales SET pendingSync = 1");

      try {
         statement.step();
      } finally {
         statement.close();
      }
   }

   /**
    * Counts users with deleted = 0. Inactive users are included, because active is not tested.
    */
   private final Object countUsers(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM users WHERE deleted = 0");

      int count;
      try {
         // COUNT(*) without GROUP BY yields one row, so step() is true and the 0 fallback is not
         // reached in practice. The long is narrowed to int and returned boxed as an Integer.
         count = statement.step() ? (int)statement.getLong(0) : 0;
      } finally {
         statement.close();
      }

      return count;
   }

   /**
    * Counts users whose role equals 'ADMIN' and who have active = 1 and deleted = 0. Example:
    * three ADMIN rows, one with active = 0 and one with deleted = 1, give a count of 1.
    */
   private final Object countActiveAdmins(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM users WHERE role = 'ADMIN' AND active = 1 AND deleted = 0");

      int count;
      try {
         count = statement.step() ? (int)statement.getLong(0) : 0;
      } finally {
         statement.close();
      }

      return count;
   }

   /**
    * Unlike kind 10, this ignores pendingSync, has no LIMIT and sorts its rows. It returns every
    * non-deleted user, ordered by role and then by displayName.
    */
   private final Object listUsers(Object input) {
      SQLiteConnection connection = (SQLiteConnection)input;
      connection.getClass();
      // Only displayName uses COLLATE NOCASE, while role uses its column's own collation. Under
      // NOCASE, "alice" sorts before "Bob" within a role, whereas a binary comparison puts "Bob"
      // first because uppercase letters have lower codes.
      SQLiteStatement statement = connection.prepare("SELECT * FROM users WHERE deleted = 0 ORDER BY role, displayName COLLATE NOCASE");

      Object result;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
         int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
         int emailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
         int roleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
         int passwordHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "passwordHash");
         int saltIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salt");
         int iterationsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iterations");
         int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
         int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
         ArrayList list = new ArrayList();

         while (statement.step()) {
            String id = statement.getText(idIndex);
            String username = statement.getText(usernameIndex);
            String displayName = statement.getText(displayNameIndex);
            String email;
            if (statement.isNull(emailIndex)) {
               email = null;
            } else {
               email = statement.getText(emailIndex);
            }

            String role = statement.getText(roleIndex);
            String passwordHash = statement.getText(passwordHashIndex);
            String salt = statement.getText(saltIndex);
            int iterations = (int)statement.getLong(iterationsIndex);
            // Inactive users are kept, since only deleted = 0 is required. active may be false
            // here, while deleted is always false.
            boolean active = (int)statement.getLong(activeIndex) != 0;
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = (int)statement.getLong(deletedIndex) != 0;
            boolean pendingSync = (int)statement.getLong(pendingSyncIndex) != 0;
            list.add(new UserEntity(id, username, displayName, email, role, passwordHash, salt, iterations, active, updatedAt, deleted, pendingSync));
         }

         result = list;
      } finally {
         statement.close();
      }

      return result;
   }
}
