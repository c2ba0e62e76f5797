package com.zalrovik.advsdk.fuse.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the favorite-state reply for one game and broadcasts either add history or delete
 * history carrying that game's fields.
 */
public class FavoriteCallback implements NetApi.NetCallback{
	public final ZQFuseService service;
	public final String gameId;
	public final String url;
	public final String detailUrl;
	public final String iconUrl;
	public final String gameName;
	public final String description;
	public final String score;
	public FavoriteCallback(ZQFuseService paramInstance,String paramString1,String paramString2,String paramString3,String paramString4,
			String paramString5,String paramString6,String paramString7)
	{
		this.service = paramInstance;
		this.gameId = paramString1;
		this.url = paramString2;
		this.detailUrl = paramString3;
		this.iconUrl = paramString4;
		this.gameName = paramString5;
		this.description = paramString6;
		this.score = paramString7;
	}
	@Override
	public void onSuccess(String paramString) {
		( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "result=" + paramString);
	    // A null or empty reply sends no broadcast at all.
	    if ((paramString != null) && (!paramString.equals("")))
	    {
	    	JSONObject localObject1 = null;
	    	try
	    	{
	    		localObject1 = new JSONObject(paramString);
	    		boolean isfavorite = false;
	    		// Only status 0 with a non-empty data array counts as favorite. Any other status,
	    		// a missing data key or an empty array falls through to the delete broadcast.
	    		if ((((JSONObject)localObject1).getInt("status") == 0) && (((JSONObject)localObject1).has("data"))) {
	    			JSONArray localObject2 = ((JSONObject)localObject1).getJSONArray("data");
	    			if ((localObject2 != null) && (((JSONArray)localObject2).length() > 0)) {
	    				isfavorite = true;
	    			}
	    		}
		    			
	    		if (isfavorite)
	    		{
	    			// Both broadcasts use the same seven extra keys; change them together.
	    			Intent localIntent3 = new Intent();
	    			localIntent3.setAction(ZQFuseService.actionAddHistory);
	    			localIntent3.putExtra("game_id", this.gameId);
	    			localIntent3.putExtra("url", this.url);
	    			localIntent3.putExtra("detail_url", this.detailUrl);
	    			localIntent3.putExtra("icon_url", this.iconUrl);
	    			localIntent3.putExtra("name", this.gameName);
	    			localIntent3.putExtra("description", this.description);
	    			localIntent3.putExtra("score", this.score);
	    			// Sent only within this process through LocalBroadcastManager, using the
	    			// service's context.
	    			LocalBroadcastManager.getInstance(ZQFuseService.getServiceContext(service)).sendBroadcast(localIntent3);
	    			( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "添加历史广播");
	    			return;
	    		}
	    		Intent localIntent2 = new Intent();
	    		localIntent2.setAction(ZQFuseService.actionDeleteHistory);
	    		localIntent2.putExtra("game_id", this.gameId);
	    		localIntent2.putExtra("url", this.url);
	    		localIntent2.putExtra("detail_url", this.detailUrl);
	    		localIntent2.putExtra("icon_url", this.iconUrl);
	    		localIntent2.putExtra("name", this.gameName);
	    		localIntent2.putExtra("description", this.description);
	    		localIntent2.putExtra("score", this.score);
	    		LocalBroadcastManager.getInstance(ZQFuseService.getServiceContext(service)).sendBroadcast(localIntent2);
    			( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "删除历史广播");
	    		return;
	    	}
	    	catch (Exception localException)
	    	{
	    		localException.printStackTrace();
	    	}
	    }
	}
	@Override
	public void onFailure(Exception paramException) {
		paramException.printStackTrace();
	    ( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "result error=" + paramException.getMessage());
	}
}
