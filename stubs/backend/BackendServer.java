/*
 * A stand-in for the app's REST server, which cannot be had: a small working HTTP server for every
 * call of app.weltelio.webServices.Api. Its data (cities, filter options, cars, FAQ, about and terms
 * texts, coupons) is the classpath resource /backend/data.json; what the app sends (devices, users,
 * favourites, ratings, chat, reservations, coupons used, contact messages) is kept in memory while
 * it runs. The car images and office logos that the data file names are placeholder PNGs beside it,
 * served at images/NAME. It listens on 127.0.0.1 only; the app reaches it through the
 * weltelio.api.url property.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendServer implements HttpHandler {

    private static final String PREFIX = "/api/";
    /** Request keys that are not part of a user's profile (user/show leaves them out). */
    private static final Set<String> NOT_PROFILE = new HashSet<>(Arrays.asList(
            "id", "user_id", "social_id", "firebase_token", "os", "app_version", "model", "copan"));

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    // state kept while it runs
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>(); // car id -> user id -> stars
    private final List<JsonObject> reservations = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private int lastId = 0;

    /** A registered device; once registered (user/register) it is also a user. */
    static class Account {
        String id, password, socialId, smsCode;
        boolean registered;
        final JsonObject device = new JsonObject();
        final JsonObject profile = new JsonObject();
        final Set<String> favourites = new LinkedHashSet<>();
        final List<JsonObject> chat = new ArrayList<>();
        final Set<String> coupons = new HashSet<>();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, fileName, contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        pageSize = data.get("page_size").getAsInt();
        for (JsonElement car : data.getAsJsonArray("cars")) {
            cars.put(car.getAsJsonObject().get("id").getAsString(), car.getAsJsonObject());
        }
    }

    /** Starts a server on 127.0.0.1 at the given port (0 for a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext(PREFIX, backend);
        backend.server.start();
        return backend;
    }

    /** The base URL for the app, e.g. "http://127.0.0.1:PORT/api/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: BackendServer [port]; prints the URL to set as -Dweltelio.api.url. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/", -1);
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Object reply = route(ex.getRequestMethod(), path, ex);
            if (reply instanceof Part) {
                body = ((Part) reply).bytes;
                type = ((Part) reply).contentType;
            } else {
                if (reply == null) {
                    code = 404;
                    reply = status("faild", "not found");
                }
                body = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 400;
            body = gson.toJson(status("faild", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Object route(String verb, String[] p, HttpExchange ex) throws IOException {
        String lang = "en".equals(ex.getRequestHeaders().getFirst("lang")) ? "en" : "ar";
        if (is(verb, p, "GET city/list")) return named(data.getAsJsonArray("cities"), lang);
        if (is(verb, p, "GET PopularQuestion/list")) return questions(lang);
        if (is(verb, p, "GET List/filter_list")) return filters(lang);
        if (is(verb, p, "GET Setting/about")) return textReply(data.get("about"), lang);
        if (is(verb, p, "GET Setting/termis_and_condations")) return textReply(data.get("terms"), lang);
        if (is(verb, p, "POST Car/search")) return search(json(ex), page(ex), lang);
        if (is(verb, p, "GET Favourite/add_or_remove/*/*")) return toggleFavourite(p[2], p[3]);
        if (is(verb, p, "GET Favourite/*")) return favourites(p[1], page(ex), lang);
        if (is(verb, p, "POST user/add_device_info")) return addDevice(json(ex));
        if (is(verb, p, "POST user/login")) return login(json(ex));
        if (is(verb, p, "PATCH user/register/*")) return register(p[2], json(ex));
        if (is(verb, p, "GET user/reSend_smsCode/*")) return resendCode(p[2]);
        if (is(verb, p, "GET user/show/*")) return profile(p[2]);
        if (is(verb, p, "POST Copan")) return coupon(json(ex), lang);
        if (is(verb, p, "POST add_stars")) return rate(json(ex));
        if (is(verb, p, "POST Chat")) return sendChat(multipart(ex));
        if (is(verb, p, "GET Chat/list/*")) return chatList(p[2]);
        if (is(verb, p, "POST Reservation")) return reserve(multipart(ex));
        if (is(verb, p, "PATCH ContactUs/*")) return contact(p[1], json(ex));
        if (is(verb, p, "GET uploads/*")) return uploads.get(p[1]);
        if (is(verb, p, "GET images/*")) return image(p[1]);
        return null;
    }

    // ---- texts and lists

    private JsonArray named(JsonArray items, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.addProperty("name", text(e.getAsJsonObject().get("name"), lang));
            list.add(item);
        }
        return list;
    }

    private JsonArray questions(String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("faq")) {
            JsonObject item = new JsonObject();
            item.addProperty("body", text(e.getAsJsonObject().get("body"), lang));
            item.addProperty("answer", text(e.getAsJsonObject().get("answer"), lang));
            list.add(item);
        }
        return list;
    }

    private JsonObject filters(String lang) {
        JsonObject reply = new JsonObject();
        reply.add("RentOffice", named(data.getAsJsonArray("offices"), lang));
        JsonArray brands = named(data.getAsJsonArray("brands"), lang);
        for (int i = 0; i < brands.size(); i++) {
            JsonArray types = data.getAsJsonArray("brands").get(i).getAsJsonObject().getAsJsonArray("types");
            brands.get(i).getAsJsonObject().add("type", named(types, lang));
        }
        reply.add("Brand", brands);
        reply.add("Modal", named(data.getAsJsonArray("models"), lang));
        reply.add("Area", named(data.getAsJsonArray("areas"), lang));
        return reply;
    }

    private JsonObject textReply(JsonElement texts, String lang) {
        JsonObject reply = status("success", "success");
        reply.addProperty("responce", text(texts, lang));
        return reply;
    }

    // ---- cars

    private JsonObject search(JsonObject q, int page, String lang) {
        String method = str(q, "method");
        boolean main = "main_search".equals(method), byName = "normail".equals(method);
        boolean advanced = !main && !byName;
        String cityId = str(q, "city_id");
        if (cityId == null && (main || advanced)) {
            cityId = nearestCity(str(q, "lat"), str(q, "lang"));
        }
        String name = str(q, "name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : cars.values()) {
            if ((main || advanced) && cityId != null && !cityId.equals(cityOf(car))) continue;
            if ((byName || advanced) && name != null && !nameMatches(car, name)) continue;
            if (advanced && !(same(q, "brand_id", car) && same(q, "type_id", car) && same(q, "model_id", car)
                    && same(q, "area_id", car) && same(q, "rent_office_id", car))) continue;
            int price = car.get("price").getAsInt();
            if (advanced && q.has("price_from") && !q.get("price_from").isJsonNull()
                    && price < q.get("price_from").getAsInt()) continue;
            if (advanced && q.has("price_to") && !q.get("price_to").isJsonNull()
                    && price > q.get("price_to").getAsInt()) continue;
            found.add(car);
        }
        return page(found, page, date(str(q, "recive_date")), str(q, "user_id"), lang, url() + "Car/search?page=");
    }

    private String nearestCity(String lat, String lng) {
        try {
            double la = Double.parseDouble(lat), ln = Double.parseDouble(lng), best = Double.MAX_VALUE;
            String nearest = null;
            for (JsonElement e : data.getAsJsonArray("cities")) {
                JsonObject city = e.getAsJsonObject();
                double d = Math.pow(city.get("lat").getAsDouble() - la, 2) + Math.pow(city.get("lng").getAsDouble() - ln, 2);
                if (d < best) {
                    best = d;
                    nearest = city.get("id").getAsString();
                }
            }
            return nearest;
        } catch (NullPointerException | NumberFormatException e) {
            return null; // no location sent
        }
    }

    private String cityOf(JsonObject car) {
        return find(data.getAsJsonArray("areas"), car.get("area_id").getAsString()).get("city_id").getAsString();
    }

    private boolean nameMatches(JsonObject car, String name) {
        for (Map.Entry<String, JsonElement> e : car.getAsJsonObject("name").entrySet()) {
            if (e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** True when the request leaves the key out or asks for the car's value. */
    private boolean same(JsonObject q, String key, JsonObject car) {
        String wanted = str(q, key);
        return wanted == null || wanted.equals(car.get(key).getAsString());
    }

    private JsonObject page(List<JsonObject> found, int page, Date at, String userId, String lang, String nextUrl) {
        page = Math.max(page, 1); // the app asks for page 0 when a filter changes
        int from = Math.min((page - 1) * pageSize, found.size()), to = Math.min(from + pageSize, found.size());
        Account user = accounts.get(userId);
        JsonArray items = new JsonArray();
        for (JsonObject car : found.subList(from, to)) {
            items.add(item(car, at, user != null && user.favourites.contains(car.get("id").getAsString()), lang));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("current_page", page);
        reply.add("data", items);
        reply.addProperty("per_page", pageSize);
        reply.addProperty("total", found.size());
        reply.addProperty("last_page", Math.max(1, (found.size() + pageSize - 1) / pageSize));
        reply.addProperty("next_page_url", to < found.size() ? nextUrl + (page + 1) : null);
        return reply;
    }

    private JsonObject item(JsonObject car, Date at, boolean liked, String lang) {
        String id = car.get("id").getAsString();
        JsonObject office = find(data.getAsJsonArray("offices"), car.get("rent_office_id").getAsString());
        StringBuilder images = new StringBuilder();
        for (JsonElement image : car.getAsJsonArray("images")) {
            images.append(images.length() > 0 ? "," : "").append(url()).append("images/").append(image.getAsString());
        }
        boolean available = car.get("available").getAsInt() == 1;
        for (JsonObject r : reservations) {
            if (at != null && r.get("car_id").getAsString().equals(id)
                    && !at.before(date(str(r, "from"))) && !at.after(date(str(r, "to")))) {
                available = false;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("car_id", car.get("id").getAsInt());
        item.addProperty("car_name", text(car.get("name"), lang));
        item.addProperty("car_images", images.toString());
        item.addProperty("stars", String.format(Locale.US, "%.1f", stars(car)));
        item.addProperty("is_like", liked ? 1 : 0);
        item.addProperty("isAvailable", available ? 1 : 0);
        item.addProperty("rent_office_id", office.get("id").getAsInt());
        item.addProperty("office_image", url() + "images/" + office.get("logo").getAsString());
        item.addProperty("price", car.get("price").getAsInt());
        item.addProperty("prev_description", text(car.get("description"), lang));
        return item;
    }

    /** The data file's average and votes, joined with the ratings given here. */
    private double stars(JsonObject car) {
        double sum = car.get("stars").getAsDouble() * car.get("votes").getAsInt();
        int votes = car.get("votes").getAsInt();
        Map<String, Integer> given = ratings.get(car.get("id").getAsString());
        if (given != null) {
            for (int stars : given.values()) {
                sum += stars;
                votes++;
            }
        }
        return votes == 0 ? 0 : sum / votes;
    }

    private JsonObject rate(JsonObject q) {
        String carId = str(q, "car_id"), userId = str(q, "user_id");
        Integer stars = q.has("stars") && !q.get("stars").isJsonNull() ? q.get("stars").getAsInt() : null;
        JsonObject reply = new JsonObject();
        if (!cars.containsKey(carId) || !accounts.containsKey(userId) || stars == null || stars < 1 || stars > 5) {
            reply.addProperty("status", "faild");
            return reply;
        }
        if (!ratings.containsKey(carId)) {
            ratings.put(carId, new HashMap<String, Integer>());
        }
        ratings.get(carId).put(userId, stars); // a user's new rating replaces the old one
        reply.addProperty("status", "success");
        reply.addProperty("user_id", Integer.valueOf(userId));
        reply.addProperty("car_id", Integer.valueOf(carId));
        reply.addProperty("stars", stars);
        return reply;
    }

    private JsonObject toggleFavourite(String userId, String carId) {
        Account user = accounts.get(userId);
        if (user == null || !cars.containsKey(carId)) {
            return status("faild", user == null ? "user not found" : "car not found");
        }
        boolean added = user.favourites.add(carId);
        if (!added) {
            user.favourites.remove(carId);
        }
        JsonObject reply = status("success", added ? "added to favourites" : "removed from favourites");
        reply.addProperty("id", carId);
        return reply;
    }

    private JsonObject favourites(String userId, int page, String lang) {
        List<JsonObject> found = new ArrayList<>();
        Account user = accounts.get(userId);
        if (user != null) {
            for (String carId : user.favourites) {
                found.add(cars.get(carId));
            }
        }
        return page(found, page, null, userId, lang, url() + "Favourite/" + userId + "?page=");
    }

    // ---- devices and users

    private JsonObject addDevice(JsonObject q) {
        Account account = accounts.get(str(q, "id"));
        if (account == null) { // a new device, or an id this server never gave
            account = new Account();
            account.id = String.valueOf(++lastId);
            accounts.put(account.id, account);
        }
        for (String key : new String[] {"firebase_token", "os", "app_version", "model"}) {
            if (q.has(key)) {
                account.device.add(key, q.get(key));
            }
        }
        return withId(status("success", "success"), account.id);
    }

    private JsonObject login(JsonObject q) {
        String socialId = str(q, "social_id"), email = str(q, "email"), password = str(q, "password");
        if (socialId != null) {
            for (Account a : accounts.values()) {
                if (a.registered && socialId.equals(a.socialId)) {
                    return withId(status("success", "success"), a.id);
                }
            }
            return status("faildSocial", "no user has this social account; register first");
        }
        if (email == null || password == null) {
            return status("faild", "The email and password fields are required.");
        }
        Account a = byEmail(email);
        if (a == null || !password.equals(a.password)) {
            return status("faild", "The email or password is wrong.");
        }
        return withId(status("success", "success"), a.id);
    }

    /** Registers the device's account (sign-up) or changes a registered user's profile (edit profile). */
    private JsonObject register(String id, JsonObject q) {
        Account account = accounts.get(id);
        if (account == null) {
            return status("faild", "user not found");
        }
        String email = str(q, "email"), password = str(q, "password"), socialId = str(q, "social_id");
        Account other = email == null ? null : byEmail(email);
        if (other != null && other != account) {
            return status("faild", "The email has already been taken.");
        }
        if (!account.registered && email == null) {
            return status("faild", "The email field is required.");
        }
        if (!account.registered && password == null && socialId == null && account.socialId == null) {
            return status("faild", "The password field is required.");
        }
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            String value = str(q, e.getKey());
            if (value != null && !NOT_PROFILE.contains(e.getKey()) && !e.getKey().contains("password")) {
                account.profile.addProperty(e.getKey(), value);
            }
        }
        account.password = password != null ? password : account.password;
        account.socialId = socialId != null ? socialId : account.socialId;
        if (!account.registered) {
            account.registered = true;
            account.smsCode = newCode();
        }
        return withId(status("success", "success"), account.id);
    }

    private JsonObject resendCode(String id) {
        Account account = accounts.get(id);
        if (account == null || !account.registered) {
            return status("faild", "user not found");
        }
        account.smsCode = newCode();
        return withId(status("success", "The verification code was sent again."), account.id);
    }

    private JsonObject profile(String id) {
        Account account = accounts.get(id);
        return account == null || !account.registered ? null : account.profile;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.registered && a.profile.has("email") && a.profile.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    private String newCode() {
        return String.format(Locale.US, "%04d", random.nextInt(10000));
    }

    private JsonObject coupon(JsonObject q, String lang) {
        String code = str(q, "copan");
        JsonObject errors = data.getAsJsonObject("coupon_errors");
        if (code == null || code.trim().isEmpty()) {
            return status("faild", text(errors.get("missing"), lang));
        }
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                Account user = accounts.get(str(q, "user_id"));
                if (user != null && !user.coupons.add(code.trim().toUpperCase(Locale.ROOT))) {
                    return status("faild", text(errors.get("used"), lang));
                }
                return status("success", text(e.getAsJsonObject().get("message"), lang));
            }
        }
        return status("faild", text(errors.get("invalid"), lang));
    }

    // ---- chat, reservations, contact

    private JsonObject sendChat(List<Part> parts) {
        Account user = accounts.get(field(parts, "user_id"));
        if (user == null) {
            return status("faild", "user not found");
        }
        List<JsonObject> sent = new ArrayList<>();
        for (Part part : parts) {
            if (!part.name.equals("message")) continue;
            String text = part.fileName == null ? part.text() : url() + "uploads/" + keep(part);
            if (!text.trim().isEmpty()) {
                JsonObject message = new JsonObject();
                message.addProperty("user_id", Integer.valueOf(user.id));
                message.addProperty("message", text);
                message.addProperty("type", "user");
                message.addProperty("message_type", part.fileName == null ? "text" : "image");
                sent.add(message);
            }
        }
        if (sent.isEmpty()) {
            return status("faild", "The message is empty.");
        }
        user.chat.addAll(sent);
        return withId(status("success", "success"), String.valueOf(user.chat.size()));
    }

    private JsonArray chatList(String userId) {
        JsonArray list = new JsonArray();
        Account user = accounts.get(userId);
        if (user != null) {
            for (JsonObject message : user.chat) {
                list.add(message);
            }
        }
        return list;
    }

    private JsonObject reserve(List<Part> parts) {
        Account user = accounts.get(field(parts, "user_id"));
        String carId = field(parts, "car_id"), officeId = field(parts, "rent_office_id");
        Date from = date(field(parts, "from")), to = date(field(parts, "to"));
        Part licence = null;
        for (Part part : parts) {
            if (part.name.equals("DrivingLicenseImage") && part.fileName != null && part.bytes.length > 0) {
                licence = part;
            }
        }
        if (user == null || !user.registered) return status("faild", "Please log in first.");
        if (!cars.containsKey(carId)) return status("faild", "The car was not found.");
        if (officeId == null || field(parts, "full_insurance") == null) {
            return status("faild", "The rent office and insurance fields are required.");
        }
        if (from == null || to == null || !to.after(from)) {
            return status("faild", "Choose a start date and a later end date.");
        }
        if (licence == null) return status("faild", "The driving licence image is required.");
        for (JsonObject r : reservations) {
            if (r.get("car_id").getAsString().equals(carId)
                    && from.before(date(str(r, "to"))) && to.after(date(str(r, "from")))) {
                return status("faild", "The car is already booked for these dates.");
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("id", reservations.size() + 1);
        for (Part part : parts) {
            reservation.addProperty(part.name, part.fileName == null ? part.text() : url() + "uploads/" + keep(part));
        }
        reservations.add(reservation);
        return withId(status("success", "Your reservation request was sent."), reservation.get("id").getAsString());
    }

    private JsonObject contact(String userId, JsonObject q) {
        String name = str(q, "name"), email = str(q, "email"), message = str(q, "message");
        JsonObject reply = status("faild", "faild");
        if (name == null || name.trim().isEmpty()) {
            reply.addProperty("responce", "The name field is required.");
        } else if (email == null || !email.contains("@")) {
            reply.addProperty("responce", "A valid email is required.");
        } else if (message == null || message.trim().isEmpty()) {
            reply.addProperty("responce", "The message field is required.");
        } else {
            q.addProperty("user_id", userId);
            contacts.add(q);
            reply = withId(status("success", "success"), String.valueOf(contacts.size()));
        }
        return reply;
    }

    /** Keeps an uploaded file, served back at uploads/NAME; returns NAME. */
    private String keep(Part part) {
        String name = (uploads.size() + 1) + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (part.contentType == null || part.contentType.startsWith("multipart/")) { // the app labels files so
            String guessed = URLConnection.guessContentTypeFromName(part.fileName);
            part.contentType = guessed != null ? guessed : "application/octet-stream";
        }
        uploads.put(name, part);
        return name;
    }

    /** A placeholder PNG that the data file names, served at images/NAME. */
    private static Part image(String name) throws IOException {
        try (InputStream in = name.endsWith(".png") ? BackendServer.class.getResourceAsStream("/backend/" + name) : null) {
            if (in == null) return null;
            Part image = new Part();
            image.contentType = "image/png";
            image.bytes = read(in);
            return image;
        }
    }

    // ---- helpers

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject withId(JsonObject reply, String id) {
        reply.addProperty("id", id);
        return reply;
    }

    private static String text(JsonElement texts, String lang) {
        return texts.isJsonObject() ? texts.getAsJsonObject().get(lang).getAsString() : texts.getAsString();
    }

    /** The value of a key as a string, or null when missing, null or empty. */
    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("data.json has no id " + id);
    }

    /** Dates as the app sends them: "2024-5-3 14:5:00" or "2024-05-03 14:05:00"; null if unreadable. */
    private static Date date(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy-M-d H:m:s", Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean is(String verb, String[] path, String route) {
        String[] r = route.split("[ /]");
        if (!r[0].equals(verb) || r.length - 1 != path.length) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!r[i + 1].equals("*") && !r[i + 1].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static int page(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("page=")) {
                return Integer.parseInt(pair.substring(5));
            }
        }
        return 1;
    }

    private static byte[] read(InputStream body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = body) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        JsonElement body = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) {
            throw new IllegalArgumentException("multipart/form-data expected");
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] body = read(ex.getRequestBody());
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        // the first delimiter has no leading CRLF: search from -2 as if it had one
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2 && at + delimiter.length + 2 <= body.length) {
            int start = at + delimiter.length;
            if (body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String header : new String(body, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(header, "name");
                    part.fileName = param(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(13).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next);
            if (part.name != null) {
                parts.add(part);
            }
            at = next;
        }
        return parts;
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String[] kv = piece.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(key)) {
                return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    private static String field(List<Part> parts, String name) {
        for (Part part : parts) {
            if (part.name.equals(name) && part.fileName == null && !part.text().isEmpty()) {
                return part.text();
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
