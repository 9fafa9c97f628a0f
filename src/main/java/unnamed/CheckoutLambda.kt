/*
 * A callable composable object draws one of three checkout sections, chosen by the variant byte
 * given at construction. Variant 0 hands the whole panel to checkoutPanel. Variant 2 shows the
 * cart total, a discount field and the amount due. Any other value shows the payment method chips
 * and, for cash, a received amount field, quick amount chips and a change box. Each section reads
 * the current PosState and sends user input back only through SalesViewModel setters, so what is
 * shown changes only once the view model updates that state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * Holds the sale state, the view model and a variant byte, and renders a section only when
 * invoked.
 */
class CheckoutLambda(
    private val sale: PosState,
    private val viewModel: SalesViewModel,
    private val variant: Byte
) {

    /**
     * Chooses the branch from variant on every composition, so any byte other than 0 or 2 falls
     * into the payment section.
     */
    @Composable
    operator fun invoke(p1: ColumnScope) {
        when (variant) {
            0.toByte() -> {
                checkoutPanel(sale, viewModel)
            }

            2.toByte() -> {

                // The first row shows the cart total as it is, before the discount is applied.
                TotalRow(MoneyFormat.formatMoney(sale.cartTotal()))

                // Each edit goes straight to setDiscount, and the field shows sale.discount, the
                // stored text, rather than a parsed number.
                TwTextField(
                    sale.discount,
                    viewModel::setDiscount,
                    localize("Descuento ($)"),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        localize("Total"),
                        style = MaterialTheme.typography.titleLarge, color = AppColors.colorDeepTeal, modifier = Modifier.weight(1f)
                    )
                    // The total here comes from amountDue(), which is the figure the payment
                    // section checks and makes change against.
                    Text(
                        MoneyFormat.formatMoney(sale.amountDue()),
                        style = MaterialTheme.typography.headlineMedium,
                        color = AppColors.colorOnPrimaryContainer,
                    )
                }

            }
            else -> {
                Text(localize("FORMA DE PAGO"), style = MaterialTheme.typography.labelSmall, color = AppColors.colorMutedText)
                // The method and received text are read once and reused for every check below, so
                // the whole section draws from one consistent state.
                val method = sale.paymentMethod
                val received = sale.received
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // A chip is highlighted by comparing the stored method string, but a click
                    // sends a numeric index, and the view model has to turn that index into the
                    // matching string.
                    MethodChip(localize("Efectivo"), Icons.Filled.Payments, method == "CASH", Modifier.weight(1f)) {
                        viewModel.setPaymentMethod(0)
                    }
                    MethodChip(localize("Tarjeta"), Icons.Filled.CreditCard, method == "CARD", Modifier.weight(1f)) {
                        viewModel.setPaymentMethod(1)
                    }
                    MethodChip("Transf.", Icons.Filled.SwapHoriz, method == "TRANSFER", Modifier.weight(1f)) {
                        viewModel.setPaymentMethod(2)
                    }
                }

                if (method == "CASH") {
                    TwTextField(
                        received,
                        viewModel::setReceived,
                        label = localize("Efectivo recibido"),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done
                        )
                    )
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Suggested amounts: the exact total, then the total rounded up
                        // to common denominations, at most five in all.
                        val amountDue = sale.amountDue()
                        // A due amount of zero or less gives no suggestions, so no chips are
                        // drawn.
                        val quickAmounts = if (amountDue <= 0L) {
                            emptyList<Long>()
                        } else {
                            // A linked set keeps the order in which amounts are added and drops
                            // repeats, so two denominations that round to the same value give only
                            // one chip.
                            val amounts = linkedSetOf(amountDue)
                            for (step in listOf(100L, 500L, 1000L, 2000L, 5000L, 10000L)) {
                                val denomination = step.toDouble()
                                // Each step rounds the due amount up to a multiple of that step.
                                // With 1234 due, the steps give 1300, 1500, 2000, 2000, 5000 and
                                // 10000, and the repeated 2000 is dropped.
                                val rounded = (ceil(amountDue / denomination) * denomination).toLong()
                                // A due amount that is already a multiple of a step is skipped, so
                                // the exact amount is never listed twice. With 2000 due, only 5000
                                // and 10000 are added.
                                if (rounded > amountDue) {
                                    amounts.add(rounded)
                                }
                            }
                            // Keeps the first five entries. For 1234 this gives 1234, 1300, 1500,
                            // 2000 and 5000, and 10000 is dropped.
                            amounts.take(5)
                        }
                        // Only the first entry is equal to the due amount, so only that chip reads
                        // Exacto; the others show the formatted amount.
                        quickAmounts.forEach { amount ->
                            quickChip(
                                if (amount == sale.amountDue()) localize("Exacto") else MoneyFormat.formatMoney(amount)
                            ) { LongToTextSender(viewModel, amount).invoke() }
                        }
                    }

                    // An unparsable or blank entry gives null, which the checks below treat as
                    // zero.
                    val receivedCents = MoneyFormat.parseCents(received)

                    // The blank check matters when the amount due is zero: without it, an empty
                    // field counts as zero and the box turns green as if paid.
                    val coversAmountDue = (receivedCents ?: 0L) >= sale.amountDue() && received.isNotBlank()

                    val bgColor = if (coversAmountDue) AppColors.colorGreenSoft else AppColors.colorPeachSoft
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(bgColor)
                            .padding(14.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            ) {
                            val textColor = if (coversAmountDue) AppColors.colorGreen else AppColors.colorSecondaryText
                            Text(
                                localize("Vuelto"),
                                style = MaterialTheme.typography.titleMedium,
                                color = textColor,
                                modifier = Modifier.weight(1f)
                            )

                            // Change is the received amount minus the amount due, floored at zero,
                            // so underpayment shows zero and not a negative value. For example,
                            // 2000 received against 1234 due shows 766.
                            val amount = if (method == "CASH") {
                                ((receivedCents ?: 0L) - sale.amountDue()).coerceAtLeast(0L)
                            } else {
                                0L
                            }
                            Text(
                                text = MoneyFormat.formatMoney(amount),
                                style = MaterialTheme.typography.headlineSmall,
                                color = if (coversAmountDue) AppColors.colorGreen else AppColors.colorSecondaryText,
                            )
                        }
                    }
                }
            }
        }
    }

}
