/*
 * Driver profile fields mapped to JSON through Gson. The constructor sets the seven exposed fields
 * to empty strings and leaves the two expiry dates null.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverProfile implements Serializable{

    @Expose
    @SerializedName("fname")
	public String firstName;
    
    @Expose
    @SerializedName("lname")
	public String lastName;
	
    @Expose
    @SerializedName("email")
	public String email;
	
    @Expose
    @SerializedName("phone")
	public String phone;
	
    @Expose
    @SerializedName("age")
	public String age;
	
    @Expose
    @SerializedName("identifier_type")
	public String identifierType;
	
    @Expose
    @SerializedName("identifier_number")
	public String identifierNumber;
	
    @SerializedName("identifier_expired_data")
	public String identifierExpiredDate;
	
    @SerializedName("licence_expired_data")
	public String licenceExpiredDate;

	/**
	 * Empty strings rather than null let a default Gson write these keys, since it drops null
	 * fields.
	 */
	public DriverProfile()
	{
	this.firstName="";
	this.lastName="";
	this.email="";
	this.phone="";
	this.age="";
	this.identifierNumber="";
	this.identifierType="";
	
	}

}
