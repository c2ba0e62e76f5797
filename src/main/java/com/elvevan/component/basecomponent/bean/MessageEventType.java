/*
 * Collects event codes and keys: five final int codes numbered 100 to 104, and a set of String
 * keys, each with a short note.
 */
package com.elvevan.component.basecomponent.bean;

public class MessageEventType {

    /**
     * These final int constants are compile-time constants, so their values are inlined where used
     * and can serve as switch case labels.
     */
    public final static int PAGE_COLLECT_TYPE = 100;//收藏页面
    public final static int PAGE_UN_COLLECT_TYPE = 101;//取消收藏页面
    public final static int PAGE_COLLECT_LIST_TYPE = 102;//获取收藏列表
    public final static int QUREY_VIDEO_SCORE_TYPE = 103;//查询小视频评论
    public final static int ADD_VIDEO_SCORE_TYPE = 104;//添加小视频评论

    /**
     * The String keys are static but not final, so any code can reassign one at run time and every
     * later reader sees the new value; being Strings, they are compared with equals.
     */
    public static String HomeRecommendLayout = "home_recommendlayout";//推荐布局
    public static String HomeRecommendList = "home_recommendlist";//推荐布局列表
    public static String ContentListUri = "content_data";//获取内容列表
    public static String CategoryListUri = "category_data";//获取分类列表
    public static String SearchUri = "search_data";
    public static String BannerUri = "page_banner";//获取banner
    public static String PageList = "page_list";//获取圈趣列表
    public static String PageDetail = "page_detail";//获取圈趣详情
    public static String PageDetailCollect = "page_collect";//添加圈趣详情收藏
    public static String PageDetailUnCollect = "page_uncollect";//取消圈趣详情收藏
    public static String PageCollectList = "page_collectlist";//获取圈趣详情收藏列表
    public static String VideoLayout = "video_layout";//小视频布局
    public static String VideoModelLayout = "video_model_layout";//小视频模块布局
    public static String VideoPublishWord = "video_publish_word";
    public static String QueryVideoScore = "query_video_score";//小视频查询评论列表
    public static String AddVideoScore = "add_video_score";//添加小视频评论
    public static String DeleteVideoScore = "delete_video_score";//删除小视频评论
    public static String VideoSearchHotRecommend = "video_search_hot_recommend";//搜索页热搜-推荐词
    public static String VideoSearchHotGame = "video_search_hot_game";//搜索页热搜-游戏
    public static String EmotionPicInfo = "emotion_pic_info";//表情包信息
}
