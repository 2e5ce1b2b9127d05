/*
 * Registration payload mapped by Gson: personal and identity fields, password, firebase_token,
 * social_id and copan, plus the device fields os, app_version and model. No field carries @Expose,
 * so a Gson that requires @Expose would read and write nothing from this class, while a default
 * Gson maps every field.
 */
package app.weltelio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationRequest implements Serializable{

    /**
     * All ids here are Strings, while Message and CarRating hold user_id as an Integer, so the
     * value must be converted when moving between these classes.
     */
    @SerializedName("user_id")
	public String userId;
	
    @SerializedName("fname")
	public String firstName;
    
    @SerializedName("lname")
	public String lastName;
	
    @SerializedName("age")
	public String age;
	
    @SerializedName("identifier_type")
	public String identifierType;
	
    @SerializedName("identifier_number")
	public String identifierNumber;
	
    @SerializedName("password")
	public String password;
	
    @SerializedName("email")
	public String email;
	
    @SerializedName("phone")
	public String phone;
	
    @SerializedName("identifier_expired_data")
	public String identifierExpiredDate;
	
    @SerializedName("licence_expired_data")
	public String licenceExpiredDate;

    @SerializedName("firebase_token")
    public String firebaseToken;

    @SerializedName("id")
    public String id;

    @SerializedName("social_id")
    public String socialId;

    @SerializedName("copan")
    public String copan;

    @SerializedName("os")
    public String os;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("model")
    public String model;

}
