package app.model;

public class TokenHolder {
     public String    word;

    /**
     * The word starts as an empty string rather than null.
     */
    public TokenHolder()
    {
         word           = "";
    }
}
