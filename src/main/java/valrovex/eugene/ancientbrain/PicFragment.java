/*
 * Builds one question screen from fragment arguments: the question text, a choice area, and an
 * optional answer row. When CHOICESTR contains "tests", it is used as a drawable name and shown as
 * an image; otherwise it is shown as uppercased text. An empty STRANSWER hides the answer views; a
 * non-empty one shows the answer text and animates the bBreak button through
 * AnimObject.AnimObjectQ. All the work happens once in onCreateView, which reads its arguments
 * first.
 */
package valrovex.eugene.ancientbrain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A {@link Fragment} subclass that shows a question with a picture or text choice.
 */
public class PicFragment extends Fragment {

    private String StrQuestion;
    private String StrAnswer;
    private String ChoiceStr;
    private int VarProgress;
    private TextView textQuestion;
    private TextView tOK;
    private TextView tV9;
    private TextView tV30;
    private Button bBreak;
    private ImageView piciV;

    public PicFragment() {

     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pic, container, false);

        // вытаскиваем аргументы
        StrQuestion=getArguments().getString("STRQUESTION", "");
        // Missing keys fall back to the defaults given here, so a bare argument bundle yields
        // empty strings and 1.
        VarProgress=getArguments().getInt("PROGRESS", 1);
        // An absent CHOICESTR becomes "", which contains no "tests" and so takes the text branch,
        // showing an empty choice.
        ChoiceStr=getArguments().getString("CHOICESTR", "");
        StrAnswer=getArguments().getString("STRANSWER","");

        /////  определяем картинка или буквы
        boolean bimageView=true;
        // The substring can appear anywhere in the value; nothing else about the value decides the
        // branch.
        if(ChoiceStr.contains("tests")) {
            bimageView = true;
        }
        else{
            bimageView = false;
        }

        /////           ВЫВОД ДАННЫХ
        ///   ответы картинки
        tV30 = (TextView) view.findViewById(R.id.tV30);
        piciV = (ImageView) view.findViewById(R.id.piciV);

        /////          Сам вопрос
        textQuestion = (TextView) view.findViewById(R.id.textQuestion);
        // This one typeface is reused for the question, the text choice and the answer.
        Typeface type = Typefaces.get(getActivity(), "fonts/cg_bolt.ttf");
        textQuestion.setTypeface(type);
        // The %S conversion uppercases the whole string before display.
        textQuestion.setText(String.format("%S", StrQuestion));

        /////             ОТВЕТ
        bBreak = (Button) view.findViewById(R.id.bBreak);
        tOK=(TextView) view.findViewById(R.id.tOK);

        ////////////       ВЫБОР ДЕЙСТВИЯ

        if(bimageView) {
            ///////////////      картинки вместо текста
            piciV.setEnabled(true);
            piciV.setVisibility(View.VISIBLE);

            // The text choice is hidden with GONE so it takes no layout space beside the image.
            tV30.setEnabled(false);tV30.setVisibility(View.GONE);

            // ищем подходящее название файла для картинки
            String mDrawableName = ChoiceStr;
            // getIdentifier returns 0 when no drawable has this name, so the lookup depends on the
            // argument matching a drawable resource name exactly.
            int resID = getResources().getIdentifier(mDrawableName , "drawable", getContext().getPackageName());
            piciV.setImageResource(resID);
        }

        else {
            ///////////////          текста вместо картинок
            piciV.setEnabled(false);piciV.setVisibility(View.GONE);
            // This mirrors the image branch, so exactly one of piciV and tV30 is visible.
            tV30.setEnabled(true);tV30.setVisibility(View.VISIBLE);

            tV30.setText(String.format("%S", ChoiceStr));
            tV30.setTypeface(type);
        }


            /////////////       ОТВЕТ
            if(StrAnswer.isEmpty()){
                /// если нечего вывести
                bBreak.setEnabled(false);bBreak.setVisibility(View.GONE);
                // An empty answer hides both the button and the answer text, and no animation is
                // started.
                tOK.setEnabled(false);tOK.setVisibility(View.GONE);
            }
            else{
                /// Выводим
                bBreak.setEnabled(true);bBreak.setVisibility(View.VISIBLE);
                tOK.setEnabled(true);tOK.setVisibility(View.VISIBLE);

                // As with the question, the answer is shown uppercased.
                tOK.setText(String.format("%S", StrAnswer));
                tOK.setTypeface(type);

                /////           Анимация " КТО БЫСТРЕЕ"
                new AnimObject.AnimObjectQ(getActivity(), bBreak);
            }


        return view;
    }



}
