/*
 * Shows one question screen inside a host activity and turns taps into index codes for that host.
 * The "TypeContainer" argument picks the screen: radio-button answers for types 1-3, a yes/no pair
 * for type 5, or a word puzzle for types 4, 6 and 8, where the user rebuilds the "STR9" text from
 * twelve shuffled letter keys. onCreateView inflates the layout and wires its buttons to onClick,
 * which runs translateIdToIndex; that method does typing, deleting, hints, reveals and yes/no
 * grading as side effects, and only some results are forwarded through OnCompleteListener. The
 * puzzle keeps parallel per-position arrays for the answer slots and per-key arrays for the
 * keyboard, plus the cursor ProgressGoodStr, and each edit updates them together before CHECKWord
 * grades the slots' visible text.
 */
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

/**
 * The host activity must implement OnCompleteListener, and the fragment must be created with an
 * arguments bundle, because attachment and view creation use both without null checks.
 */
public class FourFragmentVip extends Fragment implements View.OnClickListener {

    // Event
    public interface OnCompleteListener {
        /**
         * Receives either the value returned by translateIdToIndex or one of the fixed codes that
         * the puzzle methods send directly (666, 9111, 8111, 777, 5111, 6111).
         */
        public void onButtonSelected(int index);
    }

    /**
     * Assigned in onAttachToContext and called without a null check, so any click or puzzle event
     * before attachment would fail.
     */
    private OnCompleteListener listener;

    // Keyboard Buffer
    static final int MAXIMKEYBOARD=12;

    /**
     * InitFormCommon binds BPrev, BNext and BAnswer for every layout; BYes, BNo and BEmpty are
     * bound only by InitFormYesNo, which runs for type 5 alone.
     */
    Button BPrev, BNext, BAnswer, BYes, BNo, BEmpty;

    /**
     * Layout resource id chosen from TypeContainer in onCreateView.
     */
    private int MyForm;
    /**
     * For type 5 this holds the expected reply, which BYes and BNo compare with "NO" and "YES".
     * For the puzzle types it holds the target text, spaces included; slot i shows character i of
     * it.
     */
    private String StrQuest;
    /**
     * Scratch reference to a slot button, which each method assigns before it writes through it.
     */
    private Button  bSet;

    /**
     * Kept at zero or above by setCoins. The hint button needs more than 0 and the reveal buttons
     * need more than 6; onCreateView seeds it from "COINS", falling back to 48.
     */
    private int Coins  = 0;
    /**
     * Attempts left for the puzzle. CHECKWord lowers it on every full but wrong word, and the 777
     * result requires it to still be at least 2.
     */
    private int QuantityAnswer = 2;
    /**
     * Once true, BYes and BNo stop grading and CHECKWord stops sending 6111; the host can also set
     * it through setQuantityAnswerStop.
     */
    private boolean QuantityAnswerStop = false;
    /**
     * Outcome of the last graded yes/no tap.
     */
    private boolean RightAnswer = false;

    //
    // RadioButtons
    //
    RadioButton       rB1, rB2, rB3, rB4, rB5, rB6, rB7, rB8;
    /**
     * Holds rB1..rB8 in that order, so array index 0 is rB1.
     */
    RadioButton RadioButtonChoice[];

    /**
     * onClick also uses this: for values below 4 every click is forwarded, while other types
     * forward only the navigation, answer and yes/no buttons.
     */
    int TypeContainer=1; // 1- choice, 2- four_g, 3- two positions, 4,5- yes/no layout, 7- four, 8- quest

    //
    // Quests
    //
    Button cBQ01, cBQ02, cBQ03, cBQ04;
    /**
     * Bound to the same R.id.BAnswer view as BAnswer; CHECKWord colors it green on a match and red
     * on a full wrong word.
     */
    Button cBQ41;
    /**
     * Keyboard availability: entry i holds key i's letter while the key is unused and " " once its
     * letter sits in a slot. Every search for a free letter skips " " entries.
     */
    String [] sChoice20=new String [MAXIMKEYBOARD];
    /**
     * MyGoodStr is the target compared by CHECKWord; MyMixStr is the shuffled letter string that
     * labels the twelve keys.
     */
    private String MyGoodStr, MyMixStr;
    /**
     * Original letter of each key. It is never blanked, so ReturnLetterAndButton can relabel a key
     * and make it available again.
     */
    private String[] MyMixStrIteration=new String[MAXIMKEYBOARD];

