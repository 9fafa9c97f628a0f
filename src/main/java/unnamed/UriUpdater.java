/*
 * A one-argument function over ProductForm that applies a captured image uri, stored as its string
 * form. Both mode values give the same result.
 */
package unnamed;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class UriUpdater implements Function1 {
    public final byte mode;
    public final Uri uri;

    public UriUpdater(Uri uri, byte mode) {
        this.mode = mode;
        this.uri = uri;
    }

    // Copies the form with the image uri replaced.
    @Override
    public Object invoke(Object p1) {
        byte mode = this.mode;
        Uri uri = this.uri;
        // A null form fails at getClass before any copy is made.
        ProductForm form = (ProductForm) p1;
        switch(mode) {
            case 0:
                form.getClass();
                // The form passed in is left as it is, and the caller receives the copy.
                return ProductForm.copy$default(form,
                    null, null, null, null, null, null,
                    null, null, uri.toString(), false,
                    1023);
            default:
                form.getClass();
                return ProductForm.copy$default(form,
                    null, null, null, null, null, null,
                    null, null, uri.toString(), false,
                    1023);
        }
    }
}
