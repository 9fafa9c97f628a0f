/*
 * Drives the sign-in screens through one MutableStateFlow of AuthUiState, exposed read-only as
 * uiState. It starts in LOADING, and init replaces that with LOGIN, PENDING or SETUP. Each public
 * action checks its input first. A failed check only sets an error. A passing check launches a
 * suspend body on viewModelScope that sets busy, does the work, then clears busy and either stores
 * an error or moves to LOGIN.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoginViewModel(
    val sessionMonitor: SessionMonitor,
    val syncRepository: SyncRepository,
    val settings: SettingsStore,
) : ViewModel() {

    /**
     * Until resolveInitialStep finishes, the mode is LOADING, busy is false, and the three
     * optional fields are null.
     */
    val state: MutableStateFlow<AuthUiState> =
        MutableStateFlow(AuthUiState(AuthMode.LOADING, false, null, null, null))

    @JvmField
    val uiState: StateFlow<AuthUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            val initialStep = resolveInitialStep()
            setStep(initialStep)
        }
    }

    fun clearError() {
        state.update { it.copy(error = null, info = null) }
    }

    fun connectSync(url: String, syncKey: String) {
        // A URL or key made only of spaces counts as missing. It produces an error without any
        // network call.
        if (url.isNotBlank() && syncKey.isNotBlank()) {
            viewModelScope.launch {
                connectSyncBody(url, syncKey)
            }
        } else {
            state.update {
                it.copy(
                    error = localize("Escribe la URL y la clave de sincronización"),
                )
            }
        }
    }

    fun register(name: String, user: String, password: String, repeat: String, email: String) {
        // requireEmail is false here, so the email may be blank. If it is filled in, it must still
        // be valid.
        val error = validateSignup(name, user, email, password, repeat, false)
        if (error != null) {
            state.update { it.copy(error = error) }
            return
        }
        viewModelScope.launch {
            // Note the argument order: registerUser takes user before name.
            registerUser(user, name, password, email)
        }
    }

    fun login(user: String, password: String) {
        // The user must be non-blank, but the password only has to be non-empty, so a password of
        // spaces passes this check.
        if (user.isNotBlank() && password.isNotEmpty()) {
            viewModelScope.launch {
                loginUser(user, password)
            }
        } else {
            state.update {
                it.copy(
                    error = localize("Escribe usuario y contraseña"),
                )
            }
        }
    }

    fun setStep(mode: AuthMode) {
        // Changing step clears both error and info, so messages never carry over to the next form.
        state.update { it.copy(mode = mode, error = null, info = null) }
    }

    /**
     * Crea el administrador local ([CreateAdminLambda]), que queda con la sesión iniciada; si ya
     * hay usuarios, muestra el error.
     */
    suspend fun registerUser(user: String, name: String, password: String, email: String) {
        state.update { it.copy(busy = true, error = null) }
        // Only IllegalStateException becomes an error message on screen. Any other exception
        // propagates out of the coroutine.
        val error = try {
            CreateAdminLambda(sessionMonitor, password.toCharArray(), email, name, user).invoke()
            null
        } catch (e: IllegalStateException) {
            e.message
        }
        // After sign-out the next step is the sign-in form.
        state.update { it.copy(busy = false, error = error, mode = if (error == null) AuthMode.LOGIN else it.mode) }
    }

    /** Inicia sesión: [AuthSuspendLambda] kind 0. */
    suspend fun loginUser(user: String, password: String) {
        @Suppress("UNCHECKED_CAST")
        coroutineScope(AuthSuspendLambda(this, user, password, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Cambia y guarda el idioma (es/en). */
    fun setLanguage(code: String) {
        EntityJsonFunction(1, this, LoginViewModel::class.java, "setLanguage", "setLanguage(Ljava/lang/String;)V", 0, 1).invoke(code)
    }

    /** Vincula este teléfono con la clave de la empresa, sincroniza y pasa a iniciar sesión. */
    suspend fun connectSyncBody(url: String, syncKey: String) {
        state.update { it.copy(busy = true, error = null) }
        // connect runs on the IO dispatcher and returns an error message, or null on success.
        val error = withContext(Dispatchers.IO) { syncRepository.connect(url, syncKey) }
        state.update { it.copy(busy = false, error = error, mode = if (error == null) AuthMode.LOGIN else it.mode) }
    }

    /** "Revisar aprobación": con el negocio aprobado, este teléfono queda vinculado y pasa a iniciar sesión. */
    suspend fun resumePending() {
        state.update { it.copy(busy = true, error = null, info = null) }
        // A null result means approval is complete, so the screen goes to LOGIN with a
        // confirmation message.
        val error = withContext(Dispatchers.IO) { syncRepository.completePendingRegistration() }
        state.update {
            if (error != null) it.copy(busy = false, error = error)
            else it.copy(busy = false, mode = AuthMode.LOGIN, info = localize("¡Aprobado! Entra con tu usuario y contraseña."))
        }
    }

    suspend fun resolveInitialStep(): AuthMode {
        val hasUsers = sessionMonitor.hasUsers()
        val prefsStore = settings.prefs
        // Existing users win and force LOGIN even if a "pending_key" is stored. Otherwise a
        // stored key means PENDING, and no key means SETUP.
        val mode = when {
            hasUsers -> AuthMode.LOGIN
            else -> {
                val pendingKey = prefsStore.getString("pending_key", null)
                if (pendingKey != null) AuthMode.PENDING else AuthMode.SETUP
            }
        }
        // The pending business name is read only in PENDING mode. It is written before init calls
        // setStep, which leaves that field as it is.
        if (mode == AuthMode.PENDING) {
            val pendingBusiness = prefsStore.getString("pending_business", null)
            state.update { it.copy(pendingBusiness = pendingBusiness) }
        }
        return mode
    }

    companion object {
        @JvmStatic
        fun validateSignup(
            name: String,
            user: String,
            email: String,
            password: String,
            repeat: String,
            requireEmail: Boolean,
        ): String? {
            // The checks run in order, and the first failure's message is returned. Null means
            // every check passed.
            return if (name.isBlank() || user.isBlank()) {
                localize("Completa nombre y usuario")
            } else {
                val trimmedUser = user.trim()
                // The whole trimmed string must match. For example, " ana " passes as "ana", while
                // "ab" (too short) and "a b" (contains a space) fail.
                val usernameRegex = Regex("[A-Za-z0-9._-]{3,30}")
                if (!usernameRegex.matches(trimmedUser)) {
                    localize("El usuario debe tener 3 a 30 letras, números, punto o guion")
                } else if (requireEmail && email.isBlank()) {
                    localize("Escribe tu correo: ahí te avisamos cuando se apruebe")
                } else if (email.isNotBlank() && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(
                        email.trim(),
                    )
                ) {
                    localize("El correo no es válido")
                } else if (password.length < 8) {
                    localize("La contraseña debe tener al menos 8 caracteres")
                } else if (password != repeat) {
                    localize("Las contraseñas no coinciden")
                } else {
                    null
                }
            }
        }
    }
}
