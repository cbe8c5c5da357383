package valrovex.eugene.ancientbrain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog for picking a question number. When ChoiceGo is true, the chosen number and kind go to
 * the host listener. When it is false, one coin of the saved balance is spent and
 * GoodAnswerActivity opens for that number.
 */
public class GoNumberAnswer extends DialogFragment implements View.OnClickListener {

    // количество монет
    private int Coins = 0;
    // общие с играми настройки, где хранятся монеты
    private final String APP_PREFERENCES = "mysettingsancientbrain";
    private final String SAVED_COINS = "SAVED_COINS";

    private String ChoiceTitle;
    private boolean ChoiceGo;

    TextView tVFr8;

    Button B_YES;
    Button B_NO;
    TextView eT1;
    ImageButton iB1;
    ImageButton iB2;

    RadioGroup goRG;
    RadioButton goRB1;
    RadioButton goRB2;
    RadioButton goRB3;

    // переменная для считывания номера вопроса
    int ChoiceNumber = 1;
    // переменная для считывания номера вопроса(вспомогательная)
    int oldNumber = 1;

    // переменная с количество всех вопросов
    int LENGTHQuest = 52;

    // переменная с номером вопроса не установивщегося
    int NewPosQuest =  1;

    // переменная с номером вопроса установивщегося
    int OldPosQuest =  1;

    // переменная с количеством всех вопросов
    int NewLENGTHQuest = 300;

    // переменная с количеством всех вопросов
    int OldLENGTHQuest = 52;

    // позиция ребуса
    int PosRebus = 1;

    // общая продолжительность ребусов
    int LENGTHRebus = 140;

    // слушатель, которому передается выбранный номер
    private OnCompleteListenerGoNumber mListener;

