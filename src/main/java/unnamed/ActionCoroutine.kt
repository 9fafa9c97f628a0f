/*
 * Runs one of six suspend bodies chosen by kind, casting holder and the three untyped arguments to
 * the types that body needs, so a kind paired with the wrong arguments fails with
 * ClassCastException at the first cast. Kinds 0 and 1 run a login action on the IO dispatcher and
 * differ only in where the user id comes from. Kinds 2 and 4 hand a repository or service result
 * to a state or setter. Kind 3 prints a ticket off the caller's thread, then publishes the outcome
 * to Compose state, and any other kind renames a category.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.room.withTransaction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies selected by [kind], each bound to a fixed set of captures
 * taken from [holder] and the three arguments.
 */
class ActionCoroutine(
    private val kind: Byte,
    private val holder: Any?,
    private val argOne: Any?,
    private val argTwo: Any?,
    private val argThree: Any?
) {

    /**
     * Each branch reads its captures when run is called, not when the object is built, so state
     * changes made in between are seen.
     */
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val loginViewModel = holder as LoginViewModel
                val user = argOne as SessionUser
                val password = argTwo as String
                val username = argThree as String
                val syncRepository = loginViewModel.syncRepository
                val userId = user.id
                // Login work runs on Dispatchers.IO and run suspends until it finishes.
                withContext(Dispatchers.IO) {
                    LoginAction(syncRepository, password, username, userId).invoke()
                }
            }
            1 -> {
                val loginViewModel = holder as LoginViewModel
                val authenticatedRef = argOne as Ref.ObjectRef<UserSuccess>
                val password = argTwo as String
                val username = argThree as String
                val syncRepository = loginViewModel.syncRepository
                // The id is read through the ref's current element, so whatever was stored there
                // before run starts is used.
                val userId = authenticatedRef.element.user.id
                withContext(Dispatchers.IO) {
                    LoginAction(
                        syncRepository,
                        password,
                        username,
                        userId
                    ).invoke()
                }
            }
            2 -> {
                val storage = argThree as MutableLongState
                val salesService = argOne as SalesService
                val session = argTwo as CashSessionEntity
                // Writing the long state lets any Compose reader of it recompose with the expected
                // cash of this session.
                storage.longValue = salesService.getExpectedCash(session)
            }
            3 -> {
                val printer = holder as BluetoothPrinter
                val data = argOne as SaleWithItems
                val feedback = argTwo as MutableState<Pair<String, Boolean>>
                val printing = argThree as MutableState<Boolean>
                // The print job's result is null when nothing went wrong and a message otherwise.
                val resultMessage = withContext(Dispatchers.IO) {
                    PrintTicketJob(printer, PickLogoHandler(printer, data, 14)).invoke(this)
                }
                // A null result gives the pair ("Ticket impreso" localized, false); a message m
                // gives (m, true).
                feedback.value = Pair(
                    resultMessage ?: localize("Ticket impreso"),
                    resultMessage != null
                )
                // Cleared only after feedback is set, so the printing flag stays true for the
                // whole job.
                printing.value = false
            }
            4 -> {
                val onSuccess = argOne as TextStateSetter
                val salesViewModel = argTwo as SalesViewModel
                val amountCents = argThree as Long
                val salesRepository = salesViewModel.repository
                val user = salesViewModel.user
                // The setter receives whatever openRegister returns for this user and amount.
                onSuccess(salesRepository.openRegister(user, amountCents))
            }
            else -> {
                // Reached by kind 5 and by any other unmatched kind; if no category is being
                // edited, the elvis return ends run with no rename.
                val repository = holder as ProductRepository
                val editing = argOne as MutableState<CategoryWithCount?>
                val query = argTwo as MutableState<String>
                val pendingAction = argThree as MutableState<String?>
                // The checked rename: a blank name or one in use keeps the dialog open with its
                // message; success closes it.
                renameCategory(repository, editing.value ?: return, query, editing, pendingAction)
            }
        }
    }
}
