/*
 * Callable action that starts one of three coroutines in the given scope, chosen by which public
 * constructor built it: saving business settings, resolving an incoming sync, or deleting a
 * category. Each public constructor packs its arguments into the shared busy, error, result,
 * payload and source slots and adds a mode number. The slots therefore mean different things per
 * mode, and invoke casts them back according to that mode.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAction private constructor(private val mode: Int, private val scope: CoroutineScope, private val busy: MutableState<Boolean>, private val error: MutableState<String?>, private val result: MutableState<String?>, private val payload: Any?, private val source: Any?) : () -> Unit {
    /**
     * Mode 1: e becomes the result state and f the payload state, and both are handed to
     * resolveIncoming.
     */
    constructor(scope: CoroutineScope, c: MutableState<Boolean>, d: MutableState<String?>, g: SyncRepository, e: MutableState<String?>, f: MutableState<String>) : this(1, scope, c, d, e, f, g)
    /**
     * Mode 0: source is the LogoRepository and f becomes the payload.
     */
    constructor(scope: CoroutineScope, g: LogoRepository, c: MutableState<Boolean>, d: MutableState<String?>, e: MutableState<String?>, f: MutableState<String>) : this(0, scope, c, d, e, f, g)
    /** Deletes [f] moving its products to [moveToId]; [e], the dialog's category, is cleared on success. */
    @Suppress("UNCHECKED_CAST")
    constructor(scope: CoroutineScope, g: ProductRepository, f: CategoryWithCount, c: MutableState<Boolean>, d: MutableState<String?>, e: MutableState<CategoryWithCount?>, moveToId: String?) : this(2, scope, c, d, e as MutableState<String?>, f to moveToId, g)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // A mode has no meaning apart from the constructor that set it, so each branch's casts
        // depend on that constructor's argument order.
        when (mode) {
            0 -> {
                val form = source as LogoRepository
                // Guardar del negocio: busy, error and result hold the name, footer and currency
                // drafts, and payload the message state.
                scope.launch {
                    saveBusinessSettings(form, (busy as MutableState<*>).value as String, error.value.orEmpty(), result.value.orEmpty(), payload as MutableState<Pair<String, Boolean>?>)
                }
            }
            1 -> {
                val sync = source as SyncRepository
                val state = payload as MutableState<String>
                // Busy is raised and error cleared before the launch, so they change at once; both
                // are reset only after resolveIncoming returns.
                busy.value = true
                error.value = null
                scope.launch {
                    sync.resolveIncoming(result, state)
                    error.value = null
                    busy.value = false
                }
            }
            else -> {
                val repo = source as ProductRepository
                val (category, moveToId) = payload as Pair<CategoryWithCount, String?>
                scope.launch {
                    // Busy and error are set inside the coroutine here, unlike mode 1 where they
                    // are set before launching.
                    busy.value = true
                    error.value = null
                    // runCatching stops a failed delete from escaping, so busy is still lowered
                    // afterwards; success clears the dialog's category state, and failure shows
                    // the exception's message.
                    runCatching { repo.deleteCategory(category, moveToId) }
                        .onSuccess { result.value = null }
                        .onFailure { error.value = it.localizedMessage }
                    busy.value = false
                }
            }
        }
    }
}
