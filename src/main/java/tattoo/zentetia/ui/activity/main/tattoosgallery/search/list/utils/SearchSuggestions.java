/*
 * Suggests completed searches by appending to the trimmed query whichever words of three fixed
 * phrases it lacks, one suggestion per phrase. An empty query, or one that already contains every
 * word of any phrase, gets an empty array.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSuggestions {

    public static String[] getSuggestions(String searchStr) {

        searchStr = searchStr.trim();
        List<String> stringList = new ArrayList<>();
        // A query of only spaces trims to empty and gets no suggestions.
        if (searchStr.length() == 0) return new String[] {};

        // no suggestions once the query already contains every word of one of the phrases
        for (String string : new String[] {"tattoo design", "abstract art", "artwork"}) {
            boolean valid = true;
            for (String s : string.split(" ")) {
                if (!searchStr.contains(s)) {
                    valid = false;
                    break;
                }
            }
            if (valid) return new String[] {};
        }

        String[] searchWords = searchStr.split(" ");
        List<String> list = new ArrayList<>(Arrays.asList(searchWords));
        for (String search : new String[] {"tattoo design", "abstract art", "artwork"}) {
            boolean valid = false;
            String result = searchStr;
            for (String s : search.split(" ")) {
                // Matching is by whole word here, not by substring as above: for "tattoo" this
                // yields "tattoo design", "tattoo abstract art" and "tattoo artwork".
                if (!list.contains(s)) {
                    valid = true;
                    result += " " + s;
                }
            }
            if (valid) {
                // Collapses runs of spaces kept from the query itself into one.
                String out = result.replaceAll(" +", " ");
                stringList.add(out);
            }
        }
        String[] strings = new String[stringList.size()];
        strings = stringList.toArray(strings);
        return strings;
    }
}
