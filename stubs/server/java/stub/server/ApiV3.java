/*
 * Serves the v3 routes from in-memory maps of people, sessions, groups, rides, desired rides,
 * feeds, reviews and offers, and register binds each handler to the shared server. Each JSON route
 * goes through on(), which holds this object's lock, resolves the caller from the Bearer token
 * when the route needs a session, and wraps the handler's result in a {code, status, data} reply
 * after clean() drops every key starting with "_". Those underscore keys hold the private state:
 * owners, passwords, members, passengers and flags. One counter, nextId, numbers people, groups,
 * rides, feeds, notifications, reviews and vehicles. An ApiError becomes an error reply carrying
 * its status and code.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.ApiError;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;

/**
 * Stand-in for the REST API v3 of the older screens (the paths connectionFactory.EndpointInterface chooses, under
 * /app/api/v3/): people, sessions, settings, friends, testimonies, feeds, notifications, groups, rides and desired
 * rides, reviews, tracking, vehicles and benefits, kept in memory. Replies are {code, status, data}; errors are
 * {code, status, message} (the old code's ErrorModel). Form fields come url-encoded, the session in the
 * Authorization header ("Bearer <token>"). Times go out as epoch-millisecond strings.
 */
public final class ApiV3 {
    private static final String P = "/app/api/v3/";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[] LEVELS = {"Iniciante", "Carona", "Parceiro", "Veterano"};
    private static final String[][] STATES = {{"SP", "São Paulo", "São Paulo", "Campinas", "Santos"},
            {"RJ", "Rio de Janeiro", "Rio de Janeiro", "Niterói"}, {"MG", "Minas Gerais", "Belo Horizonte", "Uberlândia"},
            {"PR", "Paraná", "Curitiba", "Londrina"}, {"RS", "Rio Grande do Sul", "Porto Alegre", "Caxias do Sul"}};
    private static final String[][] VEHICLES = {{"Carro", "Fiat:Uno,Palio", "Volkswagen:Gol,Fox", "Chevrolet:Onix,Celta"},
            {"Moto", "Honda:CG 160,Biz", "Yamaha:Factor,Fazer"}};
    private static final String[] CATEGORIES = {"Alimentação", "Combustível", "Serviços"};

    private interface H {
        Object handle(Req req, JsonObject me);
    }

    private final StubServer server;
    private final Map<Integer, JsonObject> people = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> feeds = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> rides = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> desired = new LinkedHashMap<>();
    private final Map<String, JsonObject> testimonies = new HashMap<>();
    private final Map<Integer, JsonObject> reviews = new LinkedHashMap<>();
    private final List<JsonObject> offers = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 1;

    ApiV3(StubServer server) {
        this.server = server;
        String[][] o = {{"Lanchonete Central", "Combo lanche", "25.00", "18.00", "1"},
                {"Posto Avenida", "Lavagem completa", "40.00", "30.00", "3"},
                {"Posto Avenida", "10 litros de gasolina", "55.00", "49.90", "2"}};
        for (int i = 0; i < o.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", i + 1);
            d.addProperty("description", o[i][1]);
            d.addProperty("rule", "Um por pessoa");
            d.addProperty("about", o[i][1] + " em " + o[i][0]);
            d.addProperty("image", "static/offer" + (i + 1) + ".png");
            d.addProperty("validate", String.valueOf(System.currentTimeMillis() + 30L * 86_400_000L)); // valid for 30 days
            JsonObject est = new JsonObject();
            est.addProperty("id", o[i][0].length());
            est.addProperty("name", o[i][0]);
            est.add("addressDTO", obj("streetName", "Avenida Paulista", "number", String.valueOf(1000 + i * 100),
                    "neighborhood", "Bela Vista", "latitude", -23.5614 + i * 0.001, "longitude", -46.6559 - i * 0.001));
            d.add("establishment", est);
            JsonArray prods = new JsonArray();
            prods.add(obj("realValue", o[i][2], "realValueWithDiscount", o[i][3]));
            d.add("establishmentProducts", prods);
            d.addProperty("_categoryId", Integer.parseInt(o[i][4]));
            d.addProperty("_cityId", 1);
            offers.add(d);
        }
    }

