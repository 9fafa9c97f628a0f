/*
 * Lays out the sales screen from a PosState. It draws nothing until the session has loaded, shows
 * an open-session card when there is no session, and otherwise shows a product list and a checkout
 * panel. Wide layouts put both side by side, while narrow ones swap between them through the
 * shared checkoutVisible flag, which the cart bar sets to true.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SalesScreenContent(
    state: PosState,
    viewModel: SalesViewModel,
    isWide: Boolean,
    onMessage: (String?) -> Unit,
    checkoutVisible: MutableState<Boolean>,
) {
    // Returning early means the open-session card appears only after loading has finished and
    // found no session.
    if (!state.sessionLoaded) return
    val session = state.session
    if (session == null) {
        showOpenSessionCard(viewModel)
    } else if (isWide) {
        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start) {
            // Weights of 1.4 and 1 give the list 1.4/2.4 of the row width, about 58%, and the
            // checkout card the rest.
            Box(Modifier.weight(1.4f).fillMaxHeight(), contentAlignment = Alignment.TopStart) {
                productList(state, viewModel, onMessage, 16.dp)
            }
            Box(
                Modifier.weight(1f).fillMaxHeight()
                    .padding(end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                TwCard(Modifier.fillMaxSize(), 24.dp) {
                    checkoutPanel(state, viewModel)
                }
            }
        }
    } else {
        // In narrow mode the flag alone decides between the checkout panel and the list, and
        // nothing in this function sets it back to false.
        if (checkoutVisible.value) {
            checkoutPanel(state, viewModel)
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Leaves room at the bottom for the cart bar
                productList(state, viewModel, onMessage, 110.dp)
                // The bar overlays the bottom of the list and appears only when the cart has
                // items; tapping it sets the flag, which switches this branch to the checkout
                // panel.
                if (state.cart.isNotEmpty()) {
                    CartBar(state, Modifier.align(Alignment.BottomCenter)) { checkoutVisible.value = true }
                }
            }
        }
    }
}
