package com.telberen.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A lenient reader of an XML text or fragment (several top-level elements are allowed, as in the
 * inner text of an element). It skips the XML declaration, comments, DOCTYPE and CDATA sections
 * (their text stays part of the element's content).
 *
 * getStringArray(key) gives the raw inner text (markup of child elements included, entities
 * not decoded) of the elements named key that lie nearest the top: the first level, counted from
 * the top, where any element of that name occurs. So in "&lt;body&gt;&lt;a&gt;1&lt;/a&gt;&lt;b&gt;&lt;a&gt;2&lt;/a&gt;&lt;/b&gt;&lt;/body&gt;"
 * the key "a" gives ["1"] only.
 */
public class SimpleXmlObject {

    private static final class Node {
        final String name;
        final int contentStart;
        int contentEnd;
        final List<Node> children = new ArrayList<>();

        Node(String name, int contentStart) {
            this.name = name;
            this.contentStart = contentStart;
            this.contentEnd = contentStart;
        }
    }

    private final String xml;
    private final Node root = new Node("", 0);

    public SimpleXmlObject(String xml) {
        this.xml = xml == null ? "" : xml;
        parse();
    }

    private void parse() {
        List<Node> stack = new ArrayList<>();
        stack.add(root);
        int i = 0;
        int n = xml.length();
        while (i < n) {
            int lt = xml.indexOf('<', i);
            if (lt < 0) {
                break;
            }
            if (xml.startsWith("<?", lt)) {
                i = skipPast(lt, "?>");
            } else if (xml.startsWith("<!--", lt)) {
                i = skipPast(lt, "-->");
            } else if (xml.startsWith("<![CDATA[", lt)) {
                i = skipPast(lt, "]]>");
            } else if (xml.startsWith("<!", lt)) {
                i = skipPast(lt, ">");
            } else if (xml.startsWith("</", lt)) {
                int gt = xml.indexOf('>', lt);
                if (gt < 0) {
                    break;
                }
                String name = xml.substring(lt + 2, gt).trim();
                // pop to the matching open element; an unmatched end tag is ignored
                for (int k = stack.size() - 1; k > 0; k--) {
                    if (stack.get(k).name.equals(name)) {
                        stack.get(k).contentEnd = lt;
                        while (stack.size() > k) {
                            stack.remove(stack.size() - 1);
                        }
                        break;
                    }
                }
                i = gt + 1;
            } else {
                int gt = xml.indexOf('>', lt);
                if (gt < 0) {
                    break;
                }
                boolean selfClosing = xml.charAt(gt - 1) == '/';
                String inside = xml.substring(lt + 1, selfClosing ? gt - 1 : gt).trim();
                int sp = 0;
                while (sp < inside.length() && !Character.isWhitespace(inside.charAt(sp))) {
                    sp++;
                }
                Node node = new Node(inside.substring(0, sp), gt + 1);
                stack.get(stack.size() - 1).children.add(node);
                if (!selfClosing) {
                    stack.add(node);
                }
                i = gt + 1;
            }
        }
        // elements left open run to the end of the text
        for (int k = 1; k < stack.size(); k++) {
            stack.get(k).contentEnd = n;
        }
    }

    private int skipPast(int from, String end) {
        int e = xml.indexOf(end, from);
        return e < 0 ? xml.length() : e + end.length();
    }

    public List<String> getStringArray(String key) {
        List<String> result = new ArrayList<>();
        List<Node> level = root.children;
        while (!level.isEmpty()) {
            List<Node> next = new ArrayList<>();
            for (Node node : level) {
                if (node.name.equals(key)) {
                    result.add(xml.substring(node.contentStart, Math.max(node.contentStart, node.contentEnd)));
                }
                next.addAll(node.children);
            }
            if (!result.isEmpty()) {
                return result;
            }
            level = next;
        }
        return result;
    }
}
