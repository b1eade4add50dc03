/*
 * Holds four strings for one user entry, each starting as an empty string.
 */
package app.model;

public class UserInfo {
    public String  name;
    public String  date;
    public String  comment;
    public String  imageUrl;

    public UserInfo()
    {
        name           = "";
        date           = "";
        comment        = "";
        imageUrl       = "";
    }
}
