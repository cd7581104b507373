// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the groups, which this app never makes.
package com.hyphenate.chat;

public class EMGroupManager {

    /** Nothing to load: no user here belongs to a group. */
    public void loadAllGroups() {
    }
}
