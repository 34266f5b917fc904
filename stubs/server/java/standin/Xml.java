// Stand-in for the app's web service, for tests and local runs: a tiny XML reader and writer
// for the plain documents the app sends (the SOAP envelope and the XML carried in parameters).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads elements, text, entities, CDATA and skips attributes, comments, declarations and
 * namespace prefixes (names are local names). Enough for what the app writes, nothing more.
 */
public final class Xml {

    private Xml() {
    }

    /** One element: local name, child elements in order, and its own text (entities resolved). */
    public static final class Node {
        public final String name;
        public final List<Node> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Node(String name) {
            this.name = name;
        }

        public String text() {
            return text.toString();
        }

        /** The first child of that name, or null. */
        public Node child(String name) {
            for (Node c : children) {
                if (c.name.equals(name)) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * An element whose children are all leaves, e.g. one {@code <MST_Parameter_For_Search_Result>}
     * or {@code <Offer>}: its name and child tag -> text, in document order.
     */
    public static final class Record {
        public final String name;
        public final Map<String, String> fields = new LinkedHashMap<>();

        Record(String name) {
            this.name = name;
        }

        /** The child's text, "" when absent. */
        public String get(String tag) {
            String v = fields.get(tag);
            return v == null ? "" : v;
        }
    }

    /** The root element of a document. Throws IllegalArgumentException when it is not well formed. */
    public static Node parse(String xml) {
        return new Parser(xml).document();
    }

    /**
     * The records of a document such as a Searchxml, XmlStr, BidXml or OfferXml value: every
     * element that has children, all of them leaves. "" gives an empty list.
     */
    public static List<Record> records(String xml) {
        List<Record> out = new ArrayList<>();
        if (!xml.trim().isEmpty()) {
            collect(parse(xml), out);
        }
        return out;
    }

    private static void collect(Node n, List<Record> out) {
        boolean leaves = !n.children.isEmpty();
        for (Node c : n.children) {
            leaves &= c.children.isEmpty();
        }
        if (leaves) {
            Record r = new Record(n.name);
            for (Node c : n.children) {
                r.fields.put(c.name, c.text().trim());
            }
            out.add(r);
        } else {
            for (Node c : n.children) {
                collect(c, out);
            }
        }
    }

    /** Text for an element body; null gives "". */
    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Resolves the five named entities and numeric character references. */
    public static String unescape(String s) {
        int amp = s.indexOf('&');
        if (amp < 0) {
            return s;
        }
        StringBuilder b = new StringBuilder(s.length());
        int i = 0;
        while (amp >= 0) {
            b.append(s, i, amp);
            int semi = s.indexOf(';', amp);
            if (semi < 0) {
                throw new IllegalArgumentException("unfinished entity at " + amp);
            }
            String e = s.substring(amp + 1, semi);
            switch (e) {
                case "lt": b.append('<'); break;
                case "gt": b.append('>'); break;
                case "amp": b.append('&'); break;
                case "quot": b.append('"'); break;
                case "apos": b.append('\''); break;
                default:
                    if (!e.startsWith("#")) {
                        throw new IllegalArgumentException("unknown entity &" + e + ";");
                    }
                    b.appendCodePoint(e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1)));
            }
            i = semi + 1;
            amp = s.indexOf('&', i);
        }
        return b.append(s, i, s.length()).toString();
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Node document() {
            skipMisc();
            Node root = element();
            skipMisc();
            if (i != s.length()) {
                throw new IllegalArgumentException("content after the root element at " + i);
            }
            return root;
        }

        /** Whitespace, declarations, processing instructions, comments and DOCTYPE. */
        private void skipMisc() {
            while (true) {
                while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                    i++;
                }
                if (s.startsWith("<?", i)) {
                    i = after("?>");
                } else if (s.startsWith("<!--", i)) {
                    i = after("-->");
                } else if (s.startsWith("<!", i)) {
                    i = after(">");
                } else {
                    return;
                }
            }
        }

        private Node element() {
            if (!s.startsWith("<", i)) {
                throw new IllegalArgumentException("element expected at " + i);
            }
            i++;
            String qname = name();
            Node n = new Node(qname.substring(qname.indexOf(':') + 1));
            while (true) {
                skipSpace();
                if (s.startsWith("/>", i)) {
                    i += 2;
                    return n;
                }
                if (s.startsWith(">", i)) {
                    i++;
                    break;
                }
                name();
                skipSpace();
                if (!s.startsWith("=", i)) {
                    throw new IllegalArgumentException("'=' expected at " + i);
                }
                i++;
                skipSpace();
                char quote = s.charAt(i);
                i = s.indexOf(quote, i + 1);
                if (i < 0) {
                    throw new IllegalArgumentException("unfinished attribute in <" + qname + ">");
                }
                i++;
            }
            while (true) {
                if (i >= s.length()) {
                    throw new IllegalArgumentException("<" + qname + "> is not closed");
                }
                if (s.startsWith("</", i)) {
                    i = after(">");
                    return n;
                } else if (s.startsWith("<!--", i)) {
                    i = after("-->");
                } else if (s.startsWith("<![CDATA[", i)) {
                    int start = i + 9;
                    i = after("]]>");
                    n.text.append(s, start, i - 3);
                } else if (s.startsWith("<?", i)) {
                    i = after("?>");
                } else if (s.charAt(i) == '<') {
                    n.children.add(element());
                } else {
                    int end = s.indexOf('<', i);
                    if (end < 0) {
                        end = s.length();
                    }
                    n.text.append(unescape(s.substring(i, end)));
                    i = end;
                }
            }
        }

        private String name() {
            int start = i;
            while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "/>=".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            if (i == start) {
                throw new IllegalArgumentException("name expected at " + i);
            }
            return s.substring(start, i);
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        /** The index just past the next occurrence of end. */
        private int after(String end) {
            int at = s.indexOf(end, i);
            if (at < 0) {
                throw new IllegalArgumentException("'" + end + "' expected after " + i);
            }
            return at + end.length();
        }
    }
}
