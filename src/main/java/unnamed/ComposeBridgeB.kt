@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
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
