package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.HeaderMap;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the maker's HTTP client, a small working replacement over okhttp: builds an API
 * object from an annotated interface (java.lang.reflect.Proxy). Each method call becomes one
 * okhttp request from the method's and parameters' annotations (GET/POST with a path relative to
 * the base URL or a @Url, query and form maps, headers, a body, the common parameters), wrapped
 * in a {@link Call} whose answer is the body as a String or converted by Gson.
 */
public final class Retrofit {
    /** Fills the common parameters (device, app, ...) that @AddCommonParam adds to the query. */
    public interface CommonParams {
        void put(Map<String, String> params);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every Retrofit shares this one client with fixed 15-second timeouts, while the library's
     * builder takes the client and the converters from the caller.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private final HttpUrl baseUrl;
    private final CommonParams commonParams;
    private final Gson gson = new Gson();

    private Retrofit(HttpUrl baseUrl, CommonParams commonParams) {
        this.baseUrl = baseUrl;
        this.commonParams = commonParams;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return new OkHttpCall<>(CLIENT, request(method, args == null ? new Object[0] : args),
                    responseType(method), gson);
        });
    }

    private Request request(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        // Only @GET and @POST are read here, so a method with any other HTTP method fails, which
        // the library supports.
        if (get == null && post == null) {
            throw new IllegalArgumentException(method.getName() + ": no @GET or @POST");
        }
        String url = get != null ? get.value() : post.value();
        Map<String, String> query = new LinkedHashMap<>();
        FormBody.Builder form = method.isAnnotationPresent(FormUrlEncoded.class) ? new FormBody.Builder() : null;
        RequestBody body = null;
        Request.Builder builder = new Request.Builder();
        Headers headers = method.getAnnotation(Headers.class);
        if (headers != null) {
            for (String header : headers.value()) {
                int colon = header.indexOf(':');
                builder.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof Url && arg != null) {
                    url = arg.toString();
                } else if (a instanceof AddCommonParam && Boolean.TRUE.equals(arg) && commonParams != null) {
                    Map<String, String> common = new LinkedHashMap<>();
                    commonParams.put(common);
                    common.forEach(query::putIfAbsent);
                } else if (a instanceof QueryMap && arg != null) {
                    putAll(query, (Map<?, ?>) arg);
                } else if (a instanceof Query && arg != null) {
                    query.put(((Query) a).value(), arg.toString());
                } else if (a instanceof FieldMap && arg != null && form != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getValue() != null) form.add(e.getKey().toString(), e.getValue().toString());
                    }
                } else if (a instanceof HeaderList && arg != null) {
                    for (Header h : (List<Header>) arg) builder.addHeader(h.getName(), h.getValue());
                } else if (a instanceof HeaderMap && arg != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getValue() != null) builder.addHeader(e.getKey().toString(), e.getValue().toString());
                    }
                } else if (a instanceof Body && arg != null) {
                    body = arg instanceof RequestBody ? (RequestBody) arg
                            : RequestBody.create(JSON, arg instanceof String ? (String) arg : gson.toJson(arg));
                } else if (a instanceof ExtraInfo) {
                    builder.tag(arg);
                }
            }
        }
        HttpUrl resolved = baseUrl.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad URL: " + url);
        }
        HttpUrl.Builder urlBuilder = resolved.newBuilder();
        query.forEach(urlBuilder::addQueryParameter);
        builder.url(urlBuilder.build());
        if (post != null) {
            builder.post(body != null ? body : form != null ? form.build() : RequestBody.create(null, new byte[0]));
        }
        return builder.build();
    }

    /** A name given twice keeps its first value, as a server reads the first of repeated parameters. */
    private static void putAll(Map<String, String> to, Map<?, ?> from) {
        for (Map.Entry<?, ?> e : from.entrySet()) {
            if (e.getValue() != null) to.putIfAbsent(e.getKey().toString(), e.getValue().toString());
        }
    }

    /** The T of the method's Call<T>; String when the Call is raw. */
    private static Type responseType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
        }
        // A raw Call gets String here, where the library rejects a method whose Call return type
        // has no type argument.
        return String.class;
    }

    /** Builds a Retrofit for one base URL, over one shared okhttp client. */
    public static final class Builder {
        private String baseUrl;
        private CommonParams commonParams;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder commonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Retrofit build() {
            return new Retrofit(HttpUrl.get(baseUrl), commonParams);
        }
    }
}
