package in.calnotia.fuelsystem;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void logsIn() {
        MainActivity main = login(TRANSPORTER);
        assertNotNull(main);
    }
}
