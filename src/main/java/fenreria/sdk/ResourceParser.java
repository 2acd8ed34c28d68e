package fenreria.sdk;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the resources a page loads: src and href values and css url(...) whose suffix names a
 * script, style, image or font.
 */
public class ResourceParser {
    /**
     * Group 1 holds a quoted src/href value, and group 2 a url(...) value with optional quotes. A
     * reference holding '#' does not match at all, because the value must run straight to its
     * closing quote or parenthesis.
     */
    private static final Pattern REFERENCE = Pattern.compile(
            "(?:src|href)\\s*=\\s*[\"']([^\"'#]+)[\"']|url\\(\\s*[\"']?([^\"')#]+)[\"']?\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    private static final Set<String> SUFFIXES = new HashSet<>(Arrays.asList(
            ".js", ".css", ".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg", ".ico", ".woff", ".woff2", ".ttf"));

    /**
     * Absolute http(s) urls of the resources in html, resolved against baseUrl. charset null reads
     * UTF-8.
     */
    public static Set<String> parse(String baseUrl, byte[] html, String charset) {
        // A LinkedHashSet drops duplicates and keeps the page's order.
        Set<String> resources = new LinkedHashSet<>();
        String text = new String(html, charset != null ? Charset.forName(charset) : Charset.forName("UTF-8"));
        Matcher m = REFERENCE.matcher(text);
        while (m.find()) {
            String reference = (m.group(1) != null ? m.group(1) : m.group(2)).trim();
            try {
                String url = new URL(new URL(baseUrl), reference).toString();
                // Only http and https urls with a listed suffix are kept.
                if (url.startsWith("http") && SUFFIXES.contains(FileTypeUtils.getSuffix(url))) {
                    resources.add(url);
                }
            } catch (Exception ignored) {
            }
        }
        return resources;
    }
}
