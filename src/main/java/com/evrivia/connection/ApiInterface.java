/*
 * Declares the backend's Retrofit calls: three location lookups (countries, states of a country,
 * cities of a state), the subscription list, and three multipart uploads. Each method returns a
 * Call that the caller runs or queues, and Gson turns the answer into the given model. In the
 * multipart calls each map entry is sent as a form part named by its key, next to one file part.
 */
package com.evrivia.connection;

import com.evrivia.model.AllSubscription;
import com.evrivia.model.BlanderSignUpModel;
import com.evrivia.model.CitiesListModel;
import com.evrivia.model.CountyListModel;
import com.evrivia.model.InfluenceSignUpModel;
import com.evrivia.model.InsertPostImage;
import com.evrivia.model.StatesListModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The backend calls made through Retrofit. Multipart calls take the text fields as a map and the
 * file as one part (which may be null).
 */
public interface ApiInterface {

    @GET("GetAllCountries")
    Call<CountyListModel> getAllCountries();

    @GET("GetAllStates")
    Call<StatesListModel> getAllStates(@Query("CCode") String countryCode);

    @GET("GetAllCities")
    Call<CitiesListModel> getAllCities(@Query("CCode") String countryCode, @Query("Region") String region);

    @GET("GetAllSubscription")
    Call<AllSubscription> getAllSubscription();

    @Multipart
    @POST("SignUpBrandApiOTP")
    Call<BlanderSignUpModel> callSignBlander(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part photo);

    @Multipart
    @POST("SignUpInfluencerApiOTP")
    Call<InfluenceSignUpModel> callSignInflue(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part photo);

    @Multipart
    @POST("InsertPostImage")
    Call<InsertPostImage> callInsertPostImage(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part postImage);
}
