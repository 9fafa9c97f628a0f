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
) {
    companion object {
        /**
         * The copy Java calls: every field but id and photoAt, then a mask in which a set bit (1 for
         * name ... 8 for initialStock, 10 for newPhotoUri, 11 for removePhoto) keeps the current value.
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyMasked(
            form: ProductForm, name: String?, sku: String?, barcode: String?, category: String?, cost: String?,
            price: String?, minStock: String?, initialStock: String?, newPhotoUri: String?, removePhoto: Boolean, mask: Int,
        ): ProductForm {
            fun keep(bit: Int) = (mask and (1 shl bit)) != 0
            return form.copy(
                name = if (keep(1)) form.name else name!!,
                sku = if (keep(2)) form.sku else sku!!,
                barcode = if (keep(3)) form.barcode else barcode!!,
                category = if (keep(4)) form.category else category!!,
                cost = if (keep(5)) form.cost else cost!!,
                price = if (keep(6)) form.price else price!!,
                minStock = if (keep(7)) form.minStock else minStock!!,
                initialStock = if (keep(8)) form.initialStock else initialStock!!,
                newPhotoUri = if (keep(10)) form.newPhotoUri else newPhotoUri,
                removePhoto = if (keep(11)) form.removePhoto else removePhoto,
            )
        }
    }
}
