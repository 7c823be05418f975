package unnamed;

import android.util.Base64;

/**
 * Base64 text to bytes (android.util.Base64); bad input throws IllegalArgumentException.
 */
public class Base64Decoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
