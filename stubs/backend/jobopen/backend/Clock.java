// Stand-in for the app's backend server: time stamps in the format the app parses.
package jobopen.backend;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Clock {

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
