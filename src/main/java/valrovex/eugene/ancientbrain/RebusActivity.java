/*
 * Runs a 140-item rebus picture quiz. Each rebus's image name, hint word and answer come from
 * three parallel string arrays, indexed by progress - 1 and trimmed by RemoveNumber. onCreate
 * restores coins, position, solved count and the rating flag from shared preferences, shows a
 * FourFragmentVip for the current rebus and starts loading banner, interstitial, rewarded
 * interstitial and Unity ads. Fragment and dialog results come back through the listener
 * interfaces: onButtonSelected routes fragment codes into ThatsRight, which adjusts coins and
 * calls GotoGoto to show the answer dialog, maybe an ad or the rating dialog, and advance
 * progress. onCompleteAndGoto then draws the next rebus, and saveText stores the counters after
 * each change.
 */
package valrovex.eugene.ancientbrain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Implements the callbacks of the coin, rating, question-fragment, quit and answer dialogs, plus
 * the rewarded ad callback, so each of them reports straight into this activity's coin and
 * progress state.
 */
public class RebusActivity extends AppCompatActivity implements
        GetCoins.OnCompleteListenerCoins,
        MyDialog.OnCompleteListenerOzen,
        FourFragmentVip.OnCompleteListener,
        MyDialog_Yes_No.OnCompleteListenerExit,
        MyDialog_Goto.OnCompleteListenerGoto, OnUserEarnedRewardListener {

// Banner
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner only after the container is laid out, so it is null until then; the
     * lifecycle methods check for null before pausing, resuming or destroying it.
     */
    private AdView adView;



//UnityAds
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Unity placement id used by both isReady and show in showVideo.
     */
    private String placementId = "video";



    /**
     * Holds a loaded interstitial. It is set to null when the ad shows or fails to load, so a
     * non-null value means an ad is ready for showVideo.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Attached to each interstitial as it loads; on dismissal it clears the field and starts the
     * next load, so one ad is kept in reserve.
     */
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Same cycle as fullScreenContentCallback, for the rewarded interstitial.
     */
    private FullScreenContentCallback fullScreenContentCallbackRI;

    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Rebus number (progress + 1) at which GotoGoto last showed an ad. It starts at 1, so the
     * first rebus number that is due still triggers an ad.
     */
    private int oldprogress = 1;
    /**
     * Per-rebus flag at index progress - 1, set once the answer has been revealed or earned.
     * saveText does not store it, so it starts all false on each onCreate.
     */
    private boolean[] ViewAnswer;
    /**
     * 1-based rebus position, capped at 140 by GotoGoto; every array read uses progress - 1.
     */
    private int progress = 1;

    ImageView piciV;
    TextView textQuestion;
    ImageView iViewCoin;
    AnimationDrawable animationCoin;
    Button bBreak;
    TextView textAnswer;
    FourFragmentVip FourFragment;
    FragmentTransaction fTrans;
    SharedPreferences sPref;
    private String[] Questions;
    private  String[] Answer;
    private  String[] GuessTheWords;
    private ProgressTextView progressTextView;
    private ScrollView scrollview;
    /**
     * Coin balance; setCoins turns any value at or below zero into 0.
     */
    private int Coins = 0;
    /**
     * Count of rebuses answered for a reward, shown in tvStar.
     */
    private int QuantityRebus = 0;
    /**
     * Persisted flag; once true, GotoGoto never opens the rating dialog and onCompleteOzen pays no
     * more rating reward.
     */
    private boolean StopOzen_REBUS = false;
    /**
     * LoadCoinsProgressQuantity and saveText must use the same file name and keys, or the state
     * will not carry over between visits.
     */
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    private final String SAVED_COINS = "SAVED_COINS";
    private final String SAVED_POSITION_REBUS = "SAVED_POSITION_REBUS";
    private final String SAVED_QUANTITY_REBUS = "SAVED_QUANTITY_REBUS";
    private final String STOP_OZEN_REBUS = "STOP_OZEN_REBUS";
    DialogFragment dlgCoins;
    DialogFragment dlgOzen;
    DialogFragment dlg_Yes_No;
    DialogFragment dlgGoto;
    TextView tvStar;
    TextView tvCoin;
    private boolean StopSeeOzen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebus);
        // 140 matches the progress bar maximum and the cap in GotoGoto. Because the arrays are
        // read up to index 139, each resource array needs at least 140 entries.
        ViewAnswer = new boolean[140];
        Questions = getResources().getStringArray(R.array.RebusQuestions);
        Answer = getResources().getStringArray(R.array.RebusAnswer);
        GuessTheWords = getResources().getStringArray(R.array.RebusGuessTheWords);
        // Restores progress before anything below reads progress - 1, so this call must stay ahead
        // of the image and fragment setup.
        LoadCoinsProgressQuantity();
