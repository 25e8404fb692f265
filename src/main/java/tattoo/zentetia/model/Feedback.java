package tattoo.zentetia.model;

import java.io.Serializable;

/**
 * A link in the side drawer: its title and where it leads.
 */
public class Feedback implements Serializable {
    private String name;
    private String url;

    public Feedback(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
