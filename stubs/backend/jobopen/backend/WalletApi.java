// Stand-in for the app's backend server: wallet, membership and invitation (#13)
package jobopen.backend;

public class WalletApi {

    WalletApi(Backend b) {
    }
}
