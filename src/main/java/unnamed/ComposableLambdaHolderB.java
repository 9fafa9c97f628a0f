/*
 * Holds two composable lambdas as static singletons built at class initialization, backed by
 * ComposableSingletonLambda in modes 5 and 6. Every use shares these instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderB {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

   static {
       firstLambda = ComposableLambdaKt.composableLambdaInstance(1390538434, false, new ComposableSingletonLambda(((byte)5)));
       secondLambda = ComposableLambdaKt.composableLambdaInstance(-1362719550, false, new ComposableSingletonLambda(((byte)6)));
   }
}
