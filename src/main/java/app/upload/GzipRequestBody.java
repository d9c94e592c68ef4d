/*
 * Wraps another OkHttp request body so that its bytes are gzip-compressed as they are written. It
 * keeps the content type of the wrapped body.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody body;

    public GzipRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    final public long contentLength() {
        // -1 marks the length as unknown, because the compressed size exists only after writing.
        return -1;
    }

    @Override
    final public MediaType contentType() {
        return body.contentType();
    }

    @Override
    final public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing the gzip sink writes the gzip trailer, so the stream is complete.
        gzipSink.close();
    }
}
