package unnamed

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills items with every SaleItem whose saleId matches this sale.
 */
data class SaleWithItems(@Embedded val sale: Sale, @Relation(parentColumn = "saleId", entityColumn = "saleId") val items: List<SaleItem>)
