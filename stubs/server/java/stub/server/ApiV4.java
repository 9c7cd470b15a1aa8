/*
 * Serves the v4.0 routes that register() attaches to the StubServer, using Gson objects held in
 * this instance's fields rather than a database. Each handler locks this instance and, where it
 * needs a session, resolves the caller through the Bearer token map into one of the user objects.
 * Keys prefixed with an underscore hold account data that the profile update does not overwrite.
 * The public methods let tests read SMS codes, expire or revoke tokens, and move a trip through
 * its driver, start and finish states; the last three return the notification they add for the
 * trip's owner.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stub.server.StubServer.ApiError;
import stub.server.StubServer.Req;

/**
 * Stand-in for the REST API v4.0 (paths of the app's network/api services under /api/v4.0/): users, tokens, phone
 * checks, trips, cards, coupons, registrations, reviews, tracker positions and uploads, kept in memory.
 */
public final class ApiV4 {
    private static final String P = "/api/v4\\.0/";

    private final StubServer server;
    private final Random random = new Random();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> validPhones = new HashMap<>();
    private final Map<Integer, JsonObject> trips = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> positions = new HashMap<>();
    private final List<JsonObject> unavailableRegionContacts = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private int nextId = 1;

    ApiV4(StubServer server) {
        this.server = server;
    }

    // ---- what tests and the start command may ask of the stand-in ----

    /** The code "sent" by SMS to a number (the stand-in sends no SMS; it keeps the code). */
    public synchronized String smsCode(String number) {
        return smsCodes.get(number);
    }

    /** Makes every token of the user expire, as the real server does after a while. */
    public synchronized void expireTokens(String email) {
        JsonObject u = userByEmail(email);
        for (Map.Entry<String, Integer> e : tokens.entrySet()) {
            if (u != null && e.getValue() == u.get("id").getAsInt()) {
                expired.add(e.getKey());
            }
        }
    }

    /** Revokes every token of the user for good, as the server does when a session is ended elsewhere: a renewal is refused too. */
    public synchronized void revokeTokens(String email) {
        JsonObject u = userByEmail(email);
        tokens.values().removeIf(id -> u != null && id == u.get("id").getAsInt());
    }

    /** Adds a notification for the user, as the server does when something happens to a trip. */
    public synchronized void notify(String email, String title, String message, String type, String subtype, String detail) {
        JsonObject u = userByEmail(email);
        addNotification(u, title, message, type, subtype, detail);
    }

