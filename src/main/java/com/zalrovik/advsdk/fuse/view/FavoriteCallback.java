/*
 * Turns a network reply about one game into a local broadcast. A reply with status 0 and a
 * non-empty data array sends the add-history action, and any other reply that parses sends the
 * delete-history action. The game details given to the constructor go into either intent under the
 * same extra keys. The intent goes out through the local broadcast manager of the service's
 * context, so only receivers registered in this process get it.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteCallback implements NetApi.NetCallback{
	public final ZQFuseService service;
	public final String gameId;
	public final String url;
	public final String detailUrl;
	public final String iconUrl;
	public final String gameName;
	public final String description;
	public final String score;
	public FavoriteCallback(ZQFuseService service,String gameId,String url,String detailUrl,String iconUrl,
			String gameName,String description,String score)
	{
		this.service = service;
		this.gameId = gameId;
		this.url = url;
		this.detailUrl = detailUrl;
		this.iconUrl = iconUrl;
		this.gameName = gameName;
		this.description = description;
		this.score = score;
	}
	@Override
	public void onSuccess(String result) {
		( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "result=" + result);
	    // A null or empty reply sends nothing, neither add nor delete.
	    if ((result != null) && (!result.equals("")))
	    {
	    	JSONObject json = null;
	    	try
	    	{
	    		json = new JSONObject(result);
	    		boolean isfavorite = false;
	    		// getInt throws if status is missing or not a number, which lands in the catch
	    		// below and sends nothing. Example: {"status":0,"data":[{}]} gives add, while
	    		// {"status":0,"data":[]} or {"status":1} gives delete.
	    		if ((json.getInt("status") == 0) && (json.has("data"))) {
	    			JSONArray data = json.getJSONArray("data");
	    			if ((data != null) && (data.length() > 0)) {
	    				isfavorite = true;
	    			}
	    		}
		    			
	    		if (isfavorite)
	    		{
	    			Intent addIntent = new Intent();
	    			addIntent.setAction(ZQFuseService.actionAddHistory);
	    			addIntent.putExtra("game_id", this.gameId);
	    			addIntent.putExtra("url", this.url);
	    			addIntent.putExtra("detail_url", this.detailUrl);
	    			addIntent.putExtra("icon_url", this.iconUrl);
	    			addIntent.putExtra("name", this.gameName);
	    			addIntent.putExtra("description", this.description);
	    			addIntent.putExtra("score", this.score);
	    			LocalBroadcastManager.getInstance(ZQFuseService.getServiceContext(service)).sendBroadcast(addIntent);
	    			( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "添加历史广播");
	    			return;
	    		}
	    		// Reached for every reply that parses but is not a favorite, so a non-zero status
	    		// also sends the delete action.
	    		Intent deleteIntent = new Intent();
	    		deleteIntent.setAction(ZQFuseService.actionDeleteHistory);
	    		deleteIntent.putExtra("game_id", this.gameId);
	    		deleteIntent.putExtra("url", this.url);
	    		deleteIntent.putExtra("detail_url", this.detailUrl);
	    		deleteIntent.putExtra("icon_url", this.iconUrl);
	    		deleteIntent.putExtra("name", this.gameName);
	    		deleteIntent.putExtra("description", this.description);
	    		deleteIntent.putExtra("score", this.score);
	    		LocalBroadcastManager.getInstance(ZQFuseService.getServiceContext(service)).sendBroadcast(deleteIntent);
    			( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "删除历史广播");
	    		return;
	    	}
	    	catch (Exception e)
	    	{
	    		// A reply that fails to parse is only printed, and neither broadcast is sent.
	    		e.printStackTrace();
	    	}
	    }
	}
	@Override
	public void onFailure(Exception e) {
		// A failed request is printed and logged only, and no add or delete broadcast goes out.
		e.printStackTrace();
	    ( (SdkLog.SimpleLog) null).debugTagged(FuseConstants.TAG, "result error=" + e.getMessage());
	}
}
