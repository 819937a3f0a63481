/*
 * Stand-in for AMap's POI search (com.amap.api.services): one place found, its title and position.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;

    public PoiItem(LatLonPoint latLonPoint, String title) {
        this.latLonPoint = latLonPoint;
        this.title = title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }
}
