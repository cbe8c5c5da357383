/*
 * Confirmation dialog fragment: it shows the text from the "TextDialog" argument. On Yes it
 * reports to the host activity through OnCompleteListenerExit and closes; No just closes. The host
 * is captured in onAttach, so the fragment can only attach to an activity that implements that
 * interface.
 */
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
 * Yes/No dialog showing "TextDialog": Yes tells the host and closes, No only closes. The host
 * activity must implement OnCompleteListenerExit.
 */
public class MyDialog_Yes_No extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach; used only on Yes.
     */
    private OnCompleteListenerExit mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yes_no, container, false);
        TextView tVyesno = (TextView) view.findViewById(R.id.tVyesno);
        tVyesno.setTypeface(Typefaces.get(getActivity(), "fonts/1.ttf"));
        tVyesno.setText(getArguments().getString("TextDialog", ""));
        view.findViewById(R.id.bYes).setOnClickListener(this);
        view.findViewById(R.id.bNo).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the dialog is gone whatever the host does next.
        dismiss();
        if (v.getId() == R.id.bYes) {
            // Always passes 1; the value carries no choice, since only Yes reaches here.
            mListener.onCompleteExit(1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the interface fails at attach time, with a message naming it.
        try {
            mListener = (OnCompleteListenerExit) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListenerExit");
        }
    }

    public interface OnCompleteListenerExit {

        void onCompleteExit(int numPosition);
    }
}
