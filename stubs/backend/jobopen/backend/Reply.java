// Stand-in for the app's backend server: the envelope the app reads.
package jobopen.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    public static Map<String, Object> ok(Object retvalue) {
        return envelope("200", "成功", retvalue);
    }

    public static Map<String, Object> fail(String code, String errdes) {
        return envelope(code, errdes, "");
    }

    public static Map<String, Object> envelope(String code, String errdes, Object retvalue) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errid", 0);
        reply.put("code", code);
        reply.put("errdes", errdes);
        reply.put("retvalue", retvalue);
        return reply;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return map;
    }

    /** A reply that is not JSON: a file's bytes. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }
}
