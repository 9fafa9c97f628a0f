/*
 * Builds a fresh initial value for a slot picked by a byte id, so one factory class can supply
 * many remembered states. Most ids give a Compose mutable state holding an empty string, false or
 * a fixed string. Id 0 holds the start of the current day, 17 gives Unit and 28 gives null.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

class DefaultStateFactory(private val id: Byte) : () -> Any? {
    override fun invoke(): Any? {
        // The byte is widened to Int, so any id outside 0 to 28, negative ones included, falls to
        // the else branch and gets an int state starting at 1.
        return when (id.toInt()) {
            0 -> mutableLongStateOf(startOfDay(System.currentTimeMillis()))
            1 -> mutableStateOf("")
            2 -> mutableStateOf("")
            3 -> mutableStateOf(false)
            4 -> mutableStateOf("")
            5 -> mutableStateOf("")
            6 -> mutableStateOf("")
            7 -> mutableStateOf("")
            8 -> mutableStateOf("")
            9 -> mutableStateOf("")
            10 -> mutableStateOf("https://backend.example/pos_api")
            11 -> mutableStateOf(false)
            12 -> mutableStateOf("")
            13 -> mutableStateOf("")
            14 -> mutableStateOf("")
            15 -> mutableStateOf("")
            16 -> mutableStateOf("")
            17 -> Unit
            18 -> mutableStateOf(false)
            19 -> mutableStateOf("https://backend.example/pos_api")
            20 -> mutableStateOf("")
            21 -> mutableStateOf(false)
            22 -> mutableStateOf(false)
            23 -> mutableStateOf("")
            24 -> mutableStateOf<Any?>(null)
            25 -> mutableStateOf("")
            26 -> mutableStateOf("")
            27 -> mutableStateOf(false)
            28 -> null
            else -> mutableIntStateOf(1)
        }
    }
}
