/*
 * Holds three coroutine bodies in one suspend-lambda class, chosen by kind: kind 0 signs a user in
 * through LoginViewModel, kind 1 registers a business and its owner with a server, and kind 2
 * validates and inserts a new local user through UserService. Each constructor puts its arguments
 * into a shared set of fields whose meaning depends on kind. create rebuilds a fresh instance from
 * those fields, and invoke runs that instance from label 0. invokeSuspend is a resumable state
 * machine: before each suspending call it sets label and parks any needed locals in fields, so a
 * resume with the call's result enters the matching branch. UI changes go through compareAndSet
 * retry loops on the view model's MutableStateFlow of AuthUiState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class AuthSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the body: 0 is sign-in, 1 is registration, 2 is local user creation; it is fixed per
     * instance and carried over by create.
     */
    private val kind: Byte
    /**
     * Resume point within the chosen body; it is 0 on the first run and is set before each
     * suspending call, and any value a body does not handle throws.
     */
    private var label: Byte = 0
    private val firstText: String
    private val secondText: String
    /**
     * Used only by kind 2 to keep the normalized username across the user lookup suspension.
     */
    private var spill: Any? = null
    /**
     * source, held, detail and extra change meaning by kind, and kind 0 also reuses them to park
     * the view model, state and snapshot across its label-3 suspension.
     */
    private var source: Any? = null
    private var held: Any? = null
    private var detail: Any? = null
    /**
     * Holds the LoginViewModel for kind 0, the password for kind 1 and the UserService for kind 2.
     */
    private val target: Any?
    private var extra: Any? = null

    constructor(
        vm: LoginViewModel,
        username: String,
        password: String,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        this.kind = 0
        this.target = vm
        this.firstText = username
        this.secondText = password
    }

    /**
     * For registration, target takes the password and source takes the view model, and create for
     * kind 1 passes them back in that same order.
     */
    constructor(
        vm: LoginViewModel,
        serverUrl: String,
        businessName: String,
        username: String,
        displayName: String,
        password: String,
        email: String,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        this.kind = 1
        this.source = vm
        this.firstText = serverUrl
        this.secondText = businessName
        this.held = username
        this.detail = displayName
        this.target = password
        this.extra = email
    }

    /**
     * For local user creation, the password goes into source and the email into detail, and
     * invokeSuspend reads them back from those fields.
     */
    constructor(
        username: String,
        displayName: String,
        email: String,
        password: String,
        vm: UserService,
        role: String,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        this.kind = 2
        this.firstText = username
        this.secondText = displayName
        this.detail = email
        this.source = password
        this.target = vm
        this.extra = role
    }

    /**
     * Builds a new instance with the same kind and arguments, bound to the new completion; value
     * is ignored. Kind 0 reads target, which the label-3 path never overwrites, so a copy still
     * gets the original view model.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0.toByte() -> AuthSuspendLambda(target as LoginViewModel, firstText, secondText, completion)
            1.toByte() -> AuthSuspendLambda(source as LoginViewModel, firstText, secondText, held as String, detail as String, target as String, extra as String, completion)
            else -> AuthSuspendLambda(firstText, secondText, detail as String, source as String, target as UserService, extra as String, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the copy rather than this instance, starting at label 0 with a successful Unit
        // result, and returns either COROUTINE_SUSPENDED or the body's final value.
        return (create(p1, p2 as Continuation<*>) as AuthSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0.toByte() -> {
                // vm and state are vars because label 3 restores them from fields after it
                // resumes.
                var vm = target as LoginViewModel
                val repository = vm.sessionMonitor
                var state = vm.state
                var message: String? = null
                // Leaving check goes on to the message handling, while leaving resolve skips it
                // and goes straight to the status loop.
                run resolve@{
                    run check@{
                        val found: Any?
                        when (label) {
                            3.toByte() -> {
                                // Resumed after resolveInitialStep(): retry the state update with the restored snapshot
                                val previous = extra as AuthUiState
                                val expected = held as AuthUiState
                                vm = source as LoginViewModel
                                state = detail as MutableStateFlow<AuthUiState>
                                val status = result.getOrThrow() as AuthMode
                                if (state.compareAndSet(expected, previous.copy(mode = status, busy = false))) {
                                    return Unit
                                }
                                // Another writer changed state while resolveInitialStep was suspended.
                                // Leaving resolve falls into the loop below, which re-reads state
                                // and loads status again.
                                return@resolve
                            }
                            // Resumed after the token step: its result replaces message before the
                            // error check below.
                            2.toByte() -> {
                                message = result.getOrThrow() as String?
                                return@check
                            }
                            // Resumed after the password check, with an error message or null.
                            1.toByte() -> found = result.getOrThrow()
                            0.toByte() -> {
                                result.getOrThrow()
                                var prev: AuthUiState
                                // Marks the state busy and clears the old error, retrying if
                                // another writer changed the state between the read and
                                // compareAndSet.
                                do {
                                    prev = state.value
                                } while (!state.compareAndSet(prev, prev.copy(busy = true, error = null)))
                                // Only the username is trimmed; the password goes to the check as
                                // typed, as a new char array.
                                val username = firstText.trim()
                                label = 1
                                found = suspend {
                                    withContext(Dispatchers.IO) { loginMessage(PasswordVerifyLambda(repository, username, secondText.toCharArray())(this)) }
                                }.startCoroutineUninterceptedOrReturn(this)
                                if (found === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                            else -> {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                        message = found as String?
                        if (message == null) {
                            // A null result means sign-in succeeded, so the user token for the
                            // server follows (ActionCoroutine 0 → LoginAction; a phone without
                            // server skips it).
                            label = 2
                            val connected = suspend {
                                ActionCoroutine(0, vm, repository.sessionState.value, secondText, firstText.trim()).run()
                                null
                            }.startCoroutineUninterceptedOrReturn(this)
                            if (connected === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            message = connected as String?
                        }
                    }
                    // Any message, from sign-in or from the token step, ends the run with busy
                    // false and that message as the error, and the mode stays as it was.
                    if (message != null) {
                        var prev: AuthUiState
                        do {
                            prev = state.value
                        } while (!state.compareAndSet(prev, prev.copy(busy = false, error = message)))
                        return Unit
                    }
                    // On success the error is cleared before the next screen mode is worked out.
                    vm.clearError()
                }
                // Each pass takes a snapshot, asks resolveInitialStep for the next AuthMode and
                // commits it with busy false only if the state still equals the snapshot;
                // otherwise it reads the state again and asks again.
                var status: Any?
                do {
                    val value = state.value
                    val model = vm
                    // Locals do not survive the suspension in resolveInitialStep, so the state, view model
                    // and snapshot are parked in fields for label 3 to restore.
                    detail = state
                    source = model
                    held = value
                    extra = value
                    label = 3
                    status = suspend { model.resolveInitialStep() }.startCoroutineUninterceptedOrReturn(this)
                    if (status === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } while (!state.compareAndSet(value, value.copy(mode = status as AuthMode, busy = false)))
                Unit
            }
            // Registration marks the state busy, builds the owner UserEntity on
            // Dispatchers.Default, then sends it to the server on Dispatchers.IO, where a null
            // reply means success.
            1.toByte() -> {
                val vm = source as LoginViewModel
                val state = vm.state
                var response: Any? = null
                run link@{
                    val built: Any?
                    when (label) {
                        2.toByte() -> {
                            response = result.getOrThrow()
                            return@link
                        }
                        1.toByte() -> built = result.getOrThrow()
                        0.toByte() -> {
                            result.getOrThrow()
                            var prev: AuthUiState
                            do {
                                prev = state.value
                            } while (!state.compareAndSet(prev, prev.copy(busy = true, error = null)))
                            val dispatcher = Dispatchers.Default
                            // Built from the password, username, display name and email fields;
                            // the server URL and business name are used only in the second step.
                            val builder = RegisterCoroutine(0, target as String, held as String, detail, extra)
                            label = 1
                            built = suspend {
                                withContext(dispatcher) { builder() as UserEntity }
                            }.startCoroutineUninterceptedOrReturn(this)
                            if (built === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        else -> {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val user = built as UserEntity
                    val repository = vm.syncRepository
                    val url = firstText.trim()
                    // A blank or whitespace-only URL falls back to a built-in default address.
                    val serverUrl = if (url.isEmpty()) "https://pos-server.example/pos_api" else url
                    label = 2
                    response = suspend {
                        // Its String result is the error message, or null when registration
                        // succeeded.
                        withContext(Dispatchers.IO) { RegisterCoroutine(1, serverUrl, secondText, repository, user)() as String? }
                    }.startCoroutineUninterceptedOrReturn(this)
                    if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val error = response as String?
                if (error == null) {
                    // On success the mode becomes PENDING, and pendingBusiness is read from the
                    // stored preference, which is null when that key is absent.
                    var prev: AuthUiState
                    do {
                        prev = state.value
                    } while (!state.compareAndSet(prev, prev.copy(mode = AuthMode.PENDING, busy = false, pendingBusiness = vm.settings.prefs.getString("pending_business", null))))
                } else {
                    var prev: AuthUiState
                    do {
                        prev = state.value
                    } while (!state.compareAndSet(prev, prev.copy(busy = false, error = error)))
                }
                Unit
            }
            else -> {
                // Local user creation returns a localized error string when validation fails or
                // the username is taken, and null once the user has been inserted.
                val vm = target as UserService
                val password = source as String
                val email = detail as String
                val username: String
                val found: Any?
                when (label) {
                    // Resumed after the insert: getOrThrow rethrows any failure from it, and
                    // otherwise null signals success.
                    2.toByte() -> {
                        result.getOrThrow()
                        return null
                    }
                    1.toByte() -> {
                        username = spill as String
                        found = result.getOrThrow()
                    }
                    0.toByte() -> {
                        result.getOrThrow()
                        // The username is trimmed and lowercased before validation and lookup, so
                        // " Ana.M " becomes "ana.m".
                        username = firstText.trim().lowercase()
                        if (secondText.isBlank()) {
                            return Messages.localize("Escribe el nombre")
                        }
                        // Must match the whole string with 3 to 30 lowercase letters, digits,
                        // dots, underscores or hyphens; "ab" fails and "ana_m" passes.
                        if (!Regex("[a-z0-9._-]{3,30}").matches(username)) {
                            return Messages.localize("Usuario: 3 a 30 letras, números, punto o guion")
                        }
                        // Email is optional and a blank one skips the check; otherwise it needs
                        // exactly one @, a dot after it and no whitespace.
                        if (!email.isBlank() && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+\$").matches(email.trim())) {
                            return Messages.localize("El correo no es válido")
                        }
                        // Length is counted on the password as entered, without trimming.
                        if (password.length < 8) {
                            return Messages.localize("La contraseña debe tener al menos 8 caracteres")
                        }
                        val userDao = vm.userDao
                        // username is a local, so spill keeps it for the resume at label 1.
                        spill = username
                        label = 1
                        found = suspend {
                            // A read-only call without a transaction on the user database; a
                            // non-null result means the username already exists.
                            performSuspending(userDao.db, true, false, DatabaseQuery(username, 22) as (SQLiteConnection) -> Any?)
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (found === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (found != null) {
                    return Messages.localize("Ese usuario ya existe")
                }
                // The entity gets the hash and salt returned by PasswordHasher in place of the
                // password.
                val hashed = PasswordHasher.hashPassword(password.toCharArray())
                val userDao = vm.userDao
                val name = secondText.trim()
                // An empty email is stored as null; any other email is stored trimmed and
                // lowercased.
                val storedEmail = email.trim().lowercase().ifEmpty { null }
                val user = UserEntity(username, name, storedEmail, extra as String, hashed.hash, hashed.salt)
                label = 2
                val inserted = suspend {
                    // A writable, transactional call that inserts the entity through the DAO.
                    performSuspending(userDao.db, false, true, DaoWriteAction(userDao, user, 0) as (SQLiteConnection) -> Any?)
                }.startCoroutineUninterceptedOrReturn(this)
                if (inserted === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                null
            }
        }
    }
}
