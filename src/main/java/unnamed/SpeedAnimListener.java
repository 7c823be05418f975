/*
 * Passes each animation frame's value to the view's setProgressValue. The animator must produce
 * Float values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import com.zalriro.sotx.velocimeter.VelocimeterView;

@SuppressLint("NewApi")
public class SpeedAnimListener implements ValueAnimator.AnimatorUpdateListener {
	final VelocimeterView view;
	
	public SpeedAnimListener(VelocimeterView view){
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Float value = (Float) animation.getAnimatedValue();
		view.setProgressValue(value);
	}

}
