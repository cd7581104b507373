// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
