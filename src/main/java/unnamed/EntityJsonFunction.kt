/*
 * Dispatches one-argument calls on the byte `kind` to one of three jobs. Kinds 0 to 4 set a text
 * field in the bound view model's state. Kinds 5 to 12 build a synced entity from a JSONObject.
 * Kinds 13 to 19, and every other value, turn an entity back into a JSONObject. Each parse branch
 * has a matching write branch eight codes later (5 with 13, 11 with 19, 12 with the default
 * branch), so keys must be kept in step between each pair. Only the setter branches read the bound
 * receiver; the JSON branches use p1 alone.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * Bound function reference that, depending on [kind], updates view-model state
 * or converts synced entities from and to JSON.
 */
class EntityJsonFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * The branch is picked from kind alone, and then receiver or p1 is cast to the type that
     * branch expects, so a mismatched pairing fails with ClassCastException instead of giving a
     * wrong result. Setter branches return Unit, and the others return the built entity or
     * JSONObject.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val receiver = this.receiver as InventoryViewModel
                val query = p1 as String
                // MutableStateFlow.update re-runs the copy lambda if another writer changed the
                // value in between, so only query changes and concurrent edits to other fields are
                // kept.
                receiver.mutableState.update { it.copy(query = query) }
                return Unit
            }
            1.toByte() -> {
                val receiver = this.receiver as LoginViewModel
                val code = p1 as String
                val settings = receiver.settings
                // The language code is stored under the "language" key first, and apply() hands
                // the edit off without waiting for it to reach disk.
                settings.prefs.edit().putString("language", code).apply()
                // The in-memory holder is set after the stored value, and applyPreferences runs
                // last, when both already carry the new code.
                LocaleHolder.currentLanguage.value = code
                settings.applyPreferences()
                return Unit
            }
            2.toByte() -> {
                val receiver = this.receiver as SalesViewModel
                val query = p1 as String
                // Same atomic update as kind 0, but on the sales state; every other field is
                // copied unchanged.
                receiver.mutableState.update { it.copy(query = query) }
                return Unit
            }
            3.toByte() -> {
                val receiver = this.receiver as SalesViewModel
                val discount = p1 as String
                // The discount and the cleared error go into one atomic update, so any error set
                // earlier is dropped as soon as the discount text changes.
                receiver.mutableState.update { it.copy(discount = discount, error = null) }
                return Unit
            }
            4.toByte() -> {
                val receiver = this.receiver as SalesViewModel
                val note = p1 as String
                // Unlike the query and discount setters, the note goes through setReceived
                // instead of a direct state update.
                receiver.setReceived(note)
                return Unit
            }
            5.toByte() -> {
                val obj = p1 as JSONObject
                // Records built from JSON always get pendingSync = false. Required keys use getString,
                // getLong and so on, which throw JSONException when a key is missing or has the
                // wrong type. Nullable fields go through SyncJsonMapper instead.
                return StockMovementEntity(
                    id = obj.getString("id"),
                    productId = obj.getString("productId"),
                    quantity = obj.getDouble("quantity"),
                    type = obj.getString("type"),
                    referenceId = SyncJsonMapper.getNullableString(obj, "referenceId"),
                    note = SyncJsonMapper.getNullableString(obj, "note"),
                    createdAt = obj.getLong("createdAt"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            6.toByte() -> {
                val obj = p1 as JSONObject
                // openingCents and openedAt are required and throw JSONException when missing,
                // while closedAt, the counted and expected totals and note are the optional fields
                // read through SyncJsonMapper.
                return CashSessionEntity(
                    id = obj.getString("id"),
                    userId = obj.getString("userId"),
                    userName = obj.getString("userName"),
                    openingCents = obj.getLong("openingCents"),
                    openedAt = obj.getLong("openedAt"),
                    closedAt = SyncJsonMapper.getNullableLong(obj, "closedAt"),
                    countedCents = SyncJsonMapper.getNullableLong(obj, "countedCents"),
                    expectedCents = SyncJsonMapper.getNullableLong(obj, "expectedCents"),
                    note = SyncJsonMapper.getNullableString(obj, "note"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            7.toByte() -> {
                val obj = p1 as JSONObject
                // Money fields are whole cents read with getLong, and sessionId and voidReason are
                // the only nullable fields, so a sale without a session still parses.
                return SaleEntity(
                    id = obj.getString("id"),
                    number = obj.getString("number"),
                    sessionId = SyncJsonMapper.getNullableString(obj, "sessionId"),
                    userId = obj.getString("userId"),
                    userName = obj.getString("userName"),
                    subtotalCents = obj.getLong("subtotalCents"),
                    discountCents = obj.getLong("discountCents"),
                    totalCents = obj.getLong("totalCents"),
                    paymentMethod = obj.getString("paymentMethod"),
                    receivedCents = obj.getLong("receivedCents"),
                    changeCents = obj.getLong("changeCents"),
                    status = obj.getString("status"),
                    voidReason = SyncJsonMapper.getNullableString(obj, "voidReason"),
                    createdAt = obj.getLong("createdAt"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            8.toByte() -> {
                val obj = p1 as JSONObject
                // quantity is a double, so a line can hold fractional amounts, while unit price,
                // unit cost and line total are whole cents; nothing here checks that
                // lineTotalCents equals quantity times unitPriceCents.
                return SaleItemEntity(
                    id = obj.getString("id"),
                    saleId = obj.getString("saleId"),
                    productId = obj.getString("productId"),
                    productName = obj.getString("productName"),
                    quantity = obj.getDouble("quantity"),
                    unitPriceCents = obj.getLong("unitPriceCents"),
                    unitCostCents = obj.getLong("unitCostCents"),
                    lineTotalCents = obj.getLong("lineTotalCents"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            9.toByte() -> {
                val obj = p1 as JSONObject
                // Only value is optional here; id, updatedAt and deleted must be present.
                return CompanySettingEntity(
                    id = obj.getString("id"),
                    value = SyncJsonMapper.getNullableString(obj, "value"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            10.toByte() -> {
                val obj = p1 as JSONObject
                // email is read only when the key exists, so a payload without it yields null
                // without calling SyncJsonMapper. passwordHash, salt and iterations are required
                // like the other plain getters.
                return UserEntity(
                    id = obj.getString("id"),
                    username = obj.getString("username"),
                    displayName = obj.getString("displayName"),
                    email = if (obj.has("email")) SyncJsonMapper.getNullableString(obj, "email") else null,
                    role = obj.getString("role"),
                    passwordHash = obj.getString("passwordHash"),
                    salt = obj.getString("salt"),
                    iterations = obj.getInt("iterations"),
                    active = obj.getBoolean("active"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            11.toByte() -> {
                val obj = p1 as JSONObject
                // Categories carry only a name besides id and the sync fields.
                return CategoryEntity(
                    id = obj.getString("id"),
                    name = obj.getString("name"),
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            12.toByte() -> {
                // minStock is read as a double like the quantities, and sku, barcode and
                // categoryId are the optional text fields.
                val obj = p1 as JSONObject
                // The JSON key "photoAt" fills photoAt, and only when the key is present.
                return ProductEntity(
                    id = obj.getString("id"),
                    name = obj.getString("name"),
                    sku = SyncJsonMapper.getNullableString(obj, "sku"),
                    barcode = SyncJsonMapper.getNullableString(obj, "barcode"),
                    categoryId = SyncJsonMapper.getNullableString(obj, "categoryId"),
                    costCents = obj.getLong("costCents"),
                    priceCents = obj.getLong("priceCents"),
                    minStock = obj.getDouble("minStock"),
                    active = obj.getBoolean("active"),
                    photoAt = if (obj.has("photoAt")) SyncJsonMapper.getNullableLong(obj, "photoAt") else null,
                    updatedAt = obj.getLong("updatedAt"),
                    deleted = obj.getBoolean("deleted"),
                    pendingSync = false
                )
            }
            13.toByte() -> {
                val entity = p1 as StockMovementEntity
                // Writes the same keys that kind 5 reads, so output parses back. pendingSync is never
                // written. Adding a field means changing both branches.
                return JSONObject().put("id", entity.id)
                    .put("productId", entity.productId)
                    .put("quantity", entity.quantity)
                    .put("type", entity.type)
                    .put("referenceId", SyncJsonMapper.toJsonValue(entity.referenceId))
                    .put("note", SyncJsonMapper.toJsonValue(entity.note))
                    .put("createdAt", entity.createdAt)
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            14.toByte() -> {
                val entity = p1 as CashSessionEntity
                // Writes the keys kind 6 reads, and the four nullable fields go through
                // SyncJsonMapper.toJsonValue, so their form in the output is decided there.
                return JSONObject().put("id", entity.id)
                    .put("userId", entity.userId)
                    .put("userName", entity.userName)
                    .put("openingCents", entity.openingCents)
                    .put("openedAt", entity.openedAt)
                    .put("closedAt", SyncJsonMapper.toJsonValue(entity.closedAt))
                    .put("countedCents", SyncJsonMapper.toJsonValue(entity.countedCents))
                    .put("expectedCents", SyncJsonMapper.toJsonValue(entity.expectedCents))
                    .put("note", SyncJsonMapper.toJsonValue(entity.note))
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            15.toByte() -> {
                val entity = p1 as SaleEntity
                // Mirrors kind 7 key for key, and pendingSync is left out as with every entity.
                return JSONObject().put("id", entity.id)
                    .put("number", entity.number)
                    .put("sessionId", SyncJsonMapper.toJsonValue(entity.sessionId))
                    .put("userId", entity.userId)
                    .put("userName", entity.userName)
                    .put("subtotalCents", entity.subtotalCents)
                    .put("discountCents", entity.discountCents)
                    .put("totalCents", entity.totalCents)
                    .put("paymentMethod", entity.paymentMethod)
                    .put("receivedCents", entity.receivedCents)
                    .put("changeCents", entity.changeCents)
                    .put("status", entity.status)
                    .put("voidReason", SyncJsonMapper.toJsonValue(entity.voidReason))
                    .put("createdAt", entity.createdAt)
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            16.toByte() -> {
                val entity = p1 as SaleItemEntity
                // Mirror of kind 8. quantity is put as a double, and JSONObject.put throws
                // JSONException for NaN or infinite values.
                return JSONObject().put("id", entity.id)
                    .put("saleId", entity.saleId)
                    .put("productId", entity.productId)
                    .put("productName", entity.productName)
                    .put("quantity", entity.quantity)
                    .put("unitPriceCents", entity.unitPriceCents)
                    .put("unitCostCents", entity.unitCostCents)
                    .put("lineTotalCents", entity.lineTotalCents)
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            17.toByte() -> {
                val entity = p1 as CompanySettingEntity
                // Mirror of kind 9, where value is the only field passed through toJsonValue.
                return JSONObject().put("id", entity.id)
                    .put("value", SyncJsonMapper.toJsonValue(entity.value))
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            // Users are the only entity that delegates to SyncJsonMapper.toJson instead of
            // building the object inline.
            18.toByte() -> {
                val entity = p1 as UserEntity
                // The keys are chosen in SyncJsonMapper.toJson, so keeping them matched with what
                // kind 10 reads means checking toJson as well.
                return SyncJsonMapper.toJson(entity)
            }
            19.toByte() -> {
                val entity = p1 as CategoryEntity
                // Mirror of kind 11.
                return JSONObject().put("id", entity.id)
                    .put("name", entity.name)
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
            else -> {
                // Any kind above 19 also lands here and casts p1 to ProductEntity. photoAt is
                // always written, even though kind 12 treats a missing key as null, and minStock
                // must be finite for put to accept it.
                val entity = p1 as ProductEntity
                return JSONObject().put("id", entity.id)
                    .put("name", entity.name)
                    .put("sku", SyncJsonMapper.toJsonValue(entity.sku))
                    .put("barcode", SyncJsonMapper.toJsonValue(entity.barcode))
                    .put("categoryId", SyncJsonMapper.toJsonValue(entity.categoryId))
                    .put("costCents", entity.costCents)
                    .put("priceCents", entity.priceCents)
                    .put("minStock", entity.minStock)
                    .put("active", entity.active)
                    .put("photoAt", SyncJsonMapper.toJsonValue(entity.photoAt))
                    .put("updatedAt", entity.updatedAt)
                    .put("deleted", entity.deleted)
            }
        }
    }
}
