/*
 * Lists local images in a grid from which the user picks one. onCreate loads the list from the
 * ImageRepository instance before building views. This order matters because initViews hands that
 * list to a SelectableImageAdapter and gives item clicks to an ImageChooseItemClickListener built
 * with this activity. getImages lets code outside the class read the same list field. The title
 * bar hides its save control and shows a back icon and the title_delete control as the two exits.
 */
package com.zalriro.sotx.model.choosephoto;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageChooseItemClickListener;
import unnamed.SelectableImageAdapter;
import unnamed.ImageItem;
import unnamed.ImageRepository;

public class ImageChooseActivity_new extends Activity implements View.OnClickListener {

	/*获取本地图片相关*/
	private ImageRepository imageLoader;
	public static List getImages(ImageChooseActivity_new imageChooseActivity) {
		return imageChooseActivity.images;
	}

	private List<ImageItem> images;

	private TextView titleText;
	private GridView gridView;
	private SelectableImageAdapter  adapter;
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_choose_activity);

		images=new ArrayList<ImageItem>();
		imageLoader = ImageRepository.getInstance(getApplicationContext());
		// The call is made on the main thread inside onCreate. Its returned list replaces the
		// empty one created just above.
		images = imageLoader.loadImages(false);

		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.image_choose_other));
		
		findViewById(R.id.title_save).setVisibility(View.GONE);
		
		TextView  tvConfirm =   (TextView) findViewById(R.id.title_delete);
		tvConfirm.setVisibility(View.VISIBLE);
		tvConfirm.setOnClickListener(this);
		
		ImageView backIcon = (ImageView) findViewById(R.id.title_back_icon);
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setOnClickListener(this);
	
		gridView = (GridView) findViewById(R.id.grid_view);
		// A transparent selector hides the default tap highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new SelectableImageAdapter(this, images);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new ImageChooseItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// The back icon and title_delete both only call finish, and neither sets a result here.
		switch (view.getId()) {
		case R.id.title_back_icon:
			finish();
			break;
		case R.id.title_delete:
			finish();
			break;
	
		}
	}
	

}
