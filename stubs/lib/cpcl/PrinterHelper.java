/*
 * Stand-in for the Bluetooth label printer's SDK (package cpcl, not served by any registry here):
 * the printer is a device the phone is paired with. portOpenBT connects to a bonded device, each
 * command adds its CPCL line to the current label, and Print() sends the label to the "printer":
 * it appends the label's text, UTF-8, to target/printer-labels.txt under the working directory.
 */
package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PrinterHelper {
    /** The charset the printer reads text in; text widths are counted in its bytes */
    public static String LanguageEncode = "GBK";
    public static final String TEXT = "T";
    public static final String LEFT = "LEFT";

    // A byte of text is 12 dots wide (24-dot font), wrapped rows are 32 dots apart
    private static final int BYTE_DOTS = 12;
    private static final int ROW_DOTS = 32;
    private static final File LABELS = new File("target", "printer-labels.txt");

    private static String sConnectedMac;
    private static final StringBuilder sLabel = new StringBuilder();

    /**
     * Connects to the paired device with this address: 0 when it is among the bonded devices,
     * -1 otherwise (also without Bluetooth).
     */
    public static int portOpenBT(Context context, String mac) {
        sConnectedMac = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -1;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equalsIgnoreCase(mac)) {
                sConnectedMac = mac;
                return 0;
            }
        }
        return -1;
    }

    /**
     * 0 when connected, -1 otherwise.
     */
    public static int getstatus() {
        return sConnectedMac != null ? 0 : -1;
    }

    /**
     * Starts a new label.
     */
    public static void printAreaSize(String offset, String hRes, String vRes, String height, String qty) {
        sLabel.setLength(0);
        line("! " + offset + " " + hRes + " " + vRes + " " + height + " " + qty);
    }

    public static void Text(String cmd, String font, String size, String x, String y, String data) {
        line(cmd + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    /**
     * Text in the given font, wrapped to width dots, a row every 32 dots from y.
     */
    public static void AutLine(String x, String y, int width, int font, boolean bold, boolean reverse, String text)
            throws UnsupportedEncodingException {
        if (bold) {
            line("SETBOLD 1");
        }
        int top = Integer.parseInt(y);
        for (String row : wrap(text, width)) {
            Text(TEXT, String.valueOf(font), "0", x, String.valueOf(top), row);
            if (reverse) {
                int left = Integer.parseInt(x);
                line("INVERSE-LINE " + left + " " + top + " " + (left + width) + " " + top + " " + ROW_DOTS);
            }
            top += ROW_DOTS;
        }
        if (bold) {
            line("SETBOLD 0");
        }
    }

    /**
     * Text wrapped to width dots, each row centred in that width. Centring stays on for the
     * commands after it, until Align(LEFT). The size is not used: the font sets it.
     */
    public static void AutCenter(String cmd, String font, String y, int width, int size, String text)
            throws UnsupportedEncodingException {
        line("CENTER " + width);
        int top = Integer.parseInt(y);
        for (String row : wrap(text, width)) {
            Text(cmd, font, "0", "0", String.valueOf(top), row);
            top += ROW_DOTS;
        }
    }

    public static void Line(String x0, String y0, String x1, String y1, String width) {
        line("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void Align(String align) {
        line(align);
    }

    public static void Form() {
        line("FORM");
    }

    /**
     * Prints the label; 0 when done, an IOException when no printer is connected.
     */
    public static int Print() throws IOException {
        line("PRINT");
        send();
        return 0;
    }

    // Line print mode: position, font and spacing, then the data, printed as it comes

    public static void RowSetX(String x) {
        line("! U1 X " + x);
    }

    public static void Setlp(String font, String size, String spacing) {
        line("! U1 SETLP " + font + " " + size + " " + spacing);
    }

    public static void PrintData(String data) throws IOException {
        sLabel.append(data);
        send();
    }

    private static void line(String command) {
        sLabel.append(command).append("\r\n");
    }

    private static List<String> wrap(String text, int width) throws UnsupportedEncodingException {
        List<String> rows = new ArrayList<>();
        StringBuilder row = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            int dots = ch.getBytes(LanguageEncode).length * BYTE_DOTS;
            if (used + dots > width && row.length() > 0) {
                rows.add(row.toString());
                row.setLength(0);
                used = 0;
            }
            row.append(ch);
            used += dots;
        }
        if (row.length() > 0) {
            rows.add(row.toString());
        }
        return rows;
    }

    private static void send() throws IOException {
        if (sConnectedMac == null) {
            throw new IOException("printer not connected");
        }
        LABELS.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(LABELS, true), StandardCharsets.UTF_8)) {
            writer.write(sLabel.toString());
        }
        sLabel.setLength(0);
    }
}
