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

public class MiniQuestActivity extends AppCompatActivity implements GetCoins.OnCompleteListenerCoins,
            MyDialog.OnCompleteListenerOzen, FourFragmentNew.OnCompleteListener,
            MyDialog_Yes_No.OnCompleteListenerExit, OnUserEarnedRewardListener {

// Сохраняемые данные -----------------------------------------------------------------------------

    SharedPreferences sPref;
    // Данные
    private String AnswerStr=""; // Строка отгаданных ответов из миниигры
    // Константы для сохранения в SharedPreferences
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    private final String SAVED_COINS="SAVED_COINS",
                SAVED_ANSWERSTR="SAVED_ANSWERSTR",
                SAVED_POSITION_MINI ="SAVED_POSITION_MINI",
                SAVED_QUANTITY_MINI ="SAVED_QUANTITY_MINI",
                STOP_OZEN_MINI = "STOP_OZEN_MINI";


// Элементы экрана ---------------------------------------------------------------------------------

    private String[] Questions, Answer, GuessTheWords;// Вопросы ответы из миниигры
    TextView textQuestion, textAnswer;
    Button bBreak;
    ImageView Level_Ok;
    TextView tvStar, tvCoin;
    ImageView iViewCoin;
    AnimationDrawable animationCoin;

    private ScrollView scrollview;

    private ProgressTextView progressTextView;

    FourFragmentNew FourFragment;

    DialogFragment dlgOzen;
    DialogFragment  dlg_Yes_No;
    DialogFragment dlgCoins;
    private int progress = 1, Coins = 0, Quantity = 0; // Номер вопроса в играх
    private boolean StopOzen_MINI = false; // Флаг уже оставленного отзыва в задании
    private int oldprogress = 1, StopOzenInProgress = 1; // Остановка для появления окна Ozen

    FragmentTransaction fTrans;

// AdMob ============================================================================================

    private FullScreenContentCallback fullScreenContentCallbackRI;
    private RewardedInterstitialAd rewardedInterstitialAd;

    private FullScreenContentCallback fullScreenContentCallback;
    private InterstitialAd mInterstitialAd;

    private AdView adView;
    private FrameLayout adContainerView;

// UnityAds ---------------------------------------------------------------------------------------

    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private String placementId = "video";

// ==================================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini);

        // Подключаем массивы с заданиями -------------------------------------------------------------
        Questions = getResources().getStringArray(R.array.MiniQuestions);// Вопросы
        Answer = getResources().getStringArray(R.array.MiniAnswer);      // Ответы
        GuessTheWords = getResources().getStringArray(R.array.MiniGuessTheWords);// Слова для игры

        // Загружаем сохраненные настройки
        LoadCoinsProgressQuantity(); // Подключаем настройки граф монет и текущее задание
        // текущая отгадка с буквами 0011111
        LoadAnswerStr();

        // AnswerStr holds one character per question, and the code treats '1' as solved. It must
        // be 1200 long, matching the progress bar maximum and the 1..1200 range of progress. An
        // empty string becomes 1200 zeros.
        if(AnswerStr.isEmpty()){
            for(int i=0;i<1200;i++){AnswerStr+="0";}
        }
        // A shorter saved string is padded with zeros. A 1000-character string gains 200 '0's, and
        // earlier answers keep their positions.
        if(AnswerStr.length()<1200){
            for(int i=AnswerStr.length();i<1200;i++){AnswerStr+="0";}
        }

        // The padded string is written back straight away, so later reads of SAVED_ANSWERSTR
        // already see 1200 characters.
        SaveAnswerStr();

// AdMob Banner -----------------------------------------------------------------------------------

        adContainerView = findViewById(R.id.container_admod);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post( new Runnable() { @Override public void run() { loadBanner(); } } );

// AdMob Video ------------------------------------------------------------------------------------

        // Создание операций с рекламой
        fullScreenContentCallbackRI = new FullScreenContentCallback(){
            @Override
            public void onAdShowedFullScreenContent() {
                // Вызывается, когда отображается полноэкранный контент.
                // Убедитесь, что устанавливаете переменную объекта rewardedInterstitialAd
                // на null, чтобы объект не отображался дважды.
                rewardedInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Вызывается, когда полноэкранный контент закрыт.
                rewardedInterstitialAd = null;
                // A new ad is requested after each one closes, so another is ready for the next
                // trigger.
                loadRewardedInterstitialAd();
            }
        };

        loadRewardedInterstitialAd();

        // Создание операций с рекламой -------------------------------------------------------------
        fullScreenContentCallback = new FullScreenContentCallback(){
            @Override
            public void onAdShowedFullScreenContent() {
                // Вызывается, когда отображается полноэкранный контент.
                // Убедитесь, что устанавливаете переменную объекта mInterstitialAd
                // на null, чтобы объект не отображался дважды.
                mInterstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Вызывается, когда полноэкранный контент закрыт.
                mInterstitialAd = null;
                loadInterstitialAd();
            }
        };

        loadInterstitialAd();

// Unity Ads --------------------------------------------------------------------------------------

        UnityAds.addListener(unityAdsListener);
        // Unity Ads initialises with the game id and test flag from resources. The listener is
        // registered before initialisation.
        UnityAds.initialize(this, getResources().getString(R.string.UnityGameId) , getResources().getBoolean(R.bool.UnityTestMode), new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });

