/*
 * Bundles many small, unrelated functions into one Function1, chosen by the kind byte fixed when
 * the object is built. Some branches set the type and default of a navigation argument. Some run a
 * SQLite query on a passed connection and map its rows into entity or summary objects. Others draw
 * faint white circles into a Compose DrawScope, return a full-width grid span, pull an id out of
 * an entity, or copy a form. The caller must pass a value of the type the chosen branch casts to,
 * or the cast throws. Nothing is stored between calls except kind, so an instance can be invoked
 * any number of times.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Each kind from 0 to 28 has its own branch. Any other byte, including negative ones, falls to the
 * final else branch. Several kinds behave the same (0 and 4, 1 and 3, 11 and 12, 13 and 15, 22 and
 * 24), so they can be swapped for each other without any change in behaviour.
 */
class QueryDispatcher(val kind: Byte) : Function1<Any?, Any?> {

    /**
     * Casts the single argument to whatever its branch needs and returns the result as Any?.
     * Side-effect branches return Unit; the others return a list, a nullable entity, an Int count,
     * an id, a GridItemSpan or a copied form. Every branch casts to a non-null type, so passing
     * null fails in every branch before any work is done.
     */
    override fun invoke(__connection: Any?): Any? {
        // The branch is fixed by kind, not by the runtime type of the argument, so a well-typed
        // argument under the wrong kind still fails at the cast.
        when (kind) {
            0.toByte() -> {
                // Marks the argument as a string that falls back to the empty string when the
                // route leaves it out; having a default is what lets the argument be omitted.
                val __argBuilder = (__connection) as NavArgumentBuilder
                __argBuilder.type = NavType.StringType
                __argBuilder.defaultValue = ""
                return Unit
            }
            // String type with no default, unlike kind 0, so a route using this argument has to
            // supply a value for it.
            1.toByte() -> {
                val __argBuilder = (__connection) as NavArgumentBuilder
                __argBuilder.type = NavType.StringType
                return Unit
            }
            2.toByte() -> {
                val __argBuilder = (__connection) as NavArgumentBuilder
                // Boolean argument that reads as false when the route does not provide it.
                __argBuilder.type = NavType.BoolType
                __argBuilder.defaultValue = false
                return Unit
            }
            3.toByte() -> {
                // Same setup as kind 1: a required string argument with no default value.
                val __argBuilder = (__connection) as NavArgumentBuilder
                __argBuilder.type = NavType.StringType
                return Unit
            }
            4.toByte() -> {
                // Same setup as kind 0: an optional string that defaults to the empty string.
                val __argBuilder = (__connection) as NavArgumentBuilder
                __argBuilder.type = NavType.StringType
                __argBuilder.defaultValue = ""
                return Unit
            }
            5.toByte() -> {
                // Lists every non-deleted category with the number of its non-deleted products,
                // sorted by name ignoring case. The count comes from a correlated subquery rather
                // than a join, so a category with no products still appears, with 0.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement = __connection.prepare(
                    "\n        SELECT c.id, c.name,\n               (SELECT COUNT(*) FROM products p WHERE p.categoryId = c.id AND p.deleted = 0) AS products\n        FROM categories c WHERE c.deleted = 0 ORDER BY c.name COLLATE NOCASE\n        "
                )
                // If prepare throws, nothing has been opened and there is nothing to close. Once
                // the statement exists, the finally block releases it on a normal return and also
                // when a column read throws.
                try {
                    val _result: MutableList<CategoryWithCount> = mutableListOf()
                    // step returns true while a row is available and false after the last one, so
                    // a query with no matching rows yields an empty list, never null.
                    while (_stmt.step()) {
                        val _item: CategoryWithCount
                        val _tmpId: String
                        // Columns are read by position in SELECT order: 0 is id, 1 is name, 2 is
                        // the product count. Reordering the SELECT list without changing these
                        // indexes would put values into the wrong fields.
                        _tmpId = _stmt.getText(0)
                        val _tmpName: String
                        _tmpName = _stmt.getText(1)
                        val _tmpProducts: Int
                        // COUNT(*) comes back as a 64-bit integer and is narrowed to Int; a
                        // category with 12 live products gives products = 12.
                        _tmpProducts = _stmt.getLong(2).toInt()
                        _item =
                            CategoryWithCount(id = _tmpId, name = _tmpName, products = _tmpProducts)
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6.toByte() -> {
                // Because the query uses SELECT *, the position of each column is looked up by
                // name once, before the row loop. Each lookup throws if its column is absent from
                // the result, so a table missing a field fails at once instead of producing a
                // partly filled entity.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM categories WHERE deleted = 0 ORDER BY name COLLATE NOCASE")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "id"
                    )
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "name"
                    )
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "updatedAt"
                    )
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "deleted"
                    )
                    val _columnIndexOfPendingSync: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "pendingSync"
                    )
                    val _result: MutableList<CategoryEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: CategoryEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpDeleted: Boolean
                        val _tmp: Int
                        // SQLite has no boolean type, so flags are stored as integers and any
                        // nonzero value maps to true: 0 gives false, while 1 or 2 both give true.
                        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                        _tmpDeleted = _tmp != 0
                        val _tmpPendingSync: Boolean
                        val _tmp_1: Int
                        // Same integer-to-flag rule as deleted above. Each row here has deleted =
                        // 0 because of the WHERE clause, so only pendingSync actually varies.
                        _tmp_1 = _stmt.getLong(_columnIndexOfPendingSync).toInt()
                        _tmpPendingSync = _tmp_1 != 0
                        _item = CategoryEntity(
                            id = _tmpId,
                            name = _tmpName,
                            updatedAt = _tmpUpdatedAt,
                            deleted = _tmpDeleted,
                            pendingSync = _tmpPendingSync
                        )
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7.toByte() -> {
                // Returns the id of the SaleEntity passed in; kinds 8, 10, 13, 15, 19, 25 and 26
                // do the same for their own entity types.
                val ent = (__connection) as SaleEntity
                return ent.id
            }
            8.toByte() -> {
                val ent = (__connection) as CashSessionEntity
                return ent.id
            }
            9.toByte() -> {
                // Draws two faint white circles whose sizes follow the canvas height. The larger
                // circle is centred near the top-right corner and the smaller on the bottom edge
                // near the left. For a 400 by 200 canvas, the first has radius 150 centred at
                // (380, 0) and the second radius 80 centred at (40, 200). Because both centres sit
                // on an edge, only part of each circle lies within the canvas area.
                val cs = (__connection) as DrawScope
                cs.drawCircle(
                        color = Color.White.copy(alpha = 0.10f),
                        radius = cs.size.height * 0.75f,
                        center = Offset(cs.size.width * 0.95f, 0f),
                    )
                cs.drawCircle(
                        color = Color.White.copy(alpha = 0.06f),
                        radius = cs.size.height * 0.4f,
                        center = Offset(cs.size.width * 0.1f, cs.size.height),
                    )
                return Unit
            }
            10.toByte() -> {
                val ent = (__connection) as CategoryEntity
                return ent.id
            }
            11.toByte() -> {
                // Makes the item span the whole row whatever the column count; in a grid of 3
                // columns maxLineSpan is 3, so the item takes all 3 cells.
                val scope = (__connection) as LazyGridItemSpanScope
                return GridItemSpan(scope.maxLineSpan)
            }
            12.toByte() -> {
                // Same full-row span as kind 11.
                val scope = (__connection) as LazyGridItemSpanScope
                return GridItemSpan(scope.maxLineSpan)
            }
            13.toByte() -> {
                // Returns productId, the field that ProductWithStock fills from the products id
                // column.
                val ent = (__connection) as ProductWithStock
                return ent.productId
            }
            14.toByte() -> {
                // Three faint circles sized from minDimension, so they keep their proportions
                // whichever side of the canvas is shorter. For a 400 by 200 canvas, minDimension
                // is 200: the first circle has radius 110 at (420, 10), the second radius 90 at
                // (-40, 190), and the third radius 36 at (60, 40). The first two are centred
                // outside the canvas, so only an arc of each shows.
                val cs = (__connection) as DrawScope
                cs.drawCircle(
                        color = Color.White.copy(alpha = 0.1f),
                        radius = cs.size.minDimension * 0.55f,
                        center = Offset(cs.size.width * 1.05f, cs.size.height * 0.05f),
                    )
                cs.drawCircle(
                        color = Color.White.copy(alpha = 0.07f),
                        radius = cs.size.minDimension * 0.45f,
                        center = Offset(-cs.size.width * 0.1f, cs.size.height * 0.95f),
                    )
                cs.drawCircle(
                        color = Color.White.copy(alpha = 0.06f),
                        radius = cs.size.minDimension * 0.18f,
                        center = Offset(cs.size.width * 0.15f, cs.size.height * 0.2f),
                    )
                return Unit
            }
            15.toByte() -> {
                // Same as kind 13: the productId of a ProductWithStock.
                val ent = (__connection) as ProductWithStock
                return ent.productId
            }
            16.toByte() -> {
                // Lists every non-deleted product with its category name and current stock, sorted
                // by name ignoring case. Stock is the sum of quantities over the product's
                // non-deleted stock movements; movements of +10, -3 and a deleted +5 give 7.
                // COALESCE turns the NULL sum of a product with no movements into 0. The LEFT JOIN
                // keeps products whose categoryId is null or matches no category, and those get a
                // null categoryName.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement = __connection.prepare(
                    "\n        SELECT p.id, p.name, p.sku, p.barcode, p.categoryId, c.name AS categoryName,\n               p.costCents, p.priceCents, p.minStock, p.photoAt,\n               COALESCE((SELECT SUM(m.quantity) FROM stock_movements m\n                         WHERE m.productId = p.id AND m.deleted = 0), 0) AS stock\n        FROM products p\n        LEFT JOIN categories c ON c.id = p.categoryId\n        WHERE p.deleted = 0\n        ORDER BY p.name COLLATE NOCASE\n        "
                )
                try {
                    val _result: MutableList<ProductWithStock> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: ProductWithStock
                        val _tmpId: String
                        _tmpId = _stmt.getText(0)
                        val _tmpName: String
                        _tmpName = _stmt.getText(1)
                        // Nullable columns are tested with isNull before reading, so a SQL NULL
                        // becomes a Kotlin null rather than a value from getText. The same pattern
                        // repeats for barcode, categoryId, categoryName and photoAt.
                        val _tmpSku: String?
                        if (_stmt.isNull(2)) {
                            _tmpSku = null
                        } else {
                            _tmpSku = _stmt.getText(2)
                        }
                        val _tmpBarcode: String?
                        if (_stmt.isNull(3)) {
                            _tmpBarcode = null
                        } else {
                            _tmpBarcode = _stmt.getText(3)
                        }
                        val _tmpCategoryId: String?
                        if (_stmt.isNull(4)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getText(4)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(5)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(5)
                        }
                        // Money is kept as whole cents in a Long: a cost of 12.50 is stored and
                        // read as 1250.
                        val _tmpCostCents: Long
                        _tmpCostCents = _stmt.getLong(6)
                        val _tmpPriceCents: Long
                        _tmpPriceCents = _stmt.getLong(7)
                        // minStock and stock are read as Double, so fractional quantities such as
                        // 0.5 are preserved. Integer values stored in these columns are converted
                        // by getDouble.
                        val _tmpMinStock: Double
                        _tmpMinStock = _stmt.getDouble(8)
                        val _tmpPhotoAt: Long?
                        if (_stmt.isNull(9)) {
                            _tmpPhotoAt = null
                        } else {
                            _tmpPhotoAt = _stmt.getLong(9)
                        }
                        val _tmpStock: Double
                        _tmpStock = _stmt.getDouble(10)
                        // Column id fills productId and name fills productName. photoAt is read
                        // before stock but is passed last to the constructor; because the
                        // arguments are named, their order here does not matter.
                        _item = ProductWithStock(
                            productId = _tmpId,
                            productName = _tmpName,
                            sku = _tmpSku,
                            barcode = _tmpBarcode,
                            categoryId = _tmpCategoryId,
                            categoryName = _tmpCategoryName,
                            costCents = _tmpCostCents,
                            priceCents = _tmpPriceCents,
                            minStock = _tmpMinStock,
                            stock = _tmpStock,
                            photoAt = _tmpPhotoAt
                        )
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            17.toByte() -> {
                // Lists the id and photoAt of each non-deleted product that has a photo timestamp.
                // The IS NOT NULL filter is what allows photoAt to be read straight into a
                // non-null Long without an isNull check.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT id, photoAt FROM products WHERE photoAt IS NOT NULL AND deleted = 0")
                try {
                    val _result: MutableList<PhotoRef> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: PhotoRef
                        val _tmpId: String
                        _tmpId = _stmt.getText(0)
                        val _tmpPhotoAt: Long
                        _tmpPhotoAt = _stmt.getLong(1)
                        _item = PhotoRef(id = _tmpId, photoAt = _tmpPhotoAt)
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            18.toByte() -> {
                // Loads full rows for non-deleted products that have photoPending set and a
                // non-null photoAt. Columns are located by name because of SELECT *, and each
                // lookup throws if its column is missing.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM products WHERE photoPending = 1 AND photoAt IS NOT NULL AND deleted = 0")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "id"
                    )
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "name"
                    )
                    val _columnIndexOfSku: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "sku"
                    )
                    val _columnIndexOfBarcode: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "barcode"
                    )
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "categoryId"
                    )
                    val _columnIndexOfCostCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "costCents"
                    )
                    val _columnIndexOfPriceCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "priceCents"
                    )
                    val _columnIndexOfMinStock: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "minStock"
                    )
                    val _columnIndexOfActive: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "active"
                    )
                    val _columnIndexOfPhotoAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "photoAt"
                    )
                    val _columnIndexOfPhotoPending: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "photoPending"
                    )
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "updatedAt"
                    )
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "deleted"
                    )
                    val _columnIndexOfPendingSync: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "pendingSync"
                    )
                    // Same loop shape as the other list queries: one ProductEntity per row, in no
                    // ORDER BY order, and an empty list when nothing matches.
                    val _result: MutableList<ProductEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: ProductEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpSku: String?
                        if (_stmt.isNull(_columnIndexOfSku)) {
                            _tmpSku = null
                        } else {
                            _tmpSku = _stmt.getText(_columnIndexOfSku)
                        }
                        val _tmpBarcode: String?
                        if (_stmt.isNull(_columnIndexOfBarcode)) {
                            _tmpBarcode = null
                        } else {
                            _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
                        }
                        val _tmpCategoryId: String?
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                        }
                        val _tmpCostCents: Long
                        _tmpCostCents = _stmt.getLong(_columnIndexOfCostCents)
                        val _tmpPriceCents: Long
                        _tmpPriceCents = _stmt.getLong(_columnIndexOfPriceCents)
                        val _tmpMinStock: Double
                        _tmpMinStock = _stmt.getDouble(_columnIndexOfMinStock)
                        val _tmpActive: Boolean
                        val _tmp: Int
                        // active, photoPending, deleted and pendingSync are all integer flags, and
                        // nonzero means true.
                        _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
                        _tmpActive = _tmp != 0
                        // The WHERE clause already excludes NULL photoAt, so for rows from this
                        // query the check always takes the else path.
                        val _tmpPhotoAt: Long?
                        if (_stmt.isNull(_columnIndexOfPhotoAt)) {
                            _tmpPhotoAt = null
                        } else {
                            _tmpPhotoAt = _stmt.getLong(_columnIndexOfPhotoAt)
                        }
                        val _tmpPhotoPending: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfPhotoPending).toInt()
                        _tmpPhotoPending = _tmp_1 != 0
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpDeleted: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
                        _tmpDeleted = _tmp_2 != 0
                        val _tmpPendingSync: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfPendingSync).toInt()
                        _tmpPendingSync = _tmp_3 != 0
                        _item = ProductEntity(
                            id = _tmpId,
                            name = _tmpName,
                            sku = _tmpSku,
                            barcode = _tmpBarcode,
                            categoryId = _tmpCategoryId,
                            costCents = _tmpCostCents,
                            priceCents = _tmpPriceCents,
                            minStock = _tmpMinStock,
                            active = _tmpActive,
                            photoAt = _tmpPhotoAt,
                            photoPending = _tmpPhotoPending,
                            updatedAt = _tmpUpdatedAt,
                            deleted = _tmpDeleted,
                            pendingSync = _tmpPendingSync
                        )
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            19.toByte() -> {
                // Returns the id of a StockMovementEntity.
                val ent = (__connection) as StockMovementEntity
                return ent.id
            }
            20.toByte() -> {
                // One faint white circle centred exactly on the top-right corner, with a radius of
                // 0.8 times the height. For a 300 by 100 canvas that is radius 80 at (300, 0), and
                // only the quarter of the circle below and to the left of that corner lies within
                // the canvas.
                val scope = (__connection) as DrawScope
                scope.drawCircle(
                        color = Color.White.copy(alpha = 0.10f),
                        radius = scope.size.height * 0.8f,
                        center = Offset(scope.size.width, 0f),
                    )
                return Unit
            }
            21.toByte() -> {
                val ent = (__connection) as ProductForm
                // Returns a new copy without the picked photo whose removePhoto follows photoAt: true
                // when photoAt is set, false when it is null. The argument itself is left unchanged.
                return ent.copy(newPhotoUri = null, removePhoto = ent.photoAt != null)
            }
            22.toByte() -> {
                // Returns the most recently opened session that is neither closed nor deleted, or
                // null when there is none. ORDER BY openedAt DESC with LIMIT 1 picks the newest
                // one when several open sessions exist at the same time.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM cash_sessions WHERE closedAt IS NULL AND deleted = 0 ORDER BY openedAt DESC LIMIT 1")
                try {
                    // Column positions are resolved by name before the single step. A missing
                    // column throws even when no session is open.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "id"
                    )
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userId"
                    )
                    val _columnIndexOfUserName: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userName"
                    )
                    val _columnIndexOfOpeningCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openingCents"
                    )
                    val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openedAt"
                    )
                    val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "closedAt"
                    )
                    val _columnIndexOfCountedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "countedCents"
                    )
                    val _columnIndexOfExpectedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "expectedCents"
                    )
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "note"
                    )
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "updatedAt"
                    )
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "deleted"
                    )
                    val _columnIndexOfPendingSync: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "pendingSync"
                    )
                    val _result: CashSessionEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpUserName: String
                        _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        val _tmpOpeningCents: Long
                        _tmpOpeningCents = _stmt.getLong(_columnIndexOfOpeningCents)
                        val _tmpOpenedAt: Long
                        _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
                        val _tmpClosedAt: Long?
                        if (_stmt.isNull(_columnIndexOfClosedAt)) {
                            _tmpClosedAt = null
                        } else {
                            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
                        }
                        val _tmpCountedCents: Long?
                        if (_stmt.isNull(_columnIndexOfCountedCents)) {
                            _tmpCountedCents = null
                        } else {
                            _tmpCountedCents = _stmt.getLong(_columnIndexOfCountedCents)
                        }
                        val _tmpExpectedCents: Long?
                        if (_stmt.isNull(_columnIndexOfExpectedCents)) {
                            _tmpExpectedCents = null
                        } else {
                            _tmpExpectedCents = _stmt.getLong(_columnIndexOfExpectedCents)
                        }
                        val _tmpNote: String?
                        if (_stmt.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = _stmt.getText(_columnIndexOfNote)
                        }
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpDeleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                        _tmpDeleted = _tmp != 0
                        val _tmpPendingSync: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfPendingSync).toInt()
                        _tmpPendingSync = _tmp_1 != 0
                        _result = CashSessionEntity(
                            id = _tmpId,
                            userId = _tmpUserId,
                            userName = _tmpUserName,
                            openingCents = _tmpOpeningCents,
                            openedAt = _tmpOpenedAt,
                            closedAt = _tmpClosedAt,
                            countedCents = _tmpCountedCents,
                            expectedCents = _tmpExpectedCents,
                            note = _tmpNote,
                            updatedAt = _tmpUpdatedAt,
                            deleted = _tmpDeleted,
                            pendingSync = _tmpPendingSync
                        )
                    } else {
                        // No open session, so the result is null rather than an exception; callers
                        // must handle the null case.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            23.toByte() -> {
                // Returns up to 30 non-deleted sessions, open or closed, newest first by openedAt.
                // With 45 stored sessions only the 30 most recent come back, and with none the
                // result is an empty list.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM cash_sessions WHERE deleted = 0 ORDER BY openedAt DESC LIMIT 30")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "id"
                    )
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userId"
                    )
                    val _columnIndexOfUserName: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userName"
                    )
                    val _columnIndexOfOpeningCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openingCents"
                    )
                    val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openedAt"
                    )
                    val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "closedAt"
                    )
                    val _columnIndexOfCountedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "countedCents"
                    )
                    val _columnIndexOfExpectedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "expectedCents"
                    )
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "note"
                    )
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "updatedAt"
                    )
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "deleted"
                    )
                    val _columnIndexOfPendingSync: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "pendingSync"
                    )
                    // Each row is mapped the same way as in kind 22. Here the closedAt check
                    // matters, because closed sessions are included and carry a non-null
                    // timestamp.
                    val _result: MutableList<CashSessionEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: CashSessionEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpUserName: String
                        _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        val _tmpOpeningCents: Long
                        _tmpOpeningCents = _stmt.getLong(_columnIndexOfOpeningCents)
                        val _tmpOpenedAt: Long
                        _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
                        val _tmpClosedAt: Long?
                        if (_stmt.isNull(_columnIndexOfClosedAt)) {
                            _tmpClosedAt = null
                        } else {
                            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
                        }
                        val _tmpCountedCents: Long?
                        if (_stmt.isNull(_columnIndexOfCountedCents)) {
                            _tmpCountedCents = null
                        } else {
                            _tmpCountedCents = _stmt.getLong(_columnIndexOfCountedCents)
                        }
                        val _tmpExpectedCents: Long?
                        if (_stmt.isNull(_columnIndexOfExpectedCents)) {
                            _tmpExpectedCents = null
                        } else {
                            _tmpExpectedCents = _stmt.getLong(_columnIndexOfExpectedCents)
                        }
                        val _tmpNote: String?
                        if (_stmt.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = _stmt.getText(_columnIndexOfNote)
                        }
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpDeleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                        _tmpDeleted = _tmp != 0
                        val _tmpPendingSync: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfPendingSync).toInt()
                        _tmpPendingSync = _tmp_1 != 0
                        _item = CashSessionEntity(
                            id = _tmpId,
                            userId = _tmpUserId,
                            userName = _tmpUserName,
                            openingCents = _tmpOpeningCents,
                            openedAt = _tmpOpenedAt,
                            closedAt = _tmpClosedAt,
                            countedCents = _tmpCountedCents,
                            expectedCents = _tmpExpectedCents,
                            note = _tmpNote,
                            updatedAt = _tmpUpdatedAt,
                            deleted = _tmpDeleted,
                            pendingSync = _tmpPendingSync
                        )
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            24.toByte() -> {
                // Same query and the same mapping as kind 22, giving the open session or null.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM cash_sessions WHERE closedAt IS NULL AND deleted = 0 ORDER BY openedAt DESC LIMIT 1")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "id"
                    )
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userId"
                    )
                    val _columnIndexOfUserName: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "userName"
                    )
                    val _columnIndexOfOpeningCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openingCents"
                    )
                    val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "openedAt"
                    )
                    val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "closedAt"
                    )
                    val _columnIndexOfCountedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "countedCents"
                    )
                    val _columnIndexOfExpectedCents: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "expectedCents"
                    )
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "note"
                    )
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "updatedAt"
                    )
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "deleted"
                    )
                    val _columnIndexOfPendingSync: Int = getColumnIndexOrThrow(
                        stmt = _stmt,
                        name = "pendingSync"
                    )
                    val _result: CashSessionEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpUserName: String
                        _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        val _tmpOpeningCents: Long
                        _tmpOpeningCents = _stmt.getLong(_columnIndexOfOpeningCents)
                        val _tmpOpenedAt: Long
                        _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
                        val _tmpClosedAt: Long?
                        if (_stmt.isNull(_columnIndexOfClosedAt)) {
                            _tmpClosedAt = null
                        } else {
                            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
                        }
                        val _tmpCountedCents: Long?
                        if (_stmt.isNull(_columnIndexOfCountedCents)) {
                            _tmpCountedCents = null
                        } else {
                            _tmpCountedCents = _stmt.getLong(_columnIndexOfCountedCents)
                        }
                        val _tmpExpectedCents: Long?
                        if (_stmt.isNull(_columnIndexOfExpectedCents)) {
                            _tmpExpectedCents = null
                        } else {
                            _tmpExpectedCents = _stmt.getLong(_columnIndexOfExpectedCents)
                        }
                        val _tmpNote: String?
                        if (_stmt.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = _stmt.getText(_columnIndexOfNote)
                        }
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpDeleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                        _tmpDeleted = _tmp != 0
                        val _tmpPendingSync: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfPendingSync).toInt()
                        _tmpPendingSync = _tmp_1 != 0
                        _result = CashSessionEntity(
                            id = _tmpId,
                            userId = _tmpUserId,
                            userName = _tmpUserName,
                            openingCents = _tmpOpeningCents,
                            openedAt = _tmpOpenedAt,
                            closedAt = _tmpClosedAt,
                            countedCents = _tmpCountedCents,
                            expectedCents = _tmpExpectedCents,
                            note = _tmpNote,
                            updatedAt = _tmpUpdatedAt,
                            deleted = _tmpDeleted,
                            pendingSync = _tmpPendingSync
                        )
                    } else {
                        // Null when no open, non-deleted session exists.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            25.toByte() -> {
                // Returns the id of a UserEntity.
                val ent = (__connection) as UserEntity
                return ent.id
            }
            26.toByte() -> {
                // Returns the id of a CategoryWithCount, as produced by kind 5.
                val ent = (__connection) as CategoryWithCount
                return ent.id
            }
            27.toByte() -> {
                // Adds up the rows with pendingSync = 1 across eight tables into one number.
                // Deleted rows are included because no deleted filter is applied. For example, 2
                // pending products, 1 pending sale and 3 pending sale items give 6.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement = __connection.prepare(
                    "\n        SELECT (SELECT COUNT(*) FROM users WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM categories WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM products WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM stock_movements WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM cash_sessions WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM sales WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM sale_items WHERE pendingSync = 1)\n             + (SELECT COUNT(*) FROM company_settings WHERE pendingSync = 1)\n        "
                )
                try {
                    val _result: Int
                    // A SELECT made only of scalar subqueries and no FROM clause always produces
                    // exactly one row, so the fallback of 0 is only reached if step reports no
                    // row.
                    if (_stmt.step()) {
                        val _tmp: Int
                        // The 64-bit total is narrowed to Int, matching the declared result type.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            28.toByte() -> {
                // Sets pendingSync = 1 on every category row, deleted ones included, because the
                // UPDATE has no WHERE clause.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("UPDATE categories SET pendingSync = 1")
                try {
                    // An UPDATE produces no result rows, so one step is enough to run it, and its
                    // return value is ignored.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Reached for every kind outside 0 to 28. Lists the ids of stock movements with
                // pendingSync = 1, deleted ones included, in no particular order. The result is an
                // empty list when none are pending.
                val __connection = (__connection) as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT id FROM stock_movements WHERE pendingSync = 1")
                try {
                    val _result: MutableList<String> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: String
                        // The only column selected is id, at position 0, read as non-null text.
                        _item = _stmt.getText(0)
                        _result.add(element = _item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
