package unnamed;

import com.google.zxing.Result;

/**
 * A decoded code as the capture screen receives it: the text read (null when none was found).
 */
public class DecodeResult {
    private final String text;

    public DecodeResult(Result result) {
        this.text = result.getText();
    }

    /** A picture or frame in which no code was found. */
    public DecodeResult() {
        this.text = null;
    }

    public String getText() {
        return text;
    }
}
