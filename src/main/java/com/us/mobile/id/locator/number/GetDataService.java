/*
 * Retrofit description of the one look-up request.
 */
package com.us.mobile.id.locator.number;

import com.us.mobile.id.locator.number.CloneNumberSearch.RetroPhoto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The number-validation API: GET validate?access_key=...&number=...
 */
public interface GetDataService {

    @GET
    Call<RetroPhoto> showNumberDetails(@Url String url, @Query("number") String number);
}
