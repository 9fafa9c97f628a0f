/*
 * Holds two Compose lambda instances, each built once when the class is initialised. Each wraps a
 * new body object under a fixed key, with tracking turned off.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda singletonLambda;
   public static final ComposableLambda dispatcherLambda;

   static {
      singletonLambda = ComposableLambdaKt.composableLambdaInstance(1668425744, false, new ComposableSingletonLambda((byte)26));
      dispatcherLambda = ComposableLambdaKt.composableLambdaInstance(1655743276, false, new ComposableLambdaDispatcher((byte)20));
   }
}
