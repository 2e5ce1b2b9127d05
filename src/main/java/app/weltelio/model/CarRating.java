/*
 * Serializable rating that links a user id and a car id to a star count, plus a status string,
 * each mapped to its JSON key through Gson.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarRating implements Serializable{

	private static final long serialVersionUID = 8691393100284830068L;

	@Expose
    @SerializedName("status")
	public String status;
    
	@Expose
    @SerializedName("user_id")
	public Integer userId;
	
	@Expose
    @SerializedName("car_id")
	public Integer carId;
	
	@Expose
    @SerializedName("stars")
	public Integer stars;

}
