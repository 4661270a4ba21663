package com.elrevia.app.data;

/**
 * One feature slide or row: a title, a description and a drawable resource.
 */
public class Feature {
    public String title, description;
    public int image;

    public Feature(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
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
