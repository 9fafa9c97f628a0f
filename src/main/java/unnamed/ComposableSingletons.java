/*
 * Holds one shared composable lambda, built once at class load from a LambdaFactoryN with id 19.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(1347799436, false, new LambdaFactoryN((byte) 19));
}
