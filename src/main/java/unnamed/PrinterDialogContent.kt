/*
 * Builds two Compose screen bodies and one background action from a single function object.
 * PrinterDialogContent keeps four untyped fields and a tag, and invoke casts the fields to the
 * types that the tag's body needs. Tags 0 and 1 take a Composer and a changed-flags Int and drive
 * the composer by hand: open a node, set its measure policy, locals, key hash and modifier, emit
 * its children, then close it. Tag 0 lays out a scrollable list of paired printers, tag 1 the
 * product form's fields and category chips, and any other tag launches a password change. The
 * private functions after the class run the real composables through emit. Callbacks are cached in
 * composer slots and rebuilt only when their inputs change, so slot reads must happen in the same
 * order on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A two-argument function whose meaning depends on tag. All four fields are Any?, and each branch
 * of invoke casts them. A field holding the wrong type for its tag therefore fails with
 * ClassCastException when invoked, not when the object is built.
 */
@OptIn(ExperimentalLayoutApi::class, InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class PrinterDialogContent : (Any?, Any?) -> Any? {
    // Selects which of the bodies below this instance runs.
    @JvmField
    val tag: Byte
    /**
     * Holds the BluetoothPrinter for tag 0, the ProductForm for tag 1 and the CoroutineScope for
     * any other tag. vm, context and state also change type per tag, as the casts in invoke show.
     */
    @JvmField
    val product: Any?
    @JvmField
    val vm: Any?
    @JvmField
    val context: Any?
    @JvmField
    val state: Any?

    constructor(
        product: ProductForm,
        vm: ProductEditViewModel,
        state: ProductEditState,
        context: Context,
    ) {
        // The typed constructor always selects the product-form body. Its parameter order puts
        // state before context, while the generic constructor takes context before state.
        tag = 1
        this.product = product
        this.vm = vm
        this.state = state
        this.context = context
    }

    /**
     * Accepts any tag: 0 and 1 select the composable bodies, and every other value falls to the
     * coroutine branch.
     */
    constructor(product: Any?, vm: Any?, context: Any?, state: Any?, tag: Byte) {
        this.tag = tag
        this.product = product
        this.vm = vm
        this.context = context
        this.state = state
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // For tags 0 and 1, p1 is the Composer and p2 the changed flags. For other tags they are
        // the entered text and a result callback.
        when (tag.toInt()) {
            0 -> {
                val printer = product as BluetoothPrinter
                val devices = vm as List<PairedPrinter>
                val context = context as Context
                val onSelect = state as Function1<Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body may be skipped only when the two low bits of changed equal 2. For
                // example, changed = 6 gives 6 and 3 = 2, so an unchanged recomposition can skip
                // to the group end; changed = 1 gives 1, so the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            391333235,
                            changed,
                            -1,
                            "com.valratra.posinvent.ui.printer.PickPrinterDialog.<anonymous> (PrinterUi.kt:158)"
                        )
                    }
                    // Caps the list at 420dp and lets it scroll, so a long device list stays
                    // inside the dialog. The scroll position lives in a composer slot through the
                    // rememberScrollState bridge.
                    val modifier = Modifier
                        .heightIn(max = 420.dp)
                        .verticalScroll(rememberScrollState(0, composer, 0, 1))
                    // The outer column spaces its children 8dp apart. It is the first of the three
                    // nodes this branch opens, and the endNode after the button closes it.
                    val policy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val keyHash = currentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    // Nodes can only be emitted when the composer has an applier; otherwise the
                    // library's invalidApplier is called before any node work starts.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // On first composition the node is created; afterwards the existing one is
                    // reused. The Updater.set calls below write a value only when it differs, so a
                    // reused node picks up just the changes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = NodeUpdates.setPolicyAndLocals(node, composer, policy, composer, localMap)
                    // The key hash is stored in the next slot. It is written and applied to the
                    // node only on insertion or when the stored hash differs from the current one,
                    // so an unchanged position costs one comparison.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, node.SetModifier)
                    // The device list needs both the connect permission and an enabled adapter. A
                    // null bluetoothAdapter makes the safe call yield null, which is not equal to
                    // true, so it falls to the else branch.
                    if (!printer.lacksConnectPermission() && printer.bluetoothAdapter?.isEnabled == true) {
                        if (devices.isEmpty()) {
                            // Each of the three message/list branches opens its own replace group
                            // with a distinct key. Switching between them therefore replaces the
                            // content instead of reusing the other branch's slots.
                            composer.startReplaceGroup(-739891511)
                            Text(
                                localize("No hay dispositivos emparejados. Enciende la impresora y emparéjala en el Bluetooth de Android (la clave suele ser 0000 o 1234)."),
                                null, AppColors.colorMutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1461587265)
                            // One card per device, in list order. Each card opens a row node and
                            // an inner column node, and the two endNode calls at the bottom of the
                            // loop close them innermost first.
                            for (device in devices) {
                                val cardModifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(AppColors.colorTealSoft)
                                // Uses or rather than || so that both changed calls always run.
                                // Each call reads a slot, and short-circuiting would shift every
                                // later slot read in this composition.
                                val deviceChanged = composer.changed(onSelect) or composer.changed(device)
                                var onClick = composer.rememberedValue()
                                // The click action is rebuilt only when onSelect or this device
                                // changed, or when the slot is still Empty on first composition;
                                // otherwise the cached instance is reused.
                                if (deviceChanged || onClick === Composer.Companion.Empty) {
                                    onClick = ClickAction(onSelect, device, 3)
                                    composer.updateRememberedValue(onClick)
                                }
                                // clickable comes after clip and background and before padding.
                                // The whole rounded card, including its 14dp padding, takes
                                // clicks, and the click feedback stays inside the rounded shape.
                                val rowModifier = cardModifier
                                    .clickable(onClick = onClick as () -> Unit)
                                    .padding(14.dp)
                                // The row centers the icon, the spacer and the text column
                                // vertically; the changed value 48 is ignored by the bridge.
                                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                                val rowKeyHash = currentCompositeKeyHash(composer, 0)
                                val rowLocalMap = composer.currentCompositionLocalMap
                                val rowMaterialized = composer.materializeModifier(rowModifier)
                                val rowConstructor = node.Constructor
                                if (composer.applier == null) {
                                    invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(rowConstructor)
                                } else {
                                    composer.useNode()
                                }
                                val setRowKeyHash = NodeUpdates.setPolicyAndLocals(node, composer, rowPolicy, composer, rowLocalMap)
                                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                    NodeUpdates.setKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                                }
                                Updater<ComposeUiNode>(composer).set(rowMaterialized, node.SetModifier)
                                Icon(Icons.Filled.Print, null, null, AppColors.colorOnPrimaryContainer, composer, 48, 4)
                                Spacer(Modifier.width(10.dp), composer, 6)
                                // A plain column stacks the device name above its address with no
                                // extra spacing.
                                val textPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                                val textKeyHash = currentCompositeKeyHash(composer, 0)
                                val textLocalMap = composer.currentCompositionLocalMap
                                val textMaterialized = composer.materializeModifier(Modifier)
                                val textConstructor = node.Constructor
                                if (composer.applier == null) {
                                    invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(textConstructor)
                                } else {
                                    composer.useNode()
                                }
                                val setTextKeyHash = NodeUpdates.setPolicyAndLocals(node, composer, textPolicy, composer, textLocalMap)
                                if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                                    NodeUpdates.setKeyHash(textKeyHash, composer, textKeyHash, setTextKeyHash)
                                }
                                Updater<ComposeUiNode>(composer).set(textMaterialized, node.SetModifier)
                                Text(
                                    device.name, null, AppColors.colorDeepTeal, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 131066
                                )
                                val address = device.address
                                // Read through the typography bridge, so the address uses the
                                // current MaterialTheme's bodySmall. The name above passes a null
                                // style and gets LocalTextStyle instead.
                                val bodySmall: TextStyle = typography(composer).bodySmall
                                Text(
                                    address, null, AppColors.colorSecondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, bodySmall, composer, 0, 0, 65530
                                )
                                // Closes the text column; the next endNode closes the row. The
                                // counts must match the two startReusableNode calls in this
                                // iteration, or the next card would nest inside this one.
                                composer.endNode()
                                composer.endNode()
                            }
                            composer.endReplaceGroup()
                        }
                    } else {
                        // Reached when the connect permission is missing, or the adapter is null
                        // or disabled.
                        composer.startReplaceGroup(-739895712)
                        Text(
                            localize("Enciende el Bluetooth del teléfono y vuelve a intentar."),
                            null, AppColors.colorMutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066
                        )
                        composer.endReplaceGroup()
                    }
                    // The button's action is cached and rebuilt only when context is a different
                    // instance, since changedInstance compares by identity.
                    val contextChanged = composer.changedInstance(context)
                    var buttonAction = composer.rememberedValue()
                    if (contextChanged || buttonAction === Composer.Companion.Empty) {
                        buttonAction = ClickActionLambda(context, 2)
                        composer.updateRememberedValue(buttonAction)
                    }
                    // The button follows whichever branch ran above, so it shows in every state of
                    // the dialog.
                    TextButton(
                        buttonAction as () -> Unit, null, false, null, null, null, null, null, null,
                        ScreenComposableLambdas.lambda6, composer, 805306368, 510
                    )
                    // Closes the outer column opened before the branches.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previous output and moves the composer past this group's
                    // slots without running any of the body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // t supplies the current field values, r receives the field edits, and n supplies
                // the category list for the chips.
                val t = product as ProductForm
                val r = vm as ProductEditViewModel
                val n = state as ProductEditState
                val context = context as Context
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            852745817,
                            changed,
                            -1,
                            "com.valratra.posinvent.ui.inventory.ProductEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductEditScreen.kt:83)"
                        )
                    }
                    val name = t.name
                    // Each field's forwarder is keyed on the view model instance alone. A new form
                    // value does not rebuild it, because the forwarder reads no form data.
                    val nameChanged = composer.changedInstance(r)
                    var kval = composer.rememberedValue()
                    if (nameChanged || kval === Composer.Companion.Empty) {
                        val forwarder: Function1<Any?, Any?> =
                            StringEventForwarder(r, 6)
                        composer.updateRememberedValue(forwarder)
                        kval = forwarder
                    }
                    val onNameChange = kval as Function1<Any?, Any?>
                    val nameLabel = localize("Nombre *")
                    // Sentence capitalization with the Next IME action moves focus to the barcode
                    // field.
                    TwTextField(
                        name,
                        onNameChange,
                        nameLabel,
                        Icons.Filled.LocalOffer,
                        null,
                        null,
                        KeyboardOptions(
                            KeyboardCapitalization.Sentences,
                            null,
                            0,
                            ImeAction.Next,
                            null,
                            null,
                            null,
                            118,
                            null
                        ),
                        null,
                        composer,
                        1572864,
                        176
                    )
                    val barcode = t.barcode
                    val barcodeChanged = composer.changedInstance(r)
                    var kval2 = composer.rememberedValue()
                    if (barcodeChanged || kval2 === Composer.Companion.Empty) {
                        val forwarder: Function1<Any?, Any?> =
                            StringEventForwarder(r, 7)
                        composer.updateRememberedValue(forwarder)
                        kval2 = forwarder
                    }
                    val onBarcodeChange = kval2 as Function1<Any?, Any?>
                    val barcodeLabel = localize("Código de barras")
                    // The trailing scan button for the barcode field. composableLambda ties it to
                    // this key in the composer, so the same lambda slot is reused across
                    // recompositions.
                    val barcodeTrailing =
                        rememberComposableLambda(
                            -1294862229,
                            true,
                            ComposableSlot(context, r, 1),
                            composer,
                            54
                        )
                    // The capitalization argument 0 is not a KeyboardCapitalization, so the bridge
                    // turns it into Unspecified; the keyboard type becomes Number.
                    TwTextField(
                        barcode,
                        onBarcodeChange,
                        barcodeLabel,
                        Icons.Filled.QrCode,
                        barcodeTrailing,
                        null,
                        KeyboardOptions(
                            0,
                            null,
                            KeyboardType.Number,
                            ImeAction.Next,
                            null,
                            null,
                            null,
                            115,
                            null
                        ),
                        null,
                        composer,
                        1597440,
                        160
                    )
                    // The SKU uses Characters capitalization, so the keyboard starts in upper case
                    // for each character.
                    val sku = t.sku
                    val skuChanged = composer.changedInstance(r)
                    var kval3 = composer.rememberedValue()
                    if (skuChanged || kval3 === Composer.Companion.Empty) {
                        val forwarder: Function1<Any?, Any?> =
                            StringEventForwarder(r, 8)
                        composer.updateRememberedValue(forwarder)
                        kval3 = forwarder
                    }
                    val onSkuChange = kval3 as Function1<Any?, Any?>
                    val skuLabel = localize("SKU / código interno")
                    TwTextField(
                        sku,
                        onSkuChange,
                        skuLabel,
                        Icons.Filled.Tag,
                        null,
                        null,
                        KeyboardOptions(
                            KeyboardCapitalization.Characters,
                            null,
                            0,
                            ImeAction.Next,
                            null,
                            null,
                            null,
                            118,
                            null
                        ),
                        null,
                        composer,
                        1572864,
                        176
                    )
                    // The category field is followed by quick-pick chips when known categories
                    // exist.
                    val category = t.category
                    val categoryChanged = composer.changedInstance(r)
                    var kval4 = composer.rememberedValue()
                    if (categoryChanged || kval4 === Composer.Companion.Empty) {
                        val forwarder: Function1<Any?, Any?> =
                            StringEventForwarder(r, 9)
                        composer.updateRememberedValue(forwarder)
                        kval4 = forwarder
                    }
                    val onCategoryChange = kval4 as Function1<Any?, Any?>
                    val categoryLabel = localize("Categoría")
                    TwTextField(
                        category,
                        onCategoryChange,
                        categoryLabel,
                        Icons.Filled.Category,
                        null,
                        null,
                        KeyboardOptions(
                            KeyboardCapitalization.Sentences,
                            null,
                            0,
                            ImeAction.Next,
                            null,
                            null,
                            null,
                            118,
                            null
                        ),
                        null,
                        composer,
                        1572864,
                        176
                    )
                    // Both branches open a replace group with different keys. The single
                    // endReplaceGroup after the if/else then balances either path, and adding or
                    // removing chips does not disturb the slots of the fields above.
                    if (n.categories.isNotEmpty()) {
                        composer.startReplaceGroup(-579124738)
                        val categoryChips =
                            rememberComposableLambda(
                                835382489,
                                true,
                                ScreenLambda(n, t, r, 4),
                                composer,
                                54
                            )
                        // Chips wrap onto new lines, spaced 8dp apart horizontally and vertically.
                        FlowRow(
                            null,
                            Arrangement.spacedBy(8.dp),
                            null,
                            null,
                            0,
                            0,
                            categoryChips,
                            composer,
                            1572912,
                            61
                        )
                    } else {
                        composer.startReplaceGroup(-584891575)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any tag other than 0 or 1 lands here, including every tag the generic
                // constructor receives besides those two. This branch does no composition and
                // returns at once.
                val scope = product as CoroutineScope
                val repository = vm as UserService
                val session = context as UserEntity
                val state = state as MutableState<UserEntity?>
                val text = p1 as String
                val callback = p2 as Function1<Any?, Any?>
                // launch returns at once. The result reaches callback or state only after the task
                // runs in scope, so invoke returning Unit says nothing about completion.
                // The password change of the users screen (changePassword in CoroutineActionLambda).
                scope.launch { changePassword(repository, session, text, state, callback as (String) -> Unit) }
                return Unit
            }
        }
    }

}

