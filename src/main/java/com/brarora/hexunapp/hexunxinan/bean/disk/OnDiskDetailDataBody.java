/*
 * Parses the native part of a site visit page into one OnDiskDetailData object as data; Jackson
 * fills it through its setters and skips keys it does not know.
 */
package com.brarora.hexunapp.hexunxinan.bean.disk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

/**
 * The native part of a site visit page (/Api/News/caipan_detail_part).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnDiskDetailDataBody extends CommonResponse<OnDiskDetailDataBody.OnDiskDetailData> {

    /**
     * Title, address and position (as decimal text) of the site, the like and dislike counts and
     * the user's own choice (is_praise 1 liked, 2 disliked).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OnDiskDetailData {
        private String title;
        private String house_address;
        /**
         * Longitude and latitude stay strings, so a map position needs Double.parseDouble on each,
         * e.g. "108.95" becomes 108.95; parsing null or an empty string throws.
         */
        private String longitude;
        private String latitude;
        /**
         * is_praise is an int, so an absent key reads as 0, which matches neither 1 nor 2.
         */
        private int is_praise;
        /**
         * likes and dislike also read as 0 when absent, and their setters let the counts be
         * changed after parsing.
         */
        private int likes;
        private int dislike;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHouse_address() {
            return house_address;
        }

        public void setHouse_address(String house_address) {
            this.house_address = house_address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getDislike() {
            return dislike;
        }

        public void setDislike(int dislike) {
            this.dislike = dislike;
        }
    }
}
