/*
 * Stand-in for EasyHttp's HttpRequest (com.hjq.http), which no registry here serves, on OkHttp:
 * a POST to the server's host + the api path, with the api object's fields as form fields and the
 * interceptor's headers, retried as EasyConfig says; the listener hears on the main thread.
 */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpRequest<T extends HttpRequest<?>> {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final EasyConfig config = EasyConfig.getInstance();
    private IRequestServer server = config.getServer();
    private IRequestApi api;

    @SuppressWarnings("unchecked")
    public T server(IRequestServer server) {
        this.server = server;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    public void request(OnHttpListener<String> listener) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        try {
            for (Class<?> type = api.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(this, params, headers);
        }
        FormBody.Builder form = new FormBody.Builder();
        params.getParams().forEach(form::add);
        Request.Builder builder = new Request.Builder()
                .url(server.getHost() + api.getApi())
                .post(form.build());
        headers.getHeaders().forEach(builder::header);
        Request request = builder.build();
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", request.url() + " " + params.getParams());
        }

        // Nothing cancels this call when the owner's lifecycle ends, unlike EasyHttp, which
        // cancels bound requests on destroy.
        Call call = config.getClient().newCall(request);
        MAIN_HANDLER.post(() -> listener.onStart(call));
        call.enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call failed, IOException e) {
                if (retries < config.getRetryCount()) {
                    retries++;
                    MAIN_HANDLER.postDelayed(() -> failed.clone().enqueue(this), config.getRetryTime());
                    return;
                }
                finish(listener, call, null, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                try (response) {
                    finish(listener, call, config.getHandler().requestSucceed(HttpRequest.this, response), null);
                } catch (Exception e) {
                    finish(listener, call, null, e);
                }
            }
        });
    }

    private void finish(OnHttpListener<String> listener, Call call, Object result, Exception error) {
        Exception failure = error == null ? null : config.getHandler().requestFail(this, error);
        MAIN_HANDLER.post(() -> {
            if (failure == null) {
                // Only String results reach the listener here; EasyHttp's request takes a listener
                // of any result type.
                listener.onSucceed((String) result);
            } else {
                listener.onFail(failure);
            }
            listener.onEnd(call);
        });
    }
}
