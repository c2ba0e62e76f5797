package elvetia.gamebox;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that turns a device-list JSON string into a response built by DeviceListParser,
 * then reports to a listener on the main thread. Errors travel as sentinel strings from
 * doInBackground to onPostExecute. onPostExecute maps each sentinel to onFailure and sends any
 * other result to onSuccess.
 */
public class HostResolutionTask extends AsyncTask<String, Integer, String> {
    public ResolutionListener listener;


    public interface ResolutionListener {

        void onSuccess(String s);

        void onFailure(String s);
    }

    public HostResolutionTask(ResolutionListener listener) {
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... strings) {
        // The sentinel is also the starting value, so the result is never null when it reaches
        // onPostExecute.
        String returnData = "NoControlCodeException";

        try {
            // Only the first argument is read, and it must be the whole JSON text.
            JSONObject jsonObject = new JSONObject(strings[0]);
            returnData = DeviceListParser.getInstance().buildResponse(jsonObject).toString();
        } catch (JSONException e) {
            returnData = "JSONException";
        } catch (DeviceListParser.DeviceListException e) {
            returnData = "NoControlCodeException";
        }
        return returnData;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // With a null listener the result is dropped silently.
        if (listener != null) {
            if (result.equals("JSONException")) {
                listener.onFailure("");
            } else if (result.equals("NoControlCodeException")) {
                listener.onFailure("");
            } else {
                listener.onSuccess(result);
            }
        }
    }
}
