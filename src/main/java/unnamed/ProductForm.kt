package unnamed

// Datos del formulario de producto.
data class ProductForm(
    val id: String? = null,
    val name: String = "",
    val sku: String = "",
    val barcode: String = "",
    val category: String = "",
    val cost: String = "",
    val price: String = "",
    val minStock: String = "",
    val initialStock: String = "",
    val photoAt: Long? = null,
    val newPhotoUri: String? = null,
    val removePhoto: Boolean = false,
)
