/*
 * Builds a Retrofit implementation of Api, lazily on the first getInstance call, and hands it out
 * through getApi. Requests go through an OkHttp client with long timeouts and a request logger.
 * Responses are parsed by a lenient Gson, and RxJava 2 adapts each call to an Observable.
 */
package app.weltelio.webServices;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static ApiClient instance;
    private Api api;

    public ApiClient() {
        // The connect, read and write timeouts are each 300 seconds, so a stalled call can hold
        // its subscription open for up to five minutes in each phase.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request lines only, so request bodies (passwords) stay out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(interceptor);
        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        api = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create(gson)).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                baseUrl(System.getProperty("weltelio.api.url", "http://backend.example/api/")).
                client(clientBuilder.build()).
                build().
                create(Api.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
