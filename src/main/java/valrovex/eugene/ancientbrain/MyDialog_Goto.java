package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Answer dialog of the rebuses and words: shows "TEXTANSWER", and "to be continued" only when
 * "visibleContinue" is true (the last question). Its button tells the host to draw the next
 * question and closes. The host activity must implement OnCompleteListenerGoto.
 */
public class MyDialog_Goto extends DialogFragment implements View.OnClickListener {

    private OnCompleteListenerGoto mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goto, container, false);
        TextView tVanswer = (TextView) view.findViewById(R.id.tVanswer);
        tVanswer.setTypeface(Typefaces.get(getActivity(), "fonts/cg_bolt.ttf"));
        tVanswer.setText(getArguments().getString("TEXTANSWER", ""));
        view.findViewById(R.id.tVcontinue).setVisibility(
                getArguments().getBoolean("visibleContinue", false) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.bGoto).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        mListener.onCompleteAndGoto(1);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (OnCompleteListenerGoto) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListenerGoto");
        }
    }

    public interface OnCompleteListenerGoto {

        void onCompleteAndGoto(int numPosition);
    }
}
