package com.valratra.posinvent.data.local

import androidx.room.RoomDatabase
import unnamed.SaleItemDao_Impl
import unnamed.StockDao
import unnamed.UpsertDao
import unnamed.UpsertTransactor
import unnamed.UserDao
import unnamed.WriteTransactor

/**
 * AppDatabase_Impl implements these accessors. Each returns the class that holds its table's
 * adapters and queries: categories, products, stock movements, sales and cash sessions, the sync
 * upserts with company settings, users.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): UpsertTransactor
    abstract fun productDao(): StockDao
    abstract fun stockDao(): WriteTransactor
    abstract fun saleDao(): SaleItemDao_Impl
    abstract fun syncDao(): UpsertDao
    abstract fun userDao(): UserDao
}
