// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): there is no call to answer or end.
package com.hyphenate.exceptions;

import com.hyphenate.EMError;

public class EMNoActiveCallException extends HyphenateException {

    public EMNoActiveCallException(String description) {
        super(EMError.CALL_NO_ACTIVE, description);
    }
}
