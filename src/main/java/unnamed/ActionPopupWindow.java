/*
 * Shows a full-screen popup of three post choices over a backdrop picture. The constructor
 * inflates the layout and sets the app's avatarBitmap as the backdrop if one is held. It then
 * sends taps on the three choices to the caller's listener. A tap anywhere else on the root
 * reaches onClick, which dismisses the popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

/**
 * The "new post" chooser: over the snapshot of the screen taken just before (app.avatarBitmap),
 * three choices (text, album, camera) handed to the caller's listener; a tap elsewhere closes it.
 */
public class ActionPopupWindow extends PopupWindow implements View.OnClickListener {

	public ActionPopupWindow(Activity activity, View.OnClickListener listener) {
		// Fills the screen. The true flag makes the popup focusable, so it takes key input while
		// shown.
		super(View.inflate(activity, R.layout.popup_trend_action, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		View root = getContentView();
		ImageView backdrop = (ImageView) root.findViewById(R.id.iv_trend_popu_title);
		// Without a stored bitmap, the backdrop keeps whatever the layout gives it.
		if (MyApplication.getInstance().avatarBitmap != null) {
			backdrop.setImageDrawable(new BitmapDrawable(activity.getResources(), MyApplication.getInstance().avatarBitmap));
		}
		root.setOnClickListener(this);
		// The popup does not dismiss itself for these three choices; the caller's listener
		// decides.
		root.findViewById(R.id.tv_text_trend).setOnClickListener(listener);
		root.findViewById(R.id.tv_photo_trend).setOnClickListener(listener);
		root.findViewById(R.id.tv_camera_trend).setOnClickListener(listener);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(android.R.style.Animation_Dialog);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
