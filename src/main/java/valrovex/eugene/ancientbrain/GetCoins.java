/*
 * Dialog fragment that trades a rewarded interstitial ad for coins. The video button loads an ad;
 * once it has loaded, it is shown with this fragment as the reward listener. The reward callback
 * adds the reward to the "COINS" argument and hands the sum to the host activity, which onAttach
 * captured as the listener. The close button dismisses the dialog without calling the host.
 */
package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Coins dialog, shown when coins are short: "textTitle" says why. Watching a rewarded video hands
 * the host "COINS" plus the reward as the new total; the close button leaves the coins as they
 * were. The host activity must implement OnCompleteListenerCoins.
 */
public class GetCoins extends DialogFragment implements View.OnClickListener, OnUserEarnedRewardListener {

    /**
     * Set in onAttach and used only when a reward is earned.
     */
    private OnCompleteListenerCoins mListener;
    private Button bVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coins, container, false);
        TextView tVcoins = (TextView) view.findViewById(R.id.tVcoins);
        tVcoins.setTypeface(Typefaces.get(getActivity(), "fonts/1.ttf"));
        tVcoins.setText(getArguments().getString("textTitle", ""));
        bVideo = (Button) view.findViewById(R.id.bVideo);
        bVideo.setOnClickListener(this);
        view.findViewById(R.id.bClose).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bClose) {
            dismiss();
            return;
        }
        // Смотрим видео за вознаграждение
        bVideo.setEnabled(false);
        RewardedInterstitialAd.load(getActivity(), getString(R.string.ad_unit_id_RewardedInterstitial),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // The load may finish after the dialog has been closed; showing the ad
                        // only while the fragment is attached keeps getActivity non-null.
                        if (isAdded()) {
                            ad.show(getActivity(), GetCoins.this);
                        }
                    }
                });
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The host gets the new total, not the reward: with COINS 10 and a reward of 5 it receives
        // 15; a missing COINS counts as 0.
        mListener.onCompleteCoins(getArguments().getInt("COINS", 0) + rewardItem.getAmount());
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host activity that lacks the interface fails here, at attach time, with its own name
        // in the message.
        try {
            mListener = (OnCompleteListenerCoins) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListenerCoins");
        }
    }

    public interface OnCompleteListenerCoins {

        void onCompleteCoins(int numCoins);
    }
}
