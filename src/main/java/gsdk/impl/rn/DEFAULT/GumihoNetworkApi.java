/*
 * Declares retrofit calls on absolute URLs that return raw String bodies. get and postForm add a
 * common map as extra query parameters. The proxy variants also take a flag for the SDK's common
 * parameters, a header list and extra info, and send a query, a form or a raw body.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The engine bridge's HTTP calls on absolute URLs, built by the retrofit client for
 * RnGumihoServiceImpl.sendRequest: plain GET and form POST with the engine's common parameters as
 * query, and the proxy calls that also carry the caller's headers and the SDK's common parameters.
 */
public interface GumihoNetworkApi {
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> query, @QueryMap Map<String, Object> common);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, String> fields, @QueryMap Map<String, Object> common);

    @GET
    Call<String> proxyGet(@AddCommonParam boolean addCommonParams, @Url String url, @QueryMap Map<String, String> query,
                          @HeaderList List<Header> headers, @ExtraInfo Object extraInfo, @QueryMap Map<String, Object> common);

    @FormUrlEncoded
    @POST
    Call<String> proxyPostForm(@AddCommonParam boolean addCommonParams, @Url String url, @HeaderList List<Header> headers,
                               @FieldMap Map<String, String> fields, @ExtraInfo Object extraInfo, @QueryMap Map<String, Object> common);

    /**
     * Not form-encoded; the given RequestBody supplies both the bytes and the content type.
     */
    @POST
    Call<String> proxyPostJson(@AddCommonParam boolean addCommonParams, @Url String url, @HeaderList List<Header> headers,
                               @Body RequestBody body, @ExtraInfo Object extraInfo, @QueryMap Map<String, Object> common);
}
