/*
 * Runs the details screen for one News passed in the intent. onCreate wires views and click
 * listeners and shows the lock, or the download panel for premium users. It then signs in
 * anonymously to load the download count and requests the full details, whose answer updates the
 * related list before NewsDetailsCallback handles it. A download goes through DownloadManager into
 * app storage and is followed by a polling thread. onDownloadComplete stores the file path per
 * item, refreshLayout enables Install from it, and startInstall opens the file in the game.
 */
package com.rallevik.dragonsformcpe;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.internal.firebase_auth_api.j6_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.dragonsformcpe.connection.API;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.Topic;
import com.rallevik.dragonsformcpe.room.AppDatabase;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ads.ActivityUtils;
import ads.AdManager;
import ads.RewardedPremiumListener;
import app.data.dao.BookmarkDao;
import app.downloadlimit.FirestoreDownloadRepository;
import app.listeners.AnonymousSignInListener;
import app.listeners.BaseActivity;
import app.listeners.DecreaseCounterListener;
import app.listeners.DetailsClickListener;
import app.listeners.DialogHideClickListener;
import app.listeners.DontShowAgainListener;
import app.listeners.DownloadClickListener;
import app.listeners.DownloadProgressPoller;
import app.listeners.DownloadSetupFailureRunnable;
import app.listeners.FontSizeClickListener;
import app.listeners.IncreaseCounterListener;
import app.listeners.InstallButtonListener;
import app.listeners.NewsDetailsCallback;
import app.listeners.RewardedAdClickListener;
import app.listeners.StoragePermissionListener;
import app.listeners.SwitchRunnable;
import app.listeners.UnlockClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One catalogue item: its details, related items, download and install (with the download limit),
 * the lock, bookmark, reviews and gallery.
 */
public class ActivityContentDetails extends BaseActivity {
    public static final String TAG = "ActivityContentDetails";
    /**
     * The base the item's file name is appended to when downloading.
     */
    public static final String FILE_URL = "https://dragons.example/uploads/files/";
    /**
     * The game package that isInstalled looks up and startInstall targets.
     */
    public static final String GAME_PACKAGE = "com.mojang.minecraftpe";

    /** The lock views of the screen on top; static because the unlock callbacks reach them without it. */
    public static View lockLayout, downloadLayout;

    public News news;
    public List<Topic> topics = new ArrayList<>();
    public List<String> gallery = new ArrayList<>();
    /**
     * Both start from the response.news extra and are replaced once the details answer carries
     * related items.
     */
    public ResponseNews relatedNews, responseNews;
    /**
     * Kept so onDestroy can cancel a request that is still pending.
     */
    public Call<ResponseNewsDetails> detailsCall;
    public final API api = RestAdapter.createAPI();
    public BookmarkDao bookmarkDao;

    public FirebaseAuth auth;
    public FirebaseUser currentUser;
    public final FirestoreDownloadRepository downloadRepository = new FirestoreDownloadRepository();
    public DownloadCountModel storedCountModel, updatedCountModel;
    public long remainingHours, remainingMinutes, remainingSeconds;

    public View progressView, contentView, relatedLayout, downloadButton, installButton, waitLayout;
    public TextView statusText, contentText, remainingText;
    public Button bookmarkButton;
    public ProgressBar progressBar;
    public DownloadManager downloadManager;
    /**
     * The id DownloadManager.enqueue returned for the current download.
     */
    public long downloadId;
    /**
     * Where the current download is written; onDownloadComplete stores it under the item's key.
     */
    public String filePath;
    /**
     * Starting text size; updateTextSize applies sizes in sp.
     */
    public int textSize = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        // The News extra is required: requestDetails reads news.id right away.
        news = (News) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        responseNews = (ResponseNews) getIntent().getSerializableExtra("response.news");
        relatedNews = responseNews;
        bookmarkDao = AppDatabase.getDatabase(this).bookmarkDao();

