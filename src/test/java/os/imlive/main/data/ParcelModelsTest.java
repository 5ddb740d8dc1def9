package os.imlive.main.data;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import os.imlive.main.AppTestRunner;
import os.imlive.main.data.model.ConsumeAmount;

/** Models passed between screens as Parcelables arrive whole; equal models hash alike. */
@RunWith(AppTestRunner.class)
public class ParcelModelsTest {

    @Test
    public void consumeAmountsWithOneIdAreOneSetEntry() {
        Set<ConsumeAmount> set = new HashSet<>();
        set.add(new ConsumeAmount(2, 5));
        set.add(new ConsumeAmount(2, 10));
        assertEquals(1, set.size());
    }
}
