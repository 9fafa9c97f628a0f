/*
 * Holds one composable lambda singleton, built at class initialization around a
 * ComposableLambdaDispatcher with tag 16.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1062503058, false, new ComposableLambdaDispatcher((byte) 16));
}