// Подключаем значения

        Level_Ok = (ImageView) findViewById(R.id.iViewLevelOK);

        tvStar= (TextView) findViewById(R.id.tvStar);
        tvStar.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        tvCoin= (TextView) findViewById(R.id.tvCoin);
        tvCoin.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));

        iViewCoin = (ImageView) findViewById(R.id.iViewCoin);
        iViewCoin.setBackgroundResource(R.drawable.coinanimation);
        animationCoin = (AnimationDrawable) iViewCoin.getBackground();
        animationCoin.setOneShot(true);

        // Подключаем Loading -----------------------------------------------------------------------
        progressTextView = (ProgressTextView) findViewById(R.id.pBar1);
        progressTextView.setMaxValue(1200);
        progressTextView.setValue(progress);

        // Вопрос ---------------------------------------------------------------------------------------
        textQuestion = (TextView) findViewById(R.id.textQuestion);
        textQuestion.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));
        // "%S" turns the text into upper case.
        textQuestion.setText(String.format("%S", RemoveNumber(Questions[progress-1])));
        // Добавляем фрагмент со словами ---------------------------------------------------------

        FourFragment = new FourFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("TypeContainer", 8); // вставляем ид контейнера
        bundle.putString("STR9",String.format("%S", RemoveNumber(GuessTheWords[progress-1])) );// Вставляем строку
        // The fragment receives the solved flag of the current question along with its letters and
        // the coin count.
        bundle.putChar("ANSWERCHAR", MixString.GetMyChar(progress-1,AnswerStr) );
        bundle.putInt("COINS",getCoins());
        // Присваиваем фрагментам информацию
        FourFragment.setArguments(bundle);

        // Добавляем фрагмент 1 -----------------------------------------------------------------
        fTrans = this.getSupportFragmentManager().beginTransaction();
        // The first fragment replaces the one restored after a turn, if any. Later questions replace
        // it in the same container.
        fTrans.replace(R.id.idNavigation, FourFragment);
        fTrans.addToBackStack(null);
        fTrans.commit();
        // -------------------------------------------------------------------------------------

// Кнопки Подсказки, Ответа -----------------------------------------------------------------

        bBreak = (Button) findViewById(R.id.bBreak);
        // Ответ ---------------------------------------------------------------------------------------
        textAnswer = (TextView) findViewById(R.id.textAnswer);//Открываем наш текст answer
        textAnswer.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));

        // A solved question shows its answer and the next button, while an unsolved one hides
        // both.
        if((MixString.GetMyChar(progress - 1,AnswerStr) == '1')){
            bBreak.setEnabled(true); bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true); textAnswer.setVisibility(View.VISIBLE);
            textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress - 1])));
            Level_Ok.setVisibility(View.VISIBLE);
        }else{
            bBreak.setEnabled(false);bBreak.setVisibility(View.GONE);
            textAnswer.setEnabled(false);textAnswer.setVisibility(View.GONE);
            Level_Ok.setVisibility(View.INVISIBLE);
        }

