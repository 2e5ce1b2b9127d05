/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable that
 * emits the parsed JSON body. Many of the calls carry the UI language in a lang header, {…} path
 * segments are filled from @Path arguments, and paged lists take a page query parameter. The two
 * multipart methods each send one file part plus a map of named parts. ApiClient builds the
 * implementation, and the view models reach methods such as signUp and reSendCode through
 * AppController.getApi().
 */
package app.weltelio.webServices;

import app.weltelio.model.ApiResponse;
import app.weltelio.model.CarRating;
import app.weltelio.model.CarSearch;
import app.weltelio.model.ContactForm;
import app.weltelio.model.DriverProfile;
import app.weltelio.model.FaqEntry;
import app.weltelio.model.FilterOptions;
import app.weltelio.model.Message;
import app.weltelio.model.NamedItem;
import app.weltelio.model.RegistrationRequest;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface Api {

    @GET("city/list")
    Observable<List<NamedItem>> getCities(@Header("lang") String lang);

    @GET("PopularQuestion/list")
    Observable<List<FaqEntry>> getCommonQuestions(@Header("lang") String lang);

    @GET("Favourite/{id}")
    Observable<CarSearch> getFavourite(@Header("lang") String lang, @Path("id") String userId, @Query("page") int page);

    @GET("List/filter_list")
    Observable<FilterOptions> getFilters(@Header("lang") String lang);

    /**
     * The search criteria are sent as the JSON body, while the page number goes in the query
     * string.
     */
    @POST("Car/search")
    Observable<CarSearch> getCars(@Header("lang") String lang, @Body CarSearch request, @Query("page") int page);

    @GET("Setting/about")
    Observable<ApiResponse> aboutApp(@Header("lang") String lang);

    @GET("Setting/termis_and_condations")
    Observable<ApiResponse> termsAndConditions(@Header("lang") String lang);

    @POST("user/login")
    Observable<ApiResponse> login(@Body RegistrationRequest loginRequest);

    @POST("user/add_device_info")
    Observable<ApiResponse> addDeviceInfo(@Body RegistrationRequest deviceInfo);

    /**
     * A PATCH to the id already stored for the user, with the sign-up form's request object as the
     * JSON body.
     */
    @PATCH("user/register/{id}")
    Observable<ApiResponse> signUp(@Path("id") String userId, @Body RegistrationRequest request);

    @POST("Copan")
    Observable<ApiResponse> addCoupon(@Header("lang") String lang, @Body RegistrationRequest request);

    @GET("user/reSend_smsCode/{id}")
    Observable<ApiResponse> reSendCode(@Path("id") String userId);

    /**
     * Both ids go into the path of this GET call.
     */
    @GET("Favourite/add_or_remove/{userId}/{carId}")
    Observable<ApiResponse> addOrRemoveFavourite(@Path("userId") String userId, @Path("carId") String carId);

    @POST("add_stars")
    Observable<CarRating> rate(@Body CarRating request);

    /**
     * image becomes one multipart file part, and each map entry becomes a named part sent
     * alongside it.
     */
    @Multipart
    @POST("Chat")
    Observable<ApiResponse> sendChatMessage(@Part MultipartBody.Part image, @PartMap Map<String, RequestBody> params);

    @GET("Chat/list/{userId}")
    Observable<List<Message>> getChatMessage(@Path("userId") String userId);

    @GET("user/show/{id}")
    Observable<DriverProfile> getProfile(@Path("id") String userId);

    @Multipart
    @POST("Reservation")
    Observable<ApiResponse> reserveCar(@Part MultipartBody.Part licenseImage,
                                @PartMap Map<String, RequestBody> params);

    @PATCH("ContactUs/{id}")
    Observable<ApiResponse> contactUs(@Path("id") String userId, @Body ContactForm contactForm);
}
