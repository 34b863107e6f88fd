// Stand-in for the app's REST API server: an error answer in the JSON shape the app's NetworkCallback classes
// parse ({"type":..,"message":..}, or for 422 a plain array of messages).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ApiException extends Exception {
    final int status;
    final String type;

    ApiException(int status, String type, String message) {
        super(message);
        this.status = status;
        this.type = type;
    }

    static ApiException unauthorised(String message) {
        return new ApiException(401, "Unauthorised", message);
    }

    static ApiException notFound(String message) {
        return new ApiException(404, "NotFound", message);
    }

    /** Validation failure: answered as 422 with a JSON array of messages. */
    static ApiException invalid(String message) {
        return new ApiException(422, "Invalid", message);
    }

    JsonElement body() {
        if (status == 422) {
            JsonArray messages = new JsonArray();
            messages.add(getMessage());
            return messages;
        }
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("message", getMessage());
        return error;
    }
}
