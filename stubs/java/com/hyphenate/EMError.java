// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the disconnect reasons the app tells apart.
package com.hyphenate;

public class EMError {

    public static final int USER_REMOVED = 207;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
