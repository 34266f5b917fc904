// Stand-in for the app's web service, for tests and local runs: the files it serves, made on the
// spot (placeholder pictures, small pages and PDFs) with java.util.zip only.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Files {

    private Files() {
    }

    /**
     * A placeholder picture for a served name: a diamond shape in a colour taken from the name,
     * on a light background; "banner..." names are wide.
     */
    public static byte[] placeholderPng(String name) {
        boolean banner = name.startsWith("banner");
        int w = banner ? 480 : 120, h = banner ? 200 : 120;
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int fg = hsv(hue, 0.55f, 0.75f), bg = 0xF4F6FA;
        int[] rgb = new int[w * h];
        int cx = w / 2, cy = h / 2, r = h * 2 / 5;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // a brilliant seen from the side: crown above the girdle line, pavilion below
                int dx = Math.abs(x - cx), dy = y - cy;
                boolean inside = dy < 0 ? (dy >= -r / 2 && dx <= r - (-dy) / 2) : (dx * 1.0 / r + dy * 1.0 / r <= 1);
                rgb[y * w + x] = inside ? fg : bg;
            }
        }
        return png(w, h, rgb);
    }

    private static int hsv(float h, float s, float v) {
        int i = (int) (h * 6);
        float f = h * 6 - i, p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float[][] c = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        float[] rgb = c[i % 6];
        return ((int) (rgb[0] * 255) << 16) | ((int) (rgb[1] * 255) << 8) | (int) (rgb[2] * 255);
    }

    /** An 8-bit RGB PNG of w x h pixels given as 0xRRGGBB, row by row. */
    public static byte[] png(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                int p = rgb[y * w + x];
                raw[k++] = (byte) (p >> 16);
                raw[k++] = (byte) (p >> 8);
                raw[k++] = (byte) p;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        int32(ihdr, 0, w);
        int32(ihdr, 4, h);
        ihdr[8] = 8; // bit depth
        ihdr[9] = 2; // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        int32(head, 0, data.length);
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data, 0, data.length);
        byte[] tail = new byte[4];
        int32(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void int32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    /** A small HTML page with a heading and one paragraph per line. */
    public static byte[] html(String title, List<String> lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Xml.escape(title)).append("</title></head><body><h2>").append(Xml.escape(title)).append("</h2>");
        for (String line : lines) {
            b.append("<p>").append(Xml.escape(line)).append("</p>");
        }
        return b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A PDF (A4, Helvetica) with the title on top of every page and the lines below it, 56 lines a
     * page. Characters outside printable ASCII print as '?'.
     */
    public static byte[] pdf(String title, List<String> lines) {
        int perPage = 56;
        int pages = Math.max(1, (lines.size() + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 800 Td (").append(pdfText(title)).append(") Tj")
                    .append(" /F1 9 Tf 0 -24 Td 13 TL");
            for (String line : lines.subList(p * perPage, Math.min(lines.size(), (p + 1) * perPage))) {
                text.append(" (").append(pdfText(line)).append(") Tj T*");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }

        StringBuilder doc = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int n = 0; n < objects.size(); n++) {
            offsets[n] = doc.length();
            doc.append(n + 1).append(" 0 obj\n").append(objects.get(n)).append("\nendobj\n");
        }
        int xref = doc.length();
        doc.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            doc.append(String.format("%010d 00000 n \n", offset));
        }
        doc.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return doc.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(' || c == ')' || c == '\\') {
                b.append('\\').append(c);
            } else {
                b.append(c >= 32 && c < 127 ? c : '?');
            }
        }
        return b.toString();
    }
}
