/*
 * Carries one user id; when it is stored through the database, getUserId becomes its userId child.
 */
package com.teltaro.games.Coins;

public class DailyCheckIn {

    private String userId;

    public DailyCheckIn(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
