/*
 * Item animation for a list adapter's BaseAnimation hook that fades a view in while growing it
 * from 80% to full size. animators returns three 350 ms animators, one for alpha and one for each
 * scale axis, all sharing one DecelerateInterpolator. The fade and the growth therefore start fast
 * and ease out at the same rate.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class FadeScaleAnimation implements BaseAnimation {
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    
    @NonNull
    @Override
    public Animator[] animators(@NonNull View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(350);
        fadeIn.setInterpolator(interpolator);
        
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        scaleX.setDuration(350);
        scaleX.setInterpolator(interpolator);
        
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        scaleY.setDuration(350);
        scaleY.setInterpolator(interpolator);
        
        return new Animator[]{fadeIn, scaleX, scaleY};
    }
}
