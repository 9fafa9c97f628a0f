package unnamed

/** Resultado de un intento de inicio de sesión: [UserSuccess], [LockedOutState] o [Rejected]. */
interface LoginResult {
    /** Usuario desconocido o inactivo, o contraseña incorrecta. */
    object Rejected : LoginResult
}

/** Entró: [user] es la sesión ya publicada. */
data class UserSuccess(val user: SessionUser) : LoginResult

/** El mensaje que muestra el formulario de acceso; null cuando entró. */
fun loginMessage(result: LoginResult): String? = when (result) {
    is UserSuccess -> null
    is LockedOutState -> localizeFormat("Demasiados intentos. Espera %s s", result.secondsLeft)
    else -> localize("Usuario o contraseña incorrectos")
}
