/*
 * Lays out the reports screen as a scrolling column at the top centre of a full-size box, at most
 * 820 dp wide, with 16 dp side padding, 32 dp at the bottom and 14 dp between items. Its items
 * come from LazySalesListContent, fed the selected tab, three summary figures and four State-held
 * breakdowns.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ReportsColumnContent(
    selectedTab: MutableIntState,
    revenueCents: Long,
    profitCents: Long,
    tickets: Int,
    dayTotals: State<List<DayTotal>>,
    topProducts: State<List<ProductTotal>>,
    paymentTotals: State<List<PaymentTotal>>,
    userTotals: State<List<UserTotal>>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn comes before fillMaxWidth, so narrow screens get the full width and wide ones
        // stop at 820 dp, centred by the box.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = 820.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = remember(
                selectedTab,
                revenueCents,
                profitCents,
                tickets,
                dayTotals,
                topProducts,
                paymentTotals,
                userTotals
            ) {
                // remember keys on all eight inputs, so the content is rebuilt only when one
                // changes; the State holders themselves are the keys, not their current lists.
                LazySalesListContent(
                    selectedTab,
                    revenueCents,
                    profitCents,
                    tickets,
                    dayTotals,
                    topProducts,
                    paymentTotals,
                    userTotals
                )
            }
        )
    }
}
