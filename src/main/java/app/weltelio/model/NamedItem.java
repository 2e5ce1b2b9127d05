/*
 * Serializable id and name pair mapped through Gson, with a fixed serialVersionUID so Java
 * serialization does not compute one from the class structure.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NamedItem implements Serializable {

	private static final long serialVersionUID = 2610306708549572771L;

	@Expose
    @SerializedName("id")
    public Integer id;
    
    @Expose
    @SerializedName("name")
    public String name;


}
