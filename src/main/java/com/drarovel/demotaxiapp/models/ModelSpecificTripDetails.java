/*
 * Serves as the Gson target for the trip JSON: the path data.holder_driver.data leads to the
 * DataBean that holds the driver card's texts, image, phone number, rating and rating-button
 * flags. Field names are matched to JSON keys as written, so renaming a field stops it from being
 * filled, and a missing key leaves a boolean false and a string null.
 */
package com.drarovel.demotaxiapp.models;

public class ModelSpecificTripDetails {

    private DataBeanXXXXXX data;

    public DataBeanXXXXXX getData() { return data; }

    public static class DataBeanXXXXXX {

        private HolderDriverBean holder_driver;

        public HolderDriverBean getHolder_driver() { return holder_driver; }

        public static class HolderDriverBean {

            private DataBean data;

            public DataBean getData() { return data; }
        }
    }

    /**
     * Declared directly under ModelSpecificTripDetails rather than inside HolderDriverBean; Gson
     * finds it through the field's type.
     */
    public static class DataBean {

        private boolean rating_button_enable, rating_button_visibility, rating_visibility;
        /**
         * Values may arrive as JSON numbers or unquoted words, for example rating:4.5 or
         * highlighted_text:Sam, and lenient Gson parsing reads both into these String fields.
         */
        private String highlighted_text, small_text, circular_image, phone_number, rating_button_text, rating_button_text_style, rating;

        public boolean isRating_button_enable() { return rating_button_enable; }
        public boolean isRating_button_visibility() { return rating_button_visibility; }
        public boolean isRating_visibility() { return rating_visibility; }
        public String getHighlighted_text() { return highlighted_text; }
        public String getSmall_text() { return small_text; }
        public String getCircular_image() { return circular_image; }
        public String getPhone_number() { return phone_number; }
        public String getRating_button_text() { return rating_button_text; }
        public String getRating_button_text_style() { return rating_button_text_style; }
        public String getRating() { return rating; }
    }
}