//Banner
        adContainerView = findViewById(R.id.container_admod);
        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
//RewardedInterstitialAd
        fullScreenContentCallbackRI = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field as the ad shows keeps showVideo from offering the same ad
                // again; the next ad loads only after dismissal.
                rewardedInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedInterstitialAd = null;
                loadRewardedInterstitialAd();
            }
        };
        // First load. Later loads happen only from the dismissal callback above.
        loadRewardedInterstitialAd();
//AdMob
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                loadInterstitialAd();
            }
        };
        loadInterstitialAd();
//UnityAds
        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, getResources().getString(R.string.UnityGameId), getResources().getBoolean(R.bool.UnityTestMode) , new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        });

        tvStar = findViewById(R.id.tvStar);
        tvStar.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        tvCoin = findViewById(R.id.tvCoin);
        tvCoin.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        iViewCoin = findViewById(R.id.iViewCoin);
        iViewCoin.setBackgroundResource(R.drawable.coinanimation);
        animationCoin = (AnimationDrawable) iViewCoin.getBackground();
        // One-shot, so ShowStarAndCoin stops and restarts it to replay the coin animation each
        // time the counts change.
        animationCoin.setOneShot(true);

        textQuestion = findViewById(R.id.textQuestion);
        piciV = findViewById(R.id.piciV);
        progressTextView = findViewById(R.id.pBar1);
        progressTextView.setMaxValue(140);
        progressTextView.setValue(progress);
        // After RemoveNumber strips the numbered prefix, the question entry names a drawable;
        // getIdentifier returns 0 when no drawable has that name.
        int id = getResources().getIdentifier(RemoveNumber(Questions[progress - 1]), "drawable", getBaseContext().getPackageName());
        piciV.setImageResource(id);


        FourFragment = new FourFragmentVip();
        Bundle bundle = new Bundle();
        // TypeContainer and STR9 are the argument keys for the question fragment; the %S
        // conversion upper-cases the hint word.
        bundle.putInt("TypeContainer", 8);
        bundle.putString("STR9", String.format("%S", RemoveNumber(GuessTheWords[progress - 1])));
        bundle.putInt("COINS", getCoins());
        FourFragment.setArguments(bundle);
        fTrans = getSupportFragmentManager().beginTransaction();
        // The first question fragment replaces the one restored after a turn, if any. Later
        // questions replace it in ShowQuestionsFragment.
        fTrans.replace(R.id.idNavigation, FourFragment);
        fTrans.addToBackStack(null);
        fTrans.commit();

        bBreak = findViewById(R.id.bBreak);
        textAnswer = findViewById(R.id.textAnswer);
        textAnswer.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        // Same visibility rule as ShowAnswer, but without its animation and scroll.
        if (ViewAnswer[progress - 1]) {
            bBreak.setEnabled(true);
            bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true);
            textAnswer.setVisibility(View.VISIBLE);
            textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress - 1])));
        } else {
            bBreak.setEnabled(false);
            bBreak.setVisibility(View.GONE);

            textAnswer.setEnabled(false);
            textAnswer.setVisibility(View.GONE);
        }

        scrollview = findViewById(R.id.SV1);

        // Fills in the star and coin counts and plays the coin animation once.
        ShowStarAndCoin();
    }

