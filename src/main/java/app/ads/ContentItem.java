/*
 * Mutable content record with a label, a summary, optional image and link URLs, and an optional
 * sort order. It has public fields and plain getters.
 */
package app.ads;

public class ContentItem {
    public String label;

    public String summary;

    public String imageUrl;

    public String linkUrl;

    public Integer sortOrder;

    /**
     * The short form leaves imageUrl, linkUrl and sortOrder null; sortOrder is a boxed Integer so
     * it can stay absent.
     */
    public ContentItem(String label, String summary) {
        this(label, summary, null, null, null);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public ContentItem(String label, String summary, String imageUrl, String linkUrl, Integer sortOrder) {
        this.label = label;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.sortOrder = sortOrder;
    }
}
