/*
 * LRU cache of bitmaps keyed by string, whose capacity is measured in bytes of bitmap memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {
   public BitmapCache(int maxSize) {
      super(maxSize);
   }

   @Override
   public final int sizeOf(String key, Bitmap value) {
      Bitmap bitmap = value;
      int size = bitmap.getByteCount();
      return size;
   }
}
