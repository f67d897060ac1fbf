/*
 * Fetches an announcement through RequestManager2 and keeps its fields for readers such as
 * AnnouncementFragment. The request callback parses the body into the fields and then notifies the
 * listener. InstanceHolder hands out one shared instance, so every reader sees the latest parsed
 * values.
 */
package announcement;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.RequestManager2;

import app.network.params.NetworkRequestParams;
import app.network.callback.NetworkCallback;
public class AnnouncementManager {
    private final Context context;


    private boolean counter ;
    private String  url;
    private String  description;
    private String  startAt ="" ;
    private String  color;
    public boolean loaded = false;


    public AnnouncementManager(Context context) {
        this.context = context;
    }


    public void fetch(AnnouncementListener listener){
        NetworkRequestParams info = new NetworkRequestParams();
        info.context = context;
        info.connectTimeout = 10;
        info.readTimeout = 10;

        // The endpoint is the base string from getAppInfo with the announcement path appended.
        info.url = RequestManager2.getInstance().getAppInfo(context) + "/api/v2/announcement" ;


        info.callback = new NetworkCallback()
        {

            @Override
            public void onResponse(int result, int error_code, @Nullable byte[] response,
                          @Nullable Map<String, List<String>> headers) {
                // A non-zero result counts as a failure: only the error code reaches the listener,
                // and the stored fields stay unchanged.
                if(result != 0){

                    listener.onFailed(error_code);
                }else {
                    parseResponse(response);
                    // onLoaded is sent only when counter is true after parsing. A success that
                    // leaves counter false produces no callback.
                    if(counter){
                        listener.onLoaded();

                    }


                }

            }
        };

        RequestManager2.getInstance().sendRequest(info);

    }
    private void parseResponse(byte[] response){

        try {

            // Each field is replaced only when its key is present and non-null, so a missing key
            // keeps the earlier value. A JSON error stops parsing, keeping any fields already
            // assigned.
            JSONObject jSONObject = new JSONObject(new String(response));
            if(jSONObject.has("start_at_unicode") && !jSONObject.isNull("start_at_unicode"))
                this.startAt = jSONObject.getString("start_at_unicode");
            if(jSONObject.has("description") && !jSONObject.isNull("description"))
                this.description = jSONObject.getString("description");
            if(jSONObject.has("color") && !jSONObject.isNull("color"))
                this.color = jSONObject.getString("color");
            if(jSONObject.has("counter") && !jSONObject.isNull("counter"))
                this.counter = jSONObject.getBoolean("counter");
            if(jSONObject.has("url") && !jSONObject.isNull("url"))
                this.url = jSONObject.getString("url");


        } catch (JSONException e) {

        }
    }

    public boolean getCounter(){
        return counter;
    }
    public String getDescription(){
        return description;
    }
    public String getStartAt(){
        return startAt;
    }
    public String getUrl(){
        return url;
    }

    public static class InstanceHolder {
        private static AnnouncementManager instance;
        public static AnnouncementManager getInstance(Context context) {
            // The first caller's context is kept. Later calls return the same instance and ignore
            // their argument.
            if (instance == null) {
                instance = new AnnouncementManager(context);

            }

            return instance;
        }
    }
}
