/*
 * Builds a horizontal row of two icons and two texts in code, then styles it from the baseLineView
 * attributes; setRightText and getRightContent then write and read the value text.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * A settings or profile row: an optional icon and a label on the left, a value and an optional
 * icon (an arrow) on the right.
 */
public class BaseLineView extends LinearLayout {

	private ImageView leftImage;
	private TextView leftTextView;
	private TextView rightTextView;
	private ImageView rightImage;

	public BaseLineView(Context context) {
		this(context, null);
	}

	public BaseLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		leftImage = new ImageView(context);
		leftTextView = new TextView(context);
		rightTextView = new TextView(context);
		// Right-aligned, so the value sits against the right icon however wide its slot is.
		rightTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightImage = new ImageView(context);
		addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1: the value text takes all the width the other three children
		// leave, which pushes the right icon to the far edge.
		addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The TypedArray is recycled at the end of the constructor, so every attribute must be
		// read before that call.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.baseLineView);
		setImage(leftImage, a.getDrawable(R.styleable.baseLineView_leftDrawable),
				a.getBoolean(R.styleable.baseLineView_leftImageVisible, true));
		setImage(rightImage, a.getDrawable(R.styleable.baseLineView_rightDrawable),
				a.getBoolean(R.styleable.baseLineView_rightImageVisible, true));
		leftTextView.setText(a.getString(R.styleable.baseLineView_leftText));
		rightTextView.setText(a.getString(R.styleable.baseLineView_rightText));
		// Unset colours fall back to fixed opaque colours, darker for the label than for the
		// value.
		leftTextView.setTextColor(a.getColor(R.styleable.baseLineView_leftTextColor, 0xFF212121));
		rightTextView.setTextColor(a.getColor(R.styleable.baseLineView_rightTextColor, 0xFF757575));
		// getDimension returns pixels, hence the PX unit; the default is the TextView's current
		// size, so an unset attribute leaves the size as it is.
		leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				a.getDimension(R.styleable.baseLineView_leftTextSize, leftTextView.getTextSize()));
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				a.getDimension(R.styleable.baseLineView_rightTextSize, rightTextView.getTextSize()));
		a.recycle();
	}

	private static void setImage(ImageView view, Drawable drawable, boolean visible) {
		view.setImageDrawable(drawable);
		// An icon shows only when its visible attribute is true and a drawable exists; otherwise
		// it is GONE and takes no room in the row.
		view.setVisibility(visible && drawable != null ? View.VISIBLE : View.GONE);
	}

	public void setRightText(String text) {
		rightTextView.setText(text);
	}

	/** The value as shown, unit included (e.g. "165cm"). */
	public String getRightContent() {
		return rightTextView.getText().toString();
	}
}
