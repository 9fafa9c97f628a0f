/*
 * Exercises product detail, stock movements, the product form, deletion, photos and categories
 * through the Ui helper. Products are seeded through the app's ProductRepository, and saved state
 * is read back from its products flow. Lazy lists that gain rows need an explicit layout pass
 * under Robolectric, so see and waitGone poll with relayout instead of settling once. Native
 * graphics mode gives real bitmap encoding and decoding, which the photo test measures, and
 * buttons whose labels are missing from the semantics tree are found by position.
 */
package com.valratra.posinvent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ProductInput
import unnamed.ProductRepository
import unnamed.ProductWithStock
import java.io.File

/** Product detail, stock movements, create/edit, delete, photo and categories. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class ProductTest {
    private fun signInAsAdmin(ui: Ui) {
        ui.click("Usar solo en este teléfono (sin servidor)")
        ui.type("Nombre", "Ana Admin").type("Usuario", "ana").type("Contraseña (mín. 8)", "secreto123")
            .type("Repetir contraseña", "secreto123").click("Crear y entrar").waitFor("MÓDULOS")
    }

    private fun repo(ui: Ui): ProductRepository = ui.activity.container.productRepository

    /** Saves a product through the app's repository (for jobs that are not about making it). */
    private fun product(ui: Ui, name: String, category: String?, stock: Double, barcode: String? = null, sku: String? = null) {
        // Each seeded product costs 750 cents and sells for 1000, with no minimum; the repository
        // returns null on success.
        assertEquals(null, runBlocking { repo(ui).saveProduct(ProductInput(null, name, sku, barcode, category, 750, 1000, 0.0, stock), "Ana Admin") })
    }

    /**
     * Takes the first value of the products flow, that is, the list as stored at that moment.
     */
    private fun products(ui: Ui): List<ProductWithStock> = runBlocking { repo(ui).products.first() }

    private fun clickNode(ui: Ui, node: SemanticsNode) {
        // Reading OnClick throws if the node has no click action, so callers pick only clickable
        // nodes.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
    }

    /** Clicks the icon button described as [description]. */
    private fun clickIcon(ui: Ui, description: String) = clickNode(ui, ui.nodes().last {
        SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
    })

    /** The inventory's "Producto" button (its label is not in the semantics tree under Robolectric). */
    private fun clickNewProduct(ui: Ui) = clickNode(ui, ui.nodes().last {
        // The button is found as the last clickable node whose top lies below 1800 in root pixels,
        // near the foot of the tall configured screen; moving that button changes what this finds.
        SemanticsActions.OnClick in it.config && it.boundsInRoot.top > 1800f
    })

    /** Clicks the [button] on the same row as the text [row]. */
    private fun clickInRow(ui: Ui, row: String, button: String) {
        // The row's height is taken as the vertical centre of the node showing row; a clickable
        // node labelled button whose bounds span that centre counts as being on the same row.
        val y = ui.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == row } == true }.boundsInRoot.center.y
        clickNode(ui, ui.nodes().first {
            SemanticsActions.OnClick in it.config && it.boundsInRoot.top < y && it.boundsInRoot.bottom > y &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == button } == true
        })
    }

    /**
     * Lays the Compose views out and settles. Under Robolectric nothing draws, and Compose runs a
     * remeasure asked from inside (a lazy list gaining rows) only when drawing or laying out.
     */
    private fun relayout(ui: Ui) {
        // Flattens the view tree depth first from the decor view.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // Only Compose's test roots are asked to lay out again.
        walk(ui.activity.window.decorView).filter { it is ViewRootForTest }.forEach { it.requestLayout() }
        ui.settle(2)
    }

    /** Waits (up to 5 s, laying out each round) until [text] shows ([gone]: until it doesn't). */
    private fun see(ui: Ui, text: String, gone: Boolean = false): Ui {
        // Polls until has(text) differs from gone or 5 s pass. The final assert carries the screen
        // texts as its message, so a failure shows what was there.
        val end = System.currentTimeMillis() + 5000
        while (ui.has(text) == gone && System.currentTimeMillis() < end) relayout(ui)
        assertEquals(ui.texts().toString(), !gone, ui.has(text))
        return ui
    }

    private fun waitGone(ui: Ui, text: String) = see(ui, text, gone = true)

    private fun openInventory(ui: Ui) = ui.click("Inventario").waitFor("Buscar por nombre")

    @Test
    fun detailShowsMarginStockValueAndStartingMovement() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Galletas", "Snacks", 4.0, barcode = "7501", sku = "GAL-1")
        openInventory(ui).click("Galletas")
        // Margin is price minus cost, 1000 − 750 = 250 cents, shown as $2.50 and 25.0 % of the
        // price. Stock value is 4 × $7.50 = $30.00, and the starting stock shows as a +4 movement
        // by the user who saved it.
        ui.waitFor("Ganancia por unidad").waitFor("$2.50 (25.0 %)")
        ui.waitFor("Valor en stock (costo)").waitFor("$30.00").waitFor("7501").waitFor("GAL-1")
        ui.waitFor("Stock inicial · Ana Admin").waitFor("+4")
    }

    @Test
    fun entryAndAdjustmentChangeTheStock() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Arroz", null, 10.0)
        openInventory(ui).click("Arroz").waitFor("Ganancia por unidad")
        // An entry of 5 and a subtracting adjustment of 2 leave 10 + 5 − 2 = 13, both on screen
        // and in the stored stock.
        see(ui.click("Entrada").type("Cantidad", "5").click("Registrar"), "+5")
        see(ui.click("Ajuste").click("Restar").type("Cantidad", "2").type("Motivo", "merma").click("Registrar"), "-2")
        see(ui, "merma")
        assertTrue(ui.texts().toString(), "13" in ui.texts())
        assertEquals(13.0, products(ui).single().stock, 0.0)
    }

    @Test
    fun movementChecksRefuseZeroNegativeEntryAndStockBelowZero() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Arroz", null, 10.0)
        openInventory(ui).click("Arroz").waitFor("Ganancia por unidad")
        // The form refuses zero and negative quantities with one message. It refuses a subtraction
        // of 50 from 10 with the current stock in the message.
        ui.click("Entrada").type("Cantidad", "0").click("Registrar").waitFor("Escribe una cantidad mayor que cero")
        ui.type("Cantidad", "-3").click("Registrar").waitFor("Escribe una cantidad mayor que cero")
        ui.click("Cancelar")
        ui.click("Ajuste").click("Restar").type("Cantidad", "50").click("Registrar").waitFor("El stock quedaría negativo (hay 10)")
        val id = products(ui).single().productId
        runBlocking {
            // The repository keeps its own checks, with messages different from the form's: zero
            // is refused for any type, and a negative PURCHASE is refused.
            assertEquals("La cantidad no puede ser cero", repo(ui).adjustStock(id, 0.0, "ADJUSTMENT", null))
            assertEquals("Una entrada debe ser positiva", repo(ui).adjustStock(id, -3.0, "PURCHASE", null))
        }
        // None of the refused movements changed the stock.
        assertEquals(10.0, products(ui).single().stock, 0.0)
    }

    @Test
    fun createThenEditAProduct() {
        val ui = Ui()
        signInAsAdmin(ui)
        openInventory(ui)
        clickNewProduct(ui)
        ui.waitFor("Nuevo producto").type("Nombre *", "Café molido").type("Código de barras", "7702").type("SKU / código interno", "CAF-1")
            .type("Categoría", "Bebidas").type("Costo", "80").type("Precio de venta", "120").type("Stock inicial", "10")
        ui.click("Guardar producto").waitFor("Buscar por nombre").waitFor("Café molido").waitFor("Bebidas")
        waitGone(ui, "Nuevo producto")
        // The new row's merged text joins name, category, price and stock.
        ui.waitFor("Café molido Bebidas $120.00 10 en stock")
        ui.click("Café molido").waitFor("Ganancia por unidad")
        clickIcon(ui, "Editar")
        ui.waitFor("Editar producto").type("Precio de venta", "130").click("Guardar cambios").waitFor("$130.00")
        val saved = products(ui).single()
        // Price 130 typed in the form is stored as 13000 cents; the stock, category and codes
        // survive the edit.
        assertEquals(listOf(10.0, 13000L, "Bebidas", "7702", "CAF-1"), listOf(saved.stock, saved.priceCents, saved.categoryName, saved.barcode, saved.sku))
    }

    @Test
    fun productFormChecksNameNegativePriceAndDuplicateCodes() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Galletas", null, 1.0, barcode = "7501", sku = "GAL-1")
        openInventory(ui)
        clickNewProduct(ui)
        ui.waitFor("Nuevo producto").click("Guardar producto").waitFor("Escribe el nombre del producto")
        ui.type("Nombre *", "Otra").type("Precio de venta", "-5").click("Guardar producto").waitFor("Los precios no pueden ser negativos")
        // A duplicate barcode is refused, naming the product that has it.
        ui.type("Precio de venta", "5").type("Código de barras", "7501").click("Guardar producto").waitFor("Ese código de barras ya es de \"Galletas\"")
        // Lower-case gal-1 clashes with GAL-1, so the SKU check ignores case.
        ui.type("Código de barras", "").type("SKU / código interno", "gal-1").click("Guardar producto").waitFor("Ese SKU ya es de \"Galletas\"")
        // A name made only of spaces is refused by the repository too.
        assertEquals("El nombre es obligatorio", runBlocking { repo(ui).saveProduct(ProductInput(null, "  ", null, null, null, 0, 0, 0.0, 0.0), "Ana") })
        assertEquals(listOf("Galletas"), products(ui).map { it.productName })
    }

    @Test
    fun deleteArchivesTheProduct() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Arroz", null, 3.0)
        openInventory(ui).click("Arroz").waitFor("Ganancia por unidad")
        clickIcon(ui, "Eliminar")
        // After confirming, the inventory is empty and the products flow no longer lists the
        // product.
        ui.waitFor("¿Eliminar producto?").click("Eliminar").waitFor("Aún no hay productos")
        assertTrue(products(ui).isEmpty())
    }

    @Test
    fun pickedPhotoIsStoredCompressedShownAndRemoved() {
        val ui = Ui()
        signInAsAdmin(ui)
        val picked = File(ui.activity.cacheDir, "picked.png")
        // A 1600 × 1200 PNG is written to the cache to be returned as the gallery pick.
        picked.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        openInventory(ui)
        clickNewProduct(ui)
        ui.waitFor("Sin foto").type("Nombre *", "Foto")
        ui.click("Galería")
        // The gallery request is answered through the activity's shadow with the file's URI, as
        // the picker would answer it.
        val request = shadowOf(ui.activity).nextStartedActivityForResult
        shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        ui.waitFor("Quitar")
        waitGone(ui, "Sin foto")
        ui.click("Guardar producto").waitFor("Buscar por nombre")
        waitGone(ui, "Nuevo producto")
        val id = products(ui).single().productId
        // The photo is stored under the product id as photos/<id>.jpg.
        val stored = File(ui.activity.filesDir, "photos/$id.jpg")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // inJustDecodeBounds reads only the size, which must be 800 × 600: half of each side,
        // keeping the 4:3 shape.
        stored.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size, bounds) }
        assertEquals(listOf(800, 600), listOf(bounds.outWidth, bounds.outHeight))
        ui.click("Foto").waitFor("Ganancia por unidad")
        clickIcon(ui, "Editar")
        ui.waitFor("Editar producto").waitFor("Quitar")
        waitGone(ui, "Sin foto")
        // Removing the photo and saving deletes the file and clears photoAt.
        ui.click("Quitar").waitFor("Sin foto").click("Guardar cambios").waitFor("Ganancia por unidad")
        assertFalse(stored.exists())
        assertEquals(null, products(ui).single().photoAt)
    }

    /**
     * Seeds Bebidas with two products and Snacks with one; categories are only made by saving
     * products.
     */
    private fun openCategories(ui: Ui) {
        product(ui, "Agua", "Bebidas", 1.0)
        product(ui, "Jugo", "Bebidas", 1.0)
        product(ui, "Galletas", "Snacks", 1.0)
        ui.click("Ajustes").click("Categorías").waitFor("Las categorías nuevas se crean al guardar un producto.")
    }

    @Test
    fun categoriesShowCountsRenameAndDeleteMovingProducts() {
        val ui = Ui()
        signInAsAdmin(ui)
        openCategories(ui)
        ui.waitFor("2 productos").waitFor("1 productos")
        clickInRow(ui, "Snacks", "Renombrar")
        // Renaming Snacks to Dulces moves Galletas with it, as the stored category name shows.
        see(ui.waitFor("Renombrar categoría").type("Categoría", "Dulces").click("Guardar"), "Dulces")
        assertEquals("Dulces", products(ui).single { it.productName == "Galletas" }.categoryName)
        clickInRow(ui, "Dulces", "Borrar")
        // Deleting Dulces asks for a destination; choosing Bebidas brings that category to 3
        // products and leaves only one category.
        see(ui.waitFor("Sus 1 productos pasarán a:").click("Bebidas").click("Borrar"), "3 productos")
        waitGone(ui, "Dulces")
        assertEquals(setOf("Bebidas"), products(ui).map { it.categoryName }.toSet())
    }

    @Test
    fun renameRefusesAnExistingOrBlankName() {
        val ui = Ui()
        signInAsAdmin(ui)
        openCategories(ui)
        clickInRow(ui, "Snacks", "Renombrar")
        // bebidas differs from Bebidas only in case and is still refused as existing; a blank name
        // is refused too, and no product changes category.
        ui.type("Categoría", "bebidas").click("Guardar").waitFor("Ya existe la categoría \"Bebidas\"")
        ui.type("Categoría", " ").click("Guardar").waitFor("Escribe un nombre")
        assertEquals(setOf("Bebidas", "Snacks"), products(ui).map { it.categoryName }.toSet())
    }
}
