/*
 * Runs one API request through OkHttp. The constructor picks a call factory by the API's request
 * protocol, plus an optional CodeFilter, and callEnable gates execution on that factory. doExecute
 * builds and runs the call, wraps the result in ApiResponse, and retries once when the server
 * signals a clock or device-authorization problem. It then logs timing, applies the filter and
 * schedules cleanup of the recorded cost. okCall is shared between doExecute and doCancel and is
 * created lazily on first execution.
 */
package app.http.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import app.lifecycle.TaskDispatcher;
import app.network2.HttpCallLogger;
import app.network2.NetworkTags;
import app.network2.OkCostEventListener;
import app.progress.UiActionRunnable;
import app.tasks2.AppThreads;

import com.lc.lib.http.call.CivilCallCreator;
import com.lc.lib.http.call.DMSCallCreator;
import com.lc.lib.http.call.HttpCallFactory;
import com.lc.lib.http.call.LCDSaasCallCreator;
import com.lc.lib.http.call.SaasCallCreator;
import com.lc.lib.http.call.SaasStreamCallCreator;
import com.lc.lib.http.call.SmbCallCreator;
import com.lc.lib.http.log.OkCost;
import com.lc.lib.http.report.OKApiCost;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.AbstractApiCall;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.Host;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;

import java.io.IOException;

import kotlinx.serialization.AppHelpers;

import okhttp3.Call;
import okhttp3.Response;

public final class AsyncApiCall extends AbstractApiCall {
   public HttpCallFactory callCreator;
   public CodeFilter filter;
   public Call okCall;

