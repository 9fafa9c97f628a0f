/*
 * Two short coroutine bodies share one suspend-lambda class, chosen by kind. create rebuilds an
 * instance for the same owner and kind and ignores value. invoke runs that copy from the start,
 * and neither body suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.valratra.posinvent.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * kind 0 clears the stored user token through MainActivity's settings. kind 1 requests an
 * invite code through SyncRepository.
 */
internal class InviteCodeLambda(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0.toByte() -> InviteCodeLambda(owner as MainActivity, completion, 0)
            else -> InviteCodeLambda(owner as SyncRepository, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as InviteCodeLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0.toByte() -> {
                result.getOrThrow()
                val activity = owner as MainActivity
                activity.container.settings.initialize()
                Unit
            }
            else -> {
                result.getOrThrow()
                val repository = owner as SyncRepository
                // The checks run in order: an unlinked device fails first, then a missing stored
                // user token, and only after both pass is the server called.
                val outcome: Result<String> = if (!repository.isLinked()) {
                    Result.failure(ErrorWithDetail(Messages.localize("Este dispositivo no está vinculado al servidor")))
                } else if (repository.settings.prefs.getString("user_token", null) == null) {
                    Result.failure(ErrorWithDetail(Messages.localize("Cierra sesión y vuelve a entrar con internet para generar el código.")))
                } else {
                    // Any exception from callApi or from reading the code field is returned as a
                    // failure rather than thrown, so the caller always gets a Result.
                    try {
                        Result.success(repository.callApi("POST", "invite").getString("code"))
                    } catch (e: Exception) {
                        Result.failure(e)
                    }
                }
                outcome
            }
        }
    }
}
