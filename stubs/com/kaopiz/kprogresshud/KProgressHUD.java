// Stand-in for KProgressHUD under its own name: the same class as e_2 (GAPS §1.12).
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD extends e_2 {
    public KProgressHUD(Context context) {
        super(context);
    }
}
