@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

// The users DAO's queries, over UserDao's adapters and the QueryRunner/DatabaseQuery branches.

/** A live user with that username, or null. */
suspend fun UserDao.byUsername(username: String): UserEntity? =
    performSuspending(db, true, false, DatabaseQuery(username, 22)) as UserEntity?

suspend fun UserDao.byId(id: String): UserEntity? =
    performSuspending(db, true, false, DatabaseQuery(id, 21)) as UserEntity?

/** Active, not deleted ADMIN users. */
suspend fun UserDao.countActiveAdmins(): Int = performSuspending(db, true, false, QueryRunner(22)) as Int

/** Users not deleted. */
suspend fun UserDao.countUsers(): Int = performSuspending(db, true, false, QueryRunner(24)) as Int

/** Inserts a new user; an existing id fails. */
suspend fun UserDao.insertUser(user: UserEntity) {
    performSuspending(db, false, true, DaoWriteAction(this, user, 0))
}

/** Inserts the user or updates the row with its id. */
suspend fun UserDao.upsertUser(user: UserEntity) {
    performSuspending(db, false, true, DaoWriteAction(this, user, 1))
}

/** Users not deleted, by role then name. */
fun UserDao.observeUsers(): Flow<List<UserEntity>> =
    createFlow(db, false, arrayOf("users"), QueryRunner(23)) as Flow<List<UserEntity>>
