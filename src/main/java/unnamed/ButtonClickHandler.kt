/*
 * Click handler whose kind selects one of two actions over shared draft and error text states.
 * Kind 0 checks the counted-cash input and either shows an error or calls the close-cash function.
 * Any other kind launches the category rename in the given scope through ActionCoroutine kind 5.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ButtonClickHandler(
    private val kind: Byte,
    private val draftState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val scopeHolder: Any?,
    private val handlerFn: Any?,
    private val targetState: Any?
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            (0).toByte() -> {
                // For kind 0, scopeHolder carries the expected cash, which may be null.
                val expectedCash = scopeHolder as Long?
                val closeCash = handlerFn as (Long, String, (String) -> Unit) -> Unit
                val errorText = targetState as MutableState<String>
                // A null expected amount or a blank draft stops here with a prompt, and closeCash
                // is not called.
                if (expectedCash == null || draftState.value.isBlank()) {
                    errorState.value = localize("Escribe el efectivo contado")
                } else {
                    // The callback is a setter bound to errorState, so text passed back by
                    // closeCash lands in the error state.
                    closeCash(expectedCash, errorText.value, TextStateSetter(errorState, 1))
                }
            }

            else -> {
                val scope = scopeHolder as CoroutineScope
                val repository = handlerFn as ProductRepository
                val editing = targetState as MutableState<CategoryWithCount?>
                // Draft text is the new name of the category being edited; errorState shows a
                // refused name.
                scope.launch {
                    // Kind 5 routes to ActionCoroutine's fallback branch, with draftState as the
                    // query and errorState as the pending message.
                    ActionCoroutine(
                        (5).toByte(),
                        repository,
                        editing,
                        draftState,
                        errorState
                    ).run()
                }
            }
        }
    }
}
