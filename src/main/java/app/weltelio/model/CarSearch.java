/*
 * Gson-mapped car search that carries both the filter fields sent to the server and the paged
 * result: current_page, a list of CarItem rows and next_page_url. Filters are boxed Integers or
 * Strings, so a filter left unset stays null, and a default Gson omits null fields when writing.
 * CarItem is a non-static inner class, so each instance holds a reference to a CarSearch.
 */
package app.weltelio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarSearch implements Serializable{

	private static final long serialVersionUID = 2108424045210656064L;

	@Expose
    @SerializedName("current_page")
    public Integer currentPage;
    
    /**
     * Result rows for the current page; null until deserialization fills them.
     */
    @Expose
    @SerializedName("data")
    public List<CarItem> data = null;
    

    @Expose
    @SerializedName("type_id")
    public Integer typeId;
    
    @Expose
    @SerializedName("rent_office_id")
    public Integer rentOfficeId;
    
    @Expose
    @SerializedName("brand_id")
    public Integer brandId;

    @Expose
    @SerializedName("model_id")
    public Integer modelId;
    
    @Expose
    @SerializedName("area_id")
    public Integer areaId;
    
    @Expose
    @SerializedName("price_from")
    public Integer priceFrom;

    @Expose
    @SerializedName("price_to")
    public Integer priceTo;

    @Expose
    @SerializedName("city_id")
    public String cityId;
    
    @Expose
    @SerializedName("lat")
    public String lat;
    
    @Expose
    @SerializedName("lang")
    public String lang;
    
    @Expose
    @SerializedName("recive_date")
    public String receiveDate;

    @Expose
    @SerializedName("user_id")
    public String userId;
    
    @Expose
    @SerializedName("name")
    public String name;
    
    @Expose
    @SerializedName("method")
    public String method;
    
    /**
     * Typed Object, so Gson stores whatever type it picks for the JSON value, such as a String for
     * a URL or null when the key is absent.
     */
    @Expose
    @SerializedName("next_page_url")
    public Object nextPageUrl;
    
    /**
     * Non-static inner class: each instance keeps a hidden reference to its CarSearch, so Java
     * serialization of a CarItem also writes that enclosing object.
     */
    public class CarItem implements Serializable {

		private static final long serialVersionUID = -8414194425627688770L;

		@Expose
        @SerializedName("car_id")
        public Integer carId;
		
		@Expose
        @SerializedName("car_name")
        public String carName;
		
		@Expose
        @SerializedName("car_images")
        public String carImages;

		@Expose
        @SerializedName("rate")
        public Integer rate;
		
		/**
		 * Availability is kept as the Integer sent under isAvailable rather than as a boolean;
		 * is_like below is handled the same way.
		 */
		@Expose
        @SerializedName("isAvailable")
        public Integer available;
		
		/**
		 * Stars arrive as a String here, while rate above is an Integer.
		 */
		@Expose
        @SerializedName("stars")
        public String stars;

        @Expose
        @SerializedName("is_like")
        public Integer liked;
        
		@Expose
        @SerializedName("rent_office_id")
        public Integer rentOfficeId;

		@Expose
        @SerializedName("office_image")
        public String officeImage;

        /**
         * Image list read as an array from imagesArr, beside carImages, which is a single string.
         */
        @Expose
        @SerializedName("imagesArr")
        public String[] images;
        
        @Expose
        @SerializedName("price")
        public Integer price;
        
        @Expose
        @SerializedName("prev_description")
        public String prevDescription;
    

    }

}