    /**
     * Maps each answer slot to the keyboard key whose letter it shows, so that deleting or
     * replacing the slot can give that key back; all entries start at 0.
     */
    private int[] MyWord={0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * InitFormQuest resets every entry: 1 for a letter slot, 0 for a space, 2 for slots past the
     * end of the target.
     */
    private int[] ActionPosition= {2,2,2,2,2,2,2,2,2,2,2,2};//0-is space, 1-is letter, 2-is not show button

    /**
     * bChoiceWord are the twelve answer slots and bChoiceKeyboard the twelve letter keys, both
     * filled in InitFormQuest in layout order.
     */
    Button bChoiceWord[], bChoiceKeyboard[];

    /**
     * WriteAnswer sets this on the first key press; nothing in this class resets it.
     */
    private boolean PressWord=false;
    /**
     * Cursor: the slot the next key press writes into. The reveal buttons set it to
     * MaxProgressGoodStr, which makes CLEARButton and CLEARButtonForPress leave keys alone.
     */
    private int ProgressGoodStr=0;//Letters entered by the user
    /**
     * Length of the target including spaces. It must not exceed MAXIMKEYBOARD, because it bounds
     * loops over the twelve-entry slot arrays.
     */
    private int MaxProgressGoodStr=1;
    boolean LogicArr[];//array, if position is written - true
    /**
     * Locked positions are spaces and hint letters, set in InitFormQuest, GetPositionLetter and
     * the reveal. Typing skips them, and deleting or clearing never touches them.
     */
    boolean LogicArrTrue[];//array, if position is must written - true

    /**
     * Last value computed by translateIdToIndex in onClick.
     */
    int buttonIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // TypeContainer is stored and switched on in one step; a missing key gives 1. Type 6 has
        // no case of its own and gets the choice layout.
        switch (TypeContainer=getArguments().getInt("TypeContainer",1)) {
            case 1: MyForm  = R.layout.fragment_choice; break; //choice
            case 2: MyForm  = R.layout.fragment_four_g; break; //choice
            case 3: MyForm  = R.layout.fragment_four_twoposition; break; //choice
            case 4: MyForm  = R.layout.fragment_yesno; break;
            case 5: MyForm  = R.layout.fragment_yesno; break;
            case 7: MyForm  = R.layout.fragment_four; break;
            case 8: MyForm  = R.layout.fragment_quest_vip; break;
            default: MyForm = R.layout.fragment_choice; break;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(MyForm, container, false);
        // Every layout chosen above must contain BPrev, BNext and BAnswer, since InitFormCommon
        // uses the lookups unchecked.
        InitFormCommon(view,"fonts/cg_bolt.ttf");

        // Types 1-3 show the radio answers.
        if (TypeContainer<4) InitFormRadioButton(view, "fonts/cg_bolt.ttf");
        else // Quest
            if (TypeContainer==5) { //Quest 5, YES OR NO
            InitFormYesNo(view, "fonts/cg_bolt.ttf");
            // For yes/no, STR9 carries the expected reply, which BYes and BNo compare with "NO"
            // and "YES".
            StrQuest=getArguments().getString("STR9","");
            setCoins(getArguments().getInt("COINS",48));
        }
        else if ((TypeContainer==4)||(TypeContainer==6)|(TypeContainer==8)) { //Quest 4, 6, 8
            // The order matters: StrQuest, the cursor and both logic arrays must exist before
            // InitFormQuest. That method reads StrQuest's length and marks spaces in LogicArr and
            // LogicArrTrue, and it also needs MyMixStr.
            StrQuest = getArguments().getString("STR9", "");
            setCoins(getArguments().getInt("COINS", 48));
            MyGoodStr=StrQuest;
            ProgressGoodStr = 0;
            setQuantityAnswer(2);

            // For example, "GO UP" gives 5, so LogicArr and LogicArrTrue get five entries each and
            // slots 5-11 are hidden later.
            MaxProgressGoodStr= MyGoodStr.length();//How many letters to write
            LogicArr = new boolean[MaxProgressGoodStr];
            LogicArrTrue = new boolean[MaxProgressGoodStr];
            // The keyboard is built from the target with its spaces removed. InitFormQuest takes
            // one character per key from the result, so it must be at least MAXIMKEYBOARD
            // characters long.
            MyMixStr=MixString.MixStr(MixString.removeChr(MyGoodStr,' '),MAXIMKEYBOARD);

            InitFormQuest(view, "fonts/cg_bolt.ttf");

            // The animation object is created for its effect on bQBreak only; no reference to it
            // is kept.
            Button bQBreak = (Button) view.findViewById(R.id.bQBreak);
            new AnimObject.AnimObjectQ(getContext(), bQBreak);
        }

        return view;
    }


    //
    @Override
    public void onAttach(Context context) {
        // On API 23 and later this is the path that sets the listener.
        super.onAttach(context);
        onAttachToContext(context);
    }

    //
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // The SDK check limits this path to platforms below M, where onAttach(Context) does not
        // exist.
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }


