/*
 * Gson-mapped filter choices: lists of rent offices, brands, models and areas, where each option
 * is an id and a name. Each brand nests its own list of TypeOption entries, which appear nowhere
 * else. Every option class is a non-static inner class, so each instance holds a reference to its
 * enclosing FilterOptions.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterOptions implements Serializable{

    @Expose
    @SerializedName("RentOffice")
    public List<RentOfficeOption> rentOffices = null;

    @Expose
    @SerializedName("Brand")
    public List<BrandOption> brands = null;
    
    /**
     * Read from the JSON key Modal.
     */
    @Expose
    @SerializedName("Modal")
    public List<ModelOption> models = null;
    
    @Expose
    @SerializedName("Area")
    public List<AreaOption> areas = null;
    
    /**
     * Only TypeOption declares a serialVersionUID; for the other option classes, Java
     * serialization computes one from the class structure.
     */
    public class TypeOption implements Serializable{

		private static final long serialVersionUID = -9216797861833958618L;

		@Expose
	    @SerializedName("id")
	    public Integer id;
	    
	    @Expose
	    @SerializedName("name")
	    public String name;
	    
	}

    public class AreaOption implements Serializable{

	    @Expose
	    @SerializedName("id")
	    public Integer id;
	    
	    @Expose
	    @SerializedName("name")
	    public String name;
	    
	}
    
    public class ModelOption implements Serializable{

	    @Expose
	    @SerializedName("id")
	    public Integer id;
	    
	    @Expose
	    @SerializedName("name")
	    public String name;
	    
	}
    
    public class BrandOption implements Serializable{

	    @Expose
	    @SerializedName("type")
	    public List<TypeOption> types;
	    
	    @Expose
	    @SerializedName("id")
	    public Integer id;
	    
	    @Expose
	    @SerializedName("name")
	    public String name;
	    
	}
    
    public class RentOfficeOption implements Serializable{

	    @Expose
	    @SerializedName("id")
	    public Integer id;
	    
	    @Expose
	    @SerializedName("name")
	    public String name;
	    
	}

}
