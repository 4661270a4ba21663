package com.elrevia.app.data;

/**
 * The user record kept in Firebase under users/{uid}. registerDate is epoch milliseconds in string
 * form; refreshToken is the Google refresh token saved for the account. Other children of the
 * record (deviceToken, lastVisitedDate, sheetCount) are written one by one and not read back.
 */
public class User {
    public String registerDate, refreshToken;

    public User() {

    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
