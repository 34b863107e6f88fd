/*
 * Defers parsing of response headers into either a CacheControl for kind 0 or the Content-Type
 * MediaType for any other kind. It reads the source's headers each time invoke runs.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyHeaderParser implements Function0 {
    public final int kind;
    public final ResponseData source;

    public LazyHeaderParser(ResponseData source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        MediaType mediaType;
        String contentType;
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.source.headers);
            default:
                // A missing Content-Type header yields null without calling parse. OkHttp's header
                // lookup ignores case, so a content-type header also matches.
                contentType = this.source.headers.get("Content-Type");
                mediaType = contentType != null ? MediaType.Companion.parse(contentType) : null;
                return mediaType;
        }
    }
}
