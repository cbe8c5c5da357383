package valrovex.eugene.ancientbrain;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the question and answer at position ANSWER − 1, with a banner ad underneath.
 */
public class GoodAnswerActivity extends AppCompatActivity implements View.OnClickListener{

    // Переменная для хранения номера из Интента
    private int GoodProgress = 1;
    static final String CHOICESTR = "CHOICESTR";

    TextView textQuestion;
    TextView textAnswer;

    private String[] Questions;
    private String[] Answer;

    Button bBreak;
    Button bOK;

    private FrameLayout adContainerView;
    // The BannerAd that the AdView is managing.
    private AdView adView;

    // скролл с вопросом и ответом
    private ScrollView scrollview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_answer);

        // вот так принимаем ту самую переменную из Интента из активити
        Intent intent = getIntent();
        // присваеваем этой переменной взявшиеся значения
        GoodProgress = intent.getIntExtra("ANSWER",1);

        Questions = getResources().getStringArray(R.array.Questions);
        Answer = getResources().getStringArray(R.array.Answer);
        // получаем текст вопроса и выводим его
        textQuestion = (TextView) findViewById(R.id.textQuestion);

        // типом шрифта в текст
        textQuestion.setTypeface(Typeface.createFromAsset(GoodAnswerActivity.this.getAssets(), "fonts/1_1.ttf"));
        // GoodProgress must lie between 1 and the array length, or indexing throws. "%S" prints
        // the text in upper case.
        textQuestion.setText(String.format( "%S", Questions[GoodProgress-1]));


        bBreak = (Button) findViewById(R.id.bBreak);


        textAnswer = (TextView) findViewById(R.id.textAnswer);

        // типом шрифта в текст
        textAnswer.setTypeface(Typeface.createFromAsset(GoodAnswerActivity.this.getAssets(), "fonts/1_1.ttf"));
        textAnswer.setText(String.format( "%S", Answer[GoodProgress-1]));

        scrollview = ((ScrollView) findViewById(R.id.SV1));

        // задержка на скролл в конец
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        };
        // Posting delays the scroll until after layout, so fullScroll sees the full content and
        // lands on the answer at the bottom.
        scrollview.post(runnable);

        // анимация для кнопки
        new AnimObject.AnimObjectQ(this,bBreak);

        // получаем контейнер для баннера
        adContainerView = findViewById(R.id.container_admod);
        // баннер загружается после разметки контейнера, когда известна его ширина
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // получаем id главной кнопки
        bOK = (Button) findViewById(R.id.bOK);
        bOK.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/1_1.ttf"));
        bOK.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle call checks it
        // first.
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
        super.onDestroy();
    }

    // Выполняется после того, как код определит ширину контейнера
    // для баннерного представления
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Clearing the container first keeps a single AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Установливаем размер AdView
        adView.setAdSize(adSize);
        // Загружаем объявление
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();


        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the ad size, for example 1080 px at a density of 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void onClick(View v) {
        // bOK is the only view registered here, and it closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the activity.
        openQuitDialog();
    }

    private void openQuitDialog() {
        finish();
    }
}
