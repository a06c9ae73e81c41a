package com.gardatra.modelo.quotesapi;

/**
 * One category of the quotes server. Gson fills the fields from the JSON keys of the same names,
 * e.g. {"cat_id":"1","category_name":"Amor","category_image":"http://.../images/1.png"}.
 */
public class Category {

    private String cat_id;
    private String category_name;
    private String category_image;

    public String getCat_id() {
        return cat_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
    }
}
