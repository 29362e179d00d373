/*
 * Sends a form POST to a script under the back end's garvezo_app path and routes the JSON answer.
 * The message of every parsed answer is toasted, and only an answer whose status contains "true"
 * reaches the caller's OnSuccess. A network error shows a connect toast, and a parse error is only
 * printed.
 */
package com.garvezo.moisoft.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Posts to one of the back end's web services, shows the message of its answer, and hands an
 * answer whose status is "true" on.
 */
final class BackendRequest {

    interface OnSuccess {
        /**
         * May throw JSONException; post catches it and prints it like a parse error, so a
         * half-done success handler fails quietly.
         */
        void onSuccess(JSONObject json) throws JSONException;
    }

    private BackendRequest() {
    }

    static void post(final Context context, String service, final Map<String, String> params, final OnSuccess onSuccess) {
        String url = Config.Base_Url + "mobilewebservice/garvezo_app/" + service;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The message is read before the status, so an answer without "message" throws
                    // here and never reaches onSuccess, even with a true status.
                    Toast.makeText(context.getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                    // A substring test, so any status text containing "true" passes, such as
                    // "true".
                    if (json.getString("status").contains("true")) {
                        onSuccess.onSuccess(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context.getApplicationContext(), "Please connect the internet.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
