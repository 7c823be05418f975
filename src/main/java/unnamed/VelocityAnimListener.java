/*
 * On each frame, passes the animator's Float value to VelocimeterView's static setters, first for
 * the animated value and then for its text. A non-Float value throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import com.zalriro.sotx.velocimeter.VelocimeterView;

@SuppressLint("NewApi")
public class VelocityAnimListener implements ValueAnimator.AnimatorUpdateListener {
	final VelocimeterView view;
	
	public VelocityAnimListener(VelocimeterView view){
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Float v = (Float) animation.getAnimatedValue();
		VelocimeterView.setAnimatedValue(view, v);
		VelocimeterView.setAnimatedText(view, v);
	}

}
