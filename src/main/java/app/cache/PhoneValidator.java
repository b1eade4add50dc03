package app.cache;

import java.util.regex.Pattern;

/**
 * Checks a mobile number as the login and register forms take it: 9 and nine more digits, with
 * an optional leading 0, +98 or 0098 (e.g. 09123456789). lastError holds the text for the
 * field's error after a failed check.
 */
public class PhoneValidator {
    public static String lastError = "";

    private static final Pattern MOBILE = Pattern.compile("^(\\+98|0098|0)?9\\d{9}$");

    public static boolean isValidPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            lastError = "\u0641\u06cc\u0644\u062f \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u067e\u0631 \u06a9\u0646\u06cc\u062f";
            return false;
        }
        if (!MOBILE.matcher(phone.trim()).matches()) {
            lastError = "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a";
            return false;
        }
        lastError = "";
        return true;
    }
}
