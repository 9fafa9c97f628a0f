/*
 * Fills a lazy list with an optional message row followed by one row per user. It reads the
 * message state and the user list state each time it runs.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class UserListContent(
    val session: SessionUser,
    val userService: UserService,
    val messageState: MutableState<String?>,
    val dialogState: MutableState<UserEntity?>,
    val itemsState: State<List<UserEntity>>,
    val scope: CoroutineScope,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        val msg: String? = messageState.value
        // When a message is present, it is placed as its own item ahead of every user row.
        if (msg != null) listScope.item { ComposeLambdaHolder2(msg, 4.toByte())(this) }
        val items: List<UserEntity> = itemsState.value
        // Keys and content types come from ItemRenderLambda over the same items snapshot. Each row
        // gets the scope, service, session, dialog state and message state.
        listScope.items(
            count = items.size,
            key = ItemRenderLambda(14.toByte(), items, QueryDispatcher(25.toByte())) as (Int) -> Any,
            contentType = ItemRenderLambda(15.toByte(), items, EmptyLambda.KEY_SEVEN),
            itemContent = { index -> UserListItem(index, items, scope, userService, session, dialogState, messageState) },
        )
    }
}
