/*
 * Plain holder for one topic category as parsed from the category response, with id, name, status
 * and rank, plus an icon filled in later by the separate icon response.
 */
package com.ellara.teresangyara.TopicCategory;

public class TopicItem {
    /**
     * TopicCategoryFragment keeps only status 1 topics, and rank sets their display order.
     */
    private int id,status,rank;
    private String name,icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }
}
