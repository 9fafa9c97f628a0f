/*
 * Shows one day of sales and the summary row used by the open session view. SalesHistoryScreen
 * keeps the shown day's start as a long state and turns it into the DAO's flow query for that day.
 * It renders a date stepper, the sold total, the voided count and one SaleRow per sale. Stepping
 * the day changes that state, so the screen recomposes with the new day's query. SaleRow wraps
 * SaleRowContent in a card and picks the icon from the sale's status.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat

/**
 * Route "history": one day's sales, newest first, with what was sold and how many were voided;
 * the arrows step a day ([DateStepAction]) and a row opens its receipt ([onOpen] with the sale id).
 */
@Composable
fun SalesHistoryScreen(service: SalesService, onBack: () -> Unit, onOpen: (String) -> Unit) {
    // The state holds the first millisecond of the shown day, in epoch milliseconds. The cast
    // requires the factory to return a MutableLongState; if it returns anything else, the first
    // composition throws ClassCastException.
    val day = remember { DefaultStateFactory(0).invoke() as MutableLongState }
    val from = day.longValue
    val dao = service.database.saleDao()
    // The window runs from the day's start up to one millisecond before the next 24 hours. For
    // example, a start of 0 queries 0 through 86,399,999. Keying remember on the start builds a
    // new flow only when the day changes. The list is empty until that flow emits.
    val sales = remember(from) { dao.salesBetweenFlow(from, from + 86_400_000L - 1) }.collectAsState(emptyList()).value
    TwScreen(localize("Ventas"), onBack) {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The left arrow gives DateStepAction the shared day state and 1, and the
                    // right arrow gives it 0. Swapping these values swaps what the two arrows do.
                    IconButton({ DateStepAction(day, 1).invoke() }) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, localize("Día anterior"))
                    }
                    // SimpleDateFormat.format treats the Long as epoch milliseconds and uses
                    // LocaleHolder's locale for the weekday and month names. A new formatter is
                    // built on each recomposition.
                    Text(
                        SimpleDateFormat("EEEE d MMM yyyy", LocaleHolder.getLocale()).format(from),
                        Modifier.weight(1f),
                        color = AppColors.colorDeepTeal,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    IconButton({ DateStepAction(day, 0).invoke() }) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, localize("Día siguiente"))
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Every status other than "VOIDED" adds to the sold total. For example, sales
                    // of 1000 and 400 plus a voided 250 give 1400.
                    val sold = sales.filter { it.status != "VOIDED" }.sumOf { it.totalCents }
                    Kpi(localize("Vendido"), MoneyFormat.formatMoney(sold), AppColors.colorOnPrimaryContainer, Modifier.weight(1f))
                    val voided = sales.count { it.status == "VOIDED" }
                    Kpi(localize("Anuladas"), voided.toString(), AppColors.colorRed, Modifier.weight(1f))
                }
            }
            // The placeholder item also shows before the query first emits, because collectAsState
            // starts from an empty list.
            if (sales.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(ComposeLambdas.noSalesLambda))
            }
            // Sale ids are the lazy list keys, so they must be unique within the day; a duplicate
            // key makes LazyColumn throw.
            items(sales, key = { it.id }) { sale -> SaleRow(sale) { onOpen(sale.id) } }
        }
    }
}

/** A sale of the history: [SaleRowContent] in a card, greyed with "ANULADA" when voided. */
@Composable
fun SaleRow(sale: Sale, onClick: () -> Unit) {
    // This must use the same "VOIDED" string as the screen's totals, or a row and the totals would
    // disagree about a sale.
    val voided = sale.status == "VOIDED"
    TwCard(Modifier.fillMaxWidth(), padding = 0.dp, onAction = onClick) {
        SaleRowContent(if (voided) Icons.Filled.Block else Icons.Filled.Receipt, sale, voided)
    }
}

/** A line of the open session summary: [label] and [value], bold when [highlight]. */
@Composable
fun sessionSummaryRow(label: String, value: String, highlight: Boolean = false) {
    // When highlight is set, the label turns deep teal and the value turns bold; otherwise the
    // label stays secondary and the value normal.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = if (highlight) AppColors.colorDeepTeal else AppColors.colorSecondaryText)
        Text(value, color = AppColors.colorDeepTeal, fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal)
    }
}
