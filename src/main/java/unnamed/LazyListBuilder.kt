/*
 * A single Function1 whose invoke does one of five jobs, selected by kind, using three captured
 * values cast to the types that branch needs. Kind 0 builds a SalesViewModel. Kind 1 filters
 * point-of-sale products by a search query and emits them as grid cells. Kind 2 stores a chosen
 * paired printer in settings. Kind 3 lays out a product's detail sections and its stock movements.
 * Any other kind lists categories. The captured values must match the kind: a mismatch throws
 * ClassCastException when invoke runs.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.ui.unit.dp
import kotlin.experimental.and

// kind selects which of the captured values this instance works with.
class LazyListBuilder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Byte) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is only type-checked as CreationExtras and never read; the view model is built
        // entirely from the captured repository, container services and user.
        0.toByte() -> {
            val productRepository = (first as ProductRepository)
            val container = (second as AppContainer)
            val sessionUser = (third as SessionUser)
            p1 as CreationExtras
            SalesViewModel(
                productRepository,
                container.salesService,
                container.syncRepository,
                sessionUser
            )
        }
        1.toByte() -> {
            val posState = (first as PosState)
            val onProductClick = (second as (Any?) -> Unit)
            val viewModel = (third as SalesViewModel)
            (p1 as LazyGridScope).also {
                // The query is trimmed and lowercased once, so " AB " becomes "ab". An empty
                // result skips filtering and shows every product.
                val query = posState.query.trim().lowercase()
                var products: List<Product> = posState.products
                if (query.isNotEmpty()) {
                    val list = ArrayList<Product>()
                    for (item in products) {
                        // Checks run in order: name, then sku, then barcode, and the else chain
                        // adds each product at most once. Name and sku are lowercased, but the
                        // barcode is not, so with query "ab" a barcode containing "AB" does not
                        // match.
                        val name = item.productName.lowercase()
                        val nameMatches = name.contains(query)
                        if (nameMatches)
                            list.add(item)
                        else {
                            val sku = item.sku
                            if (sku != null && sku.lowercase().contains(query))
                                list.add(item)
                            else {
                                val barcode = item.barcode
                                if (barcode != null && barcode.contains(query))
                                    list.add(item)
                            }
                        }
                    }
                    products = list
                }
                // The key and content-type lambdas index into the same filtered products list
                // whose size is passed to items, so indices stay in range.
                val keyOf = QueryDispatcher(15)
                val contentTypeOf = EmptyLambda.KEY_ONE
                val cell = ProductGridItem(products, posState, onProductClick, viewModel)
                // A null span leaves each cell at the grid's default span.
                it.items(products.size, ItemRenderLambda(8, products, keyOf) as (Int) -> Any, null, ItemRenderLambda(9, products, contentTypeOf)) { index -> cell.invoke(this, index) }
            }
            Unit
        }
        2.toByte() -> {
            val settings = (first as SettingsStore)
            val state = (second as MutableState<Boolean>)
            val status = (third as MutableState<Pair<String, Boolean>>)
            (p1 as PairedPrinter).also {
                // Address and name are each written with their own edit and apply, and
                // bumpRevision is called after each write, so one selection produces two
                // bumpRevision calls.
                val address = it.address
                settings.prefs.edit().putString("printer_address", address).apply()
                settings.bumpRevision()
                val name = it.name
                settings.prefs.edit().putString("printer_name", name).apply()
                settings.bumpRevision()
                // The Boolean state is cleared, and the status message carries the printer name
                // with false as its second element.
                state.value = false
                status.value = Pair(localizeFormat("Impresora elegida: %s", name), false)
            }
            Unit
        }
        3.toByte() -> {
            val list = (first as List<Any?>)
            val product = (second as Product)
            val state = (third as MutableState<Boolean>)
            (p1 as LazyListScope).also {
                // Items appear in call order: the first product section, the state section, the
                // second product section, a fixed item, the empty-list item only when list is
                // empty, then one row per movement.
                it.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-167856596, true, ProductDetailLambda(product, 0))))
                it.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(129378261, true, ScreenContentLambda3(state, 0))))
                it.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(1550168564, true, ProductDetailLambda(product, 1))))
                it.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(AppNavHostComposables.appNavHostLambdaC))
                val empty = list.isEmpty()
                if (empty)
                    it.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(AppNavHostComposables.appNavHostLambdaD))
                val keyOf = QueryDispatcher(19)
                val contentTypeOf = EmptyLambda.KEY_TWO
                // Each element is cast to StockMovementEntity only when its row is composed, so a
                // different element type fails at that point.
                it.items(list.size, ItemRenderLambda(10, list, keyOf) as (Int) -> Any, ItemRenderLambda(11, list, contentTypeOf)) { index -> showMovementRow(list[index] as StockMovementEntity) }
            }
            Unit
        }
        else -> {
            // Reached for every kind other than 0 to 3.
            val state = (first as State<List<Any?>>)
            val firstMutableState = (second as MutableState<Any?>)
            val secondMutableState = (third as MutableState<Any?>)
            (p1 as LazyListScope).also {
                it.item { infoText(localize("Las categorías nuevas se crean al guardar un producto.")) }
                // For an empty category list, the note and the "no categories" text are the only
                // items, because items then receives a count of zero.
                val empty = state.value.isEmpty()
                if (empty)
                    it.item { Text(localize("No hay categorías."), color = AppColors.colorSecondaryText) }
                val value = state.value
                val keyOf = QueryDispatcher(26)
                val contentTypeOf = EmptyLambda.KEY_SIX
                // Each row is wrapped in a TwCard with zero padding. The element and both captured
                // states are cast to CategoryWithCount types when the row is composed.
                it.items(value.size, ItemRenderLambda(12, value, keyOf) as (Int) -> Any, ItemRenderLambda(13, value, contentTypeOf)) { index ->
                    TwCard(padding = 0.dp) { Column { CategoryRowContent(value[index] as CategoryWithCount, firstMutableState as MutableState<CategoryWithCount?>, secondMutableState as MutableState<CategoryWithCount?>)(this) } }
                }
            }
            Unit
        }
    }
}
