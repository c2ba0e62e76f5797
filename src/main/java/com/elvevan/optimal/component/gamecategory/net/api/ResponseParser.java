/*
 * Turns JSON responses from the game-category HTTP API into bean objects and hands them to a
 * GameCategoryCallback. A parser is built with a request type code and a listener. dispatch reads
 * an OkHttp ResponseBody and picks one parse method by that code, while parse and parseLoopHolder
 * cover the list and carousel requests that arrive wrapped in other objects. Each parse method
 * reads the body once as a string, treats resultCode 0 as success, copies fields into beans and
 * fires one listener method. On a nonzero code or an exception most of them report a message
 * through notifyError, while the collection and score methods only log or print it.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.optimal.component.gamecategory.net.beans.DownloadItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.elvevan.ucservice.api.UCManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 解析器
 */
public class ResponseParser {

    /**
     * Request type code fixed at construction. dispatch switches on it, and it is passed back to
     * the listener in onStringResult and onArrayLoaded and handed to UCManager.refreshToken, so
     * one callback object can tell which request a result belongs to. It is public and mutable, so
     * changing it before dispatch changes which parser runs.
     */
    public int type;
    /**
     * Receiver of every result. It may be null; each method then still parses the body but skips
     * the callback, and notifyError drops its message.
     */
    public GameCategoryCallback listener;

    public ResponseParser(int type, GameCategoryCallback listener) {
        this.type = type;
        this.listener = listener;
    }

    /**
     * Errors are reported through onStringResult rather than a separate error method, tagged with
     * the current type. The message is either the bare name of the caught exception or the text
     * "result error..result:" followed by the full response body.
     */
    public void notifyError(String msg) {
        if(listener != null) {
            listener.onStringResult(msg, type);
        }
    }

    /**
     * Entry point for the app/game list request, which may arrive as a plain ResponseBody or
     * inside a GameResponseBean. A null argument returns with no callback. This path does not look
     * at type at all.
     */
    public void parse(Object obj) {
        if(obj == null) {
            return;
        }
        parseAppOrGameList(obj);
    }

    /**
     * A null body returns without any callback. A code with no case, for example 112, falls to the
     * default branch and also produces no callback, so a new request type needs its own case here.
     */
    public void dispatch(ResponseBody responseBody) {
        if(null == responseBody) {
            return ;
        }
        switch (type) {
            case 101:
                parseGameList(responseBody);
                break;
            case 102:
                parseGameDetail(responseBody);
                break;
            case 103:
                parseCollection(responseBody);
                break;
            case 104:
                parseCancelCollection(responseBody);
                break;
            case 105:
                parseCollectionState(responseBody);
                break;
            case 106:
            // 106 and 110 share one parser. parseGameLayout passes type back in onArrayLoaded, so
            // the listener can tell the two layout requests apart.
            case 110:
                parseGameLayout(responseBody);
                break;
            case 107:
                parseAddScore(responseBody);
                break;
            case 108:
                parseQueryScore(responseBody);
                break;
            case 109:
                parseDeleteScore(responseBody);
                break;
            case 111:
                parseDownloadList(responseBody);
                break;
            case 113:
                parseCommentList(responseBody);
                break;
            case 114:
                parseComment(responseBody);
                break;
            case 115:
                parsePostComment(responseBody);
                break;
            case 116:
                parseNewBusiness(responseBody);
                break;
            case 117:
                parseGameHistory(responseBody);
                break;
            default:
                break;
        }
    }

    /**
     * Carousel data arrives wrapped in a GameListResponseBean, whose own body parseLoopData reads.
     * The same holder is handed back to the listener after its list is filled. A null holder
     * returns silently.
     */
    public void parseLoopHolder(final GameListResponseBean responseBody) {
        if(null == responseBody) {
            return ;
        }
        parseLoopData(responseBody);
    }

    public int getType() {
        return type;
    }

