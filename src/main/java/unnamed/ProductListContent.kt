package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ProductListContent(
    val session: SessionUser?,
    val viewModel: AuthViewModel,
    val messageState: MutableState<String?>,
    val dialogState: MutableState<String?>,
    val itemsState: State<List<ProductWithStock>>,
    val scope: CoroutineScope,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val msg: String? = messageState.value
        // When a message is present, it is placed as its own item ahead of every product row.
        if (msg != null) listScope.item(content = ComposeLambdaHolder2(4.toByte(), msg))
        val items: List<ProductWithStock> = itemsState.value
        // Compose requires item keys to be unique within the list. Duplicate keys from items make
        // the lazy list throw.
        listScope.items(
            count = items.size,
            key = ItemRenderLambda(14.toByte(), items, QueryDispatcher(25.toByte())),
            contentType = ItemRenderLambda(15.toByte(), items, EmptyLambda.KEY_SEVEN),
            itemContent = ReceiptItemsLambda(items, scope, viewModel, session, dialogState, messageState),
        )
    }
}
