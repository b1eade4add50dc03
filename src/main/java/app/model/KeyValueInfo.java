/*
 * Plain holder of four strings, each set empty rather than null.
 */
package app.model;

public class KeyValueInfo {
    public String  content;
    public String  author;
    public String  date;
    public String  imageUrl;

    public KeyValueInfo() {
        content = "";
        author = "";
        date = "";
        imageUrl = "";
    }
}
