/*
 * Builds one Retrofit client for the game API and offers one method per endpoint, each starting
 * the request at once and handing results to a GameProgressObserver that wraps the caller's
 * ResponseParser. Plain calls share subscribeResult, which does the network work on the IO
 * scheduler and delivers on the Android main thread. The list and carousel calls instead zip the
 * API response with ad-service observables through DetailDataZipper, RankDataZipper or
 * HomeDataZipper, so the observer receives a combined bean. Callers get the shared instance from
 * getInstance, and results arrive only through the parser.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import android.content.Context;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.optimal.component.gamecategory.net.observers.GameProgressObserver;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameApiManager {
    public static GameApiManager instance;

    /**
     * Retrofit proxy for GameApiService; every request method below delegates to it.
     */
    public GameApiService apiService;

    public GameApiManager() {
        // The logging interceptor is built but never added to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LogInterceptorLogger(this));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Allows 12 seconds to connect and 24 seconds each for reads and writes;
        // retryOnConnectionFailure lets OkHttp retry a failed connection on its own, apart from
        // the Rx retry(1) added per request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(24, TimeUnit.SECONDS)
                .writeTimeout(24, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The Gson converter and RxJava2 call adapter let GameApiService methods take JsonObject
        // bodies and return Observable<ResponseBody>; service paths resolve against the base URL,
        // which ends in a slash.
        apiService = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.example:8099/5gmobile-ws/")
                .build().create(GameApiService.class);
    }

    /**
     * Checks for null once without locking, then again inside the class lock, so two threads
     * racing on first use do not both build a client.
     */
    public static GameApiManager getInstance() {
        if (instance == null) {
            synchronized (GameApiManager.class) {
                if (instance == null) {
                    instance = new GameApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each of these methods maps to one GameApiService call, and the parser receives the raw
     * ResponseBody through GameProgressObserver.
     */
    public void getNewBusiness(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.a(requestParams), responseParser);
    }

    public void getAppInfoLayout(ResponseParser responseParser) {
        subscribeResult(apiService.a(), responseParser);
    }

    public void getAppInfoPageList(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.b(requestParams), responseParser);
    }

    public void getCloudGameLayoutByTime(ResponseParser responseParser) {
        subscribeResult(apiService.b(), responseParser);

    }

    public void getCloudGameLayoutInfo(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.g(requestParams), responseParser);
    }

    public void getAppOrGameInfoList(Context context, ResponseParser responseParser, JsonObject requestParams) {
        Observable<ResponseBody> gameListObs = apiService.d(requestParams);
        // The first page also loads the rank search data
        if(requestParams.has("page") && "1".equals(requestParams.get("page").getAsNumber().toString())){
            Observable<AdBean> adObs = ComponentManager.getInstance().getAdService().fetchFeedAd(context);
            Observable<GameRankSearchBean> rankSearchObs = ComponentManager.getInstance().getAdService().fetchGameRankSearch(context);
            // zip waits for one item from each of the three sources, all fetched in parallel on
            // IO, before RankDataZipper merges them; if any source errors, the whole zip errors
            // and retry(1) resubscribes all three once.
            Observable.zip(gameListObs.subscribeOn(Schedulers.io()), adObs.subscribeOn(Schedulers.io()),
                            rankSearchObs.subscribeOn(Schedulers.io()), new RankDataZipper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new GameProgressObserver(responseParser));
        } else {
            // Later pages fetch only the feed ad, which DetailDataZipper places in the bottom slot
            // rather than the top one.
            Observable<AdBean> adObs = ComponentManager.getInstance().getAdService().fetchFeedAd(context);
            Observable.zip(gameListObs.subscribeOn(Schedulers.io()), adObs.subscribeOn(Schedulers.io()), new DetailDataZipper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(1)
                    .subscribe(new GameProgressObserver(responseParser));
        }

    }

    /**
     * Carousel data is paired with the video ad, not the feed ad, and HomeDataZipper merges the
     * two into a GameListResponseBean.
     */
    public void getCarouselAdInfoListWithAd(Context context, ResponseParser responseParser, JsonObject requestParams) {
        Observable<ResponseBody> gameListObs = apiService.k(requestParams);
        Observable<AdBean> adObs = ComponentManager.getInstance().getAdService().fetchVideoAd(context);

        Observable.zip(gameListObs.subscribeOn(Schedulers.io()), adObs.subscribeOn(Schedulers.io()), new HomeDataZipper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .subscribe(new GameProgressObserver(responseParser));
    }

    public void getCloudGamePageList(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.f(requestParams), responseParser);
    }

    public void getCloudGameDetail(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.i(requestParams), responseParser);
    }

    public void getCloudGamePageListByIds(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.e(requestParams), responseParser);
    }

    public void getAppOrGameInfoListSearch(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.j(requestParams), responseParser);
    }

    public void getCommentPageInfo(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.h(requestParams), responseParser);
    }

    public void getCommentDetail(ResponseParser responseParser, JsonObject requestParams) {
        subscribeResult(apiService.c(requestParams), responseParser);
    }

    /**
     * From here on, the restToken is sent as a Rest-Token header alongside the JSON body.
     */
    public void saveComment(ResponseParser responseParser, String restToken, JsonObject requestParams) {
        subscribeResult(apiService.c(restToken, requestParams), responseParser);
    }

    public void getGameResourceCollectionPageList(ResponseParser responseParser, String restToken, JsonObject requestParams) {
        subscribeResult(apiService.a(restToken, requestParams), responseParser);
    }

    public void addGameResourceCollection(ResponseParser responseParser, String restToken, JsonObject requestParams) {
        subscribeResult(apiService.d(restToken, requestParams), responseParser);
    }

    public void cancelGameResourceCollection(ResponseParser responseParser, String restToken, JsonObject requestParams) {
        subscribeResult(apiService.b(restToken, requestParams), responseParser);
    }

    /**
     * retry(1) comes before observeOn, so a failed request is sent once more on IO, two attempts
     * in all, and only the second failure reaches GameProgressObserver on the main thread.
     */
    public final void subscribeResult(Observable<ResponseBody> obs, ResponseParser responseParser){
        obs.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameProgressObserver(responseParser));
    }



}
