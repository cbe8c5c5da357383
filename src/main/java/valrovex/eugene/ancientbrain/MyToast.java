package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.widget.Toast;

/**
 * The game's toast: shows the text for the given duration.
 */
public class MyToast extends Toast {

    public MyToast(Context context) {
        super(context);
    }

    public static MyToast makeText(Context context, String text, int duration) {
        MyToast toast = new MyToast(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }
}
