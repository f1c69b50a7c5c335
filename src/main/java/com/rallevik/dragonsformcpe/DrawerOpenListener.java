/*
 * Drawer listener whose open callback only calls the base class, adding no behaviour.
 */
package com.rallevik.dragonsformcpe;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerOpenListener extends DrawerLayout.SimpleDrawerListener {

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
}
