package com.valratra.posinvent.data.local

import androidx.room.RoomDatabase
import unnamed.CategoryDao
import unnamed.StockDao
import unnamed.UpsertDao
import unnamed.UpsertTransactor
import unnamed.UserDao
import unnamed.WriteTransactor

/**
 * Room implements these accessors. productDao() returns StockDao and stockDao() returns UpsertDao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): StockDao
    abstract fun stockDao(): UpsertDao
    abstract fun saleDao(): UpsertTransactor
    abstract fun syncDao(): WriteTransactor
    abstract fun userDao(): UserDao
}
