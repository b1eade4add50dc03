package app.model;

public class UserInfo {
    public String  name;
    public String  path;
    public String  label;
    public String  summary;

    /**
     * Every field starts as an empty string rather than null.
     */
    public UserInfo()
    {
        name           = "";
        path           = "";
        label          = "";
        summary        = "";
    }
}
