package ads;

// Runnable for retrying interstitial load
public final class InterstitialRetryTask implements Runnable {
    @Override
    public void run() {
        // Reloads whichever interstitial AdManager holds when this runs.
        AdManager.interstitialAd.loadAd();
    }
}