// ScrollView -------------------------------------------------------------------------------

        scrollview=(ScrollView) findViewById(R.id.SV1);

        ShowStarAndCoin();

    }

// AdMob Banner =====================================================================================

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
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
        // The banner is destroyed before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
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
        // The banner width is in dp. A 1080 px container at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

// AdMob Video Google ===============================================================================

    public void loadRewardedInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_id_RewardedInterstitial),
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // Объект RewardedInterstitialAd сохраняется в rewardedInterstitialAd.
                        rewardedInterstitialAd = ad;
                        // Attached on load so showing the ad clears the reference and closing it
                        // starts a new load.
                        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallbackRI);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A null reference makes showVideo fall through to another source.
                        rewardedInterstitialAd = null;
                    }
                });
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Объект mInterstitialAd будет использоваться для показа рекламы.
                        mInterstitialAd = interstitialAd;
                        // Callbacks are attached as soon as the ad loads, so the reference is
                        // cleared once it is shown.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Это событие будет получено, если произойдет ошибка и объект 
                        // mInterstitialAd будет равняться null.
                        mInterstitialAd = null;
                    }
                });
    }

// Начало кода из миниигры ==========================================================================

     // Удаляет числа из строки вопросов и ответов
    String RemoveNumber(String MyStr) {
        // Drops everything up to the first "." and the character after it, so "12. Text" becomes
        // "Text". With no "." indexOf gives -1 and only the first character is dropped. A "." as
        // the last character throws, so every entry needs at least one character after its first
        // ".".
        return MyStr.substring(MyStr.indexOf(".")+2,MyStr.length());
    }

