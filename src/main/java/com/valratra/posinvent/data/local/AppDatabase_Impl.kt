/*
 * Room's concrete database: each DAO is built lazily through DaoFactory the first time its
 * accessor is called, and the same table list drives both clearing and change tracking. Schema
 * upgrades run through four chained auto-migrations from version 1 to 5, and no migration specs or
 * type converters are required.
 */
package com.valratra.posinvent.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.AppDatabaseOpenDelegate
import unnamed.DaoFactory
import unnamed.SaleDao
import unnamed.SchemaMigration
import unnamed.ProductDao
import unnamed.SyncDao
import unnamed.CategoryDao
import unnamed.UserDao
import unnamed.StockMovementDao

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each lazy holds one instance per database, created on first access. The accessor casts that
     * instance, so the factory must return the matching DAO type.
     */
    val _userDao = lazy(DaoFactory(this, 0.toByte()))
    val _categoryDao = lazy(DaoFactory(this, 1.toByte()))
    val _productDao = lazy(DaoFactory(this, 2.toByte()))
    val _saleDao = lazy(DaoFactory(this, 4.toByte()))
    val _stockDao = lazy(DaoFactory(this, 3.toByte()))
    val _syncDao = lazy(DaoFactory(this, 5.toByte()))

    override fun categoryDao(): CategoryDao = _categoryDao.value as CategoryDao

    override fun productDao(): ProductDao = _productDao.value as ProductDao

    override fun stockDao(): StockMovementDao = _stockDao.value as StockMovementDao

    override fun clearAllTables() {
        // The true flag tells Room that the schema has foreign keys, which it accounts for while
        // deleting the rows of every listed table.
        performClear(
            true, "users", "categories", "stock_movements", "products", "cash_sessions", "sales", "sale_items",
            "company_settings",
        )
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        val migrations = mutableListOf<Migration>()
        // The steps must chain without gaps: a version-2 database runs 2→3, 3→4 and 4→5 in order
        // to reach version 5.
        migrations.add(SchemaMigration(1, 2, 0.toByte()))
        migrations.add(SchemaMigration(2, 3, 1.toByte()))
        migrations.add(SchemaMigration(3, 4, 2.toByte()))
        migrations.add(SchemaMigration(4, 5, 3.toByte()))
        return migrations
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Writes to any of these tables notify observers registered through this tracker, such as
        // queries returned as flows.
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "users", "categories", "products", "stock_movements",
            "cash_sessions", "sales", "sale_items", "company_settings",
        )
    }

    public override fun createOpenDelegate(): RoomOpenDelegateMarker = AppDatabaseOpenDelegate(this)

    override fun saleDao(): SaleDao = _saleDao.value as SaleDao

    override fun syncDao(): SyncDao = _syncDao.value as SyncDao

    override fun userDao(): UserDao = _userDao.value as UserDao

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[UserDao::class] = emptyList()
        map[CategoryDao::class] = emptyList()
        map[ProductDao::class] = emptyList()
        map[SaleDao::class] = emptyList()
        map[SyncDao::class] = emptyList()
        map[StockMovementDao::class] = emptyList()
        return map
    }

    companion object {
        @JvmStatic
        fun initInvalidationTracker(impl: AppDatabase_Impl, connection: SQLiteConnection) {
            impl.internalInitInvalidationTracker(connection)
        }
    }
}
