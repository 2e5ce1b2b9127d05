package app.weltelio.webServices;

import c.x;

import com.google.a.f;
import com.google.a.g;

import e.a.a.h;
import e.n;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static ApiClient instance;
    private Api api;

    public ApiClient() {
        x.a_2 client = new x.a_2()
                .a(300, TimeUnit.SECONDS)
                .b(300, TimeUnit.SECONDS)
                .c(300, TimeUnit.SECONDS);

        c.b.a_2 interceptor = new c.b.a_2();
        // request lines only, so request bodies (passwords) stay out of the log
        interceptor.a(c.b.a_2.a_3.BASIC);
        client.a(interceptor);
        f gson = new g().a().b();

        api = new n.a_2().
                a(e.b.a.a_2.a(gson)).
                a(  h.a()).
                a("http://backend.example/api/").
                a(client.a()).
                a().
                a(Api.class);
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
