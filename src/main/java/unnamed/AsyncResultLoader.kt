package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AsyncResultLoader(
    private val model: UserService,
    private val code: String,
    private val name: String,
    private val description: String,
    private val barcode: String,
    private val category: String,
    private val onResult: (String) -> Unit,
    private val loading: MutableState<Boolean>,
) {
    suspend fun load() {
        // The load runs on Dispatchers.Default, off the caller's dispatcher.
        val value = withContext(Dispatchers.Default) {
            model.createUser(code, name, description, barcode, category)
        }
        // A null result only clears the loading flag. A value goes to onResult, and loading is
        // left unchanged.
        if (value == null) loading.value = false else onResult(value)
    }
}
