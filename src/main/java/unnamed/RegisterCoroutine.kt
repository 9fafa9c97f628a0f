/*
 * Runs one of two registration steps chosen by mode. Mode 0 builds a UserEntity from plain values.
 * Any other mode posts that user with a business name to the server held in a SyncRepository,
 * saves the returned key and business name in settings, and returns an error text on failure.
 */
package unnamed

import org.json.JSONObject

internal class RegisterCoroutine(
    private val mode: Byte,
    private val input: String?,
    private val label: String?,
    private val first: Any?,
    private val second: Any?,
) {
    /**
     * Mode and the untyped first/second arguments must agree, since the !! checks and casts throw
     * otherwise.
     */
    suspend operator fun invoke(): Any? = when (mode.toInt()) {
        // Builds the admin user with a hashed password
        0 -> {
            val chars = input!!.toCharArray()
            val hashed = PasswordHasher.hashPassword(chars)

            UserEntity(
                label!!.trim().lowercase(),
                (first as String).trim(),
                (second as String).trim().lowercase(),
                "ADMIN",
                hashed.hash,
                hashed.salt
            )
        }

        // Registers the business; returns null on success or an error message
        else -> {
            val client = first as SyncRepository
            val user = second as UserEntity

            // The URL is stored before callApi so the request targets it.
            client.settings.setServerUrl(input!!)
            try {
                val response = client.callApi(
                    "POST",
                    "register",
                    body = JSONObject()
                        .put("businessName", label!!.trim())
                        .put("user", SyncJsonMapper.toJson(user)),
                    requireUser = false,
                )

                client.settings.setPendingKey(response.getString("key"))
                // If company exists without name, optString yields an empty string, not label.
                client.settings.setPendingBusiness(response.optJSONObject("company")?.optString("name") ?: label)
                null
            } catch (exception: Exception) {
                // Falls back to the default server on failure
                client.settings.setServerUrl("https://server.example/pos_api")
                // The message is returned, not thrown, so null means success.
                exception.message ?: Messages.localize("No se pudo registrar")
            }
        }
    }
}
