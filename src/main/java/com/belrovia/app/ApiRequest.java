/*
 * Wraps one Volley JSON request. The constructor fixes the method to GET and stores the context
 * and URL. execute builds a JsonObjectRequest with an empty JSON body and adds it to the shared
 * queue from MyVolleySingleton, so the reply or error reaches the given listeners later, not on
 * return.
 */
package com.belrovia.app;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class ApiRequest {
    private int method;
    private String url;
    private Context context;

    public ApiRequest(Context context, String url) {
        this.setMethod(Request.Method.GET);
        this.setContext(context);
        this.setURL(url);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setMethod(int method) {
        this.method = method;
    }

    private void setURL(String url) {
        this.url = url;
    }

    /**
     * The cache flag only decides whether Volley may cache this request. The two-argument overload
     * below always passes true.
     */
    public void execute(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback, boolean cache) {
        RequestQueue queue = MyVolleySingleton.getInstance(this.context).getRequestQueue();
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(this.method, this.url, new JSONObject(), callback, errorCallback);

        jsonObjRequest.setShouldCache(cache);
        queue.add(jsonObjRequest);
    }

    public void execute(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        this.execute(callback, errorCallback, true);
    }
}
