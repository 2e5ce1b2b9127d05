/*
 * Chat message record for Gson: a user id, the text, and two type strings sent as type and
 * message_type.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable{

    @Expose
    @SerializedName("user_id")
	public Integer userId;
	
    @Expose
    @SerializedName("message")
	public String message;
	
    @Expose
    @SerializedName("type")
	public String type;
	
    @Expose
    @SerializedName("message_type")
	public String messageType;
	
	public Message()
	{
		
	}
	
	 /**
	  * Sets all four fields; the no-argument constructor leaves them null for Gson or for filling
	  * in field by field.
	  */
	 public Message(Integer userId, String message, String type,
		String messageType) {
		super();
		this.userId = userId;
		this.message = message;
		this.type = type;
		this.messageType = messageType;
	}

}
