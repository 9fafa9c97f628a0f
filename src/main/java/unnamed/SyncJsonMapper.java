/*
 * Converts sync rows between entities and org.json objects. Nullable fields are read through
 * getNullableLong and getNullableString, which give null for a missing key or JSON null, and
 * written through toJsonValue, which keeps the key by storing JSONObject.NULL. Users have a
 * hand-built writer in toJson; every other conversion goes through json, which creates an
 * EntityJsonFunction bound to INSTANCE for one kind and invokes it once.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncJsonMapper {

    /**
     * Bound receiver handed to every EntityJsonFunction that json creates.
     */
    public static final SyncJsonMapper INSTANCE = new SyncJsonMapper();

    public static Long getNullableLong(JSONObject jSONObject, String string) throws JSONException {
        if (jSONObject.isNull(string)) {
            return null;
        }

        // getLong coerces numeric strings and throws JSONException when the value cannot become a
        // long.
        return Long.valueOf(jSONObject.getLong(string));
    }

    public static Object toJsonValue(Object obj) {
        if (obj != null) {
            return obj;
        }

        // Android's JSONObject.put drops the key when given Java null, so null is swapped for the
        // NULL sentinel.
        Object NULL = JSONObject.NULL;

        return NULL;
    }

    public static String getNullableString(JSONObject jSONObject, String string) throws JSONException {
        if (jSONObject.isNull(string)) {
            return null;
        }

        return jSONObject.getString(string);
    }

    public static JSONObject toJson(UserEntity userEntity) throws JSONException {
        // Only email is wrapped in toJsonValue; any other field holding a null object has its key
        // removed by put.
        return new JSONObject().put("id", userEntity.id).put("username", userEntity.username).put("displayName", userEntity.displayName).put("email", toJsonValue(userEntity.email)).put("role", userEntity.role).put("passwordHash", userEntity.passwordHash).put("salt", userEntity.salt).put("iterations", userEntity.iterations).put("active", userEntity.active).put("updatedAt", userEntity.updatedAt).put("deleted", userEntity.deleted);
    }

    /**
     * The sync row mappers are bound references to EntityJsonFunction's JSON branches: kinds 5 to
     * 12 parse a pulled row, 13 to 20 write a pushed one.
     */
    private static Object json(int kind, Object value) {
        // Each call builds a new function object and only the kind byte varies; writers use the
        // reader's kind plus 8, e.g. toSale 7 and sale 15.
        return new EntityJsonFunction(1, INSTANCE, SyncJsonMapper.class, "", "", 0, (byte) kind).invoke(value);
    }

    public static StockMovementEntity toMovement(JSONObject o) { return (StockMovementEntity) json(5, o); }
    public static CashSessionEntity toSession(JSONObject o) { return (CashSessionEntity) json(6, o); }
    public static SaleEntity toSale(JSONObject o) { return (SaleEntity) json(7, o); }
    public static SaleItemEntity toSaleItem(JSONObject o) { return (SaleItemEntity) json(8, o); }
    public static CompanySettingEntity toSetting(JSONObject o) { return (CompanySettingEntity) json(9, o); }
    public static UserEntity toUser(JSONObject o) { return (UserEntity) json(10, o); }
    public static CategoryEntity toCategory(JSONObject o) { return (CategoryEntity) json(11, o); }
    public static ProductEntity toProduct(JSONObject o) { return (ProductEntity) json(12, o); }
    public static JSONObject movement(StockMovementEntity e) { return (JSONObject) json(13, e); }
    public static JSONObject session(CashSessionEntity e) { return (JSONObject) json(14, e); }
    public static JSONObject sale(SaleEntity e) { return (JSONObject) json(15, e); }
    public static JSONObject saleItem(SaleItemEntity e) { return (JSONObject) json(16, e); }
    public static JSONObject setting(CompanySettingEntity e) { return (JSONObject) json(17, e); }
    public static JSONObject user(UserEntity e) { return (JSONObject) json(18, e); }
    public static JSONObject category(CategoryEntity e) { return (JSONObject) json(19, e); }
    public static JSONObject product(ProductEntity e) { return (JSONObject) json(20, e); }
}
