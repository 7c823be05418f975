package com.zalriro.sotx.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * The screens' title bar: a back button on the left (closes the screen unless the caller sets its
 * own click listener), the title, and a right button.
 */
public class NavigateView extends RelativeLayout {

	public View leftButton;
	public View rightButton;
	private TextView titleView;

	public NavigateView(Context context) {
		this(context, null);
	}

	public NavigateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.navigate_view, this, true);
		leftButton = findViewById(R.id.ib_backarrow);
		rightButton = findViewById(R.id.ib_right);
		titleView = (TextView) findViewById(R.id.navigateTitle);
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setLeftHideBtn(boolean hide) {
		leftButton.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	public void setRightHideBtn(boolean hide) {
		rightButton.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
}
