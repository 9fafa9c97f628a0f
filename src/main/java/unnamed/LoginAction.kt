package unnamed

import java.util.Base64

/**
 * After a sign-in on a linked phone, keeps the user's credentials as the X-User-Token the server
 * checks (Base64 of "username:password") and the user's id beside it. An unlinked phone keeps
 * nothing.
 */
class LoginAction(
    private val syncRepository: SyncRepository,
    private val password: String,
    private val username: String,
    private val userId: String,
) {
    operator fun invoke() {
        if (!syncRepository.isLinked()) return
        val token = Base64.getEncoder()
            .encodeToString("${username.trim().lowercase()}:$password".toByteArray(Charsets.UTF_8))
        syncRepository.settings.prefs.edit().putString("user_token", token).putString("user_token_user", userId).apply()
    }
}