    public synchronized List<JsonObject> tripsOf(String email) {
        JsonObject u = userByEmail(email);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trips.values()) {
            if (u != null && t.get("_owner").getAsInt() == u.get("id").getAsInt()) {
                out.add(t);
            }
        }
        return out;
    }

    /** The transport the user told the ride replaced (type NONE and inactive until told). */
    public synchronized JsonObject transportOf(String email) {
        return userByEmail(email).getAsJsonObject("_transport");
    }

    /** The account as the stand-in keeps it (cellphone, confirmedAccount, birthDate, ...). */
    public synchronized JsonObject accountOf(String email) {
        return userByEmail(email);
    }

    /** A driver takes the trip (as the matching does); returns the push the server sends the passenger. */
    public synchronized JsonObject driverFound(int tripId) {
        JsonObject t = trips.get(tripId);
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId++);
        JsonObject p = new JsonObject();
        p.addProperty("firstName", "Bruno");
        p.addProperty("lastName", "Motorista");
        p.addProperty("cellphone", "+5511999990000");
        p.addProperty("photoUrl", "");
        d.add("profile", p);
        d.addProperty("isDriver", true);
        JsonObject v = new JsonObject();
        v.addProperty("id", nextId++);
        v.addProperty("color", "Prata");
        v.addProperty("plate", "ABC1D23");
        v.addProperty("places", 4);
        v.addProperty("name", "Sedan");
        d.add("vehicle", v);
        t.add("driver", d);
        t.addProperty("status", "DRIVER_CONFIRMED");
        t.addProperty("supertripStatus", "ACCEPTED");
        return push(t, "Motorista encontrado", "TRIP_DRIVER_FOUND", t.get("supertripId").getAsInt() + "/" + tripId);
    }

    /** The driver starts the trip's supertrip from its origin; returns the push the server sends the passenger. */
    public synchronized JsonObject startSupertrip(int tripId) {
        JsonObject t = trips.get(tripId);
        if (t.get("driver").isJsonNull()) {
            driverFound(tripId);
        }
        t.addProperty("status", "HAPPENING_NOW");
        t.addProperty("supertripStatus", "STARTED");
        JsonObject from = t.getAsJsonObject("route").getAsJsonObject("addressFrom");
        JsonObject pos = new JsonObject();
        pos.addProperty("direction", 0.0);
        pos.add("id", t.getAsJsonObject("driver").get("id"));
        JsonObject loc = new JsonObject();
        JsonArray coordinates = new JsonArray();
        coordinates.add(from.get("longitude"));
        coordinates.add(from.get("latitude"));
        loc.add("coordinates", coordinates);
        pos.add("location", loc);
        pos.addProperty("tripId", tripId);
        JsonObject state = new JsonObject();
        state.add("supertripId", t.get("supertripId"));
        state.add("driver", pos);
        state.add("passengers", new JsonArray());
        positions.put(t.get("supertripId").getAsInt(), state);
        return push(t, "Viagem iniciada", "TRIP_STARTED", t.get("supertripId").getAsString());
    }

    /** The driver finishes the trip's supertrip; returns the push the server sends the passenger. */
    public synchronized JsonObject finishSupertrip(int tripId) {
        JsonObject t = trips.get(tripId);
        t.addProperty("status", "DONE");
        t.addProperty("supertripStatus", "FINISHED");
        return push(t, "Viagem finalizada", "TRIP_FINISHED", t.get("supertripId").getAsInt() + "/" + tripId);
    }

    /** Where the last position the user's app sent for a supertrip stands, as [lng, lat]; null when none. */
    public synchronized JsonArray positionOf(String email, int supertripId) {
        JsonObject state = positions.get(supertripId);
        JsonObject u = userByEmail(email);
        for (JsonElement p : state == null ? new JsonArray() : state.getAsJsonArray("passengers")) {
            if (p.getAsJsonObject().get("id").getAsInt() == u.get("id").getAsInt()) {
                return p.getAsJsonObject().getAsJsonObject("location").getAsJsonArray("coordinates");
            }
        }
        return null;
    }

    private JsonObject push(JsonObject t, String title, String subtype, String detail) {
        JsonObject owner = null;
        for (JsonObject u : users) {
            owner = u.get("id").getAsInt() == t.get("_owner").getAsInt() ? u : owner;
        }
        addNotification(owner, title, t.get("name").getAsString(), "DETAIL", subtype, detail);
        JsonArray all = owner.getAsJsonArray("_notifications");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    // ---- routes ----

    void register() {
        // auth
        server.route("POST", P + "auth/signin", this::signIn);
        server.route("POST", P + "auth/signin/([a-z]+)", this::signInWithService);
        server.route("POST", P + "auth/signout", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                tokens.values().removeIf(id -> id == u.get("id").getAsInt());
            }
            return "signed out";
        });
        server.route("POST", P + "auth/password/reset/(driver|passenger)", req -> {
            synchronized (this) {
                String email = str(req.json(), "username");
                if (userByEmail(email) == null) {
                    throw new ApiError(400, "2102", "E-mail não cadastrado");
                }
                return "Enviamos um e-mail para " + email + " com as instruções para criar uma nova senha.";
            }
        });
        server.route("POST", P + "auth/token/renew", req -> {
            synchronized (this) {
                Integer id = tokens.get(bearer(req));
                if (id == null) {
                    throw new ApiError(401, "1101", "Token inválido");
                }
                // the renewed token stays as it was until logout or revocation: another call that got 401 with it renews it too
                return issueToken(id);
            }
        });
        server.route("POST", P + "notifications/device/token", req -> {
            synchronized (this) {
                user(req).addProperty("_deviceToken", str(req.json(), "token"));
                return "token registered";
            }
        });
        server.route("GET", P + "notifications/?", req -> {
            synchronized (this) {
                JsonArray all = user(req).getAsJsonArray("_notifications");
                return page(all, req);
            }
        });
        // phone checks
        server.route("POST", P + "misc/sms/send/(driver|passenger)", req -> {
            synchronized (this) {
                JsonObject body = req.json();
                String number = str(body, "number");
                if (number.replaceAll("\\D", "").length() < 10) {
                    throw new ApiError(400, "1004", "Não foi possível enviar o SMS para este número");
                }
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                smsCodes.put(number, code);
                int validId = nextId++;
                validPhones.put(number, validId);
                JsonObject reply = new JsonObject();
                reply.addProperty("msg", "SMS enviado");
                reply.addProperty("cellphoneValidId", validId);
                return reply;
            }
        });
        server.route("POST", P + "misc/sms/validate/(driver|passenger)", req -> {
            synchronized (this) {
                JsonObject body = req.json();
                String number = body.has("number") ? str(body, "number") : "";
                String code = str(body, "code");
                for (Map.Entry<String, String> e : smsCodes.entrySet()) {
                    if (e.getKey().endsWith(number) && e.getValue().equals(code)) {
                        return "Telefone confirmado";
                    }
                }
                throw new ApiError(400, "1006", "Código de confirmação inválido");
            }
        });
        server.route("POST", P + "misc/unavailable/region/contact/(driver|passenger)", req -> {
            synchronized (this) {
                unavailableRegionContacts.add(req.json());
                return "Avisaremos quando chegarmos à sua região";
            }
        });
        // users
        server.route("POST", P + "users/signup", this::signUp);
        server.route("PUT", P + "users/profiles", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                    if (!e.getKey().startsWith("_") && !e.getKey().equals("id")) {
                        u.add(e.getKey(), e.getValue());
                    }
                }
                return userReply(u, bearer(req));
            }
        });
        server.route("GET", P + "users/accounts", req -> {
            synchronized (this) {
                JsonObject a = account(user(req));
                a.add("history", page(a.getAsJsonArray("history"), req));
                return a;
            }
        });
        server.route("POST", P + "users/accounts/payment", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                JsonObject body = req.json();
                String pan = str(body, "pan").replaceAll("\\D", "");
                if (pan.length() < 13 || !luhn(pan)) {
                    throw new ApiError(400, "6001", "Cartão inválido");
                }
                JsonObject card = new JsonObject();
                card.addProperty("id", UUID.randomUUID().toString());
                card.addProperty("status", "OK");
                card.addProperty("setAsDefault", u.getAsJsonArray("_cards").size() == 0);
                JsonObject data = new JsonObject();
                data.addProperty("displayNumber", "**** **** **** " + pan.substring(pan.length() - 4));
                data.addProperty("holderName", (str(body, "firstName") + " " + str(body, "lastName")).trim());
                card.add("creditCardData", data);
                u.getAsJsonArray("_cards").add(card);
                return card;
            }
        });
        server.route("GET", P + "users/accounts/payment/all", req -> {
            synchronized (this) {
                return page(user(req).getAsJsonArray("_cards"), req);
            }
        });
        server.route("DELETE", P + "users/accounts/payment/([^/]+)", req -> {
            synchronized (this) {
                JsonArray cards = user(req).getAsJsonArray("_cards");
                JsonObject card = card(cards, req.group(1));
                if (card.get("setAsDefault").getAsBoolean() && cards.size() > 1) {
                    throw new ApiError(400, "2401", "Escolha outro cartão principal antes de remover este");
                }
                cards.remove(card);
                return "Cartão removido";
            }
        });
        server.route("PUT", P + "users/accounts/payment/([^/]+)/default", req -> {
            synchronized (this) {
                JsonArray cards = user(req).getAsJsonArray("_cards");
                JsonObject chosen = card(cards, req.group(1));
                for (JsonElement c : cards) {
                    c.getAsJsonObject().addProperty("setAsDefault", c == chosen);
                }
                return "Cartão principal alterado";
            }
        });
        // coupons
        server.route("POST", P + "users/promotions", req -> {
            synchronized (this) {
                return user(req).get("_referral").getAsString();
            }
        });
        server.route("POST", P + "users/promotions/apply/([^/]+)", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                String code = req.group(1).toUpperCase(Locale.ROOT);
                JsonObject owner = null;
                for (JsonObject other : users) {
                    if (other.get("_referral").getAsString().equals(code)) {
                        owner = other;
                    }
                }
                if (owner == null) {
                    throw new ApiError(400, "5003", "Cupom inválido");
                }
                if (owner == u) {
                    throw new ApiError(400, "5003", "Você não pode usar o seu próprio cupom");
                }
                JsonArray coupons = u.getAsJsonArray("_coupons");
                for (JsonElement c : coupons) {
                    if (c.getAsJsonObject().getAsJsonObject("coupon").get("code").getAsString().equals(code)) {
                        throw new ApiError(400, "5002", "Este cupom já foi aplicado");
                    }
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("code", code);
                coupon.addProperty("description", "Convite de " + owner.get("firstName").getAsString());
                coupon.addProperty("expirationDays", 30);
                coupon.addProperty("type", "INVITATION");
                coupon.addProperty("value", 10.0);
                JsonObject entry = new JsonObject();
                entry.add("coupon", coupon);
                entry.addProperty("expiration", date(new Date(System.currentTimeMillis() + 30L * 86400000L)));
                coupons.add(entry);
                u.addProperty("_balance", u.get("_balance").getAsDouble() + 10.0);
                history(u, "PROMOTION", "Cupom " + code, 10.0);
                return "Cupom aplicado: R$ 10,00 de crédito";
            }
        });
        server.route("GET", P + "users/promotions", req -> {
            synchronized (this) {
                return user(req).getAsJsonArray("_coupons");
            }
        });
        // registration documents
        server.route("PUT", P + "registrations", req -> {
            synchronized (this) {
                JsonObject reg = user(req).getAsJsonObject("_registration");
                reg.add("documentUrl", req.json().get("documentUrl"));
                reg.addProperty("status", "AWAITNIG_EVALUATION");
                reg.addProperty("notes", "");
                return "Documentos recebidos";
            }
        });
        server.route("GET", P + "registrations/status", req -> {
            synchronized (this) {
                return user(req).getAsJsonObject("_registration");
            }
        });
        // uploads
        server.route("POST", P + "upload/image/user", req -> upload(req, true));
        server.route("POST", P + "upload/documents/user", req -> upload(req, false));
        // alternative transport
        server.route("GET", P + "trips/transport/default", req -> {
            synchronized (this) {
                if (!user(req).getAsJsonObject("_transport").get("active").getAsBoolean()) {
                    throw new ApiError(404, "404", "Nenhum transporte cadastrado");
                }
                return user(req).getAsJsonObject("_transport");
            }
        });
        server.route("POST", P + "trips/transport", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                JsonObject body = req.json();
                JsonObject t = u.getAsJsonObject("_transport");
                t.add("type", body.get("type"));
                t.add("year", body.get("year"));
                t.addProperty("active", true);
                return t;
            }
        });
        // trips
        // the served-area check and the cost answer without a session too: a new person asks them before signing up
        server.route("GET", P + "trips/query/available", req -> {
            synchronized (this) {
                double lat = Double.parseDouble(req.query.getOrDefault("lat", "0"));
                double lng = Double.parseDouble(req.query.getOrDefault("lng", "0"));
                JsonObject reply = new JsonObject();
                // served area: the state of São Paulo, roughly
                boolean served = lat > -25.3 && lat < -19.8 && lng > -53.1 && lng < -44.2;
                reply.addProperty("status", served ? "AVAILABLE" : "UNAVAILABLE");
                JsonObject extra = new JsonObject();
                // an origin at a special place departs from that place
                JsonObject at = place(lat + "," + lng);
                String[] special = "origin".equals(req.query.get("target")) ? specialPlaceNear(at) : null;
                extra.add("addressFrom", special == null ? at : place(special[1] + "," + special[2]));
                extra.addProperty("departureLocation", special == null ? "" : special[3]);
                extra.addProperty("isSpecialOrigin", special != null);
                extra.addProperty("message", !served ? "Ainda não atendemos esta região"
                    : special == null ? "" : "Você está em " + special[3] + ". A saída especial parte do ponto de embarque.");
                reply.add("extraInfo", extra);
                return reply;
            }
        });
        server.route("GET", P + "trips/query/cost", req -> {
            synchronized (this) {
                JsonObject from = place(req.query.get("placeFromId"));
                JsonObject to = place(req.query.get("placeToId"));
                double km = distanceKm(from, to);
                JsonObject reply = new JsonObject();
                reply.addProperty("distance", (int) Math.round(km * 1000));
                reply.addProperty("duration", (int) Math.round(km / 30.0 * 3600));
                reply.addProperty("encodedPath", encodePath(from, to));
                reply.addProperty("priceLorbelor", round2(2.0 + km * 0.9));
                reply.addProperty("priceApps", round2(5.0 + km * 1.9));
                // a destination at a special place makes an arrival there; else an origin at one, a departure from it
                String[] to2 = specialPlaceNear(to);
                String[] special = to2 != null ? to2 : specialPlaceNear(from);
                reply.add("specialPlaceId", special == null ? null : new JsonPrimitive(Integer.parseInt(special[0])));
                reply.addProperty("specialPlaceRecomendationsAndTips", special == null ? null : special[4]);
                reply.addProperty("specialPlaceType", special == null ? null : to2 != null ? "HOME_TO_SPECIAL_PLACE" : "SPECIAL_PLACE_TO_HOME");
                reply.addProperty("specialPlaceTitle", special == null ? null : special[3]);
                return reply;
            }
        });
        server.route("POST", P + "trips", this::createTrip);
        server.route("GET", P + "trips/schedule", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                JsonArray out = new JsonArray();
                for (JsonObject t : trips.values()) {
                    if (t.get("_owner").getAsInt() == u.get("id").getAsInt() && !"CANCEL".equals(t.get("status").getAsString())) {
                        out.add(t);
                    }
                }
                return out;
            }
        });
        server.route("GET", P + "trips/pause/info", req -> {
            synchronized (this) {
                user(req);
                return "Você pode pausar uma viagem sem custo até 2 horas antes do horário de partida.";
            }
        });
        server.route("GET", P + "trips/(\\d+)", req -> {
            synchronized (this) {
                return trip(req);
            }
        });
        server.route("DELETE", P + "trips/(\\d+)", req -> {
            synchronized (this) {
                JsonObject t = trip(req);
                t.addProperty("status", "CANCEL");
                JsonObject u = user(req);
                double fee = cancelFee(t);
                if (fee > 0) {
                    u.addProperty("_balance", u.get("_balance").getAsDouble() - fee);
                    history(u, "TRIP_CANCEL", "Cancelamento da viagem " + t.get("name").getAsString(), -fee);
                }
                return "Viagem cancelada";
            }
        });
        server.route("GET", P + "trips/(\\d+)/cancel/preview", req -> {
            synchronized (this) {
                JsonObject t = trip(req);
                double fee = cancelFee(t);
                JsonObject reply = new JsonObject();
                reply.addProperty("text", fee > 0 ? "O cancelamento a menos de 2 horas da partida tem custo" : "O cancelamento não tem custo");
                reply.addProperty("value", fee);
                return reply;
            }
        });
        server.route("GET", P + "trips/(\\d+)/pause/preview", req -> {
            synchronized (this) {
                JsonObject t = trip(req);
                JsonObject reply = new JsonObject();
                reply.addProperty("text", "A viagem de " + req.query.getOrDefault("day", "") + " será pausada sem custo");
                reply.addProperty("value", 0.0);
                return reply;
            }
        });
        server.route("PUT", P + "trips/(\\d+)/pause", req -> {
            synchronized (this) {
                JsonObject t = trip(req);
                String day = req.query.get("day");
                if (day == null || day.isEmpty()) {
                    throw new ApiError(400, "1001", "Informe o dia");
                }
                JsonObject paused = new JsonObject();
                paused.addProperty("departureCancelled", day);
                paused.addProperty("timeFreeOfCharge", true);
                paused.addProperty("value", 0.0);
                t.getAsJsonArray("tripsCancelled").add(paused);
                t.addProperty("isPaused", true);
                return "Viagem pausada";
            }
        });
        // reviews
        server.route("GET", P + "users/reviews/supertrips/(\\d+)/trips/(\\d+)", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                JsonObject t = trips.get(Integer.parseInt(req.group(2)));
                if (t == null || t.get("supertripId").getAsInt() != Integer.parseInt(req.group(1))) {
                    throw new ApiError(404, "404", "Viagem não encontrada");
                }
                JsonObject st = new JsonObject();
                st.add("departureTime", t.get("departureTime"));
                st.add("driver", reviewDriver(t));
                st.addProperty("id", t.get("supertripId").getAsInt());
                // CO2 a car would have given off on the trip's path, about 120 g a kilometre
                double impact = round2(t.getAsJsonObject("route").get("pathLength").getAsDouble() / 1000 * 0.12);
                st.addProperty("impact", impact);
                JsonArray ts = new JsonArray();
                JsonObject tr = new JsonObject();
                tr.addProperty("id", t.get("id").getAsInt());
                JsonObject ru = new JsonObject();
                ru.addProperty("id", u.get("id").getAsInt());
                JsonObject rp = new JsonObject();
                rp.addProperty("firstName", u.get("firstName").getAsString());
                rp.add("photoUrl", u.get("photoUrl"));
                ru.add("profile", rp);
                tr.add("user", ru);
                tr.addProperty("impact", impact);
                ts.add(tr);
                st.add("trips", ts);
                JsonObject reply = new JsonObject();
                reply.add("supertrip", st);
                reply.addProperty("expired", false);
                reply.add("review", reviewOf(t.get("id").getAsInt()));
                return reply;
            }
        });
        server.route("POST", P + "users/reviews", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                JsonObject body = req.json();
                int tripId = body.get("tripId").getAsInt();
                if (reviewOf(tripId) != null) {
                    throw new ApiError(400, "2309", "Esta viagem já foi avaliada");
                }
                JsonObject review = body.deepCopy();
                review.addProperty("id", nextId++);
                review.addProperty("userId", u.get("id").getAsInt());
                review.addProperty("createdAt", date(new Date()));
                review.addProperty("deleted", false);
                review.addProperty("editable", false);
                reviews.add(review);
                return "Avaliação enviada";
            }
        });
        // tracker
        server.route("GET", P + "tracker/supertrips/(\\d+)", req -> {
            synchronized (this) {
                user(req);
                int st = Integer.parseInt(req.group(1));
                JsonArray ts = new JsonArray();
                JsonObject first = null;
                for (JsonObject t : trips.values()) {
                    if (t.get("supertripId").getAsInt() == st) {
                        ts.add(t);
                        first = first == null ? t : first;
                    }
                }
                if (first == null) {
                    throw new ApiError(404, "404", "Viagem não encontrada");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", st);
                reply.add("trips", ts);
                reply.add("driver", first.get("driver"));
                reply.add("status", first.get("supertripStatus"));
                reply.add("route", first.get("route"));
                // the route picks every passenger up, then drops each off: a trip's id stands once for each
                JsonArray order = new JsonArray();
                for (int pass = 0; pass < 2; pass++) {
                    for (JsonElement t : ts) {
                        order.add(t.getAsJsonObject().get("id").getAsInt());
                    }
                }
                reply.add("directionsOrder", order);
                return reply;
            }
        });
        server.route("POST", P + "tracker/supertrips/(\\d+)/active", req -> {
            synchronized (this) {
                JsonObject u = user(req);
                int st = Integer.parseInt(req.group(1));
                JsonObject t = null;
                for (JsonObject trip : trips.values()) {
                    if (trip.get("supertripId").getAsInt() == st) {
                        t = trip;
                    }
                }
                if (t == null) {
                    throw new ApiError(400, "2306", "Viagem em estado inválido");
                }
                if ("DONE".equals(t.get("status").getAsString())) {
                    throw new ApiError(400, "2308", "Viagem finalizada");
                }
                JsonObject body = req.json();
                JsonObject pos = new JsonObject();
                pos.add("direction", body.get("direction"));
                pos.addProperty("id", u.get("id").getAsInt());
                pos.add("location", body.get("location"));
                pos.addProperty("tripId", t.get("id").getAsInt());
                JsonObject state = positions.computeIfAbsent(st, k -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("supertripId", k);
                    s.add("driver", null);
                    s.add("passengers", new JsonArray());
                    return s;
                });
                if (body.has("isDriver") && body.get("isDriver").getAsBoolean()) {
                    state.add("driver", pos);
                } else {
                    JsonArray ps = state.getAsJsonArray("passengers");
                    for (int i = ps.size() - 1; i >= 0; i--) {
                        if (ps.get(i).getAsJsonObject().get("id").getAsInt() == u.get("id").getAsInt()) {
                            ps.remove(i);
                        }
                    }
                    ps.add(pos);
                }
                return state;
            }
        });
    }

    // ---- handlers ----

    private Object signIn(Req req) {
        synchronized (this) {
            JsonObject body = req.json();
            JsonObject u = userByEmail(str(body, "username"));
            if (u == null || !u.get("_password").getAsString().equals(str(body, "password"))) {
                throw new ApiError(400, "1100", "E-mail ou senha inválidos");
            }
            if (body.has("deviceToken") && !body.get("deviceToken").isJsonNull()) {
                u.addProperty("_deviceToken", str(body, "deviceToken"));
            }
            linkCheckedPhone(u, body);
            return userReply(u, issueToken(u.get("id").getAsInt()));
        }
    }

    private Object signInWithService(Req req) {
        synchronized (this) {
            String service = req.group(1);
            if (!service.equals("facebook") && !service.equals("google")) {
                throw new ApiError(400, "2106", "Rede social inválida");
            }
            JsonObject body = req.json();
            String oauth = str(body, "username").isEmpty() ? str(body, "oauthToken") : str(body, "username");
            if (oauth.isEmpty()) {
                throw new ApiError(400, "1112", "Token da rede social inválido");
            }
            JsonObject u = null;
            for (JsonObject other : users) {
                if (oauth.equals(other.has("_" + service) ? other.get("_" + service).getAsString() : null)) {
                    u = other;
                }
            }
            if (u == null) {
                u = userByEmail(str(body, "username"));
            }
            if (u == null) {
                throw new ApiError(400, "2107", "Conta da rede social sem cadastro");
            }
            u.addProperty("_" + service, oauth);
            linkCheckedPhone(u, body);
            return userReply(u, issueToken(u.get("id").getAsInt()));
        }
    }

    /** Stores on the account the number checked by SMS whose id a sign-in carries, as the sign-up does. */
    private void linkCheckedPhone(JsonObject u, JsonObject body) {
        if (!body.has("cellphoneValidId") || body.get("cellphoneValidId").isJsonNull()) {
            return;
        }
        for (Map.Entry<String, Integer> e : validPhones.entrySet()) {
            if (e.getValue() == body.get("cellphoneValidId").getAsInt()) {
                u.addProperty("cellphone", e.getKey());
                u.addProperty("confirmedAccount", true);
            }
        }
    }

    private Object signUp(Req req) {
        synchronized (this) {
            JsonObject body = req.json();
            String email = str(body, "email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "2100", "E-mail inválido");
            }
            if (str(body, "password").length() < 6) {
                throw new ApiError(400, "1002", "A senha deve ter ao menos 6 caracteres");
            }
            if (str(body, "firstName").isEmpty()) {
                throw new ApiError(400, "2108", "Nome inválido");
            }
            if (userByEmail(email) != null) {
                throw new ApiError(409, "2000", "Já existe uma conta com este e-mail");
            }
            JsonObject u = new JsonObject();
            int id = nextId++;
            u.addProperty("id", id);
            u.addProperty("email", email);
            u.addProperty("_password", str(body, "password"));
            u.addProperty("firstName", str(body, "firstName"));
            u.addProperty("lastName", str(body, "lastName"));
            u.addProperty("gender", str(body, "gender"));
            u.add("birthDate", body.get("birthDate"));
            String phone = "";
            if (body.has("cellphoneValidId")) {
                for (Map.Entry<String, Integer> e : validPhones.entrySet()) {
                    if (e.getValue() == body.get("cellphoneValidId").getAsInt()) {
                        phone = e.getKey();
                    }
                }
            }
            u.addProperty("cellphone", phone);
            u.addProperty("photoUrl", "");
            u.addProperty("confirmedAccount", !phone.isEmpty());
            u.addProperty("_deviceToken", str(body, "deviceToken"));
            u.addProperty("_referral", (str(body, "firstName").replaceAll("[^A-Za-z]", "") + "XXXX").substring(0, 4).toUpperCase(Locale.ROOT) + id);
            u.addProperty("_balance", 0.0);
            u.add("_history", new JsonArray());
            u.add("_cards", new JsonArray());
            u.add("_coupons", new JsonArray());
            u.add("_notifications", new JsonArray());
            JsonObject reg = new JsonObject();
            reg.add("documentUrl", new JsonArray());
            reg.addProperty("notes", "");
            reg.addProperty("status", "NONE");
            u.add("_registration", reg);
            JsonObject transport = new JsonObject();
            transport.addProperty("id", UUID.randomUUID().toString());
            transport.addProperty("active", false);
            transport.addProperty("type", "NONE");
            transport.addProperty("userId", id);
            transport.addProperty("year", 0);
            u.add("_transport", transport);
            users.add(u);
            addNotification(u, "Bem-vindo", "Sua conta foi criada", "TEXT", "WELCOME", "");
            return userReply(u, issueToken(id));
        }
    }

    private Object createTrip(Req req) {
        synchronized (this) {
            JsonObject u = user(req);
            JsonObject body = req.json();
            JsonObject from = place(str(body, "addressFromId"));
            JsonObject to = place(str(body, "addressToId"));
            if (str(body, "departureTime").isEmpty()) {
                throw new ApiError(400, "2300", "Horário de partida inválido");
            }
            Integer specialPlaceId = body.has("specialPlaceId") && !body.get("specialPlaceId").isJsonNull() ? body.get("specialPlaceId").getAsInt() : null;
            if (specialPlaceId != null) {
                String[] special = specialPlaceNear("HOME_TO_SPECIAL_PLACE".equals(str(body, "type")) ? to : from);
                if (special == null || Integer.parseInt(special[0]) != specialPlaceId) {
                    throw new ApiError(400, "2303", "Local especial inválido");
                }
            }
            int id = nextId++;
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("specialPlaceId", specialPlaceId);
            t.addProperty("_owner", u.get("id").getAsInt());
            double km = distanceKm(from, to);
            t.addProperty("cost", round2(2.0 + km * 0.9));
            t.add("cupon", body.has("coupon") ? body.get("coupon") : null);
            t.add("departureTime", body.get("departureTime"));
            t.add("estimationTime", body.get("departureTime"));
            t.add("type", body.get("type"));
            t.addProperty("isOnlySameGender", body.has("isOnlySameGender") && body.get("isOnlySameGender").getAsBoolean());
            t.addProperty("isPaused", false);
            t.addProperty("name", body.has("name") && !body.get("name").isJsonNull() ? str(body, "name") : to.get("formatted").getAsString());
            JsonObject route = new JsonObject();
            route.add("addressFrom", from);
            route.add("addressTo", to);
            route.add("addressSpecialPickup", null);
            route.addProperty("encodedPath", encodePath(from, to));
            route.addProperty("pathLength", Math.round(km * 1000));
            route.addProperty("pathLengthInKm", (int) Math.round(km));
            t.add("route", route);
            t.addProperty("routineType", body.has("isRoutineType") && body.get("isRoutineType").getAsBoolean());
            t.addProperty("weekDays", body.has("weekDays") && !body.get("weekDays").isJsonNull() ? str(body, "weekDays") : "");
            t.addProperty("status", "NEUTRAL");
            t.add("user", userReply(u, null));
            t.add("driver", null);
            t.addProperty("supertripId", id);
            t.addProperty("supertripStatus", "CREATED");
            t.add("routineStarts", body.get("departureTime"));
            t.add("tripsCancelled", new JsonArray());
            t.add("delivery", null);
            trips.put(id, t);
            // of the subtypes the app knows, TRIP_DRIVER_FOUND is the one whose "Detalhes" opens the trip ("x/<tripId>")
            addNotification(u, "Viagem cadastrada", "Estamos procurando um motorista para " + t.get("name").getAsString(),
                "DETAIL", "TRIP_DRIVER_FOUND", "0/" + id);
            return t;
        }
    }

    private Object upload(Req req, boolean profilePhoto) {
        synchronized (this) {
            JsonObject u = user(req);
            List<byte[]> parts = req.parts();
            if (parts.isEmpty()) {
                throw new ApiError(400, "1001", "Nenhum arquivo enviado");
            }
            JsonArray urls = new JsonArray();
            for (byte[] part : parts) {
                urls.add(server.storeFile(req.baseUrl, "user/" + u.get("id").getAsInt() + "/", part));
            }
            if (profilePhoto) {
                u.addProperty("photoUrl", urls.get(0).getAsString());
            }
            return urls;
        }
    }

    // ---- helpers ----

    private String bearer(Req req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            throw new ApiError(403, "1102", "Token não encontrado");
        }
        return auth.substring(7).trim();
    }

    private JsonObject user(Req req) {
        String token = bearer(req);
        Integer id = tokens.get(token);
        if (id == null || expired.contains(token)) {
            throw new ApiError(401, "1101", "Token inválido");
        }
        for (JsonObject u : users) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        throw new ApiError(401, "1101", "Token inválido");
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (u.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())) {
                return u;
            }
        }
        return null;
    }

    private String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    private JsonObject userReply(JsonObject u, String token) {
        JsonObject r = new JsonObject();
        r.add("id", u.get("id"));
        r.add("confirmedAccount", u.get("confirmedAccount"));
        JsonObject cred = new JsonObject();
        cred.addProperty("oauthToken", token == null ? "" : token);
        r.add("credentials", cred);
        JsonObject profile = new JsonObject();
        for (String k : new String[] {"birthDate", "cellphone", "email", "firstName", "gender", "lastName", "photoUrl"}) {
            profile.add(k, u.get(k));
        }
        r.add("profile", profile);
        r.add("account", account(u));
        r.addProperty("isDriver", false);
        return r;
    }

    private JsonObject account(JsonObject u) {
        JsonObject a = new JsonObject();
        a.addProperty("balance", round2(u.get("_balance").getAsDouble()));
        a.addProperty("hasPaymentMethod", u.getAsJsonArray("_cards").size() > 0);
        a.add("history", u.getAsJsonArray("_history"));
        return a;
    }

    private void history(JsonObject u, String type, String description, double value) {
        JsonObject h = new JsonObject();
        h.addProperty("id", nextId++);
        h.addProperty("createdAt", date(new Date()));
        h.addProperty("description", description);
        h.addProperty("type", type);
        h.addProperty("value", value);
        u.getAsJsonArray("_history").add(h);
    }

    private void addNotification(JsonObject u, String title, String message, String type, String subtype, String detail) {
        if (u == null) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(nextId++));
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("detail", detail);
        n.addProperty("photoUrl", "");
        n.addProperty("type", type);
        n.addProperty("subtype", subtype);
        n.addProperty("alreadyRead", false);
        n.addProperty("alreadySeen", false);
        n.addProperty("answerParams", "");
        n.addProperty("yesUrlAnswer", "");
        n.addProperty("noUrlAnswer", "");
        n.add("receiver", u.get("id"));
        n.addProperty("receiverName", u.get("firstName").getAsString());
        n.addProperty("sender", 0);
        n.addProperty("senderName", "Lorbelor");
        n.addProperty("createdAt", date(new Date()));
        u.getAsJsonArray("_notifications").add(n);
    }

    private JsonArray page(JsonArray all, Req req) {
        int first = Integer.parseInt(req.query.getOrDefault("first", "0"));
        int max = Integer.parseInt(req.query.getOrDefault("max", String.valueOf(all.size())));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, first); i < all.size() && out.size() < max; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonObject card(JsonArray cards, String id) {
        for (JsonElement c : cards) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        throw new ApiError(400, "2402", "Cartão não encontrado");
    }

    private JsonObject trip(Req req) {
        JsonObject u = user(req);
        JsonObject t = trips.get(Integer.parseInt(req.group(1)));
        if (t == null || t.get("_owner").getAsInt() != u.get("id").getAsInt()) {
            throw new ApiError(404, "404", "Viagem não encontrada");
        }
        return t;
    }

    private JsonObject reviewOf(int tripId) {
        for (JsonObject r : reviews) {
            if (r.get("tripId").getAsInt() == tripId) {
                return r;
            }
        }
        return null;
    }

    private JsonObject reviewDriver(JsonObject t) {
        JsonObject d = new JsonObject();
        JsonObject driver = t.get("driver").isJsonNull() ? null : t.getAsJsonObject("driver");
        d.addProperty("id", driver == null ? 0 : driver.get("id").getAsInt());
        JsonObject p = new JsonObject();
        p.addProperty("firstName", driver == null ? "" : driver.getAsJsonObject("profile").get("firstName").getAsString());
        p.addProperty("photoUrl", "");
        d.add("profile", p);
        JsonObject total = new JsonObject();
        total.addProperty("total", 0);
        total.addProperty("tripRating", 0.0);
        total.addProperty("userRating", 0.0);
        d.add("review", total);
        return d;
    }

    private double cancelFee(JsonObject t) {
        try {
            Date departure = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(t.get("departureTime").getAsString());
            long left = departure.getTime() - System.currentTimeMillis();
            return left >= 0 && left < 2 * 3600_000L ? round2(t.get("cost").getAsDouble() / 2) : 0.0;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * A place id names a place; the stand-in knows places by coordinates: an id "lat,lng" (as the app's Places
     * stand-in gives for a searched place, "latlng:lat,lng" for the device's place) is the point itself, any other
     * id is placed at a stable point derived from it.
     */
    private JsonObject place(String placeId) {
        if (placeId == null || placeId.isEmpty()) {
            throw new ApiError(400, "2302", "Endereço inválido");
        }
        double lat;
        double lng;
        String[] ll = placeId.replaceFirst("^latlng:", "").split(",");
        if (ll.length == 2 && ll[0].matches("-?\\d+(\\.\\d+)?") && ll[1].matches("-?\\d+(\\.\\d+)?")) {
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        } else {
            int h = placeId.hashCode();
            lat = -23.55 + ((h & 0xff) - 128) / 2000.0;
            lng = -46.63 + (((h >> 8) & 0xff) - 128) / 2000.0;
        }
        JsonObject a = new JsonObject();
        a.addProperty("formatted", String.format(Locale.US, "%.5f, %.5f", lat, lng));
        a.addProperty("latitude", lat);
        a.addProperty("longitude", lng);
        a.addProperty("placeId", placeId);
        return a;
    }

    /** The special places the stand-in knows: id, latitude, longitude, title, recommendations and tips. */
    private static final String[][] SPECIAL_PLACES = {
        {"1", "-23.6262", "-46.6560", "Aeroporto de Congonhas", "Chegue com 1 hora de antecedência para voos nacionais."},
        {"2", "-23.5163", "-46.6250", "Terminal Rodoviário Tietê", "O embarque fica no piso superior; chegue 30 minutos antes."},
    };

    /** The special place within 500 m of the address, or null. */
    private static String[] specialPlaceNear(JsonObject address) {
        for (String[] sp : SPECIAL_PLACES) {
            JsonObject at = new JsonObject();
            at.addProperty("latitude", Double.parseDouble(sp[1]));
            at.addProperty("longitude", Double.parseDouble(sp[2]));
            if (distanceKm(address, at) <= 0.5) {
                return sp;
            }
        }
        return null;
    }

    private static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The straight path between two places in Google's encoded polyline format. */
    private static String encodePath(JsonObject a, JsonObject b) {
        return GoogleWeb.encode(new double[] {a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()},
            new double[] {b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble()});
    }

    private static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(d);
    }
}