/*
 * Bridges for the composer-level code above: each takes the arguments of the compiled call it
 * stands for (the values, then the composer, the changed flags and the default mask) and runs the
 * real composable through [emit], or does what the inlined layout code does.
 */

/** Runs [content], composable UI, with the composer of the composer-level code above. */
private fun emit(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * initial sets the starting scroll offset; changed and default are ignored. emit runs the content
 * synchronously, so state is assigned before it is read.
 */
private fun rememberScrollState(initial: Int, composer: Composer, changed: Int, default: Int): ScrollState {
    lateinit var state: ScrollState
    emit(composer) { state = androidx.compose.foundation.rememberScrollState(initial) }
    return state
}

/**
 * Reads the theme in effect at the current composer position, so a nested MaterialTheme above this
 * call changes the result.
 */
private fun typography(composer: Composer): Typography {
    lateinit var typography: Typography
    emit(composer) { typography = MaterialTheme.typography }
    return typography
}

/**
 * changed is ignored. The policy is built inside emit so that it comes from the composable library
 * call at this composer position.
 */
private fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    emit(composer) { policy = androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal) }
    return policy
}

private fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    emit(composer) { policy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical) }
    return policy
}

/**
 * The hash identifies the current position in the composition. It is stored on each emitted node,
 * and changed is ignored.
 */
