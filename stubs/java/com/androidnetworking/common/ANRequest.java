// Stand-in for Fast Android Networking (com.androidnetworking): a built request and its builder.
// Requests run for real on one shared OkHttpClient (enqueue, background thread); answers are parsed there
// (Gson for getAsObject, org.json for getAsJSONObject) and the listener is called on the main thread.
// Non-2xx answers, IO failures and unparsable answers go to onError(ANError).
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {

    public enum Method { GET, POST, UPLOAD }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A plain OkHttpClient keeps OkHttp's default 10-second timeouts, whereas the library's
     * default client allows 60 seconds each for connect, read and write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Builder builder;
    private UploadProgressListener uploadProgressListener;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
        execute(body -> {
            T value = GSON.fromJson(body, type);
            if (value == null) {
                throw new JsonParseException("Empty answer");
            }
            return value;
        }, listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(JSONObject::new, listener::onResponse, listener::onError);
    }

    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    private <T> void execute(Parser<T> parser, Consumer<T> onResponse, Consumer<ANError> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = toOkHttpRequest(main);
        } catch (RuntimeException e) {
            ANError error = new ANError(e.toString(), ANError.CONNECTION_ERROR, 0, null, e);
            main.post(() -> onError.accept(error));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError error = new ANError(e.toString(), ANError.CONNECTION_ERROR, 0, null, e);
                main.post(() -> onError.accept(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    ANError error = new ANError("HTTP " + code, ANError.RESPONSE_FROM_SERVER_ERROR, code, body, null);
                    main.post(() -> onError.accept(error));
                    return;
                }
                T value;
                try {
                    value = parser.parse(body);
                } catch (Exception e) {
                    ANError error = new ANError(e.toString(), ANError.PARSE_ERROR, code, body, e);
                    main.post(() -> onError.accept(error));
                    return;
                }
                main.post(() -> onResponse.accept(value));
            }
        });
    }

    private Request toOkHttpRequest(Handler main) {
        Request.Builder request = new Request.Builder().url(builder.url).tag(builder.tag);
        if (builder.method == Method.UPLOAD) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : builder.files.entrySet()) {
                String name = file.getValue().getName();
                String type = URLConnection.guessContentTypeFromName(name);
                // A file whose name gives no known type is sent as image/jpeg here, whereas the
                // library falls back to application/octet-stream.
                RequestBody part = RequestBody.create(file.getValue(), MediaType.get(type != null ? type : "image/jpeg"));
                multipart.addFormDataPart(file.getKey(), name, part);
            }
            RequestBody body = multipart.build();
            if (uploadProgressListener != null) {
                body = new ProgressBody(body, uploadProgressListener, main);
            }
            request.post(body);
        } else if (builder.method == Method.POST) {
            request.post(RequestBody.create(builder.jsonBody != null ? builder.jsonBody : "", JSON));
        } else {
            request.get();
        }
        return request.build();
    }

    /** Reports the bytes written to the network to the upload listener, on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener;
        private final Handler main;

        ProgressBody(RequestBody body, UploadProgressListener listener, Handler main) {
            this.body = body;
            this.listener = listener;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long done = written;
                    main.post(() -> listener.onProgress(done, total));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    public static class Builder {
        private final Method method;
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private String jsonBody;
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(Method method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is stored but never read, so requests run in whatever order the shared
         * OkHttpClient dispatches them, unlike the library, which uses it to order its executor
         * queue.
         */
        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /** Serialises the object with Gson and sends it as the application/json body. */
        public Builder addApplicationJsonBody(Object body) {
            this.jsonBody = GSON.toJson(body);
            return this;
        }

        public Builder addMultipartFile(String name, File file) {
            files.put(name, file);
            return this;
        }

        public Builder addMultipartParameter(String name, String value) {
            params.put(name, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
