// Stand-in for the app's backend server: dynamics, likes, comments, shares, system messages (#9)
package jobopen.backend;

public class DynamicApi {

    DynamicApi(Backend b) {
    }
}