    /**
     * Deprecation fix inside
     *
     * @param context the context to attach
     */
    protected void onAttachToContext(Context context) {
        try {
            // A host that does not implement the interface fails at attachment with a message
            // naming it, not later at the first click.
            listener = (OnCompleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListenerFour");
        }
    }

    @Override
    public void onClick(View v) {
        // translateIdToIndex runs for every click, and for puzzle buttons it does the actual work
        // even when nothing is forwarded.
        buttonIndex = translateIdToIndex(v.getId());
        // Keyboard keys and BQ01-BQ03 return -1 and are not forwarded on puzzle types; BQ03
        // reports its own codes inside translateIdToIndex. For example, tapping rB3 on type 2
        // forwards 3, while tapping BQ21 on type 8 forwards nothing.
        if ((TypeContainer<4) || (v.getId() == R.id.BPrev) || (v.getId() == R.id.BNext) || (v.getId() == R.id.BAnswer) || (v.getId() == R.id.BQ04) || (v.getId() == R.id.BYes) || (v.getId() == R.id.BNo))
            listener.onButtonSelected(buttonIndex);
    }

    /**
     * Translates the resource id to index depending on the source button pressed
     *
     * @param id the resource id of the pressed button
     * @return 1...8 for the radio buttons, 9 for BNext, 10 for BPrev, 11 for BAnswer and BQ04,
     * 77 for BYes, 66 for BNo, -1 otherwise
     */
    int translateIdToIndex(int id) {
        // Stays -1 for ids with no case and for the puzzle edit buttons.
        int retVal = -1;
        switch (id) {
            case R.id.rB1:
                retVal = 1;
                break;
            case R.id.rB2:
                retVal = 2;
                break;
            case R.id.rB3:
                retVal = 3;
                break;
            case R.id.rB4:
                retVal = 4;
                break;
            case R.id.rB5:
                retVal = 5;
                break;
            case R.id.rB6:
                retVal = 6;
                break;
            case R.id.rB7:
                retVal = 7;
                break;
            case R.id.rB8:
                retVal = 8;
                break;
            case R.id.BNext:
                retVal = 9;
                break;
            case R.id.BPrev:
                retVal = 10;
                break;
            case R.id.BQ01:
                retVal=-1;
                // Removes the letter before the cursor.
                CLEARLetter();
                break;
            case R.id.BQ02:
                // Empties every slot the user typed, keeping locked letters and spaces.
                CLEARWord();
                retVal=-1;
                break;
            case R.id.BQ03:
                retVal=-1;
                // The hint needs coins. With none, the host receives 666 and nothing on the screen
                // changes.
                if (getCoins()<=0){
                    listener.onButtonSelected(666);
                    break;
                }
                int pr = 0;
                // GetPositionLetter picks a random unwritten slot and already marks it written and
                // locked, so the user cannot overwrite the hint.
                pr = GetPositionLetter();
                // -1 means every slot is already written. The hint then ends with no change and no
                // 9111 report.
                if (pr >= 0) {
                    bSet=bChoiceWord[pr];
                    bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));
                    bSet.setText(StrQuest.substring(pr, pr + 1));
                } else {
                    break;
                }
                //
                int iter=0;
                // Takes the first free key that carries the hinted letter and records it as that
                // slot's source.
                for (iter = 0; iter < MAXIMKEYBOARD; iter++) {
                    if (!sChoice20[iter].equals(" ")) {
                        if (sChoice20[iter].equals(StrQuest.substring(pr, pr + 1))) {
                            CLEARButton( bChoiceKeyboard[iter]);
                            sChoice20[iter] = " ";
                            MyWord[pr] = iter;
                            break;
                        }
                    }
                }
                // No free key has the letter because the user already placed it in another slot.
                // The code takes it back from the first unlocked letter slot that shows it, then
                // refills that slot with its own correct letter or, failing that, any free letter.
                if (iter==MAXIMKEYBOARD){
                    // there is no letter of choice, change the letter to available letter
                    for (iter = 0; iter < MaxProgressGoodStr; iter++) {
                        if (!LogicArrTrue[iter])
                            if (ActionPosition[iter]==1)
                                if  (bChoiceWord[iter].getText().equals(StrQuest.substring(pr, pr + 1))) {

                                    LogicArrTrue[iter]=false;
                                    bSet=bChoiceWord[iter];
                                    bSet.setText("");
                                    // Gives the donor slot's key back, so the search just below
                                    // finds the hinted letter again.
                                    ReturnLetterAndButton(iter);


                                    //
                                    // Complete string
                                    //
                                    int iter1;
                                    int iter0=0;
                                    for (iter0 = 0; iter0 < MAXIMKEYBOARD; iter0++) {
                                        if (!sChoice20[iter0].equals(" ")) {
                                            if (sChoice20[iter0].equals(StrQuest.substring(pr, pr + 1))) {
                                                CLEARButton(bChoiceKeyboard[iter0]);
                                                sChoice20[iter0] = " ";
                                                MyWord[pr] = iter0;
                                                break;
                                            }
                                        }
                                    }

                                    for (iter1 = 0; iter1 < MAXIMKEYBOARD; iter1++) {
                                        if (!sChoice20[iter1].equals(" ")) {
                                            // Looks for a free key matching the donor slot's own
                                            // target letter. For example, with target "CAT" and a
                                            // typed "A" sitting in slot 0, a hint on slot 1 moves
                                            // the A there and tries to put a free C into slot 0.
                                            if (sChoice20[iter1].equals(StrQuest.substring(iter, iter + 1))) {
                                                CLEARButton(bChoiceKeyboard[iter1]);

                                                bSet.setText(sChoice20[iter1]);

                                                sChoice20[iter1] = " ";
                                                MyWord[iter] = iter1;
                                                break;
                                            }
                                        }
                                    }

                                    // the right letter is not available, take any free letter
                                    if (iter1 == MAXIMKEYBOARD) {
                                        for (iter1 = 0; iter1 < MAXIMKEYBOARD; iter1++) {
                                            if (!sChoice20[iter1].equals(" ")) {
                                                CLEARButton(bChoiceKeyboard[iter1]);
                                                bSet.setText(sChoice20[iter1]);
                                                sChoice20[iter1] = " ";
                                                MyWord[iter] = iter1;
                                                break;
                                            }
                                        }
                                    }
                                    // Only the first donor slot is used.
                                    break;
                                }

                    }
                    //
                }
                // CHECKWord grades the slots and may report to the host; 888 means the word is
                // still incomplete. If the hint landed on the cursor slot, the cursor moves to the
                // next unlocked letter slot and that slot is highlighted.
                if (CHECKWord() == 888) {
                    if (pr == ProgressGoodStr) {
                        for (iter = ProgressGoodStr  ; iter < MaxProgressGoodStr; iter++) {
                            if (!LogicArrTrue[iter]) if (ActionPosition[iter]==1) {
                                ProgressGoodStr= iter; settingWarning(iter);
                                break;}
                        }
                    }
                }

                // Sent after each hint that placed a letter.
                listener.onButtonSelected(9111);
                break;
            case R.id.BQ04:
                retVal=11;
                // On puzzle types with more than 6 coins, this reveals the whole answer and
                // returns 11 so that onClick forwards it. On other types it only returns 11.
                if (TypeContainer==4|TypeContainer==6|TypeContainer==8)
                    if (getCoins()>6) {
                        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));

                        // First pass: gives back the key recorded for every slot and empties every
                        // slot. Unlocked slots turn green.
                        for (iter=0; iter<MaxProgressGoodStr; iter++){
                            ReturnLetterAndButton(iter);
                            bSet = bChoiceWord[iter];
                            bSet.setText("");
                            if (!LogicArrTrue[iter]) bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                        }

