/*
 * Builds one OkHttp client and one Retrofit proxy for ApiService, and shares them through a lazily
 * created instance. Each public call asks apiService for an Observable and passes it, along with
 * the caller's ResponseHandler, to subscribe2. subscribe2 runs the request on the io scheduler,
 * retries it once, and delivers the outcome on the Android main thread to a ResponseObserver that
 * wraps the handler. Nothing is returned to the caller, and subscribe2 keeps no handle on the
 * subscription, so results arrive only through the handler.
 */
package com.elvevan.optimal.component.newexperience.net.api;

import com.elvevan.optimal.component.newexperience.net.observers.ResponseObserver;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    public final String tag = "newHttpManager";
    /**
     * This level is applied to the interceptor built in the constructor; at BODY level each logged
     * exchange includes headers and full bodies.
     */
    public static final HttpLoggingInterceptor.Level LOG_LEVEL =
            HttpLoggingInterceptor.Level.BODY;
    /**
     * The shared instance is set on the first getInstance call. The constructor is public, so
     * other instances with their own client can still be created.
     */
    public static HttpManager instance;
    public ApiService apiService;

    /**
     * Connecting times out after 12 s, and each read or write after 24 s. OkHttp's
     * retryOnConnectionFailure works below the Rx layer, separately from the retry(1) in
     * subscribe2.
     */
    public HttpManager(){
        // The logging interceptor is configured but not added to the client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new NetLogger(this));
        logging.setLevel(LOG_LEVEL);

        // okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // retrofit
        Retrofit.Builder builder2 = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://service.example:8099/5gmobile-ws/");

        // Retrofit builds the ApiService implementation from its annotations once per HttpManager,
        // and every call below shares it.
        apiService = builder2.build().create(ApiService.class);
    }

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, keeps two threads that both saw null from each building a client.
     */
    public static HttpManager getInstance() {
        if (null == instance) {
            synchronized (HttpManager.class) {
                if (null == instance) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }
    // <editor-fold desc="评论点赞收藏">

    public void saveComment(ResponseHandler handler, String restToken, JsonObject params) {
        Observable<ResponseBody> observable = apiService.saveComment(restToken, params);
        subscribe2(observable, handler);
    }

    public void cancelCollection(ResponseHandler handler, String restToken, JsonObject params) {
        Observable<ResponseBody> observable = apiService.cancelResourceCollection(restToken, params);
        subscribe2(observable, handler);
    }

    public void loadCollectionPage(ResponseHandler handler, String restToken, JsonObject params) {
        Observable<ResponseBody> observable = apiService.getResourceCollectionPageList(restToken, params);
        subscribe2(observable, handler);
    }

    public void loadCommentDetail(ResponseHandler handler, JsonObject params) {
        Observable<ResponseBody> observable = apiService.getCommentDetail(params);
        subscribe2(observable, handler);
    }

    /**
     * subscribeOn puts the HTTP call on io. retry(1) resubscribes once after an error, so a
     * request is sent at most twice before the error goes downstream. Because observeOn comes
     * after retry, only the final body or error moves to the main thread for the ResponseObserver.
     */
    public final void subscribe2(Observable<ResponseBody> observable, ResponseHandler handler) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver(handler));
    }

    // </editor-fold>
    public void loadAppInfo(ResponseHandler handler, String packageName) {
        Observable<ResponseBody> observable = apiService.getAppInfoDetail(packageName);
        subscribe2(observable, handler);
    }

    public void loadBusinessLayout(ResponseHandler handler) {
        Observable<ResponseBody> observable = apiService.getNewBusinessLayout();
        subscribe2(observable, handler);
    }

    public void addResourceCollection(ResponseHandler handler, String restToken, JsonObject params) {
        Observable<ResponseBody> observable = apiService.addResourceCollection(restToken, params);
        subscribe2(observable, handler);
    }

    public void loadCommentPage(ResponseHandler handler, JsonObject params) {
        Observable<ResponseBody> observable = apiService.getCommentPageInfo(params);
        subscribe2(observable, handler);
    }

    public void postForm(String commenUrl, ResponseHandler handler, Map<String, Object> paramMap) {
        Observable<ResponseBody> observable = apiService.postForm(commenUrl, paramMap);
        subscribe2(observable, handler);
    }
}
