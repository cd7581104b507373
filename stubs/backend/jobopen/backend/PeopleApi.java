// Stand-in for the app's backend server: profiles, follows, talent market, team, footprints (#7)
package jobopen.backend;

public class PeopleApi {

    PeopleApi(Backend b) {
    }
}
