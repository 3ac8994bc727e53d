/*
 * Paints a 160 by 30 panel that shows the device name Main.NAME_device in font Main.FL and colour
 * Main.nameFG.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class labe2 extends JPanel {
    static int w = 160;
    static int h = 30;
    FontMetrics pos_L;

    public labe2() {
        setBounds(0, 0, w, h);
        setFocusable(true);
        repaint();
    }


    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D ctx = (Graphics2D) g;

        ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ctx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        g.setFont(Main.FL);
        pos_L = g.getFontMetrics();

        setBackground(Main.colorBG);
        g.setColor(Main.nameFG);
        // Concatenating with an empty string turns any value, null included, into text; the
        // baseline sits 3 pixels above the bottom edge.
        g.drawString(Main.NAME_device + "", 2, h -3);

        // Requests another paint after each one, so a changed device name shows without an outside
        // call.
        repaint();

    }
}
