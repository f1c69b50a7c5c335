// Stand-in for the Play Billing client's builder parameters (shrunk name gms.common.api.internal.a_2): none are read.
package com.google.android.gms.common.api.internal;

public final class a_2 {
}
