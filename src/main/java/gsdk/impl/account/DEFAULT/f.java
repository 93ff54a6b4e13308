/*
 * A Gson model of a link-call answer, with fields bound to the JSON keys code, message and data.
 */
package gsdk.impl.account.DEFAULT;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The account server's answer to a link call: code (0 success), message and the link data. */
public class f {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    /**
     * A loose map, so with Gson's default handling the numbers inside it come out as Double.
     */
    @SerializedName("data")
    public Map<String, Object> data;
}
