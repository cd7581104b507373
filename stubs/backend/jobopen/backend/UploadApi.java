// Stand-in for Qiniu's upload host (QiniuUploadMoreUtil posts there with the Qiniu SDK, with a token from upToken): keeps each uploaded file in memory and serves it back.
package jobopen.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UploadApi {

    /** The bucket, and the keys that upload tokens are signed with; they stay on the server. */
    static final String BUCKET = "jobopen";
    static final String ACCESS_KEY = "jobopen-access";
    static final String SECRET_KEY = "jobopen-secret";

    /** Every file uploaded, by key. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    UploadApi(Backend b) {
        // The SDK's form upload: a multipart form with the fields token, key (when given) and file.
        // Qiniu answers {key, hash}; the app serves the file back at files?key=<key>.
        b.on("upload", r -> {
            Map<String, String> fields = new HashMap<>();
            byte[] file = multipart(r.body, fields);
            if (file == null) {
                throw new IllegalArgumentException("no file");
            }
            checkToken(fields.get("token"));
            String hash = hex(MessageDigest.getInstance("SHA-1").digest(file));
            String key = fields.containsKey("key") ? fields.get("key") : hash;
            files.put(key, file);
            return Reply.obj("key", key, "hash", hash);
        });
        // A token for one upload: access key, the signature of the put policy (the bucket, for an
        // hour), and the put policy.
        b.on("upToken", r -> {
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + BUCKET + "\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            return Reply.ok(ACCESS_KEY + ":" + sign(policy) + ":" + policy);
        });
        b.on("files", r -> {
            byte[] file = files.get(r.p("key"));
            if (file == null) {
                throw new IllegalArgumentException("no such file: " + r.p("key"));
            }
            return new Reply.Raw(file, "application/octet-stream");
        });
    }

    /** A token is access key, signature and put policy; the signature must match and the scope be the bucket. */
    private static void checkToken(String token) throws Exception {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY)) {
            throw new IllegalArgumentException("bad token");
        }
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        if (!sign(parts[2]).equals(parts[1]) || !policy.contains("\"scope\":\"" + BUCKET + "\"")) {
            throw new IllegalArgumentException("bad token");
        }
    }

    private static String sign(String encodedPolicy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Splits a multipart/form-data body (its boundary is on its first line): text fields go into
     * fields, and the part that has a filename is returned.
     */
    private static byte[] multipart(byte[] body, Map<String, String> fields) {
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int eol = all.indexOf("\r\n");
        if (!all.startsWith("--") || eol < 0) {
            return null;
        }
        String delimiter = "\r\n" + all.substring(0, eol);
        byte[] file = null;
        int start = eol + 2;
        while (true) {
            int end = all.indexOf(delimiter, start);
            if (end < 0) {
                break;
            }
            String part = all.substring(start, end);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            // After the delimiter comes "\r\n" for another part, or "--" at the end.
            start = end + delimiter.length() + 2;
        }
        return file;
    }

    /** The value of name="..." in a part's Content-Disposition header. */
    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + name + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
