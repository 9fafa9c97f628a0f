/*
 * Supplies Room's update adapter with a full-row UPDATE statement for one table, chosen by a kind
 * code, plus the code that binds an entity's fields to it. createQuery and bind switch on the same
 * final kind, so the SQL and the bindings of one instance always describe the same table and
 * column order. Every statement sets each column, id included, and ends with WHERE `id` = ?, so
 * the entity's id is bound twice. Kinds 0 to 11 have explicit cases, and any other value takes the
 * users default, such as the 12 passed by UserDao.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Fixed at construction. It picks both the table in createQuery and the entity class that bind
     * casts to, so an instance must only be handed entities of its kind's class, or the cast
     * throws ClassCastException.
     */
    public final byte kind;

    public EntityUpdateAdapter(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Placeholders are numbered in the order their columns appear here, and the last one is the
     * WHERE id. Any column added, removed or moved in one of these strings needs the same change
     * to the matching bind case, or values land in the wrong columns.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Categories take five SET placeholders plus the WHERE id, six in all, matching
                // indexes 1 to 6 in bind case 0.
                return "UPDATE `categories` SET `id` = ?,`name` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 1:
                // Products take fourteen SET placeholders, from id through pendingSync, and the
                // WHERE id as the fifteenth.
                return "UPDATE `products` SET `id` = ?,`name` = ?,`sku` = ?,`barcode` = ?,`categoryId` = ?,`costCents` = ?,`priceCents` = ?,`minStock` = ?,`active` = ?,`photoAt` = ?,`photoPending` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 2:
                // Sales take seventeen SET placeholders and the WHERE id as the eighteenth.
                return "UPDATE `sales` SET `id` = ?,`number` = ?,`sessionId` = ?,`userId` = ?,`userName` = ?,`subtotalCents` = ?,`discountCents` = ?,`totalCents` = ?,`paymentMethod` = ?,`receivedCents` = ?,`changeCents` = ?,`status` = ?,`voidReason` = ?,`createdAt` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 3:
                // Cash sessions take twelve SET placeholders and the WHERE id as the thirteenth.
                return "UPDATE `cash_sessions` SET `id` = ?,`userId` = ?,`userName` = ?,`openingCents` = ?,`openedAt` = ?,`closedAt` = ?,`countedCents` = ?,`expectedCents` = ?,`note` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 4:
                // Kind 4 returns the same statement text as kind 3, and its bind case uses the
                // same layout.
                return "UPDATE `cash_sessions` SET `id` = ?,`userId` = ?,`userName` = ?,`openingCents` = ?,`openedAt` = ?,`closedAt` = ?,`countedCents` = ?,`expectedCents` = ?,`note` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 5:
                // Kind 5 returns the same statement text as kind 2, and its bind case uses the
                // same layout.
                return "UPDATE `sales` SET `id` = ?,`number` = ?,`sessionId` = ?,`userId` = ?,`userName` = ?,`subtotalCents` = ?,`discountCents` = ?,`totalCents` = ?,`paymentMethod` = ?,`receivedCents` = ?,`changeCents` = ?,`status` = ?,`voidReason` = ?,`createdAt` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 6:
                // Sale items take eleven SET placeholders and the WHERE id as the twelfth.
                return "UPDATE `sale_items` SET `id` = ?,`saleId` = ?,`productId` = ?,`productName` = ?,`quantity` = ?,`unitPriceCents` = ?,`unitCostCents` = ?,`lineTotalCents` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 7:
                // Company settings take five SET placeholders and the WHERE id as the sixth.
                return "UPDATE `company_settings` SET `id` = ?,`value` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 8:
                // Users take twelve SET placeholders and the WHERE id as the thirteenth. The
                // default branch returns this same text.
                return "UPDATE `users` SET `id` = ?,`username` = ?,`displayName` = ?,`email` = ?,`role` = ?,`passwordHash` = ?,`salt` = ?,`iterations` = ?,`active` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 9:
                // Kind 9 returns the same text as kind 0, and kind 10 returns the same text as
                // kind 1.
                return "UPDATE `categories` SET `id` = ?,`name` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 10:
                return "UPDATE `products` SET `id` = ?,`name` = ?,`sku` = ?,`barcode` = ?,`categoryId` = ?,`costCents` = ?,`priceCents` = ?,`minStock` = ?,`active` = ?,`photoAt` = ?,`photoPending` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            case 11:
                // Stock movements take ten SET placeholders and the WHERE id as the eleventh.
                return "UPDATE `stock_movements` SET `id` = ?,`productId` = ?,`quantity` = ?,`type` = ?,`referenceId` = ?,`note` = ?,`createdAt` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
            // Any kind outside 0 to 11 lands here. UserDao builds its update side with 12, so user
            // upserts use this statement.
            default:
                return "UPDATE `users` SET `id` = ?,`username` = ?,`displayName` = ?,`email` = ?,`role` = ?,`passwordHash` = ?,`salt` = ?,`iterations` = ?,`active` = ?,`updatedAt` = ?,`deleted` = ?,`pendingSync` = ? WHERE `id` = ?";
        }
    }

    /**
     * Binds one entity into a statement prepared from createQuery, using 1-based SQLite parameter
     * indexes in the same column order. Booleans are written as 1 or 0 through bindLong. Nullable
     * references get bindNull at their index, so the column is set to SQL NULL rather than given a
     * value. The id read at the top of each case is bound again at the last index for the WHERE
     * clause.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if this adapter's kind is paired with a
                // different entity class.
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                String id = categoryEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, categoryEntity.name);
                statement.bindLong(3, categoryEntity.updatedAt);
                // Every boolean column uses this mapping: true binds 1 and false binds 0.
                statement.bindLong(4, categoryEntity.deleted ? 1L : 0L);
                statement.bindLong(5, categoryEntity.pendingSync ? 1L : 0L);
                // Binding the same id to both the SET and the WHERE positions means the row is
                // matched by its key and the key itself is left unchanged.
                statement.bindText(6, id);
                break;
            }
            case 1: {
                ProductEntity productEntity = (ProductEntity) obj;
                String id = productEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, productEntity.name);
                // sku, barcode and categoryId are nullable text. Each one is checked on its own,
                // so a product with only a barcode binds NULL at 3, the barcode at 4 and NULL at
                // 5.
                String sku = productEntity.sku;
                if (sku == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sku);
                }
                String barcode = productEntity.barcode;
                if (barcode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, barcode);
                }
                String categoryId = productEntity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, categoryId);
                }
                statement.bindLong(6, productEntity.costCents);
                statement.bindLong(7, productEntity.priceCents);
                // minStock is bound as a double, so fractional stock thresholds are stored as they
                // are.
                statement.bindDouble(8, productEntity.minStock);
                statement.bindLong(9, productEntity.active ? 1L : 0L);
                // photoAt is a boxed Long. Null becomes SQL NULL, and any other value is unboxed
                // before binding.
                Long photoAt = productEntity.photoAt;
                if (photoAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, photoAt.longValue());
                }
                statement.bindLong(11, productEntity.photoPending ? 1L : 0L);
                statement.bindLong(12, productEntity.updatedAt);
                statement.bindLong(13, productEntity.deleted ? 1L : 0L);
                statement.bindLong(14, productEntity.pendingSync ? 1L : 0L);
                // The fifteenth parameter is the WHERE id.
                statement.bindText(15, id);
                break;
            }
            case 2: {
                // In the sales layout, only sessionId and voidReason may be null. The other text
                // columns are bound directly with bindText.
                SaleEntity saleRecord = (SaleEntity) obj;
                String id = saleRecord.id;
                statement.bindText(1, id);
                statement.bindText(2, saleRecord.number);
                String sessionId = saleRecord.sessionId;
                if (sessionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sessionId);
                }
                statement.bindText(4, saleRecord.userId);
                statement.bindText(5, saleRecord.userName);
                statement.bindLong(6, saleRecord.subtotalCents);
                statement.bindLong(7, saleRecord.discountCents);
                statement.bindLong(8, saleRecord.totalCents);
                statement.bindText(9, saleRecord.paymentMethod);
                statement.bindLong(10, saleRecord.receivedCents);
                statement.bindLong(11, saleRecord.changeCents);
                statement.bindText(12, saleRecord.status);
                String voidReason = saleRecord.voidReason;
                if (voidReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, voidReason);
                }
                statement.bindLong(14, saleRecord.createdAt);
                statement.bindLong(15, saleRecord.updatedAt);
                statement.bindLong(16, saleRecord.deleted ? 1L : 0L);
                statement.bindLong(17, saleRecord.pendingSync ? 1L : 0L);
                // The eighteenth parameter is the WHERE id.
                statement.bindText(18, id);
                break;
            }
            case 3: {
                CashSessionEntity cashSessionEntity = (CashSessionEntity) obj;
                // The entity's id fills both the `id` column and the WHERE clause.
                String sessionId = cashSessionEntity.id;
                statement.bindText(1, sessionId);
                statement.bindText(2, cashSessionEntity.userId);
                statement.bindText(3, cashSessionEntity.userName);
                statement.bindLong(4, cashSessionEntity.openingCents);
                statement.bindLong(5, cashSessionEntity.openedAt);
                // closedAt, countedCents and expectedCents are boxed Longs, each checked
                // separately. A session with only closedAt null binds NULL at 6 and numbers at 7
                // and 8.
                Long closedAt = cashSessionEntity.closedAt;
                if (closedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, closedAt.longValue());
                }
                Long countedCents = cashSessionEntity.countedCents;
                if (countedCents == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, countedCents.longValue());
                }
                Long expectedCents = cashSessionEntity.expectedCents;
                if (expectedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, expectedCents.longValue());
                }
                // note is nullable text at index 9, and updatedAt follows at 10.
                String note = cashSessionEntity.note;
                if (note == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, note);
                }
                statement.bindLong(10, cashSessionEntity.updatedAt);
                statement.bindLong(11, cashSessionEntity.deleted ? 1L : 0L);
                statement.bindLong(12, cashSessionEntity.pendingSync ? 1L : 0L);
                // The thirteenth parameter is the WHERE id, matching the last placeholder of the
                // cash_sessions statement.
                statement.bindText(13, sessionId);
                break;
            }
            case 4: {
                // Kind 4 binds in exactly the same order as kind 3. Any change to the
                // cash_sessions layout must be applied to both cases and to both statement
                // strings.
                CashSessionEntity cashSessionEntity = (CashSessionEntity) obj;
                String sessionId = cashSessionEntity.id;
                statement.bindText(1, sessionId);
                statement.bindText(2, cashSessionEntity.userId);
                statement.bindText(3, cashSessionEntity.userName);
                statement.bindLong(4, cashSessionEntity.openingCents);
                statement.bindLong(5, cashSessionEntity.openedAt);
                Long closedAt = cashSessionEntity.closedAt;
                if (closedAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, closedAt.longValue());
                }
                Long countedCents = cashSessionEntity.countedCents;
                if (countedCents == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, countedCents.longValue());
                }
                Long expectedCents = cashSessionEntity.expectedCents;
                if (expectedCents == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, expectedCents.longValue());
                }
                String note = cashSessionEntity.note;
                if (note == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, note);
                }
                statement.bindLong(10, cashSessionEntity.updatedAt);
                statement.bindLong(11, cashSessionEntity.deleted ? 1L : 0L);
                statement.bindLong(12, cashSessionEntity.pendingSync ? 1L : 0L);
                statement.bindText(13, sessionId);
                break;
            }
            case 5: {
                // Kind 5 binds in exactly the same order as kind 2, so sales layout changes must
                // be mirrored in both cases and both strings.
                SaleEntity saleRecord = (SaleEntity) obj;
                String id = saleRecord.id;
                statement.bindText(1, id);
                statement.bindText(2, saleRecord.number);
                String sessionId = saleRecord.sessionId;
                if (sessionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sessionId);
                }
                statement.bindText(4, saleRecord.userId);
                statement.bindText(5, saleRecord.userName);
                statement.bindLong(6, saleRecord.subtotalCents);
                statement.bindLong(7, saleRecord.discountCents);
                statement.bindLong(8, saleRecord.totalCents);
                statement.bindText(9, saleRecord.paymentMethod);
                statement.bindLong(10, saleRecord.receivedCents);
                statement.bindLong(11, saleRecord.changeCents);
                statement.bindText(12, saleRecord.status);
                String voidReason = saleRecord.voidReason;
                if (voidReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, voidReason);
                }
                statement.bindLong(14, saleRecord.createdAt);
                statement.bindLong(15, saleRecord.updatedAt);
                statement.bindLong(16, saleRecord.deleted ? 1L : 0L);
                statement.bindLong(17, saleRecord.pendingSync ? 1L : 0L);
                statement.bindText(18, id);
                break;
            }
            case 6: {
                // A sale item has no nullable columns. Its quantity at index 5 is bound as a
                // double, so fractional quantities are kept.
                SaleItemEntity saleItemEntity = (SaleItemEntity) obj;
                String id = saleItemEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, saleItemEntity.saleId);
                statement.bindText(3, saleItemEntity.productId);
                statement.bindText(4, saleItemEntity.productName);
                statement.bindDouble(5, saleItemEntity.quantity);
                statement.bindLong(6, saleItemEntity.unitPriceCents);
                statement.bindLong(7, saleItemEntity.unitCostCents);
                statement.bindLong(8, saleItemEntity.lineTotalCents);
                statement.bindLong(9, saleItemEntity.updatedAt);
                statement.bindLong(10, saleItemEntity.deleted ? 1L : 0L);
                statement.bindLong(11, saleItemEntity.pendingSync ? 1L : 0L);
                // The twelfth parameter is the WHERE id.
                statement.bindText(12, id);
                break;
            }
            case 7: {
                // A setting's value may be null, which binds SQL NULL at index 2. Its id serves as
                // both column 1 and the WHERE parameter at 6.
                CompanySettingEntity settingEntity = (CompanySettingEntity) obj;
                String id = settingEntity.id;
                statement.bindText(1, id);
                String value = settingEntity.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, value);
                }
                statement.bindLong(3, settingEntity.updatedAt);
                statement.bindLong(4, settingEntity.deleted ? 1L : 0L);
                statement.bindLong(5, settingEntity.pendingSync ? 1L : 0L);
                statement.bindText(6, id);
                break;
            }
            case 8: {
                // In the users layout, only email may be null. iterations is bound as a long at
                // index 8.
                UserEntity userEntity = (UserEntity) obj;
                String id = userEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, userEntity.username);
                statement.bindText(3, userEntity.displayName);
                String email = userEntity.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, email);
                }
                statement.bindText(5, userEntity.role);
                statement.bindText(6, userEntity.passwordHash);
                statement.bindText(7, userEntity.salt);
                statement.bindLong(8, userEntity.iterations);
                statement.bindLong(9, userEntity.active ? 1L : 0L);
                statement.bindLong(10, userEntity.updatedAt);
                statement.bindLong(11, userEntity.deleted ? 1L : 0L);
                statement.bindLong(12, userEntity.pendingSync ? 1L : 0L);
                // The thirteenth parameter is the WHERE id.
                statement.bindText(13, id);
                break;
            }
            case 9: {
                // Kind 9 binds in exactly the same order as kind 0.
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                String id = categoryEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, categoryEntity.name);
                statement.bindLong(3, categoryEntity.updatedAt);
                statement.bindLong(4, categoryEntity.deleted ? 1L : 0L);
                statement.bindLong(5, categoryEntity.pendingSync ? 1L : 0L);
                statement.bindText(6, id);
                break;
            }
            case 10: {
                // Kind 10 binds in exactly the same order as kind 1.
                ProductEntity productEntity = (ProductEntity) obj;
                String id = productEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, productEntity.name);
                String sku = productEntity.sku;
                if (sku == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, sku);
                }
                String barcode = productEntity.barcode;
                if (barcode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, barcode);
                }
                String categoryId = productEntity.categoryId;
                if (categoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, categoryId);
                }
                statement.bindLong(6, productEntity.costCents);
                statement.bindLong(7, productEntity.priceCents);
                statement.bindDouble(8, productEntity.minStock);
                statement.bindLong(9, productEntity.active ? 1L : 0L);
                Long photoAt = productEntity.photoAt;
                if (photoAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, photoAt.longValue());
                }
                statement.bindLong(11, productEntity.photoPending ? 1L : 0L);
                statement.bindLong(12, productEntity.updatedAt);
                statement.bindLong(13, productEntity.deleted ? 1L : 0L);
                statement.bindLong(14, productEntity.pendingSync ? 1L : 0L);
                statement.bindText(15, id);
                break;
            }
            case 11: {
                // In a stock movement, quantity at index 3 is bound as a double, and both
                // referenceId and note may be null.
                StockMovementEntity stockMovementEntity = (StockMovementEntity) obj;
                // id fills both the `id` column and the WHERE clause.
                String entityId = stockMovementEntity.id;
                statement.bindText(1, entityId);
                statement.bindText(2, stockMovementEntity.productId);
                statement.bindDouble(3, stockMovementEntity.quantity);
                statement.bindText(4, stockMovementEntity.type);
                String referenceId = stockMovementEntity.referenceId;
                if (referenceId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, referenceId);
                }
                String note = stockMovementEntity.note;
                if (note == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, note);
                }
                statement.bindLong(7, stockMovementEntity.createdAt);
                statement.bindLong(8, stockMovementEntity.updatedAt);
                statement.bindLong(9, stockMovementEntity.deleted ? 1L : 0L);
                statement.bindLong(10, stockMovementEntity.pendingSync ? 1L : 0L);
                // The eleventh parameter is the WHERE id.
                statement.bindText(11, entityId);
                break;
            }
            default: {
                // Used for every kind not listed above, including 12 from UserDao. For example, a
                // user with a null email binds id at 1, username at 2, displayName at 3, NULL at
                // 4, role through pendingSync at 5 to 12, and id again at 13.
                UserEntity userEntity = (UserEntity) obj;
                String id = userEntity.id;
                statement.bindText(1, id);
                statement.bindText(2, userEntity.username);
                statement.bindText(3, userEntity.displayName);
                String email = userEntity.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, email);
                }
                statement.bindText(5, userEntity.role);
                statement.bindText(6, userEntity.passwordHash);
                statement.bindText(7, userEntity.salt);
                statement.bindLong(8, userEntity.iterations);
                statement.bindLong(9, userEntity.active ? 1L : 0L);
                statement.bindLong(10, userEntity.updatedAt);
                statement.bindLong(11, userEntity.deleted ? 1L : 0L);
                statement.bindLong(12, userEntity.pendingSync ? 1L : 0L);
                statement.bindText(13, id);
                break;
            }
        }
    }
}
