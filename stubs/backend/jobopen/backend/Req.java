// Stand-in for the app's backend server: one request's parameters (query string and form body).
package jobopen.backend;

import java.util.Map;

public class Req {

    public final Map<String, String> params;
    public final byte[] body;

    Req(Map<String, String> params, byte[] body) {
        this.params = params;
        this.body = body;
    }

    /** The parameter, or "" when it was not sent. */
    public String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The parameter as a number, or the default when it is missing or not a number. */
    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
