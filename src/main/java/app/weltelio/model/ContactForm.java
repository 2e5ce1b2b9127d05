/*
 * Gson-mapped contact message holding the sender's name, email and message text, each under the
 * JSON key of the same name.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactForm implements Serializable{

    @Expose
    @SerializedName("name")
    public String name;
    
    @Expose
    @SerializedName("email")
    public String email;
    
    @Expose
    @SerializedName("message")
    public String message;
    
}