                        // Second pass: each non-space target character takes the first free key
                        // with that letter. Spaces become locked blank positions again.
                        for (iter=0; iter<MaxProgressGoodStr; iter++){
                            bSet = bChoiceWord[iter];

                            String str_help= StrQuest.substring(iter, iter + 1);
                            if (!str_help.equals(" ")) {
                                for (int j = 0; j < MAXIMKEYBOARD; j++) {
                                    if (!sChoice20[j].equals(" ")) {
                                        if (sChoice20[j].equals(str_help)) {
                                            Button bs;
                                            bs = bChoiceKeyboard[j];
                                            bs.setBackground(getResources().getDrawable(R.drawable.empty_b));
                                            bs.setEnabled(false);
                                            bs.setText(" ");
                                            sChoice20[j] = " ";
                                            MyWord[iter] = j;
                                            bSet.setText( MyMixStrIteration[MyWord[iter]]);
                                            if (!LogicArrTrue[iter]) LogicArr[iter] = true;
                                            break;
                                        }
                                    }
                                }
                            }else {
                                ActionPosition[iter] = 0;
                                LogicArr[iter] = true;
                                LogicArrTrue[iter] = true;
                                bSet.setText(" ");
                                bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));
                            }
                        }

                        // Moving the cursor past the end stops CLEARButton and CLEARButtonForPress
                        // from emptying keys afterwards. CHECKWord is not called, so the result
                        // reaches the host only as 11 through onClick.
                        ProgressGoodStr=MaxProgressGoodStr;
                    }
                break;
            case R.id.BQ21:
                retVal=-1;
                // Keys BQ21-BQ26 map to key indexes 0-5 and BQ31-BQ36 to 6-11. The key is disabled
                // first, because CLEARButtonForPress checks for an unwritten slot, and WriteAnswer
                // is about to fill the last one.
                CLEARButtonForPress( bChoiceKeyboard[0]);
                WriteAnswer(MyMixStrIteration[0],0);
                break;
            case R.id.BQ22:
                CLEARButtonForPress( bChoiceKeyboard[1]);
                WriteAnswer(MyMixStrIteration[1],1);
                retVal=-1;
                break;
            case R.id.BQ23:
                CLEARButtonForPress( bChoiceKeyboard[2]);
                WriteAnswer(MyMixStrIteration[2],2);
                retVal=-1;
                break;
            case R.id.BQ24:
                CLEARButtonForPress(bChoiceKeyboard[3]);
                WriteAnswer(MyMixStrIteration[3],3);
                retVal=-1;
                break;
            case R.id.BQ25:
                CLEARButtonForPress( bChoiceKeyboard[4]);
                WriteAnswer(MyMixStrIteration[4],4);
                retVal=-1;
                break;
            case R.id.BQ26:
                CLEARButtonForPress(bChoiceKeyboard[5]);
                WriteAnswer(MyMixStrIteration[5],5);
                retVal=-1;
                break;

            case R.id.BQ31:
                // Second keyboard row, key indexes 6-11; each case otherwise follows the same
                // steps as the first row.
                CLEARButtonForPress(bChoiceKeyboard[6]);
                WriteAnswer(MyMixStrIteration[6],6);
                retVal=-1;
                break;
            case R.id.BQ32:
                CLEARButtonForPress( bChoiceKeyboard[7]);
                WriteAnswer(MyMixStrIteration[7],7);
                retVal=-1;
                break;
            case R.id.BQ33:
                CLEARButtonForPress( bChoiceKeyboard[8]);
                WriteAnswer(MyMixStrIteration[8],8);
                retVal=-1;
                break;
            case R.id.BQ34:
                CLEARButtonForPress( bChoiceKeyboard[9]);
                WriteAnswer(MyMixStrIteration[9],9);
                retVal=-1;
                break;
            case R.id.BQ35:
                CLEARButtonForPress( bChoiceKeyboard[10]);
                WriteAnswer(MyMixStrIteration[10],10);
                retVal=-1;
                break;
            case R.id.BQ36:
                CLEARButtonForPress(bChoiceKeyboard[11]);
                WriteAnswer(MyMixStrIteration[11],11);
                retVal=-1;
                break;

            case R.id.BAnswer:
                // The same reveal as BQ04, with the same coin threshold and the same 11 result.
                retVal=11;
                if (TypeContainer==4|TypeContainer==6|TypeContainer==8)
                {
                    if (getCoins()>6) { //Type Quests
                        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));

                        for (iter=0; iter<MaxProgressGoodStr; iter++){
                            ReturnLetterAndButton(iter);
                            bSet = bChoiceWord[iter];
                            bSet.setText("");
                        if (!LogicArrTrue[iter]) bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                    }

                        for (iter=0; iter<MaxProgressGoodStr; iter++){
                            bSet = bChoiceWord[iter];

                            String str_help= StrQuest.substring(iter, iter + 1);
                            if (!str_help.equals(" ")) {
                                for (int j = 0; j < MAXIMKEYBOARD; j++) {
                                    if (!sChoice20[j].equals(" ")) {
                                        if (sChoice20[j].equals(str_help)) {
                                            Button bs;
                                            bs = bChoiceKeyboard[j];
                                            bs.setBackground(getResources().getDrawable(R.drawable.empty_b));
                                            bs.setEnabled(false);
                                            bs.setText(" ");
                                            sChoice20[j] = " ";
                                            MyWord[iter] = j;
                                            bSet.setText( MyMixStrIteration[MyWord[iter]]);
                                            if (!LogicArrTrue[iter]) LogicArr[iter] = true;
                                            break;
                                        }
                                    }
                                }
                            }else {
                                ActionPosition[iter] = 0;
                                LogicArr[iter] = true;
                                LogicArrTrue[iter] = true;
                                bSet.setText(" ");
                                bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));
                            }
                        }

                    ProgressGoodStr=MaxProgressGoodStr;
                }
                }
                break;
            case R.id.BYes:
                // Until grading is frozen, Yes counts as right for any StrQuest other than "NO"
                // and colors the button. It returns 77 even when frozen, so the host still hears
                // the tap.
                if (!isQuantityAnswerStop()){ if (StrQuest.equals("NO")) {
                    setRightAnswer(false);
                    BYes.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
                } else {
                    setRightAnswer(true);
                    BYes.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                }}retVal = 77; break;
            case R.id.BNo:
                // Mirrors BYes: wrong only when StrQuest is "YES"; returns 66 in every case.
                if (!isQuantityAnswerStop()){
                    if (StrQuest.equals("YES")) {
                        setRightAnswer(false);
                        BNo.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
                    } else {
                        setRightAnswer(true);
                        BNo.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                    }}retVal = 66; break;
        }
        return retVal;
    }

    // Set warning
    void settingWarning(int posbutton){
        // The warning background marks the slot the cursor points at.
        bChoiceWord[posbutton].setBackground(getResources().getDrawable(R.drawable.button_keyboard_warning));
    }

    /**
     * Empties and disables a key only while the cursor is inside the word; after a reveal, keys
     * stay as they are.
     */
    void CLEARButton( Button bCLEAR){
        if (ProgressGoodStr<MaxProgressGoodStr) {
            bCLEAR.setBackground(getResources().getDrawable(R.drawable.empty_b));
            bCLEAR.setEnabled(false);
            bCLEAR.setText(" ");
        }
    }


    /**
     * A key is consumed only if some unlocked letter slot is still unwritten and the cursor is
     * inside the word, so a press on a full word leaves the key usable.
     */
    void CLEARButtonForPress( Button bCLEAR){
        boolean flEnd=false;
        for (int iter = 0; iter < MaxProgressGoodStr; iter++) {
            if (!LogicArr[iter]) if (ActionPosition[iter]==1) { flEnd=true; break;}
        }
        if (ProgressGoodStr<MaxProgressGoodStr) {
            if (flEnd) {
                bCLEAR.setBackground(getResources().getDrawable(R.drawable.empty_b));
                bCLEAR.setEnabled(false);
                bCLEAR.setText(" ");
            }
        }
    }

    /**
     * Gives a slot's source key back: re-enabled, relabelled from MyMixStrIteration and free again
     * in sChoice20. The slot button itself is not changed.
     */
    void ReturnLetterAndButton(int NumberButton){
        Button bKey=bChoiceKeyboard[MyWord[NumberButton]];
        bKey.setBackground(getResources().getDrawable(R.drawable.button_keyboard));
        bKey.setEnabled(true);
        bKey.setText( MyMixStrIteration[MyWord[NumberButton]]);
        sChoice20[MyWord[NumberButton]]=MyMixStrIteration[MyWord[NumberButton]];
    }

    /**
     * Writes the pressed letter at the cursor, records the source key, consumes it in sChoice20
     * and advances the cursor. While the word is incomplete, the cursor then skips to the next
     * unlocked letter slot. CHECKWord grades afterwards whether or not a letter was written.
     */
    void WriteAnswer(String writeChar, int ReadPosition){
        setPressWord(true);
        boolean flEnd=false;

        for (int iter = 0; iter < MaxProgressGoodStr; iter++) {
            if (!LogicArr[iter]) if (ActionPosition[iter]==1) { flEnd=true; break;}
        }

        // Nothing is written when every unlocked letter slot is already filled.
        if (flEnd) {
            bSet = bChoiceWord[ProgressGoodStr];
            bSet.setText(writeChar);
            bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            //
            LogicArr[ProgressGoodStr] = true;
            MyWord[ProgressGoodStr] = ReadPosition;
            sChoice20[ReadPosition] = " ";
            ProgressGoodStr++;
            // CHECKWordTiny checks without side effects. For example, with target "AB C" after
            // typing A and B, the slot text is "AB " (3 of 4), so the result is 888. The loop
            // skips locked slot 2 and stops at slot 3.
            if (CHECKWordTiny() == 888) {
                for (int iter = ProgressGoodStr  ; iter < MaxProgressGoodStr; iter++) {
                    if (!LogicArrTrue[iter]) if (ActionPosition[iter]==1) {
                        ProgressGoodStr= iter; settingWarning(iter);
                        break;}
                }
            }
        }
        CHECKWord();
    }

    void CLEARLetter(){
        int iter=ProgressGoodStr;
        // prev comes from the cursor as it was before the scan.
        int prev=ProgressGoodStr-1;
        boolean scanned = false;// true once the scan below has visited a position

        // A result other than 888 means every slot has a character. The scan then moves the cursor
        // to the first locked slot, or to the last slot if none is locked.
        if (CHECKWordTiny()!=888)
          for (int j = 0; j < MaxProgressGoodStr; j++) {
                ProgressGoodStr=j;
                scanned = true;
                iter=j;
                if (LogicArrTrue[j]) {
                    break;
                }
            }

        // last letter position before the current one that the user may clear
        for (; prev>=0; prev--){
            // Steps back over spaces and hint letters to the nearest slot the user typed.
            if (!LogicArrTrue[prev]) if (ActionPosition[prev]==1) break;
        }

        // For example, with target "CAT" and cursor 2 after typing "CA", slot 1 is emptied, its A
        // key returns and the cursor becomes 1. At cursor 0 only CHECKWord runs.
        if (prev >= 0){
            ProgressGoodStr=prev;
            bChoiceWord[ProgressGoodStr].setText("");
            settingWarning(ProgressGoodStr);
            LogicArr[ProgressGoodStr] = false;
            bSet = bChoiceWord[iter];
            // Without the scan, the old cursor slot loses its warning color.
            if (!scanned) bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            ReturnLetterAndButton(ProgressGoodStr);
            // Repaints every unlocked letter slot green, then highlights the new cursor again.
            for (int j = 0     ; j < MaxProgressGoodStr; j++)
                if (!LogicArrTrue[j]) if (ActionPosition[j]==1) {
                    bSet = bChoiceWord[j];
                    bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                }
            settingWarning(ProgressGoodStr);
        }
        CHECKWord();
    }

    void CLEARWord(){
        // Only written slots give a key back, so empty slots do not release the key recorded in
        // MyWord.
        for (int j = 0     ; j < MaxProgressGoodStr; j++)
            if (!LogicArrTrue[j]) if (ActionPosition[j]==1) {
                if (LogicArr[j]) ReturnLetterAndButton(j);
                bSet = bChoiceWord[j];
                bSet.setText("");
                bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                LogicArr[j] = false;
            }

        // The cursor restarts at 0. If the word is still incomplete, it moves to the first
        // unlocked letter slot, skipping a leading space or hint.
        ProgressGoodStr=0;
        if (CHECKWordTiny()==888)
            for (int iter=0;iter<MaxProgressGoodStr;iter++)
                if (!LogicArrTrue[iter]) if (ActionPosition[iter]==1) {
                    ProgressGoodStr= iter; settingWarning(iter);
                    break;
                }
        CHECKWord();
    }

    /**
     * Blanks each unlocked letter slot and paints it green. With ClearWord it also re-enables that
     * slot's source key and marks the slot unwritten, but unlike ReturnLetterAndButton it does not
     * make the key free in sChoice20.
     */
    void paintButton(boolean ClearWord){
        int iter=0;
        for (iter=0; iter<MaxProgressGoodStr; iter++) {
            bSet=bChoiceWord[iter];
            if (!LogicArrTrue[iter]) if (ActionPosition[iter]==1) {
                if (ClearWord) {
                    bSet.setText("");
                    Button bKey = bChoiceKeyboard[MyWord[iter]];
                    bKey.setBackground(getResources().getDrawable(R.drawable.button_keyboard));
                    bKey.setEnabled(true);
                    bKey.setText(MyMixStrIteration[MyWord[iter]]);
                    LogicArr[iter]=false;
                }
                if (ActionPosition[iter]==0) {
                    bSet.setText(" ");  bSet.setBackground(getResources().getDrawable(R.drawable.empty_b));
                    LogicArr[iter]=true;
                }
                else {
                    bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                    bSet.setText("");
                }
            }
        }
    }

    int CHECKWord(){
        String str_help="";
        // Slot texts are joined; empty slots add nothing and spaces add " ". The joined length
        // therefore equals MaxProgressGoodStr only when every slot is filled.
        for (int iter=0;iter<MaxProgressGoodStr;iter++) str_help=str_help+bChoiceWord[iter].getText();
        if (str_help.equals(MyGoodStr)) {
            int botpresschet=getUserNoArbaiten();
            cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            // The code sent on a match depends on getUserNoArbaiten. For example, with 5 positions
            // and 3 locked, 3 > 2 sends 8111. A 3-letter word with none locked, solved before any
            // wrong full word, sends 777; otherwise 5111.
            if ((botpresschet>(MaxProgressGoodStr-3))&&(str_help.length()>2))
                    listener.onButtonSelected(8111);
                     else if ((botpresschet==0)&&(QuantityAnswer>=2))
                     listener.onButtonSelected(777);
                      else listener.onButtonSelected(5111);
            return 1;
        }
        // A full but wrong word turns the answer button and every unlocked letter slot red, and
        // lowers the attempts.
        if (MaxProgressGoodStr == str_help.length()){
            int iter;
            cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
            BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard));

            for (iter=0; iter<MaxProgressGoodStr; iter++) {
                if (!LogicArrTrue[iter])
                if  (ActionPosition[iter]==1) {
                    bSet = bChoiceWord[iter];
                    bSet.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
                }
            }
            // 6111 is sent only the first time the attempts drop to zero or below, because
            // QuantityAnswerStop is set at that moment.
            if (--QuantityAnswer<=0 && !QuantityAnswerStop)
            { QuantityAnswerStop = true;
                listener.onButtonSelected(6111);}
            setQuantityAnswer(getQuantityAnswer()-1);
            return 6661;
        }
        // Incomplete word: neutral colors, 888.
        cBQ41.setBackground(getResources().getDrawable(R.drawable.button_keyboard));
        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard));
        return 888;
    }

    /**
     * Same classification as CHECKWord without colors, reports or attempt changes: 1 for a match,
     * 6 for full but wrong, 888 for incomplete. Cursor decisions use it so they do not trigger
     * reports.
     */
    int CHECKWordTiny(){
        String str_help="";
        for (int iter=0;iter<MaxProgressGoodStr;iter++) str_help=str_help+bChoiceWord[iter].getText();
        if (str_help.equals(MyGoodStr))
            return 1;
        if (MaxProgressGoodStr == str_help.length())
            return 6;
        return 888;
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

    public int GetPositionLetter(){
        boolean flAnswer=false;
        int random=0;
        int iter=0;
        // Returns -1 when every position is written; spaces count as written from InitFormQuest
        // onward.
        for (iter = 0; iter < MaxProgressGoodStr; iter++) {
            if (!LogicArr[iter]) { flAnswer=true; break;}
        }

        if (!flAnswer) return -1;
        flAnswer=false;

        // pick a random position (1...MaxProgressGoodStr) that is not written yet
        while (MaxProgressGoodStr>0){
            // Math.random is in [0,1), so this gives 1..MaxProgressGoodStr. For example, with 5
            // positions, 0.99*5+1 = 5.95 truncates to 5, which is index 4. The loop retries until
            // it hits an unwritten position, one of which exists by the check above.
            random =  (int) (Math.random()* MaxProgressGoodStr + 1.0);
            if (!LogicArr[random-1]) { LogicArr[random-1]=true; LogicArrTrue[random-1]=true; flAnswer=true; break;}
        }

        if (flAnswer) return random-1;
        else return -1;
    }

    /**
     * Counts locked positions, spaces and hint letters alike; CHECKWord uses the count to choose
     * its success code.
     */
    public int getUserNoArbaiten(){
        int iter = 0;
        for (int j = 0     ; j < MaxProgressGoodStr; j++) if (LogicArrTrue[j]) iter++;
        return iter;
    }


    void InitFormCommon(View viewRoot,  String Shriffts) {

        // Each lookup is used unchecked, so every layout must define these three ids.
        BPrev = (Button) viewRoot.findViewById(R.id.BPrev);
        BPrev.setTypeface(Typefaces.get(getActivity(), Shriffts));
        BPrev.setOnClickListener(this);
        BNext = (Button) viewRoot.findViewById(R.id.BNext);
        BNext.setTypeface(Typefaces.get(getActivity(), Shriffts));
        BNext.setOnClickListener(this);
        BAnswer = (Button) viewRoot.findViewById(R.id.BAnswer);
        BAnswer.setTypeface(Typefaces.get(getActivity(), Shriffts));
        BAnswer.setOnClickListener(this);
    }

    void InitFormYesNo(View viewRoot,  String Shriffts) {

        BYes = (Button) viewRoot.findViewById(R.id.BYes);
        BYes.setTypeface(Typefaces.get(getActivity(), Shriffts));
        BYes.setOnClickListener(this);
        BNo = (Button) viewRoot.findViewById(R.id.BNo);
        BNo.setTypeface(Typefaces.get(getActivity(), Shriffts));
        BNo.setOnClickListener(this);
        // BEmpty gets the font but no click listener.
        BEmpty = (Button) viewRoot.findViewById(R.id.BEmpty);
        BEmpty.setTypeface(Typefaces.get(getActivity(), Shriffts));
    }

    void InitFormQuest(View viewRoot,  String Shriffts) {
        // The tool buttons map as follows: BQ01 deletes a letter, BQ02 clears the word, BQ03 gives
        // a hint and BQ04 reveals the answer, all through translateIdToIndex. Slot buttons get no
        // click listener.
        cBQ01 = (Button) viewRoot.findViewById(R.id.BQ01);
        cBQ02 = (Button) viewRoot.findViewById(R.id.BQ02);
        cBQ03 = (Button) viewRoot.findViewById(R.id.BQ03);
        cBQ04 = (Button) viewRoot.findViewById(R.id.BQ04);
        //
        Button cBQ11 = (Button) viewRoot.findViewById(R.id.BQ11);
        Button cBQ12 = (Button) viewRoot.findViewById(R.id.BQ12);
        Button cBQ13 = (Button) viewRoot.findViewById(R.id.BQ13);
        Button cBQ14 = (Button) viewRoot.findViewById(R.id.BQ14);
        Button cBQ15 = (Button) viewRoot.findViewById(R.id.BQ15);
        Button cBQ16 = (Button) viewRoot.findViewById(R.id.BQ16);
        Button cBQ17 = (Button) viewRoot.findViewById(R.id.BQ17);
        Button cBQ18 = (Button) viewRoot.findViewById(R.id.BQ18);
        Button cBQ19 = (Button) viewRoot.findViewById(R.id.BQ19);
        Button cBQ20 = (Button) viewRoot.findViewById(R.id.BQ20);
        Button cBQ201 = (Button) viewRoot.findViewById(R.id.BQ201); // This two button should
        Button cBQ202 = (Button) viewRoot.findViewById(R.id.BQ202); // be activated for size the word
                                                                    // is more than 10 capital letters.

        Button cBQ21 = (Button) viewRoot.findViewById(R.id.BQ21);
        Button cBQ22 = (Button) viewRoot.findViewById(R.id.BQ22);
        Button cBQ23 = (Button) viewRoot.findViewById(R.id.BQ23);
        Button cBQ24 = (Button) viewRoot.findViewById(R.id.BQ24);
        Button cBQ25 = (Button) viewRoot.findViewById(R.id.BQ25);
        Button cBQ26 = (Button) viewRoot.findViewById(R.id.BQ26);
        //
        Button cBQ31 = (Button) viewRoot.findViewById(R.id.BQ31);
        Button cBQ32 = (Button) viewRoot.findViewById(R.id.BQ32);
        Button cBQ33 = (Button) viewRoot.findViewById(R.id.BQ33);
        Button cBQ34 = (Button) viewRoot.findViewById(R.id.BQ34);
        Button cBQ35 = (Button) viewRoot.findViewById(R.id.BQ35);
        Button cBQ36 = (Button) viewRoot.findViewById(R.id.BQ36);
        // Rebinds the BAnswer view and its listener to keep a second reference for CHECKWord's
        // coloring.
        cBQ41 = (Button) viewRoot.findViewById(R.id.BAnswer);
        //
        cBQ01.setOnClickListener(this);
        cBQ02.setOnClickListener(this);
        cBQ03.setOnClickListener(this);
        cBQ04.setOnClickListener(this);

        cBQ41.setTypeface(Typefaces.get(getActivity(), Shriffts));
        cBQ41.setOnClickListener(this);


        // The array order defines the indexes used everywhere else: slot i shows target character
        // i, and key i shows MyMixStr character i.
        int iter=0;
        bChoiceWord= new Button[MAXIMKEYBOARD];
        bChoiceWord[iter++]=cBQ11;
        bChoiceWord[iter++]=cBQ12;
        bChoiceWord[iter++]=cBQ13;
        bChoiceWord[iter++]=cBQ14;
        bChoiceWord[iter++]=cBQ15;
        bChoiceWord[iter++]=cBQ16;
        bChoiceWord[iter++]=cBQ17;
        bChoiceWord[iter++]=cBQ18;
        bChoiceWord[iter++]=cBQ19;
        bChoiceWord[iter++]=cBQ20;
        bChoiceWord[iter++]=cBQ201;
        bChoiceWord[iter]=cBQ202;
        bChoiceKeyboard= new Button[MAXIMKEYBOARD];
        iter=0;
        bChoiceKeyboard[iter++]=cBQ21; bChoiceKeyboard[iter++]=cBQ22; bChoiceKeyboard[iter++]=cBQ23; bChoiceKeyboard[iter++]=cBQ24; bChoiceKeyboard[iter++]=cBQ25; bChoiceKeyboard[iter++]=cBQ26;
        bChoiceKeyboard[iter++]=cBQ31; bChoiceKeyboard[iter++]=cBQ32; bChoiceKeyboard[iter++]=cBQ33; bChoiceKeyboard[iter++]=cBQ34; bChoiceKeyboard[iter++]=cBQ35; bChoiceKeyboard[iter]=cBQ36;

        for (iter=0;  iter<MAXIMKEYBOARD; iter++) {
            Button b =  bChoiceWord[iter];
            b.setTypeface(Typefaces.get(getActivity(), Shriffts));
            b.setText("");

            // Targets of up to 10 characters hide slots 10 and 11; 11 characters show slot 10; 12
            // show both, each with its own font size.
            if (MaxProgressGoodStr<=10){
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP,  getResources().getInteger(R.integer.fontKeyboard15SP_10Char));
                if ((iter==10)||(iter==11)) {b.setEnabled(false); b.setVisibility(View.GONE);}
            }
            else
            if ( MaxProgressGoodStr==11) {
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP,  getResources().getInteger(R.integer.fontKeyboard14SP_11Char));
                if ((iter==10)) {b.setEnabled(true); b.setVisibility(View.VISIBLE);}
                if ((iter==11)) {b.setEnabled(false); b.setVisibility(View.GONE);}
            }
            else if ( MaxProgressGoodStr==12) {
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP,  getResources().getInteger(R.integer.fontKeyboard13SP_12Char));
                if ((iter==10)||(iter==11)) {b.setEnabled(true);  b.setVisibility(View.VISIBLE);}
            }
            // Each slot starts as a letter. Slots past the target are hidden and marked 2, and
            // spaces are locked and marked 0; for "GO UP", slot 2 becomes 0 and slots 5-11 become
            // 2.
            ActionPosition[iter]=1;
            if ( iter >= StrQuest.length()) {
                b.setBackground(getResources().getDrawable(R.drawable.empty_b));
                b.setEnabled(false);
                b.setVisibility(View.GONE);
                ActionPosition[iter]=2;//Button non visible
            }
            else {
                String str_help= StrQuest.substring(iter, iter + 1);
                if (str_help.equals(" ")) {
                    ActionPosition[iter] = 0;
                    LogicArr[iter] = true;
                    LogicArrTrue[iter] = true;
                    b.setText( " ");
                    b.setBackground(getResources().getDrawable(R.drawable.empty_b));
                }
            }
        }

        // Each key gets its letter, is recorded as free in sChoice20 and becomes clickable.
        for (iter=0;  iter<MAXIMKEYBOARD; iter++) {
            Button b =  bChoiceKeyboard[iter];
            MyMixStrIteration[iter]=MyMixStr.substring(iter, iter+1);
            sChoice20[iter]=MyMixStrIteration[iter];
            b.setText(MyMixStr.substring(iter, iter+1));
            b.setTypeface(Typefaces.get(getActivity(), Shriffts));
            b.setOnClickListener(this);
        }

    }

    void InitFormRadioButton(View viewRoot,  String Fonts) {

        rB1 = (RadioButton) viewRoot.findViewById(R.id.rB1);
        // %S upper-cases the argument text.
        rB1.setText(String.format("%S", getArguments().getString("STR1","")));
        rB1.setTypeface(Typefaces.get(getActivity(), Fonts));
        rB1.setOnClickListener(this);

        rB2 = (RadioButton) viewRoot.findViewById(R.id.rB2);
        rB2.setTypeface(Typefaces.get(getActivity(), Fonts));
        rB2.setText(String.format("%S", getArguments().getString("STR2","")));
        rB2.setOnClickListener(this);

        String str_help;
        rB3 = (RadioButton) viewRoot.findViewById(R.id.rB3);
        rB3.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR3","");
        // Options 3-8 are hidden and get no listener when their argument is missing or empty;
        // options 1 and 2 are always shown.
        if (str_help.isEmpty()) { rB3.setEnabled(false); rB3.setVisibility(View.GONE);}  else  {rB3.setText(String.format("%S", str_help)); rB3.setOnClickListener(this);}


        rB4 = (RadioButton) viewRoot.findViewById(R.id.rB4);
        rB4.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR4","");
        if (str_help.isEmpty()) { rB4.setEnabled(false); rB4.setVisibility(View.GONE);}  else  {rB4.setText(String.format("%S", str_help)); rB4.setOnClickListener(this);}


        rB4 = (RadioButton) viewRoot.findViewById(R.id.rB4);
        rB4.setTypeface(Typefaces.get(getActivity(), Fonts));
        rB4.setText(String.format("%S", getArguments().getString("STR4","")));
        rB4.setOnClickListener(this);

        rB5 = (RadioButton) viewRoot.findViewById(R.id.rB5);
        rB5.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR5","");
        if (str_help.isEmpty()) { rB5.setEnabled(false); rB5.setVisibility(View.GONE);}  else  {rB5.setText(String.format("%S", str_help)); rB5.setOnClickListener(this);}

        rB6 = (RadioButton) viewRoot.findViewById(R.id.rB6);
        rB6.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR6","");
        if (str_help.isEmpty()) { rB6.setEnabled(false); rB6.setVisibility(View.GONE);}  else  {rB6.setText(String.format("%S", str_help)); rB6.setOnClickListener(this);}

        rB7 = (RadioButton) viewRoot.findViewById(R.id.rB7);
        rB7.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR7","");
        if (str_help.isEmpty()) { rB7.setEnabled(false); rB7.setVisibility(View.GONE);}  else  {rB7.setText(String.format("%S", str_help)); rB7.setOnClickListener(this);}

        rB8 = (RadioButton) viewRoot.findViewById(R.id.rB8);
        rB8.setTypeface(Typefaces.get(getActivity(), Fonts));
        str_help=getArguments().getString("STR8","");
        if (str_help.isEmpty()) { rB8.setEnabled(false); rB8.setVisibility(View.GONE);}  else  {rB8.setText(String.format("%S", str_help)); rB8.setOnClickListener(this);}


        // The order matches the zero-based index that PaintColorRadiobutton takes.
        RadioButtonChoice=new RadioButton[]{rB1, rB2, rB3, rB4, rB5, rB6, rB7, rB8};
    }

    //
    // Layout Paint
    //

    void PaintNext(){
        // Turns the Next button green.
        BNext.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
    }

    void PaintColorRadiobutton(boolean GoodAnswer,int poslayoutButton){
        // The index is zero-based, so 0 is rB1, while translateIdToIndex reports rB1 as 1.
        RadioButton rB=RadioButtonChoice[poslayoutButton];
        if (GoodAnswer) rB.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
        else rB.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
    }

    public int getQuantityAnswer() {
        return QuantityAnswer;
    }

    public void setQuantityAnswer(int quantityAnswer) {
        QuantityAnswer = quantityAnswer;
    }


    public int getCoins() {
        return Coins;
    }

    /**
     * Negative values are clamped: setCoins(-5) stores 0.
     */
    public void setCoins(int coins) {
        Coins = coins;
        if(coins<=0) Coins=0;
    }
}
