package unnamed

/**
 * Paso de la pantalla de acceso. SETUP es el primero en un teléfono nuevo: las opciones de inicio
 * (y, desde ellas, la cuenta de administrador local).
 */
enum class AuthMode { LOADING, SETUP, CONNECT, REGISTER, PENDING, LOGIN }
