/*
 * Derives a password hash with PBKDF2 and HMAC-SHA256, using a fresh 16-byte random salt, 120000
 * iterations and a 256-bit key. It returns the Base64 hash and salt together in a Hashed value,
 * hash first.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PasswordHasher {


    public static final Hashed hashPassword(final char[] passwordChars) {
        try {
            Objects.requireNonNull(passwordChars, "passwordChars");
            final SecureRandom secureRandom = new SecureRandom();
            final byte[] salt = new byte[16];
            secureRandom.nextBytes(salt);
            // A 256-bit key gives a 32-byte hash, which Base64 turns into 44 characters; the
            // 16-byte salt becomes 24 characters.
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, 120_000, 256);
            byte[] hash;
            try {
                final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
                hash = factory.generateSecret(pbeKeySpec).getEncoded();
            } finally {
                // Runs even when key derivation throws, clearing the password held by the spec.
                pbeKeySpec.clearPassword();
            }

            Objects.requireNonNull(hash, "hash");
            return new Hashed(
                    Objects.requireNonNull(Base64.getEncoder().encodeToString(hash)),
                    Objects.requireNonNull(Base64.getEncoder().encodeToString(salt))
            );
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged and undeclared, including the
            // NullPointerException for a null input.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
