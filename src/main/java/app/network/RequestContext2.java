/*
 * Pairs an OkHttp request with a ResponseData source in two final fields set once by the
 * constructor.
 */
package app.network;

import okhttp3.Request;

public final class RequestContext2 {
    public final Request request;
    public final ResponseData source;

    public RequestContext2(Request request, ResponseData source) {
        this.request = request;
        this.source = source;
    }
}
