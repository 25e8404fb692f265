/*
 * Holds a banner's background image and link URL, set only through the constructor, with value
 * equality over both fields.
 */
package tattoo.zentetia.model;

public class Banner{

    private String backgroundImage;
    private String url;

    public Banner() {
    }

    public Banner(String backgroundImage, String url) {
        this.backgroundImage = backgroundImage;
        this.url = url;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a Banner; a null field
        // matches only null, and hashCode counts null as 0 to stay consistent with this.
        if (o == null || getClass() != o.getClass()) return false;

        Banner banner = (Banner) o;

        if (backgroundImage != null ? !backgroundImage.equals(banner.backgroundImage) : banner.backgroundImage != null)
            return false;
        return url != null ? url.equals(banner.url) : banner.url == null;

    }

    @Override
    public int hashCode() {
        int result = backgroundImage != null ? backgroundImage.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
