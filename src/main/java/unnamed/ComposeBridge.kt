@file:JvmName("ComposeBridge")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** material3 `Icon(imageVector, ...)` for Java callers: same parameters, same default mask. */
@Composable
@JvmName("icon")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(imageVector, contentDescription, modifier, tint)

/** material3 `Text(text, modifier, color)` for Java callers (mask: modifier 2, color 4). */
@Composable
@JvmName("text")
fun text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) = Text(text, modifier, color)

/** `Modifier.width(dp.dp)` for Java callers. */
@JvmName("width")
fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(dp.dp)

/** [IconButtonDefaults.iconButtonColors] with a [container] and a [content] colour, for Java callers. */
@Composable
@JvmName("iconButtonColors")
fun iconButtonColors(container: Color, content: Color): IconButtonColors =
    IconButtonDefaults.iconButtonColors(containerColor = container, contentColor = content)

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

/** `RoundedCornerShape(dp.dp)` for Java callers. */
fun roundedCornerShape(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/** [ButtonDefaults.buttonColors] with a [container] colour, for Java callers. */
@Composable
@JvmName("buttonColors")
fun buttonColors(container: Color): ButtonColors = ButtonDefaults.buttonColors(containerColor = container)
