// Stand-in for the app's backend server: WeChat binding and its OAuth stand-in (#5)
package jobopen.backend;

public class WxApi {

    WxApi(Backend b) {
    }
}
