/*
 * Keeps the local Room database and photo files in step with a POS server over HTTP. Pairing ends
 * in completePendingRegistration, which stores a device_token and then runs performSync. Under a
 * mutex, performSync pulls every table page by page through pullTable, pushes pending rows through
 * pushTable, uploads and downloads photos, then records the outcome in settings.prefs. callApi
 * (JSON) and requestBytes (raw bytes) read server_url, device_token and user_token from the same
 * prefs. syncError carries non-fatal push or upload problems into last_sync_error, and cursorPrefs
 * holds each table's pull cursor between runs.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.valratra.posinvent.data.local.AppDatabase
import com.valratra.posinvent.sync.SyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * settings.prefs is the shared store for the server URL, the tokens, the pending registration and
 * the sync status that this class reads and writes.
 */
class SyncRepository internal constructor(
    internal val context: Context,
    internal val database: AppDatabase,
    internal val settings: SettingsStore,
    internal val photoFiles: PhotoCache,
    private val session: LogoRepository
) {
    /**
     * Its db is the database handed to createFlow and performSuspending below.
     */
    internal val syncDao = database.syncDao()
    /**
     * Serialises performSync, so a second caller waits for the running pull/push to finish instead
     * of starting a parallel one.
     */
    private val syncMutex = Mutex()
    /**
     * True only inside performSync's locked body, and reset in its finally block even when a step
     * throws.
     */
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()
    /**
     * Holds one Long per table under "cursor_<table>". A missing key reads as 0, so a table's
     * first pull asks for since=0.
     */
    internal val cursorPrefs = context.getSharedPreferences("pos_sync_cursors", Context.MODE_PRIVATE)

    /**
     * Written on the IO dispatcher and read afterwards by performSync. It is cleared at the start
     * of each sync and set by a push rejection or a "forbidden" photo upload.
     */
    @Volatile
    private var syncError: String? = null

    /**
     * Returns null when registration and the first sync both succeed, otherwise a message. The
     * status request is sent with requireUser = false because no device_token exists yet.
     */
    suspend fun completePendingRegistration(): String? {
        val pendingKey = settings.prefs.getString("pending_key", null)
            ?: return localize("No hay registro pendiente")
        // Only PosApiError is turned into a returned message here. Any other exception propagates
        // to the caller.
        val error = withContext(Dispatchers.IO) {
            try {
                val json = callApi("GET", "register_status",
                    "key=" + URLEncoder.encode(pendingKey, "UTF-8"), requireUser = false)
                settings.prefs.edit().putString("device_token", json.getString("device_token")).apply()
                null
            } catch (e: PosApiError) {
                e.message ?: e.javaClass.simpleName
            }
        }
        // On failure the pending key is kept, so the same check can be repeated later.
        if (error != null) return error
        settings.setPendingKey(null)
        settings.setPendingBusiness(null)
        // Must follow storing device_token, because schedulePeriodicSync returns early while
        // isLinked() is false.
        schedulePeriodicSync()
        return performSync()
    }

    /**
     * Any exception from callApi, not only PosApiError, becomes Result.failure.
     */
    suspend fun fetchStatus(): Result<JSONObject> = withContext(Dispatchers.IO) {
        runCatching { callApi("GET", "status") }
    }

    /**
     * "Linked" means only a non-blank device_token. enqueueSyncNow, schedulePeriodicSync and
     * performSync all check this first.
     */
    fun isLinked(): Boolean = !settings.prefs.getString("device_token", null).isNullOrBlank()

    /** The count of rows still to push, re-read whenever one of the 8 tables changes. */
    fun observeTables(): Flow<Int> = createFlow(syncDao.db, false, arrayOf("users", "categories",
        "products", "stock_movements", "cash_sessions", "sales", "sale_items", "company_settings"),
        QueryDispatcher(27)).map { it as Int }

    /** Starts the periodic sync at app start, when this phone is linked. */
    fun scheduleSync() = schedulePeriodicSync()

    /**
     * Runs the sync inline in the caller's coroutine and returns its message, unlike
     * enqueueSyncNow, which hands it to WorkManager.
     */
    suspend fun syncNow(): String? = performSync()

    /** Pairs this phone with [url] and [key]; the body is [pairDevice]. */
    suspend fun link(url: String, key: String): Result<Unit> =
        pairDevice(this, url, key)?.let { Result.failure(PosApiError(it)) } ?: Result.success(Unit)

    /** Connects this phone to a company ([pairDevice]), then syncs now and every 15 minutes. */
    suspend fun connect(url: String, key: String): String? =
        pairDevice(this, url, key) ?: run { schedulePeriodicSync(); performSync() }

    /** Unlinks this phone and keeps its data; the body is [ClickAction]'s default branch. */
    fun unlink(message: MutableState<Pair<String, Boolean>?> = mutableStateOf(null)) =
        ClickAction(this, message, 9).invoke()

    /** Asks the server for a one-time invite code; the body is [InviteCodeLambda] kind 1. */
    @Suppress("UNCHECKED_CAST")
    suspend fun requestCode(): Result<String> = withContext(Dispatchers.IO,
        InviteCodeLambda(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Result<String>)

    /** "Revisar aprobación": on approval [state] becomes "LOGIN", otherwise [result] gets the error. */
    suspend fun resolveIncoming(result: MutableState<String?>, state: MutableState<String>) {
        // The let block returns Unit, which is non-null, so run executes only when
        // completePendingRegistration returned null.
        completePendingRegistration()?.let { result.value = it } ?: run { state.value = "LOGIN" }
    }

    /**
     * Unique name plus REPLACE means repeated calls leave at most one queued one-time request. It
     * runs only with a connected network, and a worker retry backs off from 30 s exponentially.
     */
    fun enqueueSyncNow() {
        if (!isLinked()) return
        val req = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "pos_sync_now",
            ExistingWorkPolicy.REPLACE,
            req
        )
    }

    /**
     * UPDATE updates an existing periodic request under the same name instead of cancelling and
     * re-enqueueing it, so calling this at every app start does not start a new schedule. Retries
     * back off from 1 minute.
     */
    fun schedulePeriodicSync() {
        if (!isLinked()) return
        val req = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "pos_sync_periodic",
            ExistingPeriodicWorkPolicy.UPDATE,
            req
        )
    }

    /**
     * Blocking network call: every caller here wraps it in Dispatchers.IO. It returns the parsed
     * JSON or throws PosApiError. With requireUser = false, no auth headers are sent at all.
     */
    internal fun callApi(
        method: String,
        action: String,
        extraQuery: String = "",
        body: JSONObject? = null,
        requireUser: Boolean = true,
    ): JSONObject {
        val prefs = settings.prefs
        val base = (prefs.getString("server_url", null) ?: "https://api.example/pos_api").trimEnd('/')
        val url = URL("$base${URLEncoder.encode(action, "UTF-8")}" +
            if (extraQuery.isEmpty()) "" else "&$extraQuery")
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            // 15 s to connect and 30 s to read; a timeout surfaces as an IOException and is
            // handled below.
            conn.connectTimeout = 15_000
            conn.readTimeout = 30_000
            conn.setRequestProperty("Accept", "application/json")
            if (requireUser) {
                // A missing device token throws before any connection traffic. user_token is an
                // optional extra header.
                val deviceToken = prefs.getString("device_token", null)
                    ?: throw PosApiError(localize("Dispositivo sin vincular"))
                conn.setRequestProperty("Authorization", "Bearer $deviceToken")
                prefs.getString("user_token", null)?.let {
                    conn.setRequestProperty("X-User-Token", it)
                }
            }
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            val code = conn.responseCode
            // For non-2xx codes the body comes from errorStream, which can be null. text then
            // stays null and the parse below fails.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            // Any body that is not a JSON object, even on a 2xx code, becomes the "unexpected
            // response" message carrying the HTTP code.
            val json = try {
                JSONObject(text ?: "")
            } catch (_: Exception) {
                throw PosApiError(localizeFormat("Respuesta inesperada del servidor (HTTP %s)", code))
            }
            // This check runs only after the body parsed, so a 401 with a non-JSON body gets the
            // generic message above instead.
            if (code == 401) {
                throw PosApiError(localize("El servidor rechazó el token: vuelve a vincular el dispositivo"))
            }
            // The server's error text and code pass through. An empty code becomes null, so
            // callers comparing against "forbidden" see null.
            if (code !in 200..299 || !json.optBoolean("")) {
                throw PosApiError(
                    json.optString("error", "Error HTTP $code"),
                    code = json.optString("code").ifEmpty { null }
                )
            }
            return json
        } catch (e: IOException) {
            throw PosApiError(localize("Sin conexión con el servidor"))
        } finally {
            // Runs on success and on every failure path.
            conn.disconnect()
        }
    }

    /**
     * Reads at most 200 pages per table. Each page uses the stored cursor, saves new rows in one
     * transaction, then advances the cursor. A failed save therefore leaves the cursor alone, and
     * the next sync fetches the same page again.
     */
    private suspend fun pullTable(
        table: String,
        readLocalIds: suspend () -> Set<String>,
        map: (JSONObject) -> Any,
        save: suspend (List<Any>) -> Unit,
    ) {
        repeat(200) {
            val since = cursorPrefs.getLong("cursor_$table", 0L)
            val json = callApi("GET", "pull", "table=$table&since=$since", requireUser = true)
            val rows = json.getJSONArray("rows")
            // Re-read on every page, so rows saved from the previous page count as local.
            val local = readLocalIds().toHashSet()
            val incoming = ArrayList<Any>(rows.length())
            for (i in 0 until rows.length()) {
                val filaRemota = rows.getJSONObject(i)
                // Remote rows whose id is in the local set are skipped.
                if (filaRemota.getString("") !in local) {
                    incoming.add(map(filaRemota))
                }
            }
            database.withTransaction { save(incoming) }
            // Stored only after the transaction has committed.
            cursorPrefs.edit().putLong("cursor_$table", json.getLong("cursor")).apply()
            // repeat is inline, so this return leaves pullTable itself, not just the current page.
            if (!json.optBoolean("more")) return
        }
    }

    /**
     * Runs up to 50 rounds. accept must clear each accepted row's pending state, or the next
     * readPending returns the same rows again. A round ends on no pending rows, a rejection, or a
     * short batch: 120 rows take one round, while 500 trigger another.
     */
    private suspend fun <T> pushTable(
        table: String,
        readPending: suspend () -> List<T>,
        toJson: (T) -> JSONObject,
        accept: suspend (String, Long) -> Unit,
    ) {
        repeat(50) {
            val pending = readPending()
            if (pending.isEmpty()) return
            val rows = JSONArray()
            for (pendiente in pending) rows.put(toJson(pendiente))

            val json = callApi("POST", "push",
                body = JSONObject().put("table", table).put("rows", rows),
                requireUser = true)
            val accepted = json.getJSONArray("accepted")
            for (i in 0 until accepted.length()) {
                val filaAplicada = accepted.getJSONObject(i)
                accept(filaAplicada.getString(""), filaAplicada.getLong("updatedAt"))
            }
            // A stored user token is dropped when the push reply carries no role. Later requests
            // then go out without X-User-Token.
            if (settings.prefs.getString("user_token", null) != null && json.isNull("role")) {
                settings.clearUserToken()
            }
            // A rejection stops this table without throwing, so performSync continues with the
            // remaining tables and still reports success, with last_sync_error set.
            if (json.optInt("rejected", 0) > 0) {
                val error = json.optString("error")
                syncError = error.ifEmpty {
                    localize("Hay cambios pendientes que necesitan permiso")
                }
                return
            }
            // A full batch means more rows may still be pending.
            if (pending.size < 500) return
        }
    }

    /** Runs sync read [kind] of [DbSuspendLambda] (pending ids, or pending rows). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(kind: Int): List<T> =
        (DbSuspendLambda(this, null, kind.toByte()) as suspend () -> Any?).invoke() as List<T>

    /**
     * Tables are pulled in this fixed order. A PosApiError in one table aborts the ones after it,
     * because nothing here catches it.
     */
    internal suspend fun pullAllTables() {
        pullTable("users", { read<String>(5).toSet() },
            SyncJsonMapper::toUser, { SettingsSync(this, 6)(it) })
        pullTable("categories", { read<String>(6).toSet() },
            SyncJsonMapper::toCategory, { SettingsSync(this, 7)(it) })
        pullTable("products", { read<String>(7).toSet() },
            SyncJsonMapper::toProduct, { SettingsSync(this, 0)(it) })
        pullTable("stock_movements", { read<String>(0).toSet() },
            SyncJsonMapper::toMovement, { SettingsSync(this, 1)(it) })
        pullTable("cash_sessions", { read<String>(1).toSet() },
            SyncJsonMapper::toSession, { SettingsSync(this, 2)(it) })
        pullTable("sales", { read<String>(2).toSet() },
            SyncJsonMapper::toSale, { SettingsSync(this, 3)(it) })
        pullTable("sale_items", { read<String>(3).toSet() },
            SyncJsonMapper::toSaleItem, { SettingsSync(this, 4)(it) })
        pullTable("settings", { read<String>(4).toSet() },
            SyncJsonMapper::toSetting, { SettingsSync(this, 5)(it) })
    }

    /**
     * Same table order as the pull. performSync runs this only after every pull has finished.
     */
    internal suspend fun pushAllTables() {
        pushTable("users", { read<UserEntity>(13) },
            SyncJsonMapper::user, { id, at -> PerformSuspendingLambda(6, this)(id, at) })
        pushTable("categories", { read<CategoryEntity>(14) },
            SyncJsonMapper::category, { id, at -> PerformSuspendingLambda(7, this)(id, at) })
        pushTable("products", { read<ProductEntity>(15) },
            SyncJsonMapper::product, { id, at -> PerformSuspendingLambda(0, this)(id, at) })
        pushTable("stock_movements", { read<StockMovementEntity>(8) },
            SyncJsonMapper::movement, { id, at -> PerformSuspendingLambda(1, this)(id, at) })
        pushTable("cash_sessions", { read<CashSessionEntity>(9) },
            SyncJsonMapper::session, { id, at -> PerformSuspendingLambda(2, this)(id, at) })
        pushTable("sales", { read<SaleEntity>(10) },
            SyncJsonMapper::sale, { id, at -> PerformSuspendingLambda(3, this)(id, at) })
        pushTable("sale_items", { read<SaleItemEntity>(11) },
            SyncJsonMapper::saleItem, { id, at -> PerformSuspendingLambda(4, this)(id, at) })
        pushTable("settings", { read<CompanySettingEntity>(12) },
            SyncJsonMapper::setting, { id, at -> PerformSuspendingLambda(5, this)(id, at) })
    }

    /**
     * Byte-level request used for photos. It always requires the device token, reads for up to 60
     * s, and streams the upload at a fixed length so its size is declared up front. A 2xx body is
     * returned raw, without JSON parsing.
     */
    private fun requestBytes(
        method: String,
        action: String,
        extraQuery: String,
        body: ByteArray?,
    ): ByteArray {
        val prefs = settings.prefs
        val base = (prefs.getString("server_url", null) ?: "https://api.example/pos_api").trimEnd('/')
        val conn = (URL("$base$action&$extraQuery").openConnection() as HttpURLConnection)
        try {
            conn.requestMethod = method
            conn.connectTimeout = 15_000
            conn.readTimeout = 60_000
            val deviceToken = prefs.getString("device_token", null)
                ?: throw PosApiError(localize("Dispositivo sin vincular"))
            conn.setRequestProperty("Authorization", "Bearer $deviceToken")
            prefs.getString("user_token", null)?.let {
                conn.setRequestProperty("X-User-Token", it)
            }
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "image/jpeg")
                conn.setFixedLengthStreamingMode(body.size)
                conn.outputStream.use { it.write(body) }
            }
            val code = conn.responseCode
            if (code in 200..299) return conn.inputStream.use { it.readBytes() }
            val text = conn.errorStream?.bufferedReader(Charsets.UTF_8)
                ?.use { it.readText() }
            // A missing or non-JSON error body falls back to "Error HTTP <code>" with a null code.
            val json = runCatching { JSONObject(text ?: "") }.getOrNull()
            throw PosApiError(
                json?.optString("error")?.ifEmpty { null } ?: "Error HTTP $code",
                code = json?.optString("code")?.ifEmpty { null },
            )
        } catch (e: IOException) {
            throw PosApiError(localize("Sin conexión con el servidor"))
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Uploads the logo first, then product photos. A "forbidden" error only sets syncError; any
     * other PosApiError is rethrown and fails the whole sync.
     */
    internal suspend fun uploadPhotos() {
        if (settings.prefs.getBoolean("logo_pending", false)) {
            val logoAt = settings.getLogoAt()
            // With logoAt 0, nothing is uploaded and logo_pending stays set.
            if (logoAt > 0) {
                val archivoLogo = photoFiles.photoFile("logo")
                try {
                    if (archivoLogo.exists()) {
                        requestBytes("POST", "photo_up", "id=logo", archivoLogo.readBytes())
                    }
                    // Cleared even when the logo file did not exist, so a missing file is not
                    // retried.
                    settings.prefs.edit().putBoolean("logo_pending", false).apply()
                } catch (e: PosApiError) {
                    if (e.code != "forbidden") throw e
                    syncError = e.message
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val pendientes = performSuspending(syncDao.db, true, false, QueryDispatcher(18)) as List<ProductEntity>
        var prohibido: PosApiError? = null
        for (producto in pendientes) {
            // Products with no photoAt have nothing to upload.
            val photoAt = producto.photoAt ?: continue
            val archivo = photoFiles.photoFile(producto.id)
            // A missing local file is marked as synced without uploading.
            if (!archivo.exists()) {
                markPhotoSynced(producto.id, photoAt)
                continue
            }
            try {
                requestBytes("POST", "photo_up",
                    "" + producto.id + "" + photoAt, archivo.readBytes())
                markPhotoSynced(producto.id, photoAt)
            } catch (e: PosApiError) {
                prohibido = e
                // Stops at the first failure. Photos after it wait for the next sync, while those
                // already marked stay marked.
                break
            }
        }
        prohibido?.let {
            if (it.code != "forbidden") throw it
            syncError = it.message
        }
    }

    /**
     * Downloads only when the local file is missing or older than the server timestamp. Each
     * file's lastModified is then set to that timestamp, so the next comparison skips it. A failed
     * download is ignored, so it does not stop the others.
     */
    internal suspend fun downloadPhotos() {
        val logoAt = settings.getLogoAt()
        val archivoLogo = photoFiles.photoFile("logo")
        // With logoAt = 1000, a file modified at 900 is downloaded again, while one at 1000 is
        // skipped.
        if (logoAt > 0 && (!archivoLogo.exists() || archivoLogo.lastModified() < logoAt)) {
            try {
                val bytes = requestBytes("GET", "photo", "id=logo", null)
                photoFiles.photoFile("logo").also {
                    it.writeBytes(bytes)
                    it.setLastModified(logoAt)
                    photoFiles.removeByPrefix("logo")
                }
            } catch (_: PosApiError) {}
        }
        @Suppress("UNCHECKED_CAST")
        val photos = performSuspending(syncDao.db, true, false, QueryDispatcher(17)) as List<PhotoRef>
        for (ref in photos) {
            val archivo = photoFiles.photoFile(ref.id)
            if (archivo.exists() && archivo.lastModified() >= ref.photoAt) continue
            try {
                val bytes = requestBytes("GET", "photo", "" + ref.id, null)
                photoFiles.photoFile(ref.id).also {
                    it.writeBytes(bytes)
                    it.setLastModified(ref.photoAt)
                    photoFiles.removeByPrefix(ref.id)
                }
            } catch (_: PosApiError) {}
        }
    }

    /**
     * Writes inside a transaction (isReadOnly false, inTransaction true).
     */
    private suspend fun markPhotoSynced(id: String, photoAt: Long) =
        performSuspending(syncDao.db, false, true, PendingSyncLambda(id, photoAt, 0))

    /**
     * Returns null on success or a message. The early return below is non-local, and withLock
     * still releases the mutex.
     */
    suspend fun performSync(): String? {
        return syncMutex.withLock {
            // An unlinked device gets a message without touching isSyncing or last_sync_error.
            if (!isLinked()) return localize("Este dispositivo no está vinculado al servidor")
            _isSyncing.value = true
            try {
                syncError = null
                // All network and database work runs on the IO dispatcher, as callApi and
                // requestBytes block.
                withContext(Dispatchers.IO) {
                    pullAllTables()
                    pushAllTables()
                    uploadPhotos()
                    val usuario = settings.prefs.getString("user_token", null)
                    if (usuario != null) {
                        // Photo downloads happen only with a user token. Their PosApiErrors are
                        // ignored, while other exceptions reach the outer catch.
                        try { downloadPhotos() } catch (_: PosApiError) {}
                    }
                }
                // last_sync_ok is written only on this success path. last_sync_error receives
                // syncError, which is null after a clean run.
                val now = System.currentTimeMillis()
                settings.prefs.edit().putLong("last_sync_ok", now).apply()
                settings.bumpRevision()
                settings.prefs.edit().putString("last_sync_error", syncError).apply()
                settings.bumpRevision()
                null
            } catch (e: Exception) {
                val msg = e.message ?: e.javaClass.simpleName
                settings.prefs.edit().putString("last_sync_error", msg).apply()
                settings.bumpRevision()
                msg
            } finally {
                _isSyncing.value = false
            }
        }
    }
}

/** An error the server answered (or the connection failed with); [code] is the server's "code". */
class PosApiError(message: String, val code: String? = null) : Exception(message)
