/*
 * Builds and hands out Retrofit service proxies that share one OkHttp client. The static block
 * runs initApi on first use of the class, creating the client with its header and logging
 * interceptors and a Retrofit builder bound to the session base URL; of then creates each service
 * interface once and caches it, while getService builds a fresh Retrofit for a given base URL on
 * every call.
 */
package com.dalsazo.kxproprietor.net.http;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.net.NullStringToEmptyAdapterFactory;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.AndroidUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口类，用于根据不同服务网关对应service接口
 */

public class API {

    private static OkHttpClient httpClient;

    /**
     * Configured once in initApi with the session base URL and a null-tolerant Gson; of attaches
     * the shared client before each build.
     */
    private static Retrofit.Builder builder;

    /**
     * Proxies keyed by interface class; initApi replaces it with an empty map.
     */
    private static Map<Class, Object> mServices;

    /**
     * Each call builds a new Retrofit with plain Gson, not the null-to-empty setup used by of, and
     * nothing is cached; "/" is appended because Retrofit requires a base URL ending in a slash.
     */
    public static HttpService getService(String baseUrl) {
        Log.d("gy", "getService");

        //实例化一个retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();
        //创建api类
        return retrofit.create(HttpService.class);
    }

    /**
     * The base URL is read from UserSession once here, so of keeps using it until initApi runs
     * again; the token and User-Agent, by contrast, are read per request inside the interceptor.
     */
    public static void initApi() {
        //初始化一个请求客户端
        OkHttpClient.Builder builderTemp = new OkHttpClient.Builder();
        //配置客户端
        builderTemp.connectTimeout(30, TimeUnit.SECONDS);//连接超时时长30s

        //搭建retrofit
        builder = new Retrofit.Builder()
                .baseUrl(UserSession.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().
                        registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).serializeNulls().create()));
        mServices = new ConcurrentHashMap<>();
        //配置拦截器

        Interceptor interceptor = chain -> {
            String userAgent = "app/" + AndroidUtils.getAppVersionName(AppContext.getInstance())
                    + " (android; " + Build.VERSION.RELEASE + "; " + Build.VERSION.SDK_INT + ")";

            AndroidUtils.getAppVersionName(AppContext.getInstance());
            // Read on every request, so a token stored by ApiUtils.refreshToken is sent from the
            // next request on.
            String token = UserSession.getToken();

            return chain.proceed(chain.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("token", token)
                    .build());
        };

        HttpLoggingInterceptor interceptor1 = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            //以下内容为输出日志使用
            @Override
            public void log(String message) {
                Log.d("httpLogging: ", message);
            }
        });

        // With level NONE the logging interceptor passes requests through and the logger above
        // receives nothing.
        interceptor1.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added, so the logging interceptor sees the request with
        // the User-Agent and token headers already attached.
        builderTemp.addInterceptor(interceptor);
        builderTemp.addInterceptor(interceptor1);

        httpClient = builderTemp.build();
    }

    /**
     * 通过service类反射获取其实例
     *
     * @param service service类
     * @param <S>     service类
     * @return serviece实例
     */
    public static <S> S of(Class<S> service) {
        // Returns the cached proxy when one exists; otherwise builds it with the shared client and
        // stores it for later calls.
        if (mServices.containsKey(service)) {
            return (S) mServices.get(service);
        } else {
            //实例化
            S s = builder.client(httpClient).build().create(service);
            mServices.put(service, s);
            return s;
        }
    }

    static {
        // Runs when API is first loaded, so httpClient, builder and mServices are set before any
        // static method body executes.
        initApi();
    }
}
