// Stands in for the engine library's multipart upload request, written from UploadTask.
package com.prirotor.app.engine.net.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data request; the response body is delivered as a string.
 */
public class MultiPartRequest extends Request<String> {

    /**
     * Line break that the multipart format needs between header lines and around each part.
     */
    private static final String CRLF = "\r\n";

    private final Response.Listener<String> mListener;
    /**
     * Made unique per request from the creation time. It must not appear inside any part's
     * content, and getBodyContentType announces the same value.
     */
    private final String mBoundary = "----MultiPart" + System.currentTimeMillis();
    private final Map<String, String> mHeaders = new HashMap<>();
    /**
     * Linked maps keep insertion order, so parts are written in the order they were added. A
     * second add under the same name replaces the earlier value.
     */
    private final Map<String, String> mStrings = new LinkedHashMap<>();
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    private final Map<String, byte[]> mBytes = new LinkedHashMap<>();

    public MultiPartRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        // Upload responses are never served from or stored in Volley's cache.
        setShouldCache(false);
    }

    /**
     * Adds the entries to the request headers; null adds nothing.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    /**
     * A file part (one per name); its content type is guessed from the file name. The file is read when sent.
     */
    public void addFileUpload(String name, File file) {
        mFiles.put(name, file);
    }

    /**
     * A part holding PNG image bytes, sent as file "name.png" (the signature bitmap).
     */
    public void addByteUpload(String name, byte[] bytes) {
        mBytes.put(name, bytes);
    }

    public void addStringUpload(String name, String value) {
        mStrings.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        // Same boundary that getBody writes, so the server can split the parts.
        return "multipart/form-data; boundary=" + mBoundary;
    }

    /**
     * The body is built fully in memory: text fields first, then files, then byte parts, then the
     * closing delimiter. A large file is therefore held whole as a byte array.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : mStrings.entrySet()) {
                writeText(out, "--" + mBoundary + CRLF
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF + CRLF
                        + entry.getValue() + CRLF);
            }
            for (Map.Entry<String, File> entry : mFiles.entrySet()) {
                File file = entry.getValue();
                // Type comes from the extension: photo.jpg gives image/jpeg, and an unknown
                // extension gives null, which falls back to octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                writePart(out, entry.getKey(), file.getName(),
                        type != null ? type : "application/octet-stream", readFile(file));
            }
            for (Map.Entry<String, byte[]> entry : mBytes.entrySet()) {
                writePart(out, entry.getKey(), entry.getKey() + ".png", "image/png", entry.getValue());
            }
            // The boundary followed by two dashes closes the body.
            writeText(out, "--" + mBoundary + "--" + CRLF);
        } catch (IOException e) {
            // Reported to the error listener through Volley's dispatcher.
            throw new IllegalStateException("Cannot build the multipart body", e);
        }
        return out.toByteArray();
    }

    /**
     * One file-style part: delimiter, disposition with field and file name, content type, blank
     * line, raw bytes, then a CRLF before the next delimiter.
     */
    private void writePart(ByteArrayOutputStream out, String name, String fileName, String type,
            byte[] data) throws IOException {
        writeText(out, "--" + mBoundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                + "\"" + CRLF
                + "Content-Type: " + type + CRLF + CRLF);
        out.write(data);
        writeText(out, CRLF);
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        // Headers, names and text values are all encoded as UTF-8.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readFile(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at end of file. try-with-resources
            // closes the stream even when a read fails.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * The body in the charset the server declares, UTF-8 by default.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data, StandardCharsets.UTF_8);
        }
        // No cache entry is passed, in line with setShouldCache(false), and the body text is
        // returned without any check of its content.
        return Response.success(body, null);
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the response is dropped silently.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
