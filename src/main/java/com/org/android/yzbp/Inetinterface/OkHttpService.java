/*
 * Sends each server call of the app as an asynchronous OkHttp POST and turns each outcome into an
 * EventBus event that is posted on the main thread of the static activity. postRequestInterface
 * has to run first: it fetches the server base address and stores it in SPUtils and
 * ServiceUrlManager. Every other method builds its url from that base plus a relative path, which
 * is escaped first when urlZY is true, and returns silently when the joined url has no http or
 * https scheme. Most methods send a JSON body holding the saved login token plus their own fields,
 * while the image upload sends a multipart form with the token in the query string. Each callback
 * posts HTTPRequestFailedEvent on a network failure and NoResponseServerEvent for any status other
 * than 200. Otherwise it posts a typed event built from the Gson-parsed body or from the reply's
 * ret code, and it posts nothing when activity is null or the body fails to parse.
 */
package com.org.android.yzbp.Inetinterface;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.entity.AliPayVo;
import com.org.android.yzbp.entity.AuthSecondVo;
import com.org.android.yzbp.entity.AuthVo;
import com.org.android.yzbp.entity.BannerVideoVo;
import com.org.android.yzbp.entity.ForgetPasswordVo;
import com.org.android.yzbp.entity.GBVo;
import com.org.android.yzbp.entity.GListVo;
import com.org.android.yzbp.entity.GinsengVo;
import com.org.android.yzbp.entity.HotVideoVo;
import com.org.android.yzbp.entity.LandVo;
import com.org.android.yzbp.entity.LogoutVo;
import com.org.android.yzbp.entity.NoticeVo;
import com.org.android.yzbp.entity.RegisterVo;
import com.org.android.yzbp.entity.SYVo;
import com.org.android.yzbp.entity.ShareVo;
import com.org.android.yzbp.entity.ShopListVo;
import com.org.android.yzbp.entity.TaskReportVo;
import com.org.android.yzbp.entity.TeamVo;
import com.org.android.yzbp.entity.TemplateVo;
import com.org.android.yzbp.entity.UploadIMGVo;
import com.org.android.yzbp.entity.UserInfoVo;
import com.org.android.yzbp.entity.UserTaskVo;
import com.org.android.yzbp.entity.VcodeVo;
import com.org.android.yzbp.entity.VersionVo;
import com.org.android.yzbp.entity.WalletVo;
import com.org.android.yzbp.entity.WarehouseVo;
import com.org.android.yzbp.entity.ZCVo;
import com.org.android.yzbp.event.AliPayEvent;
import com.org.android.yzbp.event.AuthEvent;
import com.org.android.yzbp.event.AuthSecondEvent;
import com.org.android.yzbp.event.BackEvent;
import com.org.android.yzbp.event.BannerVideoEvent;
import com.org.android.yzbp.event.ChangePasswordEvent;
import com.org.android.yzbp.event.ForgetPasswordEvent;
import com.org.android.yzbp.event.GBEvent;
import com.org.android.yzbp.event.GListEvent;
import com.org.android.yzbp.event.GinsengEvent;
import com.org.android.yzbp.event.HTTPRequestFailedEvent;
import com.org.android.yzbp.event.HotVideoEvent;
import com.org.android.yzbp.event.InterfaceEvent;
import com.org.android.yzbp.event.LandEvent;
import com.org.android.yzbp.event.LogoutEvent;
import com.org.android.yzbp.event.NicknameEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.NoticeEvent;
import com.org.android.yzbp.event.RegisterEvent;
import com.org.android.yzbp.event.SYEvent;
import com.org.android.yzbp.event.ShareEvent;
import com.org.android.yzbp.event.ShopListEvent;
import com.org.android.yzbp.event.TaskReportEvent;
import com.org.android.yzbp.event.TeamEvent;
import com.org.android.yzbp.event.TemplateVideoEvent;
import com.org.android.yzbp.event.UploadIMGEvent;
import com.org.android.yzbp.event.UserInforEvent;
import com.org.android.yzbp.event.UserTaskEvent;
import com.org.android.yzbp.event.VcodeEvent;
import com.org.android.yzbp.event.VersionEvent;
import com.org.android.yzbp.event.WalletEvent;
import com.org.android.yzbp.event.WarehouseEvent;
import com.org.android.yzbp.event.ZCEvent;
import com.org.android.yzbp.utils.StringUtils;
import com.org.lyq.basic.logs.Logs;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state. Each call builds its own client, body and callback, so the only
 * state shared between calls is the static activity, the base url read through ServiceUrlManager,
 * the token in SPUtils and the urlZY flag, which is read when each request is built.
 */
