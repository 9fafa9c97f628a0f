package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Locale

/**
 * Coroutine body shared by several screens; [type] picks the task: loading a downsampled
 * bitmap, resetting a flag once the cart is empty, firing a callback once saved, or
 * (for any other type) sending a password reset request.
 */
class BackgroundActionLambda(
    private val data: Any?,
    private val argument: Any?,
    private val type: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            // Each branch casts data and argument to the types it expects, so a pair that doesn't
            // match the type fails with ClassCastException.
            TYPE_LOAD_BITMAP -> loadBitmap(data as PhotoCache, argument as Uri)
            TYPE_CLEAR_WHEN_CART_EMPTY -> {
                val cartEmpty = (data as PosState).cart.isEmpty()
                // The flag is only cleared once the cart is empty; a non-empty cart leaves it
                // unchanged.
                if (cartEmpty) (argument as MutableState<Boolean?>).value = false
                Unit
            }
            TYPE_ON_SAVED -> {
                val saved = (data as ProductEditState).saved
                if (saved) (argument as () -> Unit).invoke()
                Unit
            }
            else -> sendResetRequest(data as SyncRepository, argument as String)
        }
    }

    companion object {
        private const val TYPE_LOAD_BITMAP: Byte = 0
        private const val TYPE_CLEAR_WHEN_CART_EMPTY: Byte = 1
        private const val TYPE_ON_SAVED: Byte = 2
    }

    private fun loadBitmap(loader: PhotoCache, uri: Uri): Bitmap? = try {
        // For example, a 4000×3000 photo decodes to 1000×750, a sixteenth of the pixels.
        val options = BitmapFactory.Options().apply {
            // Decode at a quarter of the original width and height
            inSampleSize = 4
        }
        // A null stream from openInputStream gives null, just like a decode or I/O failure.
        loader.context.contentResolver
            .openInputStream(uri)
            ?.use { input -> BitmapFactory.decodeStream(input, null, options) }
    } catch (e: Exception) {
        null
    }

    private suspend fun sendResetRequest(api: SyncRepository, username: String): String {
        // An unlinked phone gets the message back without any network call.
        if (!api.isLinked()) {
            return Messages.localize(
                "Este teléfono no está conectado al servidor. " +
                    "Pide al administrador que cambie tu contraseña en Ajustes → Usuarios.",
            )
        }
        return try {
            // "  Ana " becomes "ana"; Locale.ROOT keeps the lowercasing independent of the device
            // language.
            val login = username.trim().lowercase(Locale.ROOT)
            val payload = JSONObject().put("username", login)
            val resp = api.callApi("POST", "reset_request", body = payload)
            // The server's message wins; the default is used only when the response has no
            // "message".
            resp.optString(
                "message",
                Messages.localize("Te enviamos un enlace a tu correo."),
            )
        } catch (e: Exception) {
            // Failures come back as text instead of being thrown, so the caller always has a
            // string to show.
            e.message ?: Messages.localize("No se pudo enviar")
        }
    }
}
