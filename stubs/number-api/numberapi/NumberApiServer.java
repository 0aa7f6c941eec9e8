/*
 * Stand-in for the number-validation web API that the app calls (GET <base>validate?access_key=...&number=...).
 * It answers on 127.0.0.1 with the API's JSON fields, computed from the number by libphonenumber.
 * libphonenumber's geocoder and carrier data are not served, so location is the region's name and
 * carrier is empty. Start: NumberApiServer [port]; it prints its base URL.
 */
package numberapi;

import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class NumberApiServer {

    private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();

    /** Starts the server on the given port (0: a free one); its base URL is http://127.0.0.1:PORT/. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/validate", NumberApiServer::validate);
        server.start();
        return server;
    }

    static void validate(HttpExchange exchange) throws IOException {
        String number = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("number=")) {
                number = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
        }
        byte[] body = answer(number).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject answer(String number) {
        JsonObject json = new JsonObject();
        PhoneNumber parsed = null;
        try {
            parsed = UTIL.parse(number, "ZZ");
        } catch (NumberParseException e) {
            // Not a number: answered as invalid.
        }
        json.addProperty("valid", parsed != null && UTIL.isValidNumber(parsed));
        json.addProperty("number", number.replaceAll("\\D", ""));
        if (!json.get("valid").getAsBoolean()) {
            return json;
        }
        String region = UTIL.getRegionCodeForNumber(parsed);
        String regionName = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
        json.addProperty("local_format", UTIL.format(parsed, PhoneNumberFormat.NATIONAL));
        json.addProperty("international_format", UTIL.format(parsed, PhoneNumberFormat.INTERNATIONAL));
        json.addProperty("country_prefix", "+" + parsed.getCountryCode());
        json.addProperty("country_code", region);
        json.addProperty("country_name", regionName);
        json.addProperty("location", regionName);
        json.addProperty("carrier", "");
        json.addProperty("line_type", UTIL.getNumberType(parsed).name().toLowerCase(Locale.ROOT));
        return json;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
