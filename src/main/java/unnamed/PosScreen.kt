/*
 * Builds the sale screen and its parts as composables; with the two other files that share this
 * JVM name and the multifile flag, Kotlin compiles them into one PosComposables class. PosScreen
 * keeps the checkout's visibility and a message callback, forwards each completed sale id through
 * CompletedSaleEffect, and hands its width-aware box scope to ScreenContentLambda4, which lays the
 * screen out. The product grid, the cart bar and the checkout panel all read the same PosState,
 * and the bar and the panel both show state.amountDue(). Cart edits, emptying and checkout go back
 * to SalesViewModel. The register-opening card holds its own amount and message text.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Route "sales": the sale screen ([ScreenContentLambda4] kind 0) in a box that knows its width.
 * Messages (stock, scans) show as toasts; a completed sale's id goes to [onNavigate], which opens
 * its receipt.
 */
@Composable
fun PosScreen(state: PosState, viewModel: SalesViewModel, onBack: () -> Unit, onNavigate: (String?) -> Unit) {
    // Read from the composition so the message callback below can be rebuilt when the context
    // changes.
    val context = LocalContext.current
    // Starts false and survives recompositions; only the content builder receives it, so that is
    // where the checkout gets opened or closed.
    val checkoutVisible = remember { mutableStateOf(false) }
    // Remembered per context, so the same callback object survives recompositions and a new one is
    // made only for a new context; the cast gives it the callback type the screen parts expect.
    @Suppress("UNCHECKED_CAST")
    val onMessage = remember(context) { ToastShower(context, 2) as (String?) -> Unit }
    // Called on every composition with the current completedSaleId, so a new id reaches onNavigate
    // without PosScreen tracking it itself.
    CompletedSaleEffect(viewModel.completedSaleId, viewModel, onNavigate)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // A new builder is made on each composition and run at once, with the BoxWithConstraints
        // scope as its receiver, so the layout can read the available width.
        ScreenContentLambda4(checkoutVisible, onBack, state, context, onMessage, viewModel)(this)
    }
}

/** With no open register: the opening amount, checked by [ActionLambda2] kind 2. */
@Composable
fun showOpenSessionCard(viewModel: SalesViewModel) {
    // Kept as the raw text the user typed; nothing here parses it, so an empty or malformed amount
    // reaches ActionLambda2 unchanged.
    val amount = remember { mutableStateOf("") }
    // Empty at first, so no error shows until an opening attempt writes one.
    val message = remember { mutableStateOf("") }
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopCenter) {
        // widthIn(max) comes before fillMaxWidth, so the card fills the width up to 480dp and then
        // stops; on a 360dp screen it is 328dp after the 16dp padding on each side.
        TwCard(Modifier.widthIn(max = 480.dp).fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(localize("Abrir caja"), style = MaterialTheme.typography.titleLarge, color = AppColors.colorDeepTeal)
                infoText(localize("Cuenta el efectivo con el que empiezas el turno."))
                TwTextField(
                    amount.value, { amount.value = it }, localize("Fondo inicial ($)"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // A successful opening stores null here (TextStateSetter).
                if (!message.value.isNullOrEmpty()) errorText(message.value)
                // Gets both states, so a single tap can read the typed amount and leave a result
                // in message.
                GradientButton(localize("Abrir caja"), onClick = ActionLambda2(viewModel, amount, message))
            }
        }
    }
}

/** Search field over the product grid ([LazyListBuilder] kind 1); [bottomPadding] clears the cart bar. */
@Composable
@JvmName("changeRow")
fun productList(state: PosState, viewModel: SalesViewModel, onMessage: (String?) -> Unit, bottomPadding: Dp) {
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Each edit goes to setQuery, and the field shows state.query, so it displays whatever
            // the view model holds.
            TwTextField(state.query, viewModel::setQuery, localize("Buscar producto"), leading = Icons.Filled.Search)
        }
        // An empty list shows EmptyState in place of the grid, and the search field stays above
        // it.
        if (state.products.isEmpty()) {
            EmptyState()
        } else {
            // Adaptive(150.dp) fits as many columns as it can at 150dp or more each; a 400dp width
            // leaves 368dp after padding, and with 12dp gaps that gives 2 columns, because 3 would
            // need 474dp. The bottom padding lets the last row scroll clear of the cart bar.
            @Suppress("UNCHECKED_CAST")
            LazyVerticalGrid(
                columns = GridCells.Adaptive(150.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = LazyListBuilder(state, onMessage, viewModel, 1) as LazyGridScope.() -> Unit,
            )
        }
    }
}

/** One product of the grid; [cartQuantity] is the quantity already in the cart. */
@Composable
fun productTile(product: ProductWithStock, cartQuantity: Double, onClick: () -> Unit) {
    // Zero padding lets the tile content reach the card's edges.
    TwCard(Modifier.fillMaxWidth(), padding = 0.dp, onAction = onClick) {
        // The third argument is true when stock is zero or negative: 0.0 and -2.0 give true, 0.5
        // gives false.
        ProductTile(cartQuantity, product, product.stock <= 0.0)
    }
}

