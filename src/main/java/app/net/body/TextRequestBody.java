/*
 * Sends a string as a plain-text body with no file name.
 */
package app.net.body;

import net.NetUtils;

public class TextRequestBody extends BytesRequestBody {
    public TextRequestBody(String text) {
        super("text/plain; charset=UTF-8", NetUtils.toBytes(text), null);
    }
}
