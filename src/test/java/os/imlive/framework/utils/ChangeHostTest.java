/*
 * Checks that normalizeHost rewrites both old media hosts to the new host whatever their letter
 * case, keeps the path, leaves other hosts unchanged and turns null into an empty string.
 */
package os.imlive.framework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChangeHostTest {

    @Test
    public void oldMediaHostsMoveToTheNewOneWhateverTheirCase() {
        assertEquals("https://my.new-host.example/a.png",
                ChangeHostKt.normalizeHost("https://PP.Old-Host-A.example/a.png"));
        assertEquals("https://my.new-host.example/b.webp",
                ChangeHostKt.normalizeHost("https://pp.old-host-b.example/b.webp"));
        assertEquals("https://cdn.example/c.png", ChangeHostKt.normalizeHost("https://cdn.example/c.png"));
        assertEquals("", ChangeHostKt.normalizeHost(null));
    }
}
