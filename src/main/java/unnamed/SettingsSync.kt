/*
 * Writes a batch of synced rows into the local database, choosing the DatabaseUpsertLambda variant
 * by kind and running it through Room's performSuspending on the DAO's database. Kind 5 handles
 * company settings directly: it upserts the rows and then copies known keys into preferences, the
 * currency symbol and the logo file state.
 */
package unnamed

import androidx.room.util.performSuspending
import kotlin.text.toLongOrNull

class SettingsSync(
    private val owner: SyncRepository,
    private val kind: Byte,
) {
    suspend operator fun invoke(items: List<*>) {
        val dao = owner.syncDao
        when (kind.toInt()) {
            0 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 7.toByte()))
            1 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 4.toByte()))
            2 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 1.toByte()))
            3 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 6.toByte()))
            4 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 5.toByte()))
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = items as List<CompanySettingEntity>
                // All rows are stored, including deleted ones, before preferences are touched;
                // only rows that are not deleted are applied below.
                dao.upsertAll(rows)
                val s = owner.settings
                val pf = owner.photoFiles
                rows.filter { !it.deleted }.forEach { row ->
                    when (row.id) {
                        "businessName" -> row.value?.let {
                            s.prefs.edit().putString("business_name", it).apply()
                            s.bumpRevision()
                        }
                        "currency" -> row.value?.let {
                            s.prefs.edit().putString("currency", it).apply()
                            // An unknown currency code still gets saved, but its symbol falls back
                            // to "$".
                            MoneyFormat.currencySymbol = MoneyFormat.currencySymbols[it] ?: "$"
                            s.bumpRevision()
                        }
                        "ticketFooter" -> {
                            // Unlike the other keys, a null footer is saved as empty text, which
                            // clears it.
                            s.prefs.edit().putString("ticket_footer", row.value.orEmpty()).apply()
                            s.bumpRevision()
                        }
                        "logoAt" -> {
                            // A missing or non-numeric value counts as 0; for example, "abc" gives
                            // 0 and removes the logo.
                            val at = row.value?.toLongOrNull() ?: 0L
                            // Sin logo (valor 0): se borra también el PNG guardado.
                            if (at == 0L) {
                                pf.photoFile("logo").delete()
                                pf.removeByPrefix("logo")
                            }
                            // setLogoAt runs for every logoAt row, after any file removal.
                            s.setLogoAt(at)
                        }
                    }
                }
            }
            6 -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 2.toByte()))
            else -> performSuspending(dao.db, false, true, DatabaseUpsertLambda(dao, items, 3.toByte()))
        }
    }
}
