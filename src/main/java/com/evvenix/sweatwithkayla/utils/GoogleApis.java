package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.entities.Book;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Google's public APIs, relative to https://www.googleapis.com/.
 */
public abstract class GoogleApis {

    public interface Books {

        /**
         * A Google Books volume, described in the language given (null for the default).
         */
        @GET("books/v1/volumes/{id}")
        Call<Book> getBook(@Path("id") String volumeId, @Query("hl") String language);
    }
}
