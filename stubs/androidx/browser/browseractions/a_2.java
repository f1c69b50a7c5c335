// Stand-in for a shrunk helper that the shrinker placed in this package (no browser API): an
// outlined string concatenation.
package androidx.browser.browseractions;

public final class a_2 {
    public static String b(String a, String b, String c) {
        return a + b + c;
    }
}
