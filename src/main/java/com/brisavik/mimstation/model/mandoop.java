/*
 * Plain holder for one agent marker, built in one call with every field; only the position and the
 * online flag can change later, through their setters.
 */
package com.brisavik.mimstation.model;

/**
 * A delivery agent shown on the map: place, identity and whether he is online.
 */
public class mandoop {
    /**
     * Coordinates are strings; moving a marker means calling both setLat and setLng.
     */
    private String lat;
    private String lng;
    private String id;
    private String name;
    private String image;
    private String city;
    /**
     * Online flag; a primitive boolean, so it is never null and defaults to whatever the
     * constructor was given.
     */
    private boolean on;

    public mandoop(String lat, String lng, String id, String name, String image, String city, boolean on) {
        this.lat = lat;
        this.lng = lng;
        this.id = id;
        this.name = name;
        this.image = image;
        this.city = city;
        this.on = on;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public boolean getOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
