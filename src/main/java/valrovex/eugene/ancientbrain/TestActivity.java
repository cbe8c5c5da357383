/*
 * Runs a paged quiz screen of 52 questions: the user steps forward and back with wrap-around, and
 * can spend 4 virtual coins to reveal the current answer. Coins and the current position are read
 * from shared preferences in onCreate and written back after each click, coin grant and exit. When
 * the position before a click, plus one, is a multiple of four, the click tries to show a
 * full-screen ad, picking at random among an interstitial, a rewarded interstitial and Unity Ads,
 * with fallbacks. Rewarded views add coins through onUserEarnedReward. A banner loads once its
 * container is laid out, and the back button opens a confirmation dialog whose answer saves and
 * finishes the activity.
 */
package valrovex.eugene.ancientbrain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The three interfaces are callback targets: GetCoins reports a new coin count, MyDialog_Yes_No
 * reports the exit choice, and rewarded interstitials report earned rewards because showVideo
 * passes this activity as their listener.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener, GetCoins.OnCompleteListenerCoins,
        MyDialog_Yes_No.OnCompleteListenerExit, OnUserEarnedRewardListener{

    Button  BPrev;
    Button  BNext;
    Button BAnswer;
    Button bBreak;
    TextView textQuestion, textAnswer;
    ProgressBar pBar1;
    DialogFragment dlg_Yes_No;
    DialogFragment dlgCoins;
    private ProgressTextView progressTextView;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only opens the dialog; the activity closes
        // through onCompleteExit.
        openQuitDialog();
    }

    SharedPreferences sPref;
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    /**
     * Saved data is looked up by these key strings: the coins are the ones every game shares, and
     * the position is this screen's own.
     */
    private final String SAVED_COINS = "SAVED_COINS";
    private final String SAVED_OLD_POSITION = "SAVED_OLD_POSITION";
    private ScrollView scrollview;

    private AdView adView;
    private String[] Questions;
    private String[] Answer;
    /**
     * Indexed by progress - 1; true means the answer for that question was bought. It lives only
     * in this instance and saveText does not store it, so revealed answers reset when the activity
     * is recreated.
     */
    private boolean[] ViewAnswer = new boolean[52];
    private FullScreenContentCallback fullScreenContentCallback;
    private InterstitialAd mInterstitialAd;
    /**
     * One-based position, kept in 1..52 by the wrap in onClick; every array access subtracts one.
     */
    private int progress = 1;
    /**
     * Read and written only through getCoins and setCoins, so it never drops below zero.
     */
    private int Coins = 0;

    private RewardedInterstitialAd rewardedInterstitialAd;
    private FullScreenContentCallback fullScreenContentCallbackRI;

    /**
     * Every UnityAds.isReady and UnityAds.show call in showVideo uses this placement.
     */
    private String placementId = "video";// ad placement.
    private final UnityAdsListener unityAdsListener;

    private FrameLayout adContainerView;

    public TestActivity() {
        // Built once in the constructor so the same instance that onCreate adds is the one
        // onDestroy removes.
        unityAdsListener = new UnityAdsListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Questions and Answer are parallel arrays indexed by progress - 1; they and the saved
        // position must be loaded before the views below are filled.
        Questions = getResources().getStringArray(R.array.Questions);
        Answer = getResources().getStringArray(R.array.Answer);

        // Coins and Progress:
        LoadCoinsProgressQuantity();
        adContainerView = findViewById(R.id.container_admod);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        // ************************************************************************************
        fullScreenContentCallbackRI = new FullScreenContentCallback() {
            @Override
                    public void onAdShowedFullScreenContent() {
                // Clearing the reference once the ad is on screen keeps showVideo from showing the
                // same ad object twice; a fresh one is requested only after dismissal.
                TestActivity.this.rewardedInterstitialAd = null; //обнулить видео
            }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        TestActivity.this.rewardedInterstitialAd = null;
                        // Reloading on dismissal means a rewarded interstitial is usually ready
                        // for the next fourth click.
                        loadRewardedInterstitialAd();
                    }
                };
                // The callback above must exist before this first load, because onAdLoaded
                // attaches it to the new ad.
                loadRewardedInterstitialAd();


        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Same pattern as the rewarded callback: drop the shown ad so it is not reused.
                mInterstitialAd = null; //обнулить видео
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                loadInterstitialAd();
            }
        };
        // Initial request; later requests come only from the dismissal callback.
        loadInterstitialAd();

        // Initialize the Unity ads.
        UnityAds.addListener(unityAdsListener);
        // The initialization callbacks do nothing; readiness is checked at show time with
        // UnityAds.isReady, so a failed initialization just means Unity is never chosen.
        UnityAds.initialize(this,
                getResources().getString(R.string.UnityGameId),
                getResources().getBoolean(R.bool.UnityTestMode),
                new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    }
                });

        // ************************************************************************************

        // INIT Layout:
        textQuestion  = findViewById(R.id.textQuestion);

        progressTextView = findViewById(R.id.pBar1);

        // The maximum of 52 matches the wrap bounds in onClick.
        progressTextView.setmMaxValue(52);
        progressTextView.setValue(progress);

        BPrev = findViewById(R.id.BPrev);
        // присвоить встроенный фонт к виджету
        Typeface BPrevTF = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/1_1.ttf");
        BPrev.setTypeface(BPrevTF);
        BPrev.setOnClickListener( this);
        BAnswer = findViewById(R.id.BAnswer);
        // присвоить встроенный фонт к виджету
        Typeface BAnswerTF = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/1_1.ttf");
        BAnswer.setTypeface(BAnswerTF);
        BAnswer.setOnClickListener(this);
        BNext = findViewById(R.id.BNext);
        // присвоить встроенный фонт к виджету
        Typeface BNextTF = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/1_1.ttf");
        BNext.setTypeface(BNextTF);
        BNext.setOnClickListener( this);
        textQuestion = findViewById(R.id.textQuestion);
        Typeface textQuestionTF = Typeface.createFromAsset(getAssets(), "fonts/1_1.ttf");
        textQuestion.setTypeface(textQuestionTF);
        // The %S conversion upper-cases the question text; the answer uses the same format.
        textQuestion.setText(String.format("%S",Questions[progress-1]));
        bBreak = findViewById(R.id.bBreak);
        textAnswer = findViewById(R.id.textAnswer);
        Typeface textAnswerTF = Typeface.createFromAsset(getAssets(), "fonts/1_1.ttf");
        textAnswer.setTypeface(textAnswerTF);
        // The answer views are shown only for a bought answer; onClick repeats this check after
        // each move.
        if (ViewAnswer[progress-1]) {
            bBreak.setEnabled(true);
            bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true);
            textAnswer.setVisibility(View.VISIBLE);
            textAnswer.setText(String.format("%S",Answer[progress-1]));
        } else {
            bBreak.setEnabled(false);
            bBreak.setVisibility(View.GONE);
            textAnswer.setEnabled(false);
            textAnswer.setVisibility(View.GONE);
        }
        scrollview = findViewById(R.id.SV1);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

@Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks for
        // null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

@Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // UnityAds keeps listeners globally, so removing this one stops callbacks into a destroyed
        // activity.
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Clearing the container first leaves it holding only this banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read after the view is added, when the container has a measured width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example 1080 px at density 2.625 gives
        // 411 dp, with the cast dropping the fraction.
        int adWidth = (int) (adWidthPixels / density);

        // The library picks the banner height from this width.
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadRewardedInterstitialAd() {
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_id_RewardedInterstitial),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // The ad is kept for showVideo and given the callback that clears and
                        // reloads it.
                        TestActivity.this.rewardedInterstitialAd = ad;
                        //ru:
                        //Передать настройки callback в рекламный объект.
                        //eng:
                        //Pass in the new callback to the rewarded interstitial.
                        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallbackRI);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field stays null, and showVideo falls back to the other
                        // sources.
                        TestActivity.this.rewardedInterstitialAd = null;
                    }
                });
    }

    public void loadInterstitialAd() {
        // Create the InterstitialAd and set it up.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        //ru:
                        //Передать настройки callback в рекламный объект.
                        //eng:
                        //Pass in the new callback to the interstitial.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The ad check uses the position before the button changes it; from question 3, 7 or 11, i
        // is 4, 8 or 12 and an ad is attempted whichever button was pressed.
        int i = progress + 1;
        if (i%4==0) {
            showVideo();
        }
        int id = v.getId();
        switch (id) {
            case R.id.BAnswer:
                // Buying costs 4 coins: with 6 coins the answer is marked and 2 remain; with 3 the
                // coin dialog opens instead and nothing is marked.
                if (getCoins() >= 4) {
                    ViewAnswer[progress - 1] = true;
                    setCoins(getCoins() -4);
                }
                else {
                    // This text is appended to the dialog title built in ShowGetCoins.
                    String texttitle = "для получения верного ответа.";
                    ShowGetCoins(texttitle);
                }
                break;
            case R.id.BNext:
                progress++;
                break;
            case R.id.BPrev:
                progress--;
                break;

            default:
                break;
        }
        // Wraps both ways: going back from 1 gives 0, which becomes 52; going forward from 52
        // gives 53, which becomes 1.
        if  (progress<1){
            progress = 52;
        }
        if  (progress>52){
            progress = 1;
        }
        // Every button stores the wrapped position and the coin count, even when nothing was bought.
        saveText();
        if (ViewAnswer[progress-1]) {
            bBreak.setEnabled(true);
            bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true);
            textAnswer.setVisibility(View.VISIBLE);
            new AnimObject.AnimObjectQ(this, bBreak);
            Runnable runnable = new Runnable() {
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            };
            // Posting the scroll lets it run after the newly visible answer views are laid out, so
            // the bottom includes them.
            this.scrollview.post(runnable);
        } else {
            bBreak.setEnabled(false);
            bBreak.setVisibility(View.GONE);
            textAnswer.setEnabled(false);
            textAnswer.setVisibility(View.GONE);
        }

        progressTextView.setValue(progress);
        textQuestion.setText(String.format("%S",Questions[progress-1]));
        // The answer text is refreshed even while hidden, so it matches the question when it is
        // revealed.
        textAnswer.setText(String.format("%S",Answer[progress-1]));
    }

    void ShowGetCoins(String texttitle) {
        dlgCoins = new GetCoins();
        dlgCoins.setCancelable(false);
        Bundle args = new Bundle();
        // GetCoins receives the current count under "COINS" and its title under "textTitle".
        args.putInt("COINS", getCoins());
        if (getCoins()>0){
            // getQuantityString picks the plural form that fits the coin count.
            args.putString("textTitle", "У вас в наличии " + String.valueOf(getCoins()) + " "
                    + getResources().getQuantityString(R.plurals.VirtCoins, getCoins()) + ", этого недостаточно " + texttitle );
        }
        else {
            args.putString("textTitle", "У Вас нет в наличии виртуальных монет, " + texttitle );
        }
        dlgCoins.setArguments(args);
        dlgCoins.show(getSupportFragmentManager(), "dlgCoins");
    }


    @Override
    public void onCompleteCoins (int numCoins){
        // Stores whatever count the dialog returns, clamped at zero by setCoins, and saves it at
        // once.
        setCoins(numCoins);
        saveText();
    }

    /**
     * Every callback is empty, so a finished Unity ad adds no coins; only rewarded interstitials
     * pay out through onUserEarnedReward.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

    //// вызов рекламы
    private void showVideo() {

        // The ranges below split these values into six groups of 21, 20, 20, 20, 20 and 19; each
        // group tries the three sources in its own order and falls back when one is not ready.
        int x = (int) (Math.random() * 120); // получение числа из промежутка [0, 119]
        // For example, x = 30 lands in the second group, which tries the interstitial, then the
        // rewarded interstitial, then Unity. If none is ready, nothing is shown and the click goes
        // on as usual.
        if (x >= 0 && x <= 20)
        {    if (rewardedInterstitialAd != null) {
            // Passing this as the reward listener routes the payout to onUserEarnedReward.
            rewardedInterstitialAd.show(this, this);
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(this, placementId);
                }
            }
        }
        }
        if (x >= 21 && x <= 40)
        {   if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.show(this, this);
            } else {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(this, placementId);
                }
            }
        }
        }
        if (x >= 41 && x <= 60)
        {   if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(this, this);
        } else {
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
            }
        }
        }
        if (x >= 61 && x <= 80)
        {   if (UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
        } else {
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.show(this, this);
            } else {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
            }
        }
        }
        if (x >= 81 && x <= 100)
        {   if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else {
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(this, this);
                }
            }
        }
        }
        if (x >= 101 && x <= 120)
        {   if (UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(this, this);
                }
            }
        }
        }
    }

    // сохранение текста
    void saveText() {
        // открываем настройки
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // редактор настроек
        SharedPreferences.Editor ed = sPref.edit();
        // редактор записи настроек
        ed.putInt(SAVED_OLD_POSITION, progress);
        // Only the position and the coin count are written; ViewAnswer is not.
        ed.putInt(SAVED_COINS, getCoins());
        // commit writes synchronously, so the values are stored before finish in onCompleteExit
        // runs.
        ed.commit();
    }
    void LoadCoinsProgressQuantity() {
        // открываем настройки
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // Zero coins is the default on a first run.
        setCoins(sPref.getInt(SAVED_COINS, 0));
        // onClick stores the position after its wrap, so it is 1..52 as onCreate indexes Questions
        // and ViewAnswer with progress - 1.
        progress = sPref.getInt(SAVED_OLD_POSITION, 1);
    }

    // Диалоги ДА/НЕТ:
    private void openQuitDialog() {
        dlg_Yes_No = new MyDialog_Yes_No();
        dlg_Yes_No.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("TextDialog", "Вы хотите перейти на главную страницу приложения ?");
        dlg_Yes_No.setArguments(args);
        // The tag names this fragment in the fragment manager.
        dlg_Yes_No.show(getSupportFragmentManager(), "dlg_Yes_No");
    }

    // Интерфейс DialogFragment: сохранить и закрыть активность
    @Override
    public void onCompleteExit(int numPosition) {
        saveText();
        Intent intent = new Intent();
        // Result code 888 with an empty intent tells the calling activity this screen was left
        // through the dialog.
        setResult(888, intent);
        finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        int rewardAmount = rewardItem.getAmount();

        // The payout is the ad's amount plus 0 to 2 extra coins; for example, an amount of 5 and a
        // roll of 2 adds 7 coins, and the total is saved at once.
        int RandomCoins = (int) (Math.random() * 3); // получение числа из промежутка [0, 2]
        setCoins(getCoins() + rewardAmount + RandomCoins);
        saveText();

        // The message and its plural forms use the same total that was added to the balance.
        MyToast.makeText(this, "Вы получили вознаграждение " + "\n\n" + "в количестве "
                        + String.valueOf(rewardAmount + RandomCoins) + " "
                        + getResources().getQuantityString(R.plurals.VirtCoinsText, rewardAmount + RandomCoins) + ", "
                + "\n\n" + getResources().getQuantityString(R.plurals.VirtCoinsIr, rewardAmount + RandomCoins)
                + " можно использовать "
                + "\n\n" + "для получения подсказок в игре",
                Toast.LENGTH_LONG).show();
    }

    private int getCoins() {
        return Coins;
    }

    private void setCoins(int coins) {
        this.Coins = coins;
        // Negative or zero input clamps to 0; for example, setCoins(-3) leaves Coins at 0.
        if ( coins <= 0) {
            this.Coins = 0;
        }
    }
}
