/*
 * Serializable holder for a collection banner: header text, image source, and an external link
 * with its title. Equality and hash code cover all four fields, so two banners with the same
 * values behave as one key in sets and maps.
 */
package tattoo.zentetia.model;

import java.io.Serializable;

public class CollectionBanner implements Serializable {

    public CollectionBanner() {
    }

    public CollectionBanner(String header_text, String src, String external_url, String external_url_title) {
        this.header_text = header_text;
        this.src = src;
        this.external_url = external_url;
        this.external_url_title = external_url_title;
    }

    private String header_text;

    private String src;
    private String external_url;
    private String external_url_title;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass(), so an instance of a subclass can equal a
        // CollectionBanner that has the same four fields.
        if (!(o instanceof CollectionBanner)) return false;

        CollectionBanner that = (CollectionBanner) o;

        // Each field is compared with null-tolerant equality: two nulls match, but a null and a
        // non-null do not.
        if (header_text != null ? !header_text.equals(that.header_text) : that.header_text != null)
            return false;
        if (src != null ? !src.equals(that.src) : that.src != null) return false;
        if (external_url != null ? !external_url.equals(that.external_url) : that.external_url != null)
            return false;
        return external_url_title != null ? external_url_title.equals(that.external_url_title) : that.external_url_title == null;

    }

    @Override
    public int hashCode() {
        // Combines the four field hashes in the order equals checks them, multiplying by 31 at
        // each step; a null field adds 0, so an all-null banner hashes to 0.
        int result = header_text != null ? header_text.hashCode() : 0;
        result = 31 * result + (src != null ? src.hashCode() : 0);
        result = 31 * result + (external_url != null ? external_url.hashCode() : 0);
        result = 31 * result + (external_url_title != null ? external_url_title.hashCode() : 0);
        return result;
    }

    public String getHeader_text() {
        return header_text;
    }

    public String getSrc() {
        return src;
    }

    public String getExternal_url() {
        return external_url;
    }

    public String getExternal_url_title() {
        return external_url_title;
    }

    public void setHeader_text(String header_text) {
        this.header_text = header_text;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public void setExternal_url_title(String external_url_title) {
        this.external_url_title = external_url_title;
    }
}