@OptIn(InternalComposeApi::class)
private fun currentCompositeKeyHash(composer: Composer, changed: Int): Int = composer.compoundKeyHash

/**
 * Resolves composed modifiers such as clickable against this composer, so the node receives plain
 * modifier elements.
 */
private fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)

/** The node updates `Layout` makes: measure policy and locals, then the key hash. */
private object NodeUpdates {
    // Writes the measure policy, then the resolved locals, and returns the key-hash setter so that
    // the caller can apply it only when the hash changed. The composer is passed twice; locals is
    // the one that receives the local map.
    fun setPolicyAndLocals(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, locals: Composer, localMap: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(policy, node.SetMeasurePolicy)
        Updater<ComposeUiNode>(locals).set(localMap, node.SetResolvedCompositionLocals)
        return node.SetCompositeKeyHash
    }

    // Stores keyHash in the slot for the next comparison and queues block to run on the node with
    // value. Callers pass the same hash for both.
    fun setKeyHash(keyHash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, block)
    }
}

/**
 * Only text, color and style reach the material Text; every other argument is dropped. A null
 * style falls back to LocalTextStyle.current.
 */
private fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = emit(composer) { androidx.compose.material3.Text(text, color = color, style = style ?: LocalTextStyle.current) }

/**
 * The icon receives its image, description and tint; modifier and flags are dropped.
 */
private fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
    emit(composer) { androidx.compose.material3.Icon(imageVector, contentDescription, tint = tint) }

private fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = emit(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/**
 * content must already be a composable RowScope lambda, because it is cast to that type without a
 * check. Only onClick and enabled are passed on besides it.
 */
private fun TextButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
    contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int,
) = emit(composer) { androidx.compose.material3.TextButton(onClick, enabled = enabled, content = uncheckedCast<@Composable RowScope.() -> Unit>(content)) }

/**
 * Values that are not of the expected class become Unspecified through as?, so passing 0 for
 * capitalization or keyboardType means "unspecified". Only capitalization, keyboardType and
 * imeAction are kept.
 */
private fun KeyboardOptions(
    capitalization: Any, autoCorrectEnabled: Boolean?, keyboardType: Any, imeAction: ImeAction, platformImeOptions: Any?,
    showKeyboardOnFocus: Boolean?, hintLocales: Any?, mask: Int, marker: Any?,
) = androidx.compose.foundation.text.KeyboardOptions(
    capitalization = capitalization as? KeyboardCapitalization ?: KeyboardCapitalization.Unspecified,
    keyboardType = keyboardType as? KeyboardType ?: KeyboardType.Unspecified,
    imeAction = imeAction,
)

/**
 * Calls the composable TwTextField with value, the callback cast to (String) -> Unit, the label,
 * the leading icon, the trailing slot and keyboardOptions. visualTransformation and
 * keyboardActions are not passed on.
 */
