package com.zalriro.sotx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

/**
 * A TextView in the app's fonts: the number font when isNumber is set, the content font otherwise.
 */
public class TypeFaceTextView extends TextView {

	public TypeFaceTextView(Context context) {
		this(context, null);
	}

	public TypeFaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		android.content.res.TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView);
		boolean isNumber = ta.getBoolean(R.styleable.TypeFaceTextView_isNumber, false);
		ta.recycle();
		if (!isInEditMode()) {
			setTypeface(isNumber ? MyApplication.redNumberFont : MyApplication.contentFont);
		}
	}
}
