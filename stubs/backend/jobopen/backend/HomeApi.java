// Stand-in for the app's backend server: the home cards and the tag filter (#6)
package jobopen.backend;

public class HomeApi {

    HomeApi(Backend b) {
    }
}
