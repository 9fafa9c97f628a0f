@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** The open session with its completed sales by method and its cash sales, in cents. */
data class CashSummary(val session: CashSessionEntity, val payments: List<PaymentTotal>, val cashSales: Long)

/**
 * Route "cash": the open session's summary and "Cerrar caja", then "TURNOS ANTERIORES" (the closed
 * ones among the last 30 sessions), laid out by [ScreenStateLambda] kind 1.
 */
@Composable
fun CashScreen(service: SalesService, onBack: () -> Unit) {
    val dao = service.database.saleDao()
    val open = remember { dao.openSessionFlow() }.collectAsState(null).value
    val summary = produceState<CashSummary?>(null, open) {
        value = open?.let { CashSummary(it, dao.paymentsForSession(it.id), dao.cashSalesForRegister(it.id)) }
    }
    val sessions = remember { dao.lastSessions() }.collectAsState(emptyList())
    val closeOpen = remember { mutableStateOf(false) }
    val content = remember(service, summary, sessions) { ScreenStateLambda(service, summary, closeOpen, sessions, 1) }
    TwScreen(localize("Caja"), onBack) {
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            content(this)
        }
    }
}

/**
 * The summary item of the cash screen: "No hay caja abierta", or the open session
 * ([OpenSessionSummaryContent]) whose "Cerrar caja" opens [closeDialog] while [closeOpen] is set.
 */
class SummaryItemLambda(
    private val service: SalesService,
    private val summaryState: State<CashSummary?>,
    private val closeOpen: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        val summary = summaryState.value
        if (summary == null) {
            TwCard(Modifier.fillMaxWidth(), padding = 0.dp) {
                @Suppress("UNCHECKED_CAST")
                (uncheckedCast<(Any?, Composer, Int) -> Unit>(ComposeLambdas.noOpenSessionLambda))(null, currentComposer, 0)
            }
        } else {
            val payments = rememberUpdatedState(summary.payments)
            TwCard(Modifier.fillMaxWidth(), padding = 0.dp) {
                Column { OpenSessionSummaryContent(summary.session, summary.cashSales, { closeOpen.value = true }, payments) }
            }
            if (closeOpen.value) CashRegisterDialog(summary.session, service) { closeOpen.value = false }
        }
    }

    // Called as a lazy item's content: scope, composer and changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (content as (Composer, Int) -> Unit)(p2 as Composer, 0)
        return Unit
    }
}

/** The closed sessions of the cash screen, one [closedSessionRow] per index of [items]. */
class ItemContentLambda(private val items: List<CashSessionEntity>, private val kind: Byte) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    private val content: @Composable (Int) -> Unit = { index -> closedSessionRow(items[index]) }

    // Called as a lazy item's content: scope, index, composer and changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        uncheckedCast<(Int, Composer, Int) -> Unit>(content)(p2 as Int, p3 as Composer, 0)
        return Unit
    }
}

/**
 * "Cerrar caja": expected cash ([ActionCoroutine] 2), counted cash with the over/short pill and a
 * note ([CompositionLambda] 1); "Cerrar caja" ([CompositionLambda] 0) hands counted and note to
 * [onConfirm] with a setter for its error.
 */
/** The close dialog of [session]; CloseRegisterAction runs closeRegister and closes it on success, else shows its message. */
@Composable
fun CashRegisterDialog(session: CashSessionEntity, service: SalesService, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val open = remember { mutableStateOf(true) }
    LaunchedEffect(open.value) { if (!open.value) onDismiss() }
    val onConfirm: (Long, String, (String) -> Unit) -> Unit = remember(scope) {
        { counted, note, onError -> scope.launch { CloseRegisterAction(service, counted, note, onError, open)(this) } }
    }
    closeDialog(service, session, onDismiss, onConfirm)
}

@Composable
fun closeDialog(
    service: SalesService,
    session: CashSessionEntity,
    onDismiss: () -> Unit,
    onConfirm: (Long, String, (String) -> Unit) -> Unit,
) {
    val expected = remember { mutableLongStateOf(0L) }
    LaunchedEffect(session) { ActionCoroutine(2, null, service, session, expected).run() }
    val counted = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf("") }
    val countedCents = MoneyFormat.parseCents(counted.value)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CompositionLambda(countedCents, onConfirm, counted, error, note, 0).Content() },
        dismissButton = { DialogButton(onDismiss, 0).invoke(currentComposer, 0) },
        title = { Text(localize("Cerrar caja")) },
        text = { CompositionLambda(countedCents, expected, counted, error, note, 1).Content() },
    )
}

/** A closed session: when and who, expected vs counted, and CUADRA, SOBRA or FALTA. */
@Composable
fun closedSessionRow(session: CashSessionEntity) {
    val expected = session.expectedCents ?: 0L
    val counted = session.countedCents ?: 0L
    val diff = counted - expected
    TwCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    localizeFormat("%s · %s", MoneyFormat.formatDateTime(session.closedAt ?: session.openedAt), session.userName),
                    style = MaterialTheme.typography.titleSmall,
                    color = AppColors.colorDeepTeal,
                )
                Text(
                    localizeFormat("%s · contado %s", MoneyFormat.formatMoney(expected), MoneyFormat.formatMoney(counted)),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colorSecondaryText,
                )
                session.note?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.colorMutedText) }
            }
            when {
                diff == 0L -> Pill(localize("CUADRA"), AppColors.colorGreen, AppColors.colorGreenSoft)
                diff > 0L -> Pill(localizeFormat("SOBRA %s", MoneyFormat.formatMoney(diff)), AppColors.colorAmber, AppColors.colorAmberSoft)
                else -> Pill(localizeFormat("FALTA %s", MoneyFormat.formatMoney(-diff)), AppColors.colorRed, AppColors.colorRedSoft)
            }
        }
    }
}
