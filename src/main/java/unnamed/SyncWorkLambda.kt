package unnamed

/**
 * Runs the sync steps in order: push tables, upload photos,
 * pull tables, download photos.
 */
class SyncWorkLambda(private val repository: SyncRepository) {

    /**
     * Steps run one after another; an exception from any step skips the later ones.
     */
    suspend fun run() {
        repository.pushAllTables()
        repository.uploadPhotos()
        repository.pullAllTables()
        repository.downloadPhotos()
    }
}
