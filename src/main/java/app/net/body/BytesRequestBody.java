/*
 * Wraps a ready byte array as an OpenRequestBody. The constructor fixes the content type once; the
 * getters then report that type, the file name and the array length, and writeTo sends the whole
 * array in one write.
 */
package app.net.body;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.net.OpenRequestBody;

import java.io.IOException;
import java.io.OutputStream;

public class BytesRequestBody extends OpenRequestBody {
    public String mediaType;
    public byte[] content;
    public String contentType;
    public String fileName;


    public BytesRequestBody(String mediaType, byte[] content, String fileName) {
        this.mediaType = mediaType;
        this.content = content;
        this.fileName = fileName;
        // An empty or null mediaType falls back by file name: ("", data, "a.bin") gives
        // application/octet-stream, while (null, data, null) gives application/unknown.
        this.contentType = TextUtils.isEmpty(mediaType) ? (TextUtils.isEmpty(fileName) ? "application/unknown" : "application/octet-stream"):this.mediaType;
    }

    @Override
    public String contentType() {
        return this.contentType;
    }

    @Override
    public String fileName() {
        return this.fileName;
    }

    @Override
    public long length() {
        return this.content.length;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(content);
    }
}
