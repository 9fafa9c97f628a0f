/*
 * Drives the app under Robolectric against the sync stub, which each test starts as a separate
 * java process on a free local port, keeping its data, approval marks and log in a temp folder.
 * Every test registers the business through the forms, has it approved with the stub's approve
 * command and signs in as Ana, then covers one flow: the approval wait, downloading on a second
 * phone, two-way sync with photos and the worker, invite codes with unlinking, or password reset.
 * switchPhone plays a second phone in the same process by swapping the database folder, photos and
 * two preference files in and out of the temp folder, and call speaks HTTP to the stub as a third
 * phone would.
 */
package com.valratra.posinvent

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import com.valratra.posinvent.sync.SyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContainer
import unnamed.ProductInput
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors

/** The server, through the stub stubs/SyncServer.java started on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyncTest {
    /**
     * Holds the stub's state.json, photos and approval marks, its stub.log, each parked phone's
     * copies under that phone's name and the test JPEGs; it is deleted after each test.
     */
    private val dir: File = Files.createTempDirectory("sync-test").toFile()
    /**
     * Binding port 0 makes the system pick a free port; the socket is closed at once so the stub
     * can bind the same number.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val url = "http://127.0.0.1:$port/pos_api/"
    private var stub: Process? = null
    private val parked = mutableMapOf<String, Map<String, Map<String, *>>>()

    @Before
    fun startStub() {
        // Robolectric runs no content provider, so the manifest's WorkManager startup entry doesn't run.
        WorkManagerImpl.setDelegate(null) // the last test's instance
        ArchTaskExecutor.getInstance().setDelegate(DefaultTaskExecutor()) // Room's I/O threads, not the last tests'
        // Workers run on one background thread; the hand-built worker in the sync test reuses this
        // configuration's executor.
        WorkManager.initialize(ApplicationProvider.getApplicationContext(),
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        // The stub's source file is run from the working directory with this test's port and
        // folder; all its output goes to stub.log, which the tests search for the registered key
        // and the reset request.
        stub = ProcessBuilder("java", "stubs/SyncServer.java", "$port", dir.path)
            .redirectErrorStream(true).redirectOutput(File(dir, "stub.log")).start()
        // Polls with a plain connect every 100 ms for up to 30 s while the stub process starts and
        // binds; on timeout, check fails with the stub's log as its message.
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < end) { File(dir, "stub.log").readText() }
            Thread.sleep(100)
        }
    }

    @After
    fun stopStub() {
        stub?.destroy()
        stub?.waitFor()
        dir.deleteRecursively()
    }

    private fun stubLog() = File(dir, "stub.log").readText()

    /** The business form, sent; returns the key the stub gave it. */
    private fun registerBusiness(ui: Ui): String {
        ui.click("Registrar mi negocio")
        ui.type("Nombre del negocio", "Tienda Sol").type("Tu nombre", "Ana").type("Usuario", "ana")
            .type("Correo", "ana@sol.test").type("Contraseña (mín. 8)", "secreta12").type("Repetir contraseña", "secreta12")
            .type("Servidor", url).click("Enviar registro").waitFor("Registro en revisión", 15_000)
        // The stub logs a line of the form registered "<name>" with key K, so the first match
        // gives the key of this test's one registration.
        return Regex("with key (\\w+)").find(stubLog())!!.groupValues[1]
    }

    /** The operator approves [key]; "Revisar aprobación" then links the phone; Ana signs in. */
    private fun approveAndSignIn(ui: Ui, key: String) {
        // A second stub process in approve mode writes a mark file under the folder's approved
        // directory and must exit with 0; the running stub finds that mark on its next
        // register_status or pair call.
        check(ProcessBuilder("java", "stubs/SyncServer.java", "approve", dir.path, key).start().waitFor() == 0)
        ui.click("Revisar aprobación").waitFor("¡Aprobado!", 30_000)
        signIn(ui, "ana", "secreta12")
    }

    private fun signIn(ui: Ui, user: String, password: String) =
        ui.type("Usuario", user).type("Contraseña", password).click("Entrar").waitFor("Hola,", 15_000)

    private fun openSettings(ui: Ui) = ui.click("Ajustes").waitFor("Servidor y sincronización")

    private fun addProduct(ui: Ui, name: String, photo: Boolean = false) = runBlocking {
        val products = ui.activity.container.getProductRepository()
        // The test expects null from both repository calls; any other value fails the assertion
        // with that value shown.
        assertEquals(null, products.saveProduct(ProductInput(null, name, null, null, null, 100, 250, 0.0, 3.0), "ana"))
        if (photo) {
            val jpeg = File(dir, "$name.jpg")
            // An 8 by 8 blank bitmap saved as JPEG at quality 90 makes a small real photo file;
            // the sync test also reuses it as the logo by its path.
            jpeg.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            assertEquals(null, products.attachPhoto(productId(ui, name)!!, Uri.fromFile(jpeg)))
        }
    }

    /**
     * Reads Room's SQLite database directly and gives the first id with that name, or null; the
     * tests poll it until a pulled row arrives.
     */
    private fun productId(ui: Ui, name: String): String? =
        ui.activity.container.getDatabase().openHelper.readableDatabase
            .query("SELECT id FROM products WHERE name = ?", arrayOf(name)).use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Another phone: parks this phone's data (database, photos, preferences) under [park] and
     * brings back [next]'s (a fresh phone when [next] was never parked), then starts the app again.
     */
    private fun switchPhone(ui: Ui, park: String, next: String): Ui {
        // The activity is destroyed and the database closed before its folder is copied, so the
        // copy holds its writes and the new container opens it again.
        ui.controller.pause().stop().destroy()
        val app = ui.activity.application as PosApp
        app.container.getDatabase().close()
        val db = app.getDatabasePath("pos_invent.db").parentFile!!
        val photos = File(app.filesDir, "photos")
        File(dir, park).also { it.mkdirs(); db.copyRecursively(File(it, "db")); photos.copyRecursively(File(it, "photos")) }
        db.deleteRecursively(); photos.deleteRecursively()
        // A phone name never parked before leaves both folders deleted, and the cleared
        // preferences below complete a fresh start.
        File(dir, next).takeIf { it.exists() }?.let { File(it, "db").copyRecursively(db); File(it, "photos").copyRecursively(photos) }
        val names = listOf("pos_settings", "pos_sync_cursors")
        parked[park] = names.associateWith { app.getSharedPreferences(it, Context.MODE_PRIVATE).all.toMap() }
        for (name in names) {
            val edit = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear()
            // Values are written back by type with String, Long, Int, Boolean and Float puts; for
            // a phone never parked there is nothing to write, so both files stay empty.
            for ((k, v) in parked[next]?.get(name).orEmpty()) when (v) {
                is String -> edit.putString(k, v); is Long -> edit.putLong(k, v); is Int -> edit.putInt(k, v)
                is Boolean -> edit.putBoolean(k, v); is Float -> edit.putFloat(k, v)
            }
            edit.commit()
        }
        // A new AppContainer replaces the one holding the closed database; Ui() then starts a new
        // activity on it.
        app.container = AppContainer(app)
        return Ui()
    }

    /** An HTTP call to the stub as another phone of the company would make it. */
    private fun call(action: String, body: JSONObject? = null, token: String? = null): JSONObject {
        val conn = URL("${url.trimEnd('/')}$action").openConnection() as HttpURLConnection
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) { conn.requestMethod = "POST"; conn.doOutput = true; conn.outputStream.use { it.write(body.toString().toByteArray()) } }
        // Error statuses are read from the error stream, so a 4xx answer such as the stub's
        // bad_key is still parsed as JSON.
        return JSONObject((if (conn.responseCode < 300) conn.inputStream else conn.errorStream).bufferedReader().readText())
    }

    @Test
    fun registerWaitForApprovalAndSignIn() {
        val ui = Ui()
        val key = registerBusiness(ui)
        ui.click("Revisar aprobación").waitFor("espera la aprobación del operador", 15_000)
        approveAndSignIn(ui, key)
        assertTrue(ui.activity.container.getSyncRepository().isLinked())
    }

    @Test
    fun connectWithTheCompanyKeyAndDownloadItsData() {
        var ui = Ui()
        val key = registerBusiness(ui)
        approveAndSignIn(ui, key)
        addProduct(ui, "Café molido")
        assertEquals(null, runBlocking { ui.activity.container.getSyncRepository().performSync() })
        ui = switchPhone(ui, "A", "B")
        // A wrong key first: the stub's pair answers 404 with this message, and the form stays
        // open for the next try.
        ui.click("Escribir la clave a mano").type("Servidor (pruebas)", url).type("Clave de sincronización", "NOESTA")
            .click("Conectar y descargar").waitFor("Clave de empresa no válida", 15_000)
        ui.type("Clave de sincronización", key).click("Conectar y descargar").waitFor("Entrar", 30_000)
        signIn(ui, "ana", "secreta12")
        // Phone B started with no database, so the product shown here came from the download.
        ui.click("Inventario").waitFor("Café molido")
    }

    @Test
    fun syncBothWaysWithPhotosAndShowItsState() {
        var ui = Ui()
        val key = registerBusiness(ui)
        approveAndSignIn(ui, key)
        ui = switchPhone(ui, "A", "B")
        // Phone B is linked through the repository instead of the forms; the activity is then
        // built anew, with the link in place, for Ana to sign in.
        assertEquals(null, runBlocking { ui.activity.container.getSyncRepository().connect(url, key) })
        ui.controller.pause().stop().destroy()
        ui = Ui()
        signIn(ui, "ana", "secreta12")
        addProduct(ui, "Té verde", photo = true)
        assertTrue(runBlocking { ui.activity.container.getLogoRepository().saveLogo(Uri.fromFile(File(dir, "Té verde.jpg"))) })
        assertEquals(null, runBlocking { ui.activity.container.getSyncRepository().performSync() })
        ui = switchPhone(ui, "B", "A")
        signIn(ui, "ana", "secreta12")
        openSettings(ui).click("Sincronizar ahora")
        val end = System.currentTimeMillis() + 15_000
        // Polls until the pulled product lands in the database or 15 s pass; the !! below then
        // fails the test if it never came.
        while (productId(ui, "Té verde") == null && System.currentTimeMillis() < end) ui.settle()
        val id = productId(ui, "Té verde")!!
        ui.waitFor("Última sincronización").waitFor("AL DÍA")
        // Phone A had no photos of its own, so non-empty files mean both the logo and the product
        // photo were downloaded.
        assertTrue(ui.activity.container.getPhotoCache().photoFile("logo").length() > 0)
        assertTrue(ui.activity.container.getPhotoCache().photoFile(id).length() > 0)
        val periodic = WorkManager.getInstance(ui.activity).getWorkInfosForUniqueWork("pos_sync_periodic").get()
        assertEquals(1, periodic.size)
        stub!!.destroy(); stub!!.waitFor()
        addProduct(ui, "Miel")
        ui.click("Sincronizar ahora").waitFor("Sin conexión con el servidor", 15_000).waitFor("PENDIENTES")
        // Each change enqueues the worker; offline, it posts notice 200 and asks to be retried.
        val app = ui.activity.application
        ui.activity.container.getSyncRepository().enqueueSyncNow()
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("pos_sync_now").get().size)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric reports no network to the worker's constraint: the worker is run here as WorkManager runs it.
        val wm = WorkManagerImpl.getInstance(app)
        // Random id, empty input, no tags, run attempt 0 and generation 0, this WorkManager's
        // executors and factory, and progress and foreground updaters whose futures never
        // complete.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, Dispatchers.Default, wm.workTaskExecutor, wm.configuration.workerFactory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        assertEquals(ListenableWorker.Result.retry(), runBlocking { SyncWorker(app, params).doWork() })
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(200) != null)
    }

    @Test
    fun inviteCodeShowsAsQrUnlinkAndLinkAgain() {
        val ui = Ui()
        val key = registerBusiness(ui)
        approveAndSignIn(ui, key)
        addProduct(ui, "Café molido")
        assertEquals(null, runBlocking { ui.activity.container.getSyncRepository().performSync() })
        openSettings(ui).click("Compartir clave de sincronización").waitFor("Vincular otro teléfono con QR")
        ui.waitFor("Vale 15 minutos", 15_000)
        // The code is taken from the first "k" JSON field found in the semantics configs of all
        // nodes, joined into one string.
        val code = Regex("\"k\":\"(\\w+)\"").find(ui.nodes().joinToString { it.config.toString() })!!.groupValues[1]
        // Pairing with the invite code gives a device token; the stub removes the code when it is
        // used, so it pairs one phone only.
        val token = call("pair", JSONObject().put("key", code)).getString("token")
        ui.click("Cerrar").click("Desvincular (conserva los datos)").waitFor("Sin vincular").waitFor("Vincular este dispositivo")
        // The invited phone makes a product; this phone links again with the address and key typed.
        val row = call("pull&table=products&since=0", token = token).getJSONArray("rows").getJSONObject(0)
        // The copy gets a new id, name and updatedAt, and drops the "" field that the stub adds to
        // each pulled row.
        row.put("id", UUID.randomUUID().toString()).put("name", "Té negro").put("updatedAt", System.currentTimeMillis()).remove("")
        call("push", JSONObject().put("table", "products").put("rows", JSONArray().put(row)), token)
        ui.type("Servidor", url).type("Clave de sincronización", "NOESTA").click("Vincular este dispositivo")
            .waitFor("Clave de empresa no válida", 15_000).waitFor("Sin vincular")
        ui.type("Clave de sincronización", key).click("Vincular este dispositivo")
            .waitFor("Dispositivo vinculado. Sincronizando…", 15_000).waitFor("Vinculado")
        val end = System.currentTimeMillis() + 15_000
        while (productId(ui, "Té negro") == null && System.currentTimeMillis() < end) ui.settle()
        assertTrue(productId(ui, "Té negro") != null)
    }

    @Test
    fun forgottenPasswordRequestAndChangedPassword() {
        val ui = Ui()
        approveAndSignIn(ui, registerBusiness(ui))
        // The sign-out control is found by its content description, which click does not search
        // because it matches only text and editable text; its click action is run on the last such
        // node.
        ui.nodes().last { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Cerrar sesión") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ui.waitFor("Bienvenido de nuevo")
        ui.click("¿Olvidaste tu contraseña?").type("Usuario", "ana").click("Enviar enlace a mi correo")
            .waitFor("Te enviamos un enlace a tu correo.", 15_000)
        assertTrue(stubLog().contains("password reset asked for \"ana\""))
        // The reset page (the server's) stores a new password: here another phone pushes Ana's new row.
        val key = Regex("with key (\\w+)").find(stubLog())!!.groupValues[1]
        val token = call("pair", JSONObject().put("key", key)).getString("token")
        val ana = call("pull&table=users&since=0", token = token).getJSONArray("rows").getJSONObject(0)
        val hashed = unnamed.PasswordHasher.hashPassword("nueva1234".toCharArray())
        // An updatedAt of now keeps the stub from skipping the row as older than the stored one;
        // "" is dropped as for products.
        ana.put("passwordHash", hashed.hash).put("salt", hashed.salt).put("updatedAt", System.currentTimeMillis()).remove("")
        call("push", JSONObject().put("table", "users").put("rows", JSONArray().put(ana)), token)
        ui.click("Ya cambié mi contraseña").waitFor("Listo. Entra con tu contraseña nueva.", 15_000)
        ui.click("Volver a iniciar sesión")
        signIn(ui, "ana", "nueva1234")
    }
}
