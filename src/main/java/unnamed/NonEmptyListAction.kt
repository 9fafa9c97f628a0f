/*
 * Runs the suspend action on the list only when the list is non-empty.
 */
package unnamed

class NonEmptyListAction(
    private val items: ArrayList<Any?>,
    private val action: suspend (ArrayList<Any?>) -> Unit
) {
    suspend operator fun invoke() {
        if (items.isNotEmpty()) action(items)
    }
}
