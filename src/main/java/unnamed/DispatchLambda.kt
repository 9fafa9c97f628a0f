/*
 * Bundles several unrelated one-argument callbacks into one class, choosing the behaviour by the
 * tag byte and casting payload and argument to what that branch expects. Tags 0 to 5 build a view
 * model, run an action, copy a form with a category name, fill a lazy list with period chips,
 * forward a barcode's text, or encode a printed receipt. Any other tag treats the payload as a
 * View. Casts are unchecked, so each tag must come with matching payload and argument types.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.core.view.WindowCompat
import com.google.mlkit.vision.barcode.common.Barcode

class DispatchLambda(
    val payload: Any?,
    val tag: Byte
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (tag.toInt()) {
            0 -> return InventoryViewModel(payload as ProductRepository)
            1 -> {
                (payload as Function0<Unit>).invoke()
                return Unit
            }
            2 -> {
                val cat = payload as CategoryEntity
                val p = p1 as ProductForm
                return p.copy(category = cat.name)
            }
            3 -> {
                val selected = payload as MutableIntState
                val lazyList = p1 as LazyListScope
                // One chip per ReportPeriod entry, all sharing the same selected-index state.
                lazyList.items(
                    count = ReportPeriod.entries.size,
                    itemContent = { index -> PeriodChip(index, selected) }
                )
                return Unit
            }
            4 -> {
                (payload as Function1<String, Unit>)
                    .invoke(((p1 as Barcode).rawValue) ?: return Unit)
                return Unit
            }
            5 -> {
                val printer = payload as BluetoothPrinter
                val w = p1 as Int
                val receipt = printer.buildReceipt()
                // The logo is dithered for the same width w that the encoder receives, keeping
                // image and text columns aligned.
                val logo = printer.buildDitheredLogo(w)
                val bytes = ReceiptEncoder.encodeReceipt(receipt, w, logo)
                return bytes
            }
            else -> {
                val v = payload as View
                val ctx = v.context
                // A context that is not an Activity gives no window, so no controller is obtained
                // and the status bar is left unchanged.
                val window = (ctx as? Activity)?.window
                val window2 = if (window != null) WindowCompat.getInsetsController(window, v) else null
                val controller = window2
                if (controller != null) {
                    controller.isAppearanceLightStatusBars = true
                }
                // The controller, null in that case, is wrapped in the returned object.
                return StatusBarLightReset(controller)
            }
        }
    }
}
