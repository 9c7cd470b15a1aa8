/*
 * Registers five routes on the given StubServer that answer Google-shaped JSON from arithmetic on
 * the request alone; like Google, the Maps paths always answer HTTP 200 with the outcome in
 * "status", while the token path answers 200 or 400.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;

/**
 * Stand-in for the Google web services the older screens call: reverse geocoding, place details, place autocomplete
 * (for the app's old Places stand-in) and directions (under /google/maps/api/, Google's maps/api/ paths) and the OAuth
 * authorization-code exchange (under /google/oauth2/v4/).
 * Nothing is looked up: a place is known by its id "lat,lng" (the id geocoding gives and the app's Places stand-in
 * uses); its address is made up from the coordinates (the nearest of a few cities, a street and number from the
 * position), so the same point always gets the same address. A typed street is placed in the cities of the table, at a
 * point worked out from its name; its id "lat,lng;street" keeps the name. A route is worked out from its two points. An
 * access token is derived from the code, so the same code (the same account) always gets the same token.
 */
public final class GoogleWeb {
    private static final String MAPS = "/google/maps/api/";
    private static final String OAUTH = "/google/oauth2/v4/";
    private static final Object[][] CITIES = {{"São Paulo", "SP", "São Paulo", -23.5505, -46.6333, "01"},
            {"Campinas", "SP", "São Paulo", -22.9056, -47.0608, "13"}, {"Rio de Janeiro", "RJ", "Rio de Janeiro", -22.9068, -43.1729, "20"},
            {"Belo Horizonte", "MG", "Minas Gerais", -19.9167, -43.9345, "30"}, {"Curitiba", "PR", "Paraná", -25.4284, -49.2733, "80"},
            {"Porto Alegre", "RS", "Rio Grande do Sul", -30.0346, -51.2177, "90"}, {"Brasília", "DF", "Distrito Federal", -15.7939,
            -47.8828, "70"}, {"Salvador", "BA", "Bahia", -12.9777, -38.5016, "40"}, {"Recife", "PE", "Pernambuco", -8.0476, -34.8770, "50"}};
    private static final String[] STREETS = {"Rua das Flores", "Avenida Brasil", "Rua Sete de Setembro", "Rua XV de Novembro",
            "Avenida Independência", "Rua São José", "Rua Santa Luzia", "Avenida das Palmeiras", "Rua Tiradentes", "Rua do Comércio"};
    private static final String[] HOODS = {"Centro", "Jardim América", "Vila Nova", "Boa Vista", "Santa Cecília", "Bela Vista"};

    private final StubServer server;

