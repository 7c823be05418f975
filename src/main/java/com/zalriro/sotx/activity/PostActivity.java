/*
 * Lets the user write a post and attach up to 9 images. The chosen images are kept in imageList.
 * onResume and a gallery result refill it from the application's shared sessionList, and
 * refreshGrid redraws the grid. Pressing send starts PostUploadTask with fresh request parameters.
 * A DeviceMessage with value 38 reports the result, and showMessageAndFinish turns the loading
 * dialog into a message, then posts PostFinishRunnable after one second. The back key and the
 * title bar's back control both open an action sheet instead of leaving. The static accessors at
 * the end give other classes access to private fields and methods.
 */
package com.zalriro.sotx.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.RippleView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheet;
import unnamed.DensityUtil;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.ImageItem;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.OptionDialog;
import unnamed.PhotoPickerAdapter;
import unnamed.PostCancelClickListener;
import unnamed.PostFinishRunnable;
import unnamed.PostItemClickListener;
import unnamed.PostPhotoPicker;
import unnamed.PostRippleClickListener;
import unnamed.PostUploadTask;
import unnamed.ResourceUtils;
import unnamed.SportApiClient;
import unnamed.ToastUtil;

public class PostActivity extends Activity implements View.OnClickListener {

	/** 上下文 **/
	private Context context;
	/** 相册 **/
	public List<ImageItem> imageList;
	/** 相册适配器 **/
	private PhotoPickerAdapter gridAdapter;
	/** 相册 gridview **/
	private GridView gridView;
	/** 标题栏 **/
	private TextView titleView;
	/**
	 * Title bar back control; its ripple-complete callback goes to PostRippleClickListener, set in
	 * initViews.
	 */
	private RippleView backView;
	/**
	 * Only gets the back icon in initViews; no click listener is attached to it here.
	 */
	private ImageButton cancelButton;
	/**
	 * Its click reaches onClick, which starts the upload.
	 */
	private ImageButton sendButton;
	/** 编辑框 **/
	private EditText contentEditText;
	/** 编辑框中保存的内容 **/
	private Editable savedText;
	/** 想要展示的图片的bitmap **/
	private Bitmap bitmap;
	/** 请求参数 **/
	private RequestParams requestParams;
	/** 自定义的全局成员变量，放了一个List **/
	private MyApplication app;
	/** 网络请求类 **/
	private SportApiClient apiClient;

	/**
	 * Built anew by each showActionSheet call, so it stays null until the sheet has been shown
	 * once.
	 */
	private ActionSheet actionSheet;
	/**
	 * Static, so every PostActivity instance shares one dialog. showMessageAndFinish expects
	 * showProgressDialog to have created it first.
	 */
	private static LoadingDialog progressDialog;

	/** 内置的直接跳转到发帖界面的topic **/
	private String topic = "";

	/**
	 * Needs imageList and context to be set beforehand, because the adapter and the title text use
	 * them; onCreate sets both before calling this.
	 */
	private void initViews() {

		titleView = (TextView) this.findViewById(R.id.tv_title);
		cancelButton = (ImageButton) this.findViewById(R.id.ib_cancel);
		backView = (RippleView) this.findViewById(R.id.rv_back);
		sendButton = (ImageButton) this.findViewById(R.id.ib_send);
		contentEditText = (EditText) this
				.findViewById(R.id.et_input_bottom_bar);
		// The hint is set only for a non-empty topic; for topic "run" it reads "#run#".
		if (null != topic && !"".equalsIgnoreCase(topic)) {
			contentEditText.setHint("#" + topic + "#");
		}
		gridView = (GridView) this.findViewById(R.id.gv_image_pick_list);
		// A transparent selector means a tapped cell shows no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		int columnWidth;
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The grid has four columns. On a 1080-px-wide screen where 40dp is 120 px, each column is
		// (1080 - 120) / 4 = 240 px, and the image is 5dp narrower.
		columnWidth = (display.getWidth() - DensityUtil.dpToPx(this,
				40f)) / 4;
		int imageShowWidth = columnWidth - DensityUtil.dpToPx(this,
				5);
		// Later changes to imageList reach the screen through refreshGrid, which notifies this
		// adapter rather than building a new one.
		gridAdapter = new PhotoPickerAdapter(this, imageList, imageShowWidth);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new PostItemClickListener(this));

		cancelButton.setImageResource(R.drawable.ic_title_back);
		titleView.setText(ResourceUtils.getStringRes(context,
				R.string.tv_dynamic));

		sendButton.setOnClickListener(this);
		backView.setOnRippleCompleteListener(new PostRippleClickListener(this));

