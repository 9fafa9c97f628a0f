package com.valratra.posinvent

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The container opens the Room database, schema 5, with its 8 tables and every DAO. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun databaseOpensWithItsTablesAndDaos() {
        val db = ApplicationProvider.getApplicationContext<PosApp>().container.getDatabase()
        val sqlite = db.openHelper.writableDatabase
        assertEquals(5, sqlite.version)
        val tables = mutableSetOf<String>()
        sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            while (c.moveToNext()) tables += c.getString(0)
        }
        assertTrue(tables.toString(), tables.containsAll(listOf(
            "users", "categories", "products", "stock_movements", "cash_sessions", "sales", "sale_items", "company_settings",
        )))
        // Each accessor returns its declared class (a wrong cast in DaoFactory would throw here).
        db.categoryDao(); db.productDao(); db.stockDao(); db.saleDao(); db.syncDao(); db.userDao()
    }
}
