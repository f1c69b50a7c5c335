// Stand-in for the type of a Play Billing internal constant (shrunk name s0_2, v0_2.d), read and ignored by the caller.
package com.google.android.gms.internal.play_billing;

public final class s0_2 {
}
