/*
 * Describes one game tile: an id, a title, a description and an int image that HomeGameAdapter
 * passes to setImageResource, so it must be a drawable resource id. The id alone decides whether a
 * tap opens a screen.
 */
package com.teltaro.games.Home;

public class HomeGameModel {

    private int id;
    private String title;
    private String description;
    private int image;

    public HomeGameModel(int id, String title, String description, int image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
