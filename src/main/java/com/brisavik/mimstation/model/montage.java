/*
 * Row model shared by several list screens; each constructor funnels into the nine-argument one,
 * which sets the common text fields, and then adds its own extras such as coordinates, quantity,
 * family id, or user name and place. Fields that a given constructor does not set stay null, so
 * readers must null-check getters such as getTime, getQ, getFamid or getLat depending on how the
 * row was built. Only price, empty and q have setters; every other field is fixed once
 * constructed.
 */
package com.brisavik.mimstation.model;

/**
 * One row of the item, cart, order and family lists.
 */
public class montage {
    /**
     * The id is held as a string; the constructor taking an int id converts it with
     * String.valueOf, so 42 becomes "42".
     */
    private String id;
    private String title;
    private String famName;
    private String time;
    private String place;
    private String imageUrl;
    private String price;
    private String empty;
    /**
     * Boxed Integer set only by the constructor that takes an int famid, so rows built any other
     * way return null here.
     */
    private Integer famid;
    /**
     * Set only by the constructor ending in String q, or later by setQ; otherwise null.
     */
    private String q;
    private String username;
    private String userplace;
    private String lat;
    private String lng;

    /**
     * Fills the common fields through the nine-argument constructor, then stores lat and lng; no
     * other constructor sets the coordinates.
     */
    public montage(int type, String title, String famName, String time, String place, String imageUrl,
                   String price, String empty, String id, String ownerId, String lat, String lng,
                   boolean flag) {
        this(title, famName, time, place, imageUrl, price, empty, id, flag);
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Core constructor that every other one delegates to; it stores the eight common text fields
     * and leaves famid, q, username, userplace, lat and lng null.
     */
    public montage(String title, String famName, String time, String place, String imageUrl,
                   String price, String empty, String id, boolean flag) {
        this.title = title;
        this.famName = famName;
        this.time = time;
        this.place = place;
        this.imageUrl = imageUrl;
        this.price = price;
        this.empty = empty;
        this.id = id;
    }

    /**
     * Passes null for empty, then stores q once the common fields are set.
     */
    public montage(String title, String famName, String time, String place, String imageUrl,
                   String price, String id, String userId, boolean flag1, boolean flag2, String q) {
        this(title, famName, time, place, imageUrl, price, null, id, flag1);
        this.q = q;
    }

    /**
     * Short form for rows with no time, price or empty value; those three stay null.
     */
    public montage(String title, String famName, String place, String imageUrl, String id) {
        this(title, famName, null, place, imageUrl, null, null, id, false);
    }

    /**
     * Same as the core constructor with empty set to null.
     */
    public montage(String title, String famName, String time, String place, String imageUrl,
                   String price, String id, boolean favourite) {
        this(title, famName, time, place, imageUrl, price, null, id, favourite);
    }

    /**
     * Autoboxes the int famid into the Integer field after the common fields are set.
     */
    public montage(String title, String famName, String time, String place, String imageUrl,
                   String price, String empty, String id, int famid, boolean flag1, boolean flag2) {
        this(title, famName, time, place, imageUrl, price, empty, id, flag1);
        this.famid = famid;
    }

    public montage(String title, String famName, String time, String place, String imageUrl,
                   String price, String empty, String id, String famId, boolean flag) {
        this(title, famName, time, place, imageUrl, price, empty, id, flag);
    }

    /**
     * Converts the int id to a string and passes null for time, imageUrl and empty, then stores
     * username and userplace, which only this constructor sets.
     */
    public montage(int id, String title, String username, String userplace, String famName,
                   String place, String price, boolean flag) {
        this(title, famName, null, place, null, price, null, String.valueOf(id), flag);
        this.username = username;
        this.userplace = userplace;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFamName() {
        return famName;
    }

    public String getTime() {
        return time;
    }

    public String getPlace() {
        return place;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Both this and getEmpty below return the same empty field.
     */
    public String getempty() {
        return empty;
    }

    public String getEmpty() {
        return empty;
    }

    public void setEmpty(String empty) {
        this.empty = empty;
    }

    public Integer getFamid() {
        return famid;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getUsername() {
        return username;
    }

    public String getUserplace() {
        return userplace;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
