// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the error codes of the client.
package com.hyphenate;

public class EMError {

    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_REMOVED = 207;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int CALL_NO_ACTIVE = 800;
}