        progressView = findViewById(R.id.progress);
        contentView = findViewById(R.id.lyt_content);
        relatedLayout = findViewById(R.id.lyt_related);
        // These static views are overwritten by every new details screen, so the static unlock
        // helpers act on the latest one.
        lockLayout = findViewById(R.id.lyt_lock);
        downloadLayout = findViewById(R.id.lyt_download);
        downloadButton = findViewById(R.id.btn_download);
        installButton = findViewById(R.id.btn_install);
        waitLayout = findViewById(R.id.lyt_wait);
        statusText = findViewById(R.id.txt_status);
        remainingText = findViewById(R.id.txt_remaining);
        progressBar = findViewById(R.id.progress_download);
        contentText = findViewById(R.id.content);
        bookmarkButton = findViewById(R.id.btn_bookmark);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.image).setOnClickListener(new DetailsClickListener(this));
        // The three text size buttons each get the content view to resize.
        findViewById(R.id.btn_text_decrease).setOnClickListener(new DecreaseCounterListener(this, contentText));
        findViewById(R.id.btn_text_increase).setOnClickListener(new IncreaseCounterListener(this, contentText));
        findViewById(R.id.btn_text_reset).setOnClickListener(new FontSizeClickListener(this, contentText));
        bookmarkButton.setOnClickListener(v -> toggleBookmark());
        findViewById(R.id.btn_reviews).setOnClickListener(v -> AdManager.startActivity(this,
                new Intent(this, ActivityReview.class).putExtra("key.EXTRA_OBJECT", news)));
        // The pattern matches the one getSubtractedTime parses.
        downloadButton.setOnClickListener(new DownloadClickListener(this, new SimpleDateFormat("dd/M/yyyy HH:mm:ss")));
        installButton.setOnClickListener(new InstallButtonListener(this));
        findViewById(R.id.btn_subtract_time).setOnClickListener(v -> watchAdToSubtractTime());
        findViewById(R.id.btn_unlock).setOnClickListener(new UnlockClickListener(this));
        findViewById(R.id.btn_watch_ad).setOnClickListener(new RewardedAdClickListener(this));
        // Retry reruns the whole request, which first hides the failure panel.
        findViewById(R.id.failed_retry).setOnClickListener(v -> requestDetails());
        runOnUiThread(new SwitchRunnable(this, 0));
        // Runs before the details arrive, so the lock or download panel is set from local state
        // alone.
        showLock();

        // The per-user download count is kept under an anonymous account.
        auth = FirebaseAuth.getInstance();
        auth.signInAnonymously().addOnCompleteListener(new AnonymousSignInListener(this))
                .addOnSuccessListener(result -> {
                    // currentUser stays null until sign-in succeeds; onDownloadComplete checks for
                    // that.
                    currentUser = auth.getCurrentUser();
                    downloadRepository.loadDownloadCount(this, this, currentUser.getUid());
                });
        requestDetails();
    }

    @Override
    protected void onDestroy() {
        // Stops a details request still in flight when the screen is destroyed.
        if (detailsCall != null) detailsCall.cancel();
        super.onDestroy();
    }

    public void requestDetails() {
        // A retry starts by hiding the failure panel and showing the progress view.
        findViewById(R.id.lyt_failed).setVisibility(View.GONE);
        showLoading(true);
        NewsDetailsCallback callback = new NewsDetailsCallback(this);
        // The call is stored before enqueue so onDestroy can reach it.
        detailsCall = api.getNewsDetails(news.id);
        detailsCall.enqueue(new Callback<ResponseNewsDetails>() {
            @Override
            public void onResponse(Call<ResponseNewsDetails> call, Response<ResponseNewsDetails> response) {
                // The details answer gives the opened item's own related items; none hides the panel.
                if (response.body() != null) relatedNews = null;
                if (response.body() != null && !response.body().related.isEmpty()) {
                    relatedNews = new ResponseNews();
                    relatedNews.news = response.body().related;
                    // responseNews points at the same object, so both fields agree after the
                    // answer.
                    responseNews = relatedNews;
                }
                // The callback runs after the fields change, so it sees the new related list; when
                // the body is null, both fields keep their earlier values.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseNewsDetails> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    public void showLoading(boolean loading) {
        // Progress and content are always shown one at a time.
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Static and given the screen. Content is hidden again after showLoading(false) made it
     * visible, leaving only the failure panel.
     */
    public static void onFailRequest(ActivityContentDetails act) {
        act.showLoading(false);
        act.contentView.setVisibility(View.GONE);
        act.findViewById(R.id.lyt_failed).setVisibility(View.VISIBLE);
        ((TextView) act.findViewById(R.id.failed_message)).setText(j6_2.g(act) ? R.string.failed_text : R.string.no_internet_text);
    }

    public void displayData() {
        ((TextView) findViewById(R.id.title)).setText(news.title);
        ((TextView) findViewById(R.id.total_view)).setText(getString(R.string.total_views, ActivityUtils.formatCount(news.total_view)));
        StringBuilder names = new StringBuilder();
        // Joins topic names with commas: A and B give "A, B", and no topics give an empty text.
        for (Topic topic : topics) names.append(names.length() == 0 ? "" : ", ").append(topic.name);
        ((TextView) findViewById(R.id.topics)).setText(names);
        // The item text goes into contentText, the view the size buttons change.
        contentText.setText(news.content);
        ((TextView) findViewById(R.id.btn_reviews)).setText(getString(R.string.reviews_count, ActivityUtils.formatCount(news.total_comment)));
        ActivityUtils.displayImage(this, findViewById(R.id.image), "https://dragons.example/uploads/news/" + news.image);
    }

    /** Bookmark label, and Install enabled when this item's file was downloaded before. */
    public void refreshLayout() {
        // The label follows the Room lookup for this item's id.
        bookmarkButton.setText(bookmarkDao.isBookmarked(news.id) ? R.string.bookmark_remove : R.string.bookmark_save);
        // onDownloadComplete stores the path under news.generateKey(); a missing entry gives an
        // empty string.
        String path = getSharedPreferences("status_download_file", MODE_PRIVATE).getString(news.generateKey(), "");
        // The file must still exist, so deleting it disables Install again.
        boolean downloaded = !path.isEmpty() && new File(path).exists();
        installButton.setEnabled(downloaded);
        // A gray background marks the disabled button.
        installButton.setBackground(ContextCompat.getDrawable(this, downloaded ? R.drawable.download_button : R.drawable.gray_button));
    }

    public void toggleBookmark() {
        // Flips the stored state, then refreshLayout updates the label to match.
        if (bookmarkDao.isBookmarked(news.id)) bookmarkDao.removeBookmark(news.id);
        else bookmarkDao.saveBookmark(news);
        refreshLayout();
    }

    public void updateTextSize(TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void openGallery() {
        ArrayList<String> images = new ArrayList<>();
        // The cover image comes first, then the gallery images.
        images.add(news.image);
        images.addAll(gallery);
        AdManager.startActivity(this, new Intent(this, ActivityGallery.class).putExtra(ActivityGallery.EXTRA_IMAGES, images));
    }

    /** Free users see the lock: a free unlock while unlockNumber is 0, else a rewarded ad. */
    public void showLock() {
        // Premium users skip the lock and the hint dialog entirely.
        if (BillingUtils.isPremiumUser(this)) {
            unlockContent();
            return;
        }
        // Unset counts as 0, so a fresh install gets the free unlock.
        boolean free = getSharedPreferences("prefUnlock", MODE_PRIVATE).getInt("unlockNumber", 0) == 0;
        findViewById(R.id.btn_unlock).setVisibility(free ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_watch_ad).setVisibility(free ? View.GONE : View.VISIBLE);
        lockLayout.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.GONE);
        // The hint dialog shows on every lock until dont_show_again is true in preferences_file.
        if (!getSharedPreferences("preferences_file", MODE_PRIVATE).getBoolean("dont_show_again", false)) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_lock_hint);
            dialog.findViewById(R.id.btn_dont_show).setOnClickListener(new DontShowAgainListener(this, dialog));
            dialog.findViewById(R.id.btnOk).setOnClickListener(new DialogHideClickListener(dialog));
            dialog.show();
        }
    }

    /** Shows the download panel in place of the lock. */
    public static void unlockContent() {
        // Static, so it works on the views saved by the last onCreate; before any screen exists
        // the field is null and this fails.
        downloadLayout.setVisibility(View.VISIBLE);
        hideLockViews();
    }

    public static void hideLockViews() {
        lockLayout.setVisibility(View.GONE);
    }

    public void showRemainingTime(String remaining) {
        // The remaining time is filled into wait_remaining, and the wait panel is shown.
        remainingText.setText(getString(R.string.wait_remaining, remaining));
        waitLayout.setVisibility(View.VISIBLE);
    }

    /** A rewarded ad takes 2 of the 6 hours off the wait (RewardedPremiumListener). */
    public void watchAdToSubtractTime() {
        // A spinner shows while the ad loads; it is handed to RewardedPremiumListener with the
        // repository, this screen and auth.
        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel(getString(R.string.loading_ads));
        hud.show();
        // A new rewarded ad instance replaces the one in AdManager on every tap.
        AdManager.rewardedAd = MaxRewardedAd.getInstance(getString(R.string.rewardID_applovin), this);
        AdManager.rewardedAd.setListener(new RewardedPremiumListener(hud, downloadRepository, this, auth));
        AdManager.rewardedAd.loadAd();
    }

    /**
     * The new end of the wait: the first cut counts from the 6-hour deadline after baseTime (the
     * upload time), later ones from baseTime (the previous deadline); each cut is 2 hours.
     */
    public static Date getSubtractedTime(int subtractCount, String baseTime, String uploadDateTime) throws ParseException {
        Calendar cal = Calendar.getInstance();
        // baseTime must match dd/M/yyyy HH:mm:ss, or ParseException is thrown.
        cal.setTime(new SimpleDateFormat("dd/M/yyyy HH:mm:ss").parse(baseTime));
        // The first cut adds 6 - 2 = 4 hours, so base 10:00 gives 14:00; later cuts subtract 2, so
        // base 14:00 gives 12:00.
        cal.add(Calendar.HOUR, (subtractCount == 0 ? 6 : 0) - 2);
        return cal.getTime();
    }

    /** Downloads the item's file into the app's files, then polls the progress off the UI thread. */
    public static void startDownload(ActivityContentDetails act) {
        // Only below Android 10 is the storage permission needed. Without it, a dialog explains
        // why, and its OK button goes to StoragePermissionListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(act,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(act).setMessage(R.string.storage_permission)
                    .setPositiveButton(R.string.OK, new StoragePermissionListener(act)).show();
            return;
        }
        try {
            // The target is the app's own Downloads folder, named after news.file.
            File file = new File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), act.news.file);
            // Any earlier copy at that path is removed first.
            file.delete();
            // filePath is set before enqueue, so onDownloadComplete stores the path this download
            // writes to.
            act.filePath = file.getAbsolutePath();
            // The source is FILE_URL plus the same file name, titled with the item title, with a
            // notification kept after completion.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(FILE_URL + act.news.file))
                    .setTitle(act.news.title)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(file));
            act.downloadManager = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
            // downloadId and downloadManager are stored on the screen before the poller thread
            // starts, and the thread is given the screen.
            act.downloadId = act.downloadManager.enqueue(request);
            // The wait panel is hidden once a download starts.
            act.waitLayout.setVisibility(View.GONE);
            act.statusText.setText(R.string.downloading);
            new Thread(new DownloadProgressPoller(act)).start();
        } catch (Exception e) {
            act.runOnUiThread(new DownloadSetupFailureRunnable(act));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Only a grant for request code 1000 restarts the download; a denial or any other code
        // does nothing here.
        if (requestCode == 1000 && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(this);
        }
    }

    public static void onDownloadComplete(ActivityContentDetails act) {
        // The path saved here is what refreshLayout checks to enable Install.
        act.getSharedPreferences("status_download_file", MODE_PRIVATE).edit().putString(act.news.generateKey(), act.filePath).apply();
        // The saved count is read again, so the next click sees this download.
        if (act.currentUser != null) act.downloadRepository.loadDownloadCount(act, act, act.currentUser.getUid());
    }

    /** Whether the game the files open in is installed. */
    public static boolean isInstalled(ActivityContentDetails act, News news) {
        try {
            // Throws NameNotFoundException when the game is absent, which turns into false.
            act.getPackageManager().getPackageInfo(GAME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Clears what an earlier download left on screen before the stored file is used. */
    public void clearStaleState() {
        progressBar.setProgress(0);
        statusText.setText("");
    }

    /** Hands the downloaded file to the game. */
    public static void startInstall(ActivityContentDetails act, String filePath) {
        try {
            // The authority is the package name plus .provider, which must match the FileProvider
            // the app declares.
            Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".provider", new File(filePath));
            // Targets the game package only and grants it read access to the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/octet-stream")
                    .setPackage(GAME_PACKAGE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AdManager.startActivity(act, intent);
        } catch (ActivityNotFoundException e) {
            // If no app takes the intent, a long toast says the game is not installed.
            Toast.makeText(act, R.string.game_not_installed, Toast.LENGTH_LONG).show();
        }
    }
}
