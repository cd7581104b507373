// Stand-in for the app's backend server: phone consultation (#11)
package jobopen.backend;

public class PhoneApi {

    PhoneApi(Backend b) {
    }
}
