package valrovex.eugene.ancientbrain;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

public class FourFragmentNew extends Fragment implements View.OnClickListener{
    private OnCompleteListener mListener;
    private int Coins=0;
    private int QuantityAnswer =2;
    private boolean QuantityAnswerStop=false;
    private boolean RightAnswer=false;//Признак правильного ответа
    private boolean PressWord=false;//Признак нажатия на слово
    int TypeContainer = 1;//Тип контейнера(формы отображения)..по умолчанию его 1 тип имеет
    RadioButton rB1,rB2,rB3,rB4,rB5,rB6,rB7,rB8;
    RadioButton[] RadioButtonChoice;
    int buttonIndex;//Индекс кнопки
    private int MyForm;//Номер формы
    //******Работа с буквами********
    Button cBQ01,cBQ02,cBQ03,cBQ41;//Кнопки для вопроса
    Button[] bChoiceWord;//Массив букв в слове
    Button[] bChoiceKeyboard;//Массив букв в клавиатуре
    private Button bSet;
    Button BYes,BNo,BEmpty;//Да нет
    Button BPrev;//Назад
    Button BNext;//Далее
    Button BAnswer;//ответ
    Character AnswerChar='0';//пришел ответ или нет
    int AnswerBottom=0;//Правильный ответ
    private String StrQuest;//Вопрос
    /**
     * Live keyboard state: " " marks a key whose letter sits in the word. MyMixStrIteration keeps
     * each key's original letter for putting it back.
     */
    String[] sChoice20 = new String[MAXIMKEYBOARD];//Массив для клавиатуры
    private String MyMixStr;//Наша перемешанная строка
    static final int MAXIMKEYBOARD=12;//Количество кнопок в клавиатуре
    boolean[] LogicArr;//Массив вопроса с логикой
    boolean[] LogicArrTrue;//Массив с автоматическим правильным ответом
    private String MyGoodStr;//Правильная строка ответа
    private String[] MyMixStrIteration = new String[MAXIMKEYBOARD];//Символы итерации
    /**
     * Set only when a letter is placed. ReturnLetterAndButton reads it to find which key to
     * restore.
     */
    private int[] MyWord = {0,0,0,0,0,0,0,0,0,0,0,0};//Соответствие позиции в слове и кнопки клавиатуры
    //Действие по позиции: 0-подстрока с пробелом, 1-нет пробела в нашей строке, 2-нет символа
    private int[] ActionPosition =  {2,2,2,2,2,2,2,2,2,2,2,2};//Действие по позиции
    /**
     * Cursor: the word position the next keyboard letter goes to. It equals MaxProgressGoodStr
     * once the whole answer is shown.
     */
    private int ProgressGoodStr = 0;//Индекс угадывания строки
    private int MaxProgressGoodStr = 1;//Максимальное количество угадывания слова
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required. TypeContainer picks the layout and which widgets are set up.
        Bundle args = getArguments();
        TypeContainer = args.getInt("TypeContainer", 1);

        switch (TypeContainer) {
            case 1:
                MyForm=R.layout.fragment_choice;
                break;
            case 2:
                MyForm=R.layout.fragment_four_g;
                break;
            case 3:
                MyForm=R.layout.fragment_four_twoposition;
                break;
            case 4:
                MyForm=R.layout.fragment_quest_new;
                break;
            case 5:
                MyForm=R.layout.fragment_yesno;
                break;
            case 6:
                MyForm = R.layout.fragment_choice;
                break;
            case 7:
                MyForm = R.layout.fragment_four;
                break;
            case 8:
                MyForm=R.layout.fragment_quest_new;
                break;
            default:MyForm=R.layout.fragment_choice;
                break;
        }

