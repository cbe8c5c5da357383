/*
 * A text view that shows an integer and fills part of its background in proportion to that integer
 * against a maximum. Its background must be a LayerDrawable whose layer at index 1 is a
 * ClipDrawable, because setValue casts to both. Each setValue call sets the text, a size chosen by
 * magnitude, the color, the typeface and the clip level.
 */
package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Progress with text.
 */
public class ProgressTextView extends AppCompatTextView {

    /**
     * Defaults to 52 until changed; setMaxValue and setmMaxValue both write this same field.
     */
    private int mMaxValue = 52;

    public ProgressTextView(Context context) {
        super(context);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
    }

    @UiThread
    public synchronized void setValue(int value) {
        setText(String.valueOf(value));
    /// размер шрифта
        if (value < 100) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.fontProgressTextBar_Large));
        } else if (100 <= value && value < 1000) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.fontProgressTextBar_Large));
        } else if (1000 <= value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.fontProgressTextBar_Mini));
        }
    /// шрифт тексте
        setTextColor(getResources().getColor(R.color.textColorPrimary));

        Typeface type = Typefaces.get(getContext(), getResources().getString(R.string.font_cg_bolt));
        setTypeface(type);
        /// уровень заполнения фона
        LayerDrawable d = (LayerDrawable) getBackground();
        // Layer 0 is left alone; only the clipped layer at index 1 is scaled to show progress.
        ClipDrawable clip = (ClipDrawable) d.getDrawable(1);
        // ClipDrawable levels run from 0 to 10000 with integer division, so value 26 with max 52
        // gives 5000, half filled, and value 1 gives 192. mMaxValue must be nonzero.
        clip.setLevel(value * 10000 / mMaxValue);
        drawableStateChanged();
    }



    ///  Setters & getters


    public int getmMaxValue() {
        return mMaxValue;
    }

    public void setmMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
    }
}
