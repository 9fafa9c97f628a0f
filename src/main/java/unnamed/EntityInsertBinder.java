/*
 * Maps a byte id to one SQL insert statement and the matching parameter binding, so that one
 * adapter class serves ids 0 to 16 plus a fallback across eight tables. Room's EntityInsertAdapter
 * takes the SQL text from createQuery and then calls bind for each object being inserted. Both
 * methods switch on the same adapterId, so for any id the n-th question mark in the SQL must match
 * the n-th slot written in that id's bind branch. Any id outside 0 to 16 falls to the users
 * statement in both methods. The id is fixed at construction and is the only state.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EntityInsertBinder extends EntityInsertAdapter {
    // Selects which entity type and insert statement this adapter handles
    public final byte adapterId;

    /**
     * The id is stored as given with no range check, so a value such as 17 or -1 is accepted and
     * both switches then treat it as the users case.
     */
    public EntityInsertBinder(byte adapterId) {
        this.adapterId = adapterId;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        // Each case returns a constant string, and its column list sets the order of the 1-based
        // parameter slots that bind fills. Several ids share a table: sales under 2, 5 and 8,
        // sale_items under 3 and 9, cash_sessions under 4, 6 and 15, categories under 0 and 12,
        // products under 1 and 13, stock_movements under 7 and 14, and users under 11, 16 and the
        // default.
        switch (this.adapterId) {
            case 0:
                return "INSERT INTO `categories` (`id`,`name`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT INTO `products` (`id`,`name`,`sku`,`barcode`,`categoryId`,`costCents`,`priceCents`,`minStock`,`active`,`photoAt`,`photoPending`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // INSERT OR ABORT names SQLite's abort rule explicitly. The plain INSERT used for
                // sales under ids 5 and 8 uses whatever conflict clause the table's constraints
                // declare, which is ABORT when none is declared. With ABORT, a row that breaks a
                // constraint fails the statement and undoes only that statement's changes.
                return "INSERT OR ABORT INTO `sales` (`id`,`number`,`sessionId`,`userId`,`userName`,`subtotalCents`,`discountCents`,`totalCents`,`paymentMethod`,`receivedCents`,`changeCents`,`status`,`voidReason`,`createdAt`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `sale_items` (`id`,`saleId`,`productId`,`productName`,`quantity`,`unitPriceCents`,`unitCostCents`,`lineTotalCents`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `cash_sessions` (`id`,`userId`,`userName`,`openingCents`,`openedAt`,`closedAt`,`countedCents`,`expectedCents`,`note`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT INTO `sales` (`id`,`number`,`sessionId`,`userId`,`userName`,`subtotalCents`,`discountCents`,`totalCents`,`paymentMethod`,`receivedCents`,`changeCents`,`status`,`voidReason`,`createdAt`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT INTO `cash_sessions` (`id`,`userId`,`userName`,`openingCents`,`openedAt`,`closedAt`,`countedCents`,`expectedCents`,`note`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `stock_movements` (`id`,`productId`,`quantity`,`type`,`referenceId`,`note`,`createdAt`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT INTO `sales` (`id`,`number`,`sessionId`,`userId`,`userName`,`subtotalCents`,`discountCents`,`totalCents`,`paymentMethod`,`receivedCents`,`changeCents`,`status`,`voidReason`,`createdAt`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT INTO `sale_items` (`id`,`saleId`,`productId`,`productName`,`quantity`,`unitPriceCents`,`unitCostCents`,`lineTotalCents`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT INTO `company_settings` (`id`,`value`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?)";
            case 11:
                return "INSERT INTO `users` (`id`,`username`,`displayName`,`email`,`role`,`passwordHash`,`salt`,`iterations`,`active`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT INTO `categories` (`id`,`name`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?)";
            case 13:
                return "INSERT INTO `products` (`id`,`name`,`sku`,`barcode`,`categoryId`,`costCents`,`priceCents`,`minStock`,`active`,`photoAt`,`photoPending`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 14:
                return "INSERT INTO `stock_movements` (`id`,`productId`,`quantity`,`type`,`referenceId`,`note`,`createdAt`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT INTO `cash_sessions` (`id`,`userId`,`userName`,`openingCents`,`openedAt`,`closedAt`,`countedCents`,`expectedCents`,`note`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR ABORT INTO `users` (`id`,`username`,`displayName`,`email`,`role`,`passwordHash`,`salt`,`iterations`,`active`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for every id not listed above, so it must stay in step with the default
                // branch of bind, which binds a UserEntity into twelve slots.
                return "INSERT INTO `users` (`id`,`username`,`displayName`,`email`,`role`,`passwordHash`,`salt`,`iterations`,`active`,`updatedAt`,`deleted`,`pendingSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.adapterId) {
            case 0: {
                CategoryEntity entity = (CategoryEntity) obj;
                // getClass on a null reference throws NullPointerException, so a null statement or
                // entity fails here, before any slot is written; every branch repeats this pair of
                // checks.
                statement.getClass();
                entity.getClass();
                // Slots follow the categories column list: id, name, updatedAt, deleted,
                // pendingSync.
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.name);
                statement.bindLong(3, entity.updatedAt);
                // Booleans are stored as integers, 1 for true and 0 for false. For example,
                // deleted=false and pendingSync=true bind 0 into slot 4 and 1 into slot 5.
                statement.bindLong(4, entity.deleted ? 1L : 0L);
                statement.bindLong(5, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 1: {
                ProductEntity entity = (ProductEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.name);
                // sku, barcode and categoryId are each read once into a local and bound as SQL
                // NULL when absent. A product with no sku but with a barcode gets NULL in slot 3
                // and the barcode text in slot 4.
                String sku = entity.sku;
                if (sku == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sku);
                }
                String barcode = entity.barcode;
                if (barcode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, barcode);
                }
                String categoryId = entity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, categoryId);
                }
                // Money is kept as whole cents in integer columns, so a price of 12.50 arrives as
                // priceCents 1250 and is bound as 1250.
                statement.bindLong(6, entity.costCents);
                statement.bindLong(7, entity.priceCents);
                // minStock goes through bindDouble, so a fractional minimum such as 2.5 is stored
                // as 2.5 rather than cut to an integer.
                statement.bindDouble(8, entity.minStock);
                statement.bindLong(9, entity.active ? 1L : 0L);
                // photoAt is a boxed Long: null binds NULL, otherwise its long value is bound, so
                // photoAt 1000 puts 1000 in slot 10.
                Long photoAt = entity.photoAt;
                if (photoAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, photoAt.longValue());
                }
                // Slots 11 to 14 end the products row with photoPending, updatedAt, deleted and
                // pendingSync, which gives the 14 placeholders of the products SQL.
                statement.bindLong(11, entity.photoPending ? 1L : 0L);
                statement.bindLong(12, entity.updatedAt);
                statement.bindLong(13, entity.deleted ? 1L : 0L);
                statement.bindLong(14, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 2: {
                // The 17 slots follow the sales column list. Only sessionId (slot 3) and
                // voidReason (slot 13) are checked for null; every other String goes straight to
                // bindText.
                SaleEntity entity = (SaleEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.number);
                String sessionId = entity.sessionId;
                if (sessionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sessionId);
                }
                statement.bindText(4, entity.userId);
                statement.bindText(5, entity.userName);
                // subtotalCents, discountCents and totalCents are bound as they are; no arithmetic
                // between them is done or checked here.
                statement.bindLong(6, entity.subtotalCents);
                statement.bindLong(7, entity.discountCents);
                statement.bindLong(8, entity.totalCents);
                statement.bindText(9, entity.paymentMethod);
                // receivedCents and changeCents fill slots 10 and 11, between paymentMethod and
                // status, in the same order as the SQL.
                statement.bindLong(10, entity.receivedCents);
                statement.bindLong(11, entity.changeCents);
                statement.bindText(12, entity.status);
                String voidReason = entity.voidReason;
                if (voidReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, voidReason);
                }
                statement.bindLong(14, entity.createdAt);
                statement.bindLong(15, entity.updatedAt);
                statement.bindLong(16, entity.deleted ? 1L : 0L);
                statement.bindLong(17, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 3: {
                // Sale items have no nullable fields in this binding. quantity (slot 5) is bound
                // as a double, so part quantities such as 0.75 are kept, while the unit and line
                // amounts are whole cents.
                SaleItemEntity entity = (SaleItemEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.saleId);
                statement.bindText(3, entity.productId);
                statement.bindText(4, entity.productName);
                statement.bindDouble(5, entity.quantity);
                statement.bindLong(6, entity.unitPriceCents);
                statement.bindLong(7, entity.unitCostCents);
                statement.bindLong(8, entity.lineTotalCents);
                statement.bindLong(9, entity.updatedAt);
                statement.bindLong(10, entity.deleted ? 1L : 0L);
                statement.bindLong(11, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 4: {
                // closedAt, countedCents and expectedCents are boxed Longs and note is a nullable
                // String. A session that is still open, with closedAt, countedCents and
                // expectedCents all null, binds NULL into slots 6, 7 and 8.
                CashSessionEntity entity = (CashSessionEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.userId);
                statement.bindText(3, entity.userName);
                statement.bindLong(4, entity.openingCents);
                statement.bindLong(5, entity.openedAt);
                Long closedAt = entity.closedAt;
                if (closedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, closedAt.longValue());
                }
                Long countedCents = entity.countedCents;
                if (countedCents == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, countedCents.longValue());
                }
                Long expectedCents = entity.expectedCents;
                if (expectedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, expectedCents.longValue());
                }
                String note = entity.note;
                if (note == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, note);
                }
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 5: {
                // Binds the same slots as id 2. The two differ only in the SQL: plain INSERT here,
                // INSERT OR ABORT for id 2.
                SaleEntity entity = (SaleEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.number);
                String sessionId = entity.sessionId;
                if (sessionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sessionId);
                }
                statement.bindText(4, entity.userId);
                statement.bindText(5, entity.userName);
                statement.bindLong(6, entity.subtotalCents);
                statement.bindLong(7, entity.discountCents);
                statement.bindLong(8, entity.totalCents);
                statement.bindText(9, entity.paymentMethod);
                statement.bindLong(10, entity.receivedCents);
                statement.bindLong(11, entity.changeCents);
                statement.bindText(12, entity.status);
                String voidReason = entity.voidReason;
                if (voidReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, voidReason);
                }
                statement.bindLong(14, entity.createdAt);
                statement.bindLong(15, entity.updatedAt);
                statement.bindLong(16, entity.deleted ? 1L : 0L);
                statement.bindLong(17, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 6: {
                // Same binding as id 4; its SQL uses plain INSERT where id 4 uses INSERT OR ABORT.
                CashSessionEntity entity = (CashSessionEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.userId);
                statement.bindText(3, entity.userName);
                statement.bindLong(4, entity.openingCents);
                statement.bindLong(5, entity.openedAt);
                Long closedAt = entity.closedAt;
                if (closedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, closedAt.longValue());
                }
                Long countedCents = entity.countedCents;
                if (countedCents == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, countedCents.longValue());
                }
                Long expectedCents = entity.expectedCents;
                if (expectedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, expectedCents.longValue());
                }
                String note = entity.note;
                if (note == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, note);
                }
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 7: {
                // quantity (slot 3) is a double, as with sale items. referenceId (slot 5) and note
                // (slot 6) are the nullable values, and type is bound as plain text.
                StockMovementEntity entity = (StockMovementEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.productId);
                statement.bindDouble(3, entity.quantity);
                statement.bindText(4, entity.type);
                String referenceId = entity.referenceId;
                if (referenceId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, referenceId);
                }
                String note = entity.note;
                if (note == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, note);
                }
                statement.bindLong(7, entity.createdAt);
                statement.bindLong(8, entity.updatedAt);
                statement.bindLong(9, entity.deleted ? 1L : 0L);
                statement.bindLong(10, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 8: {
                // Same binding as ids 2 and 5; its SQL is identical to id 5's plain INSERT.
                SaleEntity entity = (SaleEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.number);
                String sessionId = entity.sessionId;
                if (sessionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sessionId);
                }
                statement.bindText(4, entity.userId);
                statement.bindText(5, entity.userName);
                statement.bindLong(6, entity.subtotalCents);
                statement.bindLong(7, entity.discountCents);
                statement.bindLong(8, entity.totalCents);
                statement.bindText(9, entity.paymentMethod);
                statement.bindLong(10, entity.receivedCents);
                statement.bindLong(11, entity.changeCents);
                statement.bindText(12, entity.status);
                String voidReason = entity.voidReason;
                if (voidReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, voidReason);
                }
                statement.bindLong(14, entity.createdAt);
                statement.bindLong(15, entity.updatedAt);
                statement.bindLong(16, entity.deleted ? 1L : 0L);
                statement.bindLong(17, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 9: {
                // Same eleven slots as id 3; only the SQL differs, plain INSERT here against
                // INSERT OR ABORT there.
                SaleItemEntity entity = (SaleItemEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.saleId);
                statement.bindText(3, entity.productId);
                statement.bindText(4, entity.productName);
                statement.bindDouble(5, entity.quantity);
                statement.bindLong(6, entity.unitPriceCents);
                statement.bindLong(7, entity.unitCostCents);
                statement.bindLong(8, entity.lineTotalCents);
                statement.bindLong(9, entity.updatedAt);
                statement.bindLong(10, entity.deleted ? 1L : 0L);
                statement.bindLong(11, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 10: {
                // The settings row has one nullable value in slot 2. A setting with a null value
                // still inserts, storing NULL next to its id.
                CompanySettingEntity entity = (CompanySettingEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                String value = entity.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, value);
                }
                statement.bindLong(3, entity.updatedAt);
                statement.bindLong(4, entity.deleted ? 1L : 0L);
                statement.bindLong(5, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 11: {
                // Twelve slots in the users column order. email (slot 4) is the only value checked
                // for null, and iterations is bound as an integer in slot 8 after passwordHash and
                // salt.
                UserEntity entity = (UserEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.username);
                statement.bindText(3, entity.displayName);
                String email = entity.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, email);
                }
                statement.bindText(5, entity.role);
                statement.bindText(6, entity.passwordHash);
                statement.bindText(7, entity.salt);
                statement.bindLong(8, entity.iterations);
                statement.bindLong(9, entity.active ? 1L : 0L);
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 12: {
                // Same binding and the same SQL as id 0.
                CategoryEntity entity = (CategoryEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.name);
                statement.bindLong(3, entity.updatedAt);
                statement.bindLong(4, entity.deleted ? 1L : 0L);
                statement.bindLong(5, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 13: {
                // Same binding and the same SQL as id 1, including the null handling of sku,
                // barcode, categoryId and photoAt.
                ProductEntity entity = (ProductEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.name);
                String sku = entity.sku;
                if (sku == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sku);
                }
                String barcode = entity.barcode;
                if (barcode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, barcode);
                }
                String categoryId = entity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, categoryId);
                }
                statement.bindLong(6, entity.costCents);
                statement.bindLong(7, entity.priceCents);
                statement.bindDouble(8, entity.minStock);
                statement.bindLong(9, entity.active ? 1L : 0L);
                Long photoAt = entity.photoAt;
                if (photoAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, photoAt.longValue());
                }
                statement.bindLong(11, entity.photoPending ? 1L : 0L);
                statement.bindLong(12, entity.updatedAt);
                statement.bindLong(13, entity.deleted ? 1L : 0L);
                statement.bindLong(14, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 14: {
                // Same ten slots as id 7; its SQL uses plain INSERT where id 7 uses INSERT OR
                // ABORT.
                StockMovementEntity entity = (StockMovementEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.productId);
                statement.bindDouble(3, entity.quantity);
                statement.bindText(4, entity.type);
                String referenceId = entity.referenceId;
                if (referenceId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, referenceId);
                }
                String note = entity.note;
                if (note == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, note);
                }
                statement.bindLong(7, entity.createdAt);
                statement.bindLong(8, entity.updatedAt);
                statement.bindLong(9, entity.deleted ? 1L : 0L);
                statement.bindLong(10, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 15: {
                // Same binding as ids 4 and 6; its SQL is identical to id 6's.
                CashSessionEntity entity = (CashSessionEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.userId);
                statement.bindText(3, entity.userName);
                statement.bindLong(4, entity.openingCents);
                statement.bindLong(5, entity.openedAt);
                Long closedAt = entity.closedAt;
                if (closedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, closedAt.longValue());
                }
                Long countedCents = entity.countedCents;
                if (countedCents == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, countedCents.longValue());
                }
                Long expectedCents = entity.expectedCents;
                if (expectedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, expectedCents.longValue());
                }
                String note = entity.note;
                if (note == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, note);
                }
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
            case 16: {
                // Same binding as id 11; the SQL for this id is INSERT OR ABORT.
                UserEntity entity = (UserEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.username);
                statement.bindText(3, entity.displayName);
                String email = entity.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, email);
                }
                statement.bindText(5, entity.role);
                statement.bindText(6, entity.passwordHash);
                statement.bindText(7, entity.salt);
                statement.bindLong(8, entity.iterations);
                statement.bindLong(9, entity.active ? 1L : 0L);
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
            default: {
                // Used for every id not listed, matching createQuery's default users statement, so
                // an out-of-range id still produces a consistent statement and binding.
                UserEntity entity = (UserEntity) obj;
                statement.getClass();
                entity.getClass();
                statement.bindText(1, entity.id);
                statement.bindText(2, entity.username);
                statement.bindText(3, entity.displayName);
                String email = entity.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, email);
                }
                statement.bindText(5, entity.role);
                statement.bindText(6, entity.passwordHash);
                statement.bindText(7, entity.salt);
                statement.bindLong(8, entity.iterations);
                statement.bindLong(9, entity.active ? 1L : 0L);
                statement.bindLong(10, entity.updatedAt);
                statement.bindLong(11, entity.deleted ? 1L : 0L);
                statement.bindLong(12, entity.pendingSync ? 1L : 0L);
                return;
            }
        }
    }
}
