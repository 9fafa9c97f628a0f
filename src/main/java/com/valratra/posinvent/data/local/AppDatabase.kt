package com.valratra.posinvent.data.local

import androidx.room.RoomDatabase
import unnamed.SaleDao
import unnamed.ProductDao
import unnamed.SyncDao
import unnamed.CategoryDao
import unnamed.UserDao
import unnamed.StockMovementDao

/**
 * AppDatabase_Impl implements these accessors. Each returns the class that holds its table's
 * adapters and queries: categories, products, stock movements, sales and cash sessions, the sync
 * upserts with company settings, users.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): ProductDao
    abstract fun stockDao(): StockMovementDao
    abstract fun saleDao(): SaleDao
    abstract fun syncDao(): SyncDao
    abstract fun userDao(): UserDao
}
