/*
 * Handles a failed request built from an HttpRequest. It first removes the tag from the account's
 * in-flight set and tries to fill the shared AsyncResult with a typed body parsed by Jackson. It
 * then records the status code and applies the same 401, 426 and 503 side effects as ApiClient's
 * error listener. Finally it stores the error and hands the result to the listener registry's
 * removeListener.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbenix.messenger.activity.ErrorActivity;
import com.pelbenix.messenger.app.SmsApp;

public final class ApiErrorListener implements Response.ErrorListener {
   public final HttpRequest request;
   /**
    * The key removed from pendingRequests of the request's account when the error arrives.
    */
   public final String tag;
   public final AsyncResult result;
   public final ObjectMapper mapper;
   public final ListenerRegistry listeners;

   @Override
   public final void onErrorResponse(VolleyError pVolleyError) {
      AccountSession.getInstance(this.request.accountId).pendingRequests.remove(this.tag);
      pVolleyError.toString();

      try {
         // Only parses when nothing is there yet; the type comes from request.responseType. A
         // missing networkResponse hands readValue null, which ends in the catch.
         if (this.result.data == null) {
            // Try to read a structured error body; failures leave the response empty
            try {
               this.result.data = (BaseResponse)this.mapper.readValue(pVolleyError.networkResponse != null ? pVolleyError.networkResponse.data : null, this.request.responseType);
            } catch (Exception ignored) {
            }
         }

         // The status code is recorded first. 426 and 503 open ErrorActivity with type 3 or 2 only
         // if that screen is not already flagged visible.
         if (pVolleyError.networkResponse != null) {
            this.result.errorCode = pVolleyError.networkResponse.statusCode;
            if (pVolleyError.networkResponse.statusCode == 401) {
               SmsApp.recentLogs.add("logOff-start--ApiClient onErrorResponse");
               AppUtils.logOff(this.request.accountId, null, true);
            } else if (pVolleyError.networkResponse.statusCode == 426) {
               if (!PrefsManager.getInstance().getBoolean("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", false)) {
                  Intent intent1 = new Intent(SmsApp.appContext, ErrorActivity.class);
                  intent1.putExtra("ERROR_TYPE_KEY", 3);
                  intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  SmsApp.appContext.startActivity(intent1);
               }
            } else if (pVolleyError.networkResponse.statusCode == 503) {
               if (!PrefsManager.getInstance().getBoolean("IS_MAINTENANCE_ACTIVITY_VISIBLE", false)) {
                  Intent intent = new Intent(SmsApp.appContext, ErrorActivity.class);
                  intent.putExtra("ERROR_TYPE_KEY", 2);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  SmsApp.appContext.startActivity(intent);
               }
            } else if (pVolleyError.networkResponse.statusCode != 404) {
               byte[] data = pVolleyError.networkResponse.data;
            }
         }
      } catch (Exception ignore) {
         Object lock = AppUtils.LOCK;
      }

      // Set after the try, so it is stored even if the steps above throw. removeListener only runs
      // when a registry was supplied.
      this.result.exception = pVolleyError;
      if (this.listeners != null) {
         this.listeners.removeListener(this.result);
      }
   }

   public ApiErrorListener(HttpRequest request, String tag, AsyncResult result, ObjectMapper mapper, ListenerRegistry listeners) {
      this.request = request;
      this.tag = tag;
      this.result = result;
      this.mapper = mapper;
      this.listeners = listeners;
   }
}
