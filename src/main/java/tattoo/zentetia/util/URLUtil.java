/*
 * Splits the query on '&' and each pair at its first '=', decoding both halves as UTF-8, so '+'
 * becomes a space.
 */
package tattoo.zentetia.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class URLUtil {

    /**
     * The URL's query parameters, decoded, in their order. A parameter without '=' maps to "".
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            // A pair starting with '=' counts as a key: "=x" maps "=x" to "".
            String key = idx > 0 ? pair.substring(0, idx) : pair;
            String value = idx > 0 ? pair.substring(idx + 1) : "";
            // A repeated key keeps its first position but the last value: "a=1&a=2" gives a to 2.
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
