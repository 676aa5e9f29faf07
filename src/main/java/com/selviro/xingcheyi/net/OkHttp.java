/*
 * Turns each device endpoint into one method that builds a request and hands it to an inherited
 * HttpUtils method. Plain queries go to get with an empty FormBody.Builder, JSON calls go to
 * postJson with the text from a params object's getJson, and the upload goes to postFile with a
 * multipart body. Each method passes the caller's listener and the DTO class the reply is to be
 * read as, and returns nothing itself. The class keeps no fields, so its methods share no state.
 * Old-interface methods build their query strings by plain concatenation onto URL_OLD_INTERFACE,
 * so callers must pass values that are already valid in a URL query.
 */
package com.selviro.xingcheyi.net;

import android.content.Context;

import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.http.HttpUtils;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.net.dto.ApiInfoDTO;
import com.selviro.xingcheyi.net.dto.DeviceInfoDTO;
import com.selviro.xingcheyi.net.dto.SdInfoDTO;
import com.selviro.xingcheyi.net.dto.StatusDTO;
import com.selviro.xingcheyi.net.params.DelRecordParams;
import com.selviro.xingcheyi.net.params.SensorOrienParams;
import com.selviro.xingcheyi.net.params.TimeSyncParams;
import com.selviro.xingcheyi.net.params.WifiPswdParams;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OkHttp extends HttpUtils {

    /**
     * The context goes straight to HttpUtils; nothing else is set up here.
     */
    public OkHttp(Context context) {
        super(context);
    }

    /**
     * 文件上传通用
     */
    public void uploadFile(String filePath, RequestListener<MessageDTO> listener) {
        // No existence check is made on the path here. The form part is named "file" and its
        // filename is the last path component, so "/sdcard/logs/a.txt" is sent as "a.txt". The
        // body made from the File reads the file's bytes when the request is written, not at this
        // point.
        File file = new File(filePath);
        // 定义请求体
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 必须设置为FORM类型
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();

        // This is the only method here that sends a multipart body, and it goes through postFile.
        postFile(NetUrl.URL_ACTION_UPLOAD, requestBody, listener, MessageDTO.class);
    }

    /**
     * 时间同步
     */
    public void timeSync(TimeSyncParams timeSyncParams, RequestListener<DataMessageDTO> listener) {
        // The params object turns itself into JSON through getJson. A null timeSyncParams throws
        // NullPointerException here, before any request is made.
        postJson(NetUrl.URL_TIME_SYNC, timeSyncParams.getJson(), listener, DataMessageDTO.class);
    }

    /**
     * 获取设备接口通信信息
     */
    public void apiInfo( RequestListener<ApiInfoDTO> listener) {
        get(NetUrl.URL_API_INFO, new FormBody.Builder(), listener, ApiInfoDTO.class);
    }

    /**
     * 获取设备SD卡存储信息
     */
    public void sdInfo( RequestListener<SdInfoDTO> listener) {
        get(NetUrl.URL_SD_INFO, new FormBody.Builder(), listener, SdInfoDTO.class);
    }

    /**
     * SD卡格式化
     */
    public void sdFormat( RequestListener<MessageDTO> listener) {
        get(NetUrl.URL_SD_FORMAT, new FormBody.Builder(), listener, MessageDTO.class);
    }

    /**
     * 获取设备基本信息
     */
    public void deviceInfo( RequestListener<DeviceInfoDTO> listener) {
        get(NetUrl.URL_DEVICE_INFO, new FormBody.Builder(), listener, DeviceInfoDTO.class);
    }

    /**
     * 同步设备方向
     */
    public void setSensorOrien(boolean mirror, boolean flip, RequestListener<MessageDTO> listener) {
        // The two flags are wrapped in a fresh SensorOrienParams and sent as JSON, so callers
        // never build that params object themselves.
        postJson(NetUrl.URL_SENSOR_ORIEN, new SensorOrienParams(mirror, flip).getJson(), listener, MessageDTO.class);
    }

    /**
     * 开始拍照
     */
    public void takePhotos(RequestListener<DataMessageDTO> listener) {
        get(NetUrl.URL_TAKE_PHOTOS, new FormBody.Builder(), listener, DataMessageDTO.class);
    }

    /**
     * 开始录像
     */
    public void recordon(RequestListener<DataMessageDTO> listener) {
        get(NetUrl.URL_RECORD_ON, new FormBody.Builder(), listener, DataMessageDTO.class);
    }

    /**
     * 停止录像
     */
    public void recordoff( RequestListener<DataMessageDTO> listener) {
        get(NetUrl.URL_RECORD_OFF, new FormBody.Builder(), listener, DataMessageDTO.class);
    }

    /**
     * 锁定录像
     */
    public void videoLock( RequestListener<DataMessageDTO> listener) {
        get(NetUrl.URL_VIDEO_LOCK, new FormBody.Builder(), listener, DataMessageDTO.class);
    }

    /**
     * 获取设备状态
     */
    public void status( RequestListener<StatusDTO> listener) {
        get(NetUrl.URL_STATUS, new FormBody.Builder(), listener, StatusDTO.class);
    }

    /**
     * 修改热点wifi密码
     */
    public void wifiPswd(WifiPswdParams wifiPswdParams, RequestListener<MessageDTO> listener) {
        // As with timeSync, the JSON comes from the params object's getJson. A null wifiPswdParams
        // throws NullPointerException before any request is sent.
        postJson(NetUrl.URL_WIFI_PSWD, wifiPswdParams.getJson(), listener, MessageDTO.class);
    }

    /**
     * old interface
     */
    /**
     * Get preview URL.
     *
     */
    public void getPriview(RequestListener<MessageDTO> listener){
        get(NetUrl.URL_GET_PREVIEW, new FormBody.Builder(), listener, MessageDTO.class);
    }

    /**
     * get setting
     *
     */
    public void getSetting(RequestListener<MessageDTO> listener){
        get(NetUrl.URL_GET_SETTING,  new FormBody.Builder(), listener, MessageDTO.class);
    }

    /**
     * get device uuid.
     *
     */
    public void getUUID(RequestListener<DataMessageDTO> listener){
        get(NetUrl.URL_GET_DEVICE_UUID, new FormBody.Builder(), listener, DataMessageDTO.class);
    }
    /**
     * get device type.
     *
     */
    public void getDeviceType(RequestListener<DataMessageDTO> listener){
        get(NetUrl.URL_GET_DEVICE_TYPE,  new FormBody.Builder(), listener, DataMessageDTO.class);
    }
    /**
     * get firmware version.
     *
     */
    public void getFwVersion(RequestListener<DataMessageDTO> listener){
        get(NetUrl.URL_FW_VERSION,  new FormBody.Builder(), listener, DataMessageDTO.class);
    }
    /**
     * get preview status.
     */
    public void getPriviewStatus(RequestListener<DataMessageDTO> listener){

        get(NetUrl.URL_VIDEO_STATUS,  new FormBody.Builder(), listener, DataMessageDTO.class);
    }

    /**
     * enter PlayBack mode
     */
    public void enterPlayBack(RequestListener<MessageDTO> listener){
        get(NetUrl.URL_ENTER_PLAYBACK, new FormBody.Builder(), listener, MessageDTO.class);
    }
    /**
     * exit PlayBack mode.
     */
    public void exitPlayBack(RequestListener<MessageDTO> listener){
        get(NetUrl.URL_EXIT_PLAYBACK, new FormBody.Builder(), listener, MessageDTO.class);
    }

    /**
     * dir list.
     *
     * @param count    0 is all
     * @param from     read from x
     */
    public void dirList(int count, int from, RequestListener<DataMessageDTO> listener) {
        // Stays empty: the old interface carries every argument in the query string.
        FormBody.Builder formBuilder = new FormBody.Builder();
        // With count 0 and from 10 the path becomes
        // /cgi-bin/Config.cgi?action=dir&property=Normal&format=all&count=0&from=10, which per the
        // javadoc asks for all entries starting at 10.
        String query = "?action=dir&property=Normal&format=all&count=" + count + "&from=" + from;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }

    /**
     * Deletes a file in the Normal folder through the old interface. fileName must be the bare
     * name, because the folder path is already written into the property with '$' between its
     * parts.
     */
    public void deleteNarmalVideo(String fileName, RequestListener<DataMessageDTO> listener){
        FormBody.Builder formBuilder = new FormBody.Builder();
        // For example, "REC0000000001.MP4" gives
        // ?action=del&property=$mnt$mmc$Normal$REC0000000001.MP4.
        String query = "?action=del&property=$mnt$mmc$Normal$" + fileName;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }

    /**
     * Uses the same count and from query as dirList, but asks for the Event folder.
     */
    public void eventList(int count, int from, RequestListener<DataMessageDTO> listener){
        FormBody.Builder formBuilder = new FormBody.Builder();
        String query = "?action=dir&property=Event&format=all&count=" + count + "&from=" + from;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }

    /**
     * 指定删除录像文件
     */
    public void deleteEventVideo(String fileName, RequestListener<DataMessageDTO> listener){
        // Mirrors deleteNarmalVideo with Event in place of Normal in the device path, so fileName
        // again must be a bare file name.
        FormBody.Builder formBuilder = new FormBody.Builder();

        /**
         *  $mnt$mmc$Event$REC0000049171.MP4
         *  action=del&property=$mnt$mmc$Normal$REC0000028312.MP4
         */
        String query = "?action=del&property=$mnt$mmc$Event$" + fileName;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }

    /**
     * Differs from dirList and eventList by asking for the Photo folder with format=jpeg instead
     * of format=all.
     */
    public void photoList(int count, int from, RequestListener<DataMessageDTO> listener){
        FormBody.Builder formBuilder = new FormBody.Builder();

        /**
         * action=dir&property=Photo&format=jpeg&count=[count]&from=[from]
         *   · count：0 for all
         *   · form：read from x
         * succeed{
         *     dir:$mnt$mmc$Photo,
         *     files:[
         *         2020P06010101.JPG,
         *         2020P06010202.JPG,
         *         2020P06010305.JPG
         *     ],
         *     totalNum:15
         * }
         *
         */
        String query = "?action=dir&property=Photo&format=jpeg&count=" + count + "&from=" + from;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }
    /**
     * 新接口删除单个文件
     * @param filePath /mnt/mmc/Photo/2024P08201524.JPG
     */
    public void deletePhoto(String filePath, RequestListener<MessageDTO> listener){

        // Only the last three entries of the returned array are used, in order, as the three
        // DelRecordParams arguments. An array with fewer than three entries throws
        // ArrayIndexOutOfBoundsException here.
        String[] split = PhotoUtil.deleteFileName(filePath);
        // Unlike the old-interface deletes, this goes to the /action/delRecord endpoint with a
        // JSON body.
        postJson(NetUrl.URL_DEL_RECORD, new DelRecordParams(split[split.length - 3], split[split.length - 2], split[split.length - 1]).getJson(), listener, MessageDTO.class);
    }

    /**
     * 进入设置
     */
   public void enterSetting(RequestListener<MessageDTO> listener){

       get(NetUrl.URL_ENTER_SETTING, new FormBody.Builder(), listener, MessageDTO.class);
   }

    /**
     *  退出设置
     */
    public void exitSetting(RequestListener<MessageDTO> listener){

        get(NetUrl.URL_EXIT_SETTING, new FormBody.Builder(), listener, MessageDTO.class);
    }
    /**
     * 时间设置
     */
    public void timeSetting(String timeSettings, RequestListener<DataMessageDTO> listener){

        // timeSettings is appended as given, so it must already be in the device's expected form
        // and contain nothing that would break the query string.
        FormBody.Builder formBuilder = new FormBody.Builder();
        String query = "?action=set&property=TimeSettings&value=" + timeSettings;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, DataMessageDTO.class);
    }

    /**
     * set property
     *
     * @param property
     * @param value
     */
    public void setProperty(String property, String value, RequestListener<MessageDTO> listener) {

        // General form of the old set requests. setProperty("Setting", "enter", l) builds the same
        // path as URL_ENTER_SETTING, and setProperty("FactoryReset", "reboot", l) the same path as
        // URL_FACTORY_RESET.
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Property and value are joined without encoding, so an '&' inside either one would start
        // a new query parameter.
        String query = "?action=set&property=" + property + "&value=" + value;
        get(NetUrl.URL_OLD_INTERFACE + query, formBuilder, listener, MessageDTO.class);

    }
    /**
     * 恢复出厂设置
     */
    public void  factoryReset(RequestListener<MessageDTO> listener){
        get(NetUrl.URL_FACTORY_RESET, new FormBody.Builder(), listener, MessageDTO.class);
    }
}