   public AsyncApiCall(HttpRequest request) {
      super(request);
      // A creator is chosen only when AppHelpers.testMode is set or the host is non-empty. Otherwise callCreator
      // stays null and callEnable returns false.
      if(AppHelpers.testMode || this.isHostConfigured()) {
         // The filter is created reflectively only when a filter class is registered and the API
         // asks for one; a failed instantiation leaves filter null, and the creators then receive
         // null.
         if(AppHelpers.codeFilterClass != null && this.getRequest().getApi().needCodeFilter()) {
            try {
               this.filter = (CodeFilter)AppHelpers.codeFilterClass.newInstance();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         HttpCallFactory creator;
         // Protocols 1 and 2 share the SaaS creator. Any other value falls to default, which
         // reuses the still-null field, so the call ends up disabled.
         switch(this.getRequest().getApi().getRequestProtocol()) {
            case 1:
            case 2:
               creator = new SaasCallCreator(this.getRequest(), this.filter);
               break;
            case 3:
               creator = new DMSCallCreator(this.getRequest(), this.filter);
               break;
            case 4:
               creator = new CivilCallCreator(this.getRequest(), this.filter);
               break;
            case 5:
               creator = new SmbCallCreator(this.getRequest(), this.filter);
               break;
            case 6:
               creator = new SaasStreamCallCreator(this.getRequest(), this.filter);
               break;
            case 7:
               creator = new LCDSaasCallCreator(this.getRequest(), this.filter);
               break;
            default:
               creator = this.callCreator;
               break;
         }
         this.callCreator = creator;
      }

      // setReady runs whether or not a creator was chosen.
      this.setReady();
   }

   /**
    * Turns an IOException into a BusinessException with errorCode 11, stamping callEnd on the
    * call's recorded cost and attaching it as extParam so callers still get timing data.
    */
   public static Response executeCall(Call call) throws BusinessException {
      try {
         return call.execute();
      } catch (IOException e) {
         OkCost cost = OkCostEventListener.costOf(call);
         BusinessException ex = new BusinessException();
         ex.errorCode = 11;
         cost.callEnd = SystemClock.elapsedRealtime();
         ex.extParam = new OKApiCost(cost);
         throw ex;
      }
   }

   public final boolean isHostConfigured() {
      HttpRequest request = this.getRequest();
      // Every link of the request, api and host chain is null-checked; the result is true only for
      // a non-empty host string.
      if(request != null && request.getApi() != null && request.getApi().getHost() != null) {
         Host host = request.getApi().getHost();
         if(host != null) {
            return !TextUtils.isEmpty(host.getHost());
         }
      }

      return false;
   }

   @Override
   public final boolean callEnable() {
      HttpCallFactory creator = this.callCreator;
      boolean debug = AppHelpers.testMode;
      boolean ret;
      // Without a creator the call is never enabled, even when AppHelpers.testMode is set.
      if(creator != null) {
         if(debug) {
            ret = true;
         } else {
            ret = this.isHostConfigured();
         }
      } else {
         ret = false;
      }

      return ret;
   }

   @Override
   public final void doCancel() {
      this.okCall.cancel();
   }

   @Override
   public final HttpResponse doExecute() throws BusinessException {
      Call call = this.okCall;
      HttpCallFactory creator = this.callCreator;
      // The call is built only once; later executions reuse the stored okCall.
      if(call == null) {
         this.okCall = creator.createCall(this.getRequest());
      }

      long startElapsed = SystemClock.elapsedRealtime();
      long startTime = System.currentTimeMillis();
      Response response = executeCall(this.okCall);
      OkCost cost = OkCostEventListener.costOf(this.okCall);
      HttpRequest request = this.getRequest();
      ApiResponse apiResponse = new ApiResponse(request, response, cost);
      int statusCode = apiResponse.statusCode();
      boolean deviceUnauthorized = false;
      boolean clockNotSynced;
      // Retry triggers are HTTP 412, HTTP 200 with a non-empty date header and body code 11013, or
      // HTTP 401 for protocol 3 APIs whose name starts with "/device". For example, a 200 with the
      // date header and code 11013 is resent once, and if the retry also returns 11013 that
      // response is returned as is.
      if(statusCode == 412) {
         clockNotSynced = true;
      } else if(apiResponse.statusCode() == 200 && !TextUtils.isEmpty(response.header(creator.getDateHead(), (String)null))) {
         // apiCode reads the body here, so the first response's body is consumed before that
         // response is closed below.
         if(apiResponse.apiCode() == 11013) {
            clockNotSynced = true;
         } else {
            clockNotSynced = false;
         }
      } else if(apiResponse.statusCode() == 401 && this.getRequest().getApi().getRequestProtocol() == 3 && this.getRequest().getApi().getApiName().startsWith("/device")) {
         deviceUnauthorized = true;
         clockNotSynced = false;
      } else {
         clockNotSynced = false;
      }

      // Retry once with a call built from the response's date header
      if(clockNotSynced || deviceUnauthorized) {
         String dateHeader = response.header(creator.getDateHead(), "");
         // Closing releases the first response before the retry call is created and run.
         response.close();
         Call newCall = creator.createCall(this.getRequest(), dateHeader);
         this.okCall = newCall;
         NetworkTags.restTag.info("\u8bf7\u6c42\u5931\u8d25\uff0c\u53d1\u751f\u91cd\u8bd5\uff01 Reason = 412 apiName = %s", this.getRequest().getApi().getApiName());
         response = executeCall(this.okCall);
         OkCost retryCost = OkCostEventListener.costOf(this.okCall);
         // recheckCost is given the first attempt's start time, not the retry's.
         retryCost.recheckCost(startElapsed);
         apiResponse = new ApiResponse(this.getRequest(), response, retryCost);
         cost = retryCost;
      }

      long endTime = System.currentTimeMillis();

      // Logging failures are swallowed so they cannot fail a request whose response was already
      // obtained.
      try {
         cost.recheckCost(startElapsed);
         HttpCallLogger.logCall(this.getRequest(), apiResponse, this.okCall.request().url().toString(), startTime, endTime, cost);
      } catch (Exception e) {
         ;
      }

      CodeFilter codeFilter = this.filter;
      // The filter sees the final response, after any retry.
      if(codeFilter != null) {
         codeFilter.doFilter(apiResponse);
      }

      // Drop the recorded cost of this call after ten seconds
      int callId = this.okCall.hashCode();
      CostRemoveTask task = new CostRemoveTask(callId);
      UiActionRunnable runnable = new UiActionRunnable(10, task);
      AppThreads.mainHandler.postDelayed(new TaskDispatcher(4, runnable), 10000L);

      return apiResponse;
   }

   @Override
   public final int priority() {
      return 100;
   }

   @Override
   public final int requestChannel() {
      return 16;
   }
}
