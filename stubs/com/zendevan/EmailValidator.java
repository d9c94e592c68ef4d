// Stand-in for the 2345 user-center SDK (a sign-in service, not served): checks and masks of emails and phone numbers.
package com.zendevan;

public class EmailValidator {
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isValidEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** A phone number or an email. */
    public static boolean isValid(String s) {
        return isPhoneNumber(s) || isValidEmail(s);
    }

    public static String maskPhone(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String maskEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at < 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
