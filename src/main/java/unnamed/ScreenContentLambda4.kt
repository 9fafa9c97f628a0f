/*
 * Packs the captured values of two composable bodies into one class. A kind tag selects which body
 * invoke runs, and untyped fields are cast back to their real types. Kind 0 draws the sale screen:
 * it adapts to the available width, and on narrow screens it treats an open checkout as a
 * full-screen step that back closes. Kind 1 draws a centred, width-capped list of users. The same
 * fields hold different values per kind, so each secondary constructor's argument order must match
 * the casts in invoke.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Shared body of two composable lambdas: kind 0 lays out the sale screen, any other kind the users list.
class ScreenContentLambda4 private constructor(
    private val kind: Byte,
    private val checkoutVisible: MutableState<*>,
    private val content: Any,
    private val scope: Any,
    private val host: Any,
    private val callback: Any,
    private val stateHolder: Any,
) {

    /**
     * Kind 0: sale screen with its checkout toggle, message callback and sales view model.
     */
    constructor(
        checkoutVisible: MutableState<Boolean>,
        onBack: () -> Unit,
        state: PosState,
        context: Context,
        onMessage: (String?) -> Unit,
        viewModel: SalesViewModel
    ) : this(0, checkoutVisible, onBack, state, context, onMessage, viewModel)

    /**
     * Kind 1: users list; checkoutVisible and stateHolder are handed to UserListContent as
     * dialog states.
     */
    constructor(
        callback: SessionUser,
        host: UserService,
        checkoutVisible: MutableState<*>,
        stateHolder: MutableState<*>,
        content: State<List<UserEntity>>,
        scope: CoroutineScope
    ) : this(1, checkoutVisible, content, scope, host, callback, stateHolder)

    /**
     * Kind 0 expects a BoxWithConstraintsScope receiver and any other kind a ColumnScope. Any
     * other receiver, or a field of the wrong type, makes a cast throw ClassCastException.
     */
    @Composable
    operator fun invoke(receiverArg: Any) {
        when (kind) {
            // For this kind, content holds onBack, scope holds the PosState, host holds the
            // Context, callback holds onMessage and stateHolder holds the SalesViewModel.
            0.toByte() -> {
                val receiver = receiverArg as BoxWithConstraintsScope
                @Suppress("UNCHECKED_CAST")
                val checkoutVisible = checkoutVisible as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val onBack = content as () -> Unit
                val state = scope as PosState
                val context = host as Context
                @Suppress("UNCHECKED_CAST")
                val onMessage = callback as (String?) -> Unit
                val viewModel = stateHolder as SalesViewModel
                // Below 840 dp an open checkout counts as full screen, so back closes it first.
                val wideLayout = receiver.maxWidth >= 840.dp
                // At a maxWidth of 600 dp with checkout open this is true, so the title becomes
                // "Cobrar" and back closes checkout. At 900 dp the title stays "Vender" and back
                // calls onBack.
                val showFullScreenCheckout = checkoutVisible.value && !wideLayout
                BackHandler(enabled = showFullScreenCheckout) { checkoutVisible.value = false }
                // The toolbar back action tests the same condition as the BackHandler, so the
                // on-screen and system back buttons behave alike.
                TwScreen(
                    title = Messages.localize(if (checkoutVisible.value && !wideLayout) "Cobrar" else "Vender"),
                    onBack = {
                        if (!wideLayout && checkoutVisible.value) checkoutVisible.value = false else onBack()
                    },
                    actions = IconButtonRowLambda(state, wideLayout, context, onMessage, viewModel, checkoutVisible) as @Composable RowScope.() -> Unit,
                ) {
                    SalesScreenContent(state, viewModel, wideLayout, onMessage, checkoutVisible)
                }
                // Keyed on emptiness, this effect runs again only when the cart switches between
                // empty and non-empty. Emptying the cart closes any open checkout, so it never
                // stays open with nothing to charge.
                LaunchedEffect(state.cart.isEmpty()) {
                    if (state.cart.isEmpty()) checkoutVisible.value = false
                }
            }
            else -> {
                // For this kind, content holds the users State, scope the CoroutineScope, host the
                // UserService, callback the SessionUser and stateHolder the UserEntity dialog
                // state.
                val receiver = receiverArg as ColumnScope
                @Suppress("UNCHECKED_CAST")
                val users = content as State<List<UserEntity>>
                val scope = scope as CoroutineScope
                val authViewModel = host as UserService
                val currentUser = callback as SessionUser
                @Suppress("UNCHECKED_CAST")
                val dialogState = stateHolder as MutableState<UserEntity?>
                // The list is capped at 720 dp and centred at the top, and its 120 dp of bottom
                // padding leaves room below the last item.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                    LazyColumn(
                        modifier = Modifier.widthIn(max = 720.dp).fillMaxWidth(),
                        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 120.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        content = remember(users, scope, authViewModel, currentUser) {
                            // The list builder is rebuilt only when users, scope, authViewModel or
                            // currentUser changes. The two dialog states are taken from the build
                            // that was made, and checkoutVisible is cast to a String? state for
                            // this kind.
                            UserListContent(
                                currentUser,
                                authViewModel,
                                checkoutVisible as MutableState<String?>,
                                dialogState,
                                users,
                                scope
                            )
                        }
                    )
                }
            }
        }
    }
}