public class OkHttpService {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking. The field is public, so callers can also reach the same instance through it
     * directly.
     */
    public static OkHttpService http = new OkHttpService();
    /**
     * Private, so the static field above holds the only instance this class creates.
     */
    private OkHttpService() {}
    public static OkHttpService getInstance() {
        return http;
    }

    /**
     * Shared by all requests for two jobs: switching back to the main thread with runOnUiThread,
     * and deciding whether a result is delivered at all. Each callback reads it when the response
     * arrives, not when the request was sent. A response is therefore delivered through whichever
     * activity is set at that moment, and it is dropped without any event when the field is null.
     * postRequestInterface, postRequestUserLogin and postRequestVersion also pass it to
     * AndroidUtils.getAppVersionCode while they build the request.
     */
    public static Activity activity;
    /**
     * 连接互联网，获取接口地址
     * @param url
     */
    public void postRequestInterface(String url) {
        // The argument is the full address of the lookup service, not a relative path, because no
        // base address exists yet when this runs. It is the only method here that does not go
        // through ServiceUrlManager or isUrlValid. An empty or null url sends nothing and posts no
        // event.
        if (TextUtils.isEmpty(url)){
            return;
        }
        Logs.e("url", "url------>>" + url);

        String cver = AndroidUtils.getAppVersionCode(activity) + StringUtils.data();
        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // These three fields are constants, so the lookup body is the same on every call and
            // never depends on the user, the token or the location.
            json.put("cver", "100201225");
            json.put("ctype", "android");
            json.put("app_env", "release");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logs.e("json", "json------>>" + json);

        // The JSON text is sent as the raw request body with a UTF-8 JSON media type. Every JSON
        // method below builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads. Both callback
        // methods therefore run off the main thread, which is why each one switches to the
        // activity's UI thread before posting an event.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Reached when no HTTP response arrived at all, for example no connection or a
                // timeout. The IOException is passed to subscribers unchanged inside
                // HTTPRequestFailedEvent.
                Logs.e("onFailure", "Interface--->>" + e);
                if (activity == null)
                    return;
                // runOnUiThread queues the post on the main thread. Subscribers that use
                // EventBus's default posting-thread mode therefore run on the main thread and can
                // update views directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Interface==>" + response.code());
                // The body is read here on the background thread because string() reads the whole
                // stream and then closes it, so it can be read only once. Reading it inside the
                // Runnable would do network I/O on the main thread. It is read before the null
                // check, so the connection is released even when the result is then dropped.
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Interface==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any HTTP status other than 200 skips parsing entirely and reports only
                        // the status code.
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                JSONObject reply = new JSONObject(data);
                                // optInt returns 0 when ret is missing or is not a number. Such a
                                // reply falls through like any ret other than 200: nothing is
                                // stored and no event is posted.
                                Integer ret = reply.optInt("ret");
                                if (200 == ret) {
                                    // data may arrive as a nested object or as a JSON-encoded
                                    // string. optString returns the object's JSON text in the
                                    // first case and the string itself in the second, and both
                                    // parse here. A missing data field gives an empty string,
                                    // which throws JSONException and is caught below, so no event
                                    // is posted.
                                    JSONObject dataJson = new JSONObject(reply.optString("data"));
                                    String url = dataJson.optString("url");
                                    // Each backslash is removed, so an escaped \/ inside the
                                    // address becomes /, and then one / is appended. The stored
                                    // base therefore always ends with /, which lets the other
                                    // methods join it to a relative path by plain concatenation. A
                                    // value that already ended in / ends up with two.
                                    url = url.replace("\\","");
                                    url = url + "/";
                                    Logs.e("url", "url------>>" + url);
                                    // 保存接口
                                    SPUtils.setInfoToSP(Constants.ServerAddress,url);
                                    // Besides the SPUtils copy above, this sets the base that
                                    // every other method reads back through
                                    // ServiceUrlManager.getServiceBaseUrl. Any request built after
                                    // this line goes to the new address.
                                    ServiceUrlManager.setServiceBaseUrl(url);
                                    // Posted only after both stores are updated, so a subscriber
                                    // that reacts by sending its next request already gets the new
                                    // base. The event carries ret, which is always 200 at this
                                    // point.
                                    EventBus.getDefault().post(new InterfaceEvent(ret));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a fresh client with the builder's default settings on every call. Requests therefore
     * share no connection pool, dispatcher, cache or interceptors, and a timeout or shared header
     * meant for all requests would have to be set here.
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    // 为 true 时请求路径加 "/" 前缀并进行 URL 编码
    public boolean urlZY = false;
    private boolean isUrlValid(String url){
        return url.indexOf("http://")!=-1||url.indexOf("https://")!=-1;
    }
    /**
     * 连接互联网，用户登录
     * @param urla
     */
    public void postRequestUserLogin(String urla, String phone, String password, String validate) {
        // Checks run in this order: empty path, urlZY rewriting, scheme check on the joined url,
        // and then the required phone and password. Any failed check returns silently with no
        // event. On success the reply arrives as LandEvent carrying the parsed LandVo.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        // With urlZY set, a path such as user/login first becomes /user/login. URLEncoder then
        // escapes every slash, giving %2Fuser%2Flogin, which is joined to the base as one escaped
        // segment. With urlZY false the path is appended exactly as given.
        if (urlZY){
            try {
                urla = "/" + urla;
                // Decoding the bytes of urla as UTF-8 gives back the same text on Android, where
                // the default charset is UTF-8. The encode call on the next line is the step that
                // changes the path.
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                // If either call above throws, the exception is discarded and urla keeps the last
                // value assigned before the throw, so the method goes on to build the url from it.
                e.getStackTrace();
            }
        }
        // The base stored by postRequestInterface ends with /, so a plain relative path joins to
        // it directly with no separator added here.
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        // Only phone and password are required. validate is not checked and is sent as given.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password))
            return;

        Logs.e("url", "url------>>" + url);

        // Location values come from SharedPreferences filled elsewhere. If one comes back null,
        // JSONObject.put with that null removes the key, so the body simply leaves that field out
        // instead of failing.
        final String province = SPUtils.getInfoFromSP(Constants.PROVINCE);
        final String city = SPUtils.getInfoFromSP(Constants.CITY);
        final String district = SPUtils.getInfoFromSP(Constants.DISTRICT);
        final String latitude = SPUtils.getInfoFromSP(Constants.LATITUDE);
        final String longitude = SPUtils.getInfoFromSP(Constants.LONGITUDE);
        Logs.e("location", "--province--" + province + "--city--" + city + "--district--" + district);

        // Read through the static activity and sent as version_code alongside the credentials.
        int versionCode = AndroidUtils.getAppVersionCode(activity);
        Logs.e("VersionCode", "VersionCode------>>" + versionCode);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("version_code", versionCode);
            json.put("password", password);

            json.put("province", province);
            json.put("city", city);
            // Longitude goes under the key lnt and latitude under lat. These key names are what
            // the server receives, so renaming them changes the request.
            json.put("lnt", longitude);
            json.put("lat", latitude);
            json.put("district", district);

            // A null validate leaves the key out of the body. An empty string is sent as an empty
            // value.
            json.put("validate", validate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Network failures reach subscribers through the same HTTPRequestFailedEvent as every
            // other method, so that event alone does not say which request failed.
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UserLogin--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Login==>" + response.code());
                // Read before the activity check for the same reason as in postRequestInterface:
                // the stream can be consumed only once and must not be read on the main thread.
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Login==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Gson fills the LandVo fields whose names match the JSON keys and
                                // ignores any other keys. An empty body makes fromJson return
                                // null, which is still wrapped and posted. Malformed JSON throws
                                // and is caught, so then no LandEvent arrives.
                                LandVo vo = gson.fromJson(data, LandVo.class);
                                EventBus.getDefault().post(new LandEvent(vo));
                            } catch (Exception e) {
                                // A parse failure ends the callback here, so subscribers waiting
                                // for LandEvent receive nothing for this call.
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，自动登录
     * @param urla
     */
    public void postRequestAutoUserLogin(String urla) {
        // Uses the same path handling as postRequestUserLogin and produces the same LandEvent, but
        // the body holds only the saved token. Subscribers therefore cannot tell from the event
        // alone which of the two login calls produced it.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        // Reads the token saved by an earlier login. If it comes back null, the token key is left
        // out of the body and the request is still sent.
        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // This method and postRequestUserLogin log under different tags, which is the only
                // place their results can be told apart.
                Logs.e("onFailure", "AutoUserLogin--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->AutoUserLogin==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->AutoUserLogin==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Parsed into the same LandVo type as a password login, so a
                                // single subscriber can handle both login routes.
                                LandVo vo = gson.fromJson(data, LandVo.class);
                                EventBus.getDefault().post(new LandEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，忘记密码
     * @param urla
     */
    public void postRequestForgetPassword(String urla, String phone, String verifyCode, String password, String validate) {
        // Sends a password reset. It requires phone, verifyCode and password to be non-empty and
        // delivers the parsed ForgetPasswordVo in ForgetPasswordEvent. As in every method here,
        // the empty-path and scheme checks run before the field checks, and each failed check
        // returns silently.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        // validate is not part of this check, so it may be empty or null.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password))
            return;
        Logs.e("url", "url------>>" + url);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            // The area code and type are fixed strings here. In postRequestVerificationCode the
            // caller chooses type instead. This class never reads either value back.
            json.put("area", "86");
            json.put("verify_code", verifyCode);
            json.put("password", password);
            json.put("validate", validate);
            json.put("type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Only this request adds a requestType header; the other JSON methods send just the body.
        Request request = new Request.Builder().url(url).addHeader("requestType", "app").post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "ForgetPassword--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Forget==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Forget==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Same parse-and-post pattern as login. Malformed JSON posts no
                                // event, and an empty body posts an event wrapping null.
                                ForgetPasswordVo vo = gson.fromJson(data, ForgetPasswordVo.class);
                                EventBus.getDefault().post(new ForgetPasswordEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，注册
     * @param urla
     * @param phone
     * @param invitationCode
     * @param verifyCode
     * @param password
     * @param validate
     */
    public void postRequestRegister(String urla, String phone, String invitationCode, String verifyCode, String password, String validate) {
        // Registers a new account. It requires phone and password, sends location and the optional
        // codes, and delivers RegisterVo in RegisterEvent. The path goes through the same urlZY
        // rewriting and scheme check as the other methods.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        // invitationCode, verifyCode and validate are not checked. A null one is left out of the
        // body, and an empty one is sent as an empty string.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password))
            return;
        Logs.e("url", "url------>>" + url);

        // Unlike login, registration sends province, city and district but no latitude or
        // longitude.
        String province = SPUtils.getInfoFromSP(Constants.PROVINCE);
        String city = SPUtils.getInfoFromSP(Constants.CITY);
        String district = SPUtils.getInfoFromSP(Constants.DISTRICT);
        Logs.e("location", "--province--" + province + "--city--" + city + "--district--" + district);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("area", "86");
            // Fixed values, as in postRequestForgetPassword, where type is "6" instead of "1".
            // postRequestVerificationCode lets the caller pass its own type.
            json.put("type", "1");
            json.put("province", province);
            json.put("city", city);
            json.put("district", district);
            json.put("phone", phone);
            json.put("password", password);
            json.put("invitation_code", invitationCode);
            json.put("verify_code", verifyCode);
            json.put("validate", validate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "Register--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Register==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Register==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // A RegisterVo is posted for any HTTP 200 reply that parses, so
                                // success or refusal has to be read from the fields of the VO by
                                // the subscriber.
                                RegisterVo vo = gson.fromJson(data, RegisterVo.class);
                                EventBus.getDefault().post(new RegisterEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，获取验证码
     * @param urla
     * @param phone
     */
    public void postRequestVerificationCode(String urla, String phone,String type) {
        // Asks the server to send a verification code to phone. The caller supplies type, while
        // area is fixed to the same "86" used by registration and password reset. The result
        // arrives as VcodeEvent carrying the parsed VcodeVo.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        // phone is the only required field. A null type leaves the type key out of the body.
        if (TextUtils.isEmpty(phone))
            return;
        Logs.e("url", "url------>>" + url);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("area", "86");
            // Passed through unchanged, so one method serves every caller that needs a different
            // type value.
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full body is written to the log before sending.
        Logs.e("json", "json------>>" + json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "VerificationCode--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->VerificationCode==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->VerificationCode==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Parsed into VcodeVo and posted whatever its content, as long as
                                // the HTTP status was 200 and the JSON parsed.
                                VcodeVo vo = gson.fromJson(data, VcodeVo.class);
                                EventBus.getDefault().post(new VcodeEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，个人中心
     * @param urla
     */
    public void postRequestPersonalCenter(String urla) {
        // Loads the user's profile. It sends the saved token together with the device id and
        // delivers UserInfoVo in UserInforEvent; note the different spelling of the event class.
        // Path handling is the same as in the other methods.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        // The device id is read on every call and sent as deviceId next to the token. A null id
        // leaves that key out.
        String device = AndroidUtils.getDeviceId();
        Logs.e("device", "device------>>" + device);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("deviceId", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "PersonalCenter--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->PersonalCenter==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->PersonalCenter==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // The VO and event names differ (UserInfoVo and UserInforEvent),
                                // so search for both when tracing where profile data is consumed.
                                UserInfoVo vo = gson.fromJson(data, UserInfoVo.class);
                                EventBus.getDefault().post(new UserInforEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，设置实名认证
     * @param urla
     * @param name
     * @param idCard
     */
    public void postRequestRealName(String urla, String name, String idCard, String validate) {
        // Submits real-name details. It requires name and idCard to be non-empty, adds the token
        // and validate, and delivers AuthVo in AuthEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        // These checks run only after the url checks, so a missing base address returns before the
        // fields are even looked at.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard))
            return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("id_card", idCard);
            json.put("name", name);
            json.put("validate", validate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "RealName--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->RealName==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->RealName==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // AuthVo is posted for any HTTP 200 reply that parses, whatever
                                // the server decided about the submitted details.
                                AuthVo vo = gson.fromJson(data, AuthVo.class);
                                EventBus.getDefault().post(new AuthEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，设置实名认证
     * @param urla
     * @param name
     * @param idCard
     */
    public void postRequestRealNameSecond(String urla, String name, String idCard, String avatar) {
        // A second real-name submission that sends token, name, id_card and avatar but no
        // validate. Unlike postRequestRealName it does not check name or idCard, so empty values
        // are sent as empty strings and null ones are left out. The result arrives as
        // AuthSecondEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("name", name);
            json.put("id_card", idCard);
            // avatar is sent as the caller passed it. This method does not upload any file itself;
            // postRequestUploadIMG is the only multipart request here.
            json.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "RealNameSecond--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->RealNameSecond==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->RealNameSecond==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Uses its own VO and event types, so subscribers of AuthEvent do
                                // not receive this result.
                                AuthSecondVo vo = gson.fromJson(data, AuthSecondVo.class);
                                EventBus.getDefault().post(new AuthSecondEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，修改昵称
     * @param urla
     * @param nickname
     */
    public void postRequestChangeNickname(String urla, String nickname) {
        // Changes the nickname. It sends the token and nickname, without checking whether the
        // nickname is empty, and reports only the reply's ret code through NicknameEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "ChangeNickname--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->ChangeNickname==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->ChangeNickname==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                // Only ret is read from the reply. NicknameEvent is posted for
                                // every ret value, including 0 when ret is missing, so subscribers
                                // must check the value themselves. A body that is not a JSON
                                // object throws and posts nothing.
                                JSONObject reply = new JSONObject(data);
                                Integer ret = reply.optInt("ret");
                                EventBus.getDefault().post(new NicknameEvent(ret));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，修改密码
     * @param urla
     * @param password
     * @param resetPassword
     */
    public void postRequestChangePassWord(String urla, String password, String resetPassword) {
        // Changes the password. It sends the token, password and reset_password, with no emptiness
        // checks unlike the login and registration methods, and reports only ret through
        // ChangePasswordEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // Both values are sent as given. A null one leaves its key out of the body.
            json.put("password", password);
            json.put("reset_password", resetPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "ChangePassWord--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->ChangePassWord==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->ChangePassWord==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                JSONObject reply = new JSONObject(data);
                                // As in postRequestChangeNickname, the event is posted for any
                                // ret, including 0 when ret is missing, and subscribers decide
                                // what counts as success.
                                Integer ret = reply.optInt("ret");
                                EventBus.getDefault().post(new ChangePasswordEvent(ret));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，我的赚钱
     * @param urla
     */
    public void postRequestRewardTask(String urla,  String id, String ginsengId, String type) {
        // Reports a reward task with id, ginseng_id and type, all as strings. The result is
        // reduced to one of two BackEvent tags depending on ret.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // All three values go out as JSON strings. A null value leaves its key out of the
            // body.
            json.put("id", id);
            json.put("ginseng_id", ginsengId);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "RewardTask--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->RewardTask==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->RewardTask==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                JSONObject reply = new JSONObject(data);
                                Integer ret = reply.optInt("ret");
                                // BackEvent carries a tag instead of data: RewardTask when ret is
                                // 200, and unRewardTask for any other ret, including 0 when ret is
                                // missing. Subscribers match on the exact text, so renaming either
                                // tag breaks them.
                                if (200 == ret) {
                                    EventBus.getDefault().post(new BackEvent("RewardTask"));
                                } else {
                                    EventBus.getDefault().post(new BackEvent("unRewardTask"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，用户支出
     * @param urla
     */
    public void postRequestUserExpend(String urla, String day) {
        // Fetches spending records for day. The request is the same as postRequestUserProfit
        // except for its type value and its result types ZCVo and ZCEvent. The relative path
        // decides which endpoint is called.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("day", day);
            // type is the integer 2 here and 1 in postRequestUserProfit, sent as a JSON number,
            // whereas day is sent as a string.
            json.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UserExpend--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->UserExpend==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->UserExpend==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Any HTTP 200 reply that parses is posted. An empty day is not
                                // rejected before sending.
                                ZCVo vo = gson.fromJson(data, ZCVo.class);
                                EventBus.getDefault().post(new ZCEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，用户收益
     * @param urla
     */
    public void postRequestUserProfit(String urla, String day) {
        // Fetches earnings records for day, with type 1. The result is parsed into SYVo and posted
        // as SYEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("day", day);
            // This integer is the only field that differs from the body of postRequestUserExpend.
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UserProfit--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->UserProfit==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->UserProfit==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Subscribers of ZCEvent do not receive this result, because the
                                // event type differs even though the request is the same apart
                                // from type.
                                SYVo vo = gson.fromJson(data, SYVo.class);
                                EventBus.getDefault().post(new SYEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，用户分享
     * @param urla
     */
    public void postRequestShare(String urla) {
        // Fetches sharing data with a body holding only the token and delivers ShareVo in
        // ShareEvent. This token-only request shape is shared by the wallet, user task, team,
        // notice, logout, payment, shop and ginseng list methods.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        // If no token is saved and this returns null, the body is sent as an empty JSON object.
        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "Share--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Share==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Share==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // An HTTP 200 reply that is not valid JSON throws inside fromJson
                                // and is caught, so no ShareEvent is posted.
                                ShareVo vo = gson.fromJson(data, ShareVo.class);
                                EventBus.getDefault().post(new ShareEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，我的钱包
     * @param urla
     */
    public void postRequestWallet(String urla) {
        // Fetches wallet data with a token-only body and delivers WalletVo in WalletEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "Wallet--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Wallet==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Wallet==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Same parse-and-post pattern as the other token-only methods. The
                                // outcome of the request itself is carried in the VO fields.
                                WalletVo vo = gson.fromJson(data, WalletVo.class);
                                EventBus.getDefault().post(new WalletEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 任务信息上报参数
     * @param urla
     */
    public void postRequestTaskReport(String urla,String ads) {
        // Reports task information. It sends the token and the caller's ads value and delivers
        // TaskReportVo in TaskReportEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // ads is sent as one string value, exactly as the caller built it. A null value leaves
            // the key out of the body.
            json.put("ads",ads);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "TaskReport--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->TaskReport==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->TaskReport==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Posted for any HTTP 200 reply that parses. Subscribers read the
                                // server's verdict from the VO.
                                TaskReportVo vo = gson.fromJson(data, TaskReportVo.class);
                                EventBus.getDefault().post(new TaskReportEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 连接互联网，批量获取热门视频
     * @param urla
     */
    public void postRequestHotVideo(String urla) {
        // Fetches a batch of hot videos with the token and a fixed limit of 8, and delivers
        // HotVideoVo in HotVideoEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // The item count is hard-coded per method: 8 here, 5 for banner videos and 6 for
            // template videos. All three are sent as JSON numbers, and callers cannot change them.
            json.put("limit", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "HotVideo--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->HotVideo==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->HotVideo==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Parsed with a new Gson instance, as in every callback here.
                                // Nothing is cached between calls.
                                HotVideoVo vo = gson.fromJson(data, HotVideoVo.class);
                                EventBus.getDefault().post(new HotVideoEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，获取轮播视频
     * @param urla
     */
    public void postRequestBannerVideo(String urla) {
        // Fetches carousel videos with the token and a fixed limit of 5, and delivers
        // BannerVideoVo in BannerVideoEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // The only body difference from postRequestHotVideo is this number. The path decides
            // which list the server returns.
            json.put("limit", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "BannerVideo--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->BannerVideo==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->BannerVideo==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Delivered only while activity is set. A banner request that
                                // finishes after the activity field is cleared is discarded
                                // without any event.
                                BannerVideoVo vo = gson.fromJson(data, BannerVideoVo.class);
                                EventBus.getDefault().post(new BannerVideoEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，获取模板视频
     * @param urla
     */
    public void postRequestTemplateVideo(String urla) {
        // Fetches template videos with the token and a fixed limit of 6. The result is parsed into
        // TemplateVo and posted as TemplateVideoEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // Sent as a number, like the other two video limits.
            json.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "TemplateVideo--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->TemplateVideo==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->TemplateVideo==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // The VO type is named TemplateVo while the event is
                                // TemplateVideoEvent. Subscribers listen for the event type, not
                                // the VO.
                                TemplateVo vo = gson.fromJson(data, TemplateVo.class);
                                EventBus.getDefault().post(new TemplateVideoEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，观看视频获取资讯
     * @param urla
     */
    public void postRequestUserTask(String urla) {
        // Fetches the user's task data with a token-only body and delivers UserTaskVo in
        // UserTaskEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UserTask--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->UserTask==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->UserTask==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Posted for any HTTP 200 reply that parses. A malformed body
                                // posts nothing, so the screen waiting on it gets no callback.
                                UserTaskVo vo = gson.fromJson(data, UserTaskVo.class);
                                EventBus.getDefault().post(new UserTaskEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，上传图片
     * @param urla
     */
    public void postRequestUploadIMG(String urla, File file, String fileName) {
        // Uploads one image as a multipart form. The token is carried in the query string rather
        // than a body field, and the result is parsed into UploadIMGVo and posted as
        // UploadIMGEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        // The token is read before the url is built because it becomes part of the url. It is
        // appended as is, without URL encoding, and a null token becomes the text null.
        String token = SPUtils.getInfoFromSP(Constants.TOKEN);
        String url = ServiceUrlManager.getServiceBaseUrl() + urla + "?token=" + token;
        if (!isUrlValid(url))return;
        // The logged url leaves out the query, so the token is not written to this log line.
        Logs.e("url", "url------>>" + ServiceUrlManager.getServiceBaseUrl() + urla);

        OkHttpClient okHttpClient = getOkHttpClient();
        // The file is read from disk only when the request body is written. A missing or
        // unreadable file therefore comes back through onFailure as an IOException instead of
        // failing here, while a null file throws before any call is queued.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);

        // The form has two parts: the image under the field name file, with fileName as its
        // filename and an image/jpg type, and a plain text field named imagetype. MultipartBody
        // generates its own boundary.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, body)
                .addFormDataPart("imagetype", "image/jpg")
                .build();

        // When sending, OkHttp sets Content-Type from the body's own type, so the server receives
        // the multipart type with its boundary in place of the value added here.
        Request request = new Request.Builder().url(url).addHeader("Content-Type", "application/x-www-form-urlencoded").post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UploadIMG--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->UploadIMG==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->UploadIMG==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Any HTTP 200 reply that parses is posted. The uploaded file's
                                // address, if the server returns one, is only reachable through
                                // the VO.
                                UploadIMGVo vo = gson.fromJson(data, UploadIMGVo.class);
                                EventBus.getDefault().post(new UploadIMGEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，邀请码接口
     * @param urla
     */
    public void postRequestTeamInfo(String urla) {
        // Fetches team and invitation-code data with a token-only body and delivers TeamVo in
        // TeamEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "TeamInfo--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->TeamInfo==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->TeamInfo==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // A malformed reply posts nothing, while an empty one posts a
                                // TeamEvent wrapping null.
                                TeamVo vo = gson.fromJson(data, TeamVo.class);
                                EventBus.getDefault().post(new TeamEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * 连接互联网，公告接口
     * @param urla
     */
    public void postRequestNotice(String urla) {
        // Fetches notices with a token-only body and delivers NoticeVo in NoticeEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "Notice--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Notice==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Notice==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Same Gson parse and post as the other token-only methods, on the
                                // main thread.
                                NoticeVo vo = gson.fromJson(data, NoticeVo.class);
                                EventBus.getDefault().post(new NoticeEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，退出登录
     * @param urla
     */
    public void postRequestLogout(String urla) {
        // Tells the server to end the session using the saved token and delivers LogoutVo in
        // LogoutEvent. This method does not clear the token from SPUtils itself.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        // The token is only read here. It stays saved whether or not the server accepts the
        // logout.
        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "Logout--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->Logout==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->Logout==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Posted for any HTTP 200 reply that parses, so whether the logout
                                // succeeded has to be read from the VO.
                                LogoutVo vo = gson.fromJson(data, LogoutVo.class);
                                EventBus.getDefault().post(new LogoutEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * 连接互联网，获取支付宝信息
     * @param urla
     */
    public void postRequestAliPayApp(String urla) {
        // Fetches the payment data the server prepares for the app, with a token-only body, and
        // delivers AliPayVo in AliPayEvent. This class only relays the data and starts no payment
        // itself.
        if (TextUtils.isEmpty(urla)) {
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "AliPayApp--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->AliPayApp==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->AliPayApp==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // AliPayVo holds whatever the server returns. Subscribers must
                                // handle a null VO when the body is empty.
                                AliPayVo vo = gson.fromJson(data, AliPayVo.class);
                                EventBus.getDefault().post(new AliPayEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * 连接互联网，用户反馈
     * @param urla
     */
    public void postRequestUserFeedback(String urla, String content, Integer type) {
        // Submits user feedback with the token, content and an Integer type. The result is reduced
        // to one of two BackEvent tags.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("content", content);
            // A null type leaves the key out, and a non-null one goes out as a JSON number.
            // content is not checked for emptiness.
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "UserFeedback--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->UserFeedback==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->UserFeedback==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                JSONObject reply = new JSONObject(data);
                                Integer ret = reply.optInt("ret");
                                // Tags are UserFeedback when ret is 200 and UN_UserFeedback for
                                // any other ret, including 0 when ret is missing. They share
                                // BackEvent with the reward-task tags, so subscribers must match
                                // the exact text.
                                if (200 == ret) {
                                    EventBus.getDefault().post(new BackEvent("UserFeedback"));
                                } else {
                                    EventBus.getDefault().post(new BackEvent("UN_UserFeedback"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 检查版本更新
     * @param urla
     */
    public void postRequestVersion(String urla) {
        // Checks for an app update. It sends only the installed version code, with no token, and
        // delivers VersionVo in VersionEvent. No saved login is needed.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        // Read through the static activity, as in postRequestUserLogin.
        int versionCode = AndroidUtils.getAppVersionCode(activity);
        Logs.e("VersionCode", "VersionCode------>>" + versionCode);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("version_code", versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logs.e("json", "json------>>" + json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The log text here is the same as in postRequestVerificationCode, so filtering
                // logs by it shows both requests.
                Logs.e("onFailure", "VerificationCode--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->VerificationCode==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->VerificationCode==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // VersionVo carries the server's answer. Deciding whether an
                                // update is offered is left to subscribers.
                                VersionVo vo = gson.fromJson(data, VersionVo.class);
                                EventBus.getDefault().post(new VersionEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，商品列表
     * @param urla
     */
    public void postRequestShopList(String urla) {
        // Fetches the product list with a token-only body and delivers ShopListVo in
        // ShopListEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "ShopList--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->ShopList==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->ShopList==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Posted for any HTTP 200 reply that parses. Parsing uses only the
                                // field names of ShopListVo.
                                ShopListVo vo = gson.fromJson(data, ShopListVo.class);
                                EventBus.getDefault().post(new ShopListEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，人参列表
     * @param urla
     */
    public void postRequestGinsengList(String urla) {
        // Fetches the ginseng list with a token-only body and delivers GListVo in GListEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "GinsengList--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->GinsengList==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->GinsengList==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // The VO and event names are abbreviated (GListVo, GListEvent),
                                // which matters when searching for the subscribers of this result.
                                GListVo vo = gson.fromJson(data, GListVo.class);
                                EventBus.getDefault().post(new GListEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，人参购买
     * @param urla
     */
    public void postRequestGinsengBuy(String urla, String validate, String password, Integer ginsengId, Integer number) {
        // Places a ginseng purchase. It sends validate, password, token, ginseng_id and number and
        // delivers GBVo in GBEvent. No field is checked before sending, so the server is the only
        // check on the values.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The fields have mixed types: validate, password and token go out as JSON strings,
            // while ginseng_id and number are Integers sent as JSON numbers. A null value of
            // either kind leaves its key out of the body.
            json.put("validate", validate);
            json.put("password", password);
            json.put("token", token);
            json.put("ginseng_id", ginsengId);
            json.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "GinsengBuy--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->GinsengBuy==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->GinsengBuy==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // GBVo is posted for any HTTP 200 reply that parses, so whether
                                // the purchase went through is read from its fields.
                                GBVo vo = gson.fromJson(data, GBVo.class);
                                EventBus.getDefault().post(new GBEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，商品列表
     * @param urla
     */
    public void postRequestGinsengShop(String urla) {
        // Fetches ginseng shop data with a token-only body. The result is parsed into GinsengVo
        // and posted as GinsengEvent, which differs from the ShopListEvent of postRequestShopList.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "GinsengShop--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->GinsengShop==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->GinsengShop==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Only subscribers of GinsengEvent receive this result, even
                                // though the request body matches postRequestShopList.
                                GinsengVo vo = gson.fromJson(data, GinsengVo.class);
                                EventBus.getDefault().post(new GinsengEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 连接互联网，仓库列表
     * @param urla
     */
    public void postRequestWarehouseList(String urla, String page, String limit, String type) {
        // Fetches one page of the warehouse list, using the page, limit and type that the caller
        // passes. The result is delivered as WarehouseVo in WarehouseEvent.
        if (TextUtils.isEmpty(urla)){
            return;
        }
        if (urlZY){
            try {
                urla = "/" + urla;
                String str = new String(urla.getBytes(),"UTF-8");
                urla = URLEncoder.encode(str,"UTF-8");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        String url = ServiceUrlManager.getServiceBaseUrl() + urla;
        if (!isUrlValid(url))return;
        Logs.e("url", "url------>>" + url);

        String token = SPUtils.getInfoFromSP(Constants.TOKEN);

        OkHttpClient okHttpClient = getOkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            // page, limit and type are sent as JSON strings, unlike the numeric limit of the video
            // methods. Paging depends entirely on the caller's values, and a null value leaves its
            // key out.
            json.put("page", page);
            json.put("limit", limit);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logs.e("onFailure", "WarehouseList--->>" + e);
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HTTPRequestFailedEvent(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logs.e("onResponse", "code-->WarehouseList==>" + response.code());
                final String data = response.body().string();
                Logs.e("onResponse", "data-->WarehouseList==>" + data);

                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            EventBus.getDefault().post(new NoResponseServerEvent(response.code()));
                        } else {
                            try {
                                Gson gson = new Gson();
                                // Each page arrives as a separate WarehouseEvent. Merging pages is
                                // up to the subscriber, because this class keeps no list state.
                                WarehouseVo vo = gson.fromJson(data, WarehouseVo.class);
                                EventBus.getDefault().post(new WarehouseEvent(vo));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }
}
