/*
 * Draws the inventory list screen and the pieces its grid uses, and hooks up the barcode scanner.
 * inventoryListScreen puts a scan button in the top bar and overlays an add button on
 * InventoryListContent. The add button appears only when canManage is set. Grid cells come from
 * ListItemContent, which renders productRow and productCard for the product at each index.
 * scanBarcode starts the Play services code scanner and hands the raw value or the error message
 * to the callbacks. processInput runs a ProductLookupAction for a code.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

/**
 * The inventory list: tiles, search, chips and the product grid. "Escanear código" looks a code up
 * ([onOpen] when found, [onNew] with the code when not and [canManage]); "Producto" opens a new one.
 */
@Composable
fun inventoryListScreen(
    state: InventoryListState,
    viewModel: InventoryViewModel,
    repository: ProductRepository,
    canManage: Boolean,
    onBack: () -> Unit,
    onOpen: (String) -> Unit,
    onNew: (String?) -> Unit,
) {
    // The context and coroutine scope are captured here, in composition, so the scan action can
    // use them later from a click.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The scan action is rebuilt only when one of its six inputs changes, so every click reuses
    // the same instance.
    val onScan = remember(repository, context, onOpen, onNew, scope, canManage) {
        StockAdjustmentAction(repository, context, onOpen, onNew, scope, canManage)
    }
    // The top-bar scan button is shown regardless of canManage. canManage is passed into the
    // action instead.
    TwScreen(localize("Inventario"), onBack, actions = {
        IconButton(onClick = { onScan.invoke() }) { Icon(Icons.Filled.QrCodeScanner, localize("Escanear código")) }
    }) {
        // The Box stacks the floating button over the list at the bottom end. The list is drawn
        // first, so the button sits on top of it.
        Box(Modifier.fillMaxSize()) {
            InventoryListContent(state, viewModel, canManage, onOpen)
            // onNew receives null from this button. This separates a blank new product from one
            // started with a scanned code.
            if (canManage) {
                ExtendedFloatingActionButton(
                    onClick = { onNew(null) },
                    icon = { Icon(Icons.Filled.Add, null) },
                    text = { Text(localize("Producto")) },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    containerColor = AppColors.colorOnPrimaryContainer,
                    contentColor = Color.White,
                )
            }
        }
    }
}

/** Grid cell [index] of [items]: the product card; a tap hands the product id to [onClick]. */
@Suppress("UNUSED_PARAMETER")
internal fun ListItemContent(kind: Int, items: List<ProductWithStock>, onClick: (String) -> Unit): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val product = items[index]
        productRow(product, remember(onClick, product) { { onClick(product.productId) } })
    }

/** A product of the inventory grid as a clickable card. */
@Composable
fun productRow(product: ProductWithStock, onClick: () -> Unit) {
    // The card's padding is 12dp, tighter than TwCard's default in other uses.
    TwCard(padding = 12.dp, onAction = onClick) { productCard(product) }
}

/** Photo, name, category and price of [product], with its stock (amber when low). */
@Composable
fun productCard(product: ProductWithStock) {
    // The row places a fixed 64dp photo and a trailing stock column around a weighted middle
    // column. Only the middle text column shrinks on narrow cells.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The clip comes after size, so the photo is cut to a 64dp square with 14dp corners.
        ProductImage(product.productId, product.productName, product.photoAt, Modifier.size(64.dp).clip(RoundedCornerShape(14.dp)))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // A long product name is cut to one line with an ellipsis, so all cards keep the same
            // height.
            Text(product.productName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.colorDeepTeal, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A product without a category shows "Sin categoría" instead of an empty line.
            Text(product.categoryName ?: localize("Sin categoría"), style = MaterialTheme.typography.bodySmall, color = AppColors.colorMutedText)
            Text(MoneyFormat.formatMoney(product.priceCents), style = MaterialTheme.typography.titleSmall, color = AppColors.colorOnPrimaryContainer)
        }
        Column(horizontalAlignment = Alignment.End) {
            // isLowStock picks both the text color and the fill, so a low item is amber on
            // amber-soft and any other item is green on green-soft.
            Pill(
                MoneyFormat.formatQuantity(product.stock),
                if (product.isLowStock) AppColors.colorAmber else AppColors.colorGreen,
                if (product.isLowStock) AppColors.colorAmberSoft else AppColors.colorGreenSoft,
            )
            Text(localize("en stock"), style = MaterialTheme.typography.labelSmall, color = AppColors.colorMutedText)
        }
    }
}

/** A category filter chip. */
@Composable
fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // Only the selected colors are overridden; the unselected chip keeps the theme's defaults.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        shape = RoundedCornerShape(50),
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = AppColors.colorOnPrimaryContainer,
            selectedLabelColor = Color.White,
        ),
    )
}

/** The inventory's empty grid: no match when [hasProducts], else no products yet (with the hint for [canManage]). */
@Composable
fun emptyState(hasProducts: Boolean, canManage: Boolean) {
    // The column is centered with 48dp above and below.
    Column(
        Modifier.fillMaxWidth().padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon and title both depend only on hasProducts.
        iconBadge(if (hasProducts) Icons.Filled.SearchOff else Icons.Filled.Inventory2, AppColors.colorMutedText, AppColors.colorGraySoft, 56.dp)
        Text(localize(if (hasProducts) "Ningún producto coincide" else "Aún no hay productos"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.colorDeepTeal)
        Text(
            localize(
                when {
                    // hasProducts is checked first, so canManage changes the hint only when there
                    // are no products at all. For example, hasProducts false with canManage true
                    // gives the create-or-scan hint.
                    hasProducts -> "Prueba con otra búsqueda o filtro."
                    canManage -> "Toca \"Producto\" para crear el primero, o escanea su código de barras."
                    else -> "Pide al administrador que cargue los productos."
                }
            ),
            style = MaterialTheme.typography.bodyMedium, color = AppColors.colorMutedText, textAlign = TextAlign.Center,
        )
    }
}

/**
 * Opens Google's code scanner. A read code's raw value goes to [onCode] (DispatchLambda 4); a
 * failure's message to [onError] (OpenFailureListener).
 */
fun scanBarcode(context: Context, onCode: (String) -> Any?, onError: (String) -> Any?) {
    // The scan runs asynchronously. The callbacks fire later on the task's listeners, not before
    // this function returns.
    GmsBarcodeScanning.getClient(context).startScan()
        .addOnSuccessListener { DispatchLambda(onCode, 4)(it) }
        .addOnFailureListener(OpenFailureListener(onError))
}

/** Looks a scanned [code] up: see [ProductLookupAction.lookup]. */
suspend fun processInput(repository: ProductRepository, code: String, onFound: (String) -> Unit, canCreate: Boolean, onMissing: (String) -> Unit, context: Context) =
    ProductLookupAction(repository, code, onFound, canCreate, onMissing, context).lookup()
