/*
 * One ticket line: name, optional detail, and amount as text.
 */
package unnamed

data class TicketItem(@JvmField val name: String, @JvmField val detail: String?, @JvmField val amount: String)
