package com.ss.bduploader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): sends one file to the upload host over
 * okhttp. POST {domain}/upload?space_name=..&file_name=.. with the file's bytes, the access key
 * and session token as headers; the host answers JSON whose "uri" is where it stored the file.
 * The body is written one slice at a time, and the percentage sent is reported after each slice.
 */
final class UploadTransfer {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Hears the percentage of the file sent so far. */
    interface Progress {
        void onProgress(long percent);
    }

    /** A failed try: the host's HTTP status, or -1 when no answer came. */
    static final class UploadException extends IOException {
        final int code;

        UploadException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private UploadTransfer() {
    }

    /** Starts no request yet: the call can be cancelled from another thread while it runs. */
    static Call newCall(String domain, boolean https, String spaceName, String path, String accessKey,
                        String sessionToken, int sliceSize, Progress progress) throws UploadException {
        if (path == null || !new File(path).isFile()) {
            throw new UploadException(-1, "no file at " + path);
        }
        if (domain == null || domain.isEmpty()) {
            throw new UploadException(-1, "no upload domain");
        }
        String base = domain.contains("://") ? domain : (https ? "https://" : "http://") + domain;
        HttpUrl root = HttpUrl.parse(base);
        if (root == null) {
            throw new UploadException(-1, "bad upload domain " + domain);
        }
        File file = new File(path);
        HttpUrl url = root.newBuilder().addPathSegment("upload")
                .addQueryParameter("space_name", spaceName == null ? "" : spaceName)
                .addQueryParameter("file_name", file.getName()).build();
        Request request = new Request.Builder().url(url)
                .header("X-Top-Access-Key", accessKey == null ? "" : accessKey)
                .header("X-Top-Session-Token", sessionToken == null ? "" : sessionToken)
                .post(new SlicedBody(file, sliceSize > 0 ? sliceSize : 512 * 1024, progress)).build();
        return CLIENT.newCall(request);
    }

    /** Runs the call and answers the host's JSON, which holds at least "uri". */
    static JSONObject execute(Call call) throws UploadException {
        try (Response response = call.execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new UploadException(response.code(), "upload host answered " + response.code() + " " + text);
            }
            JSONObject json = new JSONObject(text);
            if (json.optString("uri").isEmpty()) {
                throw new UploadException(response.code(), "upload host gave no uri: " + text);
            }
            return json;
        } catch (UploadException e) {
            throw e;
        } catch (IOException | JSONException e) {
            throw new UploadException(-1, String.valueOf(e.getMessage()));
        }
    }

    /** The file's bytes, written slice by slice with the percentage reported after each. */
    private static final class SlicedBody extends RequestBody {
        private final File file;
        private final int sliceSize;
        private final Progress progress;

        SlicedBody(File file, int sliceSize, Progress progress) {
            this.file = file;
            this.sliceSize = sliceSize;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] slice = new byte[sliceSize];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(slice)) != -1) {
                    sink.write(slice, 0, read);
                    sent += read;
                    progress.onProgress(total == 0 ? 100 : sent * 100 / total);
                }
            }
        }
    }
}
