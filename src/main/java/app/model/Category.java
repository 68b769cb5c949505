package app.model;

/**
 * A sub-category (id and name) or a search keyword (name only, flagged as a search result).
 */
public class Category {
    private int id;
    private String name;
    private boolean searchResult;

    /**
     * Stays 0 until setId is called, as with search keywords.
     */
    public int getCategoryId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * isSearch and isSearchCategory read the same flag.
     */
    public boolean isSearch() {
        return searchResult;
    }

    public boolean isSearchCategory() {
        return searchResult;
    }

    public void setSearchResult(boolean searchResult) {
        this.searchResult = searchResult;
    }
}
