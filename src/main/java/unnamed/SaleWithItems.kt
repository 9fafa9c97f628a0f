/*
 * Room relation loading a sale with all items whose saleId equals its id.
 */
package unnamed

import androidx.room.Embedded
import androidx.room.Relation

data class SaleWithItems(@Embedded val sale: SaleEntity, @Relation(parentColumn = "id", entityColumn = "saleId") val items: List<SaleItemEntity>)
