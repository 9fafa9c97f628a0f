@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(dp.dp)` for Java callers. */
fun roundedCornerShape(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/** [ButtonDefaults.buttonColors] with a [container] colour, for Java callers. */
@Composable
@JvmName("buttonColors")
fun buttonColors(container: Color): ButtonColors = ButtonDefaults.buttonColors(containerColor = container)
