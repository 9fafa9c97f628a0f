/*
 * Runs one deferred action chosen by kind. Kinds 0 to 8 clear a sync flag on a single database
 * row, binding payload as the row id and timestamp as the value the row's time column must still
 * hold. A row edited after that moment keeps its flag. Any other kind draws a bar chart, reading
 * payload as daily totals and timestamp as the full-scale value.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection

/**
 * The meaning of payload and timestamp depends on kind. The receiver must be a SQLiteConnection
 * for kinds 0 to 8 and a DrawScope otherwise, or the cast throws.
 */
class PendingSyncLambda(
    val payload: Any,
    val timestamp: Long,
    val kind: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?) {
        when (kind.toInt()) {
            // Kind 0 clears photoPending and matches on photoAt rather than updatedAt, unlike the
            // other kinds.
            0 -> (receiver as SQLiteConnection).prepare(
                "UPDATE products SET photoPending = 0 WHERE id = ? AND photoAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                // Example: if the flag was read with updatedAt 1000 and the row was saved again at
                // 1200, the WHERE matches no row and the flag stays set.
                statement.bindLong(2, timestamp)
                // A single step runs the UPDATE, and use closes the statement even when step
                // throws.
                statement.step()
            }
            1 -> (receiver as SQLiteConnection).prepare(
                "UPDATE company_settings SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            2 -> (receiver as SQLiteConnection).prepare(
                "UPDATE sale_items SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            3 -> (receiver as SQLiteConnection).prepare(
                "UPDATE sales SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            4 -> (receiver as SQLiteConnection).prepare(
                "UPDATE users SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            5 -> (receiver as SQLiteConnection).prepare(
                "UPDATE categories SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            6 -> (receiver as SQLiteConnection).prepare(
                "UPDATE products SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            7 -> (receiver as SQLiteConnection).prepare(
                "UPDATE stock_movements SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            8 -> (receiver as SQLiteConnection).prepare(
                "UPDATE cash_sessions SET pendingSync = 0 WHERE id = ? AND updatedAt = ?",
            ).use { statement ->
                statement.bindText(1, payload as String)
                statement.bindLong(2, timestamp)
                statement.step()
            }
            // Dibuja una barra redondeada por elemento, centradas en el ancho disponible.
            else -> {
                val days = payload as List<DayTotal>
                val drawScope = receiver as DrawScope
                with(drawScope) {
                    val gap = 6.dp.toPx()
                    val area = size
                    val count = days.size
                    // Width left after the gaps is shared equally and capped at 48dp. For example,
                    // at one pixel per dp, a width of 300 with 7 bars gives (300 - 36) / 7 ≈ 37.7
                    // per bar.
                    val barWidth = ((area.width - gap * (count - 1)) / count)
                        .coerceAtMost(48.dp.toPx())
                    val totalBars = barWidth * count + gap * (count - 1)
                    // Centers the group: 3 bars of 48 with two 6px gaps use 156 of 300, so drawing
                    // starts at 72.
                    val startX = (area.width - totalBars) / 2f
                    val barColor = AppColors.colorPrimaryContainer

                    days.forEachIndexed { index, day ->
                        val heightFactor =
                            day.totalCents.toFloat() / timestamp.toFloat()
                        // A day total of 5000 against a timestamp of 10000 fills half of the
                        // height left after 4dp of headroom.
                        val height = (area.height - 4.dp.toPx()) * heightFactor
                        drawRoundRect(
                            color = barColor,
                            topLeft = Offset(startX + index * (barWidth + gap), area.height - height),
                            size = Size(barWidth, height.coerceAtLeast(2f)),
                            cornerRadius = CornerRadius(6.dp.toPx()),
                        )
                    }
                }
            }
        }
    }
}
