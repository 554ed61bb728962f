/*
 * Holds one category record as strings set one by one; category_id, name and image can be read
 * back, while id and status have setters but no getters.
 */
package com.melrarix.trucktraders.utils;

public class CategoryModel {
    String id,category_id,name,image,status;

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
