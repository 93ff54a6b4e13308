/*
 * Retrofit-style interface whose implementation the client creates; each method returns a Call
 * whose body is read as a String.
 */
package gsdk.impl.rating.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderMap;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;

import java.util.Map;

/**
 * The rating-dialog library's requests as text: a GET of a URL (relative to the SDK server, with
 * the common parameters) and a form POST with its own headers. The library's method code travels
 * with the request as extra information.
 */
public interface RatingApi {
    @GET
    Call<String> fetchText(@AddCommonParam boolean addCommonParam, @Url String url, @ExtraInfo int method);

    @POST
    @FormUrlEncoded
    Call<String> postText(@ExtraInfo int method, @Url String url, @FieldMap Map<String, String> params,
                          @HeaderMap Map<String, String> headers);
}
