/*
 * Main menu activity: its buttons start each game for a result, and two buttons open the number
 * dialog (GoNumberAnswer), either to jump to a question or to see an old question's answer.
 * Progress lives in the shared preferences file that the games also write. The activity reads
 * coins, stars and saved positions from it, and when the dialog completes it writes the chosen
 * position back before opening the matching game. The coins-and-stars line is refreshed on every
 * resume and on every game result.
 */
package valrovex.eugene.ancientbrain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: opens every game, the number dialog (go to a question, or see an old question's
 * answer) and shows the coins and stars the games return, with the info text below.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        GoNumberAnswer.OnCompleteListenerGoNumber {

    /**
     * Count of new questions: OpenNewQuestions pads the answer string to this length and lists
     * questions 1 to this number.
     */
    static final int LENGTH_NEW = 300;

    SharedPreferences sPref;
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    // ключи, под которыми игры хранят свои данные
    private final String SAVED_COINS = "SAVED_COINS";
    private final String SAVED_QUANTITY = "SAVED_QUANTITY";
    private final String SAVED_IQSTR = "SAVED_IQSTR";
    private final String SAVED_POSITION = "SAVED_POSITION";
    private final String SAVED_OLD_POSITION = "SAVED_OLD_POSITION";
    private final String SAVED_POSITION_REBUS = "SAVED_POSITION_REBUS";

    TextView tvCoinStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        // Every button goes to the one onClick, which dispatches on the view id.
        int[] buttons = {R.id.bNew, R.id.bOld, R.id.bMini, R.id.bRebus, R.id.bWords, R.id.bGoNumber, R.id.bSeeAnswer};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        tvCoinStar = findViewById(R.id.tvCoinStar);
        tvCoinStar.setTypeface(Typefaces.get(this, "fonts/cg_bolt.ttf"));

        InfoTemperamentFragment info = new InfoTemperamentFragment();
        info.setViewString(getString(R.string.info_text));
        getSupportFragmentManager().beginTransaction().replace(R.id.infoFL, info).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // also after an answer seen through the number dialog, which spends a coin
        ShowCoinAndStar(sPref.getInt(SAVED_COINS, 0), sPref.getInt(SAVED_QUANTITY, 0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bNew) {
            OpenNewQuestions();
        } else if (id == R.id.bOld) {
            startActivityForResult(new Intent(this, TestActivity.class), 2);
        } else if (id == R.id.bMini) {
            startActivityForResult(new Intent(this, MiniQuestActivity.class), 4);
        } else if (id == R.id.bRebus) {
            startActivityForResult(new Intent(this, RebusActivity.class), 3);
        } else if (id == R.id.bWords) {
            startActivityForResult(new Intent(this, WordsActivity.class), 5);
        } else {
            // Reached only by bGoNumber and bSeeAnswer, the remaining registered buttons; true
            // means jump to a question, false means see an answer.
            ShowGoNumber(id == R.id.bGoNumber);
        }
    }

    void OpenNewQuestions() {
        // строка ответов: 0 - нет ответа, 1 - ответ получен, 2 - подскажи, 3 - куплена подсказка
        String StrIQ = sPref.getString(SAVED_IQSTR, "");
        StringBuilder StringQuestions = new StringBuilder();
        // Each pass adds one "0" while the string is short, so a shorter saved string ends exactly
        // LENGTH_NEW long: "12" gets 298 zeros. A longer string is left as it is.
        for (int i = 1; i <= LENGTH_NEW; i++) {
            if (StrIQ.length() < LENGTH_NEW) StrIQ += "0";
            // No separator follows the last number, giving "1;2;...;300".
            StringQuestions.append(i).append(i < LENGTH_NEW ? ";" : "");
        }
        Intent intent = new Intent(this, TestActivityNew.class);
        intent.putExtra("StrIQ", StrIQ);
        intent.putExtra("StringQuestions", StringQuestions.toString());
        startActivityForResult(intent, 1);
    }

    void ShowGoNumber(boolean ChoiceGo) {
        GoNumberAnswer dlgNumber = new GoNumberAnswer();
        Bundle args = new Bundle();
        args.putString("CHOICESTRING", getString(ChoiceGo ? R.string.go_number_title : R.string.see_answer_title));
        args.putBoolean("CHOICEGO", ChoiceGo);
        // Positions that were never saved default to 1.
        args.putInt("ChoiceNumber", sPref.getInt(SAVED_POSITION, 1));
        args.putInt("ChoiceNumberOld", sPref.getInt(SAVED_OLD_POSITION, 1));
        args.putInt("ChoiceNumberRebus", sPref.getInt(SAVED_POSITION_REBUS, 1));
        dlgNumber.setArguments(args);
        dlgNumber.show(getSupportFragmentManager(), "dlgNumber");
    }

    @Override
    public void onCompleteGoNumber(int ChoiceNumber, int ifChoiceNumber) {
        String[] keys = {SAVED_POSITION, SAVED_OLD_POSITION, SAVED_POSITION_REBUS};
        // ifChoiceNumber must be 1, 2 or 3 (new, old, rebus). It indexes both arrays, so the saved
        // key and the opened game always match. commit writes synchronously, so the position is
        // stored before the game is started.
        sPref.edit().putInt(keys[ifChoiceNumber - 1], ChoiceNumber).commit();
        // Reuses the button handler, so the game opens exactly as it would from its own button.
        onClick(findViewById(new int[] {R.id.bNew, R.id.bOld, R.id.bRebus}[ifChoiceNumber - 1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 777 carries coins and stars in the intent extras; any other result, whatever
        // the request code, rereads them from preferences.
        if (resultCode == 777) {
            ShowCoinAndStar(data.getIntExtra("Coins", 0), data.getIntExtra("Star", 0));
        } else {
            ShowCoinAndStar(sPref.getInt(SAVED_COINS, 0), sPref.getInt(SAVED_QUANTITY, 0));
        }
    }

    void ShowCoinAndStar(int Coins, int Star) {
        tvCoinStar.setText(getString(R.string.coins_stars, Coins, Star));
    }
}