    // конструктор данного Fragment
    public GoNumberAnswer() {
        // require a empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewInflater = inflater.inflate(R.layout.dialog_number_answer, null);

        // получаем название диалога и проверяем и устанавливаем состояние RadioButton
        // вот так принимаем ту самую строку из аргументов диалога
        ChoiceTitle = getArguments().getString("CHOICESTRING");

        // вот так принимаем режим из аргументов диалога
        ChoiceGo = getArguments().getBoolean("CHOICEGO");

        // Missing arguments default to position 1. getArguments() itself must be non-null, or
        // these reads throw.
        NewPosQuest = getArguments().getInt("ChoiceNumber", 1);
        OldPosQuest = getArguments().getInt("ChoiceNumberOld", 1);
        PosRebus = getArguments().getInt("ChoiceNumberRebus", 1);

        // получаем RadioGroup
        goRG = (RadioGroup) viewInflater.findViewById(R.id.goRG);

        // получаем RadioButton1
        goRB1 = (RadioButton) viewInflater.findViewById(R.id.goRB1);

        // стили шрифта
        goRB1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));
        goRB1.setOnClickListener(this);

        // получаем RadioButton2
        goRB2 = (RadioButton) viewInflater.findViewById(R.id.goRB2);

        // стили шрифта
        goRB2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));
        goRB2.setOnClickListener(this);

        // получаем RadioButton3
        goRB3 = (RadioButton) viewInflater.findViewById(R.id.goRB3);

        // стили шрифта
        goRB3.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));
        goRB3.setOnClickListener(this);

        // ChoiceGo == true - переход к вопросу, доступны все варианты
        // ChoiceGo == false - просмотр ответа, доступен только второй вариант
        if(ChoiceGo) {
            // присваеваем какой вопрос используем
            ChoiceNumber = NewPosQuest;
            // LENGTHQuest is the upper bound for every range check and wrap below, so it must
            // change together with ChoiceNumber.
            LENGTHQuest = NewLENGTHQuest;
            goRB1.setEnabled(true);
            goRB1.setVisibility(View.VISIBLE);
            goRB1.setChecked(true);
            goRB2.setChecked(false);
            goRB3.setChecked(false);}
        else {
            // присваеваем какой вопрос используем
            ChoiceNumber = OldPosQuest;
            LENGTHQuest = OldLENGTHQuest;
            // Answer mode hides the first and third kinds and leaves only goRB2, so numbers stay
            // within OldLENGTHQuest.
            goRB1.setEnabled(false);
            goRB1.setChecked(false);
            goRB1.setVisibility(View.GONE);
            goRB3.setEnabled(false);
            goRB3.setChecked(false);
            goRB3.setVisibility(View.GONE);
            goRB2.setChecked(true);
        }

        // получаем кнопку подтверждения
        B_YES = (Button) viewInflater.findViewById(R.id.B_YES);
        B_YES.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));
        B_YES.setOnClickListener(this);

        // получаем кнопку отмены
        B_NO = (Button) viewInflater.findViewById(R.id.B_NO);
        B_NO.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));
        B_NO.setOnClickListener(this);

        // текст
        tVFr8 = (TextView) viewInflater.findViewById(R.id.tVFr8);
        tVFr8.setText(ChoiceTitle);
        // стили шрифта
        tVFr8.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));

        // получаем id EditText
        eT1 = (EditText) viewInflater.findViewById(R.id.eT1);
        // Clearing and then appending replaces the whole field with the current number.
        eT1.setText("");
        eT1.append(String.valueOf(ChoiceNumber));

        // стили шрифта
        eT1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/1.ttf"));

        // настраиваем ввод текста в EditText и задаем нужные параметры
        eT1.setOnKeyListener(new View.OnKeyListener()
         {
             // когда нажимает на кнопку отправить в EditText
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    return GoToQuets(true);

                    }
                // нажимали что-то простое и обрабатываем эту ситуацию
                GoToQuets(false);
                // Returning false lets the EditText still apply the key. This listener runs before
                // the key changes the text, so the check sees the previous contents.
                return false;
            }
        });

        // получаем id ImageButton
        iB1 = (ImageButton) viewInflater.findViewById(R.id.iB1);
        iB1.setOnClickListener(this);
        iB2 = (ImageButton) viewInflater.findViewById(R.id.iB2);
        iB2.setOnClickListener(this);

        return viewInflater;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads can run. This one always sets the listener, and the Activity
        // overload repeats it only below API 23.
        onAttachToContext(context);
    }

    /*
     * Deprecated in API 23
     * */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /*
     * Called when the fragment attaches to the context
     * */
    protected void onAttachToContext(Context context) {
        try {
            // The host must implement OnCompleteListenerGoNumber, otherwise attaching fails with a
            // ClassCastException.
            mListener = (OnCompleteListenerGoNumber) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListener");
        }
    }

    // полупрозрачный фон диалога без заголовка
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Drawable d = new ColorDrawable( getResources().getColor(R.color.MyShadow) );
        // An alpha of 200 out of 255 leaves the shadow colour about 78% opaque.
        d.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(d);

        // for no Title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    // реализация интерфейса Onclick слушателя событий
    @Override
    public void onClick(View view) {
        // задаем реакцию на нажатие кнопок
        switch (view.getId()) {
            // нажатие кнопки подтверждения
            case R.id.B_YES:
                GoGoNow();
                break;
            // нажатие кнопки отмены
            case R.id.B_NO:
                this.dismiss();
                break;
            // уменьшаем номер
            case R.id.iB1:
                // Stepping past either end wraps around, for example 1 − 1 = 0 becomes LENGTHQuest
                // (52 or 300), and LENGTHQuest + 1 becomes 1.
                ChoiceNumber = ChoiceNumber - 1;
                break;
            // увеличиваем номер
            case R.id.iB2:
                ChoiceNumber = ChoiceNumber + 1;
                break;
            // нажатие на поле ввода
            case R.id.eT1:
                // проверить диапазон вводимых значений
                ChoiceNumber = Integer.parseInt(eT1.getText().toString());

                // Typed text outside 1..LENGTHQuest is discarded and the last accepted number is
                // restored.
                if ((ChoiceNumber > 0) &&
                        (ChoiceNumber <= LENGTHQuest))
                {}
                else {
                    ChoiceNumber = oldNumber;
                }
                break;

            case R.id.goRB1:
                // присваеваем какой вопрос используем
                ChoiceNumber = NewPosQuest;
                // Switching kind jumps to that kind's stored position and range, and drops any
                // number chosen so far.
                LENGTHQuest = NewLENGTHQuest;
                break;
            case R.id.goRB2:
                // присваеваем какой вопрос используем
                ChoiceNumber = OldPosQuest;
                LENGTHQuest = OldLENGTHQuest;
                break;
            case R.id.goRB3:
                // присваеваем какой вопрос используем
                ChoiceNumber = PosRebus;
                // Rebuses use their own range of 1..140, starting from PosRebus.
                LENGTHQuest = LENGTHRebus;
                break;
        }

// если число меньше единицы то присвоить ему количество загадок
        if (ChoiceNumber < 1)
            ChoiceNumber = LENGTHQuest;

        // если больше количества загадок то присвоить единицу
        if (ChoiceNumber > LENGTHQuest)
            ChoiceNumber = 1;

        // замена числа в EditText
        eT1.setText("");
        eT1.append(String.valueOf(ChoiceNumber));
        //запоминаем текущую позицию
        oldNumber = ChoiceNumber;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    // передаем выбранный номер слушателю и закрываем диалог
    void GoNumberQuestions(int ifCheckInt) {
        // ifCheckInt - номер выбранной RadioButton (1, 2 или 3)
        mListener.onCompleteGoNumber(ChoiceNumber, ifCheckInt);
        // The listener receives the number before the dialog closes.
        this.dismiss();
    }

    // показываем ответ на выбранный вопрос
    void GoNumberAnswer() {
        SharedPreferences sPref = getContext().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        setCoins(sPref.getInt(SAVED_COINS, 0));
        // уменьшаем монетки
        setCoins(getCoins() - 1);
        sPref.edit().putInt(SAVED_COINS, getCoins()).commit();
        // идем в активити GoodAnswerActivity
        Intent intent = new Intent(GoNumberAnswer.this.getContext(), GoodAnswerActivity.class);
        // GoodAnswerActivity reads this 1-based number and indexes its arrays with number − 1.
        intent.putExtra("ANSWER",ChoiceNumber);
        startActivity(intent);
        this.dismiss();
    }

    // эт команда проверки числа  с пользовательской клавиатуры
    boolean GoToQuets(boolean yesGo) {
        // если не пустое значение
        if (!eT1.getText().toString().equals(""))
        {
            // достаем значение числа ChoiceNumber
            ChoiceNumber = Integer.valueOf(eT1.getText().toString());

            // если ChoiceNumber выходит из диапазона, но присвоить ему пределы
            if (ChoiceNumber > LENGTHQuest) {
                // Unlike the arrow buttons, typed values are clamped instead of wrapped: 400 with
                // a range of 300 becomes 300. Returning false means a clamped Enter does not
                // confirm.
                ChoiceNumber = LENGTHQuest;
                // замена числа в EditText
                eT1.setText("");
                eT1.append(String.valueOf(ChoiceNumber));
                return false;
            }

            // если ChoiceNumber выходит из диапазона, но присвоить ему пределы
            if (ChoiceNumber < 1) {
                ChoiceNumber = 1;
                // замена числа в EditText
                eT1.setText("");
                eT1.append(String.valueOf(ChoiceNumber));
                return false;
            }

            // Empty text skips all checks and returns true without confirming. Any other text must
            // parse as an int, or Integer.valueOf throws.
            if (yesGo) {
                GoGoNow();
            }
        }
        return true;
    }
    
    void GoGoNow () {
        // In question mode nothing happens if no radio button is checked.
        if (ChoiceGo) {
            // переход к вопросу выбранного вида
            if (goRB1.isChecked())
            GoNumberQuestions(1);
            else
                if (goRB2.isChecked())
            GoNumberQuestions(2);
                else
                    if (goRB3.isChecked())
            GoNumberQuestions(3);
        }   else {
            // показ ответа
            GoNumberAnswer();
        }
    }

    // Отдельно называемая функция для вызова переменной Coins
    private int getCoins() {
        return Coins;
    }

    // Отдельно вызываемая функция для изменения переменной Coins
    private void setCoins(int cns) {
        Coins = cns;
        // The count never goes below zero, so 0 − 1 stays 0.
        if (Coins <= 0) {
            Coins = 0;
        }
    }

    // интерфейс для передачи выбранного номера в активити
    public interface OnCompleteListenerGoNumber {
        /**
         * ChoiceNumber is 1-based, and ifChoiceNumber is 1, 2 or 3 for the radio button that was
         * checked.
         */
        public abstract void onCompleteGoNumber(int ChoiceNumber, int ifChoiceNumber);
    }
}
