import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Start of the program: the colours, settings and readings that the meter panels read on every
 * paint, and the main window that holds them.
 */
public class Main {
    static Color colorBG = new Color(24, 24, 28);
    static Color lineBG = new Color(64, 64, 72);
    static Color colorGRN = new Color(40, 200, 70);
    static Color orange = new Color(255, 150, 0);
    static Color red = new Color(230, 30, 30);
    static Color colorTXT = new Color(150, 150, 160);
    static Color colorTXTb = new Color(230, 230, 230);
    static Color colorFG = new Color(200, 200, 210);
    static Color nameFG = new Color(90, 170, 255);
    static Font FL = new Font("ARIAL", Font.BOLD, 20);

    // Settings; the index of P_set picks PowerLine.pwr, the index of S_set picks alarm_SWR.
    static double[] alarm_SWR = {1.5, 2.0, 2.5, 3.0};
    static JComboBox<String> P_set = new JComboBox<>();
    static JComboBox<String> pwrLineStyle = new JComboBox<>(new String[] {"Bar", "Segments 6", "Segments 12", "Segments 18", "Needle"});
    static JComboBox<String> swrLineStyle = new JComboBox<>(new String[] {"SWR bar", "Pointer S", "Pointer M", "Pointer L"});
    static JComboBox<String> S_set = new JComboBox<>();

    // Readings: power in W, the same as a whole number, SWR (null when there is none), the meter's name.
    static volatile double P_in;
    static volatile int cP;
    static volatile Double S_in;
    static volatile String NAME_device;

    static {
        for (double p : PowerLine.pwr) P_set.addItem((int) p + " W");
        P_set.setSelectedIndex(3);
        for (double s : alarm_SWR) S_set.addItem("SWR alarm " + s);
    }

    /** Shows the window, then reads the meter's lines from standard input until it ends. */
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(Main::show);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) read(line);
    }

    /** Takes one reading, NAME;POWER;SWR with the SWR empty when there is none; a line that does not parse changes nothing. */
    static void read(String line) {
        String[] f = line.split(";", -1);
        if (f.length != 3) return;
        try {
            double p = Double.parseDouble(f[1]);
            Double s = f[2].isEmpty() ? null : Double.valueOf(f[2]);
            NAME_device = f[0];
            P_in = p;
            cP = (int) Math.round(p);
            S_in = s;
        } catch (NumberFormatException e) {
            // not a reading: keep the last one
        }
    }

    static void show() {
        JFrame frame = new JFrame("Power / SWR meter");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().setLayout(null);
        frame.getContentPane().setBackground(colorBG);
        frame.getContentPane().setPreferredSize(new Dimension(750, 210));
        frame.add(new labe2()).setLocation(10, 10);
        frame.add(new PowerLine()).setLocation(10, 50);
        frame.add(new SWRLine()).setLocation(10, 130);
        frame.add(new PowerLine2()).setLocation(370, 145);
        JComboBox<?>[] boxes = {P_set, pwrLineStyle, swrLineStyle, S_set};
        for (int i = 0; i < boxes.length; i++) {
            frame.add(boxes[i]).setBounds(190 + 140 * i, 12, 135, 25);
        }
        frame.pack();
        frame.setVisible(true);
    }
}
