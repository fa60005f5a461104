/*
 * Holds one shared, eagerly created instance carrying four Double coordinates, readable and
 * writable both through public fields and getter/setter pairs. Each value is null until set, so
 * callers that unbox a value must set it first.
 */
package com.brisavik.mimstation;

class targetplace {
    private static final targetplace ourInstance = new targetplace();

    static targetplace getInstance() {
        return ourInstance;
    }


    public Double Hlat, Hlng, Plat, Plng;

    private targetplace() {

    }

    public Double getHlat() {
        return Hlat;
    }

    public void setHlat(Double Hlat) {
        this.Hlat = Hlat;
    }

    public Double getHlng() {
        return Hlng;
    }

    public void setHlng(Double Hlng) {
        this.Hlng = Hlng;
    }

    public Double getPlat() {
        return Plat;
    }

    public void setPlat(Double Plat) {
        this.Plat = Plat;
    }

    public Double getPlng() {
        return Plng;
    }

    public void setPlng(Double Plng) {
        this.Plng = Plng;
    }
}
