// Stand-in for the app's backend server: the menu, profile and settings (#12)
package jobopen.backend;

public class ProfileApi {

    ProfileApi(Backend b) {
    }
}
