/*
 * Paints a 310 by 70 standing-wave-ratio meter whose scale runs from 1 at x=5 through 2 at x=205
 * to 3 at x=305. paintComponent reads the shared reading Main.S_in and the style chosen in
 * Main.swrLineStyle. It draws either a filled bar or a pointer with a triangle, coloured by the
 * reading, and then drawLines paints the tick marks and numbers over it.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class SWRLine extends JPanel {

    /**
     * Panel size and corner radius are static, so every instance shares them, and the constructor
     * sizes the panel from w and h.
     */
    static int w = 310;
    static int h = 70;
    static int radius = 10;
    /**
     * Triangle half-width in pixels, recomputed on each paint from the style index.
     */
    static int z = 0;

    int x;
    int SWR_x;
    /**
     * Triangle vertex coordinates, reused across paints and zeroed before each one.
     */
    int[] drawX = {0, 0, 0};
    int[] drawY = {0, 0, 0};
    double alarm_SWR;

    FontMetrics pos1;
    FontMetrics pos2;


    public SWRLine() {

        setBounds(0, 0, w, h);
        setFocusable(true);
        repaint();
    }

    @SuppressWarnings("Duplicates")
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D ctx = (Graphics2D) g;
        ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ctx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        setBackground(Main.colorBG);

        g.setColor(Main.colorBG);
        g.fillRect(-1, -1, w + 2, h + 2);

        g.setColor(Main.lineBG);
        g.fillRoundRect(3, 3, 304, 24, radius, radius);

        SWR_x = 0;
        alarm_SWR = Main.alarm_SWR[Main.S_set.getSelectedIndex()];

        //     --- Clearing Array Before Start ---
        for (int i = 0; i < drawX.length; i++) {
            drawX[i] = 0;
            drawY[i] = 0;
        }

        // With no reading, only the background strip and the scale are drawn.
        if (Main.S_in != null) {

            //     --- Position & Color By SWR Value ---

            if (Main.S_in > 3.0) {
                // Readings above 3 are pinned to the right end of the scale.
                SWR_x = 300;
                g.setColor(Main.red);
            } else if (Main.S_in > 2.49) {
                // Above 1.99 the scale is 100 pixels per unit, so 2.5 gives 250 and, with the
                // offset of 5, lands under the 2.5 label at 255; above 2.49 the colour is red,
                // otherwise orange.
                SWR_x = (int) (Main.S_in * 100);
                g.setColor(Main.red);
            } else if (Main.S_in > 1.99) {
                SWR_x = (int) (Main.S_in * 100);
                g.setColor(Main.orange);
            } else {
                // Below 2 the scale is 200 pixels per unit starting at 1, so 1.5 gives 100 and is
                // drawn at 105, midway between the 1.4 and 1.6 labels.
                SWR_x = (int) ((Main.S_in - 1) * 200);
                g.setColor(Main.colorGRN);
            }

            if (Main.swrLineStyle.getSelectedIndex() != 0) {

                // --- Moving Pointer ---
                g.fillRect(3 + SWR_x, 6, 4, 11);

                // Style index 0 selects the bar, and each further index widens the triangle by 4
                // pixels, so index 2 gives z=8 and a 16-pixel base.
                z = Main.swrLineStyle.getSelectedIndex() * 4;

                // Base corners sit at y=9 on either side of the pointer centre 5+SWR_x, and the
                // apex points down to y=25.
                drawX[0] = 5 + SWR_x + z;
                drawY[0] = 9;

                drawX[1] = 5 + SWR_x;
                drawY[1] = 25;

                drawX[2] = 5 + SWR_x - z;
                drawY[2] = 9;

                // --- Moving Triangle ---
                g.fillPolygon(drawX, drawY, 3);

            } else {

                // --- Linear Indicator ---
                g.fillRoundRect(5, 5, SWR_x, 20, radius, radius);

            }
        }

        drawLines(g);
    }

    public void drawLines(Graphics g) {

        //     --- Draw Gradations Marks ---

        g.setColor(Main.colorTXT);
        x = 0;
        // Minor ticks fall every 5 pixels, which is 0.025 below 2 and 0.05 above it, 61 in all
        // from x=4 to x=304.
        while (x < 305) {
            g.fillRect(4 + x, 31, 2, 7);
            x += 5;
        }

        //     --- Draw Marks & Int Numbers ---

        x = 0;
        // Long ticks every 40 pixels mark steps of 0.2 from 1 up to 2 at x=204.
        while (x < 205) {
            g.fillRect(4 + x, 31, 2, 19);
            x += 40;
        }

        x = 0;
        // Above 2 the long ticks are 50 pixels (0.5) apart; of x=204 to 504, only 204, 254 and 304
        // lie inside the panel.
        while (x < 310) {
            g.fillRect(204 + x, 31, 2, 19);
            x += 50;
        }

        g.setFont(new Font("ARIAL", Font.BOLD, 20));
        g.setColor(Main.colorTXTb);
        pos1 = g.getFontMetrics();
        // Each label is centred on its tick by half its width, and vertically about y=62 by adding
        // the ascent and subtracting half the line height.
        g.drawString("1", 5 - pos1.stringWidth("1") / 2, 62 + pos1.getAscent() - pos1.getHeight() / 2);
        g.drawString("2", 205 - pos1.stringWidth("2") / 2, 62 + pos1.getAscent() - pos1.getHeight() / 2);
        g.drawString("3", 305 - pos1.stringWidth("3") / 2, 62 + pos1.getAscent() - pos1.getHeight() / 2);

        //     --- Draw Double Numbers ---

        g.setFont(new Font("ARIAL", Font.BOLD, 15));
        pos2 = g.getFontMetrics();
        g.drawString("1.2", 45 - pos2.stringWidth("1.2") / 2, 62 + pos2.getAscent() - pos2.getHeight() / 2);
        g.drawString("1.4", 85 - pos2.stringWidth("1.4") / 2, 62 + pos2.getAscent() - pos2.getHeight() / 2);
        g.drawString("1.6", 125 - pos2.stringWidth("1.6") / 2, 62 + pos2.getAscent() - pos2.getHeight() / 2);
        g.drawString("1.8", 165 - pos2.stringWidth("1.8") / 2, 62 + pos2.getAscent() - pos2.getHeight() / 2);
        g.drawString("2.5", 255 - pos2.stringWidth("2.5") / 2, 62 + pos2.getAscent() - pos2.getHeight() / 2);

        // Queues another paint, so the meter redraws after every pass and picks up new readings.
        repaint();
    }
}
