/*
 * Holds one course record, with every value, price and video count included, kept as the string
 * that was set. Course id, name, description, price, image and total_videos can be read back;
 * category_id, id and status have only setters.
 */
package com.melrarix.trucktraders.utils;

public class CoursesModel {
    String course_id,category_id,name,description,price,image,total_videos,id,status;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Price comes back exactly as set, so a caller that needs a number or a formatted amount must
     * parse it.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public void setTotal_videos(String total_videos) {
        this.total_videos = total_videos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
