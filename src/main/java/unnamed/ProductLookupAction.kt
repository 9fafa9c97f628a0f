/*
 * Finds a product by its entered code in the repository database and reports the result through
 * callbacks or a toast, while resolveToken stores a setUserActive result in Compose state instead.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.room.util.performSuspending

class ProductLookupAction(
    private val holder: ProductRepository,
    private val productInput: String,
    private val onFound: (String) -> Unit,
    private val flag: Boolean,
    private val onMissing: (String) -> Unit,
    private val context: Context
) {
    /**
     * Exactly one outcome happens: onFound gets the product's id, or else onMissing gets the raw
     * input when flag is set, or else a short toast is shown.
     */
    suspend fun lookup() {
        // Read-only, non-transactional query for the product with the scanned code
        val product = performSuspending(holder.database, true, false, DatabaseQuery(productInput, 5.toByte())) as ProductEntity?
        if (product != null) {
            onFound(product.id)
        } else if (flag) {
            onMissing(productInput)
        } else {
            Toast.makeText(context, localizeFormat("No hay producto con el código %s", productInput), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This flag parameter shadows the constructor's flag, and only this one is passed on.
     */
    suspend fun resolveToken(
        authViewModel: UserService,
        user: UserEntity,
        flag: Boolean,
        session: SessionUser,
        state: MutableState<String?>
    ) {
        // The state holds whatever setUserActive returns.
        state.value = authViewModel.setUserActive(user.username, flag, session.username)
    }
}
