/*
 * Shows an image file in a CropImageView sized as a square of the screen width, with cancel and
 * confirm text buttons. Callers open it through startCropImage, which passes the path under the
 * "imgURL" extra that onCreate reads back. Cancel closes the screen. Confirm starts a CropSaveTask
 * on a new thread and hands it this activity. getCropImageView lets code outside the class reach
 * the crop view when it holds an instance.
 */
package com.zalriro.sotx.model.choosephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.lidroid.xutils.util.LogUtils;

import unnamed.CropSaveTask;
import unnamed.DensityUtil;

public class CropImageActivity extends Activity implements View.OnClickListener 
{
	private CropImageView cropImageView;
	private TextView cancelButton;
	private TextView confirmButton;
	private int width;
	private int height;
	private String imagePath;

	private Drawable defaultDrawable = null;

	
	public static CropImageView getCropImageView(CropImageActivity cropImageActivity) {
		return cropImageActivity.cropImageView;
	}

	private void saveCroppedImage()
	{
		 new Thread(new CropSaveTask(this)).start();
	}

	/**
	 * The result comes back to the calling activity's onActivityResult under requestCode. The
	 * extra key must stay "imgURL" to match what onCreate reads.
	 */
	public static void startCropImage(Activity activity, String imagePath, int requestCode)
	{
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.putExtra("imgURL", imagePath);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.cancel:
			finish();
			break;
		case R.id.confirm:
			saveCroppedImage();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_photo_cropimage_activity);

		cropImageView = (CropImageView)findViewById(R.id.crop_image_view);

		RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.choose_photo_cutimage_top);
		View leftView = findViewById(R.id.choose_photo_left);

		cancelButton = (TextView)findViewById(R.id.cancel);
		confirmButton = (TextView)findViewById(R.id.confirm);

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		Display defaultDisplay =  ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		width = defaultDisplay.getWidth();
		height = defaultDisplay.getHeight();
		// the two views share the space left over by the square crop area
		topLayout.getLayoutParams().height = ((height - width) / 2 - DensityUtil.dpToPx(this, 11.0F));
		leftView.getLayoutParams().height = ((height - width) / 2 - DensityUtil.dpToPx(this, 11.0F));

		imagePath = getIntent().getStringExtra("imgURL");
		LogUtils.w("========传递过来的图片路径=============="+imagePath);
		Drawable imageDrawable;
		// With no path extra the crop view gets no drawable and stays empty. Otherwise it is given
		// width by width, a square as wide as the screen.
		if (imagePath != null){
			imageDrawable = Drawable.createFromPath(imagePath);
			cropImageView.setDrawable(imageDrawable, width, width);
		}

	}

}
