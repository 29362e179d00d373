/*
 * Declares the HTTP endpoints as a Retrofit interface: each method builds a Call whose relative
 * path resolves against the base URL of the Retrofit instance that creates it, and whose body is
 * converted into the named response type. Nothing is sent until the caller executes or enqueues
 * the Call. Most calls are GETs that carry every argument in the query string, while sign-in and
 * password change post form fields instead. Several methods share one script and differ only in
 * which parameters they send.
 */
package com.garvezo.moisoft.network;

import com.garvezo.moisoft.network.response.AddNotes;
import com.garvezo.moisoft.network.response.AddRelation;
import com.garvezo.moisoft.network.response.ChangePassword;
import com.garvezo.moisoft.network.response.DeleteHistoryNotes;
import com.garvezo.moisoft.network.response.DeleteRelation;
import com.garvezo.moisoft.network.response.GetToPlace;
import com.garvezo.moisoft.network.response.LoginPlaces;
import com.garvezo.moisoft.network.response.Notes;
import com.garvezo.moisoft.network.response.Notifications;
import com.garvezo.moisoft.network.response.SpecificPersons;
import com.garvezo.moisoft.network.response.SpecificPlaces;
import com.garvezo.moisoft.network.response.ToPlace;
import com.garvezo.moisoft.network.response.UpdateHistoryNotes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {
  /**
   * Retrofit leaves out a query parameter whose argument is null, so passing null drops that key
   * from the URL.
   */
  @GET("get_relations_details.php")
  Call<SpecificPersons> getSpecificPersonsCall(
      @Query("userid") String userId, @Query("relation_id") String relationId);

  /**
   * Hits the same script as editDetailsCall but sends just the notes value with the two ids.
   */
  @GET("update_relations_details.php")
  Call<SpecificPersons> editNotesDetailsCall(@Query("userid") String userId,
      @Query("relation_id") String relationId,
      @Query("notes") String notes);

  @GET("update_relations_details.php")
  Call<SpecificPersons> editDetailsCall(@Query("userid") String userId,
      @Query("relation_id") String relationId,
      @Query("place") String place,
      @Query("name") String name,
      @Query("old_amt") String OldAmount,
      @Query("new_amt") String NewAmount,
      @Query("no_time") String NoofTime,
      @Query("mobile") String mobile);

  @GET("get_notification.php")
  Call<Notifications> getNotificationCall(@Query("userid") String userId);

  @FormUrlEncoded
  @POST("signin.php")
  Call<LoginPlaces> getLoginPlacesCall(
      @Field("username") String email, @Field("password") String password);

  @FormUrlEncoded
  @POST("signin_details.php")
  Call<LoginPlaces> getLoginDetails(
      @Field("username") String username,
      @Field("password") String password
  );

  /**
   * Sends the current, new and confirmation passwords as separate form fields in the body.
   */
  @FormUrlEncoded
  @POST("change_password.php")
  Call<ChangePassword> setNewPasswordCall(
      @Field("userid") String uId,
      @Field("current_pass") String current_pass,
      @Field("new_pass") String new_pass,
      @Field("confirm_new_pass") String confirm_new_pass
  );

  @GET("add_relation.php")
  Call<AddRelation> addRelationCall(@Query("userid") String uId,
      @Query("place") String Place,
      @Query("place_id") String place_id,
      @Query("name") String Name,
      @Query("mobile") String mobile);

  @GET("get_relations_list.php")
  Call<SpecificPlaces> getSpecificPlaceCall(
      @Query("userid") String categoryId, @Query("place_id") String id);

  /**
   * getNotes, addNotesCall, deleteHistoryNotesCall and updateHistoryNotesCall all request
   * notes.php; the check value and which of content and note_id are present separate the four
   * requests.
   */
  @GET("notes.php")
  Call<Notes> getNotes(
      @Query("user_id") String userid, @Query("relation_id") String Rel_id, @Query("check") String mode);

  @GET("notes.php")
  Call<AddNotes> addNotesCall(@Query("user_id") String userid,
      @Query("relation_id") String Rel_id,
      @Query("content") String History,
      @Query("check") String mode);

  /**
   * The argument named time is sent under the note_id key.
   */
  @GET("notes.php")
  Call<DeleteHistoryNotes> deleteHistoryNotesCall(@Query("user_id") String userid,
      @Query("relation_id") String Rel_id,
      @Query("check") String mode,
      @Query("note_id") String time);

  @GET("notes.php")
  Call<UpdateHistoryNotes> updateHistoryNotesCall(@Query(
      "user_id") String userid,
      @Query("relation_id") String Rel_id,
      @Query("check") String mode,
      @Query("note_id") String noteId,
      @Query("content") String new_note);

  @GET("delete_relation.php")
  Call<DeleteRelation> deleteRelationCall(@Query(
      "userid") String userid,
      @Query("relation_id") String relation_id);


  /**
   * Returns the same SpecificPlaces shape as getSpecificPlaceCall, looked up by mobile number
   * instead of place id.
   */
  @GET("get_relationbyqr.php")
  Call<SpecificPlaces> getRelationbyQr(@Query("userid") String userid, @Query("mobileno") String mobileno);

  @GET("get_to_place.php")
  Call<GetToPlace> get_to_place(@Query("userid") String userid, @Query("place_id") String place_id);

  /**
   * Sends no userid, unlike the other relation calls; only the relation and the target place id
   * and name are passed.
   */
  @GET("move_relation.php")
  Call<ToPlace> move_relation(@Query("relation_id") String rel_id,
      @Query("to_place_id") String place_id,
      @Query("to_place_name") String place);


}
