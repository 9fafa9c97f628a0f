@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject

/** Draws [payload] as a QR code, black modules on white. */
@Composable
fun showQrCode(payload: String, modifier: Modifier) {
    val image = remember(payload) {
        val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 2))
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        }
        bitmap.asImageBitmap()
    }
    Image(image, payload, modifier, filterQuality = FilterQuality.None)
}

/**
 * "Vincular otro teléfono con QR": asks the server for a one-time invite code
 * ([PrinterActionLambda] → [SyncRepository.requestCode]) and shows it as the company QR that the
 * new phone scans (the JSON PickLogoHandler kind 4 reads).
 */
@Composable
fun inviteDialog(syncManager: SyncRepository, prefs: SettingsStore, visible: MutableState<Boolean>) {
    val code = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val attempt = remember { mutableIntStateOf(0) }
    LaunchedEffect(attempt.intValue) { PrinterActionLambda(syncManager, code, error, 1).invoke(this) }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = { TextButton(onClick = { visible.value = false }) { Text(localize("Cerrar")) } },
        dismissButton = { TextButton(onClick = { attempt.intValue++ }) { Text(localize("Código nuevo")) } },
        title = { Text(localize("Vincular otro teléfono con QR")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                val value = code.value as String?
                when {
                    value != null -> {
                        val payload = JSONObject().put("pos", "norvale")
                            .put("u", prefs.prefs.getString("server_url", null) ?: "").put("k", value).toString()
                        showQrCode(payload, Modifier.size(220.dp))
                        Text(value, style = MaterialTheme.typography.titleLarge)
                        infoText(localize("En el teléfono nuevo: abre la app y toca \"Escanear QR de mi empresa\" (o escribe el código). Vale 15 minutos y sirve para un solo teléfono."))
                    }
                    error.value != null -> errorText(error.value as String)
                    else -> CircularProgressIndicator()
                }
            }
        },
    )
}
