/*
 * Feeds Main.read meter lines and checks the readings it leaves in Main's static fields: a full
 * line sets all four, an empty SWR field makes SWR null, and any malformed line changes nothing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void meterLinesSetTheReadings() {
        Main.read("METER-1;500.4;1.5");
        assertEquals("METER-1", Main.NAME_device);
        assertEquals(500.4, Main.P_in);
        assertEquals(500, Main.cP);
        assertEquals(1.5, Main.S_in);

        Main.read("METER-1;0;");
        assertEquals(0.0, Main.P_in);
        assertNull(Main.S_in);

        // Known reading that every bad line below must leave in place.
        Main.read("METER-2;600;1.6");
        for (String bad : new String[] {"METER-3;lots;1.2", "METER-3;700;high", "METER-3;700", ""}) {
            Main.read(bad);
            assertEquals("METER-2", Main.NAME_device, bad);
            assertEquals(600.0, Main.P_in, bad);
            assertEquals(1.6, Main.S_in, bad);
        }
    }
}
