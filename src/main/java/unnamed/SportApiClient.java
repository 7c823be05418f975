/*
 * Sends the app's requests to its sports service through one static HttpUtils, and hands each
 * response to a callback class chosen per endpoint. Login state lives in static fields.
 * loadLoginState and refreshLoginIfNeeded copy persisted cookies into the live HTTP client's
 * store, set userId, memberId and cityId, and post a code 0 message. The instance methods attach
 * cookieStore before sending, so session cookies ride along only after one of those has run.
 * downloadSportData requests records using the stored upload time sign. saveSportData writes a
 * parsed batch into the main and detail tables in one transaction, clears the sync flag and posts
 * code 61.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.DetialTable;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.SportMainBeansNew;
import com.zalriro.sotx.beans.TrendingInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class SportApiClient {
    public SportApiClient() {
        // The connection timeout is set on the shared static client, so each new instance sets
        // 5000 ms again for all later requests, not just its own.
        httpUtils.configTimeout(5000);
    }

    /**
     * Every instance and static method sends through this one object. A setting changed by one
     * call, such as the 30 000 ms socket timeout from addPostMultiPhoto or uploadUserHeadIcon,
     * stays in effect for every request after it.
     */
    public static HttpUtils httpUtils = new HttpUtils();

    /**
     * Set to a new Gson by fetchUserUploadTime and downloadSportData just before they send; it
     * stays null until one of them runs.
     */
    static Gson gson;
    /**
     * After loadLoginState or refreshLoginIfNeeded, this is the HTTP client's own store, not a
     * copy, so a cookie added to it goes out with later requests; until then it is null.
     */
    public static CookieStore cookieStore;

    //----------用户自己的信息----------------//
    public static String userId;
    /**
     * Taken from the persisted cookie named exactly "id" during login state loading.
     */
    public static String memberId;
    /**
     * Read from the cityKey preference in loadLoginState, and "" when that preference is absent;
     * setCity does not change it.
     */
    public static String cityId;
    public static String externalStorageDir = "/storage/emulated/0/";

    /**
     * Evaluated at class load, when userId has not been set yet, and rebuilt by setUserId. With a
     * uid cookie of 42 it becomes /storage/emulated/0/sotx/42.
     */
    public static String appDataDir = externalStorageDir + "sotx/" + userId;

    /** The signed-in user's id, and the per-user folder that follows it. */
    static void setUserId(String id) {
        // Both fields change together here; writing userId directly would leave appDataDir
        // pointing at the previous user's folder.
        userId = id;
        appDataDir = externalStorageDir + "sotx/" + userId;
    }

    public static String defaultStoragePath = externalStorageDir;

    /**
     * Posts a comment, with like and type both "0", to the same endpoint likePost uses. A
     * parentResId of "-1" means a top-level comment; any other value is sent as parentID. The
     * listener, text and parent id go to AddResponseCallback.
     */
    public void addResponse(TrendingInfoBean.NewsData trend, String parentResId,String content, final BindListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("postID", trend.ID);
        params.addBodyParameter("content", content);
        params.addBodyParameter("like", "0");
        params.addBodyParameter("type", "0");

        if (!"-1".equalsIgnoreCase(parentResId)) {
            params.addBodyParameter("parentID", parentResId);
        }

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/addResponse",
                params, new AddResponseCallback(this, listener, content, parentResId));
    }

    /**
     * Shares the addResponse endpoint. like "1", type "1" and a placeholder content "0" are what
     * set this request apart from a comment.
     */
    public void likePost(String trendId, final ResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("postID", trendId);
        params.addBodyParameter("content", "0");
        params.addBodyParameter("like", "1");
        params.addBodyParameter("type", "1");
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/addResponse",
                params, new ResponseHandlerCallback(this, handler));
    }

    /**
     * The caller builds the whole multipart body. The socket timeout is raised to 30 000 ms on the
     * shared client before sending, and it is not reset afterwards.
     */
    public void addPostMultiPhoto(RequestParams params) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.configSoTimeout(30 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/addPostMultiPhotoForAndroid",
                params, new SimpleResultCallback(this));

    }

    /**
     * refreshType is not sent to the server; it only goes to CodedResultCallback along with the
     * reply.
     */
    public void getPostListOfSP(RequestParams params, final int refreshType) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/getPostListOfSP",
                params, new CodedResultCallback(this, refreshType));
    }

    /**
     * The post id travels as the body field "ID".
     */
    public void deletePost(String postId, final ResponseHandler requestCallBack) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ID", postId);

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/delMyPost",
                params, new DeletePostCallback(this, requestCallBack));
    }

    /**
     * As with getPostListOfSP, refreshType stays on the client side and is given only to
     * TrendsListCallback.
     */
    public void getMySPPostList(RequestParams params, final int refreshType) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SnsController/getMySPPostList",
                params, new TrendsListCallback(this, refreshType));
    }

    /**
     * Sends no body; the attached cookies are the only per-user data in the request.
     */
    public void getUserInfo() {//获取自己的个人信息
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/MemberController/getUserInfoOfNew",
                new UserInfoCallback(this));
    }

    /**
     * Each argument maps to one body field, all passed as strings unchanged: iconPath to icon,
     * name to username, gender to sex, date to birthday, sign to signature, addressText to address
     * and age to sportAge.
     */
    public void saveUserInfo(String iconPath, String name, String gender, String date,
                             String heightText, String weightText, String sign, String addressText, String hand, String brand, String age) {//修改个人资料
        RequestParams params = new RequestParams();
        params.addBodyParameter("icon", iconPath);
        params.addBodyParameter("username", name);
        params.addBodyParameter("sex", gender);
        params.addBodyParameter("birthday", date);
        params.addBodyParameter("height", heightText);
        params.addBodyParameter("weight", weightText);
        params.addBodyParameter("signature", sign);
        params.addBodyParameter("address", addressText);
        params.addBodyParameter("hand", hand);
        params.addBodyParameter("brand", brand);
        params.addBodyParameter("sportAge", age);

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/MemberController/SaveUserNew",
                params, new SaveProfileCallback(this));
    }

    public void uploadUserHeadIcon(File fileToUpload) {
        RequestParams params = new RequestParams();
        // Added as a file part under the field name userfile, which makes the request multipart.
        params.addBodyParameter("userfile", fileToUpload);

        httpUtils.configCookieStore(cookieStore);
        // Raised for the upload on the shared client, and still in effect for later requests.
        httpUtils.configSoTimeout(30 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/MemberController/uploadUserHeadIcon",
                params, new UploadHeadImageCallback(this));
    }

    public void getWeekTarget(RequestParams params) {//获取目标
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/UserConfigController/getWeekTarget",
                params, new GetTargetDataCallback(this));
    }

    public void setWeekTarget(RequestParams params, final int target) {//设置目标
        httpUtils.configCookieStore(cookieStore);
        // target is not sent separately; it is handed to IntResultCallback with the reply.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/UserConfigController/setWeekTarget",
                params, new IntResultCallback(this, target));
    }
    //----------------------排行榜接口-------------------
    public void getRankByType(String rankType, int pageIndex){
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", rankType);
        // Setting the cookie store between parameter additions is harmless, because nothing goes
        // out until send.
        httpUtils.configCookieStore(cookieStore);
        // The page is sent as text, so pageIndex 3 becomes "3".
        params.addBodyParameter("page", pageIndex+"");
        params.addBodyParameter("oemType", "SP");
        params.addBodyParameter("class", "0");
        httpUtils.send(HttpRequest.HttpMethod.POST,"https://appserv.zalriro.com/SportController/getRankByType",
                params,new RankByTypeCallback(this));
    }
    //-----------------手机动态验证---------------//
    /**
     * 1.请求手机动态验证
     * @param phone 手机号
     * @param code 用户输入的验证码
     */
    public void requestPhoneVerify(String phone,String code) {
        // The country zone is fixed at 86. oemType is NC here and in qqLogin, while the ranking
        // and version calls use SP.
        RequestParams params = new RequestParams();
        params.addBodyParameter("zone", "86");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("oemType", "NC");
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("sdkVersion", "2");    //动态码服务版本


        // No configCookieStore call comes before this send, so the request uses whatever store
        // httpUtils already holds from earlier calls.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/LoginController/phoneVerify",
                params , new SmsLoginCallback(this));
    }
    //---------------QQ登录------------------//
    /**
     * qq登录
     * @param token
     * @param openId
     * @param type
     */
    public void qqLogin(String token,String openId,String type) {
        // type is passed through as given by the caller; only oemType and systemVersion are fixed.
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", token);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("oemType", "NC");
        params.addBodyParameter("systemVersion", "Android");

        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/LoginController/qqLoginCallBack",
                params , new ThirdPartyLoginCallback(this));
    }
    //*************************************** 羽毛球  **********************************************
    /**
     * 设置城市
     * @param cityID
     */
    public void setCity(String cityID) {
        // Only the server is told; the static cityId and the cityKey preference stay as they are.
        RequestParams params=new RequestParams();
        params.addBodyParameter("cityID", cityID);
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/setCity",
                params, new SetCityCallback(this));
    }

    /**
     * 获取入驻城市列表
     */
    public void getCityList() {
        httpUtils.configCookieStore(cookieStore);
        // Sends no parameters; GetCityListCallback reposts the reply with code 30.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getCityList",
                new GetCityListCallback(this));
    }

    /**
     * 获取用户城市信息
     */
    public void getCity( ) {
        // An empty parameter set is still sent, so the request goes out as a POST with no fields.
        RequestParams params=new RequestParams();
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getCity",
                params, new GetCityCallback(this));
    }

    /**
     * 获取城市内羽毛球馆排名
     * @param cityId
     */
    public void getBadmintonCityRank(String cityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("cityID", cityId);

        httpUtils.configCookieStore(cookieStore);
        // The reply arrives on the EventBus as a DeviceMessage with code 24.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getBadmintonCityRank",
                params, new BadmintonCityRankCallback(this));
    }

    /**
     * 获取羽毛球馆内会员排名
     * @param courtid
     */
    public void getBadmintonCourtRank(String courtid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("courtID", courtid);

        httpUtils.configCookieStore(cookieStore);
        // The reply arrives on the EventBus with code 25.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getBadmintonCourtRank",
                params, new BadmintonCourtRankCallback(this));
    }

    /**
     * 获取默认排行
     */
    public void getDefaultRankByType() {
        // Hits the same endpoint as getRankByType with type "0" and page "0". The reply goes to
        // RankingCallback, which posts code 33, so subscribers can tell this first page apart from
        // paged calls.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "0");
        params.addBodyParameter("page", "0");
        params.addBodyParameter("class", "0");
        params.addBodyParameter("oemType", "SP");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SportController/getRankByType",
                params, new RankingCallback(this));
    }

    /**
     * 获取羽毛球用户排名
     */
    public void getBadmintonRank() {
        httpUtils.configCookieStore(cookieStore);
        // No parameters; BadmintonRankCallback posts the reply with code 23.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getBadmintonRank",
                new BadmintonRankCallback(this));
    }

    //-----------------------------羽毛球Api 成绩排名----------------------------------
    /**
     * 获取练习列表
     */
    public void getPracticeList(RequestParams params) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/PracticeController/getPracticeList",
                params, new PracticeListCallback(this));
    }

    /**
     * 查看练习视频
     */
    public void playVideo(RequestParams params) {
        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/PracticeController/playVideo",
                params, new PlayVideoCallback(this));
    }

    /**
     * 获取城市所有球馆信息
     * @param cityId
     */
    public void getCityBadmintonCourt(String cityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("cityID", cityId);

        httpUtils.configCookieStore(cookieStore);
        // The reply is posted by CityCourtCallback with code 31.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SpAppController/getCityBadmintonCourt",
                params, new CityCourtCallback(this));
    }

    /**
     * 获取App的最新版本
     */
    public void getSoftLastVersion() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("oemType", "SP");

        httpUtils.configCookieStore(cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/VersionController/getSoftLastVersion",
                params, new SoftVersionCallback(this));
    }

    //*************************************** 羽毛球  end **********************************************



    //*************************************** 定时同步  **********************************************

    //当天第一次调用时刷新登录，否则直接恢复登录状态
    public static void refreshLoginIfNeeded() {
        // Date.getDate() is the day of the month, and the default is today's value, so a missing
        // preference counts as already refreshed. For example, stored 14 and today 15 sends
        // refreshLogin, while stored 15 on the 15th just loads the saved state.
        if (PrefsUtil.getInt(AppContextUtil.getAppContext(), PrefsUtil.loginDayKey, new Date().getDate()) != new Date().getDate()) {
            PreferencesCookieStore savedCookies = new PreferencesCookieStore(AppContextUtil.getAppContext());
            List<Cookie> cookies = savedCookies.getCookies();
            // The cast relies on httpUtils being backed by a DefaultHttpClient. Saved cookies are
            // copied into that client's live store so the refreshLogin request carries them.
            cookieStore = ((DefaultHttpClient) (httpUtils.getHttpClient())).getCookieStore();
            if (cookies.size() != 0) {
                for (Cookie c : cookies) {
                    cookieStore.addCookie(c);
                    // contentEquals is an exact match, so a cookie named "uid" sets only userId
                    // and one named "id" sets only memberId.
                    if (c.getName().contentEquals("uid")) {
                        setUserId(c.getValue());
                    }
                    if (c.getName().contentEquals("id")) {
                        memberId = c.getValue();
                    }

                }
                httpUtils.configCookieStore(cookieStore);
                // LoginRefreshCallback calls loadLoginState on every outcome, so the code 0
                // message comes only after this round trip.
                httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/LoginController/refreshLogin",
                        new LoginRefreshCallback());
            } else {//未登录的情况
                // With no saved cookies, loadLoginState posts status 0, the logged-out case.
                loadLoginState();
            }
        } else {
            loadLoginState();
        }
    }

    public void fetchUserUploadTime(Context context) {
        Logger.debug("HttpUtils", "金方法了");
        gson = new Gson();
        httpUtils.configCookieStore(cookieStore);
        Logger.debug("DeviceMac", "=============");
        // The context is not sent; it is passed to ServerTimestampCallback.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SportController/getUserUploadTime",
                new ServerTimestampCallback(this,context));
    }


    final void downloadSportData(final String equipMac) {
        gson = new Gson();
        httpUtils.configCookieStore(cookieStore);
        RequestParams params = new RequestParams();
        // The stored time sign goes as LastUploadTime. equipMac is not sent and only reaches
        // SportDataSyncCallback.
        params.addBodyParameter("LastUploadTime", TimeStore.getTimeSign());
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.zalriro.com/SportController/getData",
                params, new SportDataSyncCallback(this,equipMac));
    }
    //*************************************** 定时同步  **********************************************

    void saveSportData(SportMainBeansNew entity) {

        // One main row object and one detail row object are reused for every record; all their
        // fields are set again before each insert.
        MainTable mainTable = new MainTable();
        DetialTable detialTable = new DetialTable();
        // All inserts run in one transaction that is committed only after the loops finish.
        DataBaseUtils.database.beginTransaction();
        // An empty Data list inserts nothing, but the transaction still commits, the sync flag is
        // cleared and code 61 is posted.
        for (int i = 0; i < entity.errDesc.Data.size(); i++) {
            LogUtils.e("第一次同步----------保存数据到数据库");
            //保存体育数据到本地数据表
            mainTable.setSportDate(entity.errDesc.Data.get(i).SportDate);
            mainTable.setCarolineTotal(entity.errDesc.Data.get(i).CarolineTotal);
            mainTable.setMaxSpeed(entity.errDesc.Data.get(i).MaxSpeed);
            mainTable.setTotalTimes(entity.errDesc.Data.get(i).BattingTimes);
            mainTable.setSession(entity.errDesc.Data.get(i).Session);
            mainTable.setSportDuration(entity.errDesc.Data.get(i).SportDuration);
            mainTable.setCutTimes(entity.errDesc.Data.get(i).SportTypeAmount.CutTimes);
            mainTable.setDriveTimes(entity.errDesc.Data.get(i).SportTypeAmount.DriveTimes);
            mainTable.setEmptyTimes(entity.errDesc.Data.get(i).SportTypeAmount.EmptyTimes);
            mainTable.setHighFarTimes(entity.errDesc.Data.get(i).SportTypeAmount.HighFarTimes);
            mainTable.setParryTimes(entity.errDesc.Data.get(i).SportTypeAmount.ParryTimes);
            mainTable.setPickTimes(entity.errDesc.Data.get(i).SportTypeAmount.PickTimes);
            mainTable.setSmashTimes(entity.errDesc.Data.get(i).SportTypeAmount.SmashTimes);
            mainTable.setIsUpLoaded("1");//数据在库中则为1
            mainTable.setIsDetialUpLoaded("1");//第一次同步后已上传
            // The day number since the epoch, stored as text, is the key that the detail rows
            // below copy from their main row.
            mainTable.setdate(Integer.toString(DateUtil.daysSinceEpoch(mainTable.getSportDate())));
            LogUtils.i("-------------"+mainTable.getdate());
            // "0" marks the details as current, since they are written in this same pass.
            mainTable.setIsNeedRefreshDetial("0");
            mainTable.setWeekofYear(DateUtil.yearWeekOf(mainTable.getSportDate()));
            //保存到数据库
            DataBaseUtils.insert(mainTable);

            // A record with no detail entries still keeps its main row.
            if (entity.errDesc.Data.get(i).DetailData.size() > 0) {
                //保存体育详情数据到本地数据表
                for (int j = 0; j < entity.errDesc.Data.get(i).DetailData.size(); j++) {
                    detialTable.setType(entity.errDesc.Data.get(i).DetailData.get(j).Type);
                    detialTable.setSpeed(entity.errDesc.Data.get(i).DetailData.get(j).Speed);
                    detialTable.setForce(entity.errDesc.Data.get(i).DetailData.get(j).Force);
                    detialTable.setRadian(entity.errDesc.Data.get(i).DetailData.get(j).Radian);
                    detialTable.setTime(entity.errDesc.Data.get(i).DetailData.get(j).Time);
                    detialTable.setSubscript(entity.errDesc.Data.get(i).DetailData.get(j).Subscript);
                    // The zero-based position j keeps the order of the entries within one record.
                    detialTable.setNumIndex(Integer.toString(j));//设置顺序
                    // date, sportDate and week are copied from the main row just inserted, which
                    // ties each detail row to it.
                    detialTable.setDate(mainTable.getdate());
                    detialTable.setSportDate(mainTable.getSportDate());
                    detialTable.setWeekofYear(mainTable.getWeekofYear());
                    //保存到数据库
                    DataBaseUtils.insert(detialTable);
                }
            }
        }
        // Marking success before ending the transaction is what keeps the inserts; ending without
        // it discards them.
        DataBaseUtils.database.setTransactionSuccessful();
        DataBaseUtils.database.endTransaction();//事务的结束
        //同步完成
        MyApplication.getInstance().syncingSportData = false;
        Logger.debug("DeviceMac", "同步成功------------------------");
        // Status 1 with code 61 and an empty body tells subscribers that the saved data can now be
        // read.
        EventBus.getDefault().post(new DeviceMessage("", 1, 61));

    }

    static void loadLoginState() {
        PreferencesCookieStore savedCookies = new PreferencesCookieStore(AppContextUtil.getAppContext());
        List<Cookie> cookies = savedCookies.getCookies();
        // Each call fetches the client's live store again and adds the saved cookies to it; a
        // cookie with the same name, domain and path replaces the existing one.
        cookieStore = ((DefaultHttpClient) (httpUtils.getHttpClient())).getCookieStore();
        // Logged in here means at least one cookie was persisted; the cookies themselves are not
        // validated.
        if (cookies.size() != 0) {
            for (Cookie c : cookies) {
                cookieStore.addCookie(c);
                if (c.getName().contentEquals("uid")) {
                    setUserId(c.getValue());
                }
                if (c.getName().contentEquals("id")) {
                    memberId = c.getValue();
                }

            }
            // The city is read only when cookies exist, so a logged-out call leaves cityId
            // unchanged.
            cityId=PrefsUtil.getString(AppContextUtil.getAppContext(), PrefsUtil.cityKey,"");
            // Code 0 carries the login state: status 1 means cookies were restored, and status 0
            // below means none were saved.
            EventBus.getDefault().post(new DeviceMessage("", 1, 0));
        } else {//未登录的情况

            EventBus.getDefault().post(new DeviceMessage("", 0, 0));
        }
    }
}
