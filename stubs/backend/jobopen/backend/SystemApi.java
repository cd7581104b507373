// Stand-in for the app's backend server: the app's version record (update check) and feedback.
package jobopen.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemApi {

    /** The newest version the server offers; it starts as the app's own (5, 1.1.3). */
    public int versionCode = 5;
    public String versionName = "1.1.3";
    public String content = "";
    public boolean forced = false;

    /** Every opinion sent, as {uid, opinion}. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();

    SystemApi(Backend b) {
        b.on("checkVersion", r -> Reply.ok(Reply.obj("versionCode", versionCode, "versionName", versionName,
                "content", content, "forced", forced ? 1 : 0, "url", b.url() + "apk")));
        b.on("apk", r -> new Reply.Raw(new byte[]{'P', 'K', 3, 4}, "application/vnd.android.package-archive"));
        b.on("feedback", r -> {
            if (r.p("opinion").trim().isEmpty()) {
                return Reply.fail("201", "请输入宝贵意见");
            }
            feedback.add(Reply.obj("uid", r.p("uid"), "opinion", r.p("opinion")));
            return Reply.ok("");
        });
    }
}
