package app.weltelio.model;

/**
 * Binds an ID to a label.
 */
public class LabeledId {

    /** The ID that identifies this object. */
    int id;
    
    /** The label that the object represents. */
    String label;

    /**
     * Instantiates a new object with the given ID and label.
     * @param id    The ID of the object.
     * @param label The label for the ID.
     */
    public LabeledId(int id, String label) {
        // The id is a primitive int, so it can never be null.
        this.id = id;
        this.label = label;
    }

    /**
     * Retrieves the ID of the object.
     * @return The ID of the object.
     */
    public int getId() {
        return id;
    }

    /**
     * Retrieves the label of the object.
     * @return The label of the object.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Replaces the label with a new value.
     * @param label The new label of the object.
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
