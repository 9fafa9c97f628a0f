/*
 * Holds one shared composable lambda, built once at class load, whose body is
 * ComposableLambdaDispatcher kind 4.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(-1715016576, false, new ComposableLambdaDispatcher((byte) 4));
}
