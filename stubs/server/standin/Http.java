// Stand-in for the web servers the app talks to: the HTTP/1.1 wire format they share.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP/1.1 request per connection, answered with {@code Connection: close}. Targets may be in proxy form
 * ({@code GET http://host/path?q}); the request line is read byte for byte, so raw UTF-8 in a query survives (the
 * JDK's com.sun.net.httpserver refuses such lines before any handler runs).
 */
final class Http {

    private Http() {
    }

    /** A parsed request: method, host (Host header), path, query and form-body parameters, headers and body. */
    static final class Request {
        String method, host, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }
    }

    /** A status, a content type and the bytes to send. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file taken from a request body. */
    static final class Part {
        final String fileName, type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Reads one request, or returns null when the connection ends first. */
    static Request read(InputStream in, OutputStream out) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        if (first < 0 || last <= first) {
            throw new IOException("bad request line");
        }
        Request r = new Request();
        r.method = line.substring(0, first).toUpperCase(Locale.ROOT);
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
        }
        // between the first and the last space, so that raw spaces in a query stay in it
        String target = line.substring(first + 1, last);
        String authority = "";
        int scheme = target.indexOf("://");
        if (scheme > 0) {
            int slash = target.indexOf('/', scheme + 3);
            authority = target.substring(scheme + 3, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        r.host = r.header("host").isEmpty() ? authority : r.header("host");
        int query = target.indexOf('?');
        r.path = decode(query < 0 ? target : target.substring(0, query), false);
        if (query >= 0) {
            form(target.substring(query + 1), r.params);
        }
        if ("100-continue".equalsIgnoreCase(r.header("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        r.body = body(in, r);
        if (!r.header("content-type").toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            form(new String(r.body, StandardCharsets.ISO_8859_1), r.params);
        }
        return r;
    }

    private static byte[] body(InputStream in, Request r) throws IOException {
        if (r.header("transfer-encoding").toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int size = chunkSize(in); size > 0; size = chunkSize(in)) {
                all.write(in.readNBytes(size));
                line(in);
            }
            for (String trailer = line(in); trailer != null && !trailer.isEmpty(); trailer = line(in)) {
                continue;
            }
            return all.toByteArray();
        }
        String length = r.header("content-length");
        return length.isEmpty() ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private static int chunkSize(InputStream in) throws IOException {
        String size = line(in);
        return size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
    }

    /** A line without its CR LF, each byte as one char (ISO-8859-1); null at end of stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            b.write(c);
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    /** Adds the pairs of {@code a=1&b=2} (raw UTF-8 bytes as ISO-8859-1 chars or %-escapes) to {@code into}. */
    static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq), true);
                into.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }
    }

    /** Turns %XX escapes (and '+' if asked) into bytes, keeps other chars as bytes, and reads them as UTF-8. */
    static String decode(String s, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && plus) {
                b.write(' ');
            } else if (c < 0x100) {
                b.write(c);
            } else {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    /** The first file part of a multipart body (or any part, or a bare body); null when there is none. */
    static Part file(Request r) {
        String type = r.header("content-type");
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return r.body.length == 0 ? null : new Part("", type, r.body);
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Part any = null;
        for (String chunk : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0 || chunk.startsWith("--")) {
                continue;
            }
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String fileName = value(headers, "filename=\"", "\"");
            Part part = new Part(fileName, value(headers, "Content-Type:", "\r\n").trim(),
                    content.getBytes(StandardCharsets.ISO_8859_1));
            if (!fileName.isEmpty() && part.bytes.length > 0) {
                return part;
            }
            if (any == null && part.bytes.length > 0) {
                any = part;
            }
        }
        return any;
    }

    private static String value(String headers, String start, String end) {
        int from = headers.toLowerCase(Locale.ROOT).indexOf(start.toLowerCase(Locale.ROOT));
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = headers.indexOf(end, from);
        return headers.substring(from, to < 0 ? headers.length() : to);
    }

    static void write(OutputStream out, Reply reply) throws IOException {
        String head = "HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }
}
