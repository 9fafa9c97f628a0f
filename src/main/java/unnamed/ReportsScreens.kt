@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The report periods of the chips ([PeriodChip]). */
enum class ReportPeriod(val label: String) {
    TODAY("Hoy"), WEEK("7 días"), MONTH("30 días"), THIS_MONTH("Este mes");

    /** From the first millisecond of the period's first day to the last one of today, local time. */
    fun range(now: Long = System.currentTimeMillis()): Pair<Long, Long> {
        val day = Calendar.getInstance().apply { timeInMillis = startOfDay(now) }
        val to = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis - 1
        when (this) {
            TODAY -> Unit
            WEEK -> day.add(Calendar.DAY_OF_YEAR, -6)
            MONTH -> day.add(Calendar.DAY_OF_YEAR, -29)
            THIS_MONTH -> day.set(Calendar.DAY_OF_MONTH, 1)
        }
        return day.timeInMillis to to
    }
}

/** Selects the period chip [index]. */
class SelectPeriodAction(private val index: Int, private val selectedState: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedState.intValue = index
    }
}

/**
 * Route "reports": the period chips, sales and profit, tickets and average, and the cards by day,
 * product, method and cashier ([ReportsColumnContent]); the top-bar icon exports the period as CSV.
 * Revenue is the sum of the day totals and profit that minus their cost.
 */
@Composable
fun reportsScreen(dao: SaleDao, onBack: () -> Unit) {
    val selected = remember { mutableIntStateOf(0) }
    val (from, to) = ReportPeriod.entries[selected.intValue].range()
    val days = remember(from, to) { dao.dayTotals(from, to) }.collectAsState(emptyList())
    val top = remember(from, to) { dao.topProducts(from, to) }.collectAsState(emptyList())
    val methods = remember(from, to) { dao.paymentTotals(from, to) }.collectAsState(emptyList())
    val users = remember(from, to) { dao.userTotals(from, to) }.collectAsState(emptyList())
    val revenue = days.value.sumOf { it.totalCents }
    val profit = revenue - days.value.sumOf { it.costCents }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val export = remember(scope, context, dao, from, to) { ScreenSectionContent(scope, context, dao, from, to) }
    TwScreen(localize("Reportes"), onBack, actions = { with(export) { RenderRow() } }) {
        Column { ReportsColumnContent(selected, revenue, profit, days.value.sumOf { it.count }, days, top, methods, users) }
    }
}

/** A card of the reports: [title] (none when blank) over [content]. */
@Composable
fun reportCard(title: String, content: @Composable () -> Unit) {
    TwCard(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (title.isNotBlank()) Text(title, style = MaterialTheme.typography.titleMedium, color = AppColors.colorDeepTeal)
            content()
        }
    }
}

/** A report card's title, in the current language. */
fun titleOf(text: String): String = localize(text)

/** A labelled bar: [label] and [value] over a bar [fraction] (0..1) of the width in [color]. */
@Composable
@JvmName("statBar")
fun statBar(label: String, value: String, fraction: Float, color: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(label, Modifier.weight(1f), color = AppColors.colorDeepTeal, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(value, color = AppColors.colorSecondaryText, style = MaterialTheme.typography.bodySmall)
        }
        Box(
            Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).height(8.dp)
                .clip(RoundedCornerShape(4.dp)).background(color),
        )
    }
}

/** A summary tile: [icon] in [tint] on [containerColor], [title] and [subtitle] ([ScreenSectionContent] 0). */
@Composable
@JvmName("statCard")
fun statCard(title: String, subtitle: String, icon: ImageVector, tint: Color, containerColor: Color, modifier: Modifier) {
    TwCard(modifier, padding = 0.dp) {
        Column { with(ScreenSectionContent(icon, tint.value.toLong(), containerColor.value.toLong(), title, subtitle)) { RenderColumn() } }
    }
}

/** One bar per day ([PendingSyncLambda]'s chart), scaled to the best day; the empty state without days. */
@Composable
fun dayChart(days: List<DayTotal>) {
    if (days.isEmpty()) {
        ReportsEmptyState()
        return
    }
    val max = days.maxOf { it.totalCents }.coerceAtLeast(1L)
    Text(localizeFormat("Máx. %s", MoneyFormat.formatMoney(max)), style = MaterialTheme.typography.labelSmall, color = AppColors.colorMutedText)
    Canvas(Modifier.fillMaxWidth().height(140.dp)) { PendingSyncLambda(days, max, 9)(this) }
}

/** What a report card shows for a period without sales. */
@Composable
fun ReportsEmptyState() {
    Text(localize("Sin ventas en este periodo."), Modifier.padding(vertical = 8.dp), color = AppColors.colorSecondaryText)
}

/** The reports' export icon: the sales from [from] to [to] as CSV, shared ([ExportSalesCsv] variant 0). */
class ExportReportAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val dao: SaleDao,
    private val from: Long,
    private val to: Long,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ExportSalesCsv(0, dao, from, to, context)() }
    }
}

/** Writes the CSV of the sales from [from] to [to] under cache/exports and offers it to share. */
suspend fun shareSalesCsv(context: Context, dao: SaleDao, from: Long, to: Long) {
    val file = ExportSalesCsv(1, dao, from, to, context)() as File
    val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
    val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, localize("Exportar ventas")))
}
