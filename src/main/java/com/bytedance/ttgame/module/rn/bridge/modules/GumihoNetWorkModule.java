/*
 * Exposes four bridge methods to a script-side caller, all reporting back through a
 * BridgeCallback. Two of them check a URL, an HTTP verb and an isJson flag, then send a GET or
 * POST through RequestHelper; the other two read the engine's bundle versions on a background
 * executor and query RnConfigManager for either common config or a data version. Every network
 * outcome goes through one of two static handleTTNetResponse overloads, one for a received
 * SsResponse and one for a Throwable. Each overload turns the outcome into JSON and calls onError,
 * where a BridgeError.SUCCESS code marks success. The only shared state is the static
 * changeQuickRedirect fields that PatchProxy reads.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.market.ICommonResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import gsdk.impl.rn.DEFAULT.JsonConverter;
import gsdk.impl.rn.DEFAULT.JsonUtil;
import gsdk.impl.rn.DEFAULT.RequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GumihoNetWorkModule implements BridgeHost {

  /**
   * PatchProxy reads this static field at the top of each method; when proxy returns non-null, the
   * call was handled elsewhere and the method returns at once without touching the callback.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private final String REQUEST = "GumihoHttpRequest";
  private final String REQUEST_WITH_HEADER = "GumihoHttpRequestWithHeader";
  private final String FETCH_ENTRY = "GumihoFetchEntry";
  private final String FETCH_NOTIFY = "GumihoFetchNotify";

  /**
   * Checks arguments in a fixed order and reports only the first failure with
   * BridgeError.INVALID_PARAM, then sends the request asynchronously; on success the caller gets
   * just the body string, since isNeedHeader is false.
   */
  @GumihoBridgeMethod(name = REQUEST)
  public void request(@GumihoBridgeParam("url") String url,
      @GumihoBridgeParam("type") String type,
      @GumihoBridgeParam("params") String params,
      @GumihoBridgeParam("headers") String headers,
      @GumihoBridgeParam("isJson") int isJson,
      @GumihoBridgeContext BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{url, type, params, headers, new Integer(isJson), bridgeContext}, this, changeQuickRedirect, false, "b98ad696aa86a503781b01dd2ef7860c") != null) {
      return;
    }
    if (JsonUtil.isEmptyString(url) || !url.startsWith("http")) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "url is null or not start with http");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    if (JsonUtil.isEmptyString(type)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "type is null or empty");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    // The verb is matched in lower case, so "GET" or "Post" are accepted and the lowered form, not
    // the original, is what gets sent.
    final String underCaseType = type.toLowerCase();
    if (!"post".equals(underCaseType) && !"get".equals(underCaseType)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "type is not post or get");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    // isJson is passed through unchanged to RequestHelper, so only 0 and 1 get that far; 2 or -1
    // stop here.
    if (isJson != 0 && isJson != 1) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "isJson only support 0 or 1");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    // Params and headers come in as JSON text and are turned into string maps here; the raw params
    // string is still passed on as well.
    Map<String, String> paramsMap = JsonUtil.fillMapFromJson(params, new HashMap<String, String>());
    Map<String, String> headerMap = JsonUtil.fillMapFromJson(headers, new HashMap<String, String>());
    RequestHelper.sendRequestWithCallback(url, underCaseType, paramsMap, headerMap, params,
        isJson, new ICommonResponseListener<SsResponse>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onSuccess(int statusCode, SsResponse response) {
            if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, "f2dc56a190547ae41e55cdb9d802a247") != null) {
              return;
            }
            // false means a successful result carries only the body, not the response headers.
            handleTTNetResponse(statusCode, response, false, bridgeContext);
          }

          @Override
          public void onFailed(int statusCode, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{new Integer(statusCode), throwable}, this, changeQuickRedirect, false, "325daf83db74081bf1325d71f91a0cfd") != null) {
              return;
            }
            // statusCode is whatever the request layer reports with the failure; the Throwable
            // overload may prefer a status found inside the error.
            handleTTNetResponse(statusCode, throwable, bridgeContext);
          }
        });
  }


  /**
   * Same checks and request path as request; the only difference is the true flag on success,
   * which makes the caller receive a JSON object with code, body and header instead of the bare
   * body.
   */
  @GumihoBridgeMethod(name = REQUEST_WITH_HEADER)
  public void requestWithHeader(@GumihoBridgeParam("url") String url,
      @GumihoBridgeParam("type") String type,
      @GumihoBridgeParam("params") String params,
      @GumihoBridgeParam("headers") String headers,
      @GumihoBridgeParam("isJson") int isJson,
      @GumihoBridgeContext BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{url, type, params, headers, new Integer(isJson), bridgeContext}, this, changeQuickRedirect, false, "b549340790cd4bdeb6c4de3d6395d2af") != null) {
      return;
    }
    if (JsonUtil.isEmptyString(url) || !url.startsWith("http")) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "url is null or not start with http");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    if (JsonUtil.isEmptyString(type)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "type is null or empty");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    final String underCaseType = type.toLowerCase();
    if (!"post".equals(underCaseType) && !"get".equals(underCaseType)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "type is not post or get");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    if (isJson != 0 && isJson != 1) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "isJson only support 0 or 1");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }
    Map<String, String> paramsMap = JsonUtil.fillMapFromJson(params, new HashMap<String, String>());
    Map<String, String> headerMap = JsonUtil.fillMapFromJson(headers, new HashMap<String, String>());
    RequestHelper.sendRequestWithCallback(url, underCaseType, paramsMap, headerMap, params,
        isJson, new ICommonResponseListener<SsResponse>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onSuccess(int statusCode, SsResponse response) {
            if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, "15f7b1788258356745b4b91bb8779175") != null) {
              return;
            }
            // true asks handleTTNetResponse to gather the response headers into the reply.
            handleTTNetResponse(statusCode, response, true, bridgeContext);
          }

          @Override
          public void onFailed(int statusCode, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{new Integer(statusCode), throwable}, this, changeQuickRedirect, false, "27f236469f68d6e9e16a82e0c14c07c3") != null) {
              return;
            }
            handleTTNetResponse(statusCode, throwable, bridgeContext);
          }
        });
  }

  /**
   * Only type is checked here; version is passed on as given. The network call runs from a
   * Runnable on executor 1 of the core service, and its result reaches the caller from the
   * listener.
   */
  @GumihoBridgeMethod(name = FETCH_ENTRY)
  public void gumihoFetchEntryInfo(
      @GumihoBridgeParam("type") final String type,
      @GumihoBridgeParam("version") final long version,
      @GumihoBridgeContext final BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{type, new Long(version), bridgeContext}, this, changeQuickRedirect, false, "68f3a508b1d126f9e87c160bad14fba5") != null) {
      return;
    }

    if (JsonUtil.isEmptyString(type)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "tyoe is null or empty");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }

    // The catch only covers looking up the service and submitting the task; an exception thrown
    // inside run() happens later on the executor's thread and does not reach this handler.
    try {
      ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(1).execute(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "97d6230f4a39d847ffbeb0c86a625493") != null) {
            return;
          }
          // Bundle versions are read when the task runs, not when the bridge call arrives, so they
          // reflect the state at that moment.
          String bundleVersion = ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions();
          // SsResponse.class tells RnConfigManager what type to deliver to the listener, matching
          // the ICommonResponseListener<SsResponse> type argument.
          RnConfigManager.requestCommonConfig(type, bundleVersion, version, new ICommonResponseListener<SsResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, SsResponse response) {
              if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, "472a0b5ad1179722d1eceff64fec6f76") != null) {
                return;
              }
              handleTTNetResponse(statusCode, response, false, bridgeContext);
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
              if (PatchProxy.proxy(new Object[]{new Integer(statusCode), throwable}, this, changeQuickRedirect, false, "c663efa7b6aafc922c26ebe33dd2fe70") != null) {
                return;
              }
              handleTTNetResponse(statusCode, throwable, bridgeContext);
            }
          }, SsResponse.class);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();

      JSONObject errMsg = new JSONObject();
      // Submission failures use a plain -1 code rather than a BridgeError constant, with the
      // exception text as the message.
      JsonConverter.putObject(errMsg, "code", -1);
      JsonConverter.putObject(errMsg, "message", e.toString());
      bridgeContext.onError(-1, errMsg.toString());
      return;
    }
  }

  /**
   * Same flow as gumihoFetchEntryInfo, except that the background task asks RnConfigManager for a
   * data version instead of common config.
   */
  @GumihoBridgeMethod(name = FETCH_NOTIFY)
  public void gumihoFetchNotify(
      @GumihoBridgeParam("type") final String type,
      @GumihoBridgeParam("version") final long version,
      @GumihoBridgeContext final BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{type, new Long(version), bridgeContext}, this, changeQuickRedirect, false, "ad115b89b845a0446d38d2bc0836595f") != null) {
      return;
    }

    if (JsonUtil.isEmptyString(type)) {
      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", BridgeError.INVALID_PARAM);
      JsonConverter.putObject(errMsg, "message", "tyoe is null or empty");
      bridgeContext.onError(BridgeError.INVALID_PARAM, errMsg.toString());
      return;
    }

    try {
      ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(1).execute(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "00c39c63bc860e039d5bc9e394fb2c08") != null) {
            return;
          }
          String bundleVersion = ModuleManager.INSTANCE.getService(IRNEngineService.class).getAllBundleVersions();
          // Results are reported without headers, the same way as the entry fetch.
          RnConfigManager.requestDataVersion(type, bundleVersion, version, new ICommonResponseListener<SsResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, SsResponse response) {
              if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, "fd45a177b425b4d42103ef9e2953a171") != null) {
                return;
              }
              handleTTNetResponse(statusCode, response, false, bridgeContext);
            }

            @Override
            public void onFailed(int statusCode, Throwable throwable) {
              if (PatchProxy.proxy(new Object[]{new Integer(statusCode), throwable}, this, changeQuickRedirect, false, "1316b29fbd0e464b8e126c7e113834ca") != null) {
                return;
              }
              handleTTNetResponse(statusCode, throwable, bridgeContext);
            }
          }, SsResponse.class);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();

      JSONObject errMsg = new JSONObject();
      JsonConverter.putObject(errMsg, "code", -1);
      JsonConverter.putObject(errMsg, "message", e.toString());
      bridgeContext.onError(-1, errMsg.toString());
      return;
    }
  }

  // Passes the body (and, if asked, the headers) of a finished request back to the bridge caller.
  private static void handleTTNetResponse(int statusCode, SsResponse response, boolean isNeedHeader,
      BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response, new Byte(isNeedHeader ? (byte) 1 : (byte) 0), bridgeContext}, null, changeQuickRedirect, true, "f02b79032e14daf739b861acfad9081d") != null) {
      return;
    }
    
    // With no response object, the passed status decides the code: 204 gives SUCCESS with message
    // "response is null", while 500 or 0 gives FAILED.
    if (null == response) {
      JSONObject errMessage = new JSONObject();
      if (statusCode < 200 || statusCode >= 300) {
        JsonConverter.putObject(errMessage, "code", BridgeError.FAILED);
        JsonConverter.putObject(errMessage, "statusCode", statusCode);
        JsonConverter.putObject(errMessage, "message", "response is null");
        bridgeContext.onError(BridgeError.FAILED, errMessage.toString());
      } else {
        JsonConverter.putObject(errMessage, "code", BridgeError.SUCCESS);
        JsonConverter.putObject(errMessage, "statusCode", statusCode);
        JsonConverter.putObject(errMessage, "message", "response is null");
        bridgeContext.onError(BridgeError.SUCCESS, errMessage.toString());
      }
      return;
    }
    // The body defaults to "", so if the cast to String throws, the caller still gets an empty
    // body rather than an exception.
    String body = "";
    try {
      body = (String) response.body();
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }

    // A response that arrives but is not successful is reported as FAILED, with its own code() as
    // statusCode rather than the statusCode argument.
    boolean isSuccessful = response.isSuccessful();
    if (!isSuccessful) {
      int respStatusCode = response.code();
      JSONObject errMessage = new JSONObject();
      JsonConverter.putObject(errMessage, "code", BridgeError.FAILED);
      JsonConverter.putObject(errMessage, "statusCode", respStatusCode);
      JsonConverter.putObject(errMessage, "message", response.toString());
      bridgeContext.onError(BridgeError.FAILED, errMessage.toString());
      return;
    }
    // Without headers, the message argument is the raw body text itself, not wrapped in JSON.
    if (!isNeedHeader) {
      bridgeContext.onError(BridgeError.SUCCESS, body);
    } else {
      JSONObject header = new JSONObject();
      // A null header list leaves header as an empty object, so the reply still has a "header"
      // field.
      if (null != response.headers()) {
        List<Header> headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
          Header h = headers.get(i);
          JsonConverter.putObject(header, h.getName(), h.getValue());
        }
      }
      JSONObject rspMsg = new JSONObject();
      JsonConverter.putObject(rspMsg, "code", BridgeError.SUCCESS);
      JsonConverter.putObject(rspMsg, "body", body);
      // The headers go in as the text of a JSON object, not a nested object, so the caller has to
      // parse this field a second time.
      JsonConverter.putObject(rspMsg, "header", header.toString());
      bridgeContext.onError(BridgeError.SUCCESS, rspMsg.toString());
    }
  }

  // Reports a failed request; a 2xx status found in the error still counts as success.
  private static void handleTTNetResponse(int statusCode, Throwable throwable,
      BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), throwable, bridgeContext}, null, changeQuickRedirect, true, "3d35b0d8a2531d86c7d242477711d2d3") != null) {
      return;
    }
    // RequestHelper.toErrorJson turns the Throwable into JSON; whether it contains a "statusCode"
    // key decides which branch below runs.
    JSONObject errJson = RequestHelper.toErrorJson(throwable);
    JSONObject rspMsg = new JSONObject();
    JsonConverter.putObject(rspMsg, "message", errJson);
    // A status found in the error JSON wins over the argument; optInt falls back to the argument
    // only when the stored value is not an integer.
    if (errJson.has("statusCode")) {
      int respStatusCode = errJson.optInt("statusCode", statusCode);
      // A 2xx status inside an error counts as success: an error carrying statusCode 201 is
      // reported as SUCCESS with statusCode 201 and no body.
      if (respStatusCode >= 200 && respStatusCode < 300) {
        JsonConverter.putObject(rspMsg, "code", BridgeError.SUCCESS);
        JsonConverter.putObject(rspMsg, "statusCode", respStatusCode);
        JsonConverter.putObject(rspMsg, "message", "success but cann't get response");
        bridgeContext.onError(BridgeError.SUCCESS, rspMsg.toString());
      } else {
        // A zero argument is replaced by BridgeError.FAILED for the code, so an error with
        // statusCode 404 and argument 0 reports code FAILED and statusCode 404.
        if (statusCode == 0) {
          statusCode = BridgeError.FAILED;
        }
        JsonConverter.putObject(rspMsg, "code", statusCode);
        JsonConverter.putObject(rspMsg, "statusCode", respStatusCode);
        JsonConverter.putObject(rspMsg, "message", throwable.toString());
        bridgeContext.onError(statusCode, rspMsg.toString());
      }
    } else {
      // Without a status in the error JSON, the argument is used as both code and statusCode,
      // unchanged even when it is 0.
      JsonConverter.putObject(rspMsg, "code", statusCode);
      JsonConverter.putObject(rspMsg, "statusCode", statusCode);
      JsonConverter.putObject(rspMsg, "message", throwable.toString());
      bridgeContext.onError(statusCode, rspMsg.toString());
    }

  }


  /**
   * The host uses this name to identify the module; it is a fixed literal, so renaming the class
   * does not change it.
   */
  @Override
  public String getModuleName() {
    return "GumihoNetWorkModule";
  }
}