    /**
     * Parses a paged game list from data.list into GameDetailBeans and delivers it through
     * onCommentListLoaded. Keys read without a has check are required: id, dataSource,
     * gameIconUrl, gameName, appStatus and gameCode on each element, plus pageSize, total and size
     * on data. If any element lacks one, the getter throws JSONException, nothing is delivered,
     * and a "JSONException" error is reported instead.
     */
    public final void parseGameList(ResponseBody responseBody) {
        try {
            // ResponseBody.string reads the whole body and closes it, so it can be called only
            // once per response. The text is kept in result so the error branch can log and report
            // it.
            String result = responseBody.string();
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            // Only resultCode 0 counts as success; any other value, such as 1 or -1, goes to the
            // else branch. A response with no resultCode throws JSONException before this check is
            // reached.
            if(resultCode == 0) {
                JSONObject dataJson = json.getJSONObject("data");
                JSONArray array = dataJson.getJSONArray("list");
                ArrayList<GameDetailBean> itemList = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    GameDetailBean appInfo = new GameDetailBean();
                    // The paging numbers belong to data, not to the element, so every bean gets a
                    // copy of the same three values. An empty list yields an empty ArrayList, and
                    // then no paging information reaches the listener. As written, data.pageSize
                    // goes to setPage and data.size goes to setPageSize.
                    appInfo.setPage(dataJson.getInt("pageSize"));
                    appInfo.setTotal(dataJson.getInt("total"));
                    appInfo.setPageSize(dataJson.getInt("size"));
                    // Each JSON key is stored through the setter on the same line, whatever that
                    // setter's name suggests. A reader of GameDetailBean must use the matching
                    // getter; for example, gameName is read back through the language property and
                    // gameIconUrl through author.
                    appInfo.setReleaseDate(jsonIndex.getString("id"));
                    appInfo.setTitle(jsonIndex.getString("dataSource"));
                    appInfo.setAuthor(jsonIndex.getString("gameIconUrl"));
                    appInfo.setLanguage(jsonIndex.getString("gameName"));
                    // has guards the optional keys. When a key is absent the setter is skipped and
                    // the bean keeps its initial value for that field, instead of the whole list
                    // failing.
                    if(jsonIndex.has("briefIntroduction")) {
                        appInfo.setUrl(jsonIndex.getString("briefIntroduction"));
                    }
                    appInfo.setLogoUrl(jsonIndex.getString("appStatus"));
                    appInfo.setSubtitle(jsonIndex.getString("gameCode"));
                    if(jsonIndex.has("gameRemark")) {
                        appInfo.setVersion(jsonIndex.getString("gameRemark"));
                    }
                    if(jsonIndex.has("gameLink")) {
                        appInfo.setName(jsonIndex.getString("gameLink"));
                    }
                    if(jsonIndex.has("gamePackageName")) {
                        appInfo.setPublisher(jsonIndex.getString("gamePackageName"));
                    }
                    if(jsonIndex.has("gameId")) {
                        appInfo.setCategory(jsonIndex.getString("gameId"));
                    }
                    if(jsonIndex.has("totalDeviceCount")) {
                        appInfo.setSize(jsonIndex.getInt("totalDeviceCount"));
                    }
                    if(jsonIndex.has("usableDeviceCount")) {
                        appInfo.setMinSdk(jsonIndex.getInt("usableDeviceCount"));
                    }
                    if(jsonIndex.has("usedDeviceCount")) {
                        appInfo.setMaxSdk(jsonIndex.getInt("usedDeviceCount"));
                    }
                    // 解析游戏封面文件
                    if(jsonIndex.has("coverFile")) {
                        // coverFile is a nested object, and only its strUrl is kept. If coverFile
                        // is present but has no strUrl, getString throws and the entire list is
                        // lost to a "JSONException" error.
                        appInfo.setDescription(jsonIndex.getJSONObject("coverFile").getString("strUrl"));
                    }
                    if(jsonIndex.has("avgScore")) {
                        // The average score is read as a double and narrowed to float, so a value
                        // such as 4.35 is stored at float precision.
                        appInfo.setRating((float)jsonIndex.getDouble("avgScore"));
                    }

                    itemList.add(appInfo);
                }
                // The callback runs synchronously on whatever thread called dispatch. The list is
                // delivered even when it is empty.
                if(listener != null) {
                    listener.onCommentListLoaded(itemList);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2ListData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Parses a comment list from data.list into GameSummaryBeans for onAdListLoaded. Every key
     * here is guarded by has, so an element with missing fields still yields a bean; only a
     * missing data, list or resultCode fails the whole response.
     */
    public final void parseCommentList(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataJson = json.getJSONObject("data");
                JSONArray array = dataJson.getJSONArray("list");
                ArrayList<GameSummaryBean> adList = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    GameSummaryBean summaryBean = new GameSummaryBean();
                    // data.total is copied onto each comment's sort field, so the same count
                    // repeats on every element.
                    if(dataJson.has("total")) {
                        summaryBean.setSort(dataJson.getInt("total"));
                    }
                    if(jsonIndex.has("content")) {
                        summaryBean.setGameId(jsonIndex.getString("content"));
                    }
                    if(jsonIndex.has("createId")) {
                        summaryBean.setGameName(jsonIndex.getString("createId"));
                    }
                    if(jsonIndex.has("createTime")) {
                        // createTime and lastUpdateTime are read as longs. A value that cannot be
                        // coerced to a number throws JSONException, and the whole list fails.
                        summaryBean.setCreateTime(jsonIndex.getLong("createTime"));
                    }
                    if(jsonIndex.has("id")) {
                        summaryBean.setIconUrl(jsonIndex.getString("id"));
                    }
                    if(jsonIndex.has("lastUpdateId")) {
                        summaryBean.setBannerUrl(jsonIndex.getString("lastUpdateId"));
                    }
                    if(jsonIndex.has("lastUpdateTime")) {
                        summaryBean.setUpdateTime(jsonIndex.getLong("lastUpdateTime"));
                    }
                    if(jsonIndex.has("resourceId")) {
                        summaryBean.setPackageName(jsonIndex.getString("resourceId"));
                    }
                    if(jsonIndex.has("resourceName")) {
                        summaryBean.setDownloadUrl(jsonIndex.getString("resourceName"));
                    }
                    if(jsonIndex.has("resourceType")) {
                        summaryBean.setVersionName(jsonIndex.getString("resourceType"));
                    }
                    if(jsonIndex.has("scoreValue")) {
                        summaryBean.setVersionCode(jsonIndex.getInt("scoreValue"));
                    }
                    if(jsonIndex.has("status")) {
                        summaryBean.setMd5(jsonIndex.getString("status"));
                    }
                    // 解析评论图片
                    if(jsonIndex.has("pictureUrlList")) {
                        // Picture URLs are copied one by one into a new list of strings in server
                        // order. An empty JSON array gives an empty list, while a missing key
                        // leaves tags unset rather than empty.
                        JSONArray list = jsonIndex.getJSONArray("pictureUrlList");
                        List<String> imagelist = new ArrayList<>();
                        for(int z = 0; z < list.length(); z++) {
                            imagelist.add(list.getString(z));
                        }
                        summaryBean.setTags(imagelist);
                    }
                    if(jsonIndex.has("userInfo")) {
                        // The commenter's details sit in a nested userInfo object. Each of its
                        // five fields is optional, and the values land in setters named as
                        // written: id goes to developer, userName goes to platform, and so on.
                        JSONObject userObj = jsonIndex.getJSONObject("userInfo");
                        if(userObj.has("id")) {
                            summaryBean.setDeveloper(userObj.getString("id"));
                        }
                        if(userObj.has("userLogoId")) {
                            summaryBean.setSummary(userObj.getString("userLogoId"));
                        }
                        if(userObj.has("userLogoUrl")) {
                            summaryBean.setLanguage(userObj.getString("userLogoUrl"));
                        }
                        if(userObj.has("userMobile")) {
                            summaryBean.setRegion(userObj.getString("userMobile"));
                        }
                        if(userObj.has("userName")) {
                            summaryBean.setPlatform(userObj.getString("userName"));
                        }
                    }

                    adList.add(summaryBean);
                }
                if(listener != null) {
                    listener.onAdListLoaded(adList);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2CommentListData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Builds one GameRecommendBean from the data object and delivers it through onDetailLoaded.
     * Required keys are id, dataSource, appStatus, gameCode, gameIconUrl, gameName and
     * cloudGameScreenshotList; if any one is missing, the whole detail becomes a "JSONException"
     * error.
     */
    public final void parseGameDetail(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                GameRecommendBean appBean = new GameRecommendBean();
                JSONObject dataJson = object.getJSONObject("data");
                appBean.setCategory(dataJson.getString("id"));
                appBean.setIconUrl(dataJson.getString("dataSource"));
                appBean.setTitle(dataJson.getString("appStatus"));
                if(dataJson.has("briefIntroduction")) {
                    appBean.setSubtitle(dataJson.getString("briefIntroduction"));
                }
                appBean.setBannerUrl(dataJson.getString("gameCode"));
                appBean.setDetailUrl(dataJson.getString("gameIconUrl"));
                appBean.setAuthor(dataJson.getString("gameName"));
                if(dataJson.has("gameRemark")) {
                    appBean.setPublishDate(dataJson.getString("gameRemark"));
                }
                if(dataJson.has("gameLink")) {
                    appBean.setExtra(dataJson.getString("gameLink"));
                }
                if(dataJson.has("gamePackageName")) {
                    appBean.setPublisher(dataJson.getString("gamePackageName"));
                }
                if(dataJson.has("gameId")) {
                    appBean.setShortDesc(dataJson.getString("gameId"));
                }
                if(dataJson.has("totalDeviceCount")) {
                    appBean.setPageNum(dataJson.getInt("totalDeviceCount"));
                }
                if(dataJson.has("usableDeviceCount")) {
                    appBean.setPageSize(dataJson.getInt("usableDeviceCount"));
                }
                if(dataJson.has("usedDeviceCount")) {
                    appBean.setTotal(dataJson.getInt("usedDeviceCount"));
                }
                // 解析截图列表
                JSONArray array = dataJson.getJSONArray("cloudGameScreenshotList");
                ArrayList<String> labels = new ArrayList<>();
                // Screenshot URLs keep the server's order. Each entry must contain
                // gameScreenshotFile.strUrl, or the whole detail fails; an empty array gives an
                // empty labels list.
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    JSONObject fileJsonIndex = jsonIndex.getJSONObject("gameScreenshotFile");
                    labels.add(fileJsonIndex.getString("strUrl"));
                }
                appBean.setLabels(labels);
                // 解析游戏封面图片
                if(dataJson.has("coverFile")) {
                    // The cover image, cover video and propaganda file are each nested objects
                    // whose strUrl is read. The cover image URL is stored through setSize and the
                    // video URL through setVersion, as written.
                    appBean.setSize(dataJson.getJSONObject("coverFile").getString("strUrl"));
                }
                // 解析游戏封面视频
                if(dataJson.has("coverVideoFile")) {
                    appBean.setVersion(dataJson.getJSONObject("coverVideoFile").getString("strUrl"));
                }
                // 解析游戏宣传文件
                if(dataJson.has("propagandaFile")) {
                    // Once propagandaFile is present, all three of its values are required:
                    // strUrl, fileType and folderPath.
                    JSONObject fileJson = dataJson.getJSONObject("propagandaFile");
                    appBean.setRemark(fileJson.getString("strUrl"));
                    appBean.setRegion(fileJson.getString("fileType"));
                    appBean.setPlatform(fileJson.getString("folderPath"));
                }
                if(dataJson.has("propagandaFileType")) {
                    appBean.setTag(dataJson.getString("propagandaFileType"));
                }
                // 平均分
                if(dataJson.has("avgScore")) {
                    appBean.setRating((float)dataJson.getDouble("avgScore"));
                }
                // 评分列表
                if(dataJson.has("scoreValueCount")) {
                    JSONArray scoreArray = dataJson.getJSONArray("scoreValueCount");
                    // There are five buckets, all starting at zero, so any score value the server
                    // leaves out counts as zero ratings.
                    int[] scoreArr = new int[] {0, 0, 0, 0, 0};
                    for(int i = 0; i < scoreArray.length(); i++) {
                        JSONObject jsonIndex = scoreArray.getJSONObject(i);
                        int scoreValue = jsonIndex.getInt("scoreValue");
                        int count = jsonIndex.getInt("count");
                        // Maps the server's score value to a bucket using integer division. 2
                        // gives 0, 4 gives 1 and 10 gives 4. An odd value shares a bucket with the
                        // even value below it, so 7 gives 2, the same as 6. The values 0 and 1
                        // give -1 and 12 gives 5, and both fall outside the array.
                        scoreValue = scoreValue / 2 - 1;
                        // Out-of-range buckets are skipped rather than raising
                        // ArrayIndexOutOfBoundsException. When two entries land in the same
                        // bucket, for example 6 and 7, the later count replaces the earlier one
                        // instead of being added to it.
                        if(scoreValue >= 0 && scoreValue < scoreArr.length) {
                            scoreArr[scoreValue] = count;
                        }
                    }
                    // setIds runs only when scoreValueCount exists. Without that key the bean gets
                    // no counts at all, rather than five zeros.
                    appBean.setIds(scoreArr);
                }
                if(listener != null) {
                    listener.onDetailLoaded(appBean);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameDetailData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Reads the body from either a raw ResponseBody or a GameResponseBean that wraps one. It turns
     * data.list into GameItemBeans and delivers them inside a GameResponseBean through
     * onRankLoaded. Only addType is required on each element; every other key is guarded by has.
     */
    public final void parseAppOrGameList(final Object resObj) {
        try {
            String result = null;
            if(resObj instanceof ResponseBody) {
                result = ((ResponseBody)resObj).string();
            } else if(resObj instanceof GameResponseBean) {
                result = ((GameResponseBean)resObj).getResponseBody().string();
            }
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataJson = json.getJSONObject("data");
                JSONArray array = dataJson.getJSONArray("list");
                ArrayList<GameItemBean> itemList = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    GameItemBean appInfo = new GameItemBean();
                    // addType is the one unguarded key, so an element without it fails the whole
                    // list. Like the setters below, its value goes into the setter written beside
                    // it, here setGameId.
                    appInfo.setGameId(jsonIndex.getString("addType"));
                    if(jsonIndex.has("appCode")) {
                        appInfo.setIconUrl(jsonIndex.getString("appCode"));
                    }
                    if(jsonIndex.has("appIconId")) {
                        appInfo.setAppId(jsonIndex.getString("appIconId"));
                    }
                    if(jsonIndex.has("appIconUrl")) {
                        appInfo.setVersionName(jsonIndex.getString("appIconUrl"));
                    }
                    if(jsonIndex.has("appLink")) {
                        appInfo.setVersionCode(jsonIndex.getString("appLink"));
                    }
                    if(jsonIndex.has("appName")) {
                        appInfo.setDeveloper(jsonIndex.getString("appName"));
                    }
                    if(jsonIndex.has("appStatus")) {
                        appInfo.setSize(jsonIndex.getString("appStatus"));
                    }
                    if(jsonIndex.has("appVersion")) {
                        appInfo.setMd5(jsonIndex.getString("appVersion"));
                    }
                    if(jsonIndex.has("appVersionCode")) {
                        // appVersionCode and the per-item page, rows and start keys are read as
                        // ints. Most other keys use getString, which also accepts numbers and
                        // stores their text form.
                        appInfo.setScore(jsonIndex.getInt("appVersionCode"));
                    }
                    if(jsonIndex.has("avgScore")) {
                        appInfo.setRatio((float)jsonIndex.getDouble("avgScore"));
                    }
                    if(jsonIndex.has("briefIntroduction")) {
                        appInfo.setImageUrl(jsonIndex.getString("briefIntroduction"));
                    }
                    if(jsonIndex.has("coverFileId")) {
                        appInfo.setTag(jsonIndex.getString("coverFileId"));
                    }
                    if(jsonIndex.has("coverFileUrl")) {
                        appInfo.setCoverUrl(jsonIndex.getString("coverFileUrl"));
                    }
                    if(jsonIndex.has("dataSource")) {
                        appInfo.setChannel(jsonIndex.getString("dataSource"));
                    }
                    if(jsonIndex.has("findDataType")) {
                        appInfo.setUpdateTime(jsonIndex.getString("findDataType"));
                    }
                    if(jsonIndex.has("id")) {
                        appInfo.setAuthor(jsonIndex.getString("id"));
                    }
                    if(jsonIndex.has("packageId")) {
                        appInfo.setLanguage(jsonIndex.getString("packageId"));
                    }
                    if(jsonIndex.has("packageName")) {
                        appInfo.setReleaseDate(jsonIndex.getString("packageName"));
                    }
                    if(jsonIndex.has("packageSize")) {
                        appInfo.setPackageSize(jsonIndex.getString("packageSize"));
                    }
                    if(jsonIndex.has("packageUrl")) {
                        appInfo.setContent(jsonIndex.getString("packageUrl"));
                    }
                    if(jsonIndex.has("page")) {
                        appInfo.setLevel(jsonIndex.getInt("page"));
                    }
                    if(jsonIndex.has("propagandaFileId")) {
                        appInfo.setPlatform(jsonIndex.getString("propagandaFileId"));
                    }
                    if(jsonIndex.has("propagandaFileUrl")) {
                        appInfo.setBrief(jsonIndex.getString("propagandaFileUrl"));
                    }
                    if(jsonIndex.has("rows")) {
                        appInfo.setSort(jsonIndex.getInt("rows"));
                    }
                    if(jsonIndex.has("seqNo")) {
                        appInfo.setCategory(jsonIndex.getString("seqNo"));
                    }
                    if(jsonIndex.has("start")) {
                        appInfo.setType(jsonIndex.getInt("start"));
                    }
                    if(jsonIndex.has("status")) {
                        appInfo.setGameName(jsonIndex.getString("status"));
                    }
                    if(jsonIndex.has("thirdPartyAppId")) {
                        appInfo.setGameIcon(jsonIndex.getString("thirdPartyAppId"));
                    }
                    if(jsonIndex.has("totalDeviceCount")) {
                        // The device counts are read with getString here, unlike the int reads in
                        // parseGameList, so a numeric value such as 12 is stored as the text "12".
                        appInfo.setGameDesc(jsonIndex.getString("totalDeviceCount"));
                    }
                    if(jsonIndex.has("usableDeviceCount")) {
                        appInfo.setPackageName(jsonIndex.getString("usableDeviceCount"));
                    }
                    if(jsonIndex.has("usedDeviceCount")) {
                        appInfo.setDownloadUrl(jsonIndex.getString("usedDeviceCount"));
                    }
                    if(jsonIndex.has("coverVideoFileId")) {
                        appInfo.setCategoryName(jsonIndex.getString("coverVideoFileId"));
                    }
                    if(jsonIndex.has("coverVideoFileUrl")) {
                        appInfo.setCategoryId(jsonIndex.getString("coverVideoFileUrl"));
                    }
                    // Paging values come from data and are copied onto every item: size goes to
                    // pageSize, pageSize to pageIndex, total to totalCount, pages to rank and
                    // pageNum to status.
                    if(dataJson.has("size")) {
                        appInfo.setPageSize(dataJson.getInt("size"));
                    }
                    if(dataJson.has("pageSize")) {
                        appInfo.setPageIndex(dataJson.getInt("pageSize"));
                    }
                    if(dataJson.has("total")) {
                        appInfo.setTotalCount(dataJson.getInt("total"));
                    }
                    if(dataJson.has("pages")) {
                        appInfo.setRank(dataJson.getInt("pages"));
                    }
                    if(dataJson.has("pageNum")) {
                        appInfo.setStatus(dataJson.getInt("pageNum"));
                    }
                    itemList.add(appInfo);
                }
                if(listener != null) {
                    // When the input was a GameResponseBean, that same object receives the items
                    // and is returned to the listener, so whatever the caller stored on it is
                    // kept. A raw ResponseBody gets a fresh GameResponseBean instead.
                    GameResponseBean gameResponseBean = null;
                    if(resObj instanceof ResponseBody) {
                        gameResponseBean = new GameResponseBean();
                    } else if(resObj instanceof GameResponseBean) {
                        gameResponseBean = (GameResponseBean)resObj;
                    }
                    if(gameResponseBean != null) {
                        gameResponseBean.setItems(itemList);
                    }
                    listener.onRankLoaded(gameResponseBean);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2AppOrGameListData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Parses the play history list from data.list into GameRankBeans for onRankListLoaded. All
     * element keys and paging keys are optional, so a missing key leaves that field unset rather
     * than failing the response.
     */
    public final void parseGameHistory(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataJson = object.getJSONObject("data");
                JSONArray array = dataJson.getJSONArray("list");
                ArrayList<GameRankBean> list = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    GameRankBean rankBean = new GameRankBean();
                    // The paging numbers from data are copied onto every item, as written:
                    // pageSize goes to level, size to pageNum and total to pageSize.
                    if(dataJson.has("pageSize")) {
                        rankBean.setLevel(dataJson.getInt("pageSize"));
                    }
                    if(dataJson.has("size")) {
                        rankBean.setPageNum(dataJson.getInt("size"));
                    }
                    // 数据总数
                    if(dataJson.has("total")) {
                        rankBean.setPageSize(dataJson.getInt("total"));
                    }
                    // 游戏图标
                    if(jsonIndex.has("gameIconUrl")) {
                        rankBean.setName(jsonIndex.getString("gameIconUrl"));
                    }
                    // 游戏ID
                    if(jsonIndex.has("id")) {
                        rankBean.setId(jsonIndex.getString("id"));
                    }
                    // 游戏简介
                    if(jsonIndex.has("briefIntroduction")) {
                        rankBean.setDesc(jsonIndex.getString("briefIntroduction"));
                    }
                    // 游戏链接
                    if(jsonIndex.has("gameLink")) {
                        rankBean.setSummary(jsonIndex.getString("gameLink"));
                    }
                    // 游戏名称
                    if(jsonIndex.has("gameName")) {
                        rankBean.setIcon(jsonIndex.getString("gameName"));
                    }
                    // 游戏code
                    if(jsonIndex.has("gameId")) {
                        rankBean.setUrl(jsonIndex.getString("gameId"));
                    }
                    // 游戏包名
                    if(jsonIndex.has("gamePackageName")) {
                        rankBean.setTag(jsonIndex.getString("gamePackageName"));
                    }
                    // 游戏数据来源
                    if(jsonIndex.has("dataSource")) {
                        rankBean.setAuthor(jsonIndex.getString("dataSource"));
                    }
                    // 游戏状态
                    if(jsonIndex.has("appStatus")) {
                        rankBean.setCategory(jsonIndex.getString("appStatus"));
                    }
                    // 平均分
                    if(jsonIndex.has("avgScore")) {
                        rankBean.setRating((float)jsonIndex.getDouble("avgScore"));
                    }
                    list.add(rankBean);
                }
                if(listener != null) {
                    listener.onRankListLoaded(list);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameHistoryListData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Unlike the paged parsers, this one expects data to be the array itself, not an object
     * holding a list. A response shaped as data.list throws JSONException and is reported as such.
     * Every element key is optional.
     */
    public final void parseLoopData(final GameListResponseBean holder) {
        try {
            // The body is taken from the holder, so the holder must already carry a response when
            // this is called. As elsewhere, that body can be read only once.
            ResponseBody responseBody = holder.getResponseBody();
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                List<DownloadItemBean> list = new ArrayList<>();
                JSONArray dataArray = object.getJSONArray("data");
                for(int index = 0; index < dataArray.length(); index++) {
                    JSONObject jsonIndex = dataArray.getJSONObject(index);
                    DownloadItemBean dti = new DownloadItemBean();
                    if(jsonIndex.has("adDetail")) {
                        dti.setName(jsonIndex.getString("adDetail"));
                    }
                    if(jsonIndex.has("adLink")) {
                        dti.setTitle(jsonIndex.getString("adLink"));
                    }
                    if(jsonIndex.has("adName")) {
                        dti.setSubtitle(jsonIndex.getString("adName"));
                    }
                    if(jsonIndex.has("adPosition")) {
                        dti.setIconUrl(jsonIndex.getString("adPosition"));
                    }
                    if(jsonIndex.has("adStatus")) {
                        dti.setBannerUrl(jsonIndex.getString("adStatus"));
                    }
                    if(jsonIndex.has("adTitile")) {
                        // The lookup matches the exact key spelling adTitile, so the value is read
                        // only when the response uses that spelling.
                        dti.setLinkUrl(jsonIndex.getString("adTitile"));
                    }
                    if(jsonIndex.has("adType")) {
                        dti.setSummary(jsonIndex.getString("adType"));
                    }
                    if(jsonIndex.has("createId")) {
                        dti.setDetailUrl(jsonIndex.getString("createId"));
                    }
                    if(jsonIndex.has("createTime")) {
                        // Both timestamps are read as longs. lastUpdateTime is stored through
                        // setFileSize, as written.
                        dti.setCreateTime(jsonIndex.getLong("createTime"));
                    }
                    if(jsonIndex.has("id")) {
                        dti.setFileUrl(jsonIndex.getString("id"));
                    }
                    if(jsonIndex.has("lastUpdateId")) {
                        dti.setFileName(jsonIndex.getString("lastUpdateId"));
                    }
                    if(jsonIndex.has("lastUpdateTime")) {
                        dti.setFileSize(jsonIndex.getLong("lastUpdateTime"));
                    }
                    if(jsonIndex.has("linkName")) {
                        dti.setFileMd5(jsonIndex.getString("linkName"));
                    }
                    if(jsonIndex.has("page")) {
                        dti.setFileType(jsonIndex.getInt("page"));
                    }
                    if(jsonIndex.has("photo")) {
                        dti.setLabel(jsonIndex.getString("photo"));
                    }
                    if(jsonIndex.has("photoUrl")) {
                        dti.setExtra(jsonIndex.getString("photoUrl"));
                    }
                    if(jsonIndex.has("rows")) {
                        dti.setCount(jsonIndex.getInt("rows"));
                    }
                    if(jsonIndex.has("start")) {
                        dti.setFlag(jsonIndex.getInt("start"));
                    }
                    if(jsonIndex.has("status")) {
                        dti.setRemark(jsonIndex.getString("status"));
                    }
                    list.add(dti);
                }
                // The list is stored on the holder before the callback, so onHomeLoaded sees the
                // parsed items. On failure the holder's list is left as it was and onHomeLoaded
                // does not fire.
                holder.setList(list);
                if(listener != null) {
                    listener.onHomeLoaded(holder);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2LoopData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Parses data.list into GameTypeBeans for onBriefListLoaded. All paging and element keys are
     * optional; only data, list and resultCode are required.
     */
    public final void parseNewBusiness(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataObj = object.getJSONObject("data");
                JSONArray dataArray = dataObj.getJSONArray("list");
                ArrayList<GameTypeBean> list = new ArrayList<>();
                for(int index = 0; index < dataArray.length(); index++) {
                    JSONObject jsonIndex = dataArray.getJSONObject(index);
                    GameTypeBean nbb = new GameTypeBean();
                    // The four paging values from data are copied onto every bean, so an empty
                    // list carries none of them to the listener.
                    if(dataObj.has("pageSize")) {
                        nbb.setCount(dataObj.getInt("pageSize"));
                    }
                    if(dataObj.has("pages")) {
                        nbb.setPageNum(dataObj.getInt("pages"));
                    }
                    if(dataObj.has("size")) {
                        nbb.setTotal(dataObj.getInt("size"));
                    }
                    if(dataObj.has("total")) {
                        nbb.setSort(dataObj.getInt("total"));
                    }
                    // 图标的ID
                    if(jsonIndex.has("iconId")) {
                        nbb.setTypeId(jsonIndex.getString("iconId"));
                    }
                    // 图标的URL
                    if(jsonIndex.has("iconUrl")) {
                        nbb.setTypeName(jsonIndex.getString("iconUrl"));
                    }
                    // 对应code
                    if(jsonIndex.has("id")) {
                        nbb.setTypeCode(jsonIndex.getString("id"));
                    }
                    // 对应描述
                    if(jsonIndex.has("introduction")) {
                        nbb.setTypeIcon(jsonIndex.getString("introduction"));
                    }
                    // 链接地址
                    if(jsonIndex.has("link")) {
                        nbb.setTypeDesc(jsonIndex.getString("link"));
                    }
                    // 显示名
                    if(jsonIndex.has("resourceName")) {
                        nbb.setTypeTag(jsonIndex.getString("resourceName"));
                    }
                    // 内容分类
                    if(jsonIndex.has("type")) {
                        nbb.setTypeUrl(jsonIndex.getString("type"));
                    }
                    list.add(nbb);
                }
                if(listener != null) {
                    listener.onBriefListLoaded(list);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2NewBusinessListData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Reads data.layoutTypeArray, a comma-separated string, and hands the pieces to onArrayLoaded
     * together with type. For example, "2,1,3" becomes {"2","1","3"}. A missing or empty value
     * becomes an empty array, never null.
     */
    public final void parseGameLayout(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataJson = object.getJSONObject("data");
                String rlist = "";
                if(dataJson.has("layoutTypeArray")) {
                    rlist = dataJson.getString("layoutTypeArray");
                }
                if(listener != null) {
                    if(!TextUtils.isEmpty(rlist)) {
                        // String.split drops trailing empty strings, so "1,2," gives {"1","2"},
                        // while a leading comma keeps an empty first element, so ",1" gives
                        // {"","1"}. Nothing is trimmed, so "1, 2" yields " 2" as its second piece.
                        listener.onArrayLoaded(rlist.split(","), type);
                    } else {
                        listener.onArrayLoaded(new String[]{}, type);
                    }
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameLayout()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * Parses a single comment. It uses the same key-to-setter mapping as parseCommentList, but
     * applies it to the data object directly and delivers the result through onAdLoaded. There is
     * no total here, so sort is not set.
     */
    public final void parseComment(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject jsonIndex = object.getJSONObject("data");
                GameSummaryBean summaryBean = new GameSummaryBean();
                if(jsonIndex.has("content")) {
                    summaryBean.setGameId(jsonIndex.getString("content"));
                }
                if(jsonIndex.has("createId")) {
                    summaryBean.setGameName(jsonIndex.getString("createId"));
                }
                if(jsonIndex.has("createTime")) {
                    summaryBean.setCreateTime(jsonIndex.getLong("createTime"));
                }
                if(jsonIndex.has("id")) {
                    summaryBean.setIconUrl(jsonIndex.getString("id"));
                }
                if(jsonIndex.has("lastUpdateId")) {
                    summaryBean.setBannerUrl(jsonIndex.getString("lastUpdateId"));
                }
                if(jsonIndex.has("lastUpdateTime")) {
                    summaryBean.setUpdateTime(jsonIndex.getLong("lastUpdateTime"));
                }
                if(jsonIndex.has("resourceId")) {
                    summaryBean.setPackageName(jsonIndex.getString("resourceId"));
                }
                if(jsonIndex.has("resourceName")) {
                    summaryBean.setDownloadUrl(jsonIndex.getString("resourceName"));
                }
                if(jsonIndex.has("resourceType")) {
                    summaryBean.setVersionName(jsonIndex.getString("resourceType"));
                }
                if(jsonIndex.has("scoreValue")) {
                    summaryBean.setVersionCode(jsonIndex.getInt("scoreValue"));
                }
                if(jsonIndex.has("status")) {
                    summaryBean.setMd5(jsonIndex.getString("status"));
                }
                // 解析评论图片
                if(jsonIndex.has("pictureUrlList")) {
                    // An empty pictureUrlList gives an empty tag list, while an absent key leaves
                    // tags unset.
                    JSONArray list = jsonIndex.getJSONArray("pictureUrlList");
                    List<String> imagelist = new ArrayList<>();
                    for(int z = 0; z < list.length(); z++) {
                        imagelist.add(list.getString(z));
                    }
                    summaryBean.setTags(imagelist);
                }
                if(jsonIndex.has("userInfo")) {
                    JSONObject userObj = jsonIndex.getJSONObject("userInfo");
                    if(userObj.has("id")) {
                        summaryBean.setDeveloper(userObj.getString("id"));
                    }
                    if(userObj.has("userLogoId")) {
                        summaryBean.setSummary(userObj.getString("userLogoId"));
                    }
                    if(userObj.has("userLogoUrl")) {
                        summaryBean.setLanguage(userObj.getString("userLogoUrl"));
                    }
                    if(userObj.has("userMobile")) {
                        summaryBean.setRegion(userObj.getString("userMobile"));
                    }
                    if(userObj.has("userName")) {
                        summaryBean.setPlatform(userObj.getString("userName"));
                    }
                }
                if(listener != null) {
                    listener.onAdLoaded(summaryBean);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2CommentData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * On success this signals onRetry with no data. On failure, subCode 401 triggers a token
     * refresh and nothing is reported to the listener, while any other subCode goes through
     * notifyError. A failure body without subCode throws JSONException and is reported as that.
     */
    public final void parsePostComment(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                if(listener != null) {
                    listener.onRetry();
                }
            } else {
                LogUtils.debug("gameCategory", "convert2PostCommentData()..result:" + json);
                int subCode = object.getInt("subCode");
                if(subCode == 401) {
                    UCManager.refreshToken(type); // 接口过期更新TOKEN值
                } else {
                    notifyError("result error..result:" + json);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }

    /**
     * On success this calls onComplete. Failures never reach the listener: a nonzero resultCode is
     * only logged, exceptions are only printed, and subCode 401 also asks UCManager to refresh the
     * token for this type.
     */
    public final void parseCollection(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                if(listener != null) {
                    listener.onComplete();
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameCollection()..result:" + json);
                int subCode = object.getInt("subCode");
                if(subCode == 401) {
                    UCManager.refreshToken(type); // 接口过期更新TOKEN值
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like parseCollection, but for removing a game from the collection. It calls onEmpty on
     * success and handles failures and subCode 401 the same silent way.
     */
    public final void parseCancelCollection(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                if(listener != null) {
                    listener.onEmpty();
                }
            } else {
                LogUtils.debug("gameCategory", "convert2CancelGameCollection()..result:" + json);
                int subCode = object.getInt("subCode");
                if(subCode == 401) {
                    UCManager.refreshToken(type); // 接口过期更新TOKEN值
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the game is in the user's collection through onFlagChanged, using the size
     * of the returned data as the answer.
     */
    public final void parseCollectionState(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            // Starts as false so that a failed query still reports "not collected".
            boolean isCollected = false;
            if(resultCode == 0) {
                JSONObject dataJson = object.getJSONObject("data");
                // The game counts as collected when data.size is nonzero: size 1 gives true and 0
                // gives false. A missing data or size throws JSONException, and then no callback
                // is made.
                isCollected = dataJson.getInt("size") != 0;
            } else {
                LogUtils.debug("gameCategory", "convert2GameCollectionState()..get collection state failed. result:" + json);
                int subCode = object.getInt("subCode");
                if(subCode == 401) {
                    UCManager.refreshToken(type); // 接口过期更新TOKEN值
                }
            }
            // This runs after both branches, so the listener receives false on a nonzero
            // resultCode, unless reading subCode threw first.
            if(listener != null) {
                listener.onFlagChanged(isCollected);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success this calls onFinish with no data. On failure the response is only logged and no
     * callback fires, and there is no token refresh on this path.
     */
    public final void parseAddScore(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                if(listener != null) {
                    listener.onFinish();
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameAddScore()..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's stored score is delivered through onErrorCode as data.scoreValue. If data or
     * scoreValue is missing, JSONException is printed and the listener hears nothing.
     */
    public final void parseQueryScore(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataJson = object.getJSONObject("data");
                if(listener != null) {
                    listener.onErrorCode(dataJson.getInt("scoreValue"));
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameQueryScore()..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success this calls onCancel. A nonzero resultCode or any exception produces only a log
     * line or a stack trace.
     */
    public final void parseDeleteScore(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                if(listener != null) {
                    listener.onCancel();
                }
            } else {
                LogUtils.debug("gameCategory", "convert2GameDeleteScore()..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds GameNodeBeans from data.list, combining fields from each element with fields from its
     * nested appInfoDetail object, and delivers them through onListLoaded. Most keys on both
     * levels are required.
     */
    public final void parseDownloadList(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            int resultCode = object.getInt("resultCode");
            if(resultCode == 0) {
                JSONObject dataObj = object.getJSONObject("data");
                JSONArray array = dataObj.getJSONArray("list");
                ArrayList<GameNodeBean> list = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    JSONObject jsonIndex = array.getJSONObject(i);
                    // appInfoDetail is required on every element. Without it the whole list fails
                    // with a "JSONException" error.
                    JSONObject appInfo = jsonIndex.getJSONObject("appInfoDetail");
                    GameNodeBean nodeBean = new GameNodeBean();
                    // The paging values from data are required here, not guarded, and are copied
                    // onto every node, even though they are the same for all of them.
                    nodeBean.setPageIndex(dataObj.getInt("pageSize"));
                    nodeBean.setPageCount(dataObj.getInt("total"));
                    nodeBean.setPageSize(dataObj.getInt("size"));
                    nodeBean.setRegion(appInfo.getString("id"));
                    nodeBean.setIcon(jsonIndex.getString("dataSource"));
                    nodeBean.setExtra(appInfo.getString("appLogoIdUrl"));
                    // Keys are split between the two levels. appName, appStatus, appTypeName,
                    // appType, providers and sysPlatform come from the element itself. id,
                    // appLogoIdUrl, appBriefIntroduction and the install package fields come from
                    // appInfoDetail. Reading a key from the wrong object throws JSONException.
                    nodeBean.setName2(jsonIndex.getString("appName"));
                    nodeBean.setTitle(appInfo.getString("appBriefIntroduction"));
                    if(appInfo.has("appDetailedIntroduction")) {
                        nodeBean.setDetailIntroduction(appInfo.getString("appDetailedIntroduction"));
                    }
                    nodeBean.setLabel(jsonIndex.getString("appStatus"));
                    if(jsonIndex.has("appPackageName")) {
                        nodeBean.setSubtitle(jsonIndex.getString("appPackageName"));
                    }
                    if(appInfo.has("appInfoId")) {
                        nodeBean.setAppInfoId(appInfo.getString("appInfoId"));
                    }
                    if(appInfo.has("coverFileUrl")) {
                        nodeBean.setPlatform(appInfo.getString("coverFileUrl"));
                    }
                    nodeBean.setId(jsonIndex.getString("appTypeName"));
                    nodeBean.setUrl(jsonIndex.getString("appType"));
                    if(jsonIndex.has("appPattern")) {
                        nodeBean.setNickname(jsonIndex.getString("appPattern"));
                    }
                    nodeBean.setTag(jsonIndex.getString("providers"));
                    nodeBean.setLabel2(jsonIndex.getString("sysPlatform"));
                    // The install package id, name, size and URL, plus appVersion and
                    // appVersionCode, are all required. Size and version code are read as ints.
                    nodeBean.setInstallPackageId(appInfo.getString("appInstallPackageId"));
                    nodeBean.setInstallPackageName(appInfo.getString("appInstallPackageName"));
                    nodeBean.setInstallPackageSize(appInfo.getInt("appInstallPackageSize"));
                    nodeBean.setName(appInfo.getString("appInstallPackageUrl"));
                    nodeBean.setAuthor(appInfo.getString("appVersion"));
                    nodeBean.setVersion(appInfo.getInt("appVersionCode"));
                    list.add(nodeBean);
                }
                // The list is delivered even when it is empty. Because any missing required key
                // aborts the loop, the listener never receives a partial list.
                if(listener != null) {
                    listener.onListLoaded(list);
                }
            } else {
                LogUtils.debug("gameCategory", "convert2DownloadListData()..result:" + json);
                notifyError("result error..result:" + json);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }
}
