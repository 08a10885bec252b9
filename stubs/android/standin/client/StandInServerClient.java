// Stand-in support: how the library stand-ins reach the stand-in server (system property ebrochure.server.url) and the main thread.
package standin.client;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class StandInServerClient {
    public interface Progress { void sent(long bytes); }

    public static final class Reply {
        public final int code;
        public final String body;
        Reply(int code, String body) { this.code = code; this.body = body; }
        public boolean ok() { return code / 100 == 2; }
    }

    private StandInServerClient() {}

    public static String url() {
        String url = System.getProperty("ebrochure.server.url");
        return url != null ? url : "http://127.0.0.1:8480/";
    }

    public static Reply request(String method, String path, String contentType, byte[] body, Progress progress) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        try {
            c.setRequestMethod(method);
            c.setConnectTimeout(15000);
            c.setReadTimeout(60000);
            if (body != null) {
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(body.length);
                if (contentType != null) c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    for (int off = 0; off < body.length; off += 65536) {
                        int n = Math.min(65536, body.length - off);
                        out.write(body, off, n);
                        if (progress != null) progress.sent(off + n);
                    }
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            return new Reply(code, in == null ? "" : new String(readAll(in), "UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    /** GETs the path and answers only its status code; the body is read and dropped. */
    public static int status(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(60000);
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in != null) {
                try (InputStream s = in) {
                    byte[] buf = new byte[65536];
                    while (s.read(buf) != -1) { }
                }
            }
            return code;
        } finally {
            c.disconnect();
        }
    }

    public static byte[] form(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = s.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    public static void inBackground(String name, Runnable work) {
        Thread t = new Thread(work, name);
        t.setDaemon(true);
        t.start();
    }

    public static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
