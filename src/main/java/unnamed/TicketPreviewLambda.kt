/*
 * Builds a composable preview of a list of rows, and kind decides how the list is read. A nonzero
 * kind passes the list to dayChart as day totals. Zero draws it as a monospace receipt, where each
 * TableCell is padded with spaces to the printer column count. Alignment then comes from character
 * positions rather than layout, inside a scrollable box no taller than 460dp.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller must pass DayTotal elements when kind is nonzero and TableCell elements when kind is
 * zero.
 */
class TicketPreviewLambda(
    private val rows: List<*>,
    private val columnWidth: Int,
    private val kind: Byte,
) {
    @Composable
    operator fun invoke() {
        if (kind != 0.toByte()) {
            @Suppress("UNCHECKED_CAST")
            dayChart(rows as List<DayTotal>)
            // For a nonzero kind, drawing ends after the chart and the receipt branch below is
            // skipped.
            return
        }
        // Both scroll directions are enabled because softWrap is off, so a line wider than the box
        // scrolls sideways instead of wrapping.
        Box(
            modifier = Modifier
                .heightIn(max = 460.dp)
                .verticalScroll(rememberScrollState())
                .horizontalScroll(rememberScrollState())
                .background(Color(0xFFFFFDF7))
                .padding(12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column {
                // Any element that is not a TableCell is dropped without output.
                for (row in rows.filterIsInstance<TableCell>()) {
                    var text = row.text
                    val wide = row.wide
                    // Pad the line to the printer's column count; wide rows take half as many columns.
                    when (row.alignment) {
                        CellAlignment.Center -> {
                            // Example with columnWidth 32 and "TOTAL" (5 chars): the text is
                            // padded left to (5+32)/2 = 18 chars, then right to 32. Text already
                            // longer than the width is left unchanged by both pads.
                            val width = if (wide) columnWidth / 2 else columnWidth
                            text = text.padStart((text.length + width) / 2)
                                .padEnd(if (wide) columnWidth / 2 else columnWidth)
                        }
                        CellAlignment.End -> {
                            // Right alignment adds spaces on the left only, up to the full width,
                            // or half of it for wide rows.
                            text = text.padStart(if (wide) columnWidth / 2 else columnWidth)
                        }
                        // Start rows stay unpadded because trailing spaces would not change a
                        // left-aligned line.
                        CellAlignment.Start -> Unit
                    }
                    // Wide rows use 16sp text on 20sp lines instead of 8sp on 11sp, so each
                    // monospace glyph is twice as wide and fits the halved column count.
                    Text(
                        text = text,
                        color = Color(0xFF111111),
                        fontFamily = FontFamily.Monospace,
                        fontSize = if (wide) 16.sp else 8.sp,
                        fontWeight = if (row.bold) FontWeight.Bold else FontWeight.Normal,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = if (wide) 20.sp else 11.sp,
                        softWrap = false,
                    )
                }
            }
        }
    }
}
