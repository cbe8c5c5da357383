/*
 * Shows a text supplied from outside in a fragment, styled with a font loaded from the app's
 * assets. The text must be passed to setViewString before the view is built, since onCreateView
 * reads it only once.
 */
package valrovex.eugene.ancientbrain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class InfoTemperamentFragment  extends Fragment {

    private String ViewString;
    private boolean LTitle;
    private TextView tVFr3_infotemperament;


    public String getViewString() {
        return ViewString;
    }

    public void setViewString(String viewString) {
        ViewString = viewString;
    }

    public void setViewTitle(boolean lTitle) {
        LTitle = lTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the returned view to container itself;
        // attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.fragment_infotemperament, container, false);

        TextView textView = (TextView) v.findViewById(R.id.tVFr2_infotemperament);
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/cg_bolt.ttf"));

        // If setViewString was never called, ViewString is null and the TextView shows empty text.
        textView.setText(ViewString);

        return v;
    }
}
