/*
 * Paints the meter panels into off-screen images and checks pixel colours at fixed points, driving
 * the panels only through Main's static readings and combo boxes. Every panel reads those statics
 * on each paint, so they are reset before each test. Painting a panel repeatedly advances state it
 * keeps between paints, which lets tests count paints to check how bars and needles move.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Paints the meter panels into images, headless, and reads their pixels. */
class MetersTest {

    /**
     * Statics outlive each test, so this restores the first bar styles, zero power and no SWR;
     * NAME_device and S_set are not reset.
     */
    @BeforeEach
    void reset() {
        Main.P_set.setSelectedIndex(3); // 1000 W
        Main.pwrLineStyle.setSelectedIndex(0);
        Main.swrLineStyle.setSelectedIndex(0);
        Main.P_in = 0;
        Main.S_in = null;
    }

    /**
     * Each pass uses a fresh Graphics on the same image. The panel must already have a nonzero
     * size, since BufferedImage rejects zero width or height.
     */
    static BufferedImage paint(JPanel panel, int times) {
        BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < times; i++) {
            Graphics g = img.createGraphics();
            panel.paint(g);
            g.dispose();
        }
        return img;
    }

    /**
     * Rebuilding both sides with new Color(int) ignores alpha, so only red, green and blue must
     * match; the message names the pixel.
     */
    static void assertColor(Color expected, BufferedImage img, int x, int y) {
        assertEquals(new Color(expected.getRGB()), new Color(img.getRGB(x, y)), "pixel " + x + "," + y);
    }

    /** The first x on row y that is exactly the given colour, or -1. */
    static int firstX(BufferedImage img, int y, Color c) {
        // Exact int comparison includes alpha; it matches because the RGB image reports opaque
        // pixels and Main's colours are built opaque.
        for (int x = 0; x < img.getWidth(); x++) if (img.getRGB(x, y) == c.getRGB()) return x;
        return -1;
    }

    @Test
    void powerBarFillsToPowerAndTurnsOrangeThenRed() {
        PowerLine meter = new PowerLine();
        // At 500 W on the 1000 W range the bar must end between x 360 and 372.
        Main.P_in = 500;
        BufferedImage img = paint(meter, 1);
        assertColor(Main.colorGRN, img, 360, 15);
        assertColor(Main.lineBG, img, 372, 15);

        Main.P_in = 990;
        img = paint(meter, 1);
        assertColor(Main.colorGRN, img, 600, 15);
        assertColor(Main.orange, img, 650, 15);
        assertColor(Main.red, img, 700, 15);
        assertColor(Main.lineBG, img, 722, 15);
    }

    @Test
    void segmentedStyleCutsGapsInTheBar() {
        Main.pwrLineStyle.setSelectedIndex(2); // 12 px segments
        Main.P_in = 500;
        BufferedImage img = paint(new PowerLine(), 1);
        // Expects gaps at x 16 and x 28 with a segment at x 22 between them.
        assertColor(Main.colorBG, img, 16, 15);
        assertColor(Main.colorGRN, img, 22, 15);
        assertColor(Main.colorBG, img, 28, 15);
    }

    @Test
    void barShrinksOnePixelAPaintWhenPowerDropsToZero() {
        PowerLine meter = new PowerLine();
        Main.P_in = 500;
        // 400 paints let the bar settle at 500 W before the drop.
        paint(meter, 400);
        Main.P_in = 0;
        // One paint after the drop the bar still reaches x 360; after 100 more it ends between 255
        // and 270, about one pixel per paint.
        BufferedImage img = paint(meter, 1);
        assertColor(Main.colorGRN, img, 360, 15);
        img = paint(meter, 100);
        assertColor(Main.colorGRN, img, 255, 15);
        assertColor(Main.lineBG, img, 270, 15);
    }

    @Test
    void needleStartsAtZeroAndMovesTowardPower() {
        Main.pwrLineStyle.setSelectedIndex(4);
        Main.P_in = 500;
        PowerLine meter = new PowerLine();
        // Row 62 crosses the needle; its first red pixel near x 220 marks the zero end before any
        // movement.
        int start = firstX(paint(meter, 1), 62, Main.red);
        assertTrue(start > 210 && start < 230, "needle at zero end, x " + start);
        int later = firstX(paint(meter, 100), 62, Main.red);
        assertTrue(later > start + 50, "needle moved from x " + start + " to " + later);

        paint(meter, 200); // long enough to reach the target, 90 degrees for 500 W
        // progARR is read straight from the panel; ten more paints must leave it unchanged once
        // the target is reached.
        double settled = meter.progARR;
        paint(meter, 10);
        assertEquals(settled, meter.progARR, "needle settles at the target");
    }

    @Test
    void compactMeterBarInSegmentsWithSameThresholds() {
        PowerLine2 meter = new PowerLine2();
        Main.P_in = 500;
        BufferedImage img = paint(meter, 1);
        // Same readings as the full bar on the compact panel, with a gap at x 16 and empty track
        // at x 190.
        assertColor(Main.colorGRN, img, 106, 10);
        assertColor(Main.colorBG, img, 16, 10);
        assertColor(Main.lineBG, img, 190, 10);

        Main.P_in = 990;
        img = paint(meter, 1);
        assertColor(Main.orange, img, 320, 10);
        assertColor(Main.red, img, 350, 10);
    }

    @Test
    void swrBarPositionAndColourByReading() {
        SWRLine meter = new SWRLine();
        // Each case is SWR, colour and bar length; 1.5 gives end 105, so x 95 must be green and x
        // 115 track colour.
        Object[][] cases = {{1.5, Main.colorGRN, 100}, {2.2, Main.orange, 220}, {2.7, Main.red, 270}};
        for (Object[] c : cases) {
            Main.S_in = (Double) c[0];
            BufferedImage img = paint(meter, 1);
            int end = 5 + (Integer) c[2];
            assertColor((Color) c[1], img, end - 10, 15);
            assertColor(Main.lineBG, img, end + 10, 15);
        }
        Main.S_in = 5.0; // clamped to the end of the scale
        BufferedImage img = paint(meter, 1);
        assertColor(Main.red, img, 295, 15);
        assertColor(Main.colorBG, img, 308, 15);
    }

    @Test
    void swrPointerStyleReplacesBarAndNoReadingDrawsNone() {
        SWRLine meter = new SWRLine();
        Main.swrLineStyle.setSelectedIndex(1);
        Main.S_in = 1.5;
        BufferedImage img = paint(meter, 1);
        // Pointer marks at x 104 and 105 replace the bar, so x 50 keeps track colour.
        assertColor(Main.colorGRN, img, 104, 10);
        assertColor(Main.colorGRN, img, 105, 20);
        assertColor(Main.lineBG, img, 50, 15);

        Main.S_in = null;
        img = paint(meter, 1);
        // With no reading the pointer pixels keep track colour, so nothing is drawn.
        assertColor(Main.lineBG, img, 104, 10);
        assertColor(Main.lineBG, img, 105, 20);
    }

    @Test
    void nameIsDrawnInNameColour() {
        Main.NAME_device = "METER-1";
        BufferedImage img = paint(new labe2(), 1);
        int found = 0;
        // More than five rows holding a name-coloured pixel shows text was drawn, without
        // depending on glyph shapes.
        for (int y = 0; y < img.getHeight(); y++) if (firstX(img, y, Main.nameFG) >= 0) found++;
        assertTrue(found > 5, "rows with name colour: " + found);
    }
}