// Событие кнопок ===================================================================================

     /**
     *
     * До 60-го вопроса реклама показывается на каждом 9-м вопросе, дальше на каждом 7-м.
     * На 14, 77 и 101 вопросе предлагается оставить отзыв.
     *
     * if_button =
     *        66, 77 Проверка ответа
     *      5111, 777 Правильный ответ, +2 монеты
     *       666 Недостаточно монет для подсказки
     *      6111 Списание 2 монет
     *      9111 Списание 1 монеты
     *      8111 Правильный ответ без начисления монет
     *
     *        9 Следующий вопрос
     *       10 Предыдущий вопрос
     *       11 Показать ответ за 7 монет
     *
     * @param if_button
     */
    public void onButtonSelected( int if_button ) {

        // каждый 9-й вопрос, с 60-го каждый 7-й
        if((progress>=60?((progress+1)%7==0):((progress+1)%9==0))&&(oldprogress!=(progress+1)) ){
            // Shown when the next question number is a multiple of 9 below question 60, and a
            // multiple of 7 from 60 on. Progress 8 gives 9 and progress 62 gives 63. oldprogress
            // holds the number already used, so further button events on the same question do not
            // show another ad.
            showVideo();
            oldprogress=progress+1;
        }

        // The review dialog is offered only on questions 14, 77 and 101, and only until the review
        // flag is set. StopOzenInProgress keeps it to one dialog per question, however many
        // buttons are pressed there.
        if(((progress==14)||(progress==77)||(progress==101))&&(!isStopOzen_MINI())&&(StopOzenInProgress!=progress)){
            StopOzenInProgress=progress;
            dlgOzen = new MyDialog();
            dlgOzen.show(getSupportFragmentManager(), "dlgOzen");
        }
// ------------------------------------------------------

        switch(if_button) {
            // Проверка ответа
            case 66: if(!FourFragment.isQuantityAnswerStop()){
                        // The stop flag is set before scoring, so repeated checks on the same
                        // fragment score only once. A wrong answer passes -1, which takes one coin
                        // while the question is unsolved and leaves it unsolved.
                        if(FourFragment.isRightAnswer()){FourFragment.setQuantityAnswerStop(true); ThatsRight(1);saveText();}
                        else{FourFragment.setQuantityAnswerStop(true); ThatsRight(-1);saveText();}
                    }
                break;
            case 77: if(!FourFragment.isQuantityAnswerStop()){
                        if(FourFragment.isRightAnswer()){FourFragment.setQuantityAnswerStop(true); ThatsRight(1);saveText();}
                        else{FourFragment.setQuantityAnswerStop(true); ThatsRight(-1);saveText();}
                    }
                break;
            // Правильный ответ
            case 5111: ThatsRight(2);saveText();
                break;
            // Начисление монет за видео
            case 666:  ShowGetCoins("для получения подсказки.");
                break;
            // Правильный ответ
            case 777:  ThatsRight(2);saveText();
                break;
                // Списание монет
            case 6111: setCoins(getCoins() - 2);       // Уменьшаем монеты
                // The fragment keeps its own coin count, so it is updated after every change here.
                FourFragment.setCoins(getCoins());ShowStarAndCoin();saveText();
                break;
            // Вычитаем 1 монету
            case 9111: setCoins(getCoins() - 1);       // Уменьшаем монеты
                FourFragment.setCoins(getCoins());ShowStarAndCoin();saveText();
                break;
            // Правильный ответ
            case 8111: ThatsRight(0);saveText();
                break;
           // Next
            case 9:  progress++;
                // Progress stays within 1..1200, so the index progress-1 stays within 0..1199 of
                // AnswerStr.
                if(progress>1200)progress=1200;
                saveText();
                ShowQuestionsAndAnswer(); // Показываем окно с новыми вопросом и ответом

                break;
           // Back
            case 10: --progress;
                    // Progress cannot go below the first question.
                    if(progress<1)progress=1;
                    saveText();
                    ShowQuestionsAndAnswer(); // Показываем окно с новыми вопросом и ответом
                break;
            // Показать ответ за 7 монет
            case 11:

                // The answer is already shown for a solved question, so no coins are taken.
                if((MixString.GetMyChar(progress - 1,AnswerStr) == '1')){
                    // ничего не делаем
                }else{
                    // Showing the answer costs 7 coins, so at least 7 are required. Otherwise the
                    // coins dialog opens instead.
                    if(getCoins() > 6){   // Проверяем есть ли монеты в наличии
                        if (!FourFragment.isPressWord()) {
                            setCoins(getCoins() - 7);       // Уменьшаем монеты
                        } else {setCoins(getCoins() - 7); }

                        FourFragment.setCoins(getCoins());
                        // The question is marked solved, so pressing 11 again on it does nothing,
                        // and ThatsRight no longer pays for it.
                        AnswerStr=MixString.changeCharInPosition(progress - 1,'1',AnswerStr);
                        SaveAnswerStr();
                        ShowAnswer();
                        textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress-1])));
                    }else{ ShowGetCoins("для получения верного ответа."); }
                    ShowStarAndCoin(); saveText();
                }
                break;
            default:
                break;

        }

    }

    void ShowGetCoins(String texttitle) {
        dlgCoins = new GetCoins();
        // The coins dialog cannot be dismissed by back or an outside tap, so the user must choose
        // an option in it.
        dlgCoins.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("COINS",getCoins() );// Сколько осталось монет

        // The message names the coin count only when there is at least one coin.
        if(getCoins()>0){
            bundle.putString("textTitle","У вас в наличии "+String.valueOf(getCoins())+" "+
                    getResources().getQuantityString(R.plurals.VirtCoins,getCoins())+", этого недостаточно "+texttitle);
        }else{
            bundle.putString("textTitle","У Вас нет в наличии виртуальных монет, "+texttitle);
        }
        dlgCoins.setArguments(bundle);
        dlgCoins.show(getSupportFragmentManager(), "dlgCoins");

    }

    void ShowQuestionsAndAnswer () {
        ShowAnswer(); // Показываем ответы
        progressTextView.setValue(progress);
        textQuestion.setText(String.format("%S", RemoveNumber(Questions[progress-1])));
        textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress-1])));
        ShowQuestionsFragment(); // Заменяем фрагменты на новые вопрос
    }

    void ShowAnswer(){
        if(MixString.GetMyChar(progress - 1,AnswerStr) == '1') {
            bBreak.setEnabled(true);
            bBreak.setVisibility(View.VISIBLE);
            textAnswer.setEnabled(true);
            textAnswer.setVisibility(View.VISIBLE);
            Level_Ok.setVisibility(View.VISIBLE);
            new AnimObject.AnimObjectQ(this, bBreak);

            // The scroll is posted so it runs after the newly shown answer has been laid out.
            Runnable runnable=new Runnable(){
                public void run(){
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            };
            scrollview.post(runnable);
        } else{
            bBreak.setEnabled(false);
            bBreak.setVisibility(View.GONE);
            textAnswer.setEnabled(false);
            textAnswer.setVisibility(View.GONE);
            Level_Ok.setVisibility(View.INVISIBLE);
        }

    }

    // Отвечает за фрагменты с вопросами
    void ShowQuestionsFragment () {

        FourFragment = new FourFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("TypeContainer", 8); // вставляем ид контейнера
        bundle.putString("STR9", String.format("%S", RemoveNumber(GuessTheWords[progress-1])));// Вставляем строку
        bundle.putChar("ANSWERCHAR", MixString.GetMyChar(progress-1,AnswerStr) );
        bundle.putInt("COINS",getCoins());
        // Присваиваем фрагментам информацию
        FourFragment.setArguments(bundle);

        // Добавляем фрагмент
        fTrans = this.getSupportFragmentManager().beginTransaction();
        // Replace, not add, so only one question fragment sits in the container.
        fTrans.replace(R.id.idNavigation, FourFragment);
        fTrans.addToBackStack(null);
        fTrans.commit();

    }

    // Функция отвечает за вычисление Правильного ответа
    void ThatsRight(int if_coins){

        // Coins change only while the question's flag is '0', so a solved question never pays
        // twice. 0 marks it solved without a star, 1 or more marks it solved and adds a star, and
        // a negative value only changes coins.
        if(MixString.GetMyChar(progress-1,AnswerStr)=='0'){// вопрос еще не отгадан
            setCoins(getCoins() + if_coins);       // Изменяем монеты
            FourFragment.setCoins(getCoins());ShowStarAndCoin();

            if(if_coins==0) {  // Отмечаем вопрос отгаданным и показываем ответ
               AnswerStr=MixString.changeCharInPosition(progress - 1,'1',AnswerStr);
               SaveAnswerStr();ShowAnswer();textAnswer.setText(String.format("%S", RemoveNumber(Answer[progress-1])));
            }
            if(if_coins>=1) {  // Отмечаем вопрос отгаданным, добавляем звезду и показываем ответ
                AnswerStr=MixString.changeCharInPosition(progress - 1,'1',AnswerStr);
                SaveAnswerStr();setQuantity(getQuantity()+1);
                ShowAnswer();textAnswer.setText(String.format("%S",RemoveNumber(Answer[progress-1])));
                ShowStarAndCoin();
            }
        }

    }

    // Принимаем монеты и записываем в сохранение
    @Override
    public void onCompleteCoins(int numCoins) {
        // The dialog's value replaces the coin count rather than adding to it.
        setCoins(numCoins);FourFragment.setCoins(getCoins());
        saveText();
        ShowStarAndCoin();
    }

    // Возвращаем монеты за отзыв
    @Override
    public void onCompleteOzen(int GoodOzen) {
        // Only a rating of 4 or more pays, and only once. The flag is saved with the coins, so it
        // holds across restarts.
        if ((GoodOzen>=4)&&(!isStopOzen_MINI())) {
            setStopOzen_MINI(true);
            MyToast.makeText(this, "Спасибо за Ваш отзыв ! \n\nВы получили 5 виртуальных \n\nмонеток", Toast.LENGTH_LONG).show();

            setCoins(getCoins() + 5);
            FourFragment.setCoins(getCoins());
            ShowStarAndCoin(); saveText();
        }else{
            MyToast.makeText(this, "Спасибо за Ваш отзыв !\n\n Мы старались для Вас!", Toast.LENGTH_LONG).show();
        }
    }

    // Показывает случайно выбранную рекламу, при отсутствии пробует другие источники
    private void showVideo(){

        // randomNum is 0..119 and picks the first ad source to try. Each band of about 20 values
        // has its own fallback order across the three sources. If no source is ready, nothing is
        // shown.
        int randomNum = (int) (Math.random() * 120.0);

        if((randomNum >= 0)&&(randomNum <= 20)){

            if ( rewardedInterstitialAd!= null) {
                // The activity is passed as the reward listener, so a completed rewarded ad
                // reaches onUserEarnedReward.
                rewardedInterstitialAd.show(this, this);
            } else {
                if(mInterstitialAd != null ) {
                    mInterstitialAd.show(this);
                }else{
                    if (UnityAds.isReady(placementId)) {
                        UnityAds.show(this,placementId);
                    }
                }
            }
        }else if((randomNum >= 21)&&(randomNum <= 40)){
            if(mInterstitialAd != null ) {
                mInterstitialAd.show(this);
            }else{
                if ( rewardedInterstitialAd!= null) {
                    rewardedInterstitialAd.show(this, this);
                } else {
                    if (UnityAds.isReady(placementId)) {
                        UnityAds.show(this,placementId);
                    }
                }
            }
        }else if((randomNum >= 41)&&(randomNum <= 60)){
            if ( rewardedInterstitialAd!= null) {
                rewardedInterstitialAd.show(this, this);
            } else {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(this,placementId);
                }else{
                    if(mInterstitialAd != null ) {
                        mInterstitialAd.show(this);
                    }
                }
            }
        }else if((randomNum >= 61)&&(randomNum <= 80)){
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this,placementId);
            }else{
                if ( rewardedInterstitialAd!= null) {
                    rewardedInterstitialAd.show(this, this);
                } else {
                    if(mInterstitialAd != null ) {
                        mInterstitialAd.show(this);
                    }
                }
            }
        }else if((randomNum >= 81)&&(randomNum <= 100)){
            if(mInterstitialAd != null ) {
                mInterstitialAd.show(this);
            }else{
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(this,placementId);
                } else{
                    if ( rewardedInterstitialAd!= null) {
                        rewardedInterstitialAd.show(this, this);
                    }
                }
            }
        }else if((randomNum >= 101)&&(randomNum <= 120)){
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(this,placementId);
            }else{
                if(mInterstitialAd != null ) {
                    mInterstitialAd.show(this);
                }else{
                    if ( rewardedInterstitialAd!= null) {
                        rewardedInterstitialAd.show(this, this);
                    }
                }
            }
        }

    }

    void ShowStarAndCoin(){
        // Показываем наши звезды за правельные ответы в очереди и виртульные монеты текст
        TextView txtViewStar = (TextView) findViewById(R.id.tvStar);
        TextView txtViewCoin = (TextView) findViewById(R.id.tvCoin);
        if(txtViewStar != null){
            txtViewStar.setText(String.valueOf(getQuantity()));
            // The animation is one-shot. Stopping it first lets start replay it from the first
            // frame on every update.
            animationCoin.stop();
            animationCoin.start();
        }
        if(txtViewCoin != null){
            txtViewCoin.setText(String.valueOf(getCoins()));
        }

    }

    // Сохраняем настрйоки
    void saveText(){
        sPref = getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
        //предпочитения, используем в приложении для экспресс сохранения настроек и для передачи данных между activity. тоесть можно сохранить данные 1 activity, а на 2 и на 3 m вытащить пользуясь этими методами.
        SharedPreferences.Editor ed = sPref.edit(); //Это редактор для наших настроек
        // Position, stars, coins and the review flag are saved together. The solved flags are
        // saved separately by SaveAnswerStr.
        ed.putInt(SAVED_POSITION_MINI,progress);
        ed.putInt(SAVED_QUANTITY_MINI,getQuantity());
        ed.putInt(SAVED_COINS,getCoins());
        ed.putBoolean(STOP_OZEN_MINI, isStopOzen_MINI());
        // commit writes synchronously, so the values are stored before the next step, such as
        // finish in onCompleteExit.
        ed.commit(); // Записываем наши данные
    }

    void SaveAnswerStr(){
        sPref = getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
        //предпочитения, используем в приложении для экспресс сохранения настроек и для передачи данных между activity. тоесть можно сохранить данные 1 activity, а на 2 и на 3 m вытащить пользуясь этими методами.
        SharedPreferences.Editor ed = sPref.edit(); //Это редактор для наших настроек
        ed.putString(SAVED_ANSWERSTR,AnswerStr);
        ed.commit(); // Записываем наши данные
    }

