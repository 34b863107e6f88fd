// Stand-in for the app's REST API server: one parsed request (path variables, query, form, multipart or JSON
// body, the caller's account) as the server's route handlers read it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiCall {
    final String method;
    final String path;
    final Headers headers;
    final Map<String, List<String>> query;
    /** Form fields, multipart text parts and the top-level (and user[...]) members of a JSON body. */
    final Map<String, List<String>> fields = new LinkedHashMap<>();
    /** Names of multipart parts that carried a file. */
    final List<String> files = new ArrayList<>();
    final String rawBody;
    JsonElement json;
    Map<String, String> pathVars = Collections.emptyMap();
    Account account;
    String token;
    /** Extra headers for the answer (the paging headers). */
    final Map<String, String> replyHeaders = new LinkedHashMap<>();

    ApiCall(String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = rawPath;
        this.headers = headers;
        this.query = parseUrlEncoded(rawQuery);
        this.rawBody = new String(body, StandardCharsets.UTF_8);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(parseUrlEncoded(rawBody));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (!rawBody.isBlank()) {
            try {
                json = JsonParser.parseString(rawBody);
                if (json.isJsonObject()) {
                    flatten("", json.getAsJsonObject());
                }
            } catch (RuntimeException notJson) {
                // a body that is neither form nor JSON is kept only as rawBody
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** JSON members become fields too: {"email":..} gives email, {"user":{"dob":..}} gives user[dob]. */
    private void flatten(String prefix, JsonObject object) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            String key = prefix.isEmpty() ? e.getKey() : prefix + "[" + e.getKey() + "]";
            JsonElement value = e.getValue();
            if (value.isJsonPrimitive()) {
                fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value.getAsString());
            } else if (value.isJsonObject() && prefix.isEmpty()) {
                flatten(key, value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonPrimitive()) {
                        fields.computeIfAbsent(key + "[]", k -> new ArrayList<>()).add(item.getAsString());
                    }
                }
            }
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so offsets stay valid for binary parts
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(head, "name");
            if (name == null) {
                continue;
            }
            if (headerParam(head, "filename") != null) {
                files.add(name);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** First non-empty value among the given names, looked up in the body fields, then the query. */
    String param(String... names) {
        for (String name : names) {
            List<String> v = fields.get(name);
            if (v == null) {
                v = query.get(name);
            }
            if (v != null && !v.isEmpty() && !v.get(0).isEmpty()) {
                return v.get(0);
            }
        }
        return null;
    }

    List<String> params(String name) {
        List<String> v = fields.get(name);
        if (v == null) {
            v = query.get(name);
        }
        return v == null ? Collections.emptyList() : v;
    }

    String require(String... names) throws ApiException {
        String v = param(names);
        if (v == null) {
            throw ApiException.invalid(names[0] + " can't be blank");
        }
        return v;
    }

    Integer intParam(String... names) throws ApiException {
        String v = param(names);
        if (v == null) {
            return null;
        }
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiException.invalid(names[0] + " is not a number");
        }
    }

    Long longParam(String... names) throws ApiException {
        String v = param(names);
        if (v == null) {
            return null;
        }
        try {
            return Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiException.invalid(names[0] + " is not a number");
        }
    }

    String var(String name) {
        return pathVars.get(name);
    }

    long longVar(String name) throws ApiException {
        try {
            return Long.parseLong(pathVars.get(name));
        } catch (NumberFormatException e) {
            throw ApiException.notFound("No record " + pathVars.get(name));
        }
    }

    /**
     * One page of a list (query page from 1, limit or per_page, default 20), announced in the Pagination-Count,
     * -Limit and -Page headers the app reads.
     */
    JsonArray page(JsonArray all) throws ApiException {
        Integer page = intParam("page");
        Integer limit = intParam("limit", "per_page");
        int p = page == null || page < 1 ? 1 : page;
        int l = limit == null || limit < 1 ? 20 : limit;
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * l; i < all.size() && i < p * l; i++) {
            out.add(all.get(i));
        }
        replyHeaders.put("Pagination-Count", String.valueOf(all.size()));
        replyHeaders.put("Pagination-Limit", String.valueOf(l));
        replyHeaders.put("Pagination-Page", String.valueOf(p));
        return out;
    }

    JsonObject jsonObject() throws ApiException {
        if (json == null || !json.isJsonObject()) {
            throw ApiException.invalid("A JSON object body is required");
        }
        return json.getAsJsonObject();
    }
}
