/*
 * Carries the IOException passed to the constructor in public field e.
 */
package com.org.android.yzbp.event;

import java.io.IOException;

public class HTTPRequestFailedEvent {

    public IOException e;

    public HTTPRequestFailedEvent(IOException e) {
        this.e = e;
    }

}
