/*
 * Draws one user row of a lazy list inside an elevated card, handing the user and the shared
 * dialog and message states to UserRowContent.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.UserListItem(
    index: Int,
    items: List<UserEntity>,
    scope: CoroutineScope,
    userService: UserService,
    session: SessionUser,
    dialogState: MutableState<UserEntity?>,
    messageState: MutableState<String?>,
) {
    // The index must lie within items, otherwise the lookup throws IndexOutOfBoundsException.
    val item = items[index]
    TwCard(modifier = Modifier.fillMaxWidth(), padding = 16.dp, elevation = 2.dp) {
        // The cast is unchecked and only matches UserRowContent's parameter type; the returned
        // function is then called with the card's scope, the current composer and 0.
        @Suppress("UNCHECKED_CAST")
        UserRowContent(item, scope, userService, session, dialogState as MutableState<Any?>, messageState)(this, currentComposer, 0)
    }
}
