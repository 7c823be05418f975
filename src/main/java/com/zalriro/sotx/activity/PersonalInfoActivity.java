/*
 * Shows and edits the user's profile: avatar, name, sex, height, weight, a derived BMI, birth
 * date, address, playing hand and years of play. loadData registers on EventBus. When offline it
 * reads the local UserInfoBeanNew row named by pref "UserID"; otherwise it asks SportApiClient for
 * the profile, and the reply comes back to onEventMainThread as value 3. Saving is a chain of
 * replies. With a newly cropped avatar, the image is compressed and uploaded first, and the value
 * 6 reply hands its URL to saveNewData; without one, saveNewData runs at once. Its value 7 reply
 * then copies the edits into MyApplication's userInfo, the prefs and the local row.
 */
package com.zalriro.sotx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.beans.IconBean;
import com.zalriro.sotx.beans.UserInfoBean;
import com.zalriro.sotx.beans.UserInfoBeanNew;
import com.zalriro.sotx.model.choosephoto.CropImageActivity;
import com.zalriro.sotx.view.BaseLineView;
import com.zalriro.sotx.view.CircleImageView;
import com.zalriro.sotx.view.RippleView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import unnamed.PersonalInfoPickListener;
import unnamed.PersonalInfoDateListener;
import unnamed.PersonalInfoLoadTask;
import unnamed.PersonalInfoPhotoPicker;
import unnamed.StoragePaths;
import unnamed.DataBaseUtils;
import unnamed.DatePickerPopup;
import unnamed.ProfilePickerPopup;
import unnamed.ValueCallback;
import unnamed.OptionDialog;
import unnamed.DeviceMessage;
import unnamed.SportApiClient;
import unnamed.ImageFileCopier;
import unnamed.Logger;
import unnamed.ConnectionUtil;
import unnamed.PrefsUtil;
import unnamed.HashUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.AppContextUtil;
import unnamed.RippleClickListener;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, RippleClickListener{
	
	private TextView title;
	private ImageButton titleBack;
	private RippleView saveRipple;
	private TextView save;
	private CircleImageView headImage;
	private EditText name;
	private ImageView nameIcon;
	private BaseLineView sexLine;
	private BaseLineView height;
	private BaseLineView weight;
	private BaseLineView bmi;
	private BaseLineView birth;
	private BaseLineView address;
	private BaseLineView hand;
	private BaseLineView ballAgeLine;
	private TextView addressText;
	private RippleView sexRipple;
	private RippleView heightRipple;
	private RippleView weightRipple;
	private RippleView bmiRipple;
	private RippleView birthRipple;
	private RippleView addressRipple;
	private RippleView handRipple;
	private RippleView ballAgeRipple;
	
	private UserInfoBean userInfo;
	/**
	 * Display defaults, shown until a profile is loaded from the server or the local row.
	 */
	private String sexString = "女";
	private String heightString = "165";
	private String weightString = "49";
	private String birthString = "1992-5-21";
	private String addressString = "广东深圳";
	/**
	 * Set by showFieldPicker to "sex", "height", "weight", "hand" or "ballAge" before each popup
	 * opens, so the one shared pickCallback can learn through getCurrentField which field a pick
	 * belongs to.
	 */
	private String currentField;// The field name being edited
	
	private ProfilePickerPopup profilePicker;
	private SportApiClient sportApiClient;
	private Gson gson;
	
	private Bitmap bitmap;
	/**
	 * Years of play as a decimal string. SportAge is stored as the starting year and is converted
	 * both ways: on display and in saveNewData and the value 7 reply.
	 */
	private String ballAge;
	
	/** 保存出生年月日 */
	private String birthYear, birthMonth, birthDay;
	
	private List<String> addrs;
	private HashMap<String, Integer> addressDatas;
	
	/**
	 * Kept by saveNewData so the value 7 reply can copy the name and icon URL that were actually
	 * sent into the app-wide profile.
	 */
	private String nickName = "";
	private String iconUrl = "";
	/**
	 * "1" shows the left-hand text and "0" the right-hand text; any other value leaves the hand
	 * line's text as it was.
	 */
	private String hands = "1";
	private String sex = "";
	
	/**
	 * Static accessors expose private fields to code outside the class that holds an activity
	 * reference, such as the listener, picker and task objects this activity constructs with
	 * itself as an argument.
	 */
	public static String getCurrentField(PersonalInfoActivity activity) {
		return activity.currentField;
	}
	
	public static void setSex(PersonalInfoActivity activity, String value) {
		activity.sex = value;
	}
	
	public static void setAddressMap(PersonalInfoActivity activity, HashMap map) {
		activity.addressDatas = map;
	}
	
	public static void setAddrs(PersonalInfoActivity activity, List list) {
		activity.addrs = list;
	}
	
	public static BaseLineView getHandLine(PersonalInfoActivity activity) {
		return activity.hand;
	}
	
	public static void setWeightString(PersonalInfoActivity activity, String value) {
		activity.weightString = value;
	}
	
	public static BaseLineView getSexLine(PersonalInfoActivity activity) {
		return activity.sexLine;
	}
	
	public static void setHeightString(PersonalInfoActivity activity, String value) {
		activity.heightString = value;
	}
	
	public static BaseLineView getWeightLine(PersonalInfoActivity activity) {
		return activity.weight;
	}
	
	public static void setBallAge(PersonalInfoActivity activity, String value) {
		activity.ballAge = value;
	}
	
	public static BaseLineView getHeightLine(PersonalInfoActivity activity) {
		return activity.height;
	}
	
	public static void setBirthString(PersonalInfoActivity activity, String value) {
		activity.birthString = value;
	}
	
	public static BaseLineView getBallAgeLine(PersonalInfoActivity activity) {
		return activity.ballAgeLine;
	}
	
	public static void setAddressString(PersonalInfoActivity activity, String value) {
		activity.addressString = value;
	}
	
	public static BaseLineView getBirthLine(PersonalInfoActivity activity) {
		return activity.birth;
	}
	
	public static String getBirthString(PersonalInfoActivity activity) {
		return activity.birthString;
	}
	
	public static HashMap getAddressMap(PersonalInfoActivity activity) {
		return activity.addressDatas;
	}
	
	public static List getAddrs(PersonalInfoActivity activity) {
		return activity.addrs;
	}
	
	public static BaseLineView getAddressLine(PersonalInfoActivity activity) {
		return activity.address;
	}
	
	public static String getAddressString(PersonalInfoActivity activity) {
		return activity.addressString;
	}
	
	public static TextView getAddressText(PersonalInfoActivity activity) {
		return activity.addressText;
	}

	public static void setHands(PersonalInfoActivity activity, String value) {
		activity.hands = value;
	}

	/**
	 * Keeps the profile as the local UserInfoBeanNew row of its user, and its id as pref "UserID",
	 * which the offline paths here and in PersonalFragment look the row up by.
	 */
	public static void storeLocalRow(UserInfoBeanNew bean) {
		// A null bean or a bean without a UserID skips both the database write and the pref write.
		if (bean != null && bean.UserID != null) {
			DataBaseUtils.updateByUserId(bean, bean.UserID);
			PrefsUtil.putString(MyApplication.getInstance(), "UserID", bean.UserID);
		}
	}

	/** 根据新数据显示个人资料 */
	private void showFromNewData(UserInfoBeanNew newBean) {
		ImageLoader.getInstance().displayImage(newBean.Icon, headImage);
		name.setText(newBean.UserName);
		sex = newBean.Sex;
		// Only "1" maps to the man text; every other Sex value, null included, shows the woman
		// text.
		if("1".equals(sex)) {
			sexString = AppContextUtil.getStringRes(R.string.man);
		} else {
			sexString = AppContextUtil.getStringRes(R.string.woman);
		}
		heightString = newBean.Height;
		weightString = newBean.Weight;
		birthString = newBean.Birthday;
		addressString = newBean.Address;
		address.setRightText(addressString);
		hands = newBean.Hand;
		if("1".equals(hands)) {
			hand.setRightText(AppContextUtil.getStringRes(R.string.hand_left));
		} else if ("0".equals(hands)) {
			hand.setRightText(AppContextUtil.getStringRes(R.string.hand_right));
		}
		addressText.setText(addressString);
		String age = newBean.SportAge;
		if(null!=age&&!"".equalsIgnoreCase(age)){
			// SportAge 保存的是开始打球的年份
			ballAge  = String.valueOf(DateUtil.currentYear()-Integer.parseInt(age));
			ballAgeLine.setRightText(ballAge+"年");
		}else {
			ballAge = "0";
			ballAgeLine.setRightText("0年");
		}
		sexLine.setRightText(sexString);
		height.setRightText(heightString+"cm");
		weight.setRightText(String.valueOf(weightString+"kg"));
		bmi.setRightText(String.valueOf(changeToBMI()));
		birth.setRightText(birthString);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_personal_info);
		// Views are bound here, but their listeners are attached only at the end of loadData,
		// after the profile has been shown or requested.
		bindViews();
	}
	
	private void bindViews() {
		title = (TextView) findViewById(R.id.title_text);
		titleBack = (ImageButton) findViewById(R.id.title_back);
		saveRipple = (RippleView) findViewById(R.id.activity_personal_info_save_ripple);
		save = (TextView) findViewById(R.id.activity_personal_info_save);
		headImage = (CircleImageView) findViewById(R.id.activity_personal_info_head);
		name = (EditText) findViewById(R.id.activity_personal_info_name);
		nameIcon = (ImageView) findViewById(R.id.activity_personal_info_namerevise);
		addressText = (TextView) findViewById(R.id.activity_personal_info_address_text);
		sexLine = (BaseLineView) findViewById(R.id.activity_personal_info_sex);
		height = (BaseLineView) findViewById(R.id.activity_personal_info_heights);
		weight = (BaseLineView) findViewById(R.id.activity_personal_info_weight);
		bmi = (BaseLineView) findViewById(R.id.activity_personal_info_bmi);
		birth = (BaseLineView)findViewById(R.id.activity_personal_info_birth);
		address = (BaseLineView) findViewById(R.id.activity_personal_info_address);
		hand = (BaseLineView) findViewById(R.id.activity_personal_info_hand);
		ballAgeLine = (BaseLineView) findViewById(R.id.activity_personal_info_ball_age);
		
		sexRipple = (RippleView) findViewById(R.id.activity_personal_info_sex_ripple);
		heightRipple = (RippleView) findViewById(R.id.activity_personal_info_height_ripple);
		weightRipple = (RippleView) findViewById(R.id.activity_personal_info_weight_ripple);
		bmiRipple = (RippleView) findViewById(R.id.activity_personal_info_bmi_ripple);
		birthRipple = (RippleView) findViewById(R.id.activity_personal_info_birth_ripple);
		addressRipple = (RippleView) findViewById(R.id.activity_personal_info_address_ripple);
		handRipple = (RippleView) findViewById(R.id.activity_personal_info_hand_ripple);
		ballAgeRipple = (RippleView)findViewById(R.id.activity_personal_info_ball_age_ripple);
	
		name.setTypeface(MyApplication.contentFont);
		addressText.setTypeface(MyApplication.contentFont);
		title.setTypeface(MyApplication.contentFont);
		save.setTypeface(MyApplication.contentFont);
	}
	
	private void bindListeners() {
		save.setOnClickListener(this);
		headImage.setOnClickListener(this);
		nameIcon.setOnClickListener(this);
		saveRipple.setOnRippleCompleteListener(this);
		sexRipple.setOnRippleCompleteListener(this);
		heightRipple.setOnRippleCompleteListener(this);
		weightRipple.setOnRippleCompleteListener(this);
		birthRipple.setOnRippleCompleteListener(this);
		addressRipple.setOnRippleCompleteListener(this);
		handRipple.setOnRippleCompleteListener(this);
		ballAgeRipple.setOnRippleCompleteListener(this);
	}
	
	/** 根据个人信息显示个人资料到UI */
	private void showPersonalInfo() {
		ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, headImage);
		name.setText(userInfo.errDesc.UserName);
		sex = userInfo.errDesc.Sex;
		if("1".equals(sex)) {
			sexString = AppContextUtil.getStringRes(R.string.man);
		} else {
			sexString = AppContextUtil.getStringRes(R.string.woman);
		}
		heightString = userInfo.errDesc.Height;
		weightString = userInfo.errDesc.Weight;
		birthString = userInfo.errDesc.Birthday;
		addressString = userInfo.errDesc.Address;
		address.setRightText(addressString);
		hands = userInfo.errDesc.Hand;
		if("1".equals(hands)) {
			hand.setRightText(AppContextUtil.getStringRes(R.string.hand_left));
		} else if ("0".equals(hands)) {
			hand.setRightText(AppContextUtil.getStringRes(R.string.hand_right));
		}
		addressText.setText(addressString);
		String age = userInfo.errDesc.SportAge;
		if(null!=age&&!"".equalsIgnoreCase(age)){
			ballAge  = String.valueOf(DateUtil.currentYear()-Integer.parseInt(age));
			ballAgeLine.setRightText(ballAge+"年");
		}else {
			ballAge = "0";
			ballAgeLine.setRightText("0年");
		}
		sexLine.setRightText(sexString);
		height.setRightText(heightString+"cm");
		weight.setRightText(weightString+"kg");
		bmi.setRightText(String.valueOf(changeToBMI()));
		birth.setRightText(birthString);
	}
	
	private void saveToService() {
		
		// bitmap is set only by a successful crop result (request code 2). In that case the avatar
		// upload goes first and its reply continues the save.
		if(bitmap!=null){
			saveCroppedImage();
		}else{
			saveNewData("");
		}
	}
	
	/**
	 * icon is the uploaded avatar URL, or "" when no new avatar was chosen. The value 7 reply
	 * keeps the existing icon when this is empty.
	 */
	private void saveNewData(String icon){
		String newname = name.getText().toString();
		// Each check below stops the save with its own toast, and nothing is sent to the server.
		if(TextUtils.isEmpty(newname)) {
			ToastUtil.showToastResource(this, R.string.prompt_info_name, Toast.LENGTH_SHORT);
			return;
		}
		// A save is refused while birthString still equals this one literal date.
		if("1990-07-16".equals(birthString)) {
			ToastUtil.showToastResource(this, R.string.prompt_info_birth, Toast.LENGTH_SHORT);
			return;
		}
		// Height, weight and ball age are refused while they hold the text of the not_filled
		// resource.
		if(AppContextUtil.getStringRes(R.string.not_filled).equals(heightString)) {
			ToastUtil.showToastResource(this, R.string.prompt_info_height, Toast.LENGTH_SHORT);
			return;
		}
		if(AppContextUtil.getStringRes(R.string.not_filled).equals(weightString)) {
			ToastUtil.showToastResource(this, R.string.prompt_info_weight, Toast.LENGTH_SHORT);
			return;
		}
		if(AppContextUtil.getStringRes(R.string.not_filled).equals(ballAge)) {
			ToastUtil.showToastResource(this, R.string.prompt_info_ball_age, Toast.LENGTH_SHORT);
			return;
		}
		
		// 球龄换算回开始打球的年份
		int startYear = DateUtil.currentYear()-Integer.parseInt(ballAge);
		nickName = newname;
		iconUrl = icon;
		// The arguments are positional. The two empty strings fill slots this screen does not
		// edit, and the start year goes as a decimal string.
		sportApiClient.saveUserInfo(icon, newname, sex, birthString, heightString, weightString, "", addressString, hands, "",startYear+"");
	}
	
	/**
	 * The result is shown as an unrounded float through String.valueOf.
	 */
	private float changeToBMI(){
		float heightInMetres = toFloat(heightString)/100;
		// Height is in centimetres and is converted to metres here. For example, 165 cm and 49 kg
		// gives 49 / 1.65 / 1.65 ≈ 18.0. A height of 0 yields 0 rather than infinity; an unfilled
		// value counts as 0.
		return heightInMetres != 0 ? toFloat(weightString)/heightInMetres/heightInMetres : 0;
	}

	/** An unfilled value ("" or null, as a new profile has) counts as 0. */
	private static float toFloat(String value) {
		// Catching RuntimeException covers both the NullPointerException from a null value and the
		// NumberFormatException from "" or any non-numeric text.
		try {
			return Float.parseFloat(value);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_personal_info_head:
			showAvatarDialog();
			break;
		case R.id.activity_personal_info_namerevise:
			// The name box takes input once the pencil icon is tapped, and the soft keyboard opens
			// on it.
			name.setEnabled(true);
			showSoftInput(name);
			break;
		case R.id.activity_personal_info_save:
			// Offline, a tap on save only shows a toast; the save is not queued for later.
			if(!ConnectionUtil.isNetworkAvailable(app)){
				ToastUtil.showToastResource(this, R.string.network_error, Toast.LENGTH_SHORT);
			}else{
				saveToService();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		switch (rippleView.getId()) {
		case R.id.activity_personal_info_sex_ripple:
			showFieldPicker("sex", sexLine.getRightContent());
			break;
		case R.id.activity_personal_info_height_ripple:
			showFieldPicker("height", height.getRightContent());
			break;
		case R.id.activity_personal_info_weight_ripple:
			showFieldPicker("weight", weight.getRightContent());
			break;
		case R.id.activity_personal_info_birth_ripple:
			String date = birth.getRightContent();
			// Only a date that splits on "-" into exactly three parts seeds the picker. Empty,
			// "未知" or malformed text falls back to a fixed default date.
			if(!"".equals(date) && !"未知".equals(date) && date.split("-").length == 3) {
				String[] array = date.split("-");
				birthYear = array[0];
				birthMonth = array[1];
				birthDay = array[2];
			} else {
				birthYear = "1991";
				birthMonth = "01";
				birthDay = "01";
			}
			showDatePicker(birthYear, birthMonth, birthDay);
			break;
		case R.id.activity_personal_info_address_ripple:
			// The address tap starts PersonalInfoLoadTask with this activity, rather than opening
			// a picker directly.
			getAddressDatas();
			break;
		case R.id.activity_personal_info_hand_ripple:
			showFieldPicker("hand", hand.getRightContent());
			break;
		case R.id.activity_personal_info_ball_age_ripple:
			showFieldPicker("ballAge", ballAgeLine.getRightContent());
			break;
		case R.id.activity_personal_info_save_ripple:
			// The ripple around the back arrow closes the screen. The click on the save text
			// beside it is what starts saveToService.
			finishWithAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData() {
		title.setText(getResources().getString(R.string.personal_information));
		titleBack.setImageResource(R.drawable.btn_arrows_back_style_one);
		save.setText(getResources().getString(R.string.all_save));
		save.setVisibility(View.VISIBLE);
		
		//注册事件
		EventBus.getDefault().register(this);
		// Both are needed by a later save, whichever path loads the profile.
		gson = new Gson();
		sportApiClient = new SportApiClient();
		if(!ConnectionUtil.isNetworkAvailable(app)){
			// 无网络时从本地数据库读取
			String userID =	PrefsUtil.getString(getApplicationContext(), "UserID", "");
			Logger.log("PersonalInfoActivity", userID+"===================");
			UserInfoBeanNew newBean =	(UserInfoBeanNew) DataBaseUtils.queryByUserId(UserInfoBeanNew.class, userID);
			Logger.log("PersonalInfoActivity", newBean.toString());
			showFromNewData(newBean);
		}else{
			gson = new Gson();
			sportApiClient = new SportApiClient();
			// The reply arrives as a value 3 DeviceMessage and is handled in onEventMainThread.
			sportApiClient.getUserInfo();
			
		}
		
		bindListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//注销事件
		EventBus.getDefault().unregister(this);
	}
	
	/** 启动日期选择器 */
	private void showDatePicker(String year, String month, String day) {
		// PersonalInfoDateListener receives this activity, which gives it access to the static
		// birth accessors.
		DatePickerPopup popup = new DatePickerPopup(this, year, month, day, new PersonalInfoDateListener(this));
		popup.show();
	}
	
	/** 显示个人信息选择框 */
	private void showFieldPicker(String fieldName, String currentValue) {
		currentField = fieldName;
		// A new popup is built on every tap, seeded with the text the line currently shows.
		profilePicker = new ProfilePickerPopup(this, fieldName, currentValue, pickCallback);
		profilePicker.show();
	}
	
	/**
	 * A single listener, created with the activity, serves every field picker. It is told apart
	 * only by currentField.
	 */
	private ValueCallback pickCallback = new PersonalInfoPickListener(this);

	/** 显示头像更换对话框 */
	private void showAvatarDialog() {
		OptionDialog dialog = new OptionDialog(this, getString(R.string.photo_capture_select), new PersonalInfoPhotoPicker(this));
		dialog.show();
		// The window settings are applied after show(), once the dialog's window exists. They make
		// it a full-width panel with no padding that slides in from the bottom with
		// AnimationDialog.
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimationDialog);
        window.setGravity(Gravity.BOTTOM);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result stops handling for every request code, so a cancelled crop leaves
		// bitmap unchanged.
		if(resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case 0:
			// Request 0 is handled only when the result code is 88. Its "pictureURI" extra is a
			// file path, which is copied to kulangxiaoyu.jpg in DCIM before being cropped under
			// request code 2.
			if (resultCode == 88) {
				String capturePhotoPath = data.getStringExtra("pictureURI");
				File file = new File(capturePhotoPath);
				File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				File copiedFile = ImageFileCopier.copyFile(file, new File(dcim, "kulangxiaoyu.jpg"));
				if (copiedFile != null) {
					CropImageActivity.startCropImage(this, copiedFile.getPath(), 2);
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.photo_url_null), Toast.LENGTH_SHORT).show();
				}
	
			}
			break;
		case 1:
			String sdState = Environment.getExternalStorageState();
			// Request 1 crops the fixed file image.jpg in DCIM, but only when external storage is
			// mounted.
			if ((sdState.equals(Environment.MEDIA_MOUNTED))) {
				File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				CropImageActivity.startCropImage(this, new File(dcim, "image.jpg").getPath(), 2);
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.sdcard_null), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// The cropped image is read from MyApplication.backgroundBitmap, not from the result
			// intent. Storing it in bitmap makes the next save upload it.
			if (resultCode != RESULT_OK)
				return;
			MyApplication app = (MyApplication) getApplication();
			bitmap = app.backgroundBitmap;
			headImage.setImageBitmap(bitmap);
			break;
			
			
		default:
			break;
		}
	}
	
	private void saveCroppedImage() {
		File file = new File(StoragePaths.userIconPath);
		// The previous icon file at userIconPath is removed before the new image is written to the
		// same path and uploaded.
		if(file.exists()) {
			file.delete();
		}
		saveBitmap(bitmap, file);
		sportApiClient.uploadUserHeadIcon(file);
	}
	
	public void saveBitmap(Bitmap bitmap, File file) {
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    // JPEG quality starts at 80 and drops by 10 for each pass, for example 80, then 70, then
	    // 60, until the integer kilobyte count is no more than 50. Up to 52223 bytes therefore
	    // still passes.
	    int options = 80;
	    bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
	    // 逐步降低质量，直到不超过50KB
	    while (stream.toByteArray().length / 1024 > 50) {
	    	stream.reset();
	    	options -= 10;
	        bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
	    }
	    try {
	        FileOutputStream out = new FileOutputStream(file);
	        out.write(stream.toByteArray());
	        out.flush();
	        out.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Called on the main thread by EventBus. message.value names the request (3 for profile load,
	 * 6 for avatar upload, 7 for profile save), and code 1 is the only code acted on.
	 */
	public void onEventMainThread(DeviceMessage message) {
		if (message.value == 3) {
			switch (message.code) {
			case 1:
				// The reply is also kept as the local row, which the offline branch of loadData
				// reads.
				userInfo = gson.fromJson(message.text, UserInfoBean.class);
				showPersonalInfo();
				storeLocalRow(userInfo.errDesc);
				break;
			default:
				break;
			}
		}else if (message.value == 6) {
			switch (message.code) {
			case 1:
				IconBean newIcon = new IconBean();
				// The reply's errDesc is the uploaded icon URL. A reply that does not parse still
				// saves the profile, with an empty icon.
				newIcon = (IconBean) HashUtils.fromJson(message.text, newIcon);
				if(newIcon!=null){
					saveNewData(newIcon.errDesc);
				}else{
					saveNewData("");
				}
				
				break;
			default:
				break;
			}
		}else if (message.value == 7) {
			switch (message.code) {
			case 1:
				// toInt keeps the whole part of a weight such as "49.5".
				PrefsUtil.putInt(getApplicationContext(), "weight",HashUtils.toInt(weightString));
				PrefsUtil.putInt(getApplicationContext(), "hand", HashUtils.toInt(hands));
				// The app-wide profile is created if it is missing, reusing the last loaded reply
				// if there is one. A new errDesc takes its UserID from the pref, because
				// storeLocalRow skips a bean without one.
				if (MyApplication.getInstance().userInfo == null) {
					MyApplication.getInstance().userInfo = userInfo != null ? userInfo : new UserInfoBean();
				}
				if (MyApplication.getInstance().userInfo.errDesc == null) {
					MyApplication.getInstance().userInfo.errDesc = new UserInfoBeanNew();
					MyApplication.getInstance().userInfo.errDesc.UserID = PrefsUtil.getString(getApplicationContext(), "UserID", "");
				}
				MyApplication.getInstance().userInfo.errDesc.UserName =	nickName;
				if (iconUrl!=null&&!iconUrl.equalsIgnoreCase("")) {
					MyApplication.getInstance().userInfo.errDesc.Icon=iconUrl;
				}
				MyApplication.getInstance().userInfo.errDesc.Address = addressString;
				UserInfoBeanNew saved = MyApplication.getInstance().userInfo.errDesc;
				saved.Sex = sex;
				saved.Birthday = birthString;
				saved.Height = heightString;
				saved.Weight = weightString;
				saved.Hand = hands;
				// SportAge is stored back as the starting year, matching the year sent in
				// saveNewData.
				saved.SportAge = String.valueOf(DateUtil.currentYear() - HashUtils.toInt(ballAge));
				// Writing the local row here keeps the offline branch of loadData in step with the
				// server after each save.
				storeLocalRow(saved);
				ToastUtil.showToastResource(this, R.string.save_succeed, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}

	private void getAddressDatas() {
		new PersonalInfoLoadTask(PersonalInfoActivity.this).execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
