// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the client's settings (the defaults serve).
package com.hyphenate.chat;

public class EMOptions {
}
