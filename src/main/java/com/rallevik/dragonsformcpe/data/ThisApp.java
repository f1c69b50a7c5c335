/*
 * Application singleton that, when the process starts, restores the saved user, starts the ad and
 * analytics SDKs, logs an app-open event, requests a push token and builds the list of sort
 * choices. Other code reaches it through getInstance() and reads its public fields as app-wide
 * shared state: the user, the server info, selected ids, topics and sort options. Push
 * registration fetches an FCM token, stores it in preferences and sends device details to the
 * server, and it retries after a short delay when the token fetch fails. saveUser keeps the stored
 * JSON and the user field in step, so the next launch restores the same user.
 */
package com.rallevik.dragonsformcpe.data;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.API;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.connection.response.ResponseInfo;
import com.rallevik.dragonsformcpe.model.DeviceInfo;
import com.rallevik.dragonsformcpe.model.Info;
import com.rallevik.dragonsformcpe.model.SortBy;
import com.rallevik.dragonsformcpe.model.Topic;
import com.rallevik.dragonsformcpe.model.User;
import com.rallevik.dragonsformcpe.model.type.SortType;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.firebase_auth_api.j6_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helper.Prefs;
import helper.RegisterCallback;
import helper.SubscribeListener;

import json.JsonMapper;

import ads.ActivityUtils;

import config.AppConfig;

public class ThisApp extends Application {


    public FirebaseAnalytics analytics;
    /**
     * Set in onCreate, so it is null until the framework has created the application.
     */
    public static ThisApp instance;
    public Prefs prefs;
    /**
     * Counts registerForPush attempts that passed the guard; the failure retry stops once the
     * count exceeds 10.
     */
    public int retryCount = 0;
    /**
     * Holds the last server info fetched by requestInfo; it is null until a reply with a body
     * arrives and is left unchanged on failure.
     */
    public Info info = null;
    /**
     * Restored from USER_PREF_KEY at start and replaced by saveUser; null when nothing was saved.
     */
    public User user = null;

    public final HashSet selectedIds = new HashSet<>();
    public List<Topic> topics = new ArrayList<>();
    /**
     * Filled in onCreate with four SortBy entries in a fixed order; being final, the same list
     * object is shared and never reassigned.
     */
    public final ArrayList sortOptions = new ArrayList<>();

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/rallevik/dragonsformcpe/data/ThisApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        instance = this;

        // Initialize SharedPreference
        prefs = new Prefs(ThisApp.this);
        // When no user was saved this is null, so the user field stays null instead of being
        // decoded from nothing.
        String user_str = prefs.sharedPreferences.getString("USER_PREF_KEY", null);
        user = (user_str != null)? (User) new JsonMapper().fromJson(User.class,user_str): null;


        // ActivityUtils and AppConfig are set up before the app-open event below reads
        // ActivityUtils.getDeviceId.
        ActivityUtils.init(this);
        AppConfig.init(this);

        AudienceNetworkAds.initialize(ThisApp.this);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // Characters other than letters, digits and underscore are stripped from the event name,
        // so OPEN_APP passes through unchanged; the same name is also copied into the event
        // parameter.
        Bundle bundle = new Bundle();String eventname = "OPEN_APP";String eventNameFiltered = eventname.replaceAll("[^A-Za-z0-9_]", "");bundle.putString("event", eventNameFiltered);
        bundle.putString("device_id", ActivityUtils.getDeviceId(this));
        analytics.logEvent(eventNameFiltered, bundle);

        registerForPush();

        // register for one time
        if(!prefs.sharedPreferences.getBoolean("SUBSCRIBE_NOTIF",false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("ALL-DEVICE").addOnCompleteListener(new SubscribeListener(ThisApp.this));
        }



        // Each entry pairs a SortType with a label, a column name and a direction; for example,
        // HIGH_VIEW sorts total_view descending, and list position follows the order of the add
        // calls.
        sortOptions.add(new SortBy(SortType.DEFAULT, getString(R.string.sort_default),"id","DESC"));
        sortOptions.add(new SortBy(SortType.OLD_TIME, getString(R.string.sort_time_asc),"date","ASC"));
        sortOptions.add(new SortBy(SortType.HIGH_VIEW, getString(R.string.sort_view_desc),"total_view","DESC"));
        sortOptions.add(new SortBy(SortType.LOW_VIEW, getString(R.string.sort_view_asc),"total_view","ASC"));
    }



