/*
 * Turns text that may hold HTML into a styled Spanned, with each newline becoming a line break.
 */
package app.html;

import android.text.Html;
import android.text.Spanned;

import htmltag.FontTagHandler;

public final class HtmlUtils {
    public static Spanned toSpanned(String htmlString) {
        if (htmlString == null) {
            htmlString = "";
        }
        String newHtml = htmlString.replaceAll("\n", "<br>");
        // Any "size" text renames every "font" to "tag_font" for FontTagHandler, and the empty
        // font pair put in front is renamed too.
        if (newHtml.contains("size")) {
            return Html.fromHtml(("<font></font>" + newHtml).replaceAll("font", "tag_font"), null, new FontTagHandler());
        }

        return Html.fromHtml(newHtml);
    }
}
