/*
 * A rating prompt shown as a dialog: it inflates a layout with prompt text and a RatingBar, and
 * any rating change ends the dialog. A rating of 4 or more first tries to open the app's store
 * listing, reports 5 to the host and dismisses; anything lower reports 0 and dismisses. The host
 * context must implement OnCompleteListenerOzen, because attaching casts the context to it and
 * throws ClassCastException otherwise. onCreateDialog gives the window a translucent background
 * with no title, and onStart stretches it to the display size.
 */
package valrovex.eugene.ancientbrain;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class MyDialog extends DialogFragment {

    TextView tVdialog;
    RatingBar ratingBarGood;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog, null);

        //////  Текст рейтинга
        tVdialog=(TextView) view.findViewById(R.id.tVdialog);
        tVdialog.setTypeface(Typefaces.get(getActivity(),"fonts/1.ttf"));
        String str="Если Вам понравилось приложение, оцените его. \n\nВаш отзыв поможет сделать приложение лучше.";
        tVdialog.setText(str);


        //////   Рейтинг
        ratingBarGood = (RatingBar) view.findViewById(R.id.ratingBarGood);
        // The listener runs on every rating change, so even the first tap closes the dialog; there
        // is no way to adjust the rating before it is acted on.
        ratingBarGood.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                ratingBarGood.setRating(rating);

                // Half stars count by this float test: 4.0 or 4.5 takes the store path and reports
                // 5, while 3.5 reports 0.
                if(rating>=4){
                    // Оценка 4 и выше
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    // Сперва пробуем открыть приложение с помощью протокола market://
                    intentRate.setData(Uri.parse("market://details?id=valrovex.eugene.ancientbrain"));
                    if (!isActivityStarted(intentRate)) {
                        // Если ошибка - открываем в браузере через протокол https://
                        intentRate.setData(Uri.parse("https://play.google.com/store/apps/details?id=valrovex.eugene.ancientbrain"));
                        if (!isActivityStarted(intentRate)) {
                            MyToast toast=MyToast.makeText(getContext(), "Не удалось найти приложение. Попробуйте поже", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                    // интерфейс для GoodOzen()
                    GoodOzen(5);
                    // закрываем диалоговое окно
                    dismiss();
                }
                else{
                    // интерфейс для GoodOzen()
                    GoodOzen(0);
                    // закрываем диалоговое окно
                    dismiss();
                }
            }
        });



    return view;
        }


    //////  интерфейс для слушателя оценки
    private MyDialog.OnCompleteListenerOzen mListener;
    // передаём оценку слушателю
    private void GoodOzen(int Ozen) {

        // mListener is assigned during attach, which runs before the view and its rating listener
        // exist.
        mListener.onCompleteOzen(Ozen);

    }


    //////////   АТТАЧАЕМ интерфейс слушателя
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Routes the modern attach callback to the shared cast.
        onAttachToContext(context);
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API level 23 the Activity overload also performs the cast, so older platforms get
        // the listener assigned here; assigning it twice stores the same reference.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }
    protected void onAttachToContext(Context context) {
        try {
            // Fails fast at attach time rather than when a rating is reported later.
            mListener = (MyDialog.OnCompleteListenerOzen) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
        }
    }
    //////////   ИНТЕРФЕЙС
    public interface OnCompleteListenerOzen {

        void onCompleteOzen(int GoodOzen);

    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.MyShadow));
        // Alpha 200 out of 255 keeps the shadow color partly transparent.
        colorDrawable.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        // requestFeature only works before the dialog's content is set, which is why the title is
        // removed here while the dialog is being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Using the full display width and height makes the dialog cover the whole screen instead
        // of wrapping its content.
        getDialog().getWindow().setLayout(width, height);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only delegates to the superclass; dismissing needs no extra handling.
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only delegates to the superclass; cancelling sends nothing to the listener.
        super.onCancel(dialog);
    }

    /** Проверка отсутствия Play маркета*/
    private boolean isActivityStarted(Intent aIntent) {
        // The intent is started immediately rather than queried; true means it launched, and false
        // only comes from ActivityNotFoundException, since any other exception propagates.
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

}
