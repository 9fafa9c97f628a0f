/*
 * Runs one of several UI bodies, or a stock-save action, chosen by caseIndex each time the object
 * is invoked. Two values captured once at construction feed the chosen branch. For the composable
 * cases, the three invoke arguments are the receiver scope, the Composer and the change flags. For
 * case 3 they are a quantity, a type and a note. Each composable branch builds a composable lambda
 * over the captures, casts it to a plain three-argument function and calls it with those same
 * arguments. Each branch casts its captures with `as`, so a caseIndex paired with captures of the
 * wrong types throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Lambda body shared by several screens; [caseIndex] selects which one runs. */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
class SwitchedComposeLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * Picks the branch in invoke: values 0 to 5 have their own case, and any other value, 6 or
     * negative included, falls through to the category-chip branch.
     */
    val caseIndex: Byte
    /**
     * Its meaning depends on caseIndex: a subtitle string, a cart line, an icon, dialog state, a
     * printer, the categories click handler, or the selected-category state.
     */
    val captureFirst: Any?
    val captureSecond: Any?

    constructor(icon: ImageVector, label: String) {
        // The two-argument constructor fixes the case to 2, the icon-plus-label row, so these
        // callers never pass an index.
        caseIndex = 2
        captureFirst = icon
        captureSecond = label
    }

    /**
     * Composable cases read p1 as the receiver scope, p2 as the Composer and p3 as change flags,
     * while case 3 reads them as quantity, type and note.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex.toInt()) {

            // A padded two-line header: captureSecond is shown first as a one-line large title,
            // and captureFirst sits below it as small secondary text.
            0 -> {
                val sc = captureSecond as String
                val ti = captureFirst as String
                val ps = p1 as ColumnScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable ColumnScope.() -> Unit = {
                    Column(modifier = Modifier.padding(14.dp)) {
                        Text(
                            text = sc,
                            color = AppColors.colorDeepTeal,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Text(
                            text = ti,
                            color = AppColors.colorSecondaryText,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // A composable lambda runs as a function of its receiver, the composer and the change flags.
                val block = uncheckedCast<(ColumnScope, Composer, Int) -> Unit>(content)
                // Passing the caller's composer and flags through unchanged lets the inner lambda
                // take part in the same composition and skipping as the caller.
                block(ps, c, f)
            }

            // A cart line row with product name, unit price and line total on the left, followed
            // by decrease, quantity, increase and delete controls.
            1 -> {
                val vm = captureSecond as SalesViewModel
                val li = captureFirst as CartLine
                val ps = p1 as ColumnScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 makes this column take all width the buttons leave free, and
                        // the product name is cut with an ellipsis on a single line.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                li.product.productName,
                                color = AppColors.colorDeepTeal,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.titleSmall
                            )
                            // The unit price is formatted as money and then placed into the "%s
                            // c/u" pattern through localizeFormat.
                            Text(
                                text = localizeFormat(
                                    "%s c/u",
                                    MoneyFormat.formatMoney(li.product.priceCents)
                                ),
                                color = AppColors.colorSecondaryText,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Text(
                                text = MoneyFormat.formatMoney(li.lineTotal),
                                style = MaterialTheme.typography.titleSmall,
                                color = AppColors.colorOnPrimaryContainer
                            )
                        }
                        val icons = Icons.Filled
                        val imageVector = icons.Remove
                        // The click handler is rebuilt only when the view model instance or the
                        // cart line changes, or on first composition when the slot still holds
                        // Composer.Empty; otherwise the stored handler is reused across
                        // recompositions.
                        val remember = c.changedInstance(vm) or c.changed(li)
                        var remember2 = c.rememberedValue()
                        if (remember || remember2 == Composer.Empty) {
                            // Mode 0 is the handler paired with the Remove icon.
                            remember2 = CartLineAction(vm, li, 0)
                            c.updateRememberedValue(remember2)
                        }
                        qtyButton(imageVector, remember2 as () -> Unit)
                        // A minimum width of 36dp with centred text stops the buttons beside it
                        // from shifting when the quantity text is short.
                        Text(
                            text = MoneyFormat.formatQuantity(li.quantity),
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.widthIn(min = 36.dp)
                        )
                        val imageVector2 = icons.Add
                        // This uses the same keys as the first handler but its own remembered
                        // slot, because slots are read in call order; the order of these three
                        // blocks must therefore stay fixed between recompositions.
                        val remember8 = c.changedInstance(vm) or c.changed(li)
                        var remember9 = c.rememberedValue()
                        if (remember8 || remember9 == Composer.Empty) {
                            remember9 =
                                CartLineAction(vm, li, 1)
                            c.updateRememberedValue(remember9)
                        }
                        qtyButton(imageVector2, remember9 as () -> Unit)
                        // The third handler, mode 2, drives the delete IconButton, whose icon
                        // content comes from a shared holder.
                        val remember10 = c.changedInstance(vm) or c.changed(li)
                        var remember11 = c.rememberedValue()
                        if (remember10 || remember11 == Composer.Empty) {
                            remember11 =
                                CartLineAction(vm, li, 2)
                            c.updateRememberedValue(remember11)
                        }
                        IconButton(
                            onClick = remember11 as () -> Unit,
                            content = ComposableLambdaHolder.deleteIcon as @Composable () -> Unit
                        )
                    }
                }
                val block = uncheckedCast<(ColumnScope, Composer, Int) -> Unit>(content)
                block(ps, c, f)
            }

            // An icon, an 8dp gap and a label-styled text, laid out in the caller's row.
            2 -> {
                val imageVector = captureFirst as ImageVector
                val s = captureSecond as String
                val sc = p1 as RowScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable RowScope.() -> Unit = {
                    Icon(
                        imageVector = imageVector,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = s,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                val block = uncheckedCast<(RowScope, Composer, Int) -> Unit>(content)
                block(sc, c, f)
            }

            // Not composable: it works as a save callback receiving quantity, type and note. The
            // work runs in viewModelScope, so it ends when the view model is cleared.
            3 -> {
                val vm = captureSecond as StockMovementViewModel
                val status = captureFirst as MutableState<DialogMode>
                val quantity = p1 as Double
                val type = p2 as String
                val note = p3 as String
                // The coroutine reports whether the movement was stored, and only a true result
                // sets the dialog state to NONE.
                vm.viewModelScope.launch(
                    block = AdjustStockCoroutine(
                        vm, quantity, type, note,
                        // A stored movement closes the dialog; a refused one leaves it open.
                        { saved -> if (saved) status.value = DialogMode.NONE }
                    )
                )
            }

            // Shows the printer settings section for the captured settings store and printer.
            4 -> {
                val settings = captureSecond as SettingsStore
                val printer = captureFirst as BluetoothPrinter
                val ps = p1 as ColumnScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable ColumnScope.() -> Unit = {
                    PrinterSettings(settings, printer)
                }
                val block = uncheckedCast<(ColumnScope, Composer, Int) -> Unit>(content)
                block(ps, c, f)
            }

            // Two settings rows, users and categories, each of which runs its own captured click
            // handler.
            5 -> {
                val onUsersClick =
                    captureSecond as Function0<Unit>
                val onCategoriesClick = captureFirst as Function0<Unit>
                val ps = p1 as ColumnScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable ColumnScope.() -> Unit = {
                    settingsRow(
                        localize("Usuarios y cajeros"),
                        Icons.Filled.Person, onUsersClick
                    )
                    settingsRow(
                        localize("Categorías"),
                        Icons.Filled.Category, onCategoriesClick
                    )
                }
                val block = uncheckedCast<(ColumnScope, Composer, Int) -> Unit>(content)
                block(ps, c, f)
            }

            else -> {
                // Filter chips in a flow row, one per category plus a leading no-category chip.
                // The captured list must be an ArrayList, or the cast throws.
                val categories = captureSecond as ArrayList<CategoryWithCount>
                val selectedCategory = captureFirst as MutableState<String?>
                val fr = p1 as FlowRowScope
                val c = p2 as Composer
                val f = p3 as Int
                val content: @Composable FlowRowScope.() -> Unit = {
                    val noCategory =
                        listOf(
                            Pair(
                                null as String?,
                                localize("Sin categoría")
                            )
                        )
                    val arrayList = ArrayList<Pair<String?, String>>(
                        categories.size
                    )
                    val it: Iterator<CategoryWithCount> = categories.iterator()
                    while (it.hasNext()) {
                        // Categories are copied as id and name pairs, keeping their original
                        // order.
                        val categoryWithCount = it.next()
                        arrayList.add(Pair(categoryWithCount.id, categoryWithCount.name))
                    }
                    val iterable = noCategory + arrayList
                    val it2 = iterable.iterator()
                    while (it2.hasNext()) {
                        // The first entry has a null id, so its chip matches a null selection. For
                        // example, with categories A (id "1") and B (id "2") the chips are Sin
                        // categoría, A, B; a selection of "2" highlights only B, and a null
                        // selection highlights only the first chip.
                        val entry = it2.next()
                        val string = entry.component1()
                        val string2 = entry.component2()
                        // Kotlin == on nullable strings treats null as equal to null, which is
                        // what lets the no-category chip show as selected.
                        val booleanValue: Boolean =
                            selectedCategory.value == string
                        // A 50 percent rounded shape gives a pill, filled with the dark colour
                        // when selected and the peach colour otherwise.
                        val b: Modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(
                                if (booleanValue) AppColors.colorOnPrimaryContainer else AppColors.colorPeachSoft
                            )
                        // Each chip's handler is keyed on the shared state object and that chip's
                        // id, and it takes the next remembered slot in loop order.
                        val remember7 = c.changed(selectedCategory) or c.changed(string)
                        var remember8 = c.rememberedValue()
                        if (remember7 || remember8 == Composer.Empty) {
                            // The handler is built from this chip's id, the shared selection state
                            // and mode 0.
                            remember8 =
                                SetTextAction(
                                    string,
                                    selectedCategory,
                                    0
                                )
                            c.updateRememberedValue(
                                remember8
                            )
                        }
                        // Clickable comes before padding, so the whole padded and clipped pill,
                        // not just the text, responds to taps.
                        val modifier = b
                            .clickable(onClick = remember8 as () -> Unit)
                            .padding(horizontal = 14.dp, vertical = 8.dp)
                        Box(modifier = modifier) {
                            // White text on the selected fill, slate text on the unselected one.
                            Text(
                                text = string2,
                                color = if (booleanValue) Color.White else AppColors.colorSlate
                            )
                        }
                    }
                }
                val block = uncheckedCast<(FlowRowScope, Composer, Int) -> Unit>(content)
                block(fr, c, f)
            }
        }
    }

    /**
     * Captures are passed second-slot first, then the index; each branch casts particular slots to
     * particular types, so this argument order must match what the chosen case expects.
     */
    constructor(captureSecond: Any?, captureFirst: Any?, caseIndex: Byte) {
        this.caseIndex = caseIndex
        this.captureSecond = captureSecond
        this.captureFirst = captureFirst
    }
}
