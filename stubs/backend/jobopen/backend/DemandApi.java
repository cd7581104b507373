// Stand-in for the app's backend server: demands and orders (#10)
package jobopen.backend;

public class DemandApi {

    DemandApi(Backend b) {
    }
}
