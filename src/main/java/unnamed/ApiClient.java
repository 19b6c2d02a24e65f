/*
 * Sends Volley string requests for one account and turns each outcome into an ApiResult, passed
 * either to a ResponseCallback or, in fetchSync, returned to a blocked caller. The asynchronous
 * request methods all end in buildRequest. It checks connectivity and a per-account set of
 * in-flight URLs, attaches the headers from buildHeaders and queues the request on the account's
 * VolleyManager queue. Bodies marked gzip are unzipped, and when the encrypted flag is set they
 * are passed through decrypt, which is keyed on the account's auth token. In buildRequest's error
 * path, 401, 426 and 503 also log out or open an error screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.pelbenix.messenger.activity.ErrorActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class ApiClient {
    /**
     * Selects which AccountSession, auth token and VolleyManager queue every request from this
     * client uses.
     */
    public int accountId;

    /**
     * onFailure receives an ApiResult whose code, exception and possibly message describe the
     * failure. onSuccess is called only from buildRequest's response listener, and only when the
     * body string is non-null.
     */
    public interface ResponseCallback {
        void onFailure(ApiResult apiResult);

        void onSuccess(ApiResult apiResult);
    }

    public ApiClient(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Builds a fresh map on each call. getHeaders calls it when Volley performs the request, so
     * the token and language are read at send time, not when the request was built.
     */
    public static Map buildHeaders(ApiClient client, String apiVersion, boolean compressed) {
        client.getClass();
        HashMap hashMap = new HashMap();
        // With compressed true the server is told gzip is accepted, and the parse methods undo it.
        // The false branch stores the agent under a different key instead of user-agent.
        if (compressed) {
            hashMap.put("Accept-Encoding", "gzip");
            hashMap.put("user-agent", System.getProperty("http.agent"));
        } else {
            hashMap.put("http.useragent", System.getProperty("http.agent"));
        }
        hashMap.put("Accept", "application/json");
        Object obj = AppUtils.LOCK;
        hashMap.put("app-version", String.valueOf(704));
        // X-Token is left out entirely when the account has no token, rather than sent empty.
        if (!TextUtils.isEmpty(AccountSession.getInstance(client.accountId).getAuthToken())) {
            hashMap.put("X-Token", AccountSession.getInstance(client.accountId).getAuthToken());
        }
        // The first value is chosen only for the two listed build flavors, compared ignoring case.
        // Any other flavor sends self.
        hashMap.put("APPLICATION-TYPE", ("cafe_bazaar".equalsIgnoreCase(StringHelpers.getSingleton().flavor) || "medad_cafe_bazaar".equalsIgnoreCase(StringHelpers.getSingleton().flavor)) ? "bazar" : "self");
        hashMap.put("accept-language", LocaleHelper.getInstance().languageCode);
        hashMap.put("X-UNIQUE-ID", AppUtils.getUniqueId());
        hashMap.put("project", AppConfig.getInstance().brand);
        hashMap.put("api-version", apiVersion);
        return hashMap;
    }

    /**
     * Turns a raw body into text. Plain bodies use the charset named in the response headers, and
     * gzip bodies are unzipped first.
     */
    public static String decodeBody(ApiClient client, NetworkResponse networkResponse) throws UnsupportedEncodingException {
        String decodedBody;
        client.getClass();
        if (networkResponse.headers.get("Content-Encoding") == null || !networkResponse.headers.get("Content-Encoding").equalsIgnoreCase("gzip")) {
            decodedBody = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } else {
            try {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(networkResponse.data));
                // The reader uses the platform default charset, not the charset in the headers.
                InputStreamReader inputStreamReader = new InputStreamReader(gZIPInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                decodedBody = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        // readLine strips line terminators and the lines are joined with nothing
                        // between them, so a body of a, newline, b comes back as ab.
                        decodedBody = decodedBody + readLine;
                    } else {
                        inputStreamReader.close();
                        bufferedReader.close();
                        gZIPInputStream.close();
                        return decodedBody;
                    }
                }
            } catch (Exception gzipError) {
                // Any unzip error, including data that is not really gzip, falls back to decoding
                // the raw bytes with the header charset.
                decodedBody = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            }
        }
        return decodedBody;
    }

    /**
     * Returns the decrypted text, or the input unchanged if any step throws. That covers a body
     * under 18 characters, a null or under-32-character token, and a cipher error; a null body
     * returns null. Example: a 50-character body trims to 48, giving a 16-character third argument
     * and a 32-character ciphertext.
     */
    public final String decrypt(String body) {
        try {
            // Drop the first and last character, split off the 16-char prefix; the key comes from the auth token
            String trimmed = body.substring(1, body.length() - 1);
            String substring = trimmed.substring(0, 16);
            String substring2 = trimmed.substring(16);
            String substring3 = AccountSession.getInstance(this.accountId).getAuthToken().substring(0, 32);
            AesCipher cipher = new AesCipher();
            return cipher.transform(substring2, substring3, substring);
        } catch (Exception e) {
            e.printStackTrace();
            return body;
        }
    }

    /**
     * Shortcut defaults: an empty form-parameter map, api version v1 and encrypted decoding.
     */
    public StringRequest request(String url, int method, ResponseCallback responseCallback) {
        return requestWithParams(url, method, new HashMap(), responseCallback);
    }

    public StringRequest requestWithParams(String url, int method, Map<String, String> map, ResponseCallback responseCallback) {
        return buildRequest("v1", true, url, method, map, responseCallback);
    }

    /**
     * Same defaults as request, but with a caller-chosen api-version header.
     */
    public StringRequest requestWithVersion(String apiVersion, String url, int method, ResponseCallback responseCallback) {
        return buildRequest(apiVersion, true, url, method, new HashMap(), responseCallback);
    }

    /**
     * Apart from requestUndecrypted, the only entry point that lets the caller turn decryption
     * off.
     */
    public StringRequest requestVersioned(String apiVersion, boolean encrypted, String url, int method, Map<String, String> map, ResponseCallback callback) {
        return buildRequest(apiVersion, encrypted, url, method, map, callback);
    }

    /**
     * send, sendRequest, sendPost and post are identical, each being requestWithParams under
     * another name. The method argument, not the name, decides the HTTP verb.
     */
    public StringRequest send(String url, int method, Map<String, String> map, ResponseCallback callback) {
        return requestWithParams(url, method, map, callback);
    }

    public StringRequest sendRequest(String url, int method, Map<String, String> map, ResponseCallback callback) {
        return requestWithParams(url, method, map, callback);
    }

    public StringRequest sendPost(String url, int method, Map<String, String> map, ResponseCallback callback) {
        return requestWithParams(url, method, map, callback);
    }

    /**
     * sendRequest, loadRequest, requestAsync, fetchRequest, sendGet, get, requestAuthorized and
     * getAsync all reduce to request with no parameters. None adds anything to what buildHeaders
     * always sends.
     */
    public StringRequest sendRequest(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest loadRequest(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest post(String url, int method, Map<String, String> map, ResponseCallback callback) {
        return requestWithParams(url, method, map, callback);
    }

    public StringRequest requestAsync(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest fetchRequest(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest sendGet(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest get(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    public StringRequest requestAuthorized(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }

    /**
     * Blocks until fetchSync finishes. It must not run on the thread that delivers this queue's
     * responses, since it waits on a future those responses complete.
     */
    public ApiResult requestSync(String url, int method, Map<String, String> map) {
        return fetchSync(url, method, map);
    }

    /**
     * Returns the queued request, or null when nothing was queued. In the null case
     * callback.onFailure has already run synchronously on the caller's thread.
     */
    public StringRequest buildRequest(final String apiVersion, final boolean encrypted, final String url, final int method, final Map<String, String> map, final ResponseCallback callback) {
        // A single ApiResult per request is shared. The parse methods run first and set code; the
        // listeners then fill message or exception and hand the result to the callback.
        final ApiResult apiResult = new ApiResult();
        // With no connection the callback gets code 264 and an exception, and nothing is queued.
        if (AppUtils.hasInternet()) {
            // A request already in flight is not repeated, except for these endpoints
            if (!AccountSession.getInstance(this.accountId).pendingRequests.contains(url) || url.contains("/group.json") || url.contains("/contact.json") || url.contains("/services.json") || url.contains("/stickerList.json") || url.contains("/open_graph/get.json") || url.contains("/gallery/like.json") || url.contains("/gallery/unlike.json") || url.contains("/user/myStickers.json") || url.contains("/user/stickerInfo.json") || url.contains("/user/add.json") || url.contains("/user/resendCode.json") || url.contains("/user.json") || url.contains("/search/usersInGroup.json") || url.contains("https://og.chatapp.example/")) {
                // The URL is the key of the in-flight set. Both listeners remove it, so the same
                // URL can be sent again once its previous attempt has finished, whether it
                // succeeded or failed.
                AccountSession.getInstance(this.accountId).pendingRequests.add(url);
                StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        AccountSession.getInstance(ApiClient.this.accountId).pendingRequests.remove(url);
                        // A successful response while either error screen is flagged visible
                        // relaunches MainActivity in a cleared task, replacing that screen.
                        if (PrefsManager.getInstance().getBoolean("IS_MAINTENANCE_ACTIVITY_VISIBLE", false) || PrefsManager.getInstance().getBoolean("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", false)) {
                            Intent intent = new Intent(SmsApp.appContext, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            SmsApp.appContext.startActivity(intent);
                        }
                        // A null body ends here without any callback being called.
                        if (response != null) {
                            apiResult.message = response;
                            ResponseCallback responseCallback = callback;
                            if (responseCallback != null) {
                                responseCallback.onSuccess(apiResult);
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AccountSession.getInstance(ApiClient.this.accountId).pendingRequests.remove(url);
                        volleyError.toString();
                        apiResult.exception = volleyError;
                        try {
                            // Timeouts and connection errors carry no networkResponse, so only
                            // exception is set and code is not assigned here.
                            if (volleyError.networkResponse != null) {
                                // 401 logs the account off. 426 and 503 open ErrorActivity with
                                // type 3 or 2, unless that screen's visibility flag is already
                                // set, so repeated errors do not stack copies. These branches
                                // leave message unset.
                                if (volleyError.networkResponse.statusCode == 401) {
                                    SmsApp.recentLogs.add("logOff-start--ServiceHandler onErrorResponse");
                                    AppUtils.logOff(ApiClient.this.accountId, null, true);
                                } else if (volleyError.networkResponse.statusCode == 426) {
                                    if (!PrefsManager.getInstance().getBoolean("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", false)) {
                                        Intent intent = new Intent(SmsApp.appContext, ErrorActivity.class);
                                        intent.putExtra("ERROR_TYPE_KEY", 3);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        SmsApp.appContext.startActivity(intent);
                                    }
                                } else if (volleyError.networkResponse.statusCode == 503) {
                                    if (!PrefsManager.getInstance().getBoolean("IS_MAINTENANCE_ACTIVITY_VISIBLE", false)) {
                                        Intent intent2 = new Intent(SmsApp.appContext, ErrorActivity.class);
                                        intent2.putExtra("ERROR_TYPE_KEY", 2);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        SmsApp.appContext.startActivity(intent2);
                                    }
                                } else if (volleyError.networkResponse.data != null) {
                                    // This response is the one parseNetworkError returned. Its
                                    // body may already be unzipped while its headers still say
                                    // gzip, in which case decodeBody's fallback decodes the bytes
                                    // as they are.
                                    apiResult.message = ApiClient.decodeBody(ApiClient.this, volleyError.networkResponse);
                                }
                                // Runs for every error that has a response, including 401, 426 and
                                // 503, after the side effects above.
                                apiResult.code = volleyError.networkResponse.statusCode;
                            }
                        } catch (Exception ignored) {
                            Object obj = AppUtils.LOCK;
                        }
                        ResponseCallback responseCallback = callback;
                        if (responseCallback != null) {
                            // Reached even when a side effect or the decoding threw, because the
                            // catch above drops the exception.
                            responseCallback.onFailure(apiResult);
                        }
                    }
                }) {

                    @Override
                    public Priority getPriority() {
                        // HIGH priority lets the queue dispatch these requests ahead of
                        // normal-priority ones.
                        return Priority.HIGH;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Always asks for gzip, whatever the encrypted flag.
                        return ApiClient.buildHeaders(ApiClient.this, apiVersion, true);
                    }

                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        // StringRequest form-encodes this map as the body for methods that carry
                        // one. The caller's map is returned as is.
                        return map;
                    }

                    @Override
                    public VolleyError parseNetworkError(VolleyError volleyError) {
                        String body;
                        String decoded;
                        // Only errors carrying a body are rewritten. The replacement keeps status,
                        // headers and network time, but carries the unzipped and, if encrypted,
                        // decrypted text, with notModified false.
                        if (!(volleyError.networkResponse == null || volleyError.networkResponse.data == null)) {
                            apiResult.code = volleyError.networkResponse.statusCode;
                            if (volleyError.networkResponse.headers.get("Content-Encoding") != null && "gzip".equalsIgnoreCase(volleyError.networkResponse.headers.get("Content-Encoding"))) {
                                StringBuilder sb = new StringBuilder();
                                try {
                                    GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(volleyError.networkResponse.data));
                                    InputStreamReader inputStreamReader = new InputStreamReader(gZIPInputStream);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                    while (true) {
                                        String readLine = bufferedReader.readLine();
                                        if (readLine == null) {
                                            break;
                                        }
                                        sb.append(readLine);
                                    }
                                    inputStreamReader.close();
                                    bufferedReader.close();
                                    gZIPInputStream.close();
                                    if (encrypted) {
                                        decoded = ApiClient.this.decrypt(sb.toString());
                                    } else {
                                        decoded = sb.toString();
                                    }
                                    // getBytes re-encodes the text in the platform default
                                    // charset.
                                    return new VolleyError(new NetworkResponse(volleyError.networkResponse.statusCode, decoded.getBytes(), volleyError.networkResponse.headers, false, volleyError.getNetworkTimeMs()));
                                } catch (Exception gzipError) {
                                }
                            } else if (encrypted) {
                                try {
                                    // Tries the charset from the headers first, then UTF-8. If
                                    // both fail, the original error is kept.
                                    body = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                                } catch (Exception charsetError) {
                                    try {
                                        body = new String(volleyError.networkResponse.data, "UTF-8");
                                    } catch (Exception utf8Error) {
                                        return volleyError;
                                    }
                                }
                                return new VolleyError(new NetworkResponse(volleyError.networkResponse.statusCode, ApiClient.this.decrypt(body).getBytes(), volleyError.networkResponse.headers, false, volleyError.getNetworkTimeMs()));
                            }
                        }
                        // Reached when there is no body, when unzipping throws, or when the body
                        // is plain and encryption is off.
                        return volleyError;
                    }

                    @Override
                    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                        String body;
                        String decoded;
                        // Stored before any decoding, so the code is set even if parsing later
                        // fails.
                        apiResult.code = networkResponse.statusCode;
                        if (networkResponse.headers.get("Content-Encoding") != null && "gzip".equalsIgnoreCase(networkResponse.headers.get("Content-Encoding"))) {
                            StringBuilder sb = new StringBuilder();
                            try {
                                GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(networkResponse.data));
                                InputStreamReader inputStreamReader = new InputStreamReader(gZIPInputStream);
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    sb.append(readLine);
                                }
                                inputStreamReader.close();
                                bufferedReader.close();
                                gZIPInputStream.close();
                                if (encrypted) {
                                    decoded = ApiClient.this.decrypt(sb.toString());
                                } else {
                                    decoded = sb.toString();
                                }
                                // Cache metadata still comes from the original response headers.
                                return Response.success(decoded, HttpHeaderParser.parseCacheHeaders(networkResponse));
                            } catch (Exception gzipError) {
                            }
                        } else if (encrypted) {
                            try {
                                body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                            } catch (Exception charsetError) {
                                try {
                                    body = new String(networkResponse.data, "UTF-8");
                                } catch (Exception utf8Error) {
                                    return super.parseNetworkResponse(networkResponse);
                                }
                            }
                            // Decrypt falls back to the raw text if it cannot decrypt, so success
                            // is reported either way.
                            return Response.success(ApiClient.this.decrypt(body), HttpHeaderParser.parseCacheHeaders(networkResponse));
                        }
                        // Plain unencrypted bodies and failed unzips go to StringRequest's own
                        // parsing, which decodes the raw bytes with the header charset and skips
                        // decrypt.
                        return super.parseNetworkResponse(networkResponse);
                    }
                };
                // Lets 5xx responses be retried as well as timeouts.
                stringRequest.setShouldRetryServerErrors(true);
                // The first attempt times out after 120000 ms and one retry is allowed. With
                // multiplier 1.0 the retry's timeout grows to 120000 + 120000 × 1.0 = 240000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                VolleyManager.getInstance(this.accountId).addToRequestQueue(stringRequest);
                return stringRequest;
            } else if (callback != null) {
                // A refused duplicate gets code 25 and no exception. Without a callback it is
                // dropped silently.
                apiResult.code = 25;
                callback.onFailure(apiResult);
            }
        } else {
            apiResult.code = 264;
            apiResult.exception = new Exception("No Internet Access");
            if (callback != null) {
                callback.onFailure(apiResult);
            }
        }
        return null;
    }

    /**
     * Same v1 defaults as request, but responses skip decrypt while gzip bodies are still
     * unzipped; the request itself is not returned.
     */
    public void requestUndecrypted(String url, int method, ResponseCallback responseCallback) {
        buildRequest("v1", false, url, method, new HashMap(), responseCallback);
    }

    /**
     * Runs a v1 request and blocks until it finishes or 120000 ms pass. The result always goes
     * through decrypt, and every outcome is reported in the returned ApiResult instead of a
     * callback.
     */
    public ApiResult fetchSync(String url, int method, Map<String, String> map) {
        String body;
        ApiResult apiResult = new ApiResult();
        // No request is made when the account is offline or a nonzero downloadId preference is
        // stored. The result then holds only the exception.
        if (!AppUtils.isAccountOnline(this.accountId) || PrefsManager.getInstance().getLong("downloadId", 0L) != 0L) {
            apiResult.exception = new Exception("No Internet Access");
        } else {
            // The future serves as both the success listener and the error listener of
            // SyncStringRequest.
            RequestFuture newFuture = RequestFuture.newFuture();
            SyncStringRequest syncRequest = new SyncStringRequest(this, method, url, newFuture, newFuture, map, "v1");
            syncRequest.setShouldRetryServerErrors(true);
            syncRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
            VolleyManager.getInstance(this.accountId).addToRequestQueue(syncRequest);
            try {
                // The wait is a fixed 120000 ms, while the retry policy can let a request run
                // longer, so a slow retried request ends here with a TimeoutException.
                body = decrypt((String) newFuture.get(120000L, TimeUnit.MILLISECONDS));
                // decrypt returns null only for null input, so in that case message stays unset.
                if (body != null) {
                    apiResult.message = body;
                }
            } catch (Exception e) {
                apiResult.exception = e;
                // RequestFuture reports Volley failures as an exception wrapping the VolleyError.
                // Timeouts and interruptions have no such cause and leave code and message unset.
                if (e.getCause() != null && VolleyError.class.isAssignableFrom(e.getCause().getClass())) {
                    VolleyError volleyError = (VolleyError) e.getCause();
                    if (volleyError.networkResponse != null) {
                        apiResult.code = volleyError.networkResponse.statusCode;
                        if (volleyError.networkResponse.data != null) {
                            // Error bodies here are read as UTF-8 without unzipping, and then
                            // decrypted.
                            apiResult.message = new String(volleyError.networkResponse.data, Charset.forName("UTF-8"));
                        }
                        apiResult.message = decrypt(apiResult.message);
                        // Only 401 has a side effect here; 426 and 503 do not open the error
                        // screens as buildRequest's listener does.
                        if (volleyError.networkResponse.statusCode == 401) {
                            AppUtils.logOff(this.accountId, null, true);
                        }
                    }
                }
            }
        }
        return apiResult;
    }

    public StringRequest getAsync(String url, int method, ResponseCallback callback) {
        return request(url, method, callback);
    }
}
