// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): hears the connection come and go.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
