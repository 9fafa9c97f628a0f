/*
 * Function object that turns a case index and id into a route: item detail, edit form with an
 * encoded barcode, or a receipt as existing or new. Any other index uses the id itself as the
 * route, which then must be non-null.
 */
package unnamed

import android.net.Uri
import androidx.navigation.NavHostController

internal class NavigateCallback(
    private val controller: NavHostController,
    private val caseIndex: Int
) : (String?) -> Unit {

    override operator fun invoke(id: String?) {
        when(caseIndex){
            0 -> controller.navigate("inventory/item/$id")
            1 -> controller.navigate("inventory/edit?id=&barcode=${Uri.encode(id ?: "")}")
            2 -> controller.navigate("receipt/${id}?new=false")
            3 -> controller.navigate("receipt/${id}?new=true")
            else -> controller.navigate(id!!)
        }
    }
}
