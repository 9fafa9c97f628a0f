/*
 * Holds two shared composable lambdas created once at class load, each with a fixed group key and
 * tracking turned off, wrapping ComposableLambdaDispatcher modes 8 and 9.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda scanIcon = ComposableLambdaKt.composableLambdaInstance(1095579626, false, new ComposableLambdaDispatcher((byte) 8));

    public static final ComposableLambda deleteIcon = ComposableLambdaKt.composableLambdaInstance(1668087299, false, new ComposableLambdaDispatcher((byte) 9));
}
