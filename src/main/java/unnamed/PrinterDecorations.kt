@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

/** A dashed line across the width, like the cut of a paper ticket. */
@Composable
fun dashedDivider() {
    Canvas(Modifier.fillMaxWidth().height(1.dp)) {
        drawLine(AppColors.colorGreen, Offset.Zero, Offset(size.width, 0f), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f)))
    }
}

/** Dark status-bar icons while on screen ([DispatchLambda] else branch), put back on leaving. */
@Composable
fun LightStatusBar() {
    val view = LocalView.current
    DisposableEffect(view) { DispatchLambda(view, 6).invoke(null) as DisposableEffectResult }
}

/** A text-only button: [text] in [color]. */
@Composable
@JvmName("linkButton")
fun linkButton(text: String, color: Color = AppColors.colorOnPrimaryContainer, onClick: () -> Unit) {
    TextButton(onClick) { Text(text, color = color) }
}