        View Myview =  inflater.inflate(MyForm, container, false);
        InitFormCommon(Myview,"fonts/cg_bolt.ttf");
        // Types 1 to 3 are radio forms, 5 is yes/no, and 4, 6 and 8 are word forms. Type 7 gets
        // only the common buttons.
        if(TypeContainer<4) {
            InitFormRadioButton(Myview, "fonts/cg_bolt.ttf");
        }
        else
        {
               //Наш вариант - Да и нет
               if(TypeContainer == 5)
               {
                   InitFormYesNo(Myview,"fonts/cg_bolt.ttf");
                   StrQuest = args.getString("STR9", "");
                   setCoins(args.getInt("COINS", 48));//Подсказка
               }
               else if(TypeContainer == 4 || TypeContainer == 6 || TypeContainer == 8)
               {
                   StrQuest = args.getString("STR9", "");//Вопрос
                   AnswerChar = args.getChar("ANSWERCHAR", '0');//Пришел ли ответ
                   setCoins(args.getInt("COINS", 48));//Подсказка
                   // The word is the question text itself, so STR9 may hold at most 12 characters,
                   // one per word button.
                   MyGoodStr=StrQuest;//Присваиваем исходное значение
                   ProgressGoodStr = 0;//Начальное количество индекса
                   setQuantityAnswer(2);//инициализируем количество попыток
                   MaxProgressGoodStr=MyGoodStr.length();//длинна угадывания
                   //Подключаем массив с угадыванием
                   LogicArr = new boolean[MaxProgressGoodStr];
                   //Подключаем массив с автоматическим ответом
                   LogicArrTrue = new boolean[MaxProgressGoodStr];
                   //Перемешивание исходной строки без пробелов
                   MyMixStr = MixString.MixStr(MixString.removeChr(MyGoodStr,' '),MAXIMKEYBOARD);
                   // InitFormQuest needs LogicArr and LogicArrTrue allocated and reads 12
                   // characters of MyMixStr, one per key. Spaces are pre-filled in the word, so
                   // they are removed before mixing.
                   InitFormQuest(Myview,"fonts/cg_bolt.ttf");
                   //Анимация кнопки (Прервать)
                   Button bQBreak = (Button) Myview.findViewById(R.id.bQBreak);
                   new AnimObject.AnimObjectQ(getContext(), bQBreak);
               }
        }
        return Myview;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the listener is taken through onAttach(Context). Below it, this path takes
        // it as well.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }
    /**
     * The host must implement OnCompleteListener. Otherwise attaching fails with a
     * ClassCastException naming the context.
     */
    protected void onAttachToContext(Context context) {
        try {
            mListener = (OnCompleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListenerFour");
        }
    }
    @Override
    public void onClick(View v) {
        // The mapping always runs first, because it carries the side effects of clearing, hints
        // and letter input even when the result is not forwarded.
        buttonIndex = translateIdToIndex(v.getId());
        // Radio forms forward every click. Other forms forward only navigation, answer and yes/no
        // buttons, so keyboard and edit presses (index -1) stay local.
        if((TypeContainer<4) || (v.getId() == R.id.BPrev)
                || (v.getId() == R.id.BNext)
                || (v.getId() == R.id.BAnswer)
                || (v.getId() == R.id.BYes)
                || (v.getId() == R.id.BNo))
        {
            mListener.onButtonSelected(buttonIndex);
        }
    }
    /**
     * Maps a view id to the index sent to the listener: radio buttons 1..8, Next 9, Prev 10,
     * Answer 11, Yes 77, No 66, everything else -1. Word-form buttons also change the word and
     * keyboard here.
     */
    int translateIdToIndex(int id) {
        int buttonIndex;
        switch (id) {
            case R.id.rB1:
                buttonIndex = 1;
                break;
            case R.id.rB2:
                buttonIndex = 2;
                break;
            case R.id.rB3:
                buttonIndex = 3;
                break;
            case R.id.rB4:
                buttonIndex = 4;
                break;
            case R.id.rB5:
                buttonIndex = 5;
                break;
            case R.id.rB6:
                buttonIndex = 6;
                break;
            case R.id.rB7:
                buttonIndex = 7;
                break;
            case R.id.rB8:
                buttonIndex = 8;
                break;
            case R.id.BNext:
                buttonIndex =9;
                break;
            case R.id.BPrev:
                buttonIndex =10;
                break;
            case R.id.BQ01:
                CLEARLetter();//Clean letters
                buttonIndex = -1;
                break;
            case R.id.BQ02:
                CLEARWord();//Clean word
                buttonIndex = -1;
                break;
            case R.id.BQ03:
                int GoodPosition;
                //отрабатываем нажатие на кнопку подсказки
                if(!(getCoins() > 0)){
                    mListener.onButtonSelected(666);
                    buttonIndex=-1;
                    break;
                }
                // Picks a random position not yet filled and marks it both filled and
                // auto-answered, so it counts in getUserNoArbaiten. -1 means there is nothing left
                // to reveal.
                GoodPosition = GetPositionLetter();
                if (GoodPosition >= 0) {
                    bChoiceWord[GoodPosition].setBackground(getResources().getDrawable(R.drawable.empty_b));
                    bChoiceWord[GoodPosition].setText(StrQuest.substring(GoodPosition, GoodPosition + 1));
                    int j;
                    // Takes the first free key showing the revealed letter and records it in
                    // MyWord for the revealed position.
                    for (j = 0; j < MAXIMKEYBOARD; j++) {
                        if (!sChoice20[j].equals(" ") && sChoice20[j].equals(StrQuest.substring(GoodPosition, GoodPosition + 1))) {
                            CLEARButton(bChoiceKeyboard[j]);//Clean ButtonKeyboard
                            sChoice20[j] = " ";//Обнуляем
                            MyWord[GoodPosition] = j;//соответствие позиции в слове
                            break;
                        }
                    }
                    // 22 lies outside both 0..11 and any word length (at most 12), so it serves as
                    // the not-found marker for both searches here.
                    if (j == MAXIMKEYBOARD) j = 22;//буквы на клавиатуре нет
                    // The letter is not free on the keyboard, so it is looked for at a
                    // player-filled position, and that copy is taken back for the hint.
                    if (j == 22) {
                        //ищем эту букву среди введённых игроком
                        for (j = 0; j < MaxProgressGoodStr; j++) {
                            if (!LogicArrTrue[j] && ActionPosition[j] == 1 && bChoiceWord[j].getText().equals(StrQuest.substring(GoodPosition, GoodPosition + 1))) {
                                break;
                            }
                        }
                        if (j == MaxProgressGoodStr) j = 22;
                        if (j != 22) {
                            // Position j is freed and its letter goes back to the keyboard. The
                            // hint position then takes that key, and j is refilled with its own
                            // correct letter if one is free, else with the first free letter.
                            LogicArrTrue[j] = false;
                            bChoiceWord[j].setText("");
                            ReturnLetterAndButton(j);//возвращаем букву на клавиатуру
                            for (int i = 0; i < MAXIMKEYBOARD; i++) {
                                if (!sChoice20[i].equals(" ") && sChoice20[i].equals(StrQuest.substring(GoodPosition, GoodPosition + 1))) {
                                    CLEARButton(bChoiceKeyboard[i]);//Clean ButtonKeyboard
                                    sChoice20[i] = " ";//Обнуляем
                                    MyWord[GoodPosition] = i;//соответствие позиции в слове
                                    break;
                                }
                            }
                            int i;
                            for (i = 0; i < MAXIMKEYBOARD; i++) {
                                if (!sChoice20[i].equals(" ") && sChoice20[i].equals(StrQuest.substring(j, j + 1))) {
                                    CLEARButton(bChoiceKeyboard[i]);//Clean ButtonKeyboard
                                    bChoiceWord[j].setText(sChoice20[i]);
                                    sChoice20[i] = " ";//Обнуляем
                                    MyWord[j] = i;//соответствие позиции в слове
                                    break;
                                }
                            }
                            // i reaching 12 means no free key carries the correct letter for
                            // position j.
                            if (i == MAXIMKEYBOARD) {
                                //не отыскали, ставим первую свободную букву
                                for (int k = 0; k < MAXIMKEYBOARD; k++) {
                                    if (!sChoice20[k].equals(" ")) {
                                        CLEARButton(bChoiceKeyboard[k]);//Clean ButtonKeyboard
                                        bChoiceWord[j].setText(sChoice20[k]);
                                        sChoice20[k] = " ";//Обнуляем
                                        MyWord[j]= k;//соответствие позиции в слове
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    int TypeGoodWord = CHECKWord();//Проверка хода
                    //Подсказка пришла на позицию индекса угадывания
                    if ((TypeGoodWord == 888) && (GoodPosition == ProgressGoodStr)) {
                        for (j = ProgressGoodStr; j < MaxProgressGoodStr; j++) {
                            if(!LogicArrTrue[j] && ActionPosition[j] == 1)
                            {//если нет автоматического правильного ответа, то и будем присваивать
                                ProgressGoodStr = j;
                                settingWarning(ProgressGoodStr);
                                break;
                            }}
                    }
                    // Sent after every hint that revealed a position, whether or not the word is
                    // now complete.
                    mListener.onButtonSelected(9111);
                }
                buttonIndex = -1;
                break;
            // Keys BQ21..BQ36 map to keyboard indices 0..11. The letter passed comes from
            // MyMixStrIteration, since the key's sChoice20 entry becomes " " once written.
            case R.id.BQ21:
                // Must run before WriteAnswer. It tests LogicArr for an open position, and writing
                // the last open letter first would leave this key showing.
                CLEARButtonForPress(bChoiceKeyboard[0]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[0], 0);
                buttonIndex = -1;
                break;
            case R.id.BQ22:
                CLEARButtonForPress(bChoiceKeyboard[1]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[1], 1);
                buttonIndex = -1;
                break;
            case R.id.BQ23:
                CLEARButtonForPress(bChoiceKeyboard[2]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[2], 2);
                buttonIndex = -1;
                break;
            case R.id.BQ24:
                CLEARButtonForPress(bChoiceKeyboard[3]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[3], 3);
                buttonIndex = -1;
                break;
            case R.id.BQ25:
                CLEARButtonForPress(bChoiceKeyboard[4]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[4], 4);
                buttonIndex = -1;
                break;
            case R.id.BQ26:
                CLEARButtonForPress(bChoiceKeyboard[5]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[5], 5);
                buttonIndex = -1;
                break;
            case R.id.BQ31:
                CLEARButtonForPress(bChoiceKeyboard[6]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[6], 6);
                buttonIndex = -1;
                break;
            case R.id.BQ32:
                CLEARButtonForPress(bChoiceKeyboard[7]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[7], 7);
                buttonIndex = -1;
                break;
            case R.id.BQ33:
                CLEARButtonForPress(bChoiceKeyboard[8]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[8], 8);
                buttonIndex = -1;
                break;
            case R.id.BQ34:
                CLEARButtonForPress(bChoiceKeyboard[9]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[9], 9);
                buttonIndex = -1;
                break;
            case R.id.BQ35:
                CLEARButtonForPress(bChoiceKeyboard[10]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[10], 10);
                buttonIndex = -1;
                break;
            case R.id.BQ36:
                CLEARButtonForPress(bChoiceKeyboard[11]);//Clean ButtonKeyboard
                WriteAnswer(MyMixStrIteration[11], 11);
                buttonIndex = -1;
                break;
            case R.id.BAnswer:
                // Word forms reveal the whole answer only with more than 6 coins. Otherwise, with
                // any coins, only Next is recolored. The button always reports 11.
                if(((TypeContainer==4) || (TypeContainer==6)|| (TypeContainer==8)) && (getCoins()>6)){ShowAnswerOnly();}
                else{
                    if(getCoins()>0) {
                        if(TypeContainer<=4) //Старый дизайн
                            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success_no));//Разрешаем переход дальше
                            else//Новый дизайн
                            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));//Разрешаем переход дальше
                        }
                    }
                buttonIndex = 11;
                break;
            case R.id.BYes:
                 // Once the stop flag is set, a press still reports 77 (66 for No) but changes
                 // nothing.
                 if(!isQuantityAnswerStop()) {
                     // Any StrQuest other than "NO" makes Yes correct, and any other than "YES"
                     // makes No correct.
                     if(StrQuest.equals("NO")) {
                         setRightAnswer(false);
                         BYes.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));}
                      else
                        {   setRightAnswer(true);
                        BYes.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                    }
                }
                buttonIndex = 77;//for YESNO
            break;
            case R.id.BNo:
                if(!isQuantityAnswerStop()) {
                    if(StrQuest.equals("YES")) {
                        setRightAnswer(false);
                        BNo.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));}
                 else
                    {   setRightAnswer(true);
                        BNo.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                }}
                buttonIndex = 66;//for YESNO
                break;
            case R.id.bQBreak:
                buttonIndex = -1;
            break;
            default:
                buttonIndex = -1;
                break;
        }
        return buttonIndex;
    }//end method
    void settingWarning(int Position) {
        bChoiceWord[Position].setBackground(getResources().getDrawable(R.drawable.button_keyboard_warning));//Задаем позицию
    }
    void CLEARButton(Button bCLEAR) {
        // Once the cursor is at or past the end of the word, for example after ShowAnswerOnly,
        // keys are left as they are.
        if(ProgressGoodStr<MaxProgressGoodStr) {
            bCLEAR.setBackground(getResources().getDrawable(R.drawable.empty_b));
            bCLEAR.setEnabled(false);
            bCLEAR.setText(" ");
        }
    }
    void CLEARButtonForPress(Button bCLEAR) {
        boolean FlagSearch=false;
        for (int j = 0; j < MaxProgressGoodStr; j++) {
            if(!LogicArr[j] && ActionPosition[j] == 1)
            {
                FlagSearch=true;
                break;
            }
        }
        // Blanks the pressed key only while some player position is still open, the same test
        // WriteAnswer uses, so a refused press keeps its letter.
        if((ProgressGoodStr<MaxProgressGoodStr) && FlagSearch) {
            bCLEAR.setBackground(getResources().getDrawable(R.drawable.empty_b));
            bCLEAR.setEnabled(false);
            bCLEAR.setText(" ");
        }
    }
    /**
     * Undoes a placement: key MyWord[pos] gets its original letter back and is enabled again, in
     * both the view and sChoice20.
     */
    void ReturnLetterAndButton(int NumberButton) { //Отобразить на кнопке клавиатуры обратно букву
        bChoiceKeyboard[MyWord[NumberButton]].setBackground(getResources().getDrawable(R.drawable.button_keyboard));
        bChoiceKeyboard[MyWord[NumberButton]].setEnabled(true);
        bChoiceKeyboard[MyWord[NumberButton]].setText(MyMixStrIteration[MyWord[NumberButton]]);//Возвращаем обратно букву
        sChoice20[MyWord[NumberButton]] = MyMixStrIteration[MyWord[NumberButton]];//Возвращаем букву в массив клавиатуры
    }
    void WriteAnswer(String sWriteChar,int IndexForReadWord) //Записать букву в слово
    {
        setPressWord(true);//Свойство ЧТО НАЖАТО СЛОВО
        boolean FlagSearch=false;
        // If every player position is filled, the letter is dropped and only the press flag
        // changes. CHECKWord runs in either case.
        for (int j = 0; j < MaxProgressGoodStr; j++) {
            if(!LogicArr[j] && ActionPosition[j] == 1)
            {
                FlagSearch=true;
                break;
            }
        }
        //Записать эту букву в слово
        if(FlagSearch) {
            bChoiceWord[ProgressGoodStr].setText(sWriteChar);
            bChoiceWord[ProgressGoodStr].setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            LogicArr[ProgressGoodStr] = true;//Задаем логику
            MyWord[ProgressGoodStr] = IndexForReadWord;//соответствие позиции в слове
            sChoice20[IndexForReadWord] = " ";//Удаляем эту букву в массиве производного слова
            // Steps past the written position. If the word is still incomplete, the cursor moves
            // to the next position not auto-filled, skipping spaces and hints.
            ProgressGoodStr++;
            //Ищем следующую свободную позицию
            if(CHECKWordTiny()==888) {
                for (int j = ProgressGoodStr; j < MaxProgressGoodStr; j++) {
                    if(!LogicArrTrue[j] && ActionPosition[j] == 1)
                    {//если нет автоматического правильного ответа, то и будем присваивать
                        ProgressGoodStr = j;
                        settingWarning(ProgressGoodStr);
                        break;
                    }
                }
            }
            } CHECKWord();
        }//end method
    void CLEARLetter() {//Удалить букву и расставить предыдущий символ
        int CurrentPosition = ProgressGoodStr, j = 22;
        // Taken before the full-word branch may move ProgressGoodStr, so the backward search
        // starts just before the original cursor.
        int StartPosition = ProgressGoodStr - 1;//откуда ищем назад
        boolean FlagMove = false;
        int k = CHECKWordTiny();
        // For a full word, the cursor moves to the first auto-filled position, or to the last
        // position if there is none. FlagMove then stops the old cursor's button from being
        // repainted.
        if(k!=888)//Слово заполнено полностью
        {
            for(int multint=0;multint<MaxProgressGoodStr;multint++) {
                CurrentPosition=multint;ProgressGoodStr=multint;FlagMove=true;
                if(LogicArrTrue[multint]) break;}
        }
        // Finds the nearest player position before the cursor. Example: "CAT" full with the cursor
        // at 3 clears position 2. With the cursor at 0 nothing is found, j stays 22 and nothing is
        // removed.
        for(int multint=StartPosition;multint>=0;multint--)
        {
            if(!LogicArrTrue[multint] && ActionPosition[multint] == 1)
            {
                //если нет автоматического правильного ответа, то и будем присваивать
                ProgressGoodStr = multint;
                j=multint;
                break;
            }
        }
        if(j != 22) {
        bChoiceWord[ProgressGoodStr].setText("");
        settingWarning(ProgressGoodStr);
        LogicArr[ProgressGoodStr] = false;//Задаем логику
        Button CurrentButton = bChoiceWord[CurrentPosition];
        if (!FlagMove)
        {
            CurrentButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
        }
        //Вернуть обратно букву на клавиатуру
        ReturnLetterAndButton(ProgressGoodStr);
        //Обновляем все поле
        for (int i = 0; i < MaxProgressGoodStr; i++) {
            if(!LogicArrTrue[i] && ActionPosition[i] == 1) {
                bSet = bChoiceWord[i];
                bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            }
        }
        // Repeated because the loop above repainted the cursor position in the success color.
        settingWarning(ProgressGoodStr);
    }CHECKWord();
    }
    /**
     * Returns every player letter and puts the cursor on the first position not auto-filled. If
     * all positions are auto-filled, the word stays complete and the cursor stays at 0.
     */
    void CLEARWord() {//Удалить всё слово
        for (int k = 0; k < MaxProgressGoodStr; k++) {
            if(!LogicArrTrue[k] && ActionPosition[k] == 1) {
                if(LogicArr[k]) ReturnLetterAndButton(k);//только занятые позиции: у пустых MyWord устарел
                bChoiceWord[k].setText("");
                bChoiceWord[k].setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                LogicArr[k] = false;
            }
        }
        ProgressGoodStr = 0;
        if(CHECKWordTiny()==888){
            for(int j=ProgressGoodStr;j<MaxProgressGoodStr;j++) {
                if(!LogicArrTrue[j] && ActionPosition[j] == 1)
                {//если нет автоматического правильного ответа, то и будем присваивать
                    ProgressGoodStr = j;
                    settingWarning(ProgressGoodStr);
                    break;
                }
            }
        }
        CHECKWord();
    }
    /**
     * Touches only player positions. With true it also clears their letters and re-enables their
     * keys.
     */
    void paintButton(boolean FlagExColor) //Раскрасить кнопки слова
    {
        for (int i = 0; i < MaxProgressGoodStr; i++) {
            bSet = bChoiceWord[i];
            if(!LogicArrTrue[i] && ActionPosition[i] == 1) {
                if (FlagExColor) {
                    bSet.setText("");
                    //Возвращаем букву на клавиатуру
                    bChoiceKeyboard[MyWord[i]].setBackground(getResources().getDrawable(R.drawable.button_keyboard));
                    bChoiceKeyboard[MyWord[i]].setEnabled(true);
                    bChoiceKeyboard[MyWord[i]].setText(MyMixStrIteration[MyWord[i]]);//Возвращаем обратно букву
                    LogicArr[i] = false;//Задаем логику
                }
                if (ActionPosition[i] == 0)//Если пробел
                {
                    bSet.setText(" ");
                    bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));
                    LogicArr[i] = true;
                } else {
                    bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                    bSet.setText("");
                }}}}
    /**
     * Returns 1 when the word matches MyGoodStr, 6661 when it is full but wrong, and 888 when it
     * is incomplete. The first two also notify the listener, and every result recolors the answer
     * and Next buttons.
     */
    int CHECKWord() {//Проверка правильности ввода
        String checkstring = "";int CurrentPosition;
        for(CurrentPosition = 0; CurrentPosition < MaxProgressGoodStr; CurrentPosition++)
        {
            // Cleared positions hold "" and add nothing, so a length below MaxProgressGoodStr
            // means the word is incomplete. Example: "A", "", "C" gives "AC", length 2 of 3.
            checkstring = checkstring + bChoiceWord[CurrentPosition].getText();
        }
        if (checkstring.equals(MyGoodStr)) {//погладить камень
            cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            int IntResult = getUserNoArbaiten();//автоматические ответы есть?
            // IntResult counts hint-revealed letters and spaces alike. Example: 5 positions with 3
            // auto-filled gives 3 > 2, so 8111 is sent. The length check keeps words of 1 or 2
            // characters out of this branch.
            if(IntResult>(MaxProgressGoodStr-3) && checkstring.length()>2)
            mListener.onButtonSelected(8111);//Слишком много автоматических ответов
            else {
                // QuantityAnswer stays at 2 only until the first full wrong word is checked. After
                // that, a correct word reports 5111 instead of 777.
                if((IntResult==0) && (QuantityAnswer >=2))//Правильный ответ с первого раза?
                    mListener.onButtonSelected(777);//погладить камень
                else
                    mListener.onButtonSelected(5111);//Правильно, но не с первого раза
            }return 1;}
        else { if (MaxProgressGoodStr == checkstring.length())//Неправильный ввод
        {
            cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard));//Кнопка дальше по прежнему недосягаема
            //Обновляем все поле
            for (int i = 0; i < MaxProgressGoodStr; i++) {
                if(!LogicArrTrue[i] && ActionPosition[i] == 1) {
                    bSet = bChoiceWord[i];
                    bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
                }
            }
            // The stop flag makes 6111 go out only once, however many wrong full words follow.
            if ((--QuantityAnswer <= 0) && (!QuantityAnswerStop)) {
                QuantityAnswerStop = true;
                mListener.onButtonSelected(6111);}//Слишком много неправильных ответов
            // Together with the decrement above, each full wrong word lowers QuantityAnswer by 2.
            // Starting from 2, the first wrong word leaves 0. The second reaches -1 at the check,
            // so 6111 is sent and the value ends at -2.
            setQuantityAnswer(getQuantityAnswer()-1);
            return 6661;

        }
            else {cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard));
                  BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard));return 888;}
    }
    }
    /**
     * Same classification as CHECKWord, without touching the views, counters or listener. Here
     * full-but-wrong is 6, not 6661, and callers compare only against 888.
     */
    int CHECKWordTiny() {//Проверка правильности ввода без изменения формы
        String checkstring = "";int CurrentPosition;
        for(CurrentPosition = 0; CurrentPosition < MaxProgressGoodStr; CurrentPosition++)
        {
            checkstring = checkstring + bChoiceWord[CurrentPosition].getText();
        }
        if (checkstring.equals(MyGoodStr)) return 1;  else
            if (MaxProgressGoodStr == checkstring.length())return 6;
            else return 888;
    }
    public boolean isPressWord() {
        return PressWord;
    }
    public void setPressWord(boolean pressWord) {
        PressWord = pressWord;
    }
    public boolean isRightAnswer() {
        return RightAnswer;
    }
    public void setRightAnswer(boolean rightAnswer) {
        RightAnswer = rightAnswer;
    }
    public boolean isQuantityAnswerStop() {
        return QuantityAnswerStop;
    }
    public void setQuantityAnswerStop(boolean quantityAnswerStop) {
        QuantityAnswerStop = quantityAnswerStop;
    }
    /**
     * random is 1..MaxProgressGoodStr because Math.random() is below 1, hence the -1 on use. The
     * loop ends because the scan above found a free position.
     */
    public int GetPositionLetter() //получаем случайное ещё не угаданное положение
    {
        boolean FlagSearch=false;
        for (int j = 0; j < MaxProgressGoodStr; j++) {
            if(!LogicArr[j])
            {
                FlagSearch=true;
                break;
            }
        }
        if(!FlagSearch) return -1;//Угадывать уже нечего
        int random = 0;
        boolean FlagSost=false;
        while (MaxProgressGoodStr>0)
        {
            random = (int) (Math.random() * MaxProgressGoodStr + 1);
            if(!LogicArr[random-1])
            {
                LogicArr[random-1]=true;//Буквы в подсказке больше не подлежат
                LogicArrTrue[random-1]=true;//Автоматические ответы также
                FlagSost=true;
                break;
            }
        }
        if(FlagSost) return random-1;
        else return -1;
    }
    /**
     * Counts auto-filled positions: spaces and hint-revealed letters.
     */
    public int getUserNoArbaiten() {
        int orIntAll = 0;
        for(int i = 0; i < MaxProgressGoodStr; i++) {
            if(LogicArrTrue[i]) orIntAll++; }
        return orIntAll;
    }
    public interface OnCompleteListener {
        public void onButtonSelected(int index);
    }
    /**
     * Every layout must contain BPrev, BNext and BAnswer.
     */
    void InitFormCommon(View v,String fontCur)
    {
        //Все формы  содержат эти поля
        BPrev = (Button) v.findViewById(R.id.BPrev);
        BPrev.setTypeface(Typefaces.get(getActivity(), fontCur));
        BPrev.setOnClickListener(this);
        BNext = (Button) v.findViewById(R.id.BNext);
        BNext.setTypeface(Typefaces.get(getActivity(), fontCur));
        BNext.setOnClickListener(this);
        BAnswer = (Button) v.findViewById(R.id.BAnswer);
        BAnswer.setTypeface(Typefaces.get(getActivity(), fontCur));
        BAnswer.setOnClickListener(this);
    }
    void InitFormYesNo(View v,String fontCur)
    {
        BYes = (Button) v.findViewById(R.id.BYes);
        BYes.setTypeface(Typefaces.get(getActivity(), fontCur));
        BYes.setOnClickListener(this);
        BNo = (Button) v.findViewById(R.id.BNo);
        BNo.setTypeface(Typefaces.get(getActivity(), fontCur));
        BNo.setOnClickListener(this);
        BEmpty = (Button) v.findViewById(R.id.BEmpty);
        BEmpty.setTypeface(Typefaces.get(getActivity(), fontCur));
    }
    void InitFormQuest(View v,String fontCur)
    {//Находим все наши кнопки
        Button BQ11,BQ12,BQ13,BQ14,BQ15,BQ16,BQ17,BQ18,BQ19,BQ20,BQ201,BQ202;
        Button BQ21,BQ22,BQ23,BQ24,BQ25,BQ26,BQ31,BQ32,BQ33,BQ34,BQ35,BQ36;
        //Кнопки удаления букв, слова и подсказки, поле слова
        cBQ01 = (Button) v.findViewById(R.id.BQ01);cBQ02 = (Button) v.findViewById(R.id.BQ02);cBQ03 = (Button) v.findViewById(R.id.BQ03);
        BQ11 = (Button) v.findViewById(R.id.BQ11);BQ12 = (Button) v.findViewById(R.id.BQ12);BQ13 = (Button) v.findViewById(R.id.BQ13);BQ14 = (Button) v.findViewById(R.id.BQ14);BQ15 = (Button) v.findViewById(R.id.BQ15);BQ16 = (Button) v.findViewById(R.id.BQ16);BQ17 = (Button) v.findViewById(R.id.BQ17);BQ18 = (Button) v.findViewById(R.id.BQ18);BQ19 = (Button) v.findViewById(R.id.BQ19);BQ20 = (Button) v.findViewById(R.id.BQ20);BQ201 = (Button) v.findViewById(R.id.BQ201);BQ202 = (Button) v.findViewById(R.id.BQ202);
        // In word forms, the answer button also shows the result that CHECKWord recolors.
        cBQ41 = (Button) v.findViewById(R.id.BAnswer);//Кнопка ответ
        cBQ01.setOnClickListener(this);cBQ02.setOnClickListener(this);cBQ03.setOnClickListener(this);
        cBQ41.setTypeface(Typefaces.get(getActivity(), fontCur));cBQ41.setOnClickListener(this);
        Button[] bChoiceWordIn = {BQ11, BQ12, BQ13, BQ14, BQ15, BQ16,BQ17,BQ18,BQ19,BQ20,BQ201,BQ202};
        bChoiceWord = bChoiceWordIn;
        //Поле клавиатуры
        BQ21 = (Button) v.findViewById(R.id.BQ21);BQ22 = (Button) v.findViewById(R.id.BQ22);BQ23 = (Button) v.findViewById(R.id.BQ23);BQ24 = (Button) v.findViewById(R.id.BQ24);BQ25 = (Button) v.findViewById(R.id.BQ25);BQ26 = (Button) v.findViewById(R.id.BQ26);BQ31 = (Button) v.findViewById(R.id.BQ31);BQ32 = (Button) v.findViewById(R.id.BQ32);BQ33 = (Button) v.findViewById(R.id.BQ33);BQ34 = (Button) v.findViewById(R.id.BQ34);BQ35 = (Button) v.findViewById(R.id.BQ35);BQ36 = (Button) v.findViewById(R.id.BQ36);
        Button[] bChoiceKeyBoardIn = { BQ21, BQ22, BQ23, BQ24, BQ25, BQ26,BQ31,BQ32,BQ33,BQ34,BQ35,BQ36 };
        bChoiceKeyboard = bChoiceKeyBoardIn;
        //Инициализация кнопок слова
        for (int jCOUNT = 0; jCOUNT < MAXIMKEYBOARD; jCOUNT++) {
            //Для ШРИФТА
            bSet = bChoiceWord[jCOUNT];
            bSet.setTypeface(Typefaces.get(getActivity(), fontCur));
            bSet.setText("");
            //Размер шрифта в зависимости от количества букв в слове
            if(MaxProgressGoodStr<=10)
            {
                // Each word length up to 12 has its own size. Words of 10 or fewer characters also
                // hide buttons 10 and 11.
                bSet.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getInteger(R.integer.fontKeyboard15SP_10Char));//15SP для 10 и менее символов
                //Если букв 10 и меньше, скрываем две последние кнопки
                if((jCOUNT==10) || (jCOUNT==11)) {
                    bSet.setEnabled(false);
                    bSet.setVisibility(View.GONE);
                }
            }
            else if(MaxProgressGoodStr==11)
            {
                bSet.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getInteger(R.integer.fontKeyboard14SP_11Char));//14SP для 11 символов
                //Для 11 символов показываем 11-ю кнопку и скрываем 12-ю
                if(jCOUNT==10){bSet.setEnabled(true);bSet.setVisibility(View.VISIBLE);}
                if(jCOUNT==11){bSet.setEnabled(false);bSet.setVisibility(View.GONE);}
            }
            else if(MaxProgressGoodStr==12)
            {
                bSet.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getInteger(R.integer.fontKeyboard13SP_12Char));//13SP для 12 символов
                //Для 12 символов показываем две крайние кнопки
                if((jCOUNT==10) || (jCOUNT==11)) {
                    bSet.setEnabled(true);bSet.setVisibility(View.VISIBLE);
                }
            }
            //Проверка фона
            ActionPosition[jCOUNT] = 1;//инициализируем поле действий
            // Buttons past the end of the word are hidden and marked 2, so loops testing
            // ActionPosition == 1 skip them.
            if(jCOUNT >=StrQuest.length())//это больше не часть подстроки
            {
                bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));//делаем пустой
                bSet.setEnabled(false);//отключаем его
                bSet.setVisibility(View.GONE);//скрываем эту кнопку
                ActionPosition[jCOUNT] = 2;//символа нет
            }
            else{
                // Spaces count as guessed and auto-filled, so the player never types them and the
                // cursor skips them.
                if (StrQuest.substring(jCOUNT, jCOUNT + 1).equals(" ")) {
                    ActionPosition[jCOUNT] = 0;
                    LogicArr[jCOUNT]=true;//пробел угадывать не нужно
                    LogicArrTrue[jCOUNT]=true;//автоматика правильной расстановки
                    bSet.setText(" ");//пробел
                    bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));//устанавливаем пустым
                }}}
        //Раскладываем перемешанную строку по кнопкам клавиатуры
        for (int i = 0; i < MAXIMKEYBOARD; i++) {
            bSet = bChoiceKeyboard[i];//очередная кнопка клавиатуры
            MyMixStrIteration[i] = MyMixStr.substring(i, i + 1);//разбиение строки для кнопок
            sChoice20[i]=MyMixStrIteration[i];//инициализация кнопок
            bSet.setText(MyMixStrIteration[i]);
            bSet.setTypeface(Typefaces.get(getActivity(), fontCur));
            bSet.setOnClickListener(this);
        }//АВТОМАТИЧЕСКИЙ ОТВЕТ
        // Runs after the keyboard is filled, since ShowAnswerOnly takes letters from sChoice20.
        if(AnswerChar=='1') ShowAnswerOnly();
    }
    void InitFormRadioButton(View v, String fontCur)
    {
        //Соотнесение Radio кнопок с переменными
        rB1 = (RadioButton) v.findViewById(R.id.rB1);rB1.setText(String.format("%S",getArguments().getString("STR1", "")));rB1.setTypeface(Typefaces.get(getActivity(), fontCur));rB1.setOnClickListener(this);
        rB2 = (RadioButton) v.findViewById(R.id.rB2);rB2.setTypeface(Typefaces.get(getActivity(), fontCur));rB2.setText(String.format("%S",getArguments().getString("STR2", "")));rB2.setOnClickListener(this);
        rB3 = (RadioButton) v.findViewById(R.id.rB3);rB3.setTypeface(Typefaces.get(getActivity(), fontCur));
        String s;
        s = getArguments().getString("STR3", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB3.setEnabled(false);rB3.setVisibility(View.GONE);
        }else{
            rB3.setText(String.format("%S",s));
            rB3.setOnClickListener(this);
        }
        rB4 = (RadioButton) v.findViewById(R.id.rB4);rB4.setTypeface(Typefaces.get(getActivity(), fontCur));
        s = getArguments().getString("STR4", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB4.setEnabled(false);rB4.setVisibility(View.GONE);
        }else{
            rB4.setText(String.format("%S",s));
            rB4.setOnClickListener(this);
        }
        rB4 = (RadioButton) v.findViewById(R.id.rB4);rB4.setTypeface(Typefaces.get(getActivity(), fontCur));rB4.setText(String.format("%S",getArguments().getString("STR4", "")));rB4.setOnClickListener(this);
        rB5 = (RadioButton) v.findViewById(R.id.rB5);rB5.setTypeface(Typefaces.get(getActivity(), fontCur));
        s = getArguments().getString("STR5", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB5.setEnabled(false);rB5.setVisibility(View.GONE);
        }else{
            rB5.setText(String.format("%S",s));
            rB5.setOnClickListener(this);
        }
        rB6 = (RadioButton) v.findViewById(R.id.rB6);rB6.setTypeface(Typefaces.get(getActivity(), fontCur));
        s = getArguments().getString("STR6", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB6.setEnabled(false);rB6.setVisibility(View.GONE);
        }else{
            rB6.setText(String.format("%S",s));
            rB6.setOnClickListener(this);
        }
        rB7 = (RadioButton) v.findViewById(R.id.rB7);rB7.setTypeface(Typefaces.get(getActivity(), fontCur));
        s = getArguments().getString("STR7", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB7.setEnabled(false);rB7.setVisibility(View.GONE);
        }else{
            rB7.setText(String.format("%S",s));
            rB7.setOnClickListener(this);
        }
        rB8 = (RadioButton) v.findViewById(R.id.rB8);rB8.setTypeface(Typefaces.get(getActivity(), fontCur));
        s = getArguments().getString("STR8", "");
        if(s.isEmpty()){ //Нечего показывать (кнопка скрывается)
            rB8.setEnabled(false);rB8.setVisibility(View.GONE);
        }else{
            rB8.setText(String.format("%S",s));
            rB8.setOnClickListener(this);
        }
        RadioButton[] RadioButtonChoiceIn = {rB1, rB2, rB3,rB4,rB5,rB6,rB7,rB8};
        RadioButtonChoice = RadioButtonChoiceIn;
        AnswerChar = getArguments().getChar("ANSWERCHAR", '0');
        AnswerBottom = getArguments().getInt("ANSWERBOTTOM", 48);
        //Если ответ пришел, то сразу же начинаем красить
        if(AnswerChar == '1') {
            // ANSWERBOTTOM is 1-based: 3 paints rB3 at index 2.
            PaintColorRadiobutton(true,AnswerBottom-1);
            PaintNext();
        }
        }
    void PaintNext()
    {
        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success_no));//Разрешаем переход дальше
    }
    void PaintColorRadiobutton(boolean IsGood,int IntModelFor6)//IsGood - да нет, IntModelFor6 - какую кнопку красить
    {
        if (IsGood)
            RadioButtonChoice[IntModelFor6].setBackground(getResources().getDrawable(R.drawable.button_keyboard_success_no));
        else
            RadioButtonChoice[IntModelFor6].setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger_no));
    }
    public int getQuantityAnswer() {
        return QuantityAnswer;
    }
    public void setQuantityAnswer(int quantityAnswer) {
        QuantityAnswer = quantityAnswer;
    }
    /**
     * First returns every letter and blanks the word, then fills each position with the first free
     * key holding its letter. The cursor ends at MaxProgressGoodStr, so CLEARButton leaves keys
     * alone afterwards.
     */
    public void ShowAnswerOnly()  //Показать правильный ответ
    {
        //Сначала очищаем поле слова и возвращаем буквы на клавиатуру
        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));//разрешаем перейти дальше
        for (int i = 0; i < MaxProgressGoodStr; i++) {
            //Возвращаем букву на клавиатуру
            ReturnLetterAndButton(i);
            bChoiceWord[i].setText("");
            //Маркируем все поля
            if(!LogicArrTrue[i])//если не подлежит автоматическому правильному заполнению
            {bChoiceWord[i].setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));}//Помечаем кнопку в виде выделения
            }
        for (int i = 0; i <MaxProgressGoodStr; i++) {
            //считываем букву из вопроса
            String sReadChar=StrQuest.substring(i,i+1);
            //Пробел или буква
            if(sReadChar.equals(" ")){
                ActionPosition[i]=0;//обновляем позицию
                LogicArr[i]=true;//обновляем Логику
                LogicArrTrue[i]=true;
                bChoiceWord[i].setText(" ");
                bChoiceWord[i].setBackground(getResources().getDrawable(R.drawable.empty_b));
            }
            else {
                for (int j = 0; j <MAXIMKEYBOARD; j++) {
                    //буква уже использована
                    if(sChoice20[j].equals(" ")) {
                        continue;}
                    else if (sChoice20[j].equals(sReadChar)) {
                        //Убираем букву с клавиатуры
                        bChoiceKeyboard[j].setBackground(getResources().getDrawable(R.drawable.empty_b));
                        bChoiceKeyboard[j].setEnabled(false);
                        bChoiceKeyboard[j].setText(" ");
                        sChoice20[j] = " ";
                        MyWord[i] = j;//Обновляем соответствие слов
                        bChoiceWord[i].setText(MyMixStrIteration[MyWord[i]]);//Ставим букву в слово
                        if(!LogicArrTrue[i])//если не подлежит автоматическому правильному заполнению
                            LogicArr[i] = true;//Обновляем логику движения
                        break;
                    }
                }
            }
        }
        ProgressGoodStr = MaxProgressGoodStr;//Слово заполнено полностью
    }
    public int getCoins() {
        return Coins;
    }
    /**
     * Negative counts are clamped to 0.
     */
    public void setCoins(int coins) {
        Coins = coins;
        if(Coins<=0) Coins=0;
    }
}
