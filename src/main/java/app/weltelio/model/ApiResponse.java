/*
 * Gson-mapped reply with id, status and message strings, plus a text body read from the JSON key
 * responce.
 */
package app.weltelio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {

	@SerializedName("id")
	public String id;

	@SerializedName("status")
	public String status;

	@SerializedName("message")
	public String message;
	
	@SerializedName("responce")
	public String response;


}
