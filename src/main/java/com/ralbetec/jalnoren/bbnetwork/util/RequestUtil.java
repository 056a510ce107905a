/*
 * Turns OkHttp request and response bodies into strings. A request body is written into an Okio
 * Buffer. Multipart bodies come back as raw text. Other bodies are checked with isPlaintext and,
 * if they look binary, are read through a gzip decoder. A response body is fully buffered from its
 * source, then read from a clone so the body can still be consumed afterwards. Any failure is
 * logged through NetLog and gives null.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class RequestUtil {

    public static String requestBodyToString(final RequestBody request) {
        if (request == null) {
            return null;
        }
        try {
            // Only an explicit zero length returns early; an unknown length (-1) is still written
            // out and read.
            if (request.contentLength() == 0) {
                return null;
            }
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            if (request instanceof MultipartBody) {
                // Multipart output skips the plaintext check and is decoded with the platform
                // default charset.
                return new String(buffer.readByteArray());
            }
            byte[] bytes;
            if (isPlaintext(buffer)) {
                bytes = buffer.readByteArray();
            } else {
                // Non-plain bodies are assumed to be gzip; a body without a gzip header makes
                // GzipSource throw, which the catch below turns into null.
                final BufferedSource bufferedSource = Okio.buffer(new GzipSource(buffer));
                bytes = bufferedSource.readByteArray();
                bufferedSource.close();
            }
            return new String(bytes);
        } catch (Throwable throwable) {
            NetLog.i(throwable);
        }
        return null;
    }

    public static String responseBodyToString(ResponseBody responseBody) {
        if (responseBody == null) {
            return null;
        }
        // A length of -1 (unknown, as with chunked responses) passes this check and is read.
        if (responseBody.contentLength() == 0) {
            return null;
        }
        final BufferedSource source = responseBody.source();
        try {
            // request returns false when the body ends before that many bytes, the normal case, so
            // everything available ends up buffered; an I/O error is logged and the partly filled
            // buffer is still used.
            source.request(Long.MAX_VALUE);
        } catch (Throwable e) {
            NetLog.i(e);
        }
        final Buffer bufferTemp = source.buffer();
        // UTF-8 unless the Content-Type names a charset, e.g. "text/plain; charset=ISO-8859-1"
        // selects ISO-8859-1.
        Charset charset = StandardCharsets.UTF_8;
        final MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            final Charset tempCharset = contentType.charset();
            if (tempCharset != null) {
                charset = tempCharset;
            }
        }
        // Reading a clone leaves the source's buffer untouched for whoever reads the body next.
        return bufferTemp.clone().readString(charset);
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small
     * sample of code points to detect unicode control characters commonly used in binary file
     * signatures.
     */
    private static boolean isPlaintext(final Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            // copyTo copies at most 64 bytes without consuming the buffer, so the caller can still
            // read the whole body.
            final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Up to 16 code points are checked; tab, newline and carriage return pass as
            // whitespace, while any other control character marks the data as binary.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                final int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable throwable) {
            // A malformed UTF-8 sequence ends up here and counts as not plaintext.
            return false;
        }
    }
}
