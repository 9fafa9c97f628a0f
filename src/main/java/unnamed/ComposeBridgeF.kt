@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** `Updater.set(value, block)` on the node [composer] is emitting, for Java callers. */
fun <T, V> updaterSet(composer: Composer, value: V, block: Function2<T, V, Unit>) =
    Updater<T>(composer).set(value, block)

/** `Arrangement.spacedBy(dp.dp)` for Java callers. */
fun spacedBy(dp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dp.dp)

/** material3 `Text(text, color = color, style = style)` for Java callers. */
@Composable
@JvmName("styledText")
fun styledText(text: String, color: Color = Color.Unspecified, style: TextStyle = LocalTextStyle.current) =
    Text(text, color = color, style = style)
