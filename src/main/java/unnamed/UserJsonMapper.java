package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserJsonMapper {

    public static final UserJsonMapper INSTANCE = new UserJsonMapper();

    /**
     * Returns null for a JSON null and also for an absent key, since org.json isNull is true in
     * both cases.
     */
    public static Long getNullableLong(JSONObject jSONObject, String string) throws JSONException {
        if (jSONObject.isNull(string)) {
            return null;
        }

        return Long.valueOf(jSONObject.getLong(string));
    }

    /**
     * Maps a Java null to JSONObject.NULL so put keeps the key. Putting a plain null would remove
     * it.
     */
    public static Object toJsonValue(Object obj) {
        if (obj != null) {
            return obj;
        }

        Object NULL = JSONObject.NULL;

        return NULL;
    }

    public static String getNullableString(JSONObject jSONObject, String string) throws JSONException {
        if (jSONObject.isNull(string)) {
            return null;
        }

        return jSONObject.getString(string);
    }

    /**
     * Only email goes through toJsonValue. A null in any other object field removes that key.
     */
    public static JSONObject toJson(UserEntity userEntity) throws JSONException {
        return new JSONObject().put("id", userEntity.id).put("username", userEntity.username).put("displayName", userEntity.displayName).put("email", toJsonValue(userEntity.email)).put("role", userEntity.role).put("passwordHash", userEntity.passwordHash).put("salt", userEntity.salt).put("iterations", userEntity.iterations).put("active", userEntity.active).put("updatedAt", userEntity.updatedAt).put("deleted", userEntity.deleted);
    }
}