		apiClient= new SportApiClient();
		requestParams = new RequestParams();

	}

	/**
	 * 用户选定的图片的个数
	 **/
	private int countImages() {
		// A null list counts as zero images.
		return null == imageList ? 0 : imageList.size();
	}

	/**
	 * 刷新Grid
	 **/
	private void refreshGrid() {
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示一个选择相机相册的带切换动画的actionsheet
	 * 
	 * */
	private void showActionSheet() {
		// A new sheet is built on every call, so no listener or text carries over from an earlier
		// one.
		actionSheet = new ActionSheet(this);
		actionSheet.setTitleVisibility(View.GONE);
		actionSheet.setCancelText(getResources().getString(R.string.cancel));
		actionSheet.setListener(new PostCancelClickListener(this));
		actionSheet.show();
	}

	private void showProgressDialog() {
		// The dialog is kept in the static field, where getProgressDialog and showMessageAndFinish
		// find it.
		progressDialog = new LoadingDialog(context, LoadingDialog.PROGRESS_TYPE).setTitleText("Loading");
		progressDialog.show();
		progressDialog.setCancelable(true);
	}

	private void uploadImages() {
		// Each send starts from empty parameters, so a retry does not repeat the fields.
		requestParams = new RequestParams();
		new PostUploadTask(this).execute();
	}

	/**
	 * 上传的图片数量最多为 9 张
	 * */
	private int getRemainingSlots() {
		// With 7 images, 2 slots remain. A list longer than 9 is clamped to 0 rather than giving a
		// negative count.
		int remainSlots = 9 - imageList.size();
		return remainSlots < 0 ? 0 : remainSlots;

	}

	/** 显示确定弹出框，相机或者相册 **/
	private void showConfirmDialog() {
		new OptionDialog(PostActivity.this, getResources().getString(
				R.string.choose_picture_source), new PostPhotoPicker(this))
				.show();

	}

	/***
	 * 有损压缩到文件
	 */
	public File compressBitmapToFile(Bitmap bitmap, File file) {
		// 0-100 100为不压缩
		int end = 90;
		// The quality used for each encoding is start before its decrement, so the passes run 90,
		// 90, 80, 70 and so on. They stop once the output is at most 500 KB, or after the pass at
		// 10 when start reaches 0.
		int start = end;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, start, baos);
		// 计算bitmap占用大小
		while ((baos.toByteArray().length / 1024) > 500) {
			if (start <= 0)
				break;
			// 重置baos即让下一次的写入覆盖之前的内容
			baos.reset();
			// 将bitmap放入baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, start, baos);
			// 每次都减少10
			start -= 10;
		}
		// A write failure is only printed; the file is still returned and may be empty or partial.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// 将baos写入到文件
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * Maps the EXIF orientation tag to degrees. It returns 0 when the file can't be read, the tag
	 * is missing, or the orientation is anything other than the three pure rotations.
	 */
	private int readExifRotation(String path) {
		// read exif rotation if have
		ExifInterface exif = null;
		try {
			// An IOException leaves exif null, which makes the result 0.
			exif = new ExifInterface(path);
		} catch (IOException e) {
		}
		int ori = 0;
		if (null != exif) {
			ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (ori != -1) {
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					ori = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					ori = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					ori = 270;
					break;
				default:
					ori = 0;
					break;
				}
			} else {
				ori = 0;
			}
		}
		return ori;
	}

	/**
	 * Decodes the image at half size into the bitmap field and turns it upright using the EXIF
	 * rotation.
	 */
	public void loadImageFromUri(Uri uri) {
		ContentResolver resolver = getContentResolver();
		try {
			// 获得图片旋转度数
			int rotation = readExifRotation(uri.getPath());
			InputStream inputStream = resolver.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
			// A sample size of 2 halves each side. A 4000x3000 photo decodes to 2000x1500, which
			// is about 6,000,000 bytes at 2 bytes per pixel with RGB_565.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			if (rotation != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				// Rotating by 90 or 270 swaps width and height; the true filter flag smooths the
				// rotated pixels.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Takes the same steps as loadImageFromUri, applied to the intent's data URI.
	 */
	private void loadImageFromIntent(Intent intent) {
		Uri uri = intent.getData();
		ContentResolver resolver = getContentResolver();
		try {
			// 获得图片旋转度数
			int rotation = readExifRotation(uri.getPath());
			InputStream inputStream = resolver.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			if (rotation != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Do not call this method directly; EventBus calls it on the main thread.
	 * */
	public void onEventMainThread(DeviceMessage message) {
		// Only value 38 is handled. Code 1 shows success and asks for finishing, code 0 shows a
		// post error, and code -1 shows a network error.
		switch (message.value) {
		case 38: {
			switch (message.code) {
			case 1: {
				showMessageAndFinish(getString(R.string.post_trend_sueeccd), true);
				// The static flag on MyApplication is set only in the success case.
				MyApplication.bleEnabled = true;
				break;
			}
			case 0: {
				showMessageAndFinish(getString(R.string.post_trend_erro), false);
				break;
			}
			case -1: {
				showMessageAndFinish(getString(R.string.network_erro), false);
				break;
			}
			default:
				break;
			}
			break;

		}
		default:
			break;
		}

	}

	/**
	 * The dialog switches to SUCCESS_TYPE with the message whatever the value of finish; that flag
	 * is only passed to PostFinishRunnable, which runs 1000 ms later on the application handler.
	 */
	public void showMessageAndFinish(String message, boolean finish) {
		progressDialog.setTitleText(message).setConfirmText("OK").changeAlertType(LoadingDialog.SUCCESS_TYPE);
		MyApplication
				.getInstance()
				.getHandler()
				.postDelayed(new PostFinishRunnable(this, finish), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_select_list);

		context = this;

		// -1 means the extra was absent.
		int canIncreaseImageSize = getIntent().getIntExtra(
				"can_add_image_size", -1);

		topic = getIntent().getStringExtra("title");

		app = (MyApplication) getApplication();

		// 没有传入该参数时清空之前选中的图片
		if (-1 == canIncreaseImageSize) {
			// With the extra absent, a new screen starts with no images left over in sessionList.
			// ShareActivity passes 1 so that the image it placed there is kept.
			if (null != app.sessionList) {
				app.sessionList.clear();
			}
		}

		// The list must exist before initViews hands it to the adapter.
		imageList = new ArrayList<ImageItem>();
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// onResume runs every time the screen returns; registering the same subscriber twice makes
		// EventBus throw, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (null != app.sessionList) {
			Logger.log("zouzouzou", "mDataList不为空");
			// 一定要先清空imageList再加!不然进入相册再返回后里面的图片会重复
			imageList.clear();
			imageList.addAll(app.sessionList);
		}
		refreshGrid();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering only here, and not in onPause, keeps result events arriving while the
		// screen is in the background.
		EventBus.getDefault().unregister(this);
		if (null != app.sessionList) {
			// Clearing the shared list means the next screen does not inherit these images.
			app.sessionList.clear();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		// The typed text saved through saveContentText is restored first, with the cursor at its
		// end, whatever the result code.
		if (null != savedText) {
			contentEditText.setText(savedText);
			contentEditText.setSelection(savedText.length());
		}

		// Cancelled results skip all three cases; the text restore above has already happened.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				// 从相册中获取
				if (null != app.sessionList) {
					imageList.clear();
					imageList.addAll(app.sessionList);
				}
				refreshGrid();
				break;
			case 1:
				// 照相

				if (imageList.size() < 9) {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {

						File pathFile = null;
						ImageItem item = new ImageItem();
						pathFile = Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

						// The file is named by the current count, so with 3 images the new item
						// points to DCIM/image3.jpg.
						File file = new File(pathFile, "image"
								+ String.valueOf(imageList.size()) + ".jpg");

						item.imagePath = file.getPath();
						imageList.add(item);
						// onResume runs right after this and refills imageList from sessionList,
						// so the new photo is copied there to survive that refill.
						if (null != app.sessionList) {
							app.sessionList.clear();
							app.sessionList.addAll(imageList);
						}

					} else {
						ToastUtil.showToastResource(context,
								R.string.sdcard_not_exists,
								Toast.LENGTH_SHORT);

					}

				}
				break;
			case 2:

				if (null != data) {
					// Only the bitmap field is updated; imageList and the grid are left unchanged.
					loadImageFromIntent(data);
				}

				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so the activity is not finished here; the action
		// sheet decides what happens next.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			showActionSheet();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_send: {
			uploadImages();
			break;
		}
		default:
			break;
		}

	}

	public static ActionSheet getActionSheet(PostActivity activity) {
		return activity.actionSheet;
	}

	public static LoadingDialog getProgressDialog() {
		return progressDialog;
	}

	/** The add cell comes after the images. */
	public static int getAddButtonPosition(PostActivity activity) {
		return activity.countImages();
	}

	public static void showPhotoChooser(PostActivity activity) {
		activity.showConfirmDialog();
	}

	public static int getRemainingImageCount(PostActivity activity) {
		return activity.getRemainingSlots();
	}

	/**
	 * The stored text is put back into the edit box by onActivityResult.
	 */
	public static void saveContentText(PostActivity activity, Editable text) {
		activity.savedText = text;
	}

	public static EditText getContentEdit(PostActivity activity) {
		return activity.contentEditText;
	}

	public static Bitmap getBitmap(PostActivity activity) {
		return activity.bitmap;
	}

	/**
	 * Each send replaces requestParams, so a caller holding an older reference does not see the
	 * new object.
	 */
	public static RequestParams getRequestParams(PostActivity activity) {
		return activity.requestParams;
	}

	public static MyApplication getApp(PostActivity activity) {
		return activity.app;
	}

	public static SportApiClient getApiClient(PostActivity activity) {
		return activity.apiClient;
	}

	public static void showProgressDialog(PostActivity activity) {
		activity.showProgressDialog();
	}

	/** The subject is the topic the screen was opened with ("title"). */
	public static String getSubject(PostActivity activity) {
		return activity.topic;
	}

	public static void setSubject(PostActivity activity, String subject) {
		activity.topic = subject;
	}

	/** The title bar's back control asks, as the back key does, before leaving the draft. */
	public static void showActionSheet(PostActivity activity) {
		activity.showActionSheet();
	}

}
