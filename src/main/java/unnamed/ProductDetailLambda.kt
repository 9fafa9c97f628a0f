/*
 * Renders one of three product views as Compose content, invoked through a plain three-argument
 * function interface. The kind byte picks the view on each call: 0 draws the summary, 1 draws the
 * info card, and any other value draws the detail rows built here from barcode, SKU, prices,
 * minimum stock and stock.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function3

class ProductDetailLambda(
    private val product: ProductWithStock,
    private val kind: Byte,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The composer and changed arguments must really be a Composer and an Int, or the casts at the
     * end throw before anything is drawn.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val content: @Composable (Any?) -> Unit = { _ -> when (kind.toInt()) {
            0 -> productSummary(product)
            1 -> infoCard(product)
            // Content of the product info card
            else -> Column(
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val barcode = product.barcode
                val sku = product.sku
                val cost = product.costCents
                val price = product.priceCents
                val margin = price - cost
                infoRow(localize("Código de barras"), barcode ?: "—")
                infoRow("SKU", sku ?: "—")
                infoRow(localize("Costo"), MoneyFormat.formatMoney(cost))
                // The percentage is margin over price with one decimal. For example, price 2000
                // and cost 1500 give 500 and 25.0. A zero or negative price shows a dash instead,
                // so there is no division by zero.
                infoRow(localize("Ganancia por unidad"), if (price > 0) localizeFormat("%s (%s %%)", MoneyFormat.formatMoney(margin), "%.1f".format(margin * 100.0 / price)) else "—")
                infoRow(localize("Stock mínimo"), MoneyFormat.formatQuantity(product.minStock))
                // Negative stock counts as zero, and the product is truncated to whole cents. For
                // example, stock 2.5 at cost 1000 gives 2500.
                infoRow(localize("Valor en stock (costo)"), MoneyFormat.formatMoney((product.stock.coerceAtLeast(0.0) * cost).toLong()), highlight = true)
            }
        } }
        // A composable lambda runs as a function of its argument, the composer and the flags.
        @Suppress("UNCHECKED_CAST")
        uncheckedCast<(Any?, Composer, Int) -> Unit>(content)(scope, composer as Composer, changed as Int)
    }
}
