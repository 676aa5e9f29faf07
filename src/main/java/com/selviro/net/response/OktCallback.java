/*
 * Base OkHttp callback that turns each HTTP reply into a call on a RequestListener, run on the
 * main thread. Work on OkHttp's thread (status check, parsing into the Type built from the
 * constructor's classes, mapping the result code to ReturnCodeType) ends by posting a Message to
 * mHandler, which dispatches on the message code. Construction reads the listener's messages and
 * may show a loading dialog; both onResponse and onFailure first cancel it and post COMPLETE.
 * Codes other than success go to the listener's onError and, if it returns true, to the subclass's
 * responseInfo.
 */
package com.selviro.net.response;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.R;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.log.LogNetUtils;
import com.selviro.net.utils.ParameterizedTypeImpl;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class OktCallback implements okhttp3.Callback {

    /**
     * Message.what codes that carry each outcome from the OkHttp thread to mHandler.
     */
    public static final int SUCCESS = 0;//成功（网络正确，服务器处理正确）
    public static final int ERROR = 1002;//网络错误
    public static final int SHOW_INFO = 1003;//验证失败
    public static final int PARSE_ERROR = 1004;//json解析错误
    public static final int COMPLETE = 1005;//完成

    protected Context mContext;
    Gson gson = new Gson();
    private String mLoadingMsg;
    private String mFaileMsg;
    private RequestListener mCallBack;
    /**
     * Gson target for JSON replies, fixed in the constructor.
     */
    Type type;

    /**
     * At least one class is needed. One class is the parse target; with two or more, clzz[0]
     * becomes the raw type and clzz[1] its single type argument, so (Wrapper.class, Item.class)
     * gives Wrapper<Item> and further classes are not read.
     */
    public OktCallback(Context context, RequestListener callBack, Class... clzz) {
        mContext = context;
        this.mCallBack = callBack;
        if (clzz.length == 1) {
            type = clzz[0];
        } else {
            type = new ParameterizedTypeImpl(clzz[0], new Class[]{clzz[1]});
        }
        // Runs inside the constructor, so the dialog is shown as soon as this callback is created,
        // before the call is queued.
        onStart();

    }


    @Override
    public void onResponse(Call call, final Response response) {
        // COMPLETE is posted before any result message, so the listener's complete() runs ahead of
        // onSuccess or the error handling.
        complate();

        // Marks the request finished, then notifies the heartbeat callback; onFailure resets the
        // flag but does not call heart().
        HeartInfoUtil.getInstance().isHeart = true;
        HeartInfoUtil.getInstance().heart();
        LogUtils.e(response.toString());

        // Any status other than 200, other 2xx codes included, is reported as a connection
        // failure; the body is closed because it is never read.
        if (response.code() != 200) {
            mHandler.obtainMessage(ERROR, mContext.getString(R.string.net_conn_fail)).sendToTarget();
            response.close();
            return;
        }

        LogNetUtils.e("response::" + response.toString());
        if (mCallBack == null) {
            response.close();
            return;
        }
        try {
            String result = response.body().string();
            LogNetUtils.e("response::" + result);

            // A false return lets the listener keep the raw text and stops all further handling,
            // with no result message posted.
            if (!mCallBack.successReturn(result)) {
                return;
            }
            if (!result.startsWith("{")) {//判断是否是json字符串，；若不是的话，全部按照成功处理
                // The wrapper takes the response line as cmd and the raw text as result.
                MessageDTO messageDTO = new MessageDTO();
                messageDTO.setCmd(response.toString());
                messageDTO.setResult(result);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", ReturnCodeType.SUCCEE);
                bundle.putSerializable("dto", messageDTO);
                mHandler.obtainMessage(SUCCESS, bundle).sendToTarget();
                return;
            } else {
                LogNetUtils.e("response::" + type.getClass().toString());

                // The parsed object must be a MessageDTO or subclass, otherwise the assignment
                // throws and the catch below reports PARSE_ERROR.
                MessageDTO messageDTO = gson.fromJson(result, type);
                LogNetUtils.e("debug===>"+messageDTO.getCmd());


                // Only SUCCEE posts SUCCESS; every other code posts SHOW_INFO with the same
                // bundle.
                ReturnCodeType codeType = ReturnCodeType.getType(messageDTO.getResult());
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", codeType);
                bundle.putSerializable("dto", messageDTO);
                if (codeType == ReturnCodeType.SUCCEE) {
                    mHandler.obtainMessage(SUCCESS, bundle).sendToTarget();
                } else {
                    mHandler.obtainMessage(SHOW_INFO, bundle).sendToTarget();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading, parsing or inside successReturn ends here as
            // PARSE_ERROR with no payload.
            mHandler.obtainMessage(PARSE_ERROR, null).sendToTarget();
            LogNetUtils.e("response::解析错误");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogNetUtils.e("response::" + call.toString());

        HeartInfoUtil.getInstance().isHeart = true;
        complate();
        // A non-empty failedMsg from the listener replaces the generic connection-failure text.
        String hint = null;
        if (e != null) {
            hint = mContext.getString(R.string.net_conn_fail);
        }
        if (!StringUtils.isEmpty(mFaileMsg)) {
            hint = mFaileMsg;
        }
        mHandler.obtainMessage(ERROR, hint).sendToTarget();
        e.printStackTrace();
    }


    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * posted. SUCCESS and SHOW_INFO carry a Bundle with type and dto; ERROR carries a plain
     * string.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReturnCodeType type = null;
            MessageDTO messageDTO = null;

            if (msg.obj instanceof Bundle) {
                Bundle bundle = (Bundle) msg.obj;
                type = (ReturnCodeType) bundle.getSerializable("type");
                messageDTO = (MessageDTO) bundle.getSerializable("dto");
            }

            switch (msg.what) {
                case SUCCESS:
                    mCallBack.onSuccess(messageDTO);
                    break;
                case ERROR://网络错误
                    if (!StringUtils.isEmpty(msg.obj.toString())) {
                        ToastTool.showNormalShort(mContext, msg.obj.toString());
                    }
                    if (mCallBack != null) mCallBack.netError();
                    break;
                case SHOW_INFO:
                    // True from onError passes the outcome on to the subclass's responseInfo.
                    if (mCallBack.onError(type, messageDTO)) {
                        responseInfo(type, messageDTO);
                    }
                    break;
                case PARSE_ERROR:
                    LogNetUtils.e("response::JSON解析出错");
                    mCallBack.netError();
                    break;
                case COMPLETE:
                    if (mCallBack != null) mCallBack.complete();
                    break;
            }

        }
    };

    /**
     * failedMsg and loadingMsg are read once here; later changes on the listener are not seen.
     */
    public void onStart() {
        if (this.mCallBack != null) {
            mFaileMsg = this.mCallBack.failedMsg();
            mLoadingMsg = this.mCallBack.loadingMsg();
            if (mCallBack.isLoading()) {
                showLoading();
            }
        }
    }

    public abstract void responseInfo(ReturnCodeType type, MessageDTO messageDTO);

    private LoadingDialog mLoadingDialog;

    private void cancelDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // Clearing the field makes a later showLoading build a new dialog.
            mLoadingDialog = null;
        }
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show(mLoadingMsg);
    }

    private void complate() {
        cancelDialog();
        mHandler.obtainMessage(COMPLETE, null).sendToTarget();

    }

}
