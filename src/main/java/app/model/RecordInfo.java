package app.model;

public class RecordInfo {
    public int    status;
    public int    code;
    public String title;
    public String url;
    public String message;
    public int    position;
    public int    count;

    /**
     * Marks unset values with -1 for code, position and count and 0 for status. Strings start
     * empty rather than null.
     */
    public RecordInfo() {
        status  = 0;
        code     = -1;
        title = "";
        url    = "";
        message = "";
        position= -1;
        count   = -1;
    }
}
