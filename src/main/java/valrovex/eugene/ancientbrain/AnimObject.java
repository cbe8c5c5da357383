package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Animations of the game's views.
 */
public class AnimObject {

    /**
     * The attention animation ("КТО БЫСТРЕЕ"): the view fades in and out without end.
     */
    public static class AnimObjectQ {

        public AnimObjectQ(Context context, View view) {
            Animation blink = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            view.startAnimation(blink);
        }
    }
}