//Banner
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Forwards the activity lifecycle to the banner; the check covers the time before
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Unregisters the listener added in onCreate, so it is not left attached to UnityAds after
        // this activity is destroyed.
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    /**
     * Builds a new AdView, clears whatever the container held, sizes the banner to the container
     * width and requests an ad. It must run after layout, which is why onCreate posts it.
     */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }
/**
 * Converts the container width from pixels to dp for the adaptive banner API. Example: a 1080 px
 * container at density 2.75 gives (int)(1080 / 2.75) = 392 dp. A width of 0, meaning not yet laid
 * out, falls back to the full screen width.
 */
private AdSize getAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    float adWidthPixels = adContainerView.getWidth();

    // If the ad hasn't been laid out, default to the full screen width
    if (adWidthPixels == 0) {
        adWidthPixels = outMetrics.widthPixels;
    }

    // The cast truncates, so the banner is never wider than the available space.
    int adWidth = (int) (adWidthPixels / density);


    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);



}


//RewardedInterstitialAd

    public void loadRewardedInterstitialAd() {

        // The load is asynchronous. On success the ad is stored with fullScreenContentCallbackRI
        // attached, so its dismissal starts the next load. On failure the field stays null and
        // showVideo skips this network.
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_id_RewardedInterstitial),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallbackRI);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedInterstitialAd = null;
                    }
                });
    }


