package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Kind 0 builds a ProductEditViewModel from the four values and ignores receiver. Any other kind adds
 * the cash summary, a header and closed sessions to the LazyListScope receiver.
 */
class ScreenStateLambda(
    val source: Any,
    val state: Any?,
    val mutableState: Any?,
    val itemsState: Any,
    val kind: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?) = when (kind.toInt()) {
        // The product id and the scanned barcode may be null; the user's name signs the starting
        // stock.
        0 -> ProductEditViewModel(
            repository = source as ProductRepository,
            productId = state as String?,
            barcode = mutableState as String?,
            userName = (itemsState as SessionUser).displayName,
        )
        else -> {
            val service = source as SalesService
            val summaryState = state as State<CashSummary?>
            val moneyOpen = mutableState as MutableState<Boolean>
            val sessionsState = itemsState as State<List<CashSessionEntity>>
            val scope = receiver as LazyListScope
            scope.item(
                content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(
                    2036198346,
                    true,
                    SummaryItemLambda(service, summaryState, moneyOpen),
                )),
            )
            // Adds the header after the summary and before the sessions; moving these calls
            // reorders the list.
            scope.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(ComposeLambdas.previousSessionsLambda))
            // Solo las sesiones ya cerradas se listan.
            val closed = sessionsState.value.filter { it.closedAt != null }
            // Indexes refer to the closed list, not all sessions. Keys are the session ids,
            // and kind 1 gives every item a null content type.
            scope.items(
                closed.size,
                ItemRenderLambda(0, closed) { (it as CashSessionEntity).id } as (Int) -> Any,
                ItemRenderLambda(1, closed) { null },
                uncheckedCast<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(
                    -632812321,
                    true,
                    ItemContentLambda(closed, 0),
                )),
            )
            Unit
        }
    }
}
