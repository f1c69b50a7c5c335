// Stand-in for the Play Billing library's logging-message builder (shrunk name a5_2): holds the message being built.
package com.google.android.gms.internal.play_billing;

public class a5_2 {
    /** The message under construction. */
    public final Object d;

    public a5_2(Object message) {
        this.d = message;
    }

    /** Readies the message for changes; a stand-in message is always writable. */
    public void i() {
    }

    /** The built message. */
    public Object g() {
        return d;
    }
}
