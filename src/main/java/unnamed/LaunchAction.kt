package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One action for three flows chosen by mode; payload and source are cast back per mode, so only
 * the matching constructor works.
 */
class LaunchAction private constructor(private val mode: Int, private val scope: CoroutineScope, private val busy: MutableState<Boolean>, private val error: MutableState<String?>, private val result: MutableState<String?>, private val payload: Any?, private val source: Any?) : () -> Unit {
    constructor(scope: CoroutineScope, c: MutableState<Boolean>, d: MutableState<String?>, g: SyncRepository, e: MutableState<String?>, f: MutableState<String>) : this(1, scope, c, d, e, f, g)
    constructor(scope: CoroutineScope, g: FormState, c: MutableState<Boolean>, d: MutableState<String?>, e: MutableState<String?>, f: MutableState<String>) : this(0, scope, c, d, e, f, g)
    constructor(scope: CoroutineScope, g: ProductRepository, f: CategoryWithCount, c: MutableState<Boolean>, d: MutableState<String?>, e: MutableState<String?>) : this(2, scope, c, d, e, f, g)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val form = source as FormState
                val nameState = payload as MutableState<String?>
                scope.launch {
                    busy.value = true
                    error.value = null
                    // After a successful registration the user is logged in at once; that login's
                    // result is not checked.
                    if (form.mode == FormMode.REGISTER) {
                        val r = AuthRepository.register(form, nameState)
                        if (r.isSuccess) {
                            result.value = form.businessName.trim()
                            AuthRepository.login(form, nameState)
                        } else error.value = r.exceptionOrNull()?.localizedMessage
                    } else {
                        val r = AuthRepository.login(form, nameState)
                        // A login result that is not a String falls back to the trimmed business
                        // name.
                        if (r.isSuccess) result.value = (r.getOrNull() as? String) ?: form.businessName.trim()
                        else error.value = r.exceptionOrNull()?.localizedMessage
                    }
                    busy.value = false
                }
            }
            1 -> {
                val sync = source as SyncRepository
                val state = payload as MutableState<String>
                // Here busy is set before launching, so the UI shows it on the same frame.
                busy.value = true
                error.value = null
                scope.launch {
                    sync.resolveIncoming(result, state)
                    // The error is cleared after resolving regardless of what resolveIncoming left
                    // in it.
                    error.value = null
                    busy.value = false
                }
            }
            else -> {
                val repo = source as ProductRepository
                val category = payload as CategoryWithCount
                scope.launch {
                    busy.value = true
                    error.value = null
                    // A deleteCategory failure becomes a message instead of ending the coroutine,
                    // so busy is still reset.
                    runCatching { repo.deleteCategory(category) }
                        .onSuccess { result.value = null }
                        .onFailure { error.value = it.localizedMessage }
                    busy.value = false
                }
            }
        }
    }
}
