/*
 * Lets the user pick a picture from the in-app gallery screen or from the camera, then sends it to
 * CropImageActivity. Request codes tie the steps together: 1 is the camera, 2 is
 * ImageChooseActivity_new and 3 is the crop screen, and onActivityResult dispatches on them.
 * onCreate reads the "fromClass" extra, takes iconBitmap from MyApplication and starts an
 * ImageLoadTask thread. onResume posts a delayed message to a PreviewHandler. Static accessors
 * expose the preview view, both hint layouts and both bitmaps to code outside the class that holds
 * an instance.
 */
package com.zalriro.sotx.model.choosephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.io.File;

import unnamed.ImageFileCopier;
import unnamed.ImageLoadTask;
import unnamed.PreviewHandler;

public class SelectPictureActivity extends Activity implements View.OnClickListener {

	private String placeholder = "";
	
	private String fromClassName;

	private ImageView previewImage;
	
	/**
	 * PreviewHandler is built with this activity, and the delayed message 0 that onResume posts
	 * goes to it.
	 */
	Handler handler = new PreviewHandler(this);

	private Bitmap selectedBitmap;
	
	private Bitmap appBitmap;
		
	private LinearLayout backLayout;
	private RelativeLayout galleryLayout;
	private RelativeLayout cameraLayout;
	private RelativeLayout firstHintLayout;
	private RelativeLayout secondHintLayout;
	
	private File photoFile;
	private MyApplication app ;
	
	public static RelativeLayout getFirstHintLayout(SelectPictureActivity selectPictureActivity) {
		return selectPictureActivity.firstHintLayout;
	}	
	
	private void initViews() {
		previewImage = (ImageView) findViewById(R.id.icon_image);
		backLayout = (LinearLayout) findViewById(R.id.choose_and_cut_photo_back_layout);
		firstHintLayout = (RelativeLayout) findViewById(R.id.choosepicture_first_step_hint_layout);
		secondHintLayout = (RelativeLayout) findViewById(R.id.choosepicture_second_step_hint_layout);
		galleryLayout = (RelativeLayout) findViewById(R.id.choosepicture_choose_from_gallery_layout);
		cameraLayout = (RelativeLayout) findViewById(R.id.choosepicture_choose_from_camera_layout);
		backLayout.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		
		// Both hint layouts start invisible but keep their space in the layout, because INVISIBLE,
		// unlike GONE, still takes part in layout.
		firstHintLayout.setVisibility(View.INVISIBLE);
		secondHintLayout.setVisibility(View.INVISIBLE);
	}

	public static void setSelectedBitmap(SelectPictureActivity  selectPictureActivity, Bitmap bitmap) {
		 selectPictureActivity.selectedBitmap = bitmap; 
	}

	public static RelativeLayout getSecondHintLayout(SelectPictureActivity selectPictureActivity) {
		return selectPictureActivity.secondHintLayout;
	}

	public static Bitmap getAppBitmap(SelectPictureActivity selectPictureActivity) {
		return selectPictureActivity.appBitmap;
	}

	public static ImageView getPreviewImage(SelectPictureActivity selectPictureActivity) {
		return selectPictureActivity.previewImage;
	}

	public static Bitmap getSelectedBitmap(SelectPictureActivity selectPictureActivity) {
		return selectPictureActivity.selectedBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);
		if (requestCode == 1) {
			Log.d("==============", "requestCode==CAMERA");
			if (resultCode == RESULT_OK && photoFile != null) {
				// photoFile is the output path that the camera click handed to the camera; without
				// mounted storage the camera had none.
				Log.d("==============", "vFile.getPath()" + photoFile.getPath());
				CropImageActivity.startCropImage(SelectPictureActivity.this, photoFile.getPath(), 3);
			} else {
				finish();
			}
		} else if (requestCode == 2) {
			// Only result code 88 with a "pictureURI" extra is handled. Any other code from the
			// gallery screen, including a cancel, leaves this screen open.
			if (resultCode == 88) {
				String pictureURI = dataIntent.getStringExtra("pictureURI");
				Log.e("SelectPictureActivity", "pictureURI="+pictureURI);
				// The extra is used as a plain file path. The picked file is copied to
				// picked_photo.jpg in the public DCIM folder. A null from ImageFileCopier.copyFile
				// shows a failure toast instead of opening the crop screen.
				File sourceFile = new File(pictureURI);
				File destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				File copyFile = new File(destDir, "picked_photo.jpg");
				File result = ImageFileCopier.copyFile(sourceFile, copyFile);
				if (result!=null) {
					CropImageActivity.startCropImage(SelectPictureActivity.this, result.getPath(), 3);
				}else {
					Toast.makeText(getApplicationContext(), getString(R.string.tiandiao_login_toast_selectedpic_fail), Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 3) {
			// The screen closes only if the crop returned RESULT_OK and the application's
			// backgroundBitmap is set. Otherwise it stays open.
			if (resultCode == RESULT_OK) {
				if (app.backgroundBitmap != null) {
					finish();					
					if (!TextUtils.isEmpty(fromClassName)) {
					}
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.choose_and_cut_photo_back_layout:
			finish();
			break;
		//打开相册
		case R.id.choosepicture_choose_from_gallery_layout:
			Intent intent = new Intent(SelectPictureActivity.this, ImageChooseActivity_new.class);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		//打开照相机
		case R.id.choosepicture_choose_from_camera_layout:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// When storage is mounted, each shot gets a new file under myimage named by
			// System.currentTimeMillis(). Its parent folder is created if the file is missing, and
			// an existing file of that name is deleted, so the camera writes into a fresh path.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				photoFile = new File(Environment.getExternalStorageDirectory() + "/myimage/",
						System.currentTimeMillis() + ".jpg");
				if (!photoFile.exists()) {
					photoFile.getParentFile().mkdirs();
				} else if (photoFile.exists()) {
					photoFile.delete();
				}
				Log.d("==============", "vFile" + photoFile);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			}
			// Without mounted storage, the intent carries no EXTRA_OUTPUT and photoFile keeps its
			// earlier value, which is still null on a first click.
			startActivityForResult(cameraIntent, 1);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_picture_activity);
		
		fromClassName = getIntent().getStringExtra("fromClass");
		
		initViews();
		
		app = (MyApplication) getApplication();		
		appBitmap = app.iconBitmap;
		
		new Thread(new ImageLoadTask(this)).start();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground posts message 0 to the handler 500 ms later.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	// The camera's output path outlives a recreation of this screen while the camera runs.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getPath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads back the "photoFile" key written in onSaveInstanceState. With no saved path,
		// photoFile stays null.
		if (savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
	}


}
