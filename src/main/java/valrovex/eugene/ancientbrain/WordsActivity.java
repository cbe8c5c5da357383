/*
 * Runs one picture-and-word quiz screen: the current question's number, coins, star count and
 * review flag are restored from SharedPreferences, then four picture tiles and a FourFragmentVip
 * letter panel are built for the entry at progress - 1 of three parallel string arrays. The
 * fragment reports taps as numeric codes to onButtonSelected, which charges or awards coins and,
 * through ThatsRight or directly, calls GotoGoto to advance progress, perhaps show an ad or review
 * dialog, and open the goto dialog whose callback redraws the next question. Coins, stars and
 * progress live in fields shared by all handlers; a coin change goes through setCoins, is pushed
 * to the fragment, repainted by ShowStarAndCoin and written by saveText. AdMob banner,
 * interstitial and rewarded interstitial ads are preloaded and reloaded after each dismissal, with
 * UnityAds as another source in showVideo.
 */
package valrovex.eugene.ancientbrain;

import android.content.Context;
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

public class WordsActivity extends AppCompatActivity implements GetCoins.OnCompleteListenerCoins,
        MyDialog.OnCompleteListenerOzen,
        FourFragmentVip.OnCompleteListener,
        MyDialog_Yes_No.
                OnCompleteListenerExit,
        MyDialog_Goto.
                OnCompleteListenerGoto,
        View.OnClickListener, OnUserEarnedRewardListener {

    /**
     * Entry n - 1 of Questions, Answer and GuessTheWords belongs to question n; each entry carries
     * a prefix up to a dot that RemoveNumber strips, and the stripped Questions entry is the base
     * name of the drawables ending in _01 to _04.
     */
    private String[] Questions;
    private String[] Answer;
    private String[] GuessTheWords;
    TextView textQuestion;
    TextView textAnswer;
    TextView tvStar;
    TextView tvCoin;
    ImageView iViewCoin; // объект, на который кладётся нарисованная анимация
    /**
     * Taken from iViewCoin's background in onCreate and set one-shot, so ShowStarAndCoin can
     * replay it with stop then start on each count change.
     */
    AnimationDrawable animationCoin;
    /**
     * Tile 1 always opens showing its real picture; ShowPicture opens exactly one of tiles 2 to 4
     * as well, the rest start as the shared words_answer image.
     */
    ImageView piciV1;
    ImageView piciV2;
    ImageView piciV3;
    ImageView piciV4;
    Button bBreak;
    private ScrollView scrollview;
    private FrameLayout adContainerView;

    /*
    Баннер AdMob формируется программным способом.
     */
    private AdView adView;
    /**
     * Its maximum is set to 255 in onCreate and ShowPicture sets it to progress, so the bar fills
     * as questions are passed.
     */
    private ProgressTextView progressTextView;
    /**
     * Holds a loaded, not yet shown ad or null; the load callback fills it and
     * fullScreenContentCallback clears it once shown, so showVideo only checks for null.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Both callbacks are built once in onCreate and attached to every newly loaded ad of their
     * kind, so each dismissal triggers the next preload.
     */
    private FullScreenContentCallback fullScreenContentCallback;
    private FullScreenContentCallback fullScreenContentCallbackRI;

    /**
     * Kept in a final field so the same instance passed to addListener in onCreate is the one
     * removed in onDestroy.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private String placementId = "video"; // Ид для UnityAds

    /**
     * Each dialog is created anew before every show; these fields only keep the last instance.
     */
    DialogFragment dlg_Yes_No;
    DialogFragment dlgCoins;
    DialogFragment dlgOzen;
    DialogFragment dlgGoto;

    FragmentTransaction fTrans;
    FourFragmentVip FourFragment;
    /**
     * True when a tile shows its real drawable: tapping a tile whose flag is false costs DivCoins
     * and reveals it, tapping one whose flag is true toggles zoom. ShowPicture resets all four for
     * each question.
     */
    boolean PresspiciV1 = true;
    boolean PresspiciV2 = false;
    boolean PresspiciV3 = false;
    boolean PresspiciV4 = false;
    /**
     * onClick reads and flips only ZoompiciV1 for every tile, so one zoom state covers whichever
     * tile was tapped; ViewAllImage clears all four.
     */
    boolean ZoompiciV1 = false;
    boolean ZoompiciV2 = false;
    boolean ZoompiciV3 = false;
    boolean ZoompiciV4 = false;
    /**
     * Cost in coins of revealing one hidden tile; ShowPicture and DivOneCoins both set it back to
     * 1.
     */
    int DivCoins = 1;
    //Позиция курсора при загрузке программы
    private int progress = 1;
    //Количество монет на момент запуска программы
    private int Coins = 0;
    //Количество правильных ответов на момент запуска программы
    private int Quantity = 0;
    //true - Отзыв Дан, Ozen точно не выскочит !!!!!!!
    //false - Отзыв не Дан, Ozen периодически будет выскакивать...
    private boolean StopOzen_WORDS = false;
    //Чтобы реклама не показывалась повторно на том же вопросе
    private int oldprogress = 1;
    //Для хранения номера тек вопроса
    private int tmpProgress = 1;
    //Для хранения номера тек вопроса при показе StopOzen
    private int StopOzenInProgress = 1;
    //Для смотривших ответ
    private boolean[] ViewAnswer = new boolean[255];

    /**
     * Preference file and keys written by saveText and read by LoadCoinsProgressQuantity; a
     * renamed key must change in both, or saved values fall back to their defaults.
     */
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    private final String SAVED_COINS = "SAVED_COINS";
    SharedPreferences sPref;

    private final String SAVED_POSITION_WORDS = "SAVED_POSITION_WORDS";
    private final String SAVED_QUANTITY_WORDS = "SAVED_QUANTITY_WORDS";
    private final String STOP_OZEN_WORDS = "STOP_OZEN_WORDS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the string arrays and saved state must be loaded before ShowPicture
        // and the fragment arguments index them with progress - 1, and views must be found before
        // ShowPicture sets images and the progress bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        Questions = getResources().getStringArray(R.array.WordsQuestions);
        Answer = getResources().getStringArray(R.array.WordsAnswer);
        GuessTheWords = getResources().getStringArray(R.array.WordsGuessTheWords);
        //Загружаем позицию курсора, количество правильных ответов и монет
        LoadCoinsProgressQuantity();
        // Функция загрузки баннера AdMob.
        adContainerView = findViewById(R.id.container_admod);
        // Пост в очередь сообщений.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the container so it runs after layout, when getAdSize can read a
                // non-zero container width.
                loadBanner();
            }
        });

        // Clears the ad on show so it is never shown twice, and on dismissal starts loading the
        // next one.
        fullScreenContentCallbackRI = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Код, который должен выполняться, когда реклама показывается на весь экран.
                // Не забудьте установить для rewardedInterstitialAd значение null, чтобы
                // объект rewardedInterstitialAd больше нельзя было использовать повторно.
                rewardedInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Код, который должен выполняться, когда реклама закрывается.
                rewardedInterstitialAd = null;
                // Предварительно загружаем следующее объявление.
                loadRewardedInterstitialAd();
            }
        };

        // Preloading now lets an ad be ready by the time GotoGoto first calls showVideo.
        loadRewardedInterstitialAd();

        // Код fullScreenContentCallback будет вызываться тогда, когда
        // при показе InterstitialAd на весь экран
        // произойдет одно из указанных событий.
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Установка значения для mInterstitialAd равно null
                // во избежание повторного показа.
                mInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                // Загрузка следующего объявления ...
                loadInterstitialAd();
            }
        };

        // Same preload for the plain interstitial, paired with the reload in
        // fullScreenContentCallback.
        loadInterstitialAd();

        /*
            Для UnityAds
         */
        UnityAds.addListener(unityAdsListener);
        // Game id and test mode come from resources; the initialization callbacks do nothing, so
        // showVideo checks UnityAds.isReady on each show instead.
        UnityAds.initialize(this,
                getResources().getString(R.string.UnityGameId),
                getResources().getBoolean(R.bool.UnityTestMode),
                new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {

                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

                    }
                });

        /*
            Для показа количество правильных ответов и количество монет
         */
        tvStar = findViewById(R.id.tvStar);
        // Star count, coin count and answer text all use the same font from the Typefaces helper.
        tvStar.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        tvCoin = findViewById(R.id.tvCoin);
        tvCoin.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        iViewCoin = findViewById(R.id.iViewCoin);
        iViewCoin.setBackgroundResource(R.drawable.coinanimation);
        // The cast relies on the coinanimation background being an AnimationDrawable; any other
        // drawable type would throw ClassCastException here.
        animationCoin = (AnimationDrawable) iViewCoin.getBackground();
        animationCoin.setOneShot(true); // обязательно укажите, чтобы анимация не повторялась

        textQuestion = findViewById(R.id.textQuestion);
        piciV1 = findViewById(R.id.piciV1);
        piciV2 = findViewById(R.id.piciV2);
        piciV3 = findViewById(R.id.piciV3);
        piciV4 = findViewById(R.id.piciV4);
        piciV1.setOnClickListener(this);
        piciV2.setOnClickListener(this);
        piciV3.setOnClickListener(this);
        piciV4.setOnClickListener(this);

        /*
        Создание ProgressTextView
         */
        progressTextView = findViewById(R.id.pBar1);
        // 255 matches the upper bound GotoGoto clamps progress to and the size of ViewAnswer.
        progressTextView.setMaxValue(255);

        // Draws the tiles for the restored question; it needs progressTextView and the four tiles
        // found above.
        ShowPicture();

        /*
        Показ фрагмента на одном из вопросов
         */
        FourFragment = new FourFragmentVip();
        // Same arguments as in ShowQuestionsFragment: TypeContainer 8, STR9 the uppercased hint
        // word, COINS the current total the fragment starts from.
        Bundle arguments = new Bundle();
        arguments.putInt("TypeContainer", 8);
        // %S uppercases the stripped text, so an entry such as "12. apple" becomes "APPLE".
        arguments.putString("STR9", String.format("%S", RemoveNumber(GuessTheWords[progress - 1])));
        arguments.putInt("COINS", getCoins());
        FourFragment.setArguments(arguments);

        fTrans = getSupportFragmentManager().beginTransaction();
        // The first fragment replaces the one restored after a turn, if any, and later questions
        // replace it in ShowQuestionsFragment.
        fTrans.replace(R.id.idNavigation, FourFragment);
        // Added to the back stack, but onBackPressed never calls super, so Back opens the quit
        // dialog instead of popping this fragment.
        fTrans.addToBackStack(null);
        fTrans.commit();

        bBreak = findViewById(R.id.bBreak);
        textAnswer = findViewById(R.id.textAnswer);
        textAnswer.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        // Answer button and text stay hidden until ShowAnswer finds the current question marked in
        // ViewAnswer.
        bBreak.setEnabled(false);
        bBreak.setVisibility(View.GONE);
        textAnswer.setEnabled(false);
        textAnswer.setVisibility(View.GONE);
        scrollview = findViewById(R.id.SV1);

        // Paints the restored star and coin counts.
        ShowStarAndCoin();
    }

    /*
        Методы, необходимые для отображения баннера адаптивного размера.
    */
    @Override
    public void onPause() {
        // The banner follows the activity lifecycle; the null check is needed because adView only
        // exists after the posted loadBanner has run.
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
        // Detaches the Unity listener so the SDK no longer calls into this finished activity.
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    /*
        Функции загрузки баннера AdMob.
     */
    private void loadBanner() {
            // Создание baner-a
            adView = new AdView(this);
            // removeAllViews drops any earlier banner so the container holds only the new one.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Расчет размера баннера и его загрузка.
            AdSize adSize = getAdSize();
            // The size must be set before loadAd; it is computed from the current container width.
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp, which the adaptive banner API expects.
     */
    private AdSize getAdSize() {
        // Определите экранную ширину (в пикселях) текущего экрана и полученного размера рекламного блока с адаптивным по высоте баннером.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Определяем ширину контейнера adView
        float adWidthPixels = adContainerView.getWidth();
        // Если adWidthPixels еще не вычислен то берем widthPixels
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a container not yet laid out reads 0, so a 1080 px wide screen at density 2.75
        // gives 1080 / 2.75 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Для Rewarded Interstitial Ad.
    public void loadRewardedInterstitialAd() {
        // Asynchronous: rewardedInterstitialAd stays null until onAdLoaded runs, and showVideo
        // skips it while null.
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_id_RewardedInterstitial),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // Код, который должен выполняться, когда реклама успешно загружена.
                        rewardedInterstitialAd = ad;
                        // Attaching the shared callback is what makes a dismissal reload the next
                        // rewarded ad.
                        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallbackRI);
                    }

                    // A failed load leaves the field null and this method does not call load
                    // again, so this source stays empty until loadRewardedInterstitialAd is next
                    // called.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Код, который должен выполняться, когда реклама загружена
                        // с ошибкой.
                        rewardedInterstitialAd = null;
                    }
                });
    }

    // Для полноэкранной (Interstitial) рекламы.
    public void loadInterstitialAd() {
        // Same load pattern as the rewarded ad: the result lands in mInterstitialAd with
        // fullScreenContentCallback attached, or the field is set to null on failure.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Объекст mInterstitialAd понадобится в дальнейшем.
                        mInterstitialAd = interstitialAd;
                        // Установка значения fullScreenContentCallback для объекта mInterstitialAd.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Обработка ошибки.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Drops everything up to the first dot plus one more character, so "12. apple" yields "apple";
     * with no dot indexOf gives -1 and only the first character is dropped.
     */
    String RemoveNumber(String MyStr) {
        MyStr = MyStr.substring(MyStr.indexOf(".") + 2, MyStr.length());
        return MyStr;
    }

    // Нажатие кнопок
    @Override
    public void onButtonSelected(int numPosition) {
        // The fragment reports actions as codes: 11 view answer, 666 out of coins, 8111 and 77/66
        // one-coin outcomes, 5111 and 777 a solved word worth 2 coins and a star, 9111 a letter
        // bought for 1 coin. The values are distinct, so each call runs at most one block.
        if (numPosition == 11) {
            // Посмотреть ответ
            if(getCoins()>6){
                // Needs more than 6 coins, that is at least 7; marking the question as viewed
                // first means ThatsRight will give no reward for it afterwards.
                ViewAnswer[progress - 1] = true;
                // Both branches charge the same 7 coins, whatever isPressWord returns.
                if (FourFragment.isPressWord()) {
                    setCoins(getCoins() - 7);
                } else {
                    setCoins(getCoins() - 7);
                }
                FourFragment.setCoins(getCoins());
                ShowAllImage();
                // Reveals all tiles and advances to the next question through the goto dialog.
                GotoGoto();
            }else {
                ShowGetCoins("для получения верного ответа.");
            }
            ShowStarAndCoin();
            saveText();
        }
        // Only tells the user and opens the coin dialog; no coins change here.
        if (numPosition == 666) { // не хватило монет когда нажали ШАГ
            MyToast.makeText(WordsActivity.this, "У Вас недостаточно виртуальных\n\nмонеток!", Toast.LENGTH_LONG).show();
            ShowGetCoins("для получения подсказки.");
        }
        if (numPosition == 8111) {  // кнопка с ВОПРОСИТЕЛЬНЫМ знаком
            ThatsRight(1);
            saveText();
        }
        // isQuantityAnswerStop is set before scoring, so only the first 77 or 66 per fragment
        // instance is scored; later ones do nothing.
        if ((numPosition == 77) || (numPosition == 66)) { // нажали ШАГ
            if (!FourFragment.isQuantityAnswerStop()) {
                if (FourFragment.isRightAnswer()) {
                    // Если ответ на третью букву был правильным, то КИРПИЧ меняется на ВОПРОСИТЕЛЬНЫЙ знак
                    FourFragment.setQuantityAnswerStop(true);
                    ThatsRight(1);
                    saveText();
                } else {
                    // Если ответ на третью букву - НЕТ !, то КИРПИЧ перейдет в положительном направлении
                    // а кнопка ПОСМОТРЕТЬ ОТВЕТ исчезнет
                    FourFragment.setQuantityAnswerStop(true);
                    // ThatsRight(-1) takes one coin (setCoins keeps the total at 0 or more) and,
                    // unlike positive values, leaves the question unmarked in ViewAnswer.
                    ThatsRight(-1);
                    saveText();
                }
            }
        }
        if (numPosition == 5111) {  // нажатие на кнопку с КИРПИЧОМ,
            //	если было нажато на ЧЕТВЕРТУЮ букву
            ThatsRight(2);
            saveText();
        }
        // Same award as 5111: 2 coins and one star, unless the answer was already viewed.
        if (numPosition == 777) { // нажатие.кнопки.ШАГ
            ThatsRight(2);
            saveText();
        }
        // Charges one coin per letter chosen in the fragment and syncs the new total back to it.
        if (numPosition == 9111) { // произошел выбор буквы из фрагмента
            setCoins(getCoins() - 1);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin();
            saveText();
        }

    }

    /**
     * Called when a question is finished. It shows the answer dialog for the current progress, may
     * show an ad or the review dialog, then moves progress forward and saves it.
     */
    void GotoGoto() {
        dlgGoto = new MyDialog_Goto();
        Bundle arguments = new Bundle();
        // Uses progress before the increment below, so the dialog shows the answer to the question
        // just finished.
        arguments.putString("TEXTANSWER", String.format("%S", RemoveNumber(Answer[progress - 1])));
        arguments.putBoolean("visibleContinue", false);
        // The last word, 255, says that more is to come.
        if (progress == 255) {
            arguments.putBoolean("visibleContinue", true);
        }
        dlgGoto.setArguments(arguments);
        // Not cancelable, so the user must press one of its options; its onCompleteAndGoto
        // callback then draws the next question.
        dlgGoto.setCancelable(false);
        dlgGoto.show(getSupportFragmentManager(), "dlgGoto");

        /*
            При ответе на каждый 6-й вопрос до 50-го, а затем на каждый 5-й крутится или баннер,
            или межстраничное объявление с вознаграждением, или простое межстраниное объявление.
         */
        int number;
        // Ad spacing is every 6th question below 50 and every 5th from 50 on.
        if (progress < 50) {
            number = 6;
        } else {
            number = 5;
        }
        // Example: finishing question 5 gives (5 + 1) % 6 == 0, so an ad shows and oldprogress
        // becomes 6; finishing 59 gives 60 % 5 == 0. oldprogress stops a repeat when progress
        // stays the same, as happens at the 255 clamp.
        if ((((progress + 1) % number) == 0) && (oldprogress != progress + 1)) {
            showVideo();
            oldprogress = progress + 1;
        }
            /*
             Если true, не показываем, если false, показываем
     */
            /*
             На вопросе number + 9, а также на 77 и 101 вопросах
             */
        if (((progress == number + 9) || (progress == 77) || (progress == 101))) {
            // number + 9 is 15 while progress is below 50, and 14 once it is 50 or more, which
            // progress cannot then equal, so the review dialog only comes up on questions 15, 77
            // and 101 and only while no good review is recorded.
            if ((!isStopOzen_WORDS())) {
                // Remembers the question it was shown on so the dialog is not shown twice for the
                // same progress.
                if (StopOzenInProgress != progress) {
                    StopOzenInProgress = progress;
                    dlgOzen = new MyDialog();
                    dlgOzen.show(getSupportFragmentManager(), "dlgOzen");
                }
            }
        }
           /*
        Увеличиваем позицию
         */
        progress = progress + 1;
        // Keeps the value before the clamp, so it can be 256 after the last question.
        tmpProgress = progress;
            /*
            Позиция не должна быть больше 255
             */
        if (progress > 255) {
            // Progress stays within 1 to 255, keeping progress - 1 a valid index into ViewAnswer
            // and the string arrays.
            progress = 255;
        }
        // Saves the advanced position even before the user closes the goto dialog.
        saveText();
    }


    /**
     * Draws the four tiles for the current question and resets the reveal state and tile price.
     */
    void ShowPicture() {
        // Показываем
        progressTextView.setValue(progress);

        // Показ картинок, на которые накладывается текст
        int Pic, Pic2 = 0, Pic3 = 0, Pic4 = 0;
        //Создание случайного числа, для прорисовки правильной картинки не на своем месте
        int counter = (int) (Math.random() * 3);
        // counter is 0, 1 or 2, since Math.random() is below 1; tile 1 always gets the _01
        // drawable.
        Pic = getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_01",
                "drawable", getBaseContext().getPackageName());
        // Первой идет правильная картинка
        PresspiciV1 = true;
        // Only the tile chosen by counter will be set true below; the others start hidden behind
        // words_answer.
        PresspiciV2 = false;
        PresspiciV3 = false;
        PresspiciV4 = false;
        DivCoins = 1;
        // counter 0 reveals tile 2, 1 reveals tile 3, 2 reveals tile 4; each other tile gets the
        // words_answer image.
        if (counter >= 0 && counter < 1) {
            // Если 1 си-ка 0, то правильная картинка идет второй
            Pic2 = getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_02",
                    "drawable", getBaseContext().getPackageName());
            PresspiciV2 = true;
        } else {
            // Если не так, то просто рисуем кубик !
            Pic2 = getResources().getIdentifier("words_answer",
                    "drawable", getBaseContext().getPackageName());
        }
        if (counter >= 1 && counter < 2) {
            Pic3 = getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_03",
                    "drawable", getBaseContext().getPackageName());
            // Если 1 си-ка 1, то правильная картинка идет третьей
            PresspiciV3 = true;
        } else {
            // Если не так, то просто рисуем кубик !
            Pic3 = getResources().getIdentifier("words_answer",
                    "drawable", getBaseContext().getPackageName());
        }
        // counter never reaches 3, so this range in practice means counter == 2.
        if (counter >= 2 && counter <= 3) {
            Pic4 = getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_04",
                    "drawable", getBaseContext().getPackageName());
            // Если 1 си-ка 2 или 3, то правильная картинка идет четвертой
            PresspiciV4 = true;
        } else {
            // Если не так, то просто рисуем кубик !
            Pic4 = getResources().getIdentifier("words_answer",
                    "drawable", getBaseContext().getPackageName());
        }
        // getIdentifier returns 0 when no drawable has the built name.
        piciV1.setImageResource(Pic);
        piciV2.setImageResource(Pic2);
        piciV3.setImageResource(Pic3);
        piciV4.setImageResource(Pic4);
    }

    /**
     * Order: first restore visibility and clear zoom, then redraw tiles and progress, then replace
     * the letter fragment for the new question.
     */
    void ShowQuestionsAndAnswer() {
        ViewAllImage();
        ShowPicture();
        ShowQuestionsFragment();
    }

    /**
     * Shows the answer button and text only when the current question is marked in ViewAnswer;
     * otherwise hides and disables both.
     */
    void ShowAnswer() {
        if (ViewAnswer[progress - 1]) {
            bBreak.setEnabled(true);
            bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true);
            textAnswer.setVisibility(View.VISIBLE);

            /*
            -----------------------------------------------------------------
             */
            new AnimObject.AnimObjectQ(this, bBreak);
            // Обязательно для нормально работы scrollIn
            Runnable mRun = new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            };
            // Posting the scroll lets it run after the now visible views are laid out, so
            // fullScroll reaches the real bottom.
            scrollview.post(mRun);

            /*
            -----------------------------------------------------------------
             */
        } else {
            bBreak.setEnabled(false);
            bBreak.setVisibility(View.GONE);
            textAnswer.setEnabled(false);
            textAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * A new fragment per question starts with fresh state, including isQuantityAnswerStop and the
     * hint word from GuessTheWords.
     */
    void ShowQuestionsFragment() {
        //Показ фрагмента на одном из вопросов
        FourFragment = new FourFragmentVip();
        Bundle arguments = new Bundle();
        arguments.putInt("TypeContainer", 8);
        arguments.putString("STR9", String.format("%S", RemoveNumber(GuessTheWords[progress - 1])));
        arguments.putInt("COINS", getCoins());
        FourFragment.setArguments(arguments);

        fTrans = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment sits in idNavigation, so only one letter panel is ever shown.
        fTrans.replace(R.id.idNavigation, FourFragment);
        fTrans.addToBackStack(null);
        fTrans.commit();
    }

    // Правильный ответ
    void ThatsRight(int if_coins) {
        // A question already marked in ViewAnswer earns nothing more, but is still revealed and
        // advanced below. ViewAnswer lives only in memory; saveText does not write it.
        if (!ViewAnswer[progress - 1]) {
            setCoins(getCoins() + if_coins);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin();
            // A reward of 1 marks the question without a star; -1 takes a coin and marks nothing.
            if (if_coins == 1) {
                ViewAnswer[progress - 1] = true;
            }
            // A reward of 2 or more also adds one star, so with 5 coins and 3 stars, ThatsRight(2)
            // gives 7 coins and 4 stars.
            if (if_coins >= 2) {
                ViewAnswer[progress - 1] = true;
                setQuantity(getQuantity() + 1);
                ShowStarAndCoin();
            }
        }
        // Runs whatever the reward, so every outcome reveals the tiles and moves on.
        ShowAllImage();
        GotoGoto();


    }

    /**
     * Shows the real drawables of tiles 2 to 4; tile 1 already shows its real one. The Press flags
     * are not updated here.
     */
    void ShowAllImage() {
        ViewAllImage();
        // Пименяем найденные изображения к ресурсам на экране
        piciV2.setImageResource(getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_02",
                "drawable", getBaseContext().getPackageName()));
        piciV3.setImageResource(getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_03",
                "drawable", getBaseContext().getPackageName()));
        piciV4.setImageResource(getResources().getIdentifier(RemoveNumber(Questions[progress - 1]) + "_04",
                "drawable", getBaseContext().getPackageName()));
    }

    /**
     * Undoes any zoom by making all four tiles visible and clearing the zoom flags.
     */
    void ViewAllImage() {
        // Сброс параметров ZOOM всех картинок
        ZoompiciV1 = false;
        ZoompiciV2 = false;
        ZoompiciV3 = false;
        ZoompiciV4 = false;
        // Показываем все изображения на экране
        piciV1.setVisibility(View.VISIBLE);
        piciV2.setVisibility(View.VISIBLE);
        piciV3.setVisibility(View.VISIBLE);
        piciV4.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleteCoins(int numCoins) {
        // numCoins is taken as the new coin total, not as an amount to add.
        setCoins(numCoins);
        // The fragment keeps its own coin count, so every change here is pushed to it.
        FourFragment.setCoins(getCoins());
        ShowStarAndCoin();
        saveText();
    }

    @Override
    public void onCompleteOzen(int GoodOzen) {
        // A rating of 4 or more gives 5 coins only once, because the flag it sets is saved and
        // checked; lower ratings or later reviews only get a thank-you toast.
        if (GoodOzen >= 4 && (!isStopOzen_WORDS())) {
            setStopOzen_WORDS(true);
            MyToast.makeText(WordsActivity.this, "Спасибо за Ваш отзыв ! \n\n" +
                            "Вы получили 5 виртуальных \n\nмонеток", Toast.LENGTH_LONG).
                    show();

            setCoins(getCoins() + 5);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin();
            saveText();
        } else {
            MyToast.makeText(WordsActivity.this, "Спасибо за Ваш отзыв !\n\n" +
                            " Мы старались для Вас!", Toast.LENGTH_LONG).
                    show();

        }
    }

    @Override
    public void onCompleteAndGoto(int numPosition) {
        // The goto dialog's choice value is ignored; any completion draws the question that
        // GotoGoto already advanced to.
        ShowQuestionsAndAnswer();
    }

    /*
    *************************************************************************
     */
    @Override
    public void onClick(View v) {
        int res;
        String NamePicture;
        // Each tile: if hidden and coins cover DivCoins, reveal its real drawable and charge; if
        // hidden and coins are short, open the coin dialog; if already revealed, toggle zoom by
        // hiding or showing the other three.
        switch (v.getId()) {
            case R.id.piciV1:
                if (!PresspiciV1) {
                    // With the default price of 1, a total of 0 opens the coin dialog instead of
                    // revealing.
                    if (getCoins() >= DivCoins) {
                        NamePicture = RemoveNumber(Questions[progress - 1]) + "_01";
                        res = getResources().getIdentifier(NamePicture, "drawable",
                                getBaseContext().getPackageName());
                        piciV1.setImageResource(res);
                        PresspiciV1 = true;
                        DivOneCoins();
                    } else {
                        ShowGetCoins("для получения подсказки.");
                    }
                } else {
                    // Zoom hides the other tiles so the tapped one can fill the space; a second
                    // tap shows them again.
                    if (!ZoompiciV1) {
                        piciV2.setVisibility(View.GONE);
                        piciV3.setVisibility(View.GONE);
                        piciV4.setVisibility(View.GONE);
                        ZoompiciV1 = true;
                    } else {
                        piciV2.setVisibility(View.VISIBLE);
                        piciV3.setVisibility(View.VISIBLE);
                        piciV4.setVisibility(View.VISIBLE);
                        ZoompiciV1 = false;
                    }
                }
                break;
            case R.id.piciV2:
                if (!PresspiciV2) {
                    if (getCoins() >= DivCoins) {
                        NamePicture = RemoveNumber(Questions[progress - 1]) + "_02";
                        res = getResources().getIdentifier(NamePicture, "drawable",
                                getBaseContext().getPackageName());
                        piciV2.setImageResource(res);
                        PresspiciV2 = true;
                        DivOneCoins();
                    } else {
                        ShowGetCoins("для получения подсказки.");
                    }
                } else {
                    // Tiles 2 to 4 also toggle ZoompiciV1, so zoom on any tile is undone by a tap
                    // on any revealed tile.
                    if (!ZoompiciV1) {
                        piciV1.setVisibility(View.GONE);
                        piciV3.setVisibility(View.GONE);
                        piciV4.setVisibility(View.GONE);
                        ZoompiciV1 = true;
                    } else {
                        piciV1.setVisibility(View.VISIBLE);
                        piciV3.setVisibility(View.VISIBLE);
                        piciV4.setVisibility(View.VISIBLE);
                        ZoompiciV1 = false;
                    }
                }
                break;
            case R.id.piciV3:
                if (!PresspiciV3) {
                    if (getCoins() >= DivCoins) {
                        NamePicture = RemoveNumber(Questions[progress - 1]) + "_03";
                        res = getResources().getIdentifier(NamePicture, "drawable",
                                getBaseContext().getPackageName());
                        piciV3.setImageResource(res);
                        PresspiciV3 = true;
                        DivOneCoins();
                    } else {
                        ShowGetCoins("для получения подсказки.");
                    }
                } else {
                    if (!ZoompiciV1) {
                        piciV1.setVisibility(View.GONE);
                        piciV2.setVisibility(View.GONE);
                        piciV4.setVisibility(View.GONE);
                        ZoompiciV1 = true;
                    } else {
                        piciV1.setVisibility(View.VISIBLE);
                        piciV2.setVisibility(View.VISIBLE);
                        piciV4.setVisibility(View.VISIBLE);
                        ZoompiciV1 = false;
                    }
                }
                break;
            case R.id.piciV4:
                if (!PresspiciV4) {
                    if (getCoins() >= DivCoins) {
                        NamePicture = RemoveNumber(Questions[progress - 1]) + "_04";
                        res = getResources().getIdentifier(NamePicture, "drawable",
                                getBaseContext().getPackageName());
                        piciV4.setImageResource(res);
                        PresspiciV4 = true;
                        DivOneCoins();
                    } else {
                        ShowGetCoins("для получения подсказки.");
                    }
                } else {
                    if (!ZoompiciV1) {
                        piciV1.setVisibility(View.GONE);
                        piciV2.setVisibility(View.GONE);
                        piciV3.setVisibility(View.GONE);
                        ZoompiciV1 = true;
                    } else {
                        piciV1.setVisibility(View.VISIBLE);
                        piciV2.setVisibility(View.VISIBLE);
                        piciV3.setVisibility(View.VISIBLE);
                        ZoompiciV1 = false;
                    }
                }
                break;
        }
    }

    /**
     * Charges the reveal price, syncs the fragment, resets the price to 1, repaints and saves.
     */
    void DivOneCoins() {
        setCoins(getCoins() - DivCoins);
        FourFragment.setCoins(getCoins());
        DivCoins = 1;
        ShowStarAndCoin();
        saveText();

    }

    /**
     * The title gets a prefix naming the current total with the right plural form, or saying there
     * are none, and the caller's text completes the sentence.
     */
    void ShowGetCoins(String texttitle) {
        dlgCoins = new GetCoins();
        dlgCoins.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putInt("COINS", getCoins());
        if (getCoins() > 0) {
            texttitle = "У вас в наличии " + String.valueOf(getCoins()) + " " + getResources().
                    getQuantityString(R.plurals.VirtCoins, getCoins()) + ", этого недостаточно " + texttitle;
        } else {
            texttitle = "У Вас нет в наличии виртуальных монет, " + texttitle;
        }
        arguments.putString("textTitle", texttitle);
        dlgCoins.setArguments(arguments);
        dlgCoins.show(getSupportFragmentManager(), "dlgCoins");
    }

    /*
    Показ того или иного объявления на экране.
     */
    private void showVideo() {
        // Ran is 0 to 119, split into six bands of about 20 values each; every band tries the
        // three ad sources in its own order and shows the first available, and shows nothing when
        // none is loaded or ready.
        int Ran = (int) (Math.random() * 120);
        // Band 0 to 20: rewarded interstitial, then interstitial, then Unity. Passing this as
        // listener sends rewards to onUserEarnedReward.
        if (Ran >= 0 && Ran <= 20) {
            if (rewardedInterstitialAd != null) {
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
        } else {
            // Band 21 to 40: interstitial, then rewarded interstitial, then Unity.
            if (Ran >= 21 && Ran <= 40) {
                if (mInterstitialAd != null) {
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
            } else {
                // Band 41 to 60: rewarded interstitial, then Unity, then interstitial.
                if (Ran >= 41 && Ran <= 60) {
                    if (rewardedInterstitialAd != null) {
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
                } else {
                    // Band 61 to 80: Unity, then rewarded interstitial, then interstitial.
                    if (Ran >= 61 && Ran <= 80) {
                        if (UnityAds.isReady(placementId)) {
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
                    } else {
                        // Band 81 to 100: interstitial, then Unity, then rewarded interstitial.
                        if (Ran >= 81 && Ran <= 100) {
                            if (mInterstitialAd != null) {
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
                        } else {
                            // Band 101 to 119, since Ran never reaches 120: Unity, then
                            // interstitial, then rewarded interstitial.
                            if (Ran >= 101 && Ran <= 120) {
                                if (UnityAds.isReady(placementId)) {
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
                    }
                }
            }
        }
    }

    /**
     * Looks the views up again on every call and writes the current star and coin totals.
     */
    void ShowStarAndCoin() {
        TextView starView = (TextView) findViewById(R.id.tvStar);
        TextView coinView = (TextView) findViewById(R.id.tvCoin);
        if (starView != null) {
            starView.setText(String.valueOf(getQuantity()));
            // Stopping first lets a one-shot animation play again from the start.
            animationCoin.stop();
            animationCoin.start();
        }
        if (coinView != null) {
            coinView.setText(String.valueOf(getCoins()));
        }
    }

    /**
     * Writes position, stars, coins and the review flag; commit is synchronous, so the values are
     * stored before the next line runs.
     */
    void saveText() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(SAVED_POSITION_WORDS, progress);
        ed.putInt(SAVED_QUANTITY_WORDS, getQuantity());
        ed.putInt(SAVED_COINS, getCoins());
        /*
        Переменная для хранения отзыва
         */
        ed.putBoolean(STOP_OZEN_WORDS, isStopOzen_WORDS());
        ed.commit();
    }

    /*
    Создание метода onBackPressed для диалогового окна, который
     позволяет выйти из программы или остаться в ней.
     */
    @Override
    public void onBackPressed() {
        // Back never goes to super, so leaving this screen always passes through the quit dialog.
        openQuitDialog();
    }

    /*
        Для метода onBackPressed
     */
    private void openQuitDialog() {
        // Not cancelable, so only its buttons close it; the reply comes through onCompleteExit.
        dlg_Yes_No = new MyDialog_Yes_No();
        dlg_Yes_No.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putString("TextDialog", "Вы хотите перейти на главную страницу приложения ?");
        dlg_Yes_No.setArguments(arguments);
        dlg_Yes_No.show(getSupportFragmentManager(), "dlg_Yes_No");
    }

    /*
    Для метода onBackPressed
     */
    @Override
    public void onCompleteExit(int numPosition) {
        // Saves before finishing so no coin or position change is lost on exit.
        saveText();
        // Returns result code 444 with an empty Intent to the activity that started this one.
        setResult(444, new Intent());
        finish();
    }

    /*
    Геттеры и сеттеры
     */
    private int getCoins() {
        return Coins;
    }

    private void setCoins(int coins) {
        Coins = coins;
        // Totals below zero become 0, so charges such as ThatsRight(-1) at 0 coins keep the count
        // at 0.
        if (coins <= 0) {
            Coins = 0;
        }
    }

    private int getQuantity() {
        return Quantity;
    }

    private void setQuantity(int quantity) {
        Quantity = quantity;
    }

    /**
     * Once true, the review dialog is no longer shown and the 5-coin review reward can't be
     * granted again; saveText keeps it across launches.
     */
    public boolean isStopOzen_WORDS() {
        return StopOzen_WORDS;
    }

    public void setStopOzen_WORDS(boolean stopOzen_WORDS) {
        StopOzen_WORDS = stopOzen_WORDS;
    }

    /*
    Читаем сохраненные данные
     */
    void LoadCoinsProgressQuantity() {
        // Defaults on first run: 0 coins, question 1, 0 stars, no review given.
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        setCoins(sPref.getInt(SAVED_COINS, 0));
        progress = sPref.getInt(SAVED_POSITION_WORDS, 1);
        setQuantity(sPref.getInt(SAVED_QUANTITY_WORDS, 0));

        /*
        Для загрузки данных хранения отзыва
         */
        setStopOzen_WORDS(sPref.getBoolean(STOP_OZEN_WORDS, false));
    }

    // Для Rewarded Interstitial Ad.
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Пользователь получает вознагрождение.
        int SummCoins = (int) (Math.random() * 3);
        // Adds a random bonus of 0 to 2 coins to the ad's reward amount; with a reward of 5 the
        // total gain is 5 to 7.
        SummCoins = SummCoins + rewardItem.getAmount();
        // Passes the new total, not just the gain, because AddCoinsAndShowCoins replaces the
        // count.
        AddCoinsAndShowCoins(getCoins() + SummCoins);
        MyToast.makeText(WordsActivity.this, "Вы получили вознаграждение " + "\n\n" +
                        "в количестве " + String.valueOf(SummCoins) +
                        " " + getResources().getQuantityString(R.plurals.VirtCoinsText, SummCoins) + ", " +
                        "\n\n" + getResources().getQuantityString(R.plurals.VirtCoinsIr, SummCoins) +
                        " можно использовать" + " \n\nдля получения подсказок в игре", Toast.LENGTH_LONG).
                show();
    }

    /**
     * Despite its name, the argument is the new coin total that replaces the current one; the
     * method then syncs the fragment, repaints and saves.
     */
    void AddCoinsAndShowCoins(int addCoins) {
        setCoins(addCoins);
        FourFragment.setCoins(getCoins());
        ShowStarAndCoin();
        saveText();
    }

    /*
    Для UnityAds
     */
    private class UnityAdsListener implements IUnityAdsListener {

        /**
         * Receives events from UnityAds; no handler changes coins, so a Unity video gives no
         * reward here.
         */
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }


        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // SKIPPED and ERROR are checked but lead to no action.
            if (finishState == UnityAds.FinishState.SKIPPED) {
            }

            if (finishState == UnityAds.FinishState.ERROR) {
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
