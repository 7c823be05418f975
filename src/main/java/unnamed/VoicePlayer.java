/*
 * Plays voice clips stored as raw resources through one shared MediaPlayer. initSoundIds lists 14
 * clips used under the Chinese locale, and initDigitResIds lists s_0 to s_330, used otherwise. The
 * builders fill pronunciationIds with clip indexes: digits 0-9, with 10 after a tens digit and 11
 * after a hundreds digit. playSound plays one index at a time.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoicePlayer {
	/**
	 * Shared by both builders, each of which clears it first.
	 */
	public static List<Integer> pronunciationIds = new ArrayList<Integer>();

	//播放次数的id
	private static ArrayList<Integer> soundResIds; // 音频资源id列表
	private static ArrayList<Integer>digitResIds;
	public static MediaPlayer mediaPlayer;

	public static void initSoundIds() {
		soundResIds = new ArrayList<Integer>();
		//把raw资源里面的mp3文件对应的id添加到集合中用来改变播放的声音
		soundResIds.add(R.raw.voice_0);soundResIds.add(R.raw.voice_1);
		soundResIds.add(R.raw.voice_2); soundResIds.add(R.raw.voice_3);
		soundResIds.add(R.raw.voice_4);  soundResIds.add(R.raw.voice_5);
		soundResIds.add(R.raw.voice_6); soundResIds.add(R.raw.voice_7);
		soundResIds.add(R.raw.voice_8);  soundResIds.add(R.raw.voice_9);
		soundResIds.add(R.raw.voice_10);soundResIds.add(R.raw.voice_11);
		soundResIds.add(R.raw.voice_12);
		soundResIds.add(R.raw.voice_13);
		

		// Both init methods assign mediaPlayer, so the one called last decides which instance it
		// holds.
		mediaPlayer = new MediaPlayer();

	}
	public static void initDigitResIds(){
		digitResIds = new ArrayList<>();
		String packageName = MyApplication.getContext().getPackageName();

		digitResIds.add(R.raw.s_0);
		for(int i=1;i<331;i++){
			String resourceName = "s_"+i;
			// getIdentifier returns 0 for a missing name, and that 0 is stored like a real id.
			int resId = MyApplication.getContext().getResources().getIdentifier(resourceName,"raw",packageName);
			digitResIds.add(resId);
		}

		//创建播放器
		mediaPlayer = new MediaPlayer();

	}

	//播放声音
	public static void playSound(MediaPlayer player, int index) {
			try {
				player.reset();
			} catch (Exception e) {
				// If reset throws, nothing plays and no error is reported.
				return;
			}
			AssetFileDescriptor file;
			// The index must be valid for the list the locale selects, 0-13 or 0-330, and that
			// list's init method must have run.
			if (MyApplication.getInstance().chineseLocale) {
				file = MyApplication.getContext().getResources()
						.openRawResourceFd(soundResIds.get(index));
			}else {
				file = MyApplication.getContext().getResources()
						.openRawResourceFd(digitResIds.get(index));
			}
			
			
			
			//resources.openRawResourceFd()获取资源文件中mp3文件的描述信息
			if (file != null) {
				try {
					//并设置流的数据源,使其与mediaPlayer数据源绑定


					player.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
							file.getLength());
					//关闭描述文件的资源描述器
					file.close();
					//进入mediaPlayer的准备状态
					player.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				player.start();
			}
		
	}
	// 创建数字组
	public static void buildNumberSequence(String numString) {
		pronunciationIds.clear();
		// Three digits, not a multiple of 100: "345" gives [3,11,4,10,5], "305" gives [3,11,0,5]
		// and "340" gives [3,11,4,10].
		if (Integer.parseInt(numString) > 100 && Integer.parseInt(numString)%100 != 0) {
			pronunciationIds.add(Integer.parseInt(numString.substring(0, 1)));
			pronunciationIds.add(11);
			if (Integer.parseInt(numString.substring(1, 2)) != 0) {
				pronunciationIds.add(Integer.parseInt(numString.substring(1, 2)));
				pronunciationIds.add(10);
			}else {
				pronunciationIds.add(Integer.parseInt(numString.substring(1, 2)));
			}
			if (Integer.parseInt(numString.substring(2)) != 0) {
				pronunciationIds.add(Integer.parseInt(numString.substring(2)));
			}
		} else if ((Integer.parseInt(numString)%100 == 0 && Integer.parseInt(numString) > 99)) {
			// Whole hundreds such as "100" or "200" give [1,11] or [2,11].
			pronunciationIds.add(Integer.parseInt(numString.substring(0, 1)));
			pronunciationIds.add(11);
		} else if (Integer.parseInt(numString) < 100 && Integer.parseInt(numString) > 10
				&& Integer.parseInt(numString)%10 != 0) {
			// 11 to 99, not a multiple of 10: "25" gives [2,10,5].
			pronunciationIds.add(Integer.parseInt(numString.substring(0, 1)));
			pronunciationIds.add(10);
			pronunciationIds.add(Integer.parseInt(numString.substring(1)));
		}else if ((Integer.parseInt(numString)%10 == 0 && Integer.parseInt(numString) < 100
				&& Integer.parseInt(numString) > 9)) {
			// Whole tens, including "10": "30" gives [3,10].
			pronunciationIds.add(Integer.parseInt(numString.substring(0, 1)));
			pronunciationIds.add(10);
		} else {
			// Numbers 0 to 9 give themselves; the cases assume at most three digits.
			pronunciationIds.add(Integer.parseInt(numString.substring(0)));
		}
	}

	/**
	 * 构造单个数字
	 * @param singleNumber
	 */
	public static void setSingleNumber(String singleNumber) {
		pronunciationIds.clear();
		// The whole value becomes one index, so it must lie within the clip list in use.
		pronunciationIds.add(Integer.parseInt(singleNumber));
	}
}
