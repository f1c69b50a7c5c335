/*
 * One-shot pre-draw listener that starts an endless shimmer. Once the view is measured, it slides
 * the view's translationX from twice its width to minus twice its width over 3.5 seconds and
 * repeats forever.
 */
package ads;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ShimmerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
     public final View view;

     public ShimmerPreDrawListener(ImageView view) {
         this.view = view;
     }

     @Override
     public boolean onPreDraw() {
         if (view == null)
             return true;

         // Removed first so the animation starts once, not on every frame.
         view.getViewTreeObserver().removeOnPreDrawListener(this);
         // With a measured width of 100 px, the view is first set to -100 and then animates from
         // 200 to -200.
         int width = view.getMeasuredWidth();
         int negativeWidth = -width;

         view.setTranslationX(negativeWidth);

         // Create and start animation
         ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", width * 2, negativeWidth * 2)
                 .setDuration(3500);
         objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
         objectAnimator.start();
         return true;
     }
 }