//AdMob

    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Same pattern as loadRewardedInterstitialAd: a loaded ad gets fullScreenContentCallback,
        // and a failure leaves the field null.
        InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }


    /**
     * Drops everything up to the first '.' plus one more character, which suits entries like "12.
     * cat": indexOf gives 2 and substring(4) returns "cat". With no dot, indexOf is -1 and only
     * the first character is dropped. An entry that ends at its dot, such as "5.", throws
     * StringIndexOutOfBoundsException.
     */
    String RemoveNumber(String MyStr)
    {
        int x = MyStr.indexOf(".");
        MyStr = MyStr.substring(x + 2, MyStr.length());
        return MyStr;
    }

    /**
     * Dispatches the integer codes sent by FourFragmentVip. 66 and 77 score the current rebus
     * once, 5111 and 777 award 2 coins, 8111 reveals the answer for 0, 9111 only charges one coin,
     * 666 opens the coin dialog and 11 buys the answer. Any other code does nothing.
     */
    @Override
    public void onButtonSelected(int numPosition) {
        // Position no modal = 11;
        // Position Ponatno = 66;
        // Position SEe video = 666;
        // Position  Zakryt 2 + 2 sec = 777;
        // Position  pravilno Answer = 77;
        // Position textView1 Answer = 5111;

        switch (numPosition) {
            // There is no break, so code 66 falls through into the 77 branch.
            case 66:
                // Position Ponatno = 66;
            case 77:
                // Position  pravilno Answer = 77;

                if (!FourFragment.isQuantityAnswerStop()) {
                    if (FourFragment.isRightAnswer()) {
                        // Set before ThatsRight so that another tap cannot score the same rebus a
                        // second time.
                        FourFragment.setQuantityAnswerStop(true);
                        ThatsRight(1);
                        saveText();
                    } else {
                        FourFragment.setQuantityAnswerStop(true);
                        // A wrong answer costs one coin (setCoins keeps the total at 0 or more)
                        // and leaves the solved count unchanged, but ThatsRight still calls
                        // GotoGoto, so progress moves on.
                        ThatsRight(-1);
                        saveText();

                    }

                }
                break;

            case 5111:
                // textView1 zakryt enter otvet  5111;
                ThatsRight(2);
                saveText();
                break;

            case 777:
                // Position  Zakryt 2 + 2 sec = 777;
                ThatsRight(2);
                saveText();
                break;

            case 666:
//  textview4 GetCoins = 666;
                ShowGetCoins("для получения подсказки.");
                break;

            case 8111:
// Show the answer without a reward = 8111
                ThatsRight(0);
                saveText();
                break;

            case 9111:
//   Pokaz Otveta = 9111;
                setCoins(getCoins() - 1);
                FourFragment.setCoins(getCoins());
                ShowStarAndCoin();
                saveText();

                break;

            case 11:
// Buy the answer for 7 coins
                if (getCoins() > 6) {
                    // Reached only with at least 7 coins, the price. Marking the rebus revealed
                    // first means a later ThatsRight call for this rebus pays nothing, because
                    // ThatsRight checks this flag.
                    ViewAnswer[progress - 1] = true;
                    if (!FourFragment.isPressWord()) {
                        setCoins(getCoins() - 7);

                    } else {
                        setCoins(getCoins() - 7);

                    }
                    FourFragment.setCoins(getCoins());
                    ShowAnswer();
                    textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress - 1])));
                    // Buying bypasses ThatsRight, so the solved count stays the same, but GotoGoto
                    // still advances progress.
                    GotoGoto();
                } else {
                    // Not enough coins: nothing is charged and progress stays where it is.
                    ShowGetCoins("для получения верного ответа.");
                }
                ShowStarAndCoin();
                saveText();
                break;
        }
    }

    /**
     * Opens the non-cancelable GetCoins dialog with the current balance and a title built from it;
     * the plural resource picks the right coin word for the count, and a zero balance uses the
     * second message. The dialog's result comes back through onCompleteCoins.
     */
    void ShowGetCoins (String texttitle) {
        dlgCoins = new GetCoins();
        dlgCoins.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("COINS", getCoins());

        if (getCoins() > 0) {
            bundle.putString("textTitle", "У вас в наличии " + String.valueOf(getCoins()) + " " + getResources().getQuantityString(R.plurals.VirtCoins, getCoins()) + ", этого недостаточно " + texttitle);
        } else {
            bundle.putString("textTitle", "У Вас нет в наличии виртуальных монет, " + texttitle);
        }

        dlgCoins.setArguments(bundle);
        dlgCoins.show(getSupportFragmentManager(), "dlgCoins");
    }

    /**
     * Shows the answer dialog for the current rebus, then possibly an ad and the rating dialog,
     * and only then advances progress and saves. Everything above the increment must read the
     * current rebus; moving the increment earlier would show the wrong answer and shift the ad and
     * rating checks.
     */
    void GotoGoto() {

        dlgGoto = new MyDialog_Goto();
        Bundle bundle = new Bundle();
        bundle.putString("TEXTANSWER", String.format("%S", RemoveNumber(Answer[progress-1])));
        // visibleContinue is true only for the last rebus, 140.
        bundle.putBoolean("visibleContinue", progress == 140);
        dlgGoto.setArguments(bundle);
        dlgGoto.setCancelable(false);
        dlgGoto.show(getSupportFragmentManager(), "dlgGoto");

        // show an ad every 6th rebus, every 5th from rebus 50 on
        int modcontrol = 6;
        if (progress >= 50){
            modcontrol = 5;
        }

        // An ad is due when the next rebus number is a multiple of modcontrol. Before rebus 50,
        // progress 11 gives 12 % 6 == 0, so an ad shows. From 50 on, progress 54 gives 55 % 5 == 0.
        // oldprogress stops the same rebus from showing a second ad.
        if ((progress+1)%modcontrol == 0  & oldprogress != progress+1) {
            showVideo();
            oldprogress = progress+1;
        }


        // Because modcontrol is 6 below rebus 50, modcontrol+7 is 13, so the rating dialog can
        // appear at rebus 13, 77 or 101. StopSeeOzen lives only in this activity instance, so the
        // dialog shows at most once per visit. STOP_OZEN_REBUS is persisted and suppresses it for good.
        if (progress == modcontrol+7 || progress == 77 || progress == 101) {
            if (!isStopOzen_REBUS()) {
                if (!StopSeeOzen) {
                    StopSeeOzen = true;
                    dlgOzen = new MyDialog();
                    dlgOzen.show(getSupportFragmentManager(), "dlgOzen");
                }

            }
        }
        // The cap keeps progress at 140 on the last rebus, so array reads never go past index 139.
        progress++;
        if (progress > 140) {progress = 140;}
        saveText();
    }



    /**
     * Redraws the whole screen for the current progress: answer visibility, progress bar, picture,
     * answer text and a new question fragment. onCompleteAndGoto calls it after GotoGoto has
     * already advanced progress.
     */
    void ShowQuestionsAndAnswer() {
                ShowAnswer();
                progressTextView.setValue(progress);
                int id = getResources().getIdentifier(RemoveNumber(Questions[progress-1]), "drawable", getBaseContext().getPackageName());
                piciV.setImageResource(id);
                textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress-1])));
                ShowQuestionsFragment();

    }

    /**
     * Shows bBreak and the answer only when the current rebus is marked revealed. The scroll is
     * posted so the newly visible views are laid out before the view scrolls to the bottom.
     */
    void ShowAnswer () {
            if (ViewAnswer[progress - 1]) {
                bBreak.setEnabled(true);
                bBreak.setVisibility(View.VISIBLE);
                textAnswer.setEnabled(true);
                textAnswer.setVisibility(View.VISIBLE);
                new AnimObject.AnimObjectQ(this, bBreak);

                Runnable v = new Runnable() {
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                };
                scrollview.post(v);

            } else {
                bBreak.setEnabled(false);
                bBreak.setVisibility(View.GONE);

                textAnswer.setEnabled(false);
                textAnswer.setVisibility(View.GONE);
            }
    }

    /**
     * Replaces the question fragment with a new FourFragmentVip for the current rebus. The
     * FourFragment field must point at it, because the coin handlers call setCoins on that field.
     * The Back key never pops these back-stack entries, because onBackPressed opens the quit
     * dialog instead.
     */
    void ShowQuestionsFragment() {
        FourFragment = new FourFragmentVip();
        Bundle bundle = new Bundle();
        bundle.putInt("TypeContainer", 8);
        bundle.putString("STR9", String.format("%S", RemoveNumber(GuessTheWords[progress - 1])));
        bundle.putInt("COINS", getCoins());
        FourFragment.setArguments(bundle);
        fTrans = getSupportFragmentManager().beginTransaction();
        fTrans.replace(R.id.idNavigation, FourFragment);
        fTrans.addToBackStack(null);
        fTrans.commit();
    }




    /**
     * Applies the coin change only if the current rebus has not been revealed yet. A value of 0
     * reveals the answer without counting it, 1 or more also adds to the solved count, and a
     * negative value only charges coins. GotoGoto runs in every case. Example: a fresh rebus with
     * 3 coins and if_coins 2 ends with 5 coins and one more solved.
     */
    void ThatsRight (int if_coins) {
        if (!ViewAnswer[progress-1]) {
            setCoins(getCoins()+if_coins);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin();

            if (if_coins == 0) {
                //  Pokaz Otveta +0 monet= 8111;
                ViewAnswer[progress - 1] = true;
                ShowAnswer();
                textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress - 1])));
            }

            if (  if_coins >= 1 ) {
                ViewAnswer[progress - 1] = true;
                setQuantityRebus(getQuantityRebus() + 1);
                ShowAnswer();
                textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress - 1])));
                ShowStarAndCoin();
            }


        }
        GotoGoto();
    }

    @Override
    public void onCompleteCoins(int numCoins) {
        // numCoins is taken as the new coin total, not as an amount to add.
        setCoins(numCoins);
        // Keeps the fragment's coin count in step with the new balance.
        FourFragment.setCoins(getCoins());
        ShowStarAndCoin();
        saveText();
    }

    /**
     * A rating of 4 or more pays 7 coins once. The persisted flag is set before the reward and
     * saved with it, so the rating dialog and the reward never come back. Lower ratings, or any
     * rating after the flag is set, only show a thank-you toast.
     */
    @Override
    public void onCompleteOzen(int GoodOzen) {
        if (GoodOzen >= 4 && !isStopOzen_REBUS()) {

            setStopOzen_REBUS(true);

            Toast myToast = MyToast.makeText(this,
                    "Спасибо за Ваш отзыв ! \n\nВы получили 7 виртуальных \n\nмонеток",Toast.LENGTH_LONG);
            myToast.show();

            setCoins(getCoins() + 7);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin();
            saveText();
        } else {
            Toast myToast = MyToast.makeText(this,
                    "Спасибо за Ваш отзыв !\n\n " +
                            "Мы старались для Вас!",Toast.LENGTH_LONG);
            myToast.show();
        }

    }

    /**
     * Called when the answer dialog closes. GotoGoto has already advanced progress, so this draws
     * the next rebus; numPosition is not used.
     */
    @Override
    public void onCompleteAndGoto(int numPosition) {
        ShowQuestionsAndAnswer();
    }

    /**
     * Picks at random one of six orders of the three ad networks and shows the first network that
     * has an ad ready; if none is ready, nothing shows. (int)(Math.random() * 120) ranges from 0
     * to 119, so the first range holds 21 values, the last 19 and each of the others 20. The
     * ranges do not overlap, so only one branch runs.
     */
    private void showVideo() {

        // each range tries the ad networks in a different order
        int ves = (int)( Math.random() * 120);

        if (ves >= 0 & ves <= 20) {
//RewardedInterstitialAd, AdMob, UnityAds
            if (rewardedInterstitialAd != null) {
                // Passing this as the reward listener sends the earned reward to
                // onUserEarnedReward.
                rewardedInterstitialAd.show(this, this);
            } else
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                } else
                    if (UnityAds.isReady(placementId)) {
                        // Unity ad events go to unityAdsListener, whose callbacks are empty, so
                        // showing a Unity ad changes no coins here.
                        UnityAds.show(this, placementId);
                    }

        }


        if (ves >= 21 & ves <= 40) {
//AdMob, RewardedInterstitialAd, UnityAds
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(this, this);
                } else
                    if (UnityAds.isReady(placementId)) {
                        UnityAds.show(this, placementId);
                    }

        }


        if (ves >= 41 & ves <= 60) {
//RewardedInterstitialAd, UnityAds, AdMob
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(this, this);
        } else
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
        }


        if (ves >= 61 & ves <= 80) {
//UnityAds, RewardedInterstitialAd, AdMob
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(this, this);
                } else
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    }

        }


        if (ves >= 81 & ves <= 100) {
//AdMob, UnityAds, RewardedInterstitialAd
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else
                    if (rewardedInterstitialAd != null) {
                        rewardedInterstitialAd.show(this, this);
                    }

        }


        if (ves >= 101 & ves <= 120) {
//UnityAds, AdMob, RewardedInterstitialAd
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this, placementId);
            } else
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else
                        if (rewardedInterstitialAd != null) {
                            rewardedInterstitialAd.show(this, this);
                        }

        }


    }

    /**
     * Looks up the two counters again with findViewById, and the null checks skip any view the
     * layout lacks. Restarting the one-shot coin animation replays it on every update.
     */
    void ShowStarAndCoin () {
        TextView tvAnswerRight = findViewById(R.id.tvStar);
        TextView tvAnswerCoin = findViewById(R.id.tvCoin);

        if (tvAnswerRight != null) {
            tvAnswerRight.setText(String.valueOf(getQuantityRebus()));
            animationCoin.stop();
            animationCoin.start();
        }
        if (tvAnswerCoin != null) {
            tvAnswerCoin.setText(String.valueOf(getCoins()));
        }

    }

    /**
     * Writes position, solved count, coins and the rating flag. commit writes synchronously, so
     * the values are stored before the next step, such as finish in onCompleteExit.
     */
    void saveText(){

        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();

        ed.putInt(SAVED_POSITION_REBUS, progress);
        ed.putInt(SAVED_QUANTITY_REBUS, getQuantityRebus());
        ed.putInt(SAVED_COINS, getCoins());
        ed.putBoolean(STOP_OZEN_REBUS, isStopOzen_REBUS());

        ed.commit();
    }

    /**
     * super is not called, so Back never closes the activity or pops question fragments by itself;
     * the quit dialog decides.
     */
    @Override
    public void onBackPressed() {
        openQuitDialog();
    }

    private void openQuitDialog() {
        dlg_Yes_No = new MyDialog_Yes_No();
        dlg_Yes_No.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("TextDialog", "Вы хотите перейти на главную страницу приложения ?");
        dlg_Yes_No.setArguments(bundle);
        dlg_Yes_No.show(getSupportFragmentManager(), "dlg_Yes_No");
    }

    /**
     * Saves state, then closes with result code 333 for the calling activity; the empty Intent
     * carries no extras.
     */
    @Override
    public void onCompleteExit(int numPosition) {
    saveText();
        Intent intent = new Intent();
        setResult(333, intent);
        finish();
    }

    /**
     * Registered in onCreate and removed in onDestroy. Every callback is empty, so Unity ad events
     * change no state in this activity.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

    }

    private int getCoins() {
        return Coins;
    }

    /**
     * Clamping means a one-coin penalty at 0 coins leaves 0, not -1.
     */
    private void setCoins(int coins) {
        this.Coins = coins;
        if (coins <= 0) {this.Coins = 0;}
    }

    public int getQuantityRebus() {
        return QuantityRebus;
    }

    public void setQuantityRebus(int quantityRebus) {
        this.QuantityRebus = quantityRebus;
    }

    public boolean isStopOzen_REBUS() {
        return StopOzen_REBUS;
    }

    public void setStopOzen_REBUS(boolean stopOzen_REBUS) {
        this.StopOzen_REBUS = stopOzen_REBUS;
    }

    /**
     * Reads the values saveText writes, with first-run defaults of 0 coins, rebus 1, 0 solved and
     * no rating given. Coins pass through setCoins, so a stored negative becomes 0; progress is
     * used as stored.
     */
    void LoadCoinsProgressQuantity() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        setCoins(sPref.getInt(SAVED_COINS,0));
        progress = sPref.getInt(SAVED_POSITION_REBUS, 1);
        setQuantityRebus(sPref.getInt(SAVED_QUANTITY_REBUS, 0));
        setStopOzen_REBUS(sPref.getBoolean(STOP_OZEN_REBUS,false));

    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        // Adds a random bonus of 0 to 2 to the ad's reward amount: an amount of 5 gives 5, 6 or 7
        // coins.
        int rewardAmount = (int) (Math.random() * 3) + rewardItem.getAmount();
        // AddCoinsAndShowCoins takes the new total, so the sum is built here.
        AddCoinsAndShowCoins(getCoins()+rewardAmount);
        Toast myToast = MyToast.makeText(this,
                "Вы получили вознаграждение \n\nв количестве "+String.valueOf(rewardAmount)+
                        " "+getResources().getQuantityString(R.plurals.VirtCoinsText,rewardAmount)+", \n\n"+
                        getResources().getQuantityString(R.plurals.VirtCoinsIr,rewardAmount)+ " можно использовать \n\nдля получения подсказок в игре",Toast.LENGTH_LONG);
        myToast.show();
    }

    /**
     * reward is the full new total, not an amount to add. The method sets the balance, updates the
     * fragment, redraws the counters and saves.
     */
    void AddCoinsAndShowCoins(int reward) {
        setCoins(reward);
        FourFragment.setCoins(getCoins());
        ShowStarAndCoin();
        saveText();
    }
}