    GoogleWeb(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", MAPS + "geocode/json", req -> {
            JsonObject out = new JsonObject();
            double[] ll = latLng(q(req, "latlng"));
            // Any non-empty key passes here; Google's service also rejects keys that are invalid
            // or not enabled for the API, which this stub never does.
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (ll == null) {
                return status(out, "INVALID_REQUEST", "Invalid request. Invalid 'latlng' parameter.");
            }
            // Google's reverse geocoding usually returns several results of differing types for
            // one point (street, neighbourhood, city and so on); this stub always returns exactly
            // one, typed street_address.
            JsonObject r = place(ll[0], ll[1], q(req, "language"), null);
            JsonArray types = new JsonArray();
            types.add("street_address");
            r.add("types", types);
            JsonArray results = new JsonArray();
            results.add(r);
            out.add("results", results);
            return status(out, "OK", null);
        });
        server.route("GET", MAPS + "place/details/json", req -> {
            JsonObject out = new JsonObject();
            out.add("html_attributions", new JsonArray());
            String[] id = q(req, "placeid").split(";", 2);
            double[] ll = latLng(id[0]);
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (q(req, "placeid").isEmpty()) {
                return status(out, "INVALID_REQUEST", null);
            }
            // Any id that parses as an in-range "lat,lng" is found here, whatever follows the ";";
            // Google answers NOT_FOUND or INVALID_REQUEST for ids it did not issue.
            if (ll == null) {
                return status(out, "NOT_FOUND", null);
            }
            out.add("result", place(ll[0], ll[1], q(req, "language"), id.length > 1 ? id[1] : null));
            return status(out, "OK", null);
        });
        server.route("GET", MAPS + "place/autocomplete/json", req -> {
            JsonObject out = new JsonObject();
            JsonArray predictions = new JsonArray();
            out.add("predictions", predictions);
            String input = q(req, "input").trim();
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (input.isEmpty()) {
                return status(out, "INVALID_REQUEST", null);
            }
            for (JsonObject place : typed(input, q(req, "language"))) {
                JsonObject formatting = new JsonObject();
                String full = place.get("formatted_address").getAsString();
                formatting.addProperty("main_text", place.get("name").getAsString());
                formatting.addProperty("secondary_text", full.substring(full.indexOf(" - ") + 3));
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", full);
                prediction.addProperty("place_id", place.get("place_id").getAsString());
                prediction.add("structured_formatting", formatting);
                predictions.add(prediction);
            }
            return status(out, "OK", null);
        });
        server.route("GET", MAPS + "directions/json", req -> {
            JsonObject out = new JsonObject();
            JsonArray routes = new JsonArray();
            out.add("routes", routes);
            double[] from = latLng(q(req, "origin"));
            double[] to = latLng(q(req, "destination"));
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (q(req, "origin").isEmpty() || q(req, "destination").isEmpty()) {
                return status(out, "INVALID_REQUEST", "Invalid request. Missing the 'origin' or 'destination' parameter.");
            }
            if (from == null || to == null) {
                return status(out, "NOT_FOUND", null);
            }
            routes.add(route(from, to, q(req, "language")));
            return status(out, "OK", null);
        });
        server.route("POST", OAUTH + "token", req -> {
            Map<String, String> form = form(req);
            JsonObject out = new JsonObject();
            if (!"authorization_code".equals(form.get("grant_type"))) {
                out.addProperty("error", "unsupported_grant_type");
                out.addProperty("error_description", "Invalid grant_type: " + form.get("grant_type"));
            } else if (empty(form.get("client_id")) || empty(form.get("client_secret"))) {
                out.addProperty("error", "invalid_client");
                out.addProperty("error_description", "The OAuth client was not found.");
            } else if (empty(form.get("code"))) {
                out.addProperty("error", "invalid_request");
                out.addProperty("error_description", "Missing required parameter: code");
            } else {
                String h = sha256(form.get("client_id") + "|" + form.get("code"));
                out.addProperty("access_token", "ya29." + h.substring(0, 40));
                out.addProperty("token_type", "Bearer");
                out.addProperty("expires_in", 3599);
                // Google's id_token is a signed JWT carrying the account's claims; this one is
                // "idt." plus the remaining 24 hex characters of the digest, so it cannot be
                // decoded or verified as a JWT.
                out.addProperty("id_token", "idt." + h.substring(40));
                return json(200, out);
            }
            return json(400, out);
        });
    }

    /**
     * Places for what was typed: the street it names (the typed text, less a city of the table it names) in each city of
     * the table, the cities it names first; a street lies at a point of the city worked out from its name. Five at most.
     */
    private static List<JsonObject> typed(String input, String language) {
        List<Object[]> cities = new ArrayList<>();
        StringBuilder street = new StringBuilder();
        for (String part : input.split(",| - ")) {
            Object[] named = null;
            for (Object[] c : CITIES) {
                if (plain(part).equals(plain((String) c[0]))) {
                    named = c;
                }
            }
            if (named != null) {
                cities.add(named);
            } else if (!part.trim().isEmpty()) {
                street.append(street.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        for (Object[] c : CITIES) {
            if (!cities.contains(c) && cities.size() < 5) {
                cities.add(c);
            }
        }
        String name = street.length() > 0 ? street.toString() : null;
        int h = name != null ? plain(name).hashCode() : 0;
        List<JsonObject> out = new ArrayList<>();
        for (Object[] c : cities) {
            out.add(place((Double) c[3] + (Math.floorMod(h, 101) - 50) * 0.0004, (Double) c[4] + (Math.floorMod(h / 101, 101) - 50)
                    * 0.0004, language, name));
        }
        return out;
    }

    /** Lower case, without accents: "São Paulo" gives "sao paulo". */
    private static String plain(String s) {
        return Normalizer.normalize(s.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * A point's address, as Google's place details "result" (also one geocoding result); its street is the given one (a
     * place found by its name, whose id then carries it after a ";") or else made up from the position.
     */
    private static JsonObject place(double lat, double lng, String language, String named) {
        Object[] city = CITIES[0];
        double best = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double d = Math.hypot(lat - (Double) c[3], lng - (Double) c[4]);
            if (d < best) {
                best = d;
                city = c;
            }
        }
        long cellLat = (long) Math.floor(lat * 500);
        long cellLng = (long) Math.floor(lng * 100);
        String street = named != null ? named : STREETS[(int) Math.floorMod(cellLat * 31 + cellLng, (long) STREETS.length)];
        String hood = HOODS[(int) Math.floorMod(cellLat / 5 * 7 + cellLng / 2, (long) HOODS.length)];
        String number = String.valueOf(1 + (int) Math.floor((lng * 100 - cellLng) * 1999));
        String cep = String.format(Locale.US, "%s%03d-%03d", city[5], Math.floorMod(cellLat, 1000L), Math.floorMod(cellLng * 7, 1000L));
        String country = language != null && language.startsWith("pt") ? "Brasil" : "Brazil";
        JsonArray comps = new JsonArray();
        comps.add(component(number, number, "street_number"));
        comps.add(component(street, street, "route"));
        comps.add(component(hood, hood, "sublocality_level_1", "sublocality", "political"));
        comps.add(component((String) city[0], (String) city[0], "administrative_area_level_2", "political"));
        comps.add(component((String) city[2], (String) city[1], "administrative_area_level_1", "political"));
        comps.add(component(country, "BR", "country", "political"));
        comps.add(component(cep, cep, "postal_code"));
        JsonObject r = new JsonObject();
        r.add("address_components", comps);
        r.addProperty("adr_address", "<span class=\"street-address\">" + street + ", " + number + "</span> - <span class=\"extended-address\">"
                + hood + "</span>, <span class=\"locality\">" + city[0] + "</span> - <span class=\"region\">" + city[1]
                + "</span>, <span class=\"postal-code\">" + cep + "</span>, <span class=\"country-name\">" + country + "</span>");
        r.addProperty("formatted_address", street + ", " + number + " - " + hood + ", " + city[0] + " - " + city[1] + ", " + cep + ", "
                + country);
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", lat);
        loc.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", loc);
        r.add("geometry", geometry);
        r.addProperty("place_id", String.format(Locale.US, "%.6f,%.6f", lat, lng) + (named != null ? ";" + named : ""));
        r.addProperty("name", street + ", " + number);
        return r;
    }

    /**
     * The way by car from one point to the other: along the origin's latitude to the destination's longitude, then along
     * that longitude (two streets at a right angle), driven at 30 km/h, as Google's directions "routes" item.
     */
    private static JsonObject route(double[] from, double[] to, String language) {
        double[] corner = {from[0], to[1]};
        long meters = Math.round(meters(from, corner) + meters(corner, to));
        long seconds = Math.round(meters / (30 / 3.6));
        // Unlike Google's directions legs, this leg carries no steps, start_location or
        // end_location; only distance, duration and the two addresses are filled.
        JsonObject leg = new JsonObject();
        leg.add("distance", value(meters, String.format(Locale.US, "%.1f km", meters / 1000.0)));
        leg.add("duration", value(seconds, (seconds + 59) / 60 + " min"));
        leg.addProperty("start_address", place(from[0], from[1], language, null).get("formatted_address").getAsString());
        leg.addProperty("end_address", place(to[0], to[1], language, null).get("formatted_address").getAsString());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(from, corner, to));
        JsonObject r = new JsonObject();
        r.add("legs", legs);
        r.add("overview_polyline", polyline);
        return r;
    }

    private static JsonObject value(long value, String text) {
        JsonObject v = new JsonObject();
        v.addProperty("text", text);
        v.addProperty("value", value);
        return v;
    }

    /** Great-circle distance in metres. */
    private static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline format (what android-maps-utils' PolyUtil encodes and decodes). */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        c.add("types", t);
        return c;
    }

    /** "lat,lng" in range, else null. */
    private static double[] latLng(String v) {
        String[] p = v.split(",");
        try {
            double lat = Double.parseDouble(p[0].trim());
            double lng = Double.parseDouble(p[1].trim());
            return p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] {lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Raw status(JsonObject out, String status, String message) {
        if (!out.has("results") && !out.has("result") && !out.has("html_attributions") && !out.has("routes") && !out.has("predictions")) {
            out.add("results", new JsonArray());
        }
        if (message != null) {
            out.addProperty("error_message", message);
        }
        out.addProperty("status", status);
        return json(200, out);
    }

    private static Raw json(int code, JsonObject body) {
        return new Raw(code, "application/json", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String q(Req req, String key) {
        String v = req.query.get(key);
        return v != null ? v : "";
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static Map<String, String> form(Req req) {
        Map<String, String> m = new HashMap<>();
        for (String kv : new String(req.body, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String sha256(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
