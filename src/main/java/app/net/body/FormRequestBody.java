/*
 * Builds a URL-encoded form body by appending key=value pairs into one in-memory buffer.
 * addParams, addParam and appendParam all write to that buffer, and length and writeTo read it as
 * it stands, so every parameter must be added before either is called.
 */
package app.net.body;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.net.OpenRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

public class FormRequestBody extends OpenRequestBody {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void appendParam(String key, Boolean encodeKey, String value, Boolean encodeValue) {
        // A null or empty key, or a null value, drops the pair without notice; an empty value
        // still gives "key=".
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        } else {
            // The ampersand goes before every pair but the first, so adding a=1 and then b=2 gives
            // a=1&b=2.
            if (buffer.size() > 0) {
                buffer.write('&');
            }
            try {
                // URLEncoder turns a space into + and & into %26, so an encoded value cannot split
                // the pairs.
                final String encodedKey = encodeKey ? URLEncoder.encode(key, "UTF-8") : key;
                final String encodedValue = encodeValue ? URLEncoder.encode(value, "UTF-8") : value;
                buffer.write(encodedKey.getBytes("UTF-8"));
                buffer.write('=');
                buffer.write(encodedValue.getBytes("UTF-8"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void addParam(String key, String value) {
        appendParam(key, true, value, true);
    }

    public void addParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public long length() {
        return buffer.size();
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(buffer.toByteArray());
    }
}
