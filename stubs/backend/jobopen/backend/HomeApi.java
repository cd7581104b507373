// Stand-in for the app's backend server: the home cards and the tag filter
package jobopen.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The cards are the users who filled in their profile, other than the one asking, in the order
 * they registered; a level-2 tag id in label keeps only the users who chose it.
 */
public class HomeApi {

    HomeApi(Backend b) {
        b.on("getUserList", r -> {
            String label = r.p("label").trim();
            List<Users.User> found = new ArrayList<>();
            for (Users.User u : b.users.all) {
                if (u.id != r.i("id", 0) && !u.name.isEmpty()
                        && (label.isEmpty() || Arrays.asList(u.label.split(",")).contains(label))) {
                    found.add(u);
                }
            }
            int size = Math.max(r.i("pagesize", 20), 1);
            int from = Math.min((Math.max(r.i("page", 1), 1) - 1) * size, found.size());
            List<Map<String, Object>> records = new ArrayList<>();
            for (Users.User u : found.subList(from, Math.min(from + size, found.size()))) {
                records.add(Reply.obj("id", u.id, "name", u.name, "img", u.img, "jobImg", u.jobImg,
                        "businessName", u.businessName, "label", tagNames(b, u.label),
                        "idCard", u.idCard.isEmpty() ? 0 : 1, "member", u.memberStatus, "star", b.people.star(u),
                        "follow", follows(b, r.i("id", 0), u.id) ? 1 : 0));
            }
            return Reply.ok(Reply.obj("records", records));
        });

        // Level 1: pid 0, type 1; level 2: the level-1 tag's id, type 2.
        b.on("getOntTwoTag", r -> {
            List<AccountApi.Tag> list = new ArrayList<>();
            for (AccountApi.Tag tag : b.account.tags) {
                if (tag.type == r.i("type", 0) && tag.pid == r.i("pid", -1)) {
                    list.add(tag);
                }
            }
            return Reply.ok(list);
        });
    }

    /** The card shows the user's skills by name; the record keeps their ids. */
    static String tagNames(Backend b, String ids) {
        List<String> names = new ArrayList<>();
        List<String> chosen = Arrays.asList(ids.split(","));
        for (AccountApi.Tag tag : b.account.tags) {
            if (tag.type == 2 && chosen.contains(String.valueOf(tag.id))) {
                names.add(tag.classname);
            }
        }
        return String.join(" ", names);
    }

    private static boolean follows(Backend b, int uid, int toid) {
        for (PeopleApi.Follow f : b.people.follows) {
            if (f.uid == uid && f.toid == toid && f.type == 1) {
                return true;
            }
        }
        return false;
    }
}
