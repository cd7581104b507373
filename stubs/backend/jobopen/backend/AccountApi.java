// Stand-in for the app's backend server: start and account: splash, SMS code, login, new-user profile, regions, industries, tags, upload (#4)
package jobopen.backend;

public class AccountApi {

    AccountApi(Backend b) {
    }
}
