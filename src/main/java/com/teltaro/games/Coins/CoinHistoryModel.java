/*
 * Holds one coin-history record as five strings set once in the constructor; with no setters, a
 * record cannot change after it is built.
 */
package com.teltaro.games.Coins;

public class CoinHistoryModel {

    /**
     * Amounts are text, for example "7", so callers must parse them before doing arithmetic.
     */
    private String coins, dateTime, title, type, previousCoins;

    public CoinHistoryModel(String coins, String dateTime, String title, String type, String previousCoins) {
        this.coins = coins;
        this.dateTime = dateTime;
        this.title = title;
        this.type = type;
        this.previousCoins = previousCoins;
    }

    public String getCoins() {
        return coins;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPreviousCoins() {
        return previousCoins;
    }
}
