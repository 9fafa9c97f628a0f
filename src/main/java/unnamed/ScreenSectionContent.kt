/*
 * Holds the data for one of three UI pieces and draws it. The piece is chosen by kind, which each
 * public constructor fixes while storing its arguments in the untyped fields subject, label and
 * detail. Kind 0 is a card with an icon badge, a title and a detail line. Kind 1 is a
 * stock-movement row with a signed, colored quantity. Both are drawn by RenderColumn. Kind 2
 * carries what an export button needs and is drawn by RenderRow. Callers must use the render
 * function that matches the constructor, because each one casts the fields back to the types it
 * expects.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor is private so that kind always matches the shapes of subject, label and detail
 * set by one of the public constructors below.
 */
class ScreenSectionContent private constructor(
    val kind: Int,
    val subject: Any?,
    val tintColor: Long,
    val accentColor: Long,
    val label: Any?,
    val detail: Any?,
) {
    /**
     * Kind 0: a summary card with an icon, a title in label and a text line in detail.
     */
    constructor(subject: ImageVector, tintColor: Long, accentColor: Long, label: String, detail: String) : this(
        kind = 0,
        subject = subject,
        tintColor = tintColor,
        accentColor = accentColor,
        label = label,
        detail = detail,
    )

    /**
     * Kind 1: a movement row. The movement is stored in detail and label is the row title.
     */
    constructor(subject: ImageVector, tintColor: Long, accentColor: Long, movement: StockMovementEntity, label: String) : this(
        kind = 1,
        subject = subject,
        tintColor = tintColor,
        accentColor = accentColor,
        label = label,
        detail = movement,
    )

    /**
     * Kind 2: the coroutine scope, the Android context and the SaleDao are kept in subject, label
     * and detail, then handed to ExportReportAction.
     */
    constructor(
        scope: CoroutineScope,
        context: android.content.Context,
        dao: SaleDao,
        tintColor: Long,
        accentColor: Long,
    ) : this(
        kind = 2,
        subject = scope,
        tintColor = tintColor,
        accentColor = accentColor,
        label = context,
        detail = dao,
    )

    @Composable
    fun ColumnScope.RenderColumn() {
        // Any kind other than 0 takes the movement branch, so calling this on a kind-2 instance
        // fails when detail is cast to StockMovementEntity.
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Colors are stored as Long and reinterpreted through toULong, so the Long
                    // must hold a packed Compose Color value, not an ARGB int.
                    iconBadge(subject as ImageVector, Color(tintColor.toULong()), Color(accentColor.toULong()), 34.dp)
                    Spacer(Modifier.height(10.dp))
                    Text(
                        label as String,
                        style = MaterialTheme.typography.titleLarge,
                        color = AppColors.colorDeepTeal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        detail as String,
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.colorSecondaryText,
                        maxLines = 1
                    )
                }
            }

            else -> {
                val movement = detail as StockMovementEntity
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    iconBadge(subject as ImageVector, Color(tintColor.toULong()), Color(accentColor.toULong()), 40.dp)
                    Spacer(Modifier.width(12.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            label as String,
                            style = MaterialTheme.typography.titleSmall,
                            color = AppColors.colorDeepTeal
                        )
                        // listOfNotNull drops a null note, leaving only the date; otherwise the
                        // date and note are joined with " · ".
                        Text(
                            listOfNotNull(MoneyFormat.formatDateTime(movement.createdAt), movement.note).joinToString(" · "),
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.colorSecondaryText,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Positive quantities get an explicit "+" and green. Zero and negative
                    // quantities are red, and negatives keep the minus from formatQuantity: 2.0
                    // shows "+2" and -3.0 shows "-3".
                    val quantity = movement.quantity
                    Text(
                        "${if (quantity > 0) "+" else ""}${MoneyFormat.formatQuantity(quantity)}",
                        style = MaterialTheme.typography.titleMedium,
                        color = if (quantity > 0) AppColors.colorGreen else AppColors.colorRed
                    )
                }
            }
        }
    }

    @Composable
    fun RowScope.RenderRow() {
        // Valid only on instances built with the kind-2 constructor; these casts throw for the
        // other kinds.
        val scope = subject as CoroutineScope
        val context = label as android.content.Context
        val dao = detail as SaleDao
        // Keyed on every input, so the same action object is reused across recompositions and
        // rebuilt only when one of those inputs changes. It is passed straight in as onClick.
        val action = remember(scope, context, dao, tintColor, accentColor) {
            ExportReportAction(scope, context, dao, tintColor, accentColor)
        }
        IconButton(
            onClick = action,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppColors.colorGreenSoft,
                contentColor = AppColors.colorGreen
            )
        ) {
            val icon = Icons.Filled.TableChart
            Icon(icon, localize("Exportar CSV"))
        }
    }
}
