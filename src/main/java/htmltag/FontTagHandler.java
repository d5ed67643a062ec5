/*
 * Turns the custom font tags met while Html.fromHtml runs into spans. An opening tag reads its
 * size and color attributes from the parser by reflection and pushes them, with the current text
 * length, onto a stack. The matching closing tag pops that entry and spans the text written in
 * between. Because the stack is last-in first-out, nested tags pair correctly.
 */
package htmltag;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the {@code <tag_font size=".." color="..">} tags that HtmlUtils makes of {@code <font>} when
 * the text sets a size (Html itself ignores a font size): the text inside gets that size (dp) and colour.
 */
public final class FontTagHandler implements Html.TagHandler {

    /**
     * Each entry holds the start offset, the size (-1 when there is none), the parsed colour, and
     * 1 if the colour parsed.
     */
    private final Deque<int[]> open = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"tag_font".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            Attributes attributes = attributesOf(xmlReader);
            int size = -1;
            int color = 0;
            boolean hasColor = false;
            if (attributes != null) {
                String sizeValue = attributes.getValue("size");
                if (sizeValue != null) {
                    try {
                        // Non-digits are stripped, so "14px" gives 14; a value with no digits
                        // fails to parse and keeps -1.
                        size = Integer.parseInt(sizeValue.replaceAll("[^0-9]", ""));
                    } catch (NumberFormatException e) {
                        size = -1;
                    }
                }
                String colorValue = attributes.getValue("color");
                if (colorValue != null) {
                    try {
                        color = Color.parseColor(colorValue);
                        hasColor = true;
                    } catch (IllegalArgumentException e) {
                        hasColor = false;
                    }
                }
            }
            // Pushed even without attributes, so each closing tag pops its own opening.
            open.push(new int[]{output.length(), size, color, hasColor ? 1 : 0});
        } else if (!open.isEmpty()) {
            int[] start = open.pop();
            int end = output.length();
            if (start[0] < end) {
                // A size of 0 or less adds no size span; true makes the size dip. An empty range
                // gets neither span.
                if (start[1] > 0) {
                    output.setSpan(new AbsoluteSizeSpan(start[1], true), start[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (start[3] == 1) {
                    output.setSpan(new ForegroundColorSpan(start[2]), start[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /** The attributes of the element being opened, which Html's parser keeps in its current element. */
    private static Attributes attributesOf(XMLReader reader) {
        try {
            // Reads private fields of the parser that Html uses; if they are absent, any failure
            // gives null and the tag adds no styling.
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(reader);
            if (element == null) {
                return null;
            }
            Field attributesField = element.getClass().getDeclaredField("theAtts");
            attributesField.setAccessible(true);
            return (Attributes) attributesField.get(element);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
