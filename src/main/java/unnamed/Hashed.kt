/*
 * Holds a hash and its salt, with equality on both and the iteration count fixed at 120000.
 */
package unnamed

class Hashed(
    val hash: String,
    val salt: String,
) {
    override fun equals(other: Any?): Boolean = other is Hashed && hash == other.hash && salt == other.salt

    override fun hashCode(): Int =
        (31 * hash.hashCode() + salt.hashCode()) * 31 + 120000

    override fun toString(): String =
        "Hashed(hash=$hash, salt=$salt, iterations=120000)"
}
