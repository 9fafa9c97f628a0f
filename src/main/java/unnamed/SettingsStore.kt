/*
 * Typed access to the private pos_settings SharedPreferences. Setters write with apply() and then
 * increment the revision counter, so collectors of revisionState know to re-read values. Creating
 * the device prefix and clearing the user token do not bump it. Getters read prefs on every call,
 * and the duplicate accessor pairs resolve to the same properties.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences("pos_settings", Context.MODE_PRIVATE)

    /**
     * Each bump yields a new value, so the StateFlow emits on every change.
     */
    private val revision = MutableStateFlow(0)
    val revisionState: StateFlow<Int> = revision.asStateFlow()

    fun bumpRevision() { revision.value += 1 }

    /** Avisa a los observadores tras cambiar idioma u otras preferencias guardadas. */
    fun applyPreferences() = bumpRevision()

    /** Al mostrar el inicio de sesión no queda token de usuario de la sesión anterior. */
    fun initialize() = clearUserToken()

    // Se guarda sin espacios alrededor ni barras al final
    fun setServerUrl(value: String) {
        // For example, " abc// " is stored as "abc".
        prefs.edit().putString(KEY_SERVER_URL, value.trim().trimEnd('/')).apply()
        bumpRevision()
    }

    fun clearSyncKey() {
        // Putting null removes the key.
        prefs.edit().putString(KEY_SYNC_KEY, null).apply()
        bumpRevision()
    }

    fun setPendingBusiness(value: String?) {
        prefs.edit().putString(KEY_PENDING_BUSINESS, value).apply()
        bumpRevision()
    }

    fun setPendingKey(value: String?) {
        prefs.edit().putString(KEY_PENDING_KEY, value).apply()
        bumpRevision()
    }

    // Prefijo corto (3 caracteres) que identifica este dispositivo; se genera al azar la primera vez.
    fun getDevicePrefix(): String = devicePrefix

    @get:JvmName("devicePrefixValue")
    val devicePrefix: String
        get() {
            // The first read generates three characters from the 32-symbol alphabet, which allows
            // 32,768 prefixes. apply() updates the in-memory map at once, so later reads return
            // the same prefix.
            val existing = prefs.getString(KEY_DEVICE_PREFIX, null)
            if (existing != null) {
                return existing
            }
            val fresh = (1..3).map { DEVICE_PREFIX_ALPHABET.random() }.joinToString("")
            prefs.edit().putString(KEY_DEVICE_PREFIX, fresh).apply()
            return fresh
        }

    @get:JvmName("logoAtValue") @set:JvmName("setLogoAtValue")
    var logoAt: Long
        get() = prefs.getLong(KEY_LOGO_AT, 0L)
        set(value) { prefs.edit().putLong(KEY_LOGO_AT, value).apply(); bumpRevision() }

    /**
     * Falls back from business_name to company_name, then to the fixed default.
     */
    @get:JvmName("businessNameValue")
    val businessName: String
        get() = prefs.getString(KEY_BUSINESS, null) ?: prefs.getString(KEY_COMPANY, null) ?: "Mi Negocio"

    @get:JvmName("printerAddressValue")
    val printerAddress: String?
        get() = prefs.getString("printer_address", null)

    @get:JvmName("ticketFooterValue")
    val ticketFooter: String
        get() = prefs.getString(KEY_TICKET_FOOTER, localize("¡Gracias por su compra!")) ?: ""

    fun getLogoAt(): Long = logoAt

    fun setLogoAt(value: Long) { logoAt = value }

    fun getBusinessName(): String = businessName

    fun getPrinterAddress(): String? = printerAddress

    fun printerAddress(): String? = printerAddress

    fun businessName(): String = businessName

    fun receiptFooter(): String = ticketFooter

    fun logoUpdatedAt(): Long = logoAt

    fun getTicketFooter(): String = ticketFooter

    // Borra el token de usuario guardado, si lo hay.
    fun clearUserToken() {
        // Writes only if either token key exists, and then removes both.
        if (prefs.contains("user_token") || prefs.contains("user_token_user")) {
            prefs.edit().remove("user_token").remove("user_token_user").apply()
        }
    }

    private companion object {
        const val KEY_SERVER_URL = "server_url"
        const val KEY_SYNC_KEY = "sync_key"
        const val KEY_PENDING_BUSINESS = "pending_business"
        const val KEY_PENDING_KEY = "pending_key"
        const val KEY_DEVICE_PREFIX = "device_prefix"
        const val KEY_LOGO_AT = "logo_at"
        const val KEY_BUSINESS = "business_name"
        const val KEY_COMPANY = "company_name"
        const val KEY_TICKET_FOOTER = "ticket_footer"
        const val DEVICE_PREFIX_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
