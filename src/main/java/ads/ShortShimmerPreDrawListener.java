/*
 * Runs the same one-shot shimmer as ShimmerPreDrawListener but takes any View and sweeps in 2.5
 * seconds. After measuring, translationX runs from twice the width to minus twice the width and
 * repeats forever.
 */
package ads;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ShortShimmerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
     public final View view;

    public ShortShimmerPreDrawListener(View view) {
         this.view = view;
     }

     @Override
     public boolean onPreDraw() {
         if (view == null)
             return true;

         // Removed before starting so a later frame cannot start a second animator.
         view.getViewTreeObserver().removeOnPreDrawListener(this);
         int width = view.getMeasuredWidth();
         int negativeWidth = -width;

         view.setTranslationX(negativeWidth);

         // Create and start animation
         ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", width * 2, negativeWidth * 2)
                 .setDuration(2500);
         objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
         objectAnimator.start();
         // Returning true lets the current frame draw.
         return true;
     }
 }
