/*
 * Turns ticket data into one byte array. encodeReceipt writes fixed start bytes, then an optional
 * bitmap packed from a DitherGrid, then each line laid out by buildReceiptLines with an alignment
 * prefix and a line feed. buildReceiptLines picks the column count from width and uses wrapText
 * and formatLeftRight to fit text into it. Each character becomes single bytes through printable
 * ASCII, accentCodes, symbolReplacements or an accent-stripping fallback, tried in that order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ReceiptEncoder {
    public static final byte[] ESC = {27, 64};
    public static final byte[] LF = {10};
    /**
     * Single-byte codes for characters outside printable ASCII, written unchanged; encodeReceipt
     * consults this before symbolReplacements.
     */
    public static final Map accentCodes = MapsKt.mapOf(TuplesKt.to('á', 160), TuplesKt.to('í', 161), TuplesKt.to('ó', 162), TuplesKt.to('ú', 163), TuplesKt.to('ñ', 164), TuplesKt.to('Ñ', 165), TuplesKt.to('é', 130), TuplesKt.to('É', 144), TuplesKt.to('ü', 129), TuplesKt.to('Ü', 154), TuplesKt.to('¿', 168), TuplesKt.to('¡', 173), TuplesKt.to('°', 248), TuplesKt.to('·', 250), TuplesKt.to('×', 120));
    /**
     * ASCII substitutes for symbols: an empty value drops the character, and the ellipsis expands
     * to three bytes.
     */
    public static final Map symbolReplacements = MapsKt.mapOf(TuplesKt.to('€', ""), TuplesKt.to('₡', ""), TuplesKt.to('–', "-"), TuplesKt.to('—', "-"), TuplesKt.to('“', "\""), TuplesKt.to('”', "\""), TuplesKt.to('’', "'"), TuplesKt.to('…', "..."));
    public static final byte[] HT = {};

    private static final void write(ByteArrayOutputStream byteArrayOutputStream, byte[] bArr) {
        byteArrayOutputStream.write(bArr, 0, bArr.length);
    }

    /**
     * Builds one stream in order: start bytes, then the image block only when gs is non-null, then
     * each layout line ending in LF; width is used only by buildReceiptLines.
     */
    public static byte[] encodeReceipt(TicketData data, int width, DitherGrid gs) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] INIT = ESC;
        write(byteArrayOutputStream, INIT);
        byte[] CUT = HT;
        write(byteArrayOutputStream, CUT);
        byte[] FEED = LF;
        if (gs != null) {
            write(byteArrayOutputStream, new byte[]{});
            // Rows are padded to whole bytes, e.g. width 10 gives (10 + 7) / 8 = 2 bytes per row,
            // with the last 6 bits zero.
            int bytesPerRow = (gs.width + 7) / 8;
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            write(byteArrayOutputStream2, new byte[]{});
            // pack each row of the bitmap into bytes, most significant bit first
            for (int y = 0; y < gs.height; y++) {
                for (int x8 = 0; x8 < bytesPerRow; x8++) {
                    byte value = 0;
                    for (int i8 = 0; i8 < 8; i8++) {
                        int i9 = (x8 << 3) + i8;
                        // dots is row-major with one entry per pixel; columns past width are
                        // skipped, which keeps the padding bits of the last byte clear.
                        if (i9 < gs.width && gs.dots[(y * gs.width) + i9]) {
                            // 128 >> i8 puts the leftmost pixel in the top bit, e.g. i8 = 2 sets
                            // 0x20.
                            value = (byte) (value | (128 >> i8));
                        }
                    }
                    byteArrayOutputStream2.write(value);
                }
            }
            byte[] byteArray = byteArrayOutputStream2.toByteArray();
            write(byteArrayOutputStream, byteArray);
            write(byteArrayOutputStream, FEED);
        }
        ArrayList<TableCell> cells = buildReceiptLines(data, width);
        for (TableCell cell : cells) {
            // The last prefix byte is the alignment's ordinal, so reordering the CellAlignment
            // constants changes the bytes written.
            write(byteArrayOutputStream, new byte[]{27, 97, (byte) cell.alignment.ordinal()});
            write(byteArrayOutputStream, new byte[]{});
            write(byteArrayOutputStream, new byte[]{});
            String line = cell.text;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int length = line.length();
            for (int i10 = 0; i10 < length; i10++) {
                char charAt = line.charAt(i10);
                Map map = accentCodes;
                Integer num = (Integer) map.get(Character.valueOf(charAt));
                if (' ' <= charAt && charAt < 127) {
                    bos.write(charAt);
                } else if (num != null) {
                    // e.g. 'ñ' writes the single byte 164; write(int) keeps only the low 8 bits.
                    bos.write(num.intValue());
                } else if (symbolReplacements.containsKey(Character.valueOf(charAt))) {
                    String value2 = (String) MapsKt.getValue(symbolReplacements, Character.valueOf(charAt));
                    byte[] bytes = value2.getBytes(Charsets.US_ASCII);
                    write(bos, bytes);
                } else {
                    // As a last resort, NFD splits a letter from its combining marks and only the
                    // printable ASCII parts are kept, so 'ç' becomes 'c'; if nothing is left, '?'
                    // is written.
                    String normalized = Normalizer.normalize(String.valueOf(charAt), Normalizer.Form.NFD);
                    StringBuilder sb = new StringBuilder();
                    int length2 = normalized.length();
                    for (int i11 = 0; i11 < length2; i11++) {
                        char charAt2 = normalized.charAt(i11);
                        if (' ' <= charAt2 && charAt2 < 127) {
                            sb.append(charAt2);
                        }
                    }
                    String sb2 = sb.toString();
                    if (sb2.length() == 0) {
                        sb2 = "?";
                    }
                    byte[] bytes3 = sb2.getBytes(Charsets.US_ASCII);
                    write(bos, bytes3);
                }
            }
            byte[] byteArray2 = bos.toByteArray();
            write(byteArrayOutputStream, byteArray2);
            write(byteArrayOutputStream, FEED);
        }
        write(byteArrayOutputStream, new byte[]{});
        write(byteArrayOutputStream, new byte[]{});
        write(byteArrayOutputStream, new byte[]{});
        write(byteArrayOutputStream, new byte[]{});
        byte[] byteArray3 = byteArrayOutputStream.toByteArray();
        return byteArray3;
    }

    public static ArrayList buildReceiptLines(TicketData data, int width) {
        // 48 columns when width is 80 or more, otherwise 32; e.g. width 58 gives 32.
        int w = width >= 80 ? 48 : 32;
        // Cells are appended in printed order: name, header lines, optional voided note, rule,
        // items, rule, totals, grand total, payments, footer.
        ArrayList<TableCell> out = new ArrayList();
        String businessName = data.businessName;
        String footerText = data.footerText;
        Pair<String, String> pair = data.getTotal();
        // Half the columns, used for the business name and the grand total line, e.g. 16 at 32
        // columns.
        int w2 = w / 2;
        Iterator it = wrapText(businessName, w2).iterator();
        while (it.hasNext()) {
            out.add(new TableCell((String) it.next(), CellAlignment.CENTER, true, true));
        }
        for (String headerLine : (List<String>) data.headerLines) {
            Iterator it2 = wrapText(headerLine, w).iterator();
            while (it2.hasNext()) {
                out.add(new TableCell((String) it2.next(), 12));
            }
        }
        String str = data.getVoidedNote();
        if (str != null) {
            out.add(new TableCell(str, 8));
        }
        String repeat = StringsKt.repeat("-", w);
        out.add(new TableCell(repeat, 14));
        for (TicketItem ticketItem : (List<TicketItem>) data.getItems()) {
            Iterator it3 = wrapText(ticketItem.name, w).iterator();
            while (it3.hasNext()) {
                out.add(new TableCell((String) it3.next(), 14));
            }
            // Below each wrapped item name comes a line with the detail, indented two spaces, on
            // the left and the amount flush right.
            out.add(new TableCell(formatLeftRight(w, "  " + ticketItem.detail, ticketItem.amount), 14));
        }
        String repeat2 = StringsKt.repeat("-", w);
        out.add(new TableCell(repeat2, 14));
        Iterator<Pair<String, String>> it4 = data.getTotals().iterator();
        while (it4.hasNext()) {
            Pair<String, String> next = it4.next();
            String component1 = next.component1();
            String component2 = next.component2();
            out.add(new TableCell(formatLeftRight(w, component1, component2), 14));
        }
        String first = pair.getFirst();
        String second = pair.getSecond();
        out.add(new TableCell(formatLeftRight(w2, first, second), 2));
        for (Pair<String, String> pair2 : (List<Pair<String, String>>) data.paymentLines) {
            String component12 = pair2.component1();
            String component22 = pair2.component2();
            out.add(new TableCell(formatLeftRight(w, component12, component22), 14));
        }
        // The footer, with a blank spacer line before it, is added only if it has some
        // non-whitespace text.
        if (!StringsKt.isBlank(footerText)) {
            out.add(new TableCell("", 14));
            Iterator it5 = wrapText(footerText, w).iterator();
            while (it5.hasNext()) {
                out.add(new TableCell((String) it5.next(), 12));
            }
        }
        if (!StringsKt.isBlank("")) {
            Iterator it6 = wrapText("", w).iterator();
            while (it6.hasNext()) {
                out.add(new TableCell((String) it6.next(), 12));
            }
        }
        return out;
    }

    /**
     * Fits left and right into exactly width characters with right flush right; e.g. width 32 with
     * an 8-character left and a 7-character right gives 16 padding spaces plus the separating
     * space.
     */
    public static String formatLeftRight(int width, String left, String right) {
        // With fewer than 4 columns left for the label, both parts are joined by one space and cut
        // to width, e.g. width 16 and a 13-character right give 16 - 13 - 1 = 2.
        if (width - right.length() - 1 < 4) {
            return StringsKt.take(left + " " + right, width);
        }
        // An overlong label becomes width - right - 2 characters plus '.', which leaves zero
        // padding; e.g. width 32, right 8 and a 30-character label give 22 characters plus '.'.
        if (left.length() > (width - right.length()) - 1) {
            left = StringsKt.take(left, (width - right.length()) - 2) + ".";
        }
        return left + StringsKt.repeat(" ", ((width - left.length()) - right.length()) - 1) + " " + right;
    }

    /**
     * Greedy wrap: tokens are joined with single spaces while the line fits width, and a token
     * longer than width is cut into width-sized chunks on their own lines. Empty text yields one
     * empty line, so callers still add a cell for it.
     */
    public static List wrapText(String text, int width) {
        if (text.length() == 0) {
            return CollectionsKt.listOf("");
        }
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        for (String token : new Regex("").split(StringsKt.trim(text).toString(), 0)) {
            while (token.length() > width) {
                if (sb.length() > 0) {
                    String sb2 = sb.toString();
                    arrayList.add(sb2);
                    sb = new StringBuilder();
                }
                arrayList.add(StringsKt.take(token, width));
                // The remainder goes on through the packing below, e.g. width 5 and 'abcdefgh'
                // emit 'abcde' and carry 'fgh'.
                token = StringsKt.drop(token, width);
            }
            if (sb.length() == 0) {
                sb.append(token);
            } else if (sb.length() + 1 + token.length() <= width) {
                sb.append(' ').append(token);
            } else {
                String sb3 = sb.toString();
                arrayList.add(sb3);
                sb = new StringBuilder(token);
            }
        }
        if (sb.length() > 0) {
            String sb4 = sb.toString();
            arrayList.add(sb4);
        }
        return arrayList;
    }
}
