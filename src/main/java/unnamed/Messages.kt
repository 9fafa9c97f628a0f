package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.content.Context

/** The same text lookup and common pieces under the name that many screens call them by. */
object Messages {
    @JvmStatic fun localize(text: String): String = unnamed.localize(text)

    fun formatLocalized(format: String, vararg args: Any?): String = localizeFormat(format, *args)

    @Composable
    fun Pill(text: String, fg: Color, bg: Color, modifier: Modifier = Modifier) = unnamed.Pill(text, fg, bg, modifier)

    fun randomUuid(): String = unnamed.randomUuid()

    fun showNotification(context: Context, id: Int, title: String, text: String) = unnamed.showNotification(context, id, title, text)
}