    void register() {
        server.route("GET", P + "static/[^/]+\\.png", req -> new Raw(200, "image/png", PNG));
        // sessions
        on("POST", "people", false, this::createUser);
        on("POST", "auth/login", false, (req, me) -> {
            JsonObject u = byEmail(f(req, "email"));
            if (u == null || !f(req, "password").equals(s(u, "_password"))) {
                throw new ApiError(400, "1002", "E-mail ou senha inválidos");
            }
            u.addProperty("_deviceToken", f(req, "deviceToken"));
            return auth(u, !u.has("_seen"));
        });
        on("POST", "auth/(facebook|google)", false, (req, me) -> {
            String token = f(req, "accessToken");
            if (token.isEmpty()) {
                throw new ApiError(400, "1005", "Token de acesso inválido");
            }
            String key = "_" + req.group(1);
            for (JsonObject u : people.values()) {
                if (token.equals(s(u, key))) {
                    return auth(u, !u.has("_seen"));
                }
            }
            JsonObject u = newPerson(req.group(1) + "-" + Integer.toHexString(token.hashCode()) + "@login.example",
                    null, "Usuário " + (req.group(1).equals("google") ? "Google" : "Facebook"), "male", "1990-01-01");
            u.addProperty(key, token);
            return auth(u, true);
        });
        on("POST", "auth/forgotPassword", false, (req, me) -> {
            if (byEmail(f(req, "email")) == null) {
                throw new ApiError(404, "1004", "E-mail não cadastrado");
            }
            return null;
        });
        on("POST", "auth/logout", true, (req, me) -> {
            tokens.values().removeIf(id -> id == id(me));
            return null;
        });
        // a renewed session's earlier token stays valid until logout, so calls already under way still pass
        on("POST", "auth/renew", true, (req, me) -> issue(me));
        // people
        on("GET", "people/me/password", true, (req, me) -> me.has("_password"));
        on("PUT", "people/me/password", true, (req, me) -> {
            if (me.has("_password") && !f(req, "oldPassword").equals(s(me, "_password"))) {
                throw new ApiError(400, "1006", "Senha atual incorreta");
            }
            if (f(req, "newPassword").length() < 6) {
                throw new ApiError(400, "1007", "A nova senha deve ter ao menos 6 caracteres");
            }
            me.addProperty("_password", f(req, "newPassword"));
            return null;
        });
        on("PUT", "people/me", true, (req, me) -> {
            for (String k : new String[] {"name", "email", "photo", "gender", "birthdate"}) {
                if (!f(req, k).isEmpty()) {
                    me.addProperty(k, f(req, k));
                }
            }
            return auth(me, false);
        });
        on("DELETE", "people/me", true, (req, me) -> {
            people.remove(id(me));
            tokens.values().removeIf(v -> v == id(me));
            for (JsonObject u : people.values()) {
                remove(u.getAsJsonArray("_friends"), id(me));
            }
            return null;
        });
        on("POST", "images/(people|groups)", true, (req, me) -> {
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(f(req, "image"));
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "1010", "Imagem inválida");
            }
            return server.storeFile(req.baseUrl, image);
        });
        on("GET", "people/me/settings", true, (req, me) -> me.get("_settings"));
        on("PUT", "people/me/settings/(driver|feedPublish|pushNotification|facebook|google|rideFilter|feedPageFilter|notification)",
                true, this::setting);
        on("POST", "people/(\\d+)/cellphone", true, (req, me) -> {
            String phone = f(req, "cellphone").replaceAll("\\D", "");
            if (phone.length() < 12) {
                throw new ApiError(400, "1008", "Número de celular inválido");
            }
            // No SMS leaves this machine: the code "sent" is the number's last four digits.
            me.addProperty("_phone", phone);
            return null;
        });
        on("POST", "people/(\\d+)/cellphone/validate", true, (req, me) -> {
            String phone = f(req, "cellphone").replaceAll("\\D", "");
            if (!phone.equals(s(me, "_phone")) || !phone.endsWith(f(req, "code")) || f(req, "code").length() != 4) {
                throw new ApiError(400, "1009", "Código inválido");
            }
            me.addProperty("_phoneOk", true);
            return null;
        });
        on("GET", "people/me/zmoney", true, (req, me) -> obj("newValue", zmoney(me)));
        on("GET", "people/me/zmoney/old", true, (req, me) -> {
            int old = me.get("_oldZmoney").getAsInt();
            return obj("newValue", old / 10, "fuelValue", old / 100.0, "dotzQuantity", old / 2, "showFuel", old >= 100);
        });
        on("POST", "people/me/zmoney/old/(rescue|donate)", true, (req, me) -> {
            int old = me.get("_oldZmoney").getAsInt();
            if (req.group(1).equals("rescue")) {
                me.addProperty("_zmoney", me.get("_zmoney").getAsInt() + old / 10);
            }
            me.addProperty("_oldZmoney", 0);
            me.addProperty("_changeOld", true);
            return null;
        });
        on("GET", "people/(\\d+)", true, (req, me) -> profile(person(req.group(1)), me));
        on("GET", "people/(\\d+)/impact", true, (req, me) -> impact(ridesOf(id(person(req.group(1))))));
        on("GET", "people/(\\d+)/medals", true, (req, me) -> medals(person(req.group(1))));
        on("GET", "levels", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < LEVELS.length; i++) {
                JsonArray classes = new JsonArray();
                JsonObject c = obj("id", i + 1, "name", LEVELS[i], "screen", req.baseUrl + P.substring(1) + "static/level" + (i + 1)
                        + ".png");
                c.add("levelType", obj("id", i + 1, "name", LEVELS[i]));
                classes.add(c);
                JsonObject d = obj("id", i + 1, "name", LEVELS[i]);
                d.add("levelClasses", classes);
                out.add(d);
            }
            return out;
        });
        // Only a report of the "other" kind (type 0) needs a text; ride and chat reports may come without one.
        on("POST", "people/(\\d+)/denounce", true, (req, me) -> report(me, "denounce:" + f(req, "type") + ":" + req.group(1)
                + (f(req, "type").equals("0") ? ":" : "") + f(req, "text")));
        on("POST", "feedback/(doubt|suggestion)", true, (req, me) -> report(me, req.group(1) + ":" + f(req, "text")));
        // bookmarks, places
        on("GET", "people/me/bookmarks", true, (req, me) -> me.get("_bookmarks"));
        on("POST", "people/me/bookmarks/(origin|destination)", true, (req, me) -> {
            JsonArray marks = me.getAsJsonArray("_bookmarks");
            boolean origin = req.group(1).equals("origin");
            if (origin) {
                for (int i = marks.size() - 1; i >= 0; i--) {
                    if (marks.get(i).getAsJsonObject().get("_origin").getAsBoolean()) {
                        marks.remove(i);
                    }
                }
            }
            JsonObject a = obj("streetName", f(req, "streetName"), "number", f(req, "number"), "neighborhood",
                    f(req, "neighborhood"), "city", f(req, "city"), "state", f(req, "state"), "latitude", num(f(req, "latitude")),
                    "longitude", num(f(req, "longitude")));
            JsonObject b = obj("id", nextId++, "name", origin ? "Casa" : f(req, "name"));
            b.add("address", a);
            b.addProperty("_origin", origin);
            marks.add(b);
            return obj("id", b.get("id").getAsInt());
        });
        on("DELETE", "people/me/bookmarks/(\\d+)", true, (req, me) -> {
            JsonArray marks = me.getAsJsonArray("_bookmarks");
            for (int i = 0; i < marks.size(); i++) {
                if (marks.get(i).getAsJsonObject().get("id").getAsString().equals(req.group(1))) {
                    marks.remove(i);
                    return null;
                }
            }
            throw new ApiError(404, "1011", "Favorito não encontrado");
        });
        on("GET", "states", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < STATES.length; i++) {
                out.add(obj("id", i + 1, "name", STATES[i][1], "abbreviation", STATES[i][0]));
            }
            return out;
        });
        on("GET", "states/([^/]+)/cities", true, (req, me) -> {
            JsonArray out = new JsonArray();
            int id = 1;
            for (String[] st : STATES) {
                for (int i = 2; i < st.length; i++, id++) {
                    if (st[0].equalsIgnoreCase(req.group(1)) || st[1].equalsIgnoreCase(req.group(1))) {
                        out.add(obj("id", id, "name", st[i]));
                    }
                }
            }
            return out;
        });
        on("GET", "people/me/city", true, (req, me) -> {
            String city = "São Paulo";
            for (JsonElement b : me.getAsJsonArray("_bookmarks")) {
                if (b.getAsJsonObject().get("_origin").getAsBoolean()) {
                    city = s(b.getAsJsonObject().getAsJsonObject("address"), "city");
                }
            }
            int id = 1;
            for (String[] st : STATES) {
                for (int i = 2; i < st.length; i++, id++) {
                    if (st[i].equalsIgnoreCase(city)) {
                        JsonObject d = obj("id", id, "name", st[i]);
                        d.add("state", obj("abbreviation", st[0], "name", st[1]));
                        return d;
                    }
                }
            }
            throw new ApiError(404, "1012", "Cidade não atendida");
        });
        // friends, testimonies
        on("GET", "people/(\\d+)/friends", true, (req, me) -> cards(ids(person(req.group(1)).getAsJsonArray("_friends"))));
        on("GET", "people/search", true, (req, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : people.values()) {
                if (u != me && s(u, "name").toLowerCase(Locale.ROOT).contains(q(req, "name").toLowerCase(Locale.ROOT))) {
                    out.add(u);
                }
            }
            return cards(out.subList(0, Math.min(out.size(), intq(req, "max", 50))));
        });
        on("GET", "people/me/friends/(facebook|google)", true, (req, me) -> {
            if (!me.has("_" + req.group(1))) {
                throw new ApiError(400, "1013", "Conta não conectada");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : people.values()) {
                if (u != me && u.has("_" + req.group(1))) {
                    out.add(u);
                }
            }
            return cards(out);
        });
        on("POST", "people/(\\d+)/friendship", true, (req, me) -> {
            JsonObject friend = person(req.group(1));
            if (friend == me || contains(me.getAsJsonArray("_friends"), id(friend))) {
                throw new ApiError(400, "1014", "Vocês já são amigos");
            }
            notify(friend, me, 1, 1, "Convite de amizade", s(me, "name") + " quer ser seu amigo", null, null);
            return null;
        });
        on("PUT", "people/(\\d+)/friendship", true, (req, me) -> {
            JsonObject friend = person(req.group(1));
            dropNotification(me, f(req, "notificationId"));
            if (!contains(me.getAsJsonArray("_friends"), id(friend))) {
                me.getAsJsonArray("_friends").add(id(friend));
                friend.getAsJsonArray("_friends").add(id(me));
            }
            return null;
        });
        on("DELETE", "people/(\\d+)/friendship", true, (req, me) -> {
            JsonObject friend = person(req.group(1));
            remove(me.getAsJsonArray("_friends"), id(friend));
            remove(friend.getAsJsonArray("_friends"), id(me));
            return null;
        });
        on("POST", "people/(\\d+)/testimonies", true, (req, me) -> {
            JsonObject to = person(req.group(1));
            String id = String.valueOf(nextId++);
            JsonObject t = obj("id", id, "text", f(req, "text"), "personName", s(me, "name"), "photo", e(me, "photo"),
                    "positiveReactionCount", 0, "negativeReactionCount", 0, "positiveReacted", false);
            t.addProperty("_to", id(to));
            t.addProperty("_approved", false);
            t.add("_reactions", new JsonObject());
            testimonies.put(id, t);
            notify(to, me, 1, 27, "Novo depoimento", s(me, "name") + " escreveu um depoimento para você", "/" + id, null);
            return obj("id", Integer.parseInt(id));
        });
        on("GET", "testimonies/([^/]+)", true, (req, me) -> {
            JsonObject t = testimony(req.group(1));
            return obj("id", s(t, "id"), "personName", s(t, "personName"), "text", s(t, "text"), "photo", e(t, "photo"));
        });
        on("PUT", "testimonies/([^/]+)", true, (req, me) -> {
            JsonObject t = testimony(req.group(1));
            if (t.get("_to").getAsInt() != id(me)) {
                throw new ApiError(403, "1015", "Este depoimento não é seu");
            }
            if (bool(f(req, "approve"))) {
                t.addProperty("_approved", true);
            } else {
                testimonies.remove(req.group(1));
            }
            return null;
        });
        on("POST", "testimonies/([^/]+)/reaction", true, (req, me) -> {
            JsonObject t = testimony(req.group(1));
            JsonObject reactions = t.getAsJsonObject("_reactions");
            reactions.addProperty(String.valueOf(id(me)), (int) Math.signum(num(f(req, "reaction"))));
            int up = 0;
            int down = 0;
            for (Map.Entry<String, JsonElement> e : reactions.entrySet()) {
                up += e.getValue().getAsInt() > 0 ? 1 : 0;
                down += e.getValue().getAsInt() < 0 ? 1 : 0;
            }
            t.addProperty("positiveReactionCount", up);
            t.addProperty("negativeReactionCount", down);
            return obj("createdAt", String.valueOf(System.currentTimeMillis()), "positiveReactionCount", up,
                    "negativeReactionCount", down, "positiveReacted", reactions.get(String.valueOf(id(me))).getAsInt() > 0);
        });
        // feeds
        on("GET", "feeds/(me|friends)", true, (req, me) -> {
            JsonObject filter = me.getAsJsonObject("_settings").getAsJsonObject("feedPageFilter");
            boolean useFilter = bool(q(req, "useFilter"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : feeds.values()) {
                int owner = item.get("personId").getAsInt();
                boolean mine = owner == id(me);
                if (req.group(1).equals("me") ? !mine : mine || !contains(me.getAsJsonArray("_friends"), owner)) {
                    continue;
                }
                boolean ride = item.get("feedType").getAsInt() != 0;
                if (useFilter && !filter.get(ride ? "rideFeeds" : "otherFeeds").getAsBoolean()) {
                    continue;
                }
                out.add(0, feedView(item, me));
            }
            return out;
        });
        on("GET", "groups/(\\d+)/feeds", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            if (g.get("groupPrivacy").getAsInt() != 3 && !contains(g.getAsJsonArray("_members"), id(me))) {
                return raw(401, 3004, "Apenas membros podem ver as atividades do grupo", null);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : feeds.values()) {
                if (item.has("_groups") && contains(item.getAsJsonArray("_groups"), id(g))) {
                    out.add(0, feedView(item, me));
                }
            }
            return out;
        });
        // getFeed (a notification's yesAnswer): the body is the CardViewItem, whose "data" is the feed item.
        on("GET", "feeds/([^/]+)", true, (req, me) -> feedView(feed(req.group(1)), me));
        on("GET", "feeds/([^/]+)/likes", true, (req, me) -> cards(ids(feed(req.group(1)).getAsJsonArray("_likes"))));
        on("POST", "feeds/([^/]+)/like", true, (req, me) -> {
            JsonObject item = feed(req.group(1));
            JsonArray likes = item.getAsJsonArray("_likes");
            remove(likes, id(me));
            if (bool(f(req, "like"))) {
                likes.add(id(me));
                if (item.get("personId").getAsInt() != id(me)) {
                    notify(people.get(item.get("personId").getAsInt()), me, 1, 25, "Curtida",
                            s(me, "name") + " curtiu sua atividade", "/feeds/" + s(item, "id"), null);
                }
            }
            return obj("hasLike", bool(f(req, "like")), "likeCount", likes.size());
        });
        on("POST", "feeds/([^/]+)/comments", true, (req, me) -> {
            JsonObject item = feed(req.group(1));
            if (f(req, "text").trim().isEmpty()) {
                throw new ApiError(400, "1016", "Comentário vazio");
            }
            JsonObject c = obj("personId", id(me), "personName", s(me, "name"), "text", f(req, "text"), "createdAt",
                    String.valueOf(System.currentTimeMillis()));
            item.getAsJsonArray("feedComments").add(c);
            if (item.get("personId").getAsInt() != id(me)) {
                notify(people.get(item.get("personId").getAsInt()), me, 1, 26, "Comentário",
                        s(me, "name") + " comentou sua atividade", "/feeds/" + s(item, "id"), null);
            }
            return obj("id", item.getAsJsonArray("feedComments").size() - 1);
        });
        // The app names a comment by its position in the list it shows (CommentsActivity): the same index here.
        on("DELETE", "feeds/([^/]+)/comments/(\\d+)", true, (req, me) -> {
            JsonArray comments = feed(req.group(1)).getAsJsonArray("feedComments");
            int i = Integer.parseInt(req.group(2));
            if (i >= comments.size() || comments.get(i).getAsJsonObject().get("personId").getAsInt() != id(me)) {
                throw new ApiError(404, "1017", "Comentário não encontrado");
            }
            comments.remove(i);
            return null;
        });
        // notifications
        on("GET", "notifications", true, (req, me) -> {
            // A ride that has ended asks each rider, once, to review the others (sub type 16).
            for (JsonObject r : ridesOf(id(me))) {
                if (!r.has("_reviewAsked" + id(me)) && r.getAsJsonArray("_passengers").size() > 0) {
                    r.addProperty("_reviewAsked" + id(me), true);
                    rideNotice(me, people.get(r.get("_owner").getAsInt()), 16, r, desiredOf(r, id(me)),
                            r.get("_owner").getAsInt() == id(me), "Avalie sua carona", null);
                }
                // ... and tells its driver, once, that it has ended (sub type 15: did it happen?).
                if (r.get("_owner").getAsInt() == id(me) && !r.has("_endTold") && r.getAsJsonArray("_passengers").size() > 0) {
                    r.addProperty("_endTold", true);
                    rideNotice(me, me, 15, r, null, true, "Sua carona terminou", null);
                }
            }
            // A ride under way with passengers tells each rider, once, that it has started (sub type 5).
            long now = System.currentTimeMillis();
            for (JsonObject r : rides.values()) {
                boolean driver = r.get("_owner").getAsInt() == id(me);
                if ((driver || contains(r.getAsJsonArray("_passengers"), id(me))) && !r.has("_startTold" + id(me))
                        && r.getAsJsonArray("_passengers").size() > 0 && Long.parseLong(s(r, "startTime")) <= now
                        && now < Long.parseLong(s(r, "endTime"))) {
                    r.addProperty("_startTold" + id(me), true);
                    rideNotice(me, people.get(r.get("_owner").getAsInt()), 5, r, desiredOf(r, id(me)), driver, "Sua carona começou",
                            null);
                }
            }
            JsonArray all = me.getAsJsonArray("_notifications");
            JsonArray out = new JsonArray();
            int offset = intq(req, "offset", 0);
            for (int i = all.size() - 1 - offset, n = 0; i >= 0 && n < intq(req, "max", 20); i--, n++) {
                JsonObject src = all.get(i).getAsJsonObject();
                JsonObject n2 = src.deepCopy();
                for (String k : new String[] {"senderName", "rideId", "desiredRideId", "isDriver", "startTime", "originAddress",
                        "destinationAddress"}) {
                    n2.remove(k);
                }
                out.add(n2);
                src.addProperty("alreadySeen", true);
            }
            return out;
        });
        on("GET", "notifications/([^/]+)", true, (req, me) -> {
            JsonObject n = notification(me, req.group(1));
            n.addProperty("alreadyRead", true);
            JsonObject d = n.deepCopy();
            for (String k : new String[] {"createdAt", "alreadyRead", "alreadySeen", "receiver", "sender"}) {
                d.remove(k);
            }
            return d;
        });
        on("DELETE", "notifications/([^/]+)", true, (req, me) -> {
            dropNotification(me, notification(me, req.group(1)).get("id").getAsString());
            return null;
        });
        on("DELETE", "notifications/list/([^/]+)", true, (req, me) -> {
            dropNotification(me, notification(me, req.group(1)).get("id").getAsString());
            return null;
        });
        // groups
        on("GET", "groups/(\\d+)", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            JsonObject d = obj("id", id(g), "name", s(g, "name"), "photo", e(g, "photo"), "description", s(g, "description"),
                    "groupPrivacy", g.get("groupPrivacy").getAsInt(), "userField", "Usuário", "passwordField", "Senha");
            d.add("address", g.get("address"));
            JsonArray members = new JsonArray();
            if (bool(q(req, "members"))) {
                for (JsonObject u : ids(g.getAsJsonArray("_members"))) {
                    members.add(obj("personId", id(u), "name", s(u, "name"), "photo", e(u, "photo")));
                }
            }
            d.add("members", members);
            return d;
        });
        on("GET", "groups/me", true, (req, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups.values()) {
                if (contains(g.getAsJsonArray("_members"), id(me))) {
                    out.add(g);
                }
            }
            return groupList(out, me, intq(req, "max", 1000));
        });
        on("GET", "groups/(search|suggestion)", true, (req, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups.values()) {
                if (req.group(1).equals("search") ? s(g, "name").toLowerCase(Locale.ROOT).contains(
                        q(req, "name").toLowerCase(Locale.ROOT)) : !contains(g.getAsJsonArray("_members"), id(me))) {
                    out.add(g);
                }
            }
            if (req.group(1).equals("suggestion")) {
                out.sort(Comparator.comparingInt(g -> -g.getAsJsonArray("_members").size()));
            }
            return groupList(out, me, intq(req, "max", 20));
        });
        on("GET", "groups/close", true, (req, me) -> {
            double lat = num(q(req, "latitude"));
            double lng = num(q(req, "longitude"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups.values()) {
                if (km(lat, lng, g.getAsJsonObject("address")) < 20) {
                    out.add(g);
                }
            }
            out.sort(Comparator.comparingDouble(g -> km(lat, lng, g.getAsJsonObject("address"))));
            return near(out.subList(0, Math.min(out.size(), intq(req, "max", 20))), me);
        });
        on("GET", "groups/(\\d+)/members(/search)?", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            JsonArray out = new JsonArray();
            for (JsonObject u : ids(g.getAsJsonArray("_members"))) {
                if (req.match.group(2) == null || s(u, "name").toLowerCase(Locale.ROOT).contains(q(req, "name").toLowerCase(Locale.ROOT))) {
                    if (out.size() < intq(req, "max", 1000)) {
                        out.add(obj("id", id(u), "name", s(u, "name"), "photo", e(u, "photo"), "inGroupSinceDate",
                                g.getAsJsonObject("_since").get(String.valueOf(id(u))).getAsLong()));
                    }
                }
            }
            return out;
        });
        on("POST", "groups/(\\d+)/members", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            int privacy = g.get("groupPrivacy").getAsInt();
            if (privacy == 0 && !contains(g.getAsJsonArray("_invited"), id(me))) {
                throw new ApiError(403, "3001", "Este grupo é privado, você só pode entrar se for convidado.");
            }
            if ((privacy == 1 || privacy == 4) && !contains(g.getAsJsonArray("_invited"), id(me))) {
                throw new ApiError(403, "3002", "Peça para entrar neste grupo");
            }
            if (privacy == 2 && !domainAllowed(g, q(req, "email"))) {
                throw new ApiError(403, "3003", "E-mail não permitido neste grupo");
            }
            join(g, me);
            return null;
        });
        // Login and password of a group of privacy 4: the creator's own e-mail and password stand for the list the
        // real server checks against.
        on("POST", "groups/(\\d+)/members/custom", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            JsonObject owner = people.get(g.get("_owner").getAsInt());
            if (owner == null || !f(req, "login").equalsIgnoreCase(s(owner, "email"))
                    || !f(req, "password").equals(s(owner, "_password"))) {
                throw new ApiError(403, "3005", "Usuário ou senha inválidos");
            }
            join(g, me);
            return null;
        });
        on("POST", "groups/(\\d+)/requests", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            notify(people.get(g.get("_owner").getAsInt()), me, 1, 24, s(g, "name"), s(me, "name") + " pediu para entrar no grupo",
                    "/groups/" + id(g) + "/requests/accept?personId=" + id(me), null);
            return null;
        });
        on("POST", "groups/(\\d+)/requests/accept", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            dropNotification(me, q(req, "notificationId"));
            join(g, person(q(req, "personId")));
            return null;
        });
        on("DELETE", "groups/(\\d+)/members/(\\d+)", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            if (Integer.parseInt(req.group(2)) != id(me) && g.get("_owner").getAsInt() != id(me)) {
                throw new ApiError(403, "3006", "Só o criador do grupo pode remover membros");
            }
            if (!remove(g.getAsJsonArray("_members"), Integer.parseInt(req.group(2)))) {
                throw new ApiError(404, "3007", "Não é membro deste grupo");
            }
            return null;
        });
        on("POST", "groups/(\\d+)/invites", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            for (String pid : f(req, "peopleIds").split(",")) {
                if (!pid.trim().isEmpty()) {
                    JsonObject u = person(pid.trim());
                    g.getAsJsonArray("_invited").add(id(u));
                    notify(u, me, 1, 21, s(g, "name"), s(me, "name") + " convidou você para o grupo " + s(g, "name"),
                            "/groups/" + id(g) + "/invites/accept?groupId=" + id(g), null);
                }
            }
            return null;
        });
        on("POST", "groups/(\\d+)/invites/accept", true, (req, me) -> {
            JsonObject g = group(req.group(1));
            dropNotification(me, q(req, "notificationId"));
            join(g, me);
            return null;
        });
        on("POST", "groups", true, this::newGroup);
        on("GET", "groups/(\\d+)/impact", true, (req, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : rides.values()) {
                if (contains(r.getAsJsonArray("_groups"), id(group(req.group(1))))) {
                    list.add(r);
                }
            }
            return impact(list);
        });
        // rides
        on("POST", "(rides|desiredRides)", true, (req, me) -> obj("id", id(saveRide(req, me, null))));
        on("PUT", "(rides|desiredRides)/(\\d+)", true, (req, me) -> {
            JsonObject r = ride(req.group(1), req.group(2));
            if (r.get("_owner").getAsInt() != id(me)) {
                throw new ApiError(403, "4001", "Esta carona não é sua");
            }
            return obj("id", id(saveRide(req, me, r)));
        });
        on("GET", "rides/(\\d+)", true, (req, me) -> rideDetail(ride("rides", req.group(1))));
        on("GET", "desiredRides/(\\d+)", true, (req, me) -> {
            JsonObject r = ride("desiredRides", req.group(1));
            JsonObject owner = people.get(r.get("_owner").getAsInt());
            JsonObject d = obj("id", id(r), "startTime", s(r, "startTime"), "endTime", s(r, "endTime"), "created", s(r, "created"),
                    "onlyWomen", r.get("onlyWomen").getAsBoolean());
            d.add("person", obj("id", id(owner), "name", s(owner, "name"), "photo", e(owner, "photo")));
            d.add("route", r.get("route"));
            d.add("replication", r.get("replication"));
            return d;
        });
        on("GET", "rides/(\\d+)/detail", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            JsonObject driver = people.get(r.get("_owner").getAsInt());
            JsonObject d = obj("driverId", id(driver), "driverName", s(driver, "name"), "driverPhoto", e(driver, "photo"),
                    "startTime", s(r, "startTime"), "endTime", s(r, "endTime"), "encodedStep", path(r));
            JsonArray list = new JsonArray();
            for (JsonElement pid : r.getAsJsonArray("_passengers")) {
                JsonObject p = people.get(pid.getAsInt());
                JsonObject dr = desiredOf(r, pid.getAsInt());
                list.add(obj("encodedStep", dr != null ? path(dr) : path(r), "passengerName", s(p, "name"), "passengerPhoto",
                        e(p, "photo")));
            }
            d.add("desiredRidesDetails", list);
            return d;
        });
        on("GET", "desiredRides/(\\d+)/detail", true, (req, me) -> {
            JsonObject dr = ride("desiredRides", req.group(1));
            JsonObject p = people.get(dr.get("_owner").getAsInt());
            JsonObject d = obj("encodedStep", path(dr), "passengerName", s(p, "name"), "passengerPhoto", e(p, "photo"));
            if (!q(req, "rideId").isEmpty() && !q(req, "rideId").equals("null")) {
                JsonObject r = ride("rides", q(req, "rideId"));
                JsonObject driver = people.get(r.get("_owner").getAsInt());
                d.add("rideDetailsDto", obj("driverId", id(driver), "driverName", s(driver, "name"), "driverPhoto",
                        e(driver, "photo"), "encodedStep", path(r), "startTime", s(r, "startTime"), "endTime", s(r, "endTime")));
            }
            return d;
        });
        on("GET", "rides", true, (req, me) -> {
            long from = time(q(req, "date"));
            List<JsonObject> out = new ArrayList<>();
            // driver=true lists the drivers' offers (tab "CARONAS DISPONÍVEIS"), false the passengers' requests
            for (JsonObject r : (bool(q(req, "driver")) ? rides : desired).values()) {
                if (r.get("_owner").getAsInt() != id(me) && Long.parseLong(s(r, "startTime")) >= from && visible(r, me)) {
                    out.add(feedView(feeds.get(s(r, "_feed")), me));
                }
            }
            return page(out, req);
        });
        on("GET", "rides/me", true, (req, me) -> {
            long from = time(q(req, "date"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : feeds.values()) {
                JsonObject r = item.has("rideId") && !item.get("rideId").isJsonNull() ? rides.get(item.get("rideId").getAsInt())
                        : item.has("desiredRideId") && !item.get("desiredRideId").isJsonNull()
                        ? desired.get(item.get("desiredRideId").getAsInt()) : null;
                if (r != null && Long.parseLong(s(r, "startTime")) >= from && (r.get("_owner").getAsInt() == id(me)
                        || r.has("_passengers") && contains(r.getAsJsonArray("_passengers"), id(me)))) {
                    out.add(feedView(item, me));
                }
            }
            out.sort(Comparator.comparingLong(i -> Long.parseLong(s(i, "startTime"))));
            return page(out, req);
        });
        on("DELETE", "(rides|desiredRides|rideGroups)/(\\d+)", true, (req, me) -> {
            JsonObject r = ride(req.group(1).equals("rideGroups") ? "rides" : req.group(1), req.group(2));
            if (r.get("_owner").getAsInt() != id(me)) {
                throw new ApiError(403, "4001", "Esta carona não é sua");
            }
            (req.group(1).equals("desiredRides") ? desired : rides).remove(id(r));
            feeds.remove(s(r, "_feed"));
            return null;
        });
        on("POST", "rides/(ask|askDrivers)", true, (req, me) -> {
            for (String rid : f(req, "rideIds").split(",")) {
                if (!rid.trim().isEmpty()) {
                    JsonObject r = ride("rides", rid.trim());
                    JsonObject driver = people.get(r.get("_owner").getAsInt());
                    JsonObject dr = desiredOf(r, id(me));
                    rideNotice(driver, me, 1, r, dr, true, s(me, "name") + " pediu carona",
                            "/rides/" + id(r) + "/passengers/accept?personId=" + id(me));
                }
            }
            return null;
        });
        on("POST", "desiredRides/(\\d+)/offer", true, (req, me) -> {
            JsonObject dr = ride("desiredRides", req.group(1));
            JsonObject r = latestRide(me);
            rideNotice(people.get(dr.get("_owner").getAsInt()), me, 2, r, dr, false, s(me, "name") + " ofereceu carona",
                    "/rides/" + id(r) + "/invites/accept?desiredRideId=" + id(dr));
            return null;
        });
        on("POST", "rides/(\\d+)/invite", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            for (String did : f(req, "desiredRideIds").split(",")) {
                if (!did.trim().isEmpty()) {
                    JsonObject dr = ride("desiredRides", did.trim());
                    rideNotice(people.get(dr.get("_owner").getAsInt()), me, 2, r, dr, false, s(me, "name") + " convidou você",
                            "/rides/" + id(r) + "/invites/accept?desiredRideId=" + id(dr));
                }
            }
            return null;
        });
        on("POST", "rides/(\\d+)/passengers/accept", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            dropNotification(me, q(req, "notificationId"));
            return board(r, person(q(req, "personId")), me);
        });
        on("POST", "rides/(\\d+)/invites/accept", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            dropNotification(me, q(req, "notificationId"));
            return board(r, me, me);
        });
        on("DELETE", "rides/(\\d+)/passengers/(\\d+)", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            int pid = Integer.parseInt(req.group(2));
            if (r.get("_owner").getAsInt() != id(me) && pid != id(me)) {
                throw new ApiError(403, "4001", "Esta carona não é sua");
            }
            if (!remove(r.getAsJsonArray("_passengers"), pid)) {
                throw new ApiError(404, "4002", "Não é passageiro desta carona");
            }
            return null;
        });
        on("GET", "(rides|desiredRides)/(\\d+)/match", true, (req, me) -> {
            JsonObject r = ride(req.group(1), req.group(2));
            boolean driver = req.group(1).equals("rides");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : (driver ? desired : rides).values()) {
                double d = km(r, o, "originAddress");
                if (o.get("_owner").getAsInt() != id(me) && d < 5 && km(r, o, "destinationAddress") < 5
                        && Long.parseLong(s(o, "startTime")) >= System.currentTimeMillis()) {
                    JsonObject u = people.get(o.get("_owner").getAsInt());
                    out.add(obj("rideId", driver ? id(r) : id(o), "desiredRideId", driver ? id(o) : id(r), "name", s(u, "name"),
                            "photo", e(u, "photo"), "originDistance", Math.round(d * 100) / 100.0));
                }
            }
            out.sort(Comparator.comparingDouble(o -> o.get("originDistance").getAsDouble()));
            return out;
        });
        on("GET", "rides/search", true, (req, me) -> {
            double[] o = {num(q(req, "originLatitude")), num(q(req, "originLongitude"))};
            double[] d = {num(q(req, "destinationLatitude")), num(q(req, "destinationLongitude"))};
            long from = time(q(req, "date"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : (bool(q(req, "driver")) ? rides : desired).values()) {
                if (r.get("_owner").getAsInt() != id(me) && Long.parseLong(s(r, "startTime")) >= from && visible(r, me)
                        && (q(req, "originLatitude").isEmpty() || km(o[0], o[1], addr(r, "originAddress")) < 5)  // origin is optional
                        && km(d[0], d[1], addr(r, "destinationAddress")) < 5) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparingDouble(r -> km(o[0], o[1], addr(r, "originAddress"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : found.subList(0, Math.min(found.size(), intq(req, "max", 20)))) {
                out.add(feedView(feeds.get(s(r, "_feed")), me));
            }
            return out;
        });
        on("POST", "rides/(\\d+)/(fuel|driverInform|passengerInform)", true, (req, me) -> {
            JsonObject r = ride("rides", req.group(1));
            r.addProperty("_" + req.group(2) + id(me), f(req, "option"));
            return null;
        });
        on("GET", "reviews", true, (req, me) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rides.values()) {
                out.addAll(reviewsOf(r, me, bool(q(req, "pending"))));
            }
            return out;
        });
        on("GET", "rides/(\\d+)/reviews", true, (req, me) -> reviewsOf(ride("rides", req.group(1)), me, bool(q(req, "pending"))));
        on("PUT", "reviews/(\\d+)", true, (req, me) -> {
            JsonObject r = reviews.get(Integer.parseInt(req.group(1)));
            if (r == null || r.get("_by").getAsInt() != id(me)) {
                throw new ApiError(404, "4003", "Avaliação não encontrada");
            }
            double rating = num(f(req, "rating"));
            if (rating < 1 || rating > 5) {
                throw new ApiError(400, "4004", "Nota de 1 a 5");
            }
            r.addProperty("_rating", rating);
            return null;
        });
        // tracking
        on("POST", "tracking/(user|ride)", true, (req, me) -> {
            double lat = num(f(req, "latitude"));
            double lng = num(f(req, "longitude"));
            me.add("_position", obj("lat", lat, "lng", lng, "time", System.currentTimeMillis()));
            JsonObject box = obj("top", num(f(req, "topLat")), "left", num(f(req, "topLong")), "bottom", num(f(req, "botLat")),
                    "right", num(f(req, "botLong")));
            JsonArray gs = new JsonArray();
            JsonArray stores = new JsonArray();
            JsonArray ps = new JsonArray();
            JsonArray riders = new JsonArray();
            for (JsonObject g : groups.values()) {
                JsonObject a = g.getAsJsonObject("address");
                if (inside(box, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble())) {
                    gs.add(point(obj("groupId", id(g), "name", s(g, "name")), a.get("latitude").getAsDouble(),
                            a.get("longitude").getAsDouble()));
                }
            }
            for (JsonObject o : offers) {
                JsonObject e = o.getAsJsonObject("establishment");
                JsonObject a = e.getAsJsonObject("addressDTO");
                if (inside(box, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble())) {
                    stores.add(point(obj("establishmentId", e.get("id").getAsInt(), "name", s(e, "name")),
                            a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()));
                }
            }
            JsonObject r = req.group(1).equals("ride") ? rides.get((int) num(f(req, "rideId"))) : null;
            for (JsonObject u : people.values()) {
                JsonObject pos = u.getAsJsonObject("_position");
                if (u == me || pos == null || System.currentTimeMillis() - pos.get("time").getAsLong() > 600_000L) {
                    continue;
                }
                double ulat = pos.get("lat").getAsDouble();
                double ulng = pos.get("lng").getAsDouble();
                if (r != null && (r.get("_owner").getAsInt() == id(u) || contains(r.getAsJsonArray("_passengers"), id(u)))) {
                    riders.add(point(obj("personId", id(u), "name", s(u, "name")), ulat, ulng));
                } else if (inside(box, ulat, ulng)) {
                    ps.add(point(obj("personId", id(u), "name", s(u, "name"), "levelClassId", level(u) + 1), ulat, ulng));
                }
            }
            JsonObject d = new JsonObject();
            d.add("groups", gs);
            d.add("stores", stores);
            d.add("people", ps);
            d.add("rideParticipants", riders);
            return d;
        });
        on("POST", "tracking/bulk", true, (req, me) -> {
            JsonObject r = ride("rides", f(req, "rideId"));
            r.addProperty("_track" + f(req, "personId"), f(req, "track"));
            return null;
        });
        // vehicles
        on("GET", "vehicles/types", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (int t = 0; t < VEHICLES.length; t++) {
                out.add(obj("id", t + 1, "name", VEHICLES[t][0]));
            }
            return out;
        });
        on("GET", "vehicles/types/(\\d+)/brands", true, (req, me) -> {
            JsonArray out = new JsonArray();
            int t = Integer.parseInt(req.group(1)) - 1;
            for (int b = 1; t >= 0 && t < VEHICLES.length && b < VEHICLES[t].length; b++) {
                out.add(obj("id", (t + 1) * 10 + b, "name", VEHICLES[t][b].split(":")[0]));
            }
            return out;
        });
        on("GET", "vehicles/brands/(\\d+)/models", true, (req, me) -> {
            JsonArray out = new JsonArray();
            String[] models = brand(Integer.parseInt(req.group(1)));
            for (int m = 0; m < models.length; m++) {
                out.add(obj("id", Integer.parseInt(req.group(1)) * 10 + m, "name", models[m]));
            }
            return out;
        });
        on("GET", "vehicles/models/(\\d+)/years", true, (req, me) -> {
            JsonArray out = new JsonArray();
            brand(Integer.parseInt(req.group(1)) / 10);
            for (int y = 2020; y >= 2010; y--) {
                out.add(obj("id", Integer.parseInt(req.group(1)) * 10000 + y, "name", String.valueOf(y)));
            }
            return out;
        });
        on("GET", "people/me/vehicles", true, (req, me) -> me.get("_vehicles"));
        on("POST", "people/me/vehicles", true, (req, me) -> {
            int yearId = (int) num(f(req, "yearId"));
            int modelId = yearId / 10000;
            String[] models = brand(modelId / 10);
            if (modelId % 10 >= models.length || f(req, "plate").isEmpty()) {
                throw new ApiError(400, "5001", "Veículo inválido");
            }
            int b = modelId / 10;
            String name = VEHICLES[b / 10 - 1][b % 10].split(":")[0] + " " + models[modelId % 10] + " " + yearId % 10000;
            JsonObject v = obj("id", nextId++, "model", name, "color", f(req, "color"), "plate", f(req, "plate"), "places",
                    (int) num(f(req, "places")));
            me.getAsJsonArray("_vehicles").add(v);
            return obj("id", v.get("id").getAsInt());
        });
        // benefits
        on("GET", "benefits/categories", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < CATEGORIES.length; i++) {
                out.add(obj("id", i + 1, "description", CATEGORIES[i]));
            }
            return out;
        });
        on("GET", "benefits/offers", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : offers) {
                if (match(req, "establishmentId", o.getAsJsonObject("establishment").get("id")) && match(req, "saleId", o.get("id"))
                        && match(req, "categoryId", o.get("_categoryId")) && match(req, "cityId", o.get("_cityId"))) {
                    out.add(offerView(o, req));
                }
            }
            return out;
        });
        on("GET", "benefits/offers/(\\d+)", true, (req, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : offers) {
                if (o.get("id").getAsString().equals(req.group(1))) {
                    out.add(offerView(o, req));
                }
            }
            if (out.size() == 0) {
                throw new ApiError(404, "6001", "Oferta não encontrada");
            }
            return out;
        });
        on("POST", "benefits/purchases", true, (req, me) -> {
            JsonObject body = req.json();
            JsonObject offer = null;
            for (JsonObject o : offers) {
                if (body.has("saleID") && o.get("id").getAsInt() == body.get("saleID").getAsInt()) {
                    offer = o;
                }
            }
            if (offer == null) {
                throw new ApiError(404, "6001", "Oferta não encontrada");
            }
            // The price in Zmoney is the discounted price in reais, rounded.
            int cost = (int) Math.round(num(s(offer.getAsJsonArray("establishmentProducts").get(0).getAsJsonObject(),
                    "realValueWithDiscount")));
            if (zmoney(me) < cost) {
                throw new ApiError(400, "6002", "Zmoney insuficiente para esta troca");
            }
            me.addProperty("_zmoney", me.get("_zmoney").getAsInt() - cost);
            String code = String.format(Locale.US, "LB%04d%04d", id(me), nextId++);
            JsonObject prod = offer.getAsJsonArray("establishmentProducts").get(0).getAsJsonObject();
            JsonObject a = offer.getAsJsonObject("establishment").getAsJsonObject("addressDTO");
            JsonObject p = obj("originalPrice", num(s(prod, "realValue")), "discountPrice", num(s(prod, "realValueWithDiscount")),
                    "validate", s(offer, "validate"), "product", s(offer, "description"), "establishment",
                    s(offer.getAsJsonObject("establishment"), "name"), "codeSecurity", code, "saleID", id(offer));
            p.add("addressDTO", obj("streetName", s(a, "streetName"), "number", s(a, "number"), "neighborhood",
                    s(a, "neighborhood")));
            me.getAsJsonArray("_purchases").add(p);
            return obj("codeSecurity", code);
        });
        on("GET", "people/(\\d+)/purchases", true, (req, me) -> person(req.group(1)).get("_purchases"));
    }

    // ---- routing and replies ----

    private void on(String method, String path, boolean auth, H h) {
        server.route(method, P + path, req -> {
            synchronized (this) {
                try {
                    JsonObject me = auth ? me(req) : null;
                    Object data = h.handle(req, me);
                    if (data instanceof Raw) {
                        return data;
                    }
                    if (data instanceof JsonObject && ((JsonObject) data).has("_code")) {
                        return reply(200, ((JsonObject) data).remove("_code").getAsInt(), clean((JsonObject) data));
                    }
                    return reply(200, 200, clean(StubServer.GSON.toJsonTree(data)));
                } catch (ApiError e) {
                    return raw(e.status, Integer.parseInt(e.code), e.getMessage(), null);
                }
            }
        });
    }

    private static Raw reply(int status, int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", "OK");
        o.add("data", data);
        return new Raw(status, "application/json", StubServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw raw(int status, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", "ERROR");
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return new Raw(status, "application/json", StubServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy without the stand-in's own keys (those starting with "_"). */
    private static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), clean(en.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(clean(x));
            }
            return out;
        }
        return e;
    }

    private static Map<String, String> form(Req req) {
        Map<String, String> m = new HashMap<>();
        String type = req.header("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded") || req.body.length == 0) {
            return m;
        }
        for (String kv : new String(req.body, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String f(Req req, String key) {
        String v = form(req).get(key);
        return v != null ? v : "";
    }

    private static String q(Req req, String key) {
        String v = req.query.get(key);
        return v != null ? v : "";
    }

    private static int intq(Req req, String key, int def) {
        return q(req, key).isEmpty() ? def : (int) num(q(req, key));
    }

    // ---- people and sessions ----

    private String token(Req req) {
        String h = req.header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7) : "";
    }

    private JsonObject me(Req req) {
        Integer id = tokens.get(token(req));
        if (id == null || !people.containsKey(id)) {
            throw new ApiError(401, "1003", "Sessão expirada");
        }
        return people.get(id);
    }

    private String issue(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id(u));
        return t;
    }

    private Object createUser(Req req, JsonObject me) {
        String email = f(req, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "1000", "E-mail inválido");
        }
        if (byEmail(email) != null) {
            throw new ApiError(400, "1001", "E-mail já cadastrado");
        }
        if (f(req, "password").length() < 6) {
            throw new ApiError(400, "1007", "A senha deve ter ao menos 6 caracteres");
        }
        JsonObject u = newPerson(email, f(req, "password"), f(req, "name"), f(req, "gender"), f(req, "birthdate"));
        u.addProperty("_deviceToken", f(req, "deviceToken"));
        JsonObject a = auth(u, true);
        u.remove("_seen");
        a.addProperty("_code", 201);
        return a;
    }

    private JsonObject newPerson(String email, String password, String name, String gender, String birthdate) {
        JsonObject u = obj("id", nextId++, "name", name, "email", email, "photo", null, "gender", gender, "birthdate", birthdate);
        if (password != null) {
            u.addProperty("_password", password);
        }
        u.addProperty("_zmoney", 0);
        u.addProperty("_oldZmoney", 0);
        u.addProperty("_created", System.currentTimeMillis());
        for (String k : new String[] {"_friends", "_bookmarks", "_vehicles", "_notifications", "_purchases"}) {
            u.add(k, new JsonArray());
        }
        JsonObject st = obj("feedPublish", true, "isDriver", false);
        st.add("feedPageFilter", obj("rideFeeds", true, "otherFeeds", true));
        st.add("notificationSetting", obj("chatNotification", true, "pushNotification", true, "rideNotification", true,
                "friendNotification", true, "gameNotification", true, "matchNotification", true));
        st.add("connectedAccounts", obj("facebook", false, "google", false));
        st.add("rideFilter", obj("friends", true, "friendsOfFriends", true, "publicRide", true, "oldRide", false));
        u.add("_settings", st);
        people.put(id(u), u);
        return u;
    }

    /** The AuthenticationModel data of a user, with a new session token. */
    private JsonObject auth(JsonObject u, boolean isNew) {
        u.addProperty("_seen", true);
        JsonObject d = obj("id", id(u), "name", s(u, "name"), "email", s(u, "email"), "photo", e(u, "photo"), "gender",
                s(u, "gender"), "birthdate", s(u, "birthdate"), "isNewRegister", isNew, "isOldUser",
                u.get("_oldZmoney").getAsInt() > 0, "changeOldPromotion", u.has("_changeOld"));
        d.add("passport", obj("token", issue(u)));
        d.add("promotion", obj("cellphoneConfirmed", u.has("_phoneOk"), "mycode", "LB" + id(u)));
        d.add("setting", obj("isDriver", u.getAsJsonObject("_settings").get("isDriver").getAsBoolean()));
        d.add("inventory", obj("id", id(u), "zmoney", zmoney(u)));
        return d;
    }

    private Object setting(Req req, JsonObject me) {
        JsonObject st = me.getAsJsonObject("_settings");
        switch (req.group(1)) {
            case "driver":
                st.addProperty("isDriver", bool(f(req, "isDriver")));
                break;
            case "feedPublish":
                st.addProperty("feedPublish", bool(f(req, "feedPublish")));
                break;
            case "pushNotification":
                st.getAsJsonObject("notificationSetting").addProperty("pushNotification", bool(f(req, "pushNotification")));
                break;
            case "facebook":
            case "google":
                String key = "_" + req.group(1);
                if (bool(f(req, "bind"))) {
                    for (JsonObject u : people.values()) {
                        if (u != me && f(req, "accessToken").equals(s(u, key))) {
                            throw new ApiError(400, "1018", "Esta conta já está ligada a outro usuário");
                        }
                    }
                    me.addProperty(key, f(req, "accessToken"));
                } else {
                    me.remove(key);
                }
                st.getAsJsonObject("connectedAccounts").addProperty(req.group(1), bool(f(req, "bind")));
                break;
            default:
                for (Map.Entry<String, String> e : form(req).entrySet()) {
                    st.getAsJsonObject(req.group(1).equals("notification") ? "notificationSetting" : req.group(1))
                            .addProperty(e.getKey(), bool(e.getValue()));
                }
        }
        return null;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject u : people.values()) {
            if (s(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private JsonObject person(String id) {
        JsonObject u = people.get((int) num(id));
        if (u == null) {
            throw new ApiError(404, "1019", "Usuário não encontrado");
        }
        return u;
    }

    private JsonObject profile(JsonObject u, JsonObject me) {
        JsonObject d = obj("id", id(u), "name", s(u, "name"), "photo", e(u, "photo"), "email", s(u, "email"), "gender",
                s(u, "gender"), "birthdate", s(u, "birthdate"), "yearsOld", age(s(u, "birthdate")), "cityAndState", null,
                "rideCount", ridesOf(id(u)).size(), "areFriends", contains(me.getAsJsonArray("_friends"), id(u)));
        for (JsonElement b : u.getAsJsonArray("_bookmarks")) {
            JsonObject a = b.getAsJsonObject().getAsJsonObject("address");
            if (b.getAsJsonObject().get("_origin").getAsBoolean()) {
                d.addProperty("cityAndState", s(a, "city") + " - " + s(a, "state"));
            }
        }
        JsonObject inv = obj("id", id(u));
        int level = level(u);
        inv.add("levelClass", obj("name", LEVELS[level], "map", server.url() + P.substring(1) + "static/map" + (level + 1) + ".png"));
        d.add("inventory", inv);
        double sum = 0;
        int count = 0;
        for (JsonObject r : reviews.values()) {
            if (r.get("_of").getAsInt() == id(u) && r.has("_rating")) {
                sum += r.get("_rating").getAsDouble();
                count++;
            }
        }
        d.add("reviewResume", obj("average", count == 0 ? 0 : sum / count, "count", count));
        JsonArray ts = new JsonArray();
        for (JsonObject t : testimonies.values()) {
            if (t.get("_to").getAsInt() == id(u) && t.get("_approved").getAsBoolean()) {
                JsonObject v = t.deepCopy();
                JsonElement mine = t.getAsJsonObject("_reactions").get(String.valueOf(id(me)));
                // null while this person has given no reaction (or cleared it with 0)
                v.add("positiveReacted", mine == null || mine.getAsInt() == 0 ? null : new JsonPrimitive(mine.getAsInt() > 0));
                ts.add(v);
            }
        }
        d.add("testimonies", ts);
        JsonArray medals = new JsonArray();
        for (JsonElement m : medals(u)) {
            if (m.getAsJsonObject().get("earned").getAsBoolean()) {
                medals.add(obj("name", s(m.getAsJsonObject(), "name"), "icon", s(m.getAsJsonObject(), "icon")));
            }
        }
        d.add("medals", medals);
        JsonArray vs = new JsonArray();
        for (JsonElement v : u.getAsJsonArray("_vehicles")) {
            JsonObject o = v.getAsJsonObject();
            vs.add(obj("model", s(o, "model"), "color", s(o, "color"), "plate", s(o, "plate"), "places", o.get("places").getAsInt()));
        }
        d.add("vehicles", vs);
        return d;
    }

    /** Zmoney: 20 for each ride taken part in that has ended, the medals' prizes, plus rescues, less purchases. */
    private int zmoney(JsonObject u) {
        int total = 20 * ridesOf(id(u)).size() + u.get("_zmoney").getAsInt();
        for (JsonElement m : medals(u)) {
            total += m.getAsJsonObject().get("earned").getAsBoolean() ? m.getAsJsonObject().get("earnedZmoney").getAsInt() : 0;
        }
        return total;
    }

    private int level(JsonObject u) {
        return Math.min(LEVELS.length - 1, ridesOf(id(u)).size() / 5);
    }

    private JsonArray medals(JsonObject u) {
        String[][] all = {{"Primeira carona", "Fazer uma carona", String.valueOf(!ridesOf(id(u)).isEmpty()), "10"},
                {"Amigável", "Ter um amigo", String.valueOf(u.getAsJsonArray("_friends").size() > 0), "5"},
                {"Em grupo", "Entrar em um grupo", String.valueOf(groupCount(u) > 0), "5"}};
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.length; i++) {
            JsonObject m = obj("name", all[i][0], "icon", server.url() + P.substring(1) + "static/medal" + (i + 1) + ".png",
                    "condition", all[i][1], "earned", Boolean.parseBoolean(all[i][2]), "earnedZmoney", Integer.parseInt(all[i][3]));
            m.add("medalType", obj("title", all[i][0]));
            m.add("medalLevel", obj("title", "Bronze"));
            out.add(m);
        }
        return out;
    }

    private int groupCount(JsonObject u) {
        int n = 0;
        for (JsonObject g : groups.values()) {
            n += contains(g.getAsJsonArray("_members"), id(u)) ? 1 : 0;
        }
        return n;
    }

    private JsonArray cards(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject u : list) {
            out.add(obj("id", id(u), "name", s(u, "name"), "photo", e(u, "photo")));
        }
        return out;
    }

    private List<JsonObject> ids(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (people.containsKey(e.getAsInt())) {
                out.add(people.get(e.getAsInt()));
            }
        }
        return out;
    }

    private Object report(JsonObject me, String text) {
        if (text.endsWith(":")) {
            throw new ApiError(400, "1020", "Escreva uma mensagem");
        }
        reports.add(obj("personId", id(me), "text", text));
        return null;
    }

    private JsonObject testimony(String id) {
        JsonObject t = testimonies.get(id);
        if (t == null) {
            throw new ApiError(404, "1021", "Depoimento não encontrado");
        }
        return t;
    }

    // ---- notifications ----

    private void notify(JsonObject to, JsonObject from, int type, int subType, String title, String message, String yes,
                        JsonObject extra) {
        JsonObject n = obj("id", String.valueOf(nextId++), "createdAt", String.valueOf(System.currentTimeMillis()), "alreadyRead",
                false, "alreadySeen", false, "message", message, "notificationType", type, "notificationSubType", subType, "photo",
                e(from, "photo"), "receiver", id(to), "sender", id(from), "title", title, "noAnswer", null, "yesAnswer", yes,
                "senderName", s(from, "name"));
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                n.add(e.getKey(), e.getValue());
            }
        }
        to.getAsJsonArray("_notifications").add(n);
    }

    private JsonObject notification(JsonObject me, String id) {
        for (JsonElement n : me.getAsJsonArray("_notifications")) {
            if (n.getAsJsonObject().get("id").getAsString().equals(id)) {
                return n.getAsJsonObject();
            }
        }
        throw new ApiError(404, "2001", "Notificação não encontrada");
    }

    private void dropNotification(JsonObject me, String id) {
        JsonArray all = me.getAsJsonArray("_notifications");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                all.remove(i);
                return;
            }
        }
    }

    // ---- feeds ----

    private JsonObject feed(String id) {
        JsonObject item = feeds.get(id);
        if (item == null) {
            throw new ApiError(404, "2002", "Atividade não encontrada");
        }
        return item;
    }

    private JsonObject addFeed(JsonObject me, int feedType, String title, String message) {
        String id = String.valueOf(nextId++);
        JsonObject item = obj("id", id, "personId", id(me), "feedType", feedType, "groupType", null, "photo", e(me, "photo"),
                "secondPhoto", null, "title", title, "message", message, "createdAt", String.valueOf(System.currentTimeMillis()));
        item.add("feedComments", new JsonArray());
        item.add("_likes", new JsonArray());
        feeds.put(id, item);
        return item;
    }

    private JsonObject feedView(JsonObject item, JsonObject me) {
        JsonObject v = item.deepCopy();
        JsonArray likes = item.getAsJsonArray("_likes");
        v.addProperty("likeCount", likes.size());
        v.addProperty("hasLike", contains(likes, id(me)));
        JsonArray fl = new JsonArray();
        for (JsonElement l : likes) {
            fl.add(obj("personId", l.getAsInt()));
        }
        v.add("feedLikes", fl);
        return v;
    }

    private static List<JsonObject> page(List<JsonObject> all, Req req) {
        int offset = Math.min(all.size(), intq(req, "offset", 0));
        return all.subList(offset, Math.min(all.size(), offset + intq(req, "max", 20)));
    }

    // ---- groups ----

    private JsonObject group(String id) {
        JsonObject g = groups.get((int) num(id));
        if (g == null) {
            throw new ApiError(404, "3000", "Grupo não encontrado");
        }
        return g;
    }

    private Object newGroup(Req req, JsonObject me) {
        String name = f(req, "name").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "3008", "Dê um nome ao grupo");
        }
        double lat = num(f(req, "latitude"));
        double lng = num(f(req, "longitude"));
        if (!bool(f(req, "forceCreation"))) {
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject g : groups.values()) {
                String other = s(g, "name").toLowerCase(Locale.ROOT);
                if ((other.contains(name.toLowerCase(Locale.ROOT)) || name.toLowerCase(Locale.ROOT).contains(other))
                        && km(lat, lng, g.getAsJsonObject("address")) < 20) {
                    like.add(g);
                }
            }
            if (!like.isEmpty()) {
                return raw(401, 3010, "Já existem grupos parecidos", near(like, me));
            }
        }
        JsonObject g = obj("id", nextId++, "name", name, "photo", f(req, "photo").isEmpty() ? null : f(req, "photo"),
                "description", f(req, "description"), "groupPrivacy", (int) num(f(req, "groupPrivacy")));
        String address = String.join(", ", nonEmpty(f(req, "streetName") + (f(req, "number").isEmpty() ? "" : " " + f(req, "number")),
                f(req, "neighborhood"), f(req, "city"), f(req, "state")));
        g.add("address", obj("address", address, "latitude", lat, "longitude", lng));
        g.addProperty("_owner", id(me));
        g.addProperty("_emails", f(req, "providerEmailList"));
        g.add("_members", new JsonArray());
        g.add("_invited", new JsonArray());
        g.add("_since", new JsonObject());
        groups.put(id(g), g);
        join(g, me);
        addFeed(me, 0, s(me, "name"), s(me, "name") + " criou o grupo " + name).addProperty("groupType", 0);
        return obj("id", id(g));
    }

    private void join(JsonObject g, JsonObject u) {
        if (!contains(g.getAsJsonArray("_members"), id(u))) {
            g.getAsJsonArray("_members").add(id(u));
            g.getAsJsonObject("_since").addProperty(String.valueOf(id(u)), System.currentTimeMillis());
        }
        remove(g.getAsJsonArray("_invited"), id(u));
    }

    /** A group of privacy 2 lets in e-mails of the domains (or the addresses) its creator listed. */
    private static boolean domainAllowed(JsonObject g, String email) {
        if (!email.contains("@")) {
            return false;
        }
        for (String allowed : s(g, "_emails").split("[,;\\s]+")) {
            String a = allowed.trim().toLowerCase(Locale.ROOT);
            if (!a.isEmpty() && (email.toLowerCase(Locale.ROOT).equals(a)
                    || email.toLowerCase(Locale.ROOT).endsWith("@" + a.replaceFirst("^.*@", "")))) {
                return true;
            }
        }
        return false;
    }

    private JsonArray groupList(List<JsonObject> list, JsonObject me, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list.subList(0, Math.min(list.size(), max))) {
            out.add(obj("id", id(g), "name", s(g, "name"), "photo", e(g, "photo"), "description", s(g, "description"),
                    "groupPrivacy", g.get("groupPrivacy").getAsInt(), "memberCount", g.getAsJsonArray("_members").size(), "member",
                    contains(g.getAsJsonArray("_members"), id(me)), "checked", false));
        }
        return out;
    }

    private JsonArray near(List<JsonObject> list, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            out.add(obj("id", id(g), "name", s(g, "name"), "photo", e(g, "photo"), "groupPrivacy", g.get("groupPrivacy").getAsInt(),
                    "isMember", contains(g.getAsJsonArray("_members"), id(me))));
        }
        return out;
    }

    // ---- rides ----

    private JsonObject ride(String kind, String id) {
        JsonObject r = (kind.equals("desiredRides") ? desired : rides).get((int) num(id));
        if (r == null) {
            throw new ApiError(404, "4000", "Carona não encontrada");
        }
        return r;
    }

    private JsonObject saveRide(Req req, JsonObject me, JsonObject old) {
        boolean driver = req.group(1).equals("rides");
        long start = time(f(req, "startTime"));
        long end = f(req, "endTime").isEmpty() ? start + 3600_000L : time(f(req, "endTime"));
        if (start <= 0 || end < start) {
            throw new ApiError(400, "4005", "Horário inválido");
        }
        JsonObject r = old != null ? old : obj("id", nextId++, "created", String.valueOf(System.currentTimeMillis()));
        r.addProperty("startTime", String.valueOf(start));
        r.addProperty("endTime", String.valueOf(end));
        for (String k : new String[] {"hasBack", "onlyWomen", "replicable"}) {
            r.addProperty(k, bool(f(req, k)));
        }
        r.addProperty("places", (int) num(f(req, "places")));
        // an edit (EditRideActivity) has no visibility or description fields: it sends 0 and none, which keep what was set
        if (old == null || num(f(req, "visibility")) != 0) {
            r.addProperty("visibility", (int) num(f(req, "visibility")));
        }
        if (old == null || form(req).containsKey("description")) {
            r.addProperty("description", f(req, "description"));
        }
        JsonArray days = new JsonArray();
        for (String d : f(req, "replicationDays").split(",")) {
            if (d.trim().matches("\\d+")) {
                days.add(Integer.parseInt(d.trim()));
            }
        }
        JsonObject rep = new JsonObject();
        rep.add("daysOfWeeks", days);
        // the end of the repetition is kept as a day, "yyyy-MM-dd", the form EditRideActivity reads
        rep.addProperty("endReplication", f(req, "replicationEnds").isEmpty() ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time(f(req, "replicationEnds"))));
        r.add("replication", rep);
        if (old == null) {
            if (driver && me.getAsJsonArray("_vehicles").size() == 0) {
                throw new ApiError(400, "4006", "Cadastre um veículo para oferecer carona");
            }
            if (driver && r.get("places").getAsInt() < 1) {
                throw new ApiError(400, "4007", "Informe as vagas");
            }
            JsonObject route = obj("encodedPath", f(req, "encodedPath"));
            route.add("originAddress", address(req, "origin"));
            route.add("destinationAddress", address(req, "destination"));
            r.add("route", route);
            r.addProperty("_owner", id(me));
            r.addProperty("_vehicle", f(req, "vehicleId"));
            JsonArray gs = new JsonArray();
            for (String g : f(req, "groups").split(",")) {
                if (g.trim().matches("\\d+")) {
                    gs.add(Integer.parseInt(g.trim()));
                }
            }
            r.add("_groups", gs);
            r.add("_passengers", new JsonArray());
            (driver ? rides : desired).put(id(r), r);
            JsonObject item = addFeed(me, driver ? 2 : 1, s(me, "name"), "");
            item.addProperty(driver ? "rideId" : "desiredRideId", id(r));
            if (driver) {
                item.addProperty("rideGroupId", id(r));
            }
            item.add("_groups", gs);
            r.addProperty("_feed", s(item, "id"));
        }
        JsonObject item = feeds.get(s(r, "_feed"));
        JsonObject route = r.getAsJsonObject("route");
        item.addProperty("message", (driver ? "Oferece carona" : "Procura carona") + ";" + s(route.getAsJsonObject("originAddress"),
                "streetName") + " → " + s(route.getAsJsonObject("destinationAddress"), "streetName"));
        item.addProperty("startTime", s(r, "startTime"));
        item.addProperty("onlyWomen", r.get("onlyWomen").getAsBoolean());
        item.addProperty("privacy", r.get("visibility").getAsInt());
        item.addProperty("places", driver ? r.get("places").getAsInt() - r.getAsJsonArray("_passengers").size() : 0);
        item.addProperty("dayOfWeek", days.size() > 0 ? days.get(0).getAsString() : null);
        return r;
    }

    private static JsonObject address(Req req, String end) {
        return obj("streetName", f(req, end + "StreetName"), "number", f(req, end + "Number"), "neighborhood",
                f(req, end + "Neighborhood"), "city", f(req, end + "City"), "state", f(req, end + "State"), "latitude",
                num(f(req, end + "Latitude")), "longitude", num(f(req, end + "Longitude")));
    }

    private JsonObject rideDetail(JsonObject r) {
        JsonObject driver = people.get(r.get("_owner").getAsInt());
        JsonObject d = obj("id", id(r), "groupRideId", id(r), "startTime", s(r, "startTime"), "endTime", s(r, "endTime"), "created",
                s(r, "created"), "places", r.get("places").getAsInt(), "onlyWomen", r.get("onlyWomen").getAsBoolean(),
                "description", s(r, "description"));
        JsonObject gr = obj("id", id(r));
        gr.add("driver", obj("id", id(driver), "name", s(driver, "name"), "photo", e(driver, "photo")));
        gr.add("route", r.get("route"));
        d.add("groupRide", gr);
        d.add("replication", r.get("replication"));
        JsonArray ps = new JsonArray();
        for (JsonObject p : ids(r.getAsJsonArray("_passengers"))) {
            ps.add(obj("personId", id(p), "name", s(p, "name"), "photo", e(p, "photo")));
        }
        d.add("ridePassengers", ps);
        return d;
    }

    private static String path(JsonObject r) {
        return s(r.getAsJsonObject("route"), "encodedPath");
    }

    private JsonObject desiredOf(JsonObject r, int personId) {
        JsonObject best = null;
        for (JsonObject d : desired.values()) {
            if (d.get("_owner").getAsInt() == personId && (best == null || km(r, d, "originAddress") < km(r, best, "originAddress"))) {
                best = d;
            }
        }
        return best;
    }

    private JsonObject latestRide(JsonObject me) {
        JsonObject last = null;
        for (JsonObject r : rides.values()) {
            if (r.get("_owner").getAsInt() == id(me)) {
                last = r;
            }
        }
        if (last == null) {
            throw new ApiError(400, "4008", "Ofereça uma carona antes");
        }
        return last;
    }

    private void rideNotice(JsonObject to, JsonObject from, int subType, JsonObject r, JsonObject dr, boolean toDriver,
                            String title, String yes) {
        JsonObject route = r.getAsJsonObject("route");
        JsonObject extra = obj("rideId", id(r), "desiredRideId", dr != null ? id(dr) : null, "isDriver", toDriver, "startTime",
                s(r, "startTime"), "originAddress", place(route.getAsJsonObject("originAddress")), "destinationAddress",
                place(route.getAsJsonObject("destinationAddress")));
        notify(to, from, 2, subType, title, title + " para " + place(route.getAsJsonObject("destinationAddress")), yes, extra);
    }

    /** Takes the passenger aboard once the other side (me) accepted; tells the one who asked. */
    private Object board(JsonObject r, JsonObject passenger, JsonObject me) {
        JsonArray ps = r.getAsJsonArray("_passengers");
        if (!contains(ps, id(passenger))) {
            if (ps.size() >= r.get("places").getAsInt()) {
                throw new ApiError(400, "4009", "Não há mais vagas nesta carona");
            }
            ps.add(id(passenger));
            feeds.get(s(r, "_feed")).addProperty("places", r.get("places").getAsInt() - ps.size());
            boolean driverAccepted = r.get("_owner").getAsInt() == id(me);
            rideNotice(driverAccepted ? passenger : people.get(r.get("_owner").getAsInt()), me, 13, r, desiredOf(r, id(passenger)),
                    !driverAccepted, "Carona confirmada", null);
        }
        return null;
    }

    private boolean visible(JsonObject r, JsonObject me) {
        int v = r.get("visibility").getAsInt();
        int owner = r.get("_owner").getAsInt();
        if (v == 4) {
            for (JsonElement g : r.getAsJsonArray("_groups")) {
                JsonObject group = groups.get(g.getAsInt());
                if (group != null && contains(group.getAsJsonArray("_members"), id(me))) {
                    return true;
                }
            }
            return false;
        }
        if (v == 1 || v == 2) {
            JsonArray friends = people.get(owner).getAsJsonArray("_friends");
            if (contains(friends, id(me))) {
                return true;
            }
            for (JsonElement f : friends) {
                if (v == 2 && people.containsKey(f.getAsInt()) && contains(people.get(f.getAsInt()).getAsJsonArray("_friends"), id(me))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private List<JsonObject> ridesOf(int personId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rides.values()) {
            if ((r.get("_owner").getAsInt() == personId || contains(r.getAsJsonArray("_passengers"), personId))
                    && Long.parseLong(s(r, "endTime")) < System.currentTimeMillis()) {
                out.add(r);
            }
        }
        return out;
    }

    /** Pollutants saved: 0.12 kg per km a passenger did not drive. */
    private JsonObject impact(List<JsonObject> list) {
        double kg = 0;
        for (JsonObject r : list) {
            kg += 0.12 * km(r, r, null) * r.getAsJsonArray("_passengers").size();
        }
        double all = 0;
        for (JsonObject r : rides.values()) {
            if (Long.parseLong(s(r, "endTime")) < System.currentTimeMillis()) {
                all += 0.12 * km(r, r, null) * r.getAsJsonArray("_passengers").size();
            }
        }
        return obj("impact", String.format(Locale.US, "%.1f kg", kg), "lorbelorImpact", String.format(Locale.US, "%.1f kg", all));
    }

    /** Reviews for a ride that has ended: each rider reviews each other rider; made when first asked for. */
    private List<JsonObject> reviewsOf(JsonObject r, JsonObject me, boolean pending) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> riders = new ArrayList<>();
        riders.add(r.get("_owner").getAsInt());
        for (JsonElement p : r.getAsJsonArray("_passengers")) {
            riders.add(p.getAsInt());
        }
        if (!riders.contains(id(me)) || Long.parseLong(s(r, "endTime")) > System.currentTimeMillis()) {
            return out;
        }
        for (int other : riders) {
            if (other == id(me) || !people.containsKey(other)) {
                continue;
            }
            JsonObject rv = null;
            for (JsonObject x : reviews.values()) {
                if (x.get("_ride").getAsInt() == id(r) && x.get("_by").getAsInt() == id(me) && x.get("_of").getAsInt() == other) {
                    rv = x;
                }
            }
            if (rv == null) {
                rv = obj("id", nextId++, "_ride", id(r), "_by", id(me), "_of", other);
                reviews.put(id(rv), rv);
            }
            if (pending == !rv.has("_rating")) {
                JsonObject u = people.get(other);
                JsonObject route = r.getAsJsonObject("route");
                JsonObject v = obj("id", id(rv), "addressFromTo", place(route.getAsJsonObject("originAddress")) + " → "
                        + place(route.getAsJsonObject("destinationAddress")), "rideStartTime", Long.parseLong(s(r, "startTime")));
                v.add("valuedPerson", obj("id", other, "name", s(u, "name"), "photo", e(u, "photo")));
                v.add("rating", rv.get("_rating"));
                out.add(v);
            }
        }
        return out;
    }

    // ---- vehicles, benefits ----

    private static String[] brand(int brandId) {
        int t = brandId / 10 - 1;
        int b = brandId % 10;
        if (t < 0 || t >= VEHICLES.length || b < 1 || b >= VEHICLES[t].length) {
            throw new ApiError(404, "5002", "Marca não encontrada");
        }
        return VEHICLES[t][b].split(":")[1].split(",");
    }

    private static boolean match(Req req, String key, JsonElement value) {
        return q(req, key).isEmpty() || q(req, key).equals("null") || q(req, key).equals(value.getAsString());
    }

    private JsonElement offerView(JsonObject o, Req req) {
        JsonObject v = o.deepCopy();
        v.addProperty("image", req.baseUrl + P.substring(1) + s(o, "image"));
        return v;
    }

    // ---- small helpers ----

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The value as it is (JSON null when absent): photos stay null rather than "". */
    private static JsonElement e(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null ? com.google.gson.JsonNull.INSTANCE : v;
    }

    private static boolean bool(String v) {
        return "true".equalsIgnoreCase(v);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JsonArray a, int v) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsInt() == v) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    private static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** "yyyy-MM-dd HH:mm[:ss]", "yyyy-MM-dd" or epoch milliseconds; 0 when none. */
    private static long time(String v) {
        if (v.matches("\\d{9,}")) {
            return Long.parseLong(v);
        }
        for (String p : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(p, Locale.US);
                fmt.setLenient(false);
                return fmt.parse(v).getTime();
            } catch (java.text.ParseException e) {
                // next pattern
            }
        }
        return 0;
    }

    private static Integer age(String birthdate) {
        long t = time(birthdate);
        if (t == 0) {
            return null;
        }
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
    }

    private static String place(JsonObject a) {
        return String.join(", ", nonEmpty(s(a, "streetName") + (s(a, "number").isEmpty() ? "" : " " + s(a, "number")),
                s(a, "neighborhood"), s(a, "city")));
    }

    private static JsonObject addr(JsonObject r, String end) {
        return r.getAsJsonObject("route").getAsJsonObject(end);
    }

    private static double km(double lat, double lng, JsonObject a) {
        double dLat = Math.toRadians(a.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(a.get("longitude").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(a.get("latitude").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Distance between the same end of two rides; with end null, from origin to destination of the first. */
    private static double km(JsonObject r1, JsonObject r2, String end) {
        JsonObject a = addr(r1, end == null ? "originAddress" : end);
        return km(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble(), addr(r2, end == null ? "destinationAddress" : end));
    }

    private static boolean inside(JsonObject box, double lat, double lng) {
        double top = box.get("top").getAsDouble();
        double bottom = box.get("bottom").getAsDouble();
        double left = box.get("left").getAsDouble();
        double right = box.get("right").getAsDouble();
        if (top == 0 && bottom == 0) {
            return true;
        }
        return lat <= Math.max(top, bottom) && lat >= Math.min(top, bottom) && lng >= Math.min(left, right)
                && lng <= Math.max(left, right);
    }

    private static JsonObject point(JsonObject o, double lat, double lng) {
        JsonArray c = new JsonArray();
        c.add(lng);
        c.add(lat);
        JsonObject loc = obj("type", "Point");
        loc.add("coordinates", c);
        o.add("location", loc);
        return o;
    }
}
