// Stand-in for LiteHttp (com.litesuits.http, lite-http 3.x): runs a param model's request off the main thread and answers on it.
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.annotation.HttpCacheExpire;
import com.litesuits.http.annotation.HttpCacheKey;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The url is the base url followed by @HttpUri as written. The model's own fields go into the
 * query string while isFieldsAttachToUrl() is true, and createHttpBody() is the body. The reply is
 * parsed into the model's type argument. @HttpMaxRetry retries after I/O errors, and CacheFirst
 * answers from a reply kept in memory under @HttpCacheKey until @HttpCacheExpire has passed.
 */
public class LiteHttp {

    private static final String TAG = "LiteHttp";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-http");
            t.setDaemon(true);
            return t;
        }
    });

    private final HttpConfig config;
    /** Cached reply texts by cache key, with the time each one expires. */
    private final Map<String, CachedReply> cache = new ConcurrentHashMap<>();

    LiteHttp(HttpConfig config) {
        this.config = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    public HttpConfig getConfig() {
        return config;
    }

    public <T> AbstractRequest<T> executeAsync(final HttpRichParamModel<T> model) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                HttpException failure = null;
                try {
                    result = execute(model);
                } catch (HttpException e) {
                    failure = e;
                } catch (Exception e) {
                    failure = new HttpException(e);
                }
                deliver(model, result, failure);
            }
        });
        return new AbstractRequest<T>(model);
    }

    private <T> T execute(HttpRichParamModel<T> model) throws Exception {
        Class<?> claxx = model.getClass();
        HttpMethod method = claxx.getAnnotation(HttpMethod.class);
        HttpUri uri = claxx.getAnnotation(HttpUri.class);
        String url = config.baseUrl + (uri != null ? uri.value() : "");
        if (model.isFieldsAttachToUrl()) {
            String query = buildQuery(model);
            if (query.length() > 0) {
                url = url + "?" + query;
            }
        }
        Type type = resultType(claxx);

        HttpCacheMode cacheMode = claxx.getAnnotation(HttpCacheMode.class);
        boolean cacheFirst = cacheMode != null && cacheMode.value() == CacheMode.CacheFirst;
        HttpCacheKey cacheKey = claxx.getAnnotation(HttpCacheKey.class);
        String key = cacheKey != null ? cacheKey.value() : url;
        if (cacheFirst) {
            CachedReply cached = cache.get(key);
            if (cached != null && cached.expiresAt > System.currentTimeMillis()) {
                if (config.debugged) {
                    Log.d(TAG, "cache " + key + " for " + url);
                }
                return config.jsonConvertor.toObject(cached.text, type);
            }
        }

        String httpMethod = method != null && method.value() == HttpMethods.Post ? "POST" : "GET";
        HttpBody body = model.getHttpBody();
        HttpMaxRetry maxRetry = claxx.getAnnotation(HttpMaxRetry.class);
        int retries = maxRetry != null ? maxRetry.value() : 0;
        String text;
        for (int tried = 0; ; tried++) {
            try {
                if (config.debugged) {
                    Log.d(TAG, httpMethod + " " + url);
                }
                text = config.httpClient.execute(httpMethod, url, body, config.userAgent,
                        config.connectTimeout, config.socketTimeout);
                break;
            } catch (IOException e) {
                if (tried >= retries) {
                    throw e;
                }
            }
        }
        T result = config.jsonConvertor.toObject(text, type);
        if (cacheFirst) {
            HttpCacheExpire expire = claxx.getAnnotation(HttpCacheExpire.class);
            long expiresAt = expire != null
                    ? System.currentTimeMillis() + expire.unit().toMillis(expire.value())
                    : Long.MAX_VALUE;
            cache.put(key, new CachedReply(text, expiresAt));
        }
        return result;
    }

    /** name=value for each non-null, non-static field the param class declares, in order. */
    private static String buildQuery(HttpRichParamModel<?> model) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = model.getClass(); c != null && c != HttpRichParamModel.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<NameValuePair> pairs = new ArrayList<>();
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(model);
                if (value != null) {
                    pairs.add(new NameValuePair(f.getName(), String.valueOf(value)));
                }
            }
        }
        return UrlEncodedFormBody.encode(pairs);
    }

    /** The T of HttpRichParamModel<T> as the param class declares it. */
    private static Type resultType(Class<?> claxx) {
        for (Class<?> c = claxx; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType
                    && ((ParameterizedType) t).getRawType() == HttpRichParamModel.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /** Calls the listener the model holds at that moment, on the main thread. */
    private static <T> void deliver(final HttpRichParamModel<T> model, final T result, final HttpException failure) {
        if (failure != null) {
            Log.e(TAG, "request failed: " + failure);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HttpListener<T> listener = model.getHttpListener();
                if (listener == null) {
                    return;
                }
                if (failure == null) {
                    listener.onSuccess(result, new Response<T>(result));
                } else {
                    listener.onFailure(failure, new Response<T>(null));
                }
            }
        });
    }

    private static class CachedReply {
        final String text;
        final long expiresAt;

        CachedReply(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }
}
