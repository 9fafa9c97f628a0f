/*
 * Suspend helpers called from Compose code. Two of them fill a produceState scope with a bitmap
 * loaded on the IO dispatcher. The others run repository or service calls and report results
 * through MutableState holders or callbacks. Settings writes go to preferences, each followed by a
 * revision bump. Device pairing stores tokens, resets the pull cursor and flags local data for
 * resync.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A null newPhotoUri clears the shown bitmap; otherwise the string is parsed as a Uri and decoded
 * off the main thread.
 */
internal suspend fun loadProductPhoto(scope: ProduceStateScope<Bitmap?>, form: ProductForm, loader: PhotoCache) {
    val photoUri = form.newPhotoUri
    if (photoUri != null){
        val photoUri = Uri.parse(photoUri)
        scope.value = withContext(Dispatchers.IO) {
            loader.loadBitmap(photoUri)
        }
    } else scope.value = null
}
/**
 * A revision and a loader are both required; if either is null, the scope shows no image.
 */
internal suspend fun loadBitmapAt(scope: ProduceStateScope<Bitmap?>, originalPhotoRevision: Long?, logoPath: String, loader: PhotoCache?) {
    if (originalPhotoRevision != null && loader != null){
        scope.value = withContext(Dispatchers.IO) {
            loader.loadPhotoAt(logoPath, originalPhotoRevision)
        }
    } else scope.value = null
}
internal suspend fun renameCategory(repo: ProductRepository,
                             selectedCategory: CategoryWithCount,
                             newCategoryText: MutableState<String>,
                             editingCategory: MutableState<CategoryWithCount?>,
                             categoryDialogError: MutableState<String?>,
){
    // A null result means success and closes the dialog by clearing the edited category; otherwise
    // the message stays in the dialog.
    val error = repo.renameCategory(selectedCategory.id, newCategoryText.value)
    if (error == null){
        editingCategory.value = null
    }else{
        categoryDialogError.value = error
    }
}
internal suspend fun saveBusinessSettings(settings: LogoRepository, businessNameDraft: String, ticketFooterDraft: String, currencyDraft: String, savedMsg: MutableState<Pair<String, Boolean>?>) {
    val now = System.currentTimeMillis()

    // Business name
    val finalName = businessNameDraft.trim().ifEmpty { localize("Mi negocio") }
    settings.settings.prefs.edit().putString("business_name", finalName).apply()
    settings.settings.bumpRevision()

    // Ticket footer
    val footer = ticketFooterDraft.trim()
    settings.settings.prefs.edit().putString("ticket_footer", footer).apply()
    settings.settings.bumpRevision()

    // Currency
    settings.settings.prefs.edit().putString("currency", currencyDraft).apply()
    // A currency code missing from the map still gets stored, but the symbol falls back to "$".
    MoneyFormat.currencySymbol = MoneyFormat.currencySymbols[currencyDraft] ?: "$"
    settings.settings.bumpRevision()

    // Sync
    val out = listOf(
        CompanySettingEntity(now, "businessName", settings.settings.getBusinessName()),
        CompanySettingEntity(now, "ticketFooter", settings.settings.getTicketFooter()),
        CompanySettingEntity(now, "currency", currencyDraft)
    )
    // Name and footer are read back through the settings getters, so the sync rows carry what was
    // just stored; all three rows share one timestamp.
    settings.syncDao.upsertAll(out)

    savedMsg.value = localize("Datos del negocio guardados") to false
}
internal suspend fun changePassword(vm: UserService, passwordTarget: UserEntity, newPassword: String, resetError: MutableState<UserEntity?>, onError: (String) -> Unit) {
    // The call runs on the Default dispatcher. A null result means success and closes the dialog
    // by clearing its user.
    val err = withContext(Dispatchers.Default) {
        ChangePasswordAction(newPassword, vm, passwordTarget.username)()
    }
    if (err == null) resetError.value = null else onError(err)
}
/**
 * Returns null on success or an error message. The server URL is saved before the request and
 * stays saved even if pairing fails.
 */
internal suspend fun pairDevice(repo: SyncRepository, url: String, code: String): String? {
    repo.settings.setServerUrl(url)
    return try {
        val body = JSONObject()
            .put("key", code.trim())
            .put("deviceName", "${Build.MANUFACTURER} ${Build.MODEL}")
        val resp = repo.callApi("POST", "pair", body = body, requireUser = false)

        // Persist device token
        val token = resp.getString("token")
        repo.settings.prefs.edit().putString("device_token", token).apply()
        repo.settings.bumpRevision()
        // A new device token invalidates the stored sync key and user token, so both are cleared.
        repo.settings.clearSyncKey()
        repo.settings.clearUserToken()

        // Save the company name returned by the server
        val company = resp.optJSONObject("company")
        repo.settings.prefs.edit()
            .putString("company_name", company?.optString("name"))
            .apply()
        repo.settings.bumpRevision()

        // Reset the local pull cursor
        repo.cursorPrefs.edit().clear().apply()

        // Flagging runs in one Room transaction, so it either applies completely or not at all.
        repo.database.withTransaction {
            repo.markAllPendingSync()
        }
        null
    } catch (e: Exception) {
        // Any exception, including a missing "token" field, becomes the returned message, with a
        // localized fallback when it has none.
        e.message ?: localize("No se pudo vincular")
    }
}
