/*
 * Builds and sends the register or profile update request for ActivityRegister. Text fields go
 * into a map of multipart form parts, and the password is encoded before sending. If an avatar
 * bitmap is set, it is written to a PNG file and attached as the "avatar" part. The Retrofit call
 * is stored in the activity's callbackCall field and enqueued with a RegisterCallback.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.rallevik.dragonsformcpe.ActivityRegister;
import com.rallevik.dragonsformcpe.connection.RestAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import ads.ActivityUtils;

public final class RegisterUploadRunnable implements Runnable {
    public final ActivityRegister register;

    public RegisterUploadRunnable(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public final void run() {
        ActivityRegister reg = this.register;
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("id", RequestBody.create(MultipartBody.FORM, reg.user.id + ""));
        params.put("name", RequestBody.create(MultipartBody.FORM, reg.user.name));
        params.put("email", RequestBody.create(MultipartBody.FORM, reg.user.email));
        params.put("notif_device", RequestBody.create(MultipartBody.FORM, ActivityUtils.getNotificationDeviceId(reg)));
        // The password is sent Base64-encoded three times over
        String finalPassword = reg.user.password;
        int i = 0;
        // Each pass encodes the previous result with NO_WRAP, so no line breaks are added. The
        // text grows by about four thirds per pass; for example, 6 characters become 8, then 12,
        // then 16.
        while (i < 3) {
            byte[] encodedBytes = Base64.encode(finalPassword.getBytes(), Base64.NO_WRAP);
            finalPassword = new String(encodedBytes);
            i++;
        }
        // On update with an empty password field, the encoded value is replaced by
        // reg.currentPassword as the activity holds it.
        if (reg.isUpdate && reg.user.password.trim().equals("")) finalPassword = reg.currentPassword;
        params.put("password", RequestBody.create(MultipartBody.FORM, finalPassword));
        MultipartBody.Part image = null;
        if (reg.avatarBitmap != null) {
            // The file name is fixed, so each upload replaces the previous file in the app's
            // external pictures directory.
            File file = new File(reg.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "notch_img.png");
            if (file.exists()) file.delete();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so compress ignores the quality value 50.
            reg.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            byte[] bitmapdata = stream.toByteArray();
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(bitmapdata);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            image = MultipartBody.Part.createFormData("avatar", file.getName(), reqFile);
        }
        // image stays null when no avatar bitmap is set, and it is passed to the API that way.
        reg.callbackCall = RestAdapter.createAPI().register(image, params);
        reg.callbackCall.enqueue(new RegisterCallback(reg));
    }
}
