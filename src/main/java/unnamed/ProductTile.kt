/*
 * Draws one product card as two stacked sections inside the caller's Column: a 120dp image header
 * with overlays, and a text block below it with name and price. The header layers the product
 * image, an optional white veil, a stock pill at top-right and a cart-count circle at top-left.
 * Only soldOut, cartQuantity and product.isLowStock decide which overlays appear and which colours
 * are used.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ProductTile(cartQuantity: Double, product: Product, soldOut: Boolean) {
    // Box children draw in call order, so each later overlay sits above the image.
    Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.TopStart) {
        ProductImage(
            product.productId,
            product.productName,
            product.photoAt,
            Modifier.fillMaxWidth().height(120.dp), textStyle = MaterialTheme.typography.headlineMedium
        )
        // In the sold-out branch the veil Box is emitted as a side effect before the label value,
        // so it covers the image but stays under the pill that follows.
        val stockLabel = if (soldOut) {
            // Dim the image when the product is sold out
            Box(Modifier.matchParentSize().background(Color.White.copy(alpha = 0.60f)))
            (localize("AGOTADO"))
        } else MoneyFormat.formatQuantity(product.stock)
        // Sold out takes precedence over low stock. A product that is both gets the red pair, and
        // neither gives navy with 90% white text.
        Pill(
            text = stockLabel,
            bg = if (soldOut) AppColors.colorRed else if (product.isLowStock) AppColors.colorAmberSoft else AppColors.colorNavy,
            fg = if (soldOut) AppColors.colorRedSoft else if (product.isLowStock) AppColors.colorAmber else Color.White.copy(
                alpha = 0.9f
            ),
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
        )

        // The badge appears only when it is positive.
        // RoundedCornerShape(50) on the 36dp square makes it a circle.
        if (cartQuantity > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(36.dp)
                    .clip(
                        RoundedCornerShape(50)
                    )
                    .background(AppColors.colorOnPrimaryContainer), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = MoneyFormat.formatQuantity(cartQuantity),
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
    // This Column is a sibling of the header Box, so it stacks below it. The tint is applied
    // before padding, so it also fills the padded area.
    Column(
        modifier = Modifier.then(if (cartQuantity > 0) Modifier.background(AppColors.colorTealSoft) else Modifier).padding(12.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The fixed 40dp height with two lines keeps the price at the same offset whether the name
        // wraps or not.
        Text(
            text = product.productName,
            color = if (soldOut) AppColors.colorMutedText else AppColors.colorDeepTeal,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.height(40.dp)
        )

        // The price colour ignores soldOut, unlike the name above.
        Text(
            text = MoneyFormat.formatMoney(product.priceCents),
            color = AppColors.colorOnPrimaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
