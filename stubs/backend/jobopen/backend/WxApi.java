// Stand-in for the app's backend server: WeChat binding and its OAuth stand-in
package jobopen.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class WxApi {

    /** Every authorisation code exchanged, with the openid it was answered with. */
    public final Map<String, String> openids = new LinkedHashMap<>();

    WxApi(Backend b) {
        // WeChat's OAuth answer, with no envelope. The WeChat stand-in issues the codes and this server
        // cannot ask it who signed in, so a code's openid is derived from the code; a code works once.
        b.on("wx/access_token", r -> {
            String code = r.p("code");
            // Unlike WeChat's endpoint, appid and secret are never read, and the answer has no
            // refresh_token.
            if (code.isEmpty() || !"authorization_code".equals(r.p("grant_type"))) {
                return Reply.obj("errcode", 40029, "errmsg", "invalid code");
            }
            if (openids.containsKey(code)) {
                return Reply.obj("errcode", 40163, "errmsg", "code been used");
            }
            String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").substring(0, 27);
            openids.put(code, openid);
            return Reply.obj("access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", 7200,
                    "openid", openid, "scope", "snsapi_userinfo");
        });
        // Binds the openid to the user (id), or unbinds with an empty one.
        b.on("bindingWeChat", r -> {
            Users.User user = b.users.byId(r.p("id"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            user.wx = r.p("openid");
            return Reply.ok("");
        });
    }
}
