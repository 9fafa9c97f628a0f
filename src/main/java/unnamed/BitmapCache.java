package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache {
   public BitmapCache(int maxSize) {
      super(maxSize);
   }

   @Override
   public final int sizeOf(Object key, Object value) {
      Bitmap bitmap = (Bitmap)value;
      int size = bitmap.getByteCount();
      return size;
   }
}
