@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package unnamed

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** [IconButtonDefaults.iconButtonColors] with a [container] and a [content] colour, for Java callers. */
@Composable
@JvmName("iconButtonColors")
fun iconButtonColors(container: Color, content: Color): IconButtonColors =
    IconButtonDefaults.iconButtonColors(containerColor = container, contentColor = content)
