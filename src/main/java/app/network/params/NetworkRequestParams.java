package app.network.params;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import app.network.callback.NetworkCallback;

/**
 * One legacy request: method 10 GET, 20 POST, 30 PUT, 40 DELETE; authType 0 none, 10 basic token,
 * 20 user token. params go into the query string, body is the JSON body of POST and PUT.
 */
public class NetworkRequestParams extends Params {
    public Context context;
    public int method;
    public int authType;
    public String url;
    public HashMap<String, String> params;
    public HashMap<String, String> headers;
    public JSONObject body;
    public boolean useCache;
    public int tag;
    public NetworkCallback callback;
    public int priority;
    public int connectTimeout;
    public int readTimeout;
}
