/*
 * Serializable question-and-answer pair: the question text is read from the JSON key body and the
 * reply from answer.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaqEntry implements Serializable {

	private static final long serialVersionUID = 2202727684637146880L;
	
	@Expose
    @SerializedName("body")
    public String body;

    @Expose
    @SerializedName("answer")
    public String answer;
    
    
}
