/*
 * Client for the video service's REST endpoints. Each public method fetches the TVInfoApi
 * implementation from ServiceCache, enqueues an asynchronous Retrofit call and hands it a callback
 * that posts the result as an EventBus MessageEvent, so callers get nothing back and must
 * subscribe for the matching event type. The last constructed client is kept in a static field for
 * global lookup. MyConfig supplies the base URL, and TVInfoApi lists the relative endpoints with
 * their HTTP methods, bodies and headers.
 */
package com.elvevan.videocategory.net;

import android.content.Context;

import com.elvevan.component.basecomponent.bean.EmotionPicBean;
import com.elvevan.network.ServiceCache;
import com.elvevan.network.annotation.Api;
import com.elvevan.network.config.BaseNetworkConfig;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;
import com.elvevan.videocategory.net.tvbean.PageBaseInfoBean;
import com.elvevan.videocategory.net.tvbean.PageDetailBean;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.net.tvbean.SearchPublishWordBean;
import com.elvevan.videocategory.net.tvbean.TvBannerBean;
import com.elvevan.videocategory.net.tvbean.VideoCategoryList;
import com.elvevan.videocategory.net.tvbean.VideoHomePageLayout;
import com.elvevan.videocategory.net.tvbean.VideoLayoutBean;
import com.elvevan.videocategory.net.tvbean.VideoRecommendBean;
import com.elvevan.videocategory.net.tvbean.VideoScoreBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotGameBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class CmdcNetClient {
    /**
     * Overwritten by every constructor call, so it refers to the most recently created client and
     * stays null until one exists.
     */
    public static CmdcNetClient instance = null;

    public ArrayList<Object> pendingItems = new ArrayList<>();

    public CmdcNetClient(Context context) {
        instance = this;
    }

    /**
     * Returns null when no client has been constructed yet, so callers must check before use.
     */
    public static CmdcNetClient getInstance() {
        if (null == instance) {
            return null;
        }
        return instance;
    }


    //查询视频评分
    public void queryVideoScore2(String token, JsonObject jsonObject) {
        // The token travels as the Rest-Token header, and QueryVideoScoreCallback posts the
        // VideoScoreBean as a QueryVideoScore event.
        ServiceCache.getService(TVInfoApi.class).queryVideoScore(token, jsonObject).enqueue(new QueryVideoScoreCallback(this));
    }


    //添加视频评分
    public void addVideoScore2(String token, JsonObject jsonObject) {
        // The reply is delivered as an AddVideoScore event.
        ServiceCache.getService(TVInfoApi.class).addVideoScore(token, jsonObject).enqueue(new AddVideoScoreCallback(this));
    }


    //删除视频评分
    public void deleteVideoScore2(String token, JsonObject jsonObject) {
        // The reply is delivered as a DeleteVideoScore event.
        ServiceCache.getService(TVInfoApi.class).deleteVideoScore(token, jsonObject).enqueue(new DeleteVideoScoreCallback(this));
    }


    public void getPageList2(JsonObject jsonObject) {
        // Hits the same endpoint as getVideoInfoPageListAll2; only the attached callback differs.
        ServiceCache.getService(TVInfoApi.class).getPageList(jsonObject).enqueue(new PageListCallback(this));
    }

    public void getVideoInfoPageListAll2(JsonObject jsonObject) {
        // The PageListBean reply arrives as a ContentListUri event.
        ServiceCache.getService(TVInfoApi.class).getVideoInfoPageListAll(jsonObject).enqueue(new VideoPageListCallback(this));
    }
    public void getVideoLayoutByModelType2(JsonObject jsonObject) {
        // Delivered as a VideoModelLayout event.
        ServiceCache.getService(TVInfoApi.class).getVideoLayoutByModelType(jsonObject).enqueue(new VideoLayoutCallback(this));
    }

    public void getEmotionPicInfo2(JsonObject jsonObject) {
        // Delivered as an EmotionPicInfo event carrying an EmotionPicBean.
        ServiceCache.getService(TVInfoApi.class).getEmotionPicInfo(jsonObject).enqueue(new EmotionPicCallback(this));
    }

    public void updateVideoInfo2(JsonObject jsonObject) {
        ServiceCache.getService(TVInfoApi.class).updateVideoInfo(jsonObject).enqueue(new VideoInfoUpdateCallback(this));
    }

    public void getPageDetail2(String id) {
        // id is substituted into the {id} path segment, which Retrofit encodes.
        ServiceCache.getService(TVInfoApi.class).getPageDetail(id).enqueue(new PageDetailCallback(this));
    }

    public void getResourceCollectionPageList2(String token, JsonObject jsonObject) {
        // Listing, adding and cancelling collections all need the token as the Rest-Token header.
        ServiceCache.getService(TVInfoApi.class).getResourceCollectionPageList(token, jsonObject).enqueue(new PageCollectListCallback(this));
    }

    public void cancelPageCollection2(String token, JsonObject jsonObject) {
        ServiceCache.getService(TVInfoApi.class).cancelPageCollection(token, jsonObject).enqueue(new PageDetailUnCollectCallback(this));
    }

    public void addPageCollection2(String token, JsonObject jsonObject) {
        ServiceCache.getService(TVInfoApi.class).addPageCollection(token, jsonObject).enqueue(new PageDetailCollectCallback(this));
    }

    public void getPageBannerData2(JsonObject jsonObject) {
        // Carousel ad data comes back as a BannerUri event.
        ServiceCache.getService(TVInfoApi.class).getPageBannerData(jsonObject).enqueue(new BannerDataCallback(this));
    }

    public void getSearchPublishWord2() {
        // Sends no request body; the reply becomes a VideoPublishWord event.
        ServiceCache.getService(TVInfoApi.class).getSearchPublishWord().enqueue(new PublishWordCallback(this));
    }

    public void getAppInfoHotGamePageList2(JsonObject jsonObject) {
        // The reply becomes a VideoSearchHotGame event.
        ServiceCache.getService(TVInfoApi.class).getAppInfoHotGamePageList(jsonObject).enqueue(new HotGameListCallback(this));
    }

    public void getCountHotRecommendList2() {
        ServiceCache.getService(TVInfoApi.class).getCountHotRecommendList().enqueue(new HotRecommendListCallback(this));
    }


    public static class MyConfig extends BaseNetworkConfig {
        @Override
        public HttpUrl getBaseUrl(Class aClass) {
            // The base URL ends with a slash, so the relative paths in TVInfoApi, which have no
            // leading slash, resolve beneath its last path segment instead of replacing it.
            // HttpUrl.parse returns null for a malformed string.
            return HttpUrl.parse("http://video-api.example:8099/ws/api/");
        }
    }

    /**
     * Endpoint declarations for Retrofit; each method returns an unstarted Call that the client
     * enqueues.
     */
    @Api(MyConfig.class)
    public interface TVInfoApi {
        @POST("videoInfo/getVideoInfoPageList")
        Call<PageListBean> getVideoHomePageData(@Body JsonObject jsonObject);

        /**
         * getPageList and getVideoInfoPageListAll map to the same path and return type.
         */
        @POST("videoInfo/getVideoInfoPageListAll")
        Call<PageListBean> getPageList(@Body JsonObject jsonObject);
        @POST("videoInfo/getVideoInfoPageListAll")
        Call<PageListBean> getVideoInfoPageListAll(@Body JsonObject jsonObject);


        @GET("videolayout/getVideoLayoutNew")
        Call<VideoLayoutBean> getVideoLayout();

        @GET("videolayout/getVideoLayout")
        Call<VideoHomePageLayout> getHomeVideoLayout();

        @POST("videolayout/getVideoLayoutByModelType")
        Call<VideoLayoutBean> getVideoLayoutByModelType(@Body JsonObject jsonObject);

        @GET("videoInfo/selectVideoListByHomeRecommend")
        Call<VideoRecommendBean> getHomeRecommendVideo();

        @GET("videoInfo/selectFirstclassifyList")
        Call<VideoCategoryList> getCategoryistData();

        @POST("videoInfo/updateVideoInfo")
        Call<PageBaseInfoBean> updateVideoInfo(@Body JsonObject jsonObject);

        /**
         * 查询视频评分
         */
        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("app/ratingscale/query/video")
        Call<VideoScoreBean> queryVideoScore(@Header("Rest-Token") String token, @Body JsonObject jsonObject);

        /**
         * The score and collection endpoints send an explicit JSON content type and take the
         * caller's token as the Rest-Token header.
         */
        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("app/ratingscale/delete")
        Call<PageBaseInfoBean> deleteVideoScore(@Header("Rest-Token") String token, @Body JsonObject jsonObject);

        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("app/ratingscale/addvideo")
        Call<PageBaseInfoBean> addVideoScore(@Header("Rest-Token") String token, @Body JsonObject jsonObject);


        @GET("videoInfo/queryVideoInfoById/{id}")
        Call<PageDetailBean> getPageDetail(@Path("id") String id);

        @POST("visitor/new")
        Call<PageBaseInfoBean> addNewVisitor(@Body JsonObject jsonObject);

        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("resourceCollection/getResourceCollectionPageList")
        Call<PageListBean> getResourceCollectionPageList(@Header("Rest-Token") String token, @Body JsonObject jsonObject);

        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("resourceCollection/cancelResourceCollection")
        Call<PageBaseInfoBean> cancelPageCollection(@Header("Rest-Token") String token, @Body JsonObject jsonObject);

        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST("resourceCollection/addResourceCollection")
        Call<PageBaseInfoBean> addPageCollection(@Header("Rest-Token") String token, @Body JsonObject jsonObject);

        /**
         * Each map entry becomes a query parameter on the banner request.
         */
        @GET("banner")
        Call<TvBannerBean> getBannerData(@QueryMap Map<String, String> options);

        /**
         * POST endpoints take a Gson JsonObject, which the configured converter writes as the
         * request body.
         */
        @POST("advert/selectCarouselAdInfoAllList")
        Call<PageBannerBean> getPageBannerData(@Body JsonObject jsonObject);

        @GET("hot/word/getPublishWord")
        Call<SearchPublishWordBean> getSearchPublishWord();

        @POST("appInfo/getHotGamePageList")
        Call<VideoSearchHotGameBean> getAppInfoHotGamePageList(@Body JsonObject jsonObject);

        @GET("appInfo/getHotRecommendList")
        Call<VideoSearchHotRecommendBean> getCountHotRecommendList();

        @POST("expression/pageInfo")
        Call<EmotionPicBean> getEmotionPicInfo(@Body JsonObject jsonObject);

    }
}