private fun TwTextField(
    value: String, onValueChange: Function1<Any?, Any?>, label: String, leading: ImageVector?, trailing: Any?,
    visualTransformation: Any?, keyboardOptions: KeyboardOptions, keyboardActions: Any?, composer: Composer, changed: Int, default: Int,
) = emit(composer) {
    TwTextField(value, onValueChange as (String) -> Unit, label, leading, trailing as (@Composable () -> Unit)?, keyboardOptions = keyboardOptions)
}

/**
 * changed is ignored, and tracked is passed on as given.
 */
private fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)

/**
 * verticalArrangement is ignored in favor of an 8dp spacing, and maxItemsInEachRow, maxLines and
 * modifier are dropped. content must be a FlowRowScope composable lambda.
 */
@OptIn(ExperimentalLayoutApi::class)
private fun FlowRow(
    modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Any?, itemVerticalAlignment: Any?,
    maxItemsInEachRow: Int, maxLines: Int, content: Any, composer: Composer, changed: Int, default: Int,
) = emit(composer) {
    FlowRow(horizontalArrangement = horizontalArrangement, verticalArrangement = Arrangement.spacedBy(8.dp), content = uncheckedCast<@Composable FlowRowScope.() -> Unit>(content))
}

/** The barcode field's trailing button (kind 1): scans a code into the form (ClickAction 6). */
private class ComposableSlot(val context: Context, val vm: ProductEditViewModel, val kind: Byte) : (Any?, Any?) -> Any? {
    /**
     * The click action is remembered per pair of context and view model, so recomposing the field
     * does not rebuild it. The scanner icon carries a localized description.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        emit(composer as Composer) {
            IconButton(remember(context, vm) { ClickAction(context, vm, 6) }) { Icon(Icons.Filled.QrCodeScanner, localize("Escanear")) }
        }
        return Unit
    }
}

/** The category chips under the form's category field (kind 4): a chip puts its name in the form. */
private class ScreenLambda(val state: ProductEditState, val form: ProductForm, val vm: ProductEditViewModel, val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * The scope argument is ignored; chips are emitted in the order of state.categories.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        emit(composer as Composer) {
            for (category in state.categories) {
                // A chip shows as selected when the form's category matches its name ignoring
                // case; for example, form "drinks" against category "Drinks" is selected. Each
                // click action is remembered per pair of view model and category.
                CategoryChip(category.name, form.category.equals(category.name, ignoreCase = true), remember(vm, category) { ClickAction(vm, category, 7) })
            }
        }
        return Unit
    }
}
