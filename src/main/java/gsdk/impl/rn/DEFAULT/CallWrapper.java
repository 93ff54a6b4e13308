/*
 * Adapts a retrofit2 Call whose body is a String to the NetworkCall interface, turning each
 * response into a value of responseType before handing it to a NetworkCallback. enqueue registers
 * an anonymous Callback that either passes on the raw SsResponse, passes on the body string or
 * parses the body with Gson. That callback sends transport errors and parse errors to onFailure.
 * The other methods delegate to the wrapped call and treat a null call as never executed and never
 * canceled.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CallWrapper<T> implements NetworkCall<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * May be null; every method checks it and then does nothing or answers false.
   */
  Call call;
  /**
   * Selects how onResponse converts the body: SsResponse, String, or any class Gson can map.
   */
  Class<T> responseType;

  public CallWrapper(Call call, Class<T> responseType) {
    this.call = call;
    this.responseType = responseType;
  }

  @Override
  public void enqueue(NetworkCallback<T> callback) {
    if (PatchProxy.proxy(
            new Object[] {callback},
            this,
            changeQuickRedirect,
            false,
            "6802b6a6bdd230f973575701407d35cf")
        != null) {
      return;
    }
    // With a null call, enqueue returns without ever invoking the callback.
    if (call != null) {
      call.enqueue(
          new Callback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call<String> call, SsResponse<String> response) {
              if (PatchProxy.proxy(
                      new Object[] {call, response},
                      this,
                      changeQuickRedirect,
                      false,
                      "b6b3312b8527eba58c787fa5d5b9bd37")
                  != null) {
                return;
              }
              // When the caller asked for SsResponse itself, the whole response is delivered
              // unchanged, whatever its status code or body.
              if (CallWrapper.this.responseType == SsResponse.class) {
                callback.onResponse(CallWrapper.this, (T) response, response.code());
              } else if (response != null && response.body() != null) {
                String body = response.body();
                T jsonObj = (T) body;
                try {
                  // A String type keeps the body as it is; any other type is parsed by Gson, so
                  // the body {"a":1} with a class holding an int field a yields an instance with a
                  // = 1, while malformed JSON reaches onFailure through the catch below.
                  if (CallWrapper.this.responseType != String.class) {
                    Gson gson = new Gson();
                    jsonObj = gson.fromJson(body, CallWrapper.this.responseType);
                  }
                  callback.onResponse(CallWrapper.this, jsonObj, response.code());
                } catch (Exception e) {
                  callback.onFailure(CallWrapper.this, e);
                }
              } else if (response != null) {
                // An HTTP error (or an empty body) has no body to deliver: it is a failure.
                callback.onFailure(CallWrapper.this,
                    new com.bytedance.frameworks.baselib.network.http.exception.c(response.code(), "HTTP " + response.code()));
              }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
              if (PatchProxy.proxy(
                      new Object[] {call, t},
                      this,
                      changeQuickRedirect,
                      false,
                      "5b866e9eb939c6c0a3f4b8bc2bc8dc35")
                  != null) {
                return;
              }
              // Errors raised by the wrapped call are passed through unchanged, with this wrapper
              // as the call argument.
              callback.onFailure(CallWrapper.this, t);
            }
          });
    }
  }

  @Override
  public boolean isExecuted() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "20e39414df683709ea8f80b707c8895c");
    if (proxy != null) {
      return (Boolean) proxy.result;
    }
    if (call != null) {
      return call.isExecuted();
    }
    return false;
  }

  @Override
  public void cancel() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "5b91ac3620d90ed5e727bde571ed9935")
        != null) {
      return;
    }
    // Exceptions from cancelling are swallowed, so cancel never throws to its caller.
    try {
      if (call != null) {
        call.cancel();
      }
    } catch (Exception exception) {
    }
  }

  @Override
  public boolean isCanceled() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "9d9250fe194e69049fc0670534ceb1b7");
    if (proxy != null) {
      return (Boolean) proxy.result;
    }
    if (call != null) {
      return call.isCanceled();
    }
    return false;
  }
}
