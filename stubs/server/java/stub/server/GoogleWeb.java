package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;

/**
 * Stand-in for the Google web services the older screens call: reverse geocoding and place details (under
 * /google/maps/api/, Google's maps/api/ paths) and the OAuth authorization-code exchange (under /google/oauth2/v4/).
 * Nothing is looked up: a place is known by its id "lat,lng" (the id geocoding gives and the app's Places stand-in
 * uses); its address is made up from the coordinates (the nearest of a few cities, a street and number from the
 * position), so the same point always gets the same address. An access token is derived from the code, so the same
 * code (the same account) always gets the same token.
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
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (ll == null) {
                return status(out, "INVALID_REQUEST", "Invalid request. Invalid 'latlng' parameter.");
            }
            JsonObject r = place(ll[0], ll[1], q(req, "language"));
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
            double[] ll = latLng(q(req, "placeid"));
            if (q(req, "key").isEmpty()) {
                return status(out, "REQUEST_DENIED", "You must use an API key to authenticate each request.");
            }
            if (q(req, "placeid").isEmpty()) {
                return status(out, "INVALID_REQUEST", null);
            }
            if (ll == null) {
                return status(out, "NOT_FOUND", null);
            }
            out.add("result", place(ll[0], ll[1], q(req, "language")));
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
                out.addProperty("id_token", "idt." + h.substring(40));
                return json(200, out);
            }
            return json(400, out);
        });
    }

    /** A point's address, as Google's place details "result" (also one geocoding result). */
    private static JsonObject place(double lat, double lng, String language) {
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
        String street = STREETS[(int) Math.floorMod(cellLat * 31 + cellLng, (long) STREETS.length)];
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
        r.addProperty("place_id", String.format(Locale.US, "%.6f,%.6f", lat, lng));
        return r;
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
        if (!out.has("results") && !out.has("result") && !out.has("html_attributions")) {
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
