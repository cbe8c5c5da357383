/*
 * Runs one quiz session of 300 questions. The order comes from a semicolon-separated list of
 * 1-based question ids in the launching intent, and the question, answer and type data comes from
 * resource string arrays joined into parallel arrays. Each question is shown through two
 * fragments, FourFragmentNew for the answer keys and PicFragment for the question text and
 * picture. Every key the user presses comes back through onButtonSelected, which updates the coin
 * balance, the star count and the per-position status in YesNoAnswer and StrIQ, then calls
 * saveText to write them to SharedPreferences. Banner, interstitial, rewarded interstitial and
 * Unity ads are loaded in settingAdmob and shown every few questions. On exit, progress, coins and
 * stars go back to the caller as the activity result.
 */
package valrovex.eugene.ancientbrain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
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

/**
 * The listener interfaces are implemented by onButtonSelected, onCompleteOzen, onCompleteCoins,
 * onCompleteExit and onUserEarnedReward, so the fragment, the dialogs and the rewarded ad all
 * report back into this activity's shared fields.
 */
public class TestActivityNew extends AppCompatActivity implements View.OnClickListener, FourFragmentNew.OnCompleteListener,
							      MyDialog.OnCompleteListenerOzen, GetCoins.OnCompleteListenerCoins,
							      MyDialog_Yes_No.OnCompleteListenerExit,
		OnUserEarnedRewardListener {

	/**
	 * Holds the adaptive banner. loadBanner empties this container before adding a new AdView.
	 */
	private FrameLayout adContainerView;
	/**
	 * Created only inside a posted runnable, so it stays null until layout has run; every
	 * lifecycle method checks it for null first.
	 */
	private AdView adView;

	/**
	 * Null means not loaded or already shown. showVideo skips it in that state and tries the next
	 * ad source.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * The plain callback reloads mInterstitialAd on dismiss, and the RI callback reloads
	 * rewardedInterstitialAd; each is attached in its load callback.
	 */
	private FullScreenContentCallback fullScreenContentCallback, fullScreenContentCallbackRI;
	private RewardedInterstitialAd rewardedInterstitialAd;

	// ссылки на фрагменты ---------------------------
	FragmentTransaction fTrans, fTransPic;
	/**
	 * Replaced by a new instance every time ShowQuestionsFragment runs, so coin updates such as
	 * FourFragment.setCoins always go to the fragment shown last.
	 */
	FourFragmentNew FourFragment;
	PicFragment PicFragment;
	DialogFragment dlgOzen, dlgCoins, dlg_Yes_No;
	//----------------------------------------------

	private ScrollView scrollview;

	/**
	 * Questions through GoodAnswer and TypeContainer are parallel arrays indexed by question id
	 * minus one. Entry k in each describes the same question, so their resource arrays must line
	 * up in length and order.
	 */
	private String[] Questions;
	private String[] QuestionsImg;
	private String[] GoodAnswer;
	private String[] GoodAnswerText;
	private String[] Answer_A;
	private String[] Answer_B;
	private String[] Answer_C;
	private String[] Answer_D;
	private String[] Answer_F;
	private String[] Answer_G;
	private String[] Answer_H;
	private String[] Answer_K;
	private String[] TypeContainer;
	private String StringQuestions;

    /**
     * Maps a zero-based position to a 1-based question id as a string. For example,
     * arrStringQuestions[progress-1] of "42" selects entry 41 of every parallel array.
     */
    String [] arrStringQuestions;

	private int Quantity = 3;
	private int LengthQuestions = 300;
	/**
	 * Records the question number the last ad was shown for, so pressing more keys on the same
	 * question does not trigger another ad.
	 */
	private int oldprogress = 1;
	/**
	 * The 1-based position in arrStringQuestions, kept in 1..LengthQuestions by the wrap-around in
	 * cases 9 and 10.
	 */
	private int progress = 1;
    /**
     * Read and written only through getCoins and setCoins, which clamp the balance at zero.
     */
    private int Coins = 0;
	/**
	 * Star counter shown in tvStar. It goes up when a question is answered correctly on the first
	 * or second try without a hint, and when an answer is revealed through cases 777, 5111 or
	 * 8111.
	 */
	private int NumberQuantity = 0;

	/**
	 * Holds one status character per position, '0' to '3', matching YesNoAnswer. It comes in with
	 * the intent, is changed on each status update and is persisted by saveText.
	 */
	private String StrIQ = "";

	private boolean StopOzen_QUEST = false; // переменная для недопущения исползования оценки
											// StopOzen_QUEST == true - если пользователь
											// нажал "Ок" на Диалоге

	private boolean StopSeeOzen = false; // 2-ой раз посмотреть на оценку не разрешается (потому что юзер не оценил, то
	// значит не захотел)

	TextView tvStar;
	TextView tvCoin;
	TextView tV9;
	ImageView iViewCoin;
	AnimationDrawable animationCoin;

	/**
	 * Bundle keys for the eight answer texts and the extra text STR9 passed to FourFragmentNew.
	 */
	static final String STR1="STR1";
	static final String STR2="STR2";
	static final String STR3="STR3";
	static final String STR4="STR4";
	static final String STR5="STR5";
	static final String STR6="STR6";
	static final String STR7="STR7";
	static final String STR8="STR8";
	static final String STR9="STR9";

	TextView textQuestion;

	/**
	 * Registered with UnityAds in settingAdmob and removed in onDestroy, so it receives callbacks
	 * only while this activity exists.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();

	/**
	 * The Unity placement used by every UnityAds.isReady and UnityAds.show call in this class.
	 */
	private String placementId = "video"; // placement ID Unity Ads

	private boolean AdvertisingProgram = true;

	/**
	 * Its maximum is set to LengthQuestions and its value follows progress on every navigation
	 * step.
	 */
	private ProgressTextView progressTextView;
	//------------------------------------------------------

	static final String CHOICESTR = "CHOICESTR";

	//------------------------------------------------------
	//настройки (Preferences)----->>>>
	SharedPreferences sPref;
	/**
	 * Every key below lives in this private preferences file; saveText writes all five together
	 * and LoadCoinsProgressQuantity reads four of them.
	 */
	private final String APP_PREFERENCES = "mysettingsancientbrain";
	private final String STOP_OZEN_QUEST = "STOP_OZEN_QUEST";
	private final String SAVED_COINS= "SAVED_COINS";
	private final String SAVED_POSITION= "SAVED_POSITION";
	private final String SAVED_QUANTITY = "SAVED_QUANTITY";
	private final String SAVED_IQSTR = "SAVED_IQSTR"; // массив правильных / неправильных ответов строка



	/**
	 * Indexed by question id minus one, not by position, so every id in arrStringQuestions must
	 * lie in 1..300.
	 */
	private boolean [] ViewAnswer = new boolean[300]; // true  - показать, false - не показать


	/**
	 * Indexed by zero-based position, unlike ViewAnswer.
	 */
	private int [] YesNoAnswer = new int [300];  // (0 - нет, 1 - да, 2 - подскажи, 3 - куплена подсказка) ответ получен или нет
	/**
	 * Counts correct first presses.
	 */
	private int QuantityGood = 0;

	//создание массива логических переменных (Key_0 - Key_7) для проверки когда первый раз нажал кнопку false, 2-ой раз = true
	private boolean [] PressKey =  new boolean [] {false, false, false, false, false, false, false, false};
	/**
	 * Counts down on each wrong first press of a key and is reset to 2 by NULLPressKey on
	 * navigation. At zero or below, the position is marked status 2 and a later correct answer
	 * earns 1 coin instead of 2.
	 */
	private int QuantityPressKey = 2;

	/**
	 * Saved state must be loaded before arrStringQuestions is built, because progress indexes it.
	 * The ad setup runs first so the banner container is found before layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_new);

		settingAdmob();

		Intent NewIntent = getIntent();// получаем intent, которым был запущен наш Activity

		// получаем данные из Intent
		StrIQ = NewIntent.getStringExtra("StrIQ"); //строка с 0,1,2,3 правильных/неправеильных ответов
		// A null extra would make the split below fail, so the caller must always supply both
		// extras.
		StringQuestions = NewIntent.getStringExtra("StringQuestions"); // массив вопросов

		//get coins
		LoadCoinsProgressQuantity();

		// For example, "17;3;250;..." becomes ids "17", "3", "250"; at least LengthQuestions
		// entries are needed by the loop below.
		arrStringQuestions = StringQuestions.split(";");
		//-----------------------------------------------------

		String[] R1 = getResources().getStringArray(R.array.QuestionsIQ01);
		String[] R2 = getResources().getStringArray(R.array.QuestionsIQ02);
		String[] R3 = getResources().getStringArray(R.array.QuestionsIQ03);
		String[] R4 = getResources().getStringArray(R.array.QuestionsIQ04);
		String[] R5 = getResources().getStringArray(R.array.QuestionsIQ05);
		String[] R7 = getResources().getStringArray(R.array.QuestionsIQ07);
		// Joins the six resource families in the order 01, 02, 03, 04, 05, 07; the same order is
		// used for every array below, which keeps the indices parallel.
		Questions = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		 R1 = getResources().getStringArray(R.array.QuestionsImgIQ01);
		 R2 = getResources().getStringArray(R.array.QuestionsImgIQ02);
		 R3 = getResources().getStringArray(R.array.QuestionsImgIQ03);
		 R4 = getResources().getStringArray(R.array.QuestionsImgIQ04);
		 R5 = getResources().getStringArray(R.array.QuestionsImgIQ05);
		 R7 = getResources().getStringArray(R.array.QuestionsImgIQ07);
		QuestionsImg = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_AIQ01);
		R2 = getResources().getStringArray(R.array.Answer_AIQ02);
		R3 = getResources().getStringArray(R.array.Answer_AIQ03);
		R4 = getResources().getStringArray(R.array.Answer_AIQ04);
		R5 = getResources().getStringArray(R.array.Answer_AIQ05);
		R7 = getResources().getStringArray(R.array.Answer_AIQ07);
		Answer_A = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_BIQ01);
		R2 = getResources().getStringArray(R.array.Answer_BIQ02);
		R3 = getResources().getStringArray(R.array.Answer_BIQ03);
		R4 = getResources().getStringArray(R.array.Answer_BIQ04);
		R5 = getResources().getStringArray(R.array.Answer_BIQ05);
		R7 = getResources().getStringArray(R.array.Answer_BIQ07);
		Answer_B = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_CIQ01);
		R2 = getResources().getStringArray(R.array.Answer_CIQ02);
		R3 = getResources().getStringArray(R.array.Answer_CIQ03);
		R4 = getResources().getStringArray(R.array.Answer_CIQ04);
		R5 = getResources().getStringArray(R.array.Answer_CIQ05);
		R7 = getResources().getStringArray(R.array.Answer_CIQ07);
		Answer_C = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_DIQ01);
		R2 = getResources().getStringArray(R.array.Answer_DIQ02);
		R3 = getResources().getStringArray(R.array.Answer_DIQ03);
		R4 = getResources().getStringArray(R.array.Answer_DIQ04);
		R5 = getResources().getStringArray(R.array.Answer_DIQ05);
		R7 = getResources().getStringArray(R.array.Answer_DIQ07);
		Answer_D = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_FIQ01);
		R2 = getResources().getStringArray(R.array.Answer_FIQ02);
		R3 = getResources().getStringArray(R.array.Answer_FIQ03);
		R4 = getResources().getStringArray(R.array.Answer_FIQ04);
		R5 = getResources().getStringArray(R.array.Answer_FIQ05);
		R7 = getResources().getStringArray(R.array.Answer_FIQ07);
		Answer_F = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_GIQ01);
		R2 = getResources().getStringArray(R.array.Answer_GIQ02);
		R3 = getResources().getStringArray(R.array.Answer_GIQ03);
		R4 = getResources().getStringArray(R.array.Answer_GIQ04);
		R5 = getResources().getStringArray(R.array.Answer_GIQ05);
		R7 = getResources().getStringArray(R.array.Answer_GIQ07);
		Answer_G = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_HIQ01);
		R2 = getResources().getStringArray(R.array.Answer_HIQ02);
		R3 = getResources().getStringArray(R.array.Answer_HIQ03);
		R4 = getResources().getStringArray(R.array.Answer_HIQ04);
		R5 = getResources().getStringArray(R.array.Answer_HIQ05);
		R7 = getResources().getStringArray(R.array.Answer_HIQ07);
		Answer_H = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.Answer_KIQ01);
		R2 = getResources().getStringArray(R.array.Answer_KIQ02);
		R3 = getResources().getStringArray(R.array.Answer_KIQ03);
		R4 = getResources().getStringArray(R.array.Answer_KIQ04);
		R5 = getResources().getStringArray(R.array.Answer_KIQ05);
		R7 = getResources().getStringArray(R.array.Answer_KIQ07);
		Answer_K = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.AnswerGoodIQ01);
		R2 = getResources().getStringArray(R.array.AnswerGoodIQ02);
		R3 = getResources().getStringArray(R.array.AnswerGoodIQ03);
		R4 = getResources().getStringArray(R.array.AnswerGoodIQ04);
		R5 = getResources().getStringArray(R.array.AnswerGoodIQ05);
		R7 = getResources().getStringArray(R.array.AnswerGoodIQ07);
		GoodAnswerText = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.TypeContainerIQ01);
		R2 = getResources().getStringArray(R.array.TypeContainerIQ02);
		R3 = getResources().getStringArray(R.array.TypeContainerIQ03);
		R4 = getResources().getStringArray(R.array.TypeContainerIQ04);
		R5 = getResources().getStringArray(R.array.TypeContainerIQ05);
		R7 = getResources().getStringArray(R.array.TypeContainerIQ07);
		TypeContainer = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		R1 = getResources().getStringArray(R.array.GoodAnswerIQ01);
		R2 = getResources().getStringArray(R.array.GoodAnswerIQ02);
		R3 = getResources().getStringArray(R.array.GoodAnswerIQ03);
		R4 = getResources().getStringArray(R.array.GoodAnswerIQ04);
		R5 = getResources().getStringArray(R.array.GoodAnswerIQ05);
		R7 = getResources().getStringArray(R.array.GoodAnswerIQ07);
		GoodAnswer = ArrayFunction.concatAll(R1, R2, R3, R4, R5, R7);

		//------------------------------------------------------

		saveText();
		String StrT;
		// StrIQ must have at least LengthQuestions characters. For example, if char 0 is '3' and
		// arrStringQuestions[0] is "42", then YesNoAnswer[0] becomes 3 and ViewAnswer[41] becomes
		// true. Any other character leaves the defaults 0 and false.
		for (int i = 0; i < LengthQuestions; i ++) {
			StrT = StrIQ.substring(i, i + 1);
			if (StrT.equals("0")) {
				YesNoAnswer[i] = 0;
				ViewAnswer[Integer.valueOf(arrStringQuestions[i])-1] = false;
			}

			if (StrT.equals("1")) {
				YesNoAnswer[i] = 1;
				ViewAnswer[Integer.valueOf(arrStringQuestions[i])-1] = true;
			}

			if (StrT.equals("2")) {
				YesNoAnswer[i] = 2;
				ViewAnswer[Integer.valueOf(arrStringQuestions[i])-1] = false;
			}

			if (StrT.equals("3")) {
				YesNoAnswer[i] = 3;
				ViewAnswer[Integer.valueOf(arrStringQuestions[i])-1] = true;
			}
		}
		//-----------------------------------------------------------
		scrollview = (ScrollView) findViewById( R.id.SVAnswer );

		// Both counters use the same font; their text is set later by ShowStarAndCoin.
		tvStar = (TextView) findViewById(R.id.tvStar);
		tvStar.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));

		tvCoin = (TextView) findViewById(R.id.tvCoin);
		tvCoin.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));

				iViewCoin = (ImageView) findViewById(R.id.iViewCoin);
				// The coin drawable is a frame animation used as the background so it can be
				// played on coin changes.
				iViewCoin.setBackgroundResource(R.drawable.coinanimation);

				animationCoin = (AnimationDrawable) iViewCoin.getBackground();

				// One-shot animations stop on the last frame, which is why onButtonSelected calls
				// stop() before start() to replay it.
				animationCoin.setOneShot(true);

		// Requires progress to be loaded already, otherwise the bar would start at the field
		// default.
		progressTextView = (ProgressTextView) findViewById(R.id.pBar1);
		progressTextView.setmMaxValue(LengthQuestions);
		progressTextView.setValue(progress);

		// true on first show; navigation later calls both with false.
		ShowQuestionsFragment (true); // вызываем фрагмент
		ShowAnswerFragment (true);

		ShowStarAndCoin();
	}

	/**
	 * Sets sticky immersive full-screen flags on the given view, hiding the status bar while
	 * keeping the layout stable.
	 */
	public void OpenScreen(View view) {
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	/**
	 * Sets up all ad sources: banner after layout, rewarded interstitial and interstitial with
	 * their reload callbacks, and UnityAds initialised with the game id and test flag from
	 * resources.
	 */
	void settingAdmob(){

		//================================================================
		// загружаем баннер, когда контейнер уже размещён
		adContainerView = findViewById(R.id.container_admod);
		// Posting delays loadBanner until the container has been laid out, so getAdSize can read
		// its real width instead of 0.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});
		//---------------------------------------------------------------------------------------------
		fullScreenContentCallbackRI =
				new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						rewardedInterstitialAd = null;

					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						rewardedInterstitialAd = null;
						// Preload the next video ad.
						loadRewardedInterstitialAd();
					}
				};
		// The callback must exist before this load, because onAdLoaded attaches it to the loaded
		// ad.
		loadRewardedInterstitialAd();

		fullScreenContentCallback =
				new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {

						// Called when fullscreen content is shown.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;

					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						mInterstitialAd = null;

						// Preload the next video ad.
						loadInterstitialAd();

					}
				};
		loadInterstitialAd();
		//---------------------------------------

		UnityAds.addListener(unityAdsListener);
		// The listener is added before initialize so no readiness or finish callback is missed.
		UnityAds.initialize(this, getResources().getString(R.string.UnityGameId), getResources().getBoolean(R.bool.UnityTestMode), new
				IUnityAdsInitializationListener() {
					@Override
					public void onInitializationComplete() {
					}

					@Override
					public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
					}
				});

	}
	//---------------------------------------------------------

	@Override
	public void onPause() {
		// The banner may not exist yet if the posted runnable has not run.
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

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Unregistering prevents UnityAds from calling back into a destroyed activity.
		UnityAds.removeListener(unityAdsListener);
		super.onDestroy();
	}
	//===================================================
	private void loadBanner() {

		// Create a new ad view.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		// Clears any earlier AdView so a second load does not stack banners.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);

		AdSize adSize = getAdSize();

		// Step 2 - Set the ad size.
		adView.setAdSize(adSize);

		// Step 3 - Create an ad request.
		AdRequest adRequest =
				new AdRequest.Builder().build();

		// Step 4 - Load the adaptive ad banner.
		adView.loadAd(adRequest);
	}

	// Determine the screen width (less decorations) to use for the ad width.
	// If the ad hasn't been laid out, default to the full screen width.
	private AdSize getAdSize() {
		// Screen metrics give both the pixel density and the fallback width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		// Zero means the container has not been measured yet, so the full screen width is used.
		float adWidthPixels = adContainerView.getWidth();
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		// Converts pixels to density-independent units; for example, 1080 px at density 2.625
		// gives 411.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	//===================================================
	public void loadRewardedInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// On success the field holds the new ad with its reload callback; on failure it is set to
		// null, and showVideo then treats it as unavailable.
		RewardedInterstitialAd.load(this,getString(R.string.ad_unit_id_RewardedInterstitial),
				adRequest, new RewardedInterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(RewardedInterstitialAd ad) {
						rewardedInterstitialAd = ad;
						rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallbackRI);
					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						rewardedInterstitialAd= null;
					}
				});
	}

	public void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Same pattern as the rewarded interstitial: store the ad and attach
		// fullScreenContentCallback, or null it on failure.
		InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;

				mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {

				mInterstitialAd = null;

			}
		});
	}
	//----------------------------------
	@Override
	public void onButtonSelected(int key) { // нажатие на кнопку - КЛЮЧ
		// Handles every key from FourFragmentNew. The ad check and the rating dialog run before
		// the switch, so they fire for navigation and answer keys alike and use progress before it
		// changes.
		int modcontrol = 7; //показываем рекламу каждые modcontrol вопросов

		if (progress >= 50) {
			modcontrol = 7; //показываем рекламу каждые modcontrol вопросов
		} else {
			modcontrol = 9;
		}
		// For example, at progress 62 modcontrol is 7 and 63 % 7 == 0, so an ad is tried and
		// oldprogress becomes 63. Further presses on question 62 are skipped until the user leaves
		// it.
		if ((progress + 1) % modcontrol == 0 && oldprogress != progress + 1) {
			showVideo();
			oldprogress = progress + 1;
		}

		//===============

		//--- диалог с оценкой приложения ------------------------
		if ((progress == modcontrol+6 || progress == 77 || progress == 133) && !isStopOzen_QUEST() && !StopSeeOzen) { // показываем на 15-ом, 77-ом и 133-ем вопросе
			StopSeeOzen = true;
			dlgOzen = new MyDialog();
			dlgOzen.show(getSupportFragmentManager(), "dlgOzen");
		}   //-------
		//----------------

		switch (key) { // нажатие на кнопку - КЛЮЧ

			// Goes past the last question back to 1: from 300 to 1.
			case 9: // на следующий вопрос (кнопка там же)
				progress = progress + 1;
				if (progress > LengthQuestions) {
					progress = 1;
				}

				progressTextView.setValue(progress);
				ShowQuestionsFragment (false);
				ShowAnswerFragment (false);

				saveText();
				// Clears the per-key press flags and the wrong-try budget for the new question.
				NULLPressKey ();
				break;



			// Wraps from 1 to LengthQuestions.
			case 10: // на предыдущий вопрос (кнопка там же)
				progress = progress - 1;
				if (progress < 1) {
					progress = LengthQuestions;
				}
				progressTextView.setValue(progress);
				ShowQuestionsFragment (false);
				ShowAnswerFragment (false);

				saveText();
				NULLPressKey ();
				break;

			// Keys 1–8 are the answer choices; key-1 indexes PressKey and the fragment's radio
			// buttons.
			case 1: // 1  ключ
			case 2: // 2  ключ
			case 3: // 3  ключ
			case 4: // 4  ключ
			case 5: // 5  ключ
			case 6: // 6  ключ
			case 7: // 7  ключ
			case 8: // 8  ключ
			//----------------------------------------------------------------------

				//----------- бесконечность ответов при наличии монет-------------------------

				if (getCoins() > 0) {

					// A repeated press of the same key on one question skips all scoring and only
					// refreshes the counters and saves.
					if (PressKey [key-1] == false) { // если кнопка нажата впервые
						// GoodAnswer stores the number of the correct key, 1 to 8, as a string; it
						// is parsed and compared to key.
						if (Integer.valueOf(GoodAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1]) == key) { // если нажатая клавиша правильная

							QuantityGood++;

							ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] = true;
							FourFragment.PaintColorRadiobutton (true, key-1); //key - 1 - на это значение
							//покрасить кнопку в зеленый цвет
							FourFragment.PaintNext ();
							ShowAnswerFragment (true);
							// Scoring happens only while the position is not yet answered (1) or
							// bought (3). Revisiting a solved question can recolour buttons but
							// never earns coins again.
							if (YesNoAnswer [progress-1] != 1 && YesNoAnswer [progress-1] != 3) { //если в первый раз нажал правильную кнопку

								// For example, one wrong press (budget 2→1, coins −1) and then the
								// right key gives +2 and a star. Two wrong presses set status 2,
								// after which the right key gives only +1 and no star.
								if (QuantityPressKey > 0 && YesNoAnswer [progress-1] != 2 ) {

									NumberQuantity++;

									animationCoin.stop();
									animationCoin.start();
									setCoins(getCoins()+2);

								} else setCoins(getCoins()+1);

								FourFragment.setCoins(getCoins());
								YesNoAnswer [progress-1] = 1;
								// Keeps StrIQ in step with YesNoAnswer at the same zero-based
								// position, so saveText persists the new status.
								StrIQ = MixString.changeCharInPosition (progress-1, '1', StrIQ);

							} //if (YesNoAnswer [progress-1] != 1 && YesNoAnswer [progress-1] != 3) {
						}//правильная или неправильная нажата кнопка

						else { // если нажатая клавиша неправильная

							ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] = false;
							FourFragment.PaintColorRadiobutton (false, key-1); //key - 1 - на это значение

							// The budget falls even on solved questions, but status and coins
							// change only for unsolved ones.
							QuantityPressKey--;

							if (YesNoAnswer [progress-1] != 1 && YesNoAnswer [progress-1] != 3) { // если не получил ответ

								if (QuantityPressKey <= 0) { //если две клавиши подряд нажал неправильно - ПОДСКАЖИ!!!

									YesNoAnswer [progress-1] = 2;
									StrIQ = MixString.changeCharInPosition (progress-1, '2', StrIQ);
								}

								animationCoin.stop();
								animationCoin.start();
								// setCoins clamps, so a wrong press at a balance of 1 leaves 0 and
								// the next key press opens the coins dialog.
								setCoins(getCoins()-1);
								FourFragment.setCoins(getCoins());

							} //если не получил ответ

						} // если неправильно

					} // если кнопка нажата впервые

					// The key counts as pressed on this question, right or wrong. This branch only
					// runs with a positive balance.
					PressKey [key-1] = true;
					ShowStarAndCoin();
					saveText();

				} else { // если монет < = 0

					// With a balance of zero, no answer key is evaluated; the GetCoins dialog
					// opens instead.
					ShowGetCoins ("");

				}
				//------------ бесконечность ответов -------------------------------------------

				break;

			case 11: // ПОДСКАЖИ
				// A hint needs at least 7 coins even when the question is already solved, but it
				// is charged only the first time.
				if (getCoins() > 6) {

					ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] = true;
					ShowAnswerFragment (true);

					//Здесь всю прокрутку в самый низ
					Runnable run = new Runnable() {

						@Override
						public void run() {
							scrollview.fullScroll(ScrollView.FOCUS_DOWN);
						}
					};
					// Posted so the scroll runs after the new answer fragment has been laid out.
					scrollview.post(run);

					// Only types below 4 have radio buttons, so only they get the correct key
					// highlighted.
					if ((Integer.valueOf(TypeContainer[Integer.valueOf(arrStringQuestions[progress - 1]) - 1])) < 4) { //array.TypeContainerIQ строка

						FourFragment.PaintColorRadiobutton(true, Integer.valueOf(GoodAnswer[Integer.valueOf(arrStringQuestions[progress - 1]) - 1]) - 1);
						// покрасить кнопку в зеленый цвет
					}

					if (YesNoAnswer[progress - 1] != 1 && YesNoAnswer[progress - 1] != 3) { //если в первый раз нажал подсказать

						setCoins(getCoins() - 7);

						FourFragment.setCoins(getCoins());
						// Status 3 marks a bought hint. Later correct presses and reveals on this
						// position then add nothing.
						YesNoAnswer [progress-1] = 3;
						StrIQ = MixString.changeCharInPosition (progress-1, '3', StrIQ);
					}

					ShowStarAndCoin();

					saveText();

				} else { //если монет < 7

					MyToast.makeText(this,
							"У Вас недостаточно виртуальных\n\nмонеток!",
							Toast.LENGTH_LONG).show();

					ShowGetCoins (", для получения верного ответа.");
				}

				break;


			// Reveals the answer. An unsolved position becomes status 1, gains a star, and gains 2
			// coins only when the fragment's getQuantityAnswer() is positive.
			case 777: // показать ответ
			case 5111: // показать ответ
			case 8111: // показать ответ

				ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] = true;
				ShowAnswerFragment (true);

				//Здесь всю прокрутку в самый низ
				Runnable run = new Runnable() {

					@Override
					public void run() {
						scrollview.fullScroll(ScrollView.FOCUS_DOWN);
					}
				};
				scrollview.post(run);

				if (YesNoAnswer [progress-1] != 1 && YesNoAnswer [progress-1] != 3) {

					if (FourFragment.getQuantityAnswer () > 0) {

						NumberQuantity++;

							setCoins(getCoins()+2);
							FourFragment.setCoins(getCoins());

					} else {

							NumberQuantity++;

					} //if+else

					YesNoAnswer [progress-1] = 1;
					StrIQ = MixString.changeCharInPosition (progress-1, '1', StrIQ);

				}

				ShowStarAndCoin();

				saveText();

				break;

			// Charges one coin, clamped at zero, and refreshes and saves the balance.
			case 9111: // 9111 - оплачиваем то что жмем с монет

					setCoins(getCoins()-1);
					FourFragment.setCoins(getCoins());
					ShowStarAndCoin();

					saveText();

				break;

		} //switch
	} //public void onButtonSelected(int key) { // нажатие на кнопку - КЛЮЧ

	//---- показать диалог Монет
	void ShowGetCoins (String texttitle) {
		// Non-cancelable, so the dialog can only close through its own buttons, which report back
		// via onCompleteCoins. texttitle is appended to the message, and the plural form of the
		// coin word is chosen from the balance.
		dlgCoins = new GetCoins();
		dlgCoins.setCancelable(false);
		Bundle bundle = new Bundle();
		bundle.putInt ("COINS", getCoins());

		if (getCoins() > 0) {
			bundle.putString ("textTitle", "У вас в наличии " +String.valueOf(getCoins()) + " " + getResources().getQuantityString(R.plurals.VirtCoins, getCoins()) +
					", этого недостаточно " + texttitle);
		} else {
			bundle.putString ("textTitle", "У Вас нет в наличии виртуальных монет" + texttitle);
		}

		dlgCoins.setArguments(bundle);
		dlgCoins.show(getSupportFragmentManager(), "dlgCoins");
	}
	//----

	void ShowQuestionsFragment (boolean FirstStart) {
		// Both replace whatever is in the container (also a fragment restored after a turn);
		// FirstStart true also pushes the transaction onto the back stack.
		FourFragment = new FourFragmentNew();
		// посылаем ему данные для настройки
		Bundle bundle = new Bundle();
		// Each answer text is taken from the parallel arrays at the current question id; STR1–STR8
		// map to arrays A, B, C, D, F, G, H, K in that order.
		bundle.putString(STR1, Answer_A [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR2, Answer_B [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR3, Answer_C [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR4, Answer_D [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR5, Answer_F [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR6, Answer_G [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR7, Answer_H [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putString(STR8, Answer_K [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putInt("TypeContainer", Integer.valueOf(TypeContainer [Integer.valueOf(arrStringQuestions[progress-1])-1]));
		bundle.putInt("COINS", getCoins());

		// For types 4 and up, STR9 carries the A text and no ANSWERBOTTOM is sent.
		if ((Integer.valueOf(TypeContainer [Integer.valueOf(arrStringQuestions[progress-1])-1])) < 4) { //array.TypeContainerIQ строка
			bundle.putString(STR9, "");
		} else {//array.TypeContainerIQ строка
			bundle.putString(STR9, Answer_A [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		}

		// ANSWERCHAR '1' tells the fragment the answer is already known. For button types,
		// ANSWERBOTTOM gives the correct key number to show.
		if (ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] == true){
			bundle.putChar("ANSWERCHAR", '1' );

			if ((Integer.valueOf(TypeContainer [Integer.valueOf(arrStringQuestions[progress-1])-1])) < 4) { //array.TypeContainerIQ строка
				bundle.putInt("ANSWERBOTTOM", Integer.valueOf(GoodAnswer [Integer.valueOf(arrStringQuestions[progress-1])-1]));
			}

		} else bundle.putChar("ANSWERCHAR", '0' ); // 0 - ответ не получен, 1 - получен

		FourFragment.setArguments(bundle);

			// настраиваем транзакцию
			fTrans = getSupportFragmentManager().beginTransaction();
			if (FirstStart == false) fTrans.replace(R.id.container, FourFragment); // заменяем фрагмент из контейнера
			else {
				// ставим фрагмент в контейнер вместо прежнего
				fTrans.replace(R.id.container, FourFragment);

				//добавляем транзакцию в BackStack
				fTrans.addToBackStack(null);
			}

			fTrans.commit(); // применяем транзакцию

	}

	/**
	 * Builds the question panel: the question text, the zero-based position as PROGRESS, the
	 * picture choice string, and the answer text only once ViewAnswer is true for this question
	 * id; otherwise it sends an empty string.
	 */
	void ShowAnswerFragment (boolean FirstStart) {
		PicFragment = new PicFragment();
		// посылаем ему данные для настройки
		Bundle bundle = new Bundle();
		bundle.putString("STRQUESTION", Questions [Integer.valueOf(arrStringQuestions[progress-1])-1]);
		bundle.putInt("PROGRESS", progress-1);
		bundle.putString(CHOICESTR, QuestionsImg [Integer.valueOf(arrStringQuestions[progress-1])-1]);

		if (ViewAnswer[Integer.valueOf(arrStringQuestions[progress-1])-1] == false)
			bundle.putString("STRANSWER", "");
		else bundle.putString("STRANSWER", GoodAnswerText [Integer.valueOf(arrStringQuestions[progress-1])-1]);

		PicFragment.setArguments(bundle);

			// настраиваем транзакцию
			fTransPic = getSupportFragmentManager().beginTransaction();
			if (FirstStart == false) fTrans.replace(R.id.picFL, PicFragment); // заменяем фрагмент из контейнера
			else {
				// ставим фрагмент в контейнер вместо прежнего
				fTransPic.replace(R.id.picFL, PicFragment);

				//добавляем транзакцию в BackStack
				fTransPic.addToBackStack(null);
			}

			fTransPic.commit(); // применяем транзакцию
	}
	@Override
	public void onClick(View v) {

	}
	//---------------------------------
	// UNITY
	private void showAdsUnity() {
		// Plays the Unity placement if it is ready, otherwise calls showRESULT.
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(this, placementId);
		} else { // if (UnityAds.isReady(placementId))
			showRESULT ();
		} // if (UnityAds.isReady(placementId))
	}

	@Override
	public void onCompleteOzen(int GoodOzen) {
		// Set here as well, so answering the dialog also blocks any later showing in this session.
		StopSeeOzen = true;

		// A rating of 4 or more pays 7 coins once. The persisted StopOzen_QUEST flag then blocks
		// the reward in later sessions too.
		if (GoodOzen >= 4 && !isStopOzen_QUEST()) { // отзыв пойдет
			setStopOzen_QUEST (true);

			MyToast.makeText(this,
							"Спасибо за Ваш отзыв ! \n\nВы получили 7 виртуальных \n\nмонеток",
							Toast.LENGTH_LONG).show();

			setCoins(getCoins()+7);

			FourFragment.setCoins(getCoins());
			ShowStarAndCoin();

		}
		else { // else диалог оценки, если ответил Нет или нажал Отмена
			MyToast.makeText(this,
							"Спасибо за Ваш отзыв !\n\n" +
									" Мы старались для Вас!",
							Toast.LENGTH_LONG).show();
		} // else диалог оценки

		saveText();
	}

	@Override
	public void onCompleteCoins(int numCoins) { // диалог Монет
		// The dialog returns the new total rather than an amount to add, and setCoins still clamps
		// it.
		setCoins(numCoins);
		FourFragment.setCoins(getCoins());
		ShowStarAndCoin();

		saveText();
	}

	//-------------------------
	private void showVideo() {

		// x falls in 0..119. Each range picks a different first ad source and falls back through
		// the other two in a fixed order, so nothing is shown only when no source is loaded or
		// ready.
		int x = (int)(Math.random() * 120);

		if ( x >= 0 && x <= 20) {

			if (rewardedInterstitialAd != null) {

				// Passing this as the reward listener routes the earned reward to
				// onUserEarnedReward.
				rewardedInterstitialAd.show(TestActivityNew.this, this);

			} else { // if (rewardedInterstitialAd != null)
				if (mInterstitialAd != null) {

					mInterstitialAd.show(TestActivityNew.this);

				} else { // if (mInterstitialAd != null)
					if (UnityAds.isReady(placementId)) {
						UnityAds.show(this, placementId);
					} // if (UnityAds.isReady(placementId))

				} // if (mInterstitialAd != null)
			} // if (rewardedInterstitialAd != null)

		} else if ( x >= 21 && x <= 40) {
			if (mInterstitialAd != null) {

				mInterstitialAd.show(TestActivityNew.this);

			} else { // if (mInterstitialAd != null)
				if (rewardedInterstitialAd != null) {

					rewardedInterstitialAd.show(TestActivityNew.this, this);

				} else { // if (rewardedInterstitialAd != null)
					if (UnityAds.isReady(placementId)) {
						UnityAds.show(this, placementId);
					} // if (UnityAds.isReady(placementId))

				} // if (rewardedInterstitialAd != null)
			} // if (mInterstitialAd != null)

		} else if ( x >= 41 && x <= 60) {
			if (rewardedInterstitialAd != null) {

				rewardedInterstitialAd.show(TestActivityNew.this, this);

			} else { // if (rewardedInterstitialAd != null)
				if (UnityAds.isReady(placementId)) {
					UnityAds.show(this, placementId);
				} // if (UnityAds.isReady(placementId))
				else { // if (UnityAds.isReady(placementId))
					if (mInterstitialAd != null) {

						mInterstitialAd.show(TestActivityNew.this);

					} // if (mInterstitialAd != null)
				} // if (UnityAds.isReady(placementId))
			} // if (rewardedInterstitialAd != null)

		} else if ( x >= 61 && x <= 80) {
			if (UnityAds.isReady(placementId)) {
				UnityAds.show(this, placementId);
			} // if (UnityAds.isReady(placementId))
			else { // if (UnityAds.isReady(placementId))
				if (rewardedInterstitialAd != null) {

					rewardedInterstitialAd.show(TestActivityNew.this, this);

				} else { // if (rewardedInterstitialAd != null)
					if (mInterstitialAd != null) {

						mInterstitialAd.show(TestActivityNew.this);

					} // if (mInterstitialAd != null)
				} // if (rewardedInterstitialAd != null)
			} // if (UnityAds.isReady(placementId))

		} else if ( x >= 81 && x <= 100) {
			if (mInterstitialAd != null) {

				mInterstitialAd.show(TestActivityNew.this);

			} else { // if (mInterstitialAd != null)
				if (UnityAds.isReady(placementId)) {
					UnityAds.show(this, placementId);
				} // if (UnityAds.isReady(placementId))
				else { // if (UnityAds.isReady(placementId))
					if (rewardedInterstitialAd != null) {

						rewardedInterstitialAd.show(TestActivityNew.this, this);

					} // if (rewardedInterstitialAd != null)
				} // if (UnityAds.isReady(placementId))
			} // if (mInterstitialAd != null)

		} else if ( x >= 101 && x <= 120) {
			if (UnityAds.isReady(placementId)) {
				UnityAds.show(this, placementId);
			} // if (UnityAds.isReady(placementId))
			else { // if (UnityAds.isReady(placementId))
				if (mInterstitialAd != null) {

					mInterstitialAd.show(TestActivityNew.this);

				} else { // if (mInterstitialAd != null)

					if (rewardedInterstitialAd != null) {

						rewardedInterstitialAd.show(TestActivityNew.this, this);

					} // if (rewardedInterstitialAd != null)
				} // if (mInterstitialAd != null)
			} // if (UnityAds.isReady(placementId))
		}

	}
	//=========
	void saveText() {
		// Writes position, coins, stars, the status string and the rating flag in one editor.
		// commit() writes synchronously, so the values are on disk before the next step.
		sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(SAVED_POSITION, progress);
			ed.putInt(SAVED_COINS, getCoins());
			ed.putInt(SAVED_QUANTITY, NumberQuantity);
			ed.putString(SAVED_IQSTR, StrIQ);
			ed.putBoolean(STOP_OZEN_QUEST, isStopOzen_QUEST());

		ed.commit();

	}

	/**
	 * Restores the rating flag, coins, position (default 1) and stars (default 0). The status
	 * string is not read here; onCreate takes it from the launching intent.
	 */
	void LoadCoinsProgressQuantity() {

		sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

		setStopOzen_QUEST(sPref.getBoolean(STOP_OZEN_QUEST, false));

		setCoins(sPref.getInt(SAVED_COINS, 0)); //интовая переменная лочки монет

		progress = sPref.getInt(SAVED_POSITION, 1);
		NumberQuantity = sPref.getInt(SAVED_QUANTITY, 0);

	}

	/**
	 * Looks the views up again on every call and skips a missing one rather than failing.
	 */
	void ShowStarAndCoin() {
		TextView tvS = (TextView) findViewById(R.id.tvStar);
		TextView tvC = (TextView) findViewById(R.id.tvCoin);

		if (tvS != null) tvS.setText(String.valueOf(NumberQuantity));
		if (tvC != null) tvC.setText(String.valueOf(getCoins()));
	}

	/**
	 * Called on each navigation, so the two-try budget and the first-press rule apply per visit to
	 * a question.
	 */
	void NULLPressKey () { //обнулить состояние нажатия клавиши

		for (int i = 0; i < 8; i = i+1) {
			PressKey [i] = false;
		}

		QuantityPressKey = 2;
	}

	/**
	 * Back does not close the activity directly; only a Yes in the dialog leads to onCompleteExit.
	 */
	@Override
	public void onBackPressed() {
		openQuitDialog();
	}

	/**
	 * Non-cancelable, so back or an outside tap can't dismiss the question without an answer.
	 */
	private void openQuitDialog() {
		dlg_Yes_No = new MyDialog_Yes_No();
		dlg_Yes_No.setCancelable(false);
		Bundle bundle = new Bundle();
		bundle.putString("TextDialog", "Вы хотите перейти на главную страницу приложения ?");

		dlg_Yes_No.setArguments(bundle);
		dlg_Yes_No.show(getSupportFragmentManager(), "dlg_Yes_No");
	}

	@Override
	public void onCompleteExit(int numPosition) {
		// Saves before finishing, so the stored state matches the result sent to the caller.
		saveText();
		Intent intent = new Intent();  // создаем объект intent для ответа
		// затем вызываем метод putExtra(), передаем ему ключ и возвращаемое значение
		intent.putExtra("progressNew", progress);
		intent.putExtra("Coins", getCoins());
		intent.putExtra("Star", NumberQuantity);

		// устанавливаем результат
		setResult(777, intent);
		// The caller receives result code 777 with progressNew, Coins and Star extras.
		finish();
	}
	//---------------------------
	private void showRESULT() {
	}

	public boolean isStopOzen_QUEST() {
		return StopOzen_QUEST;
	}

	public void setStopOzen_QUEST(boolean stopOzen_QUEST) {
		StopOzen_QUEST = stopOzen_QUEST;
	}

	// награда за просмотр rewarded interstitial
	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		int DeltaCoins = (int)(Math.random() * 3);
		int rewardAmount = rewardItem.getAmount() + DeltaCoins;  // from Amount to Amount+2

		// Receives a new total rather than a delta. For example, a balance of 4 and a reward of 6
		// gives 10, which is also passed to the fragment and saved.
		AddCoinsAndShowCoins (getCoins() + rewardAmount);

		MyToast.makeText(this,
				"Вы получили вознаграждение \n\n" +
						"в количестве " + String.valueOf(rewardAmount) + " "
						+ getResources().getQuantityString(R.plurals.VirtCoinsText, rewardAmount) + ", \n\n"
						+ getResources().getQuantityString(R.plurals.VirtCoinsIr, rewardAmount)
						+ " можно использовать \n\n"
						+ "для получения подсказок в игре",
				Toast.LENGTH_LONG).show();
	}
	//-----------------------------------
	void AddCoinsAndShowCoins(int countCoinsAdd) { // set count coins

		setCoins(countCoinsAdd);

		FourFragment.setCoins(getCoins());
		ShowStarAndCoin();

		saveText();

	}
//=================================================================

	private int getCoins() {
		return Coins;
	}

	/**
	 * Negative totals become 0, so callers can subtract without checking the balance first.
	 */
	private void setCoins(int coins) {
		Coins = coins;
		if (Coins <= 0) Coins = 0;
	}
//=================================================================
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String placementId) {
			// If desired, use this method and the ones below to toggle visibility of buttons or splash screens as needed
		}

		@Override
		public void onUnityAdsStart(String placementId) {
		}

		/**
		 * Calls showRESULT only when AdvertisingProgram is false; the other callbacks ignore their
		 * events.
		 */
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
			if (!AdvertisingProgram) {
				showRESULT ();
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		}
	}
	//=================================================================

}
