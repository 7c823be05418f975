/*
 * onCreate loads the album list and clears every item's isSelected flag, so no earlier ticks carry
 * over, then binds the list to a grid. A tap flips an item's flag and keeps selectedCount and the
 * "n/max" label in step. The flags on the ImageItem objects are the only record of the choice, and
 * onClick collects the ticked items in list order. The done button and the title bar share
 * onClick; both close the screen.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;
import unnamed.ImageRepository;
import unnamed.SelectableImageAdapter;
import unnamed.ToastUtil;

/**
 * Album picker for a post: the user ticks up to "can_add_image_size" pictures (9 when not given);
 * "done" appends them to app.sessionList and returns RESULT_OK, back returns RESULT_CANCELED.
 */
public class ImageChooseActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private List<ImageItem> images;
	private SelectableImageAdapter adapter;
	private TextView countView;
	private int maxCount;
	private int selectedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_choose);
		// Defaults to 9 when the caller passes no extra. With 0, every tap on an unticked picture
		// shows the limit toast.
		maxCount = getIntent().getIntExtra("can_add_image_size", 9);
		images = ImageRepository.getInstance(getApplicationContext()).loadImages(false);
		for (ImageItem item : images) {
			// selectedCount starts at 0, so every flag is cleared to match it.
			item.isSelected = false;
		}
		countView = (TextView) findViewById(R.id.tv_seleted_num);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new SelectableImageAdapter(this, images);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.tv_finish).setOnClickListener(this);
		findViewById(R.id.title_bar).setOnClickListener(this);
		showCount();
	}

	private void showCount() {
		countView.setText(selectedCount + "/" + maxCount);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = images.get(position);
		// Unticking is always allowed; only a new pick is refused at the limit. For example, with
		// max 9 and 9 ticked, a tap on a tenth picture shows the toast and changes nothing.
		if (!item.isSelected && selectedCount >= maxCount) {
			ToastUtil.showToastText(this, getString(R.string.image_choose_limit, maxCount), Toast.LENGTH_SHORT);
			return;
		}
		item.isSelected = !item.isSelected;
		// Keeps the counter equal to the number of ticked items: +1 when a flag is set, -1 when it
		// is cleared.
		selectedCount += item.isSelected ? 1 : -1;
		adapter.notifyDataSetChanged();
		showCount();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_finish) {
			List<ImageItem> chosen = new ArrayList<ImageItem>();
			for (ImageItem item : images) {
				if (item.isSelected) {
					chosen.add(item);
				}
			}
			// Appends to whatever sessionList already holds; nothing here checks the combined
			// size.
			MyApplication.getInstance().sessionList.addAll(chosen);
			setResult(RESULT_OK);
		}
		// Reached from both the done button and the title bar; only done has set RESULT_OK before
		// this.
		finish();
	}
}
