/*
 * Holds one day's sale count, total amount and cost, in cents.
 */
package unnamed

data class DayTotal(val day: String, val count: Int, val totalCents: Long, val costCents: Long)
