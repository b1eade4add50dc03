package app.model;

public class KeyValueInfo {
    public String  key;
    public String  value;
    public String  extra;
    public String  note;

    /**
     * Every field starts as an empty string rather than null.
     */
    public KeyValueInfo() {
        key = "";
        value = "";
        extra = "";
        note = "";
    }
}
