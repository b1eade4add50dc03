package app.model;

public class TokenHolder {
     public String    token;

    /**
     * The token starts as an empty string rather than null.
     */
    public TokenHolder()
    {
         token          = "";
    }
}