    /** ActivityMain's update check reads info; the splash asks for it each time it comes to the front. */
    public final void requestInfo() {
        // A new API client is built for each request; when the body is null the old info stays in
        // place, and failures are ignored.
        RestAdapter.createAPI().getInfo().enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                if (response.body() != null) info = response.body().info;
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
            }
        });
    }

    public final void registerForPush() {
        // Registration runs only when the j6_2.g check passes and NEED_REGISTER is true, which is
        // the default when the key is unset.
        if (j6_2.g(this) && prefs.sharedPreferences.getBoolean("NEED_REGISTER", true)) {
            // The count goes up before the token request, so the first attempt leaves retryCount
            // at 1.
            retryCount++;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        String token = task.getResult();

                        // save fcm token
                        prefs.sharedPreferences.edit().putString("FCM_PREF_KEY",token).apply();

                        if (!TextUtils.isEmpty(token)) {
                            Log.d("FCM_TOKEN", ""+token);

                            DeviceInfo info = new DeviceInfo();
                            String OS = "";
                            String manufacturer = Build.MANUFACTURER;
                            String model = Build.MODEL;
                            // This keeps the maker from being repeated: manufacturer ABC with
                            // model ABC 5 gives ABC 5, and with model Z9 gives ABC Z9; the match
                            // is case-sensitive.
                            if (model.startsWith(manufacturer)) {
                                OS = model;
                            } else {
                                OS = manufacturer + " " + model;
                            }
                            info.device_name = OS;
                            info.os_version = Build.VERSION.RELEASE + "";
                            int verCode = -1;
                            try {
                                verCode = ThisApp.this.getPackageManager().getPackageInfo(ThisApp.this.getPackageName(), 0).versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                // version code stays -1
                            }
                            String app_version;
                            try {
                                app_version = ThisApp.this.getPackageManager().getPackageInfo(ThisApp.this.getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                app_version = ThisApp.this.getString(R.string.version_unknown);
                            }

                            // Combines the version code and name; for example, 12 and 1.4 give 12
                            // (1.4), and failed lookups give -1 followed by the version_unknown
                            // text in brackets.
                            info.app_version = verCode+" ("+app_version+")";

                            info.device_id = ActivityUtils.getDeviceId(ThisApp.this);
                            info.regid = token;

                            API api = RestAdapter.createAPI();
                            // The request is sent asynchronously, so onComplete returns before the
                            // server answers.
                            api.registerDevice(info).enqueue(new RegisterCallback(ThisApp.this));

                        }
                    }
                }
            });
            // A second getToken call carries the failure handler; each failure schedules another
            // registerForPush 500 ms later on the main looper. Because retryCount rises by one per
            // attempt and retries stop once it passes 10, a run of failures starting from zero
            // ends after 11 attempts.
            FirebaseMessaging.getInstance().getToken().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if(retryCount > 10) return;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerForPush();
                        }
                    },500);

                }
            });
        }
    }


    /**
     * Logs an analytics event named after the class's simple name with disallowed characters
     * removed, plus the device id; analytics must already have been set by onCreate.
     */
    public final void logScreenView(Class c) {
        Bundle bundle = new Bundle();
        String eventname = c.getSimpleName();
        String eventNameFiltered = eventname.replaceAll("[^A-Za-z0-9_]", "");
        bundle.putString("event", eventNameFiltered);
        bundle.putString("device_id", ActivityUtils.getDeviceId(this));
        analytics.logEvent(eventNameFiltered, bundle);
    }

    /**
     * Writes the JSON first and then the field; apply() saves to disk asynchronously, while the
     * in-memory user changes at once.
     */
    public final void saveUser(User user) {
        prefs.sharedPreferences.edit().putString("USER_PREF_KEY",new JsonMapper().toJson(user)).apply();
        this.user = user;
    }

    /**
     * Returns the instance stored in onCreate, or null if called before then.
     */
    public static synchronized ThisApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
