// Stand-in for the app's backend server: chat orders, team invites, reports, blocking (#8)
package jobopen.backend;

public class ImApi {

    ImApi(Backend b) {
    }
}
