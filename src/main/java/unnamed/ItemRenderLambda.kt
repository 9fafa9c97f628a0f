/*
 * Maps a list index to a value: even kinds from 0 to 14 apply renderer to items[index], and other
 * kinds return null.
 */
package unnamed

class ItemRenderLambda(
    val kind: Byte,
    val items: List<Any?>,
    val renderer: (Any?) -> Any?,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = when (kind.toInt()) {
        0, 2, 4, 6, 8, 10, 12, 14 -> renderer(items[index])
        else -> {
            // The list is still indexed, so an out-of-range index throws even on the null path.
            items[index]
            null
        }
    }
}
