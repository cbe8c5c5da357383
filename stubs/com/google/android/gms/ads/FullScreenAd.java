// Stand-in for the Google Mobile Ads SDK: what the blank full-screen ads share. Loading hands a new
// ad to the caller, and showing reports shown then dismissed, each on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected void showBlank() {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