/** Narrow screens: item count and amount due; a tap opens the checkout. */
@Composable
fun CartBar(state: PosState, modifier: Modifier, onClick: () -> Unit) {
    // The first padding sits outside the clip, so it is a margin around the bar. The clip comes
    // before the background and clickable, which keeps the fill and ripple rounded, and the inner
    // padding comes after clickable, so it counts as touch area.
    Row(
        modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(20.dp))
            .background(AppColors.colorOnPrimaryContainer).clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives this column all the free width and pushes "Cobrar →" to the end.
        Column(Modifier.weight(1f)) {
            // Counts the sum of quantities, not lines: lines of 2 and 0.5 show as 2.5 items,
            // through formatQuantity.
            Text(
                localizeFormat("%s artículos", MoneyFormat.formatQuantity(state.cart.sumOf { it.quantity })),
                style = MaterialTheme.typography.labelMedium, color = Color.White.copy(alpha = 0.8f),
            )
            // Same amount as the checkout panel's "Cobrar" button, since both call amountDue().
            Text(MoneyFormat.formatMoney(state.amountDue()), style = MaterialTheme.typography.titleLarge, color = Color.White)
        }
        Text(localize("Cobrar  →"), style = MaterialTheme.typography.titleMedium, color = Color.White)
    }
}

/** One cart line: name, unit price, line total, −/+ and remove ([SwitchedComposeLambda] kind 1). */
@Composable
fun CartLineRow(line: CartLine, viewModel: SalesViewModel) {
    // The card's content is rebuilt on each composition from the current line and viewModel.
    @Suppress("UNCHECKED_CAST")
    Card(
        Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.colorBackground),
        content = SwitchedComposeLambda(viewModel, line, 1) as @Composable ColumnScope.() -> Unit,
    )
}

/** A round − or + button of a cart line. */
@Composable
fun qtyButton(icon: ImageVector, onClick: () -> Unit) {
    // size, then clip, then background gives a filled 36dp circle; the cast gives
    // IconContentLambda the button-content type.
    IconButton(
        onClick, Modifier.size(36.dp).clip(CircleShape).background(AppColors.colorTealSoft),
        content = IconContentLambda(icon, 0) as @Composable () -> Unit,
    )
}

/**
 * The checkout: cart lines ("Vaciar" empties it), totals and discount, payment method, cash and
 * change ([CheckoutLambda]), then "Cobrar" ([ProductFormSubmit] kind 2).
 */
@Composable
@JvmName("checkout2")
fun checkoutPanel(state: PosState, viewModel: SalesViewModel) {
    // verticalScroll comes before padding, so the 16dp padding lies inside the scrolling area and
    // moves with the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f pushes the "Vaciar" button to the end of the row.
            Text(localize("CARRITO"), style = MaterialTheme.typography.labelSmall, color = AppColors.colorMutedText, modifier = Modifier.weight(1f))
            // Only offered when there is something to empty; the action is made on each click and
            // run at once.
            if (state.cart.isNotEmpty()) TextButton({ PaymentMethodAction(viewModel, 3).invoke() }) { Text(localize("Vaciar")) }
        }
        // With an empty cart only this hint shows, because the forEach below draws nothing.
        if (state.cart.isEmpty()) infoText(localize("Toca un producto para agregarlo."))
        // One row per cart line, in cart order.
        state.cart.forEach { CartLineRow(it, viewModel) }
        // Both sections run in this column's scope, and they appear on screen in the order they
        // are called: kind 2, then kind 1.
        CheckoutLambda(state, viewModel, 2)(this)
        CheckoutLambda(state, viewModel, 1)(this)
        // Only a non-null error is shown, just above the pay button.
        state.error?.let { errorText(it) }
        // The label carries the current amount due; while isSaving is true the button shows its
        // loading state.
        GradientButton(
            localizeFormat("Cobrar %s", MoneyFormat.formatMoney(state.amountDue())),
            loading = state.isSaving, onClick = viewModel::checkout,
        )
    }
}

/** A payment method to pick, filled while [selected]. */
@Composable
fun MethodChip(label: String, icon: ImageVector, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // One colour for both icon and label, so they invert together when the chip is selected.
    val fg = if (selected) Color.White else AppColors.colorOnPrimaryContainer
    Row(
        modifier.clip(RoundedCornerShape(14.dp)).background(if (selected) AppColors.colorOnPrimaryContainer else AppColors.colorTealSoft)
            .clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description, because the label text next to it names the method.
        Icon(icon, null, Modifier.size(18.dp), tint = fg)
        Spacer(Modifier.width(6.dp))
        Text(label, style = MaterialTheme.typography.labelLarge, color = fg)
    }
}

/** A suggested cash amount. */
@Composable
fun quickChip(text: String, onClick: () -> Unit) {
    // The clip comes before the background and clickable, so the pill shape holds for both the
    // fill and the ripple.
    Text(
        text, style = MaterialTheme.typography.labelLarge, color = AppColors.colorOnPrimaryContainer,
        modifier = Modifier.clip(RoundedCornerShape(50)).background(AppColors.colorTealSoft)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
    )
}

/** The subtotal line, [amount] already formatted. */
@Composable
fun TotalRow(amount: String) {
    // SpaceBetween puts the label at the start and the amount at the end.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(localize("Subtotal"), style = MaterialTheme.typography.bodyLarge, color = AppColors.colorSecondaryText)
        Text(amount, style = MaterialTheme.typography.bodyLarge, color = AppColors.colorDeepTeal)
    }
}
