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

import b.a.e_2;

import c.ab;
import c.w;

import e.c.f;
import e.c.i;
import e.c.l;
import e.c.n;
import e.c.o;
import e.c.q;
import e.c.r;
import e.c.s;
import e.c.t;

import java.util.List;
import java.util.Map;

public interface Api {

    @f(a = "city/list")
    e_2<List<NamedItem>> getCities(@i(a = "lang") String lang);

    @f(a = "PopularQuestion/list")
    e_2<List<FaqEntry>> getCommonQuestions(@i(a = "lang") String lang);

    @f(a = "Favourite/{id}")
    e_2<CarSearch> getFavourite(@i(a = "lang") String lang, @s(a = "id") String userId, @t(a = "page") int page);

    @f(a = "List/filter_list")
    e_2<FilterOptions> getFilters(@i(a = "lang") String lang);

    @o(a = "Car/search")
    e_2<CarSearch> getCars(@i(a = "lang") String lang, @e.c.a_2 CarSearch request, @t(a = "page") int page);

    @f(a = "Setting/about")
    e_2<ApiResponse> aboutApp(@i(a = "lang") String lang);

    @f(a = "Setting/termis_and_condations")
    e_2<ApiResponse> termsAndConditions(@i(a = "lang") String lang);

    @o(a = "user/login")
    e_2<ApiResponse> login(@e.c.a_2 RegistrationRequest loginRequest);

    @o(a = "user/add_device_info")
    e_2<ApiResponse> addDeviceInfo(@e.c.a_2 RegistrationRequest loginRequest);

    @n(a = "user/register/{id}")
    e_2<ApiResponse> signUp(@s(a = "id") String userId, @e.c.a_2 RegistrationRequest request);

    @o(a = "Copan")
    e_2<ApiResponse> addCupon(@i(a = "lang") String lang, @e.c.a_2 RegistrationRequest request);

    @f(a = "user/reSend_smsCode/{id}")
    e_2<ApiResponse> reSendCode(@s(a = "id") String userId);

    @f(a = "Favourite/add_or_remove/{userId}/{carId}")
    e_2<ApiResponse> addOrRemoveFavourite(@s(a = "userId") String userId, @s(a = "carId") String carId);

    @o(a = "add_stars")
    e_2<CarRating> rate(@e.c.a_2 CarRating request);

    @l
    @o(a = "Chat")
    e_2<ApiResponse> sendChatMessage(@q w.b_2 message, @r Map<String, ab> params);

    @f(a = "Chat/list/{userId}")
    e_2<List<Message>> getChatMessage(@s(a = "userId") String userId);

    @f(a = "user/show/{id}")
    e_2<DriverProfile> editProfile(@s(a = "id") String userId);

    @l
    @o(a = "Reservation")
    e_2<ApiResponse> reserveCar(@q w.b_2 reservationId,
                                @r Map<String, ab> params);

    @n(a = "ContactUs/{id}")
    e_2<ApiResponse> contactUs(@s(a = "id") String userId, @e.c.a_2 ContactForm contactForm);
}