// Конец кода из миниигры ===========================================================================

    //  Диалоговое окно выхода из приложения
    @Override
    public void onBackPressed() {
        // Back opens the confirmation dialog instead of closing the screen at once.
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

    //  Принимаем и обрабатываем класс диалогового окна
    @Override
    public void onCompleteExit(int if_button) {
        // Progress is saved before the screen closes.
        saveText();
        //Готовим intent для возврата результата
        Intent intent = new Intent();
        // The caller receives result code 999 when the user leaves to the main page.
        setResult(999, intent);
        //Возвращаем результат и закрываем активити
        finish();
    }

    void LoadAnswerStr(){
        sPref = getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
        AnswerStr = sPref.getString(SAVED_ANSWERSTR,"");// 0011110001111
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int coins) {
        Coins = coins;
        // Coins never go below zero. Taking 2 from 1 coin leaves 0.
        if(coins<=0)Coins=0;
    }

    private int getQuantity() {
        return Quantity;
    }

    private void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public boolean isStopOzen_MINI() {
        return StopOzen_MINI;
    }

    public void setStopOzen_MINI(boolean stopOzen_MINI) {
        StopOzen_MINI = stopOzen_MINI;
    }

    // Загружаем настройки значения монет и звезд к прогрессу
    void LoadCoinsProgressQuantity(){
        sPref = getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);// Сохраняет значения
        setCoins(sPref.getInt(SAVED_COINS,0));   // Загружаем сохраненные монеты
        // With no saved position the game starts at question 1.
        progress= sPref.getInt(SAVED_POSITION_MINI,1);// Загружаем сохраненную позицию
        setQuantity(sPref.getInt(SAVED_QUANTITY_MINI,0));
        setStopOzen_MINI(sPref.getBoolean(STOP_OZEN_MINI,false));

    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is the ad's amount plus 0, 1 or 2. An amount of 5 gives 5 to 7 coins.
        int randomNum = (int) (Math.random() * 3.0);

        randomNum=randomNum+rewardItem.getAmount();
        // The earned amount is added to the current coins before setCoins stores the total.
        AddCoinsAndShowCoins(getCoins()+ randomNum);
        MyToast.makeText(this, "Вы получили вознаграждение \n\nв количестве "+String.valueOf(randomNum)+" "+
                getResources().getQuantityString(R.plurals.VirtCoinsText,randomNum)+", \n\n"+
                getResources().getQuantityString(R.plurals.VirtCoinsIr,randomNum)+" можно использовать \n\nдля получения подсказок в игре", Toast.LENGTH_LONG).show();

    }

    void AddCoinsAndShowCoins(int AddCoins){
        setCoins(AddCoins);        // приваиваем переменной монний счетчик нашего переменного
        FourFragment.setCoins(getCoins());    // приваиваем фрагменту переменную с монеками
        ShowStarAndCoin();
        saveText();
    }

// Unity Ads=========================================================================================

    // unity ads Listener
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if(finishState == UnityAds.FinishState.SKIPPED){
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

}
