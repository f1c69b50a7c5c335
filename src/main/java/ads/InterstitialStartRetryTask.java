package ads;

// Runnable for retrying interstitial start load
public final class InterstitialStartRetryTask implements Runnable {
    @Override
    public void run() {
        // Reloads whichever interstitial AdManager holds when this runs.
        AdManager.interstitialAd.loadAd();
    }
}
