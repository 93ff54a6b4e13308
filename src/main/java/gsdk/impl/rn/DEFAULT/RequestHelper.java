/*
 * Sends HTTP requests through GumihoApi.sendRequestFull and routes the result to a listener. Both
 * send methods pick one of three call shapes: a POST carrying the params map, a POST carrying the
 * raw data string, or a GET whose params appendParams puts on the url. They then enqueue the call
 * asynchronously. sendRequest reports through IGumihoRequestListener's onSuccess, onFail and
 * onError, while sendRequestWithCallback reports through ICommonResponseListener with the status
 * code or -1. removeQueryParam and toErrorJson are standalone helpers, one for editing a url
 * builder and one for converting a Throwable into a JSON error.
 */
package gsdk.impl.rn.DEFAULT;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.module.rn.api.IGumihoRequestListener;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.market.ICommonResponseListener;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {
  /**
   * A null listener makes the call a silent no-op, since there is nowhere to report. An empty url
   * goes to onError before any call is built.
   */
  @Deprecated
  public static void sendRequest(
      String url,
      String method,
      Map<String, String> params,
      Map<String, String> headers,
      String data,
      int paramType,
      final IGumihoRequestListener requestListener) {
    if (requestListener == null) {
      return;
    }

    if (TextUtils.isEmpty(url)) {
      requestListener.onError(new Exception("url is empty"));
      return;
    }

    // A null or empty method defaults to GET.
    final String sendMethod = TextUtils.isEmpty(method) ? "get" : method;
    // A null params map becomes an empty one, so the GET branch can always iterate it in
    // appendParams.
    Map<String, String> sendParams =
        (null != params ? params : new HashMap<String, String>());
    final NetworkCall<SsResponse> networkCall;
    // Only the exact spellings "post" and "POST" select a POST, so "Post" or "put" takes the GET
    // branch.
    if ("post".equals(sendMethod) || "POST".equals(sendMethod)) {
      // paramType 0 sends the params map and ignores data. Any other value sends data, with null
      // or empty turned into "", and ignores params.
      if (paramType == 0) {
        networkCall =
            GumihoApi.sendRequestFull(
                true,
                true,
                url,
                null,
                sendParams,
                GumihoManager.getInstance().getExtras(),
                SsResponse.class,
                null,
                headers,
                null,
                true);
      } else {
        String sendData = TextUtils.isEmpty(data) ? "" : data;
        networkCall =
            GumihoApi.sendRequestFull(
                true,
                false,
                url,
                null,
                null,
                GumihoManager.getInstance().getExtras(),
                SsResponse.class,
                null,
                headers,
                sendData,
                true);
      }
    } else {
      // For GET, the params go into the url query instead of the request body.
      url = appendParams(url, sendParams);
      networkCall =
          GumihoApi.sendRequestFull(
              false,
              false,
              url,
              null,
              null,
              GumihoManager.getInstance().getExtras(),
              SsResponse.class,
              null,
              headers,
              null,
              true);
    }

    // enqueue returns right away. This catch only sees exceptions thrown while enqueueing, which
    // go to onError, while network failures arrive later in onFailure.
    try {
      networkCall.enqueue(
          new NetworkCallback<SsResponse>() {
            @Override
            public void onResponse(NetworkCall<SsResponse> call, SsResponse response, int statusCode) {
              // The status code is dropped here, and sendRequestWithCallback is the variant that
              // passes it on.
              requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(NetworkCall<SsResponse> call, Throwable throwable) {
              // A null throwable yields "network request error unknown reason".
              String errorMsg = throwable != null ? throwable.getMessage() : "unknown reason";
              requestListener.onFail("network request error " + errorMsg);
            }
          });
    } catch (Exception e) {
      requestListener.onError(e);
    }
  }

  /**
   * Builds the same three call shapes as sendRequest, but every failure goes through onFailed with
   * code -1: an empty url, a network failure, or an enqueue exception. Success passes along the
   * HTTP status code.
   */
  public static void sendRequestWithCallback(
      String url,
      String method,
      Map<String, String> params,
      Map<String, String> headers,
      String data,
      int paramType,
      final ICommonResponseListener<SsResponse> requestListener) {
    if (requestListener == null) {
      return;
    }

    if (TextUtils.isEmpty(url)) {
      requestListener.onFailed(-1, new IllegalArgumentException("url is empty"));
      return;
    }

    final String sendMethod = TextUtils.isEmpty(method) ? "get" : method;
    Map<String, String> sendParams =
            (null != params ? params : new HashMap<String, String>());
    final NetworkCall<SsResponse> networkCall;
    if ("post".equals(sendMethod) || "POST".equals(sendMethod)) {
      if (paramType == 0) {
        networkCall =
                GumihoApi.sendRequestFull(
                        true,
                        true,
                        url,
                        null,
                        sendParams,
                        GumihoManager.getInstance().getExtras(),
                        SsResponse.class,
                        null,
                        headers,
                        null,
                        true);
      } else {
        String sendData = TextUtils.isEmpty(data) ? "" : data;
        networkCall =
                GumihoApi.sendRequestFull(
                        true,
                        false,
                        url,
                        null,
                        null,
                        GumihoManager.getInstance().getExtras(),
                        SsResponse.class,
                        null,
                        headers,
                        sendData,
                        true);
      }
    } else {
      url = appendParams(url, sendParams);
      networkCall =
              GumihoApi.sendRequestFull(
                      false,
                      false,
                      url,
                      null,
                      null,
                      GumihoManager.getInstance().getExtras(),
                      SsResponse.class,
                      null,
                      headers,
                      null,
                      true);
    }

    try {
      networkCall.enqueue(
              new NetworkCallback<SsResponse>() {
                @Override
                public void onResponse(NetworkCall<SsResponse> call, SsResponse response, int statusCode) {
                  requestListener.onSuccess(statusCode, response);
                }

                @Override
                public void onFailure(NetworkCall<SsResponse> call, Throwable throwable) {
                  // The throwable is passed on as is, so it may be null.
                  requestListener.onFailed(-1, throwable);
                }
              });
    } catch (Exception e) {
      requestListener.onFailed(-1, e);
    }
  }

  /**
   * Joins with '?' when the url has none yet and '&' otherwise, then appends NetworkUtils.format's
   * UTF-8 encoding of the pairs. For example, "/a?x=1" with {y:2} becomes "/a?x=1&" plus the
   * encoded y/2 pair. Values go through String.valueOf, so a null value becomes "null". params
   * must not be null, which both callers ensure.
   */
  public static String appendParams(String url, Map<String, String> params) {
    StringBuilder builder = new StringBuilder(url);
    if (builder.toString().indexOf('?') < 0) {
      builder.append("?");
    } else {
      builder.append("&");
    }
    List<Pair<String, String>> paramList = new ArrayList<>();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      paramList.add(new Pair<>(entry.getKey(), String.valueOf(entry.getValue())));
    }
    builder.append(NetworkUtils.format(paramList, "UTF-8"));
    return builder.toString();
  }

  /**
   * For each value of param in uri, removes the first "param=value&" found in appendUrl. A match
   * counts only when it is followed by '&' and does not start at index 0. For example,
   * "a?k=1&m=2&" with param k and value 1 becomes "a?m=2&". StringBuilder.replace edits the
   * caller's builder in place.
   */
  public static StringBuilder removeQueryParam(
      Uri uri, StringBuilder appendUrl, String param) {
    List<String> paramValue = uri.getQueryParameters(param);
    for (int i = 0; i < paramValue.size(); i++) {
      String deleteParam = param + "=" + paramValue.get(i) + "&";
      int ivalue = appendUrl.indexOf(deleteParam);
      if (ivalue > 0) {
        appendUrl = appendUrl.replace(ivalue, ivalue + deleteParam.length(), "");
      }
    }
    return appendUrl;
  }

  /**
   * A null throwable gives "". A message that is null or empty falls back to toString(), and the
   * result is cut to at most 200 characters.
   */
  private static String getErrorMessage(Throwable throwable) {
    String msg = "";
    if (throwable != null) {
      msg = throwable.getMessage();
      if (TextUtils.isEmpty(msg)) {
        msg = throwable.toString();
      }

      if (msg.length() > 200) {
        msg = msg.substring(0, 200);
      }
    }
    return msg;
  }

  /**
   * Each of the three matched exception types adds cronetInternalErrorCode and statusCode. The
   * first fills them from e() and d(), and the other two put the same a() value in both keys.
   * Every result gets errorMsg, and a null throwable matches no branch, so it gets only errorMsg
   * as "".
   */
  public static JSONObject toErrorJson(Throwable throwable) {
    JSONObject result = new JSONObject();
    if (throwable instanceof com.bytedance.frameworks.baselib.network.http.cronet.impl.b) {
      com.bytedance.frameworks.baselib.network.http.cronet.impl.b exception =
          (com.bytedance.frameworks.baselib.network.http.cronet.impl.b) throwable;
      int cronetErrorCode = exception.e();
      int httpStatusCode = exception.d();
      JsonConverter.putInt(result, "cronetInternalErrorCode", cronetErrorCode);
      JsonConverter.putInt(result, "statusCode", httpStatusCode);
    } else if (throwable instanceof com.bytedance.frameworks.baselib.network.http.exception.c) {
      com.bytedance.frameworks.baselib.network.http.exception.c exception =
          (com.bytedance.frameworks.baselib.network.http.exception.c) throwable;
      int httpStatusCode = exception.a();
      JsonConverter.putInt(result, "cronetInternalErrorCode", httpStatusCode);
      JsonConverter.putInt(result, "statusCode", httpStatusCode);
    } else if (throwable instanceof com.bytedance.frameworks.baselib.network.http.exception.d) {
      com.bytedance.frameworks.baselib.network.http.exception.d exception =
          (com.bytedance.frameworks.baselib.network.http.exception.d) throwable;
      int httpStatusCode = exception.a();
      JsonConverter.putInt(result, "cronetInternalErrorCode", httpStatusCode);
      JsonConverter.putInt(result, "statusCode", httpStatusCode);
    }

    JsonConverter.putString(result, "errorMsg", getErrorMessage(throwable));
    return result;
  }
}
