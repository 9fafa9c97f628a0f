package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Bodies of the shared composable lambdas that the holder classes build with a [kind]: the icon
 * or label of a button. Screens read kinds 8, 9 and 22 to 25; the holders' other kinds are read by
 * no screen and draw nothing.
 */
class ComposableLambdaDispatcher(@JvmField val kind: Byte) :
    // The arity that Compose's casts check: icon contents (8, 9) take no scope, button labels a RowScope.
    Lambda<Any?>(if (kind.toInt() == 8 || kind.toInt() == 9) 2 else 3), Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind.toInt()) {
            8 -> Icon(Icons.Filled.QrCodeScanner, localize("Escanear código"))
            9 -> Icon(Icons.Filled.Delete, localize("Quitar"))
            22 -> Text(localize("Listo"))
            23 -> Text(localize("Crear"))
            24 -> Text(localize("Renombrar"))
            25 -> Text(localize("Borrar"))
            else -> Unit
        }
    }

    /** Without a scope (an icon button's content): the Composer and the changed flags. */
    override fun invoke(p1: Any?, p2: Any?): Any? = invoke(null, p1, p2)

    /** With a scope (a button's RowScope), then the Composer and the changed flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        uncheckedCast<(Any?, Composer, Int) -> Unit>(content)(p1, p2 as Composer, p3 as Int)
        return Unit
    }
}

/** Body table of ComposeLambdaHolder's kinds 0 to 14 and ComposableSingletons' 19, which no screen reads. */
class LambdaFactoryN(@JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
