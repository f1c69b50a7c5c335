/*
 * Dialog button handler that requests the write external storage permission for the details
 * activity under request code 1000, which the activity's permission result callback receives.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final ActivityContentDetails details;

    public StoragePermissionListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(details, permissions, 1000);
    }
}
