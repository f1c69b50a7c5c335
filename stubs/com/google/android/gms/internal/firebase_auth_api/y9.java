// Stand-in for a shrunk Firebase success listener (y9) that ignores the result.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.OnSuccessListener;

public final class y9 implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
    }
}
