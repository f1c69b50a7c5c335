// Stand-in for the Play Billing acknowledge parameters (AcknowledgePurchaseParams, shrunk name g.a_2).
package g;

public final class a_2 {
    /** Purchase token. */
    public String a;
}
