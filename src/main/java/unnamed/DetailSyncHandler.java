/*
 * Drives a device data sync on one Looper thread, where device frames arrive as byte[] messages.
 * Daily (0x07) and summary (0x08) frames fill a MainTable per day, which is saved locally. An
 * acted 0x20 frame uploads unsent daily totals and starts fetching per-stroke details one day at a
 * time from pendingDetailTables. In that phase, 0x05 frames store strokes, and an acted 0x22 frame
 * either re-requests missing stroke indexes one by one or closes the day. After the last day,
 * unsent details are posted to the server and an end command goes to the device. The shared fields
 * tie these steps together, and HTTP success and a 12 s timeout come back as empty messages 188
 * and 12000.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.DetialTable;
import com.zalriro.sotx.beans.MainTable;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailSyncHandler extends Handler {

	/**
	 * The day being built or fetched. Frames 0x07 and 0x08 write into it and saveMainTable stores
	 * it. In the detail phase, requestDetails swaps in the head of pendingDetailTables, whose date
	 * and total steer every request.
	 */
	MainTable currentMainTable = new MainTable();
	/**
	 * One object reused for every 0x05 frame; each frame overwrites the fields it sets before the
	 * insert.
	 */
	DetialTable currentDetailTable = new DetialTable();
	/**
	 * Numbers of 0x07 and 0x08 frames in the current round; they are compared in case 0x08 and
	 * reset to 0 by an acted 0x20 frame.
	 */
	private int dailyCount = 0, summaryCount = 0;
	/**
	 * needsResend marks a round whose counts went out of step. ready is shared by cases 0x20 and
	 * 0x22 and flips on each such frame, so only every other one is acted on.
	 */
	private boolean needsResend = false, ready = true;
	/**
	 * Maps a day number (as text) to the 1-based order of its 0x07 frame. That value, cast to a
	 * byte, names the day in every detail request, and startDetailPhase skips days that have no
	 * entry.
	 */
	Map<String, Integer> dateSessionIndex = new HashMap<String, Integer>();
	/**
	 * Stroke indexes still to re-request for the current day; case 0x22 fills it and resendMissing
	 * takes them from the front.
	 */
	List<Integer> missingIndexes = new ArrayList<Integer>();
	/**
	 * True while the current day is in the re-request loop, so the next acted 0x22 frame continues
	 * that loop instead of recomputing the gaps.
	 */
	private boolean resending = false;
	/**
	 * Days still to fetch; the head is the current day until requestNextDetail removes it.
	 */
	private List<MainTable> pendingDetailTables;
	/**
	 * Detail frames received for the current day, posted as progress and reset in requestDetails.
	 */
	private int detailCount = 0;
	/**
	 * Days read by the last uploadDailyTotals. Message 188 marks them as uploaded, and
	 * startDetailPhase reuses their objects. It stays null until the first acted 0x20 frame.
	 */
	List<MainTable> uploadList;
	private Gson gson = new Gson();

	/**
	 * All frames, timeouts and callback messages are handled in order on this looper's thread.
	 */
	public DetailSyncHandler(Looper looper) {
		super(looper);
	}

	/**
	 * Sorts the caller's list in place, largest number first, and parses the head. It is only
	 * reached through needsResend with more than one element, so the list is never empty.
	 */
	private int getMaxNumIndex(List<String> list) {
		Collections.sort(list, new DescendingStringComparator());
		return Integer.parseInt(list.get(0));
	}

	/**
	 * Gives up on the current day after 12 s without detail frames. The day is set back to refresh
	 * flag 1 so a later sync fetches it again, and DeviceMessage code 11 is posted. It does not
	 * advance pendingDetailTables or send the end command.
	 */
	private void handleTimeout() {
		resending = false;
		MyApplication.getInstance().autoConnect = false;
		currentMainTable.setIsNeedRefreshDetial("1");
		DataBaseUtils.saveOrUpdate(currentMainTable,
				currentMainTable.getdate());
		EventBus.getDefault().post(
				new DeviceMessage("", 11, 0));
	}

	/**
	 * Stores a day from the summary frames. A new date is inserted with refresh flag 1 and both
	 * upload flags 0. A known date is rewritten only when its total changed or notifyEnabled is
	 * false; otherwise nothing is saved.
	 */
	private void saveMainTable(MainTable mainTable) {
		if (DataBaseUtils.recordExists(MainTable.class, mainTable.getdate())) {
			MainTable existingTable = (MainTable) DataBaseUtils.queryOne(
					MainTable.class, mainTable.getdate());
			if (Integer.parseInt(mainTable.getTotalTimes()) != Integer
					.parseInt(existingTable.getTotalTimes())
					|| !MyApplication.getInstance().notifyEnabled) {
				if (MyApplication.getInstance().syncing) {
					MyApplication.getInstance().syncing = false;
					// syncing is cleared here, so only the first changed day of a sync gets -1.
					// requestDetails treats a flag of 0 or less by deleting the day's stored
					// details and starting from scratch.
					mainTable.setIsNeedRefreshDetial("-1");
				} else {
					// Otherwise the flag is the change in total: a new 40 against a stored 25
					// gives 15. A drop such as 20 against 25 gives -5 and leads to a full refetch.
					// An equal total, reached only when notifyEnabled is false, gives 0, which
					// startDetailPhase skips.
					mainTable.setIsNeedRefreshDetial(Integer.toString(Integer
							.parseInt(mainTable.getTotalTimes())
							- Integer.parseInt(existingTable.getTotalTimes())));
				}
				mainTable.setIsUpLoaded("0");
				mainTable.setIsDetialUpLoaded("0");
				DataBaseUtils.saveOrUpdate(mainTable, mainTable.getdate());
			}
		} else {
			mainTable.setIsNeedRefreshDetial("1");
			mainTable.setIsUpLoaded("0");
			mainTable.setIsDetialUpLoaded("0");
			DataBaseUtils.insert(mainTable);
		}
	}

	/**
	 * True when more than one index is stored and the highest is below totalTimes; the && skips
	 * getMaxNumIndex for 0 or 1 entries. Indexes 0,1,3 with a total of 5 give 3 < 5, which is
	 * true; 0,1,5 with 5 is false.
	 */
	private boolean needsResend(List<String> indexList, int totalTimes) {
		return (indexList.size() > 1) && (getMaxNumIndex(indexList) < totalTimes);
	}

	/**
	 * Closes the current day as complete (flag 0, saved), drops it from the queue and fetches the
	 * next one. After the last day it posts DeviceMessage code 12, uploads details and sends the
	 * end command.
	 */
	private void requestNextDetail() {
		resending = false;
		MyApplication.getInstance().autoConnect = false;
		currentMainTable.setIsNeedRefreshDetial("0");
		DataBaseUtils.saveOrUpdate(currentMainTable,
				currentMainTable.getdate());
		if (pendingDetailTables.size() > 0) {
			pendingDetailTables.remove(0);
		}
		if (pendingDetailTables.size() > 0) {
			requestDetails(pendingDetailTables);
			Logger.debug("onDetialDataLoaded",
					" ---------------继续请求详情数据--------------");
		} else {
			Logger.debug("onDetialDataLoaded",
					" ---------------请求完详情数据,上传数据--------------");
			EventBus.getDefault().post(
					new DeviceMessage("", 12, 0));
			uploadDetails();
			sendEndCommand();
		}
	}

	/**
	 * Fetches the head of dates with command 20, 4 and the day's session index, after resetting
	 * the per-day state. A positive refresh flag with stored rows also sends the stored row count
	 * as two bytes. A positive flag without rows sends no count. A flag of 0 or less first deletes
	 * the day's details. Each path posts DeviceMessage code 10 with the day's total and the
	 * starting count. An empty list only sends the end command.
	 */
	private void requestDetails(List<MainTable> dates) {
		if (dates.size() > 0) {
			missingIndexes.clear();
			resending = false;
			detailCount = 0;
			// autoConnect stays true while a day is fetched; requestNextDetail and handleTimeout
			// set it back to false.
			MyApplication.getInstance().autoConnect = true;
			currentMainTable = dates.get(0);
			if (currentMainTable != null) {
				int needsRefresh = Integer.parseInt(currentMainTable
						.getIsNeedRefreshDetial());
				boolean exists = DataBaseUtils.recordExists(DetialTable.class,
						currentMainTable.getdate());

				if (needsRefresh > 0) {
					if (exists) {
						List<DetialTable> list = (List<DetialTable>) DataBaseUtils
								.queryList(
										DetialTable.class,
										"date = ?",
										new String[] { currentMainTable
												.getdate() });
						int listSize = list.size();
						byte[] sizeBytes = ProtocolUtil
								.toShortBytes(listSize);
						Logger.debug("requestDetialData", "数据存在，共==========="
								+ listSize);
						MyApplication.getInstance().sendCommand(
								20,
								(byte) 4,
								dateSessionIndex.get(currentMainTable
										.getdate()).byteValue(), sizeBytes[0],
								sizeBytes[1]);
						EventBus.getDefault().post(
								new DeviceMessage(currentMainTable
										.getTotalTimes(),
										10, listSize));
					} else {
						Logger.debug("requestDetialData", "数据不存在，从0开始");
						MyApplication.getInstance().sendCommand(
								20,
								(byte) 4,
								dateSessionIndex.get(currentMainTable
										.getdate()).byteValue());
						EventBus.getDefault().post(
								new DeviceMessage(currentMainTable
										.getTotalTimes(),
										10, 0));
					}
				} else {
					if (exists) {
						Logger.debug("requestDetialData", "数据存在，删除所有");
						DataBaseUtils.deleteByDate(DetialTable.class,
								currentMainTable.getdate());
					}
					Logger.debug("requestDetialData", "删除所有后，从0开始");
					MyApplication.getInstance().sendCommand(
							20,
							(byte) 4,
							dateSessionIndex.get(currentMainTable.getdate())
									.byteValue());
					EventBus.getDefault().post(
							new DeviceMessage(currentMainTable.getTotalTimes(),
									10, 0));
				}
			}
		} else {
			sendEndCommand();
		}
	}

	/**
	 * After the daily summaries: asks, session by session, for the strokes of each day of this sync
	 * whose details are not complete. A day uploaded just now is taken as the same object as in
	 * uploadList, so both replies write back one state.
	 */
	private void startDetailPhase() {
		pendingDetailTables = new ArrayList<MainTable>();
		List<MainTable> tables = (List<MainTable>) DataBaseUtils.queryList(MainTable.class,
				"isNeedRefreshDetial != ?", new String[] { "0" });
		for (MainTable table : tables) {
			// Days without a session index had no 0x07 frame this round and cannot be addressed,
			// so they wait for a later sync.
			if (!dateSessionIndex.containsKey(table.getdate())) {
				continue;
			}
			for (MainTable uploaded : uploadList) {
				if (uploaded.getdate().equals(table.getdate())) {
					table = uploaded;
				}
			}
			pendingDetailTables.add(table);
		}
		requestDetails(pendingDetailTables);
	}

	/**
	 * Command 6, 48, 1 closes the exchange. It is sent from requestDetails on an empty queue and
	 * from requestNextDetail after the last day.
	 */
	private void sendEndCommand() {
		MyApplication.getInstance().sendCommand(6, (byte) 48, (byte) 1);
	}

	/**
	 * Posts the strokes of every day with isDetialUpLoaded 0 that has stored detail rows. It
	 * builds one bean per day with FileUtil.toDetailDataBean and sends them as JSON in field data.
	 * Nothing is sent when no such day has rows.
	 */
	private void uploadDetails() {
		List<MainTable> mainTables = (List<MainTable>) DataBaseUtils
				.queryList(MainTable.class, "isDetialUpLoaded = ?",
						new String[] { "0" });
		Logger.debug("uploadDetial",
				" --------需要上传的详情数据有几天===" + mainTables.size());
		List<Object> detailBeanList = new ArrayList<Object>();
		for (int i = 0; i < mainTables.size(); i++) {
			MainTable mainTable = mainTables.get(i);
			if (DataBaseUtils.recordExists(DetialTable.class,
					mainTable.getdate())) {
				List<DetialTable> detialTables = (List<DetialTable>) DataBaseUtils
						.queryList(DetialTable.class, "date = ?",
								new String[] { mainTable.getdate() });
				List<String> indexList = DataBaseUtils.queryColumn(
						DetialTable.class, "NumIndex", "date = ?",
						new String[] { mainTable.getdate() });

				// Rows are sorted by NumIndex only when needsResend holds against the row count.
				// Indexes 2,0,1 in 3 rows give 2 < 3 and become 0,1,2, while 0,1,5 give 5 ≥ 3 and
				// stay in query order.
				if (needsResend(indexList, detialTables.size())) {
					Collections.sort(detialTables, new NumIndexComparator());
				}
				detailBeanList.add(FileUtil.toDetailDataBean(
						detialTables, mainTable.getSportDate()));
			}
		}
		if (detailBeanList.size() != 0) {
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCookieStore(SportApiClient.cookieStore);
			final RequestParams params = new RequestParams();
			// 用之前判断有几天的数据，再来传递装有指定天数数据的list
			params.addBodyParameter("data", gson.toJson(detailBeanList));
			// The callback gets every queried day, including those that added no bean, and marks
			// all of them on success.
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://api.sportapp.example/SportController/addSportDetailTotal",
					params, new DetailUploadCallback(this, mainTables));
		}
	}

	/**
	 * Requests one missing stroke: command 20, 4, the session index, the index as two bytes, then
	 * 0 and 1. The index is taken off the front, so each acted 0x22 frame asks for the next one.
	 * Callers check first that missingIndexes is not empty.
	 */
	private void resendMissing() {
		resending = true;
		byte[] indexBytes = ProtocolUtil.toShortBytes(missingIndexes.get(0));
		Logger.debug("sendRequestMissData", " ---------------请求补发===="
				+ missingIndexes.get(0));
		MyApplication
				.getInstance()
				.sendCommand(20,
						(byte) 4,
						dateSessionIndex.get(currentMainTable.getdate())
								.byteValue(), indexBytes[0], indexBytes[1],
						(byte) 0, (byte) 1);
		missingIndexes.remove(0);
	}

	/**
	 * Reads every day with IsUpLoaded 0 into uploadList, even when none exist. If there are any,
	 * it posts them as DailyTotal JSON with the saved DeviceMac stripped of colons, and
	 * DailyUploadCallback handles the reply.
	 */
	private void uploadDailyTotals() {
		uploadList = (List<MainTable>) DataBaseUtils.queryList(MainTable.class,
				"IsUpLoaded = ?", new String[] { "0" });

		Logger.debug("NewUpload", gson.toJson(uploadList));

		if (uploadList.size() > 0) {
			List<Object> beanList = new ArrayList<Object>();
			for (int i = 0; i < uploadList.size(); i++) {
				beanList.add(FileUtil.toSportMainBean(uploadList.get(i)));
			}
			// 上传数据
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCookieStore(SportApiClient.cookieStore);
			RequestParams params = new RequestParams();
			// 用之前判断有几天的数据，再来传递装有指定天数数据的list
			params.addBodyParameter("DailyTotal", gson.toJson(beanList));
			params.addBodyParameter(
					"mac",
					MacUtils.removeColons(PrefsUtil.getString(
							MyApplication.getInstance(), "DeviceMac")));
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://api.sportapp.example/SportController/addSportRecordDailyTotal",
					params, new DailyUploadCallback(this));
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages without obj are internal: 188 from DailyUploadCallback after a successful
		// upload, and 12000 from the delay set in case 0x05.
		if (msg.obj == null) {
			switch (msg.what) {
			case 188:
				for (int i = 0; i < uploadList.size(); i++) {
					MainTable item = uploadList.get(i);
					item.setIsUpLoaded("1");
					DataBaseUtils.saveOrUpdate(item, item.getdate());
				}
				break;
			case 12000:
				Logger.debug("TIME_OUT", " ---------------详情读取超时--------------");
				handleTimeout();
				break;
			}
		} else {
			byte[] byteDatas = (byte[]) msg.obj;
			// Only frames longer than 3 bytes, with header 0x5F 0x60 and a passing
			// FileUtil.verifyChecksum, are handled. Byte 2 picks the record type, and other frames
			// are ignored without reply.
			if (byteDatas.length > 3 && byteDatas[0] == (byte) 0x5F
					&& byteDatas[1] == (byte) 0x60
					&& FileUtil.verifyChecksum(byteDatas)) {
				FileUtil.bytesToHexString(byteDatas);
				switch (byteDatas[2]) {
				case 0x02:
					// When byte 3 is 0 the handler answers with command 6, 3, 2, the same command
					// case 0x08 sends when the counts go out of step.
					if (byteDatas[3] == (byte) 0) {
						MyApplication.getInstance().sendCommand(6, (byte) 3,
								(byte) 2);
					}
					break;
				case (byte) 0x03:
					if (byteDatas[3] == 2) {
						// A 0x03 frame with byte 3 equal to 2 empties the session map, dropping
						// the indexes of earlier rounds.
						dateSessionIndex.clear();
					}
					break;
				case (byte) 0x07:
					// Counted before the put below, so the first day of a round gets session index
					// 1.
					dailyCount++;
					// Two-byte fields at offsets 3, 9 and 11 are read with FileUtil.bytesToInt;
					// bytes 5 to 8 are not used here.
					int startTime = FileUtil.bytesToInt(byteDatas[3],
							byteDatas[4]);
					int sportDuration = FileUtil.bytesToInt(byteDatas[9],
							byteDatas[10]);
					int sportTimesDaily = FileUtil.bytesToInt(byteDatas[11],
							byteDatas[12]);
					// Calorie inputs come from preferences, with defaults of sex 1, age 30, weight
					// 60 and sportfuel 0.4F when a key is missing.
					int carolineTotal = CalorieCalculator
							.calculateCalories(
									PrefsUtil.getInt(
											MyApplication.getInstance(), "sex",
											1),
									PrefsUtil.getInt(
											MyApplication.getInstance(), "age",
											30),
									PrefsUtil.getInt(
											MyApplication.getInstance(),
											"weight", 60), sportDuration,
									PrefsUtil.getFloat(
											MyApplication.getInstance(),
											"sportfuel", 0.4F));
					// the device counts days since the epoch
					String sportdate = DateUtil.formatTimestamp(
							(long) (86400 * startTime)).split(" ")[0];
					String weekofyear = DateUtil.yearWeekOf(sportdate);
					// The day number as text is the key for saveMainTable, the DataBaseUtils
					// lookups and dateSessionIndex.
					currentMainTable.setdate(Integer.toString(startTime));
					currentMainTable.setSportDate(sportdate);
					currentMainTable
							.setSportDuration(Integer.toString(sportDuration));
					currentMainTable.setSession(
							Integer.toString(sportTimesDaily));
					currentMainTable.setCarolineTotal(Integer
							.toString(carolineTotal));
					currentMainTable.setWeekofYear(weekofyear);
					dateSessionIndex
							.put(Integer.toString(startTime), dailyCount);
					break;
				case (byte) 0x08:
					summaryCount++;
					// Summary values are two-byte fields at offsets 3, 7, 9, 11, 13, 15 and 17.
					int smashTimes = FileUtil.bytesToInt(byteDatas[3],
							byteDatas[4]);
					int pickTimes = FileUtil.bytesToInt(byteDatas[7],
							byteDatas[8]);
					int emptyTimes = FileUtil.bytesToInt(byteDatas[9],
							byteDatas[10]);
					int maxSpeed = FileUtil.bytesToInt(byteDatas[11],
							byteDatas[12]);
					int highFarTimes = FileUtil.bytesToInt(byteDatas[13],
							byteDatas[14]);
					int driveTimes = FileUtil.bytesToInt(byteDatas[15],
							byteDatas[16]);
					int cutTimes = FileUtil.bytesToInt(byteDatas[17],
							byteDatas[18]);
					Logger.debug(
							"maxspeed",
							maxSpeed
									+ "----"
									+ cutTimes);
					currentMainTable.setSmashTimes(Integer.toString(smashTimes));
					// The parry count is always stored as 0.
					currentMainTable.setParryTimes(Integer.toString(0));
					currentMainTable.setPickTimes(Integer.toString(pickTimes));
					currentMainTable.setEmptyTimes(Integer.toString(emptyTimes));
					currentMainTable.setHighFarTimes(Integer
							.toString(highFarTimes));
					currentMainTable.setDriveTimes(Integer
							.toString(driveTimes));
					currentMainTable.setCutTimes(Integer
							.toString(cutTimes));
					// The total leaves out emptyTimes: smash 10, pick 5, high-far 3, drive 2, cut
					// 1 and empty 4 give 21. This total later bounds the indexes checked in case
					// 0x22.
					currentMainTable.setTotalTimes(Integer.toString(smashTimes
							+ pickTimes + highFarTimes
							+ driveTimes + cutTimes));
					currentMainTable.setMaxSpeed(Integer
							.toString(maxSpeed));
					// A mismatch while dailyCount is 0 or 2 flags the round; for example, two 0x07
					// frames before one 0x08 gives 2 against 1. The flag blocks saving for the
					// rest of the round and makes the acted 0x20 frame skip the uploads.
					if (dailyCount != summaryCount
							&& (dailyCount == 2 || dailyCount == 0)) {
						needsResend = true;
						MyApplication.getInstance().sendCommand(6, (byte) 3,
								(byte) 2);
					}
					if (!needsResend) {
						// A day is saved only if its number is not below the changedevicetime
						// preference (default 0). Outside a sync it must also be at least 16435.
						int date = Integer.parseInt(currentMainTable.getdate());
						if (MyApplication.getInstance().syncing) {
							if (PrefsUtil.getInt(MyApplication.getInstance(),
									"changedevicetime", 0) <= date) {
								Logger.debug(
										"DETIAL_DATA_05",
										"CHANGE_DEVICE_TIME="
												+ PrefsUtil.getInt(
														MyApplication
																.getInstance(),
														"changedevicetime", 0));
								saveMainTable(currentMainTable);
							}

						} else {
							if (date >= 16435
									&& PrefsUtil
											.getInt(MyApplication.getInstance(),
													"changedevicetime", 0) <= date) {
								Logger.debug(
										"DETIAL_DATA_05",
										"CHANGE_DEVICE_TIME="
												+ PrefsUtil.getInt(
														MyApplication
																.getInstance(),
														"changedevicetime", 0));
								saveMainTable(currentMainTable);
							}
						}
					}
					break;
				case (byte) 0x0A:
					// Frames of type 0x0A are forwarded raw on EventBus with codes 50, 50.
					EventBus.getDefault().post(
							new DeviceMessage(byteDatas,
									50, 50));
					break;
				case (byte) 0x20:
					// An acted 0x20 frame ends the daily round. Unless a resend was flagged, it
					// uploads unsent totals and then starts the detail phase, in that order
					// because startDetailPhase reads uploadList.
					if (ready) {
						ready = false;
						if (!needsResend) {
							uploadDailyTotals();
							startDetailPhase();
						}

					} else {
						ready = true;
						break;
					}
					// Only the acted frame resets the round state; the other one breaks out above.
					needsResend = false;
					dailyCount = 0;
					summaryCount = 0;
					break;
				case (byte) 0x05:
					// Each detail frame pushes the 12 s timeout back, so handleTimeout runs only
					// after 12 s with no 0x05 frame. An acted 0x22 frame cancels it.
					if (hasMessages(12000)) {
						removeMessages(12000);
					}
					sendEmptyMessageDelayed(12000, 12 * 1000l);
					// Post-increment, so the first frame of a day reports 0.
					EventBus.getDefault().post(
							new DeviceMessage("", 9,
									detailCount++));
					// Formatting as %02X and parsing in base 16 reads the byte as 0 to 255: (byte)
					// 0xF0 gives 240 instead of -16.
					int type = Integer.parseInt(
							String.format("%02X", byteDatas[3]), 16);
					int speed = FileUtil.bytesToInt(byteDatas[4],
							byteDatas[5]);
					int force = FileUtil.bytesToInt(byteDatas[6],
							byteDatas[7]);
					int radian = FileUtil.bytesToInt(byteDatas[8],
							byteDatas[9]);
					// Bytes 10 to 13 form the time through FileUtil.bytesToLong. Byte 14 is the
					// subscript and bytes 17 and 18 the index, while 15 and 16 are skipped.
					long time = FileUtil.bytesToLong(byteDatas[10],
							byteDatas[11], byteDatas[12], byteDatas[13]);
					int subscript = Integer.parseInt(
							String.format("%02X", byteDatas[14]), 16);
					int numIndex = FileUtil.bytesToInt(byteDatas[17],
							byteDatas[18]);
					if (resending) {
						Logger.debug("sendRequestMissData", " ---------------收到===="
								+ numIndex);
					}
					currentDetailTable.setType(Integer.toString(type));
					currentDetailTable.setSpeed(Integer.toString(speed));
					currentDetailTable.setForce(Integer.toString(force));
					currentDetailTable.setRadian(Integer.toString(radian));
					currentDetailTable.setTime(Long.toString(time));
					currentDetailTable.setSubscript(Integer
							.toString(subscript));
					currentDetailTable.setNumIndex(Integer
							.toString(numIndex));
					// Each stroke carries the current day's date fields so that uploadDetails can
					// query it by date.
					currentDetailTable.setDate(currentMainTable.getdate());
					currentDetailTable.setSportDate(currentMainTable.getSportDate());
					currentDetailTable.setWeekofYear(currentMainTable.getWeekofYear());
					DataBaseUtils.insert(currentDetailTable);
					break;
				case 0x22:
					// Acted only when ready is true, the same flag as case 0x20. The timeout is
					// cancelled first so it cannot fire while the day is being closed.
					if (ready) {
						ready = false;
						if (hasMessages(12000)) {
							removeMessages(12000);
						}
						if (!resending) {
							// On the first acted end frame of a day, every index from 0 to
							// totalTimes - 1 without a stored row is queued; a total of 5 with
							// rows 0, 1, 3 queues 2 and 4.
							List<String> indexList = DataBaseUtils.queryColumn(
									DetialTable.class, "NumIndex", "date = ?",
									new String[] { currentMainTable.getdate() });
							int totalTimes = Integer.parseInt(currentMainTable
									.getTotalTimes());
							for (int i = 0; i < totalTimes; i++) {
								if (!indexList.contains(Integer.toString(i))) {
									missingIndexes.add(i);
									Logger.debug("DETIAL_DATA_OVER", " 需要做重发 第----  "
											+ i);
								}
							}
							// Re-request only when needsResend also holds: the example gives 3 <
							// 5, so index 2 is asked for first. With a single row, or with the
							// highest index at or above the total, the gaps are left and the day
							// is closed.
							if (needsResend(indexList, totalTimes)
									&& missingIndexes.size() > 0) {
								Logger.debug("DETIAL_DATA_OVER", " 需要做重发");
								resendMissing();
							} else {
								Logger.debug("DETIAL_DATA_OVER",
										" ---------------不需要做重发--------------");
								requestNextDetail();
							}
						} else {
							// In the re-request loop each acted end frame asks for the next queued
							// index until none remain, then closes the day.
							if (missingIndexes.size() > 0) {
								Logger.debug("DETIAL_DATA_OVER", "继续补发");
								resendMissing();
							} else {
								requestNextDetail();
							}
						}
						break;
					} else {
						ready = true;
						break;
					}
				}
			}

		}
	}
}
