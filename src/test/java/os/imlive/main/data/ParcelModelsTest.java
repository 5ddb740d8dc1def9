package os.imlive.main.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import os.imlive.main.AppTestRunner;
import os.imlive.main.data.model.ConsumeAmount;
import os.imlive.main.data.model.Live;

/** Models passed between screens as Parcelables arrive whole; equal models hash alike. */
@RunWith(AppTestRunner.class)
public class ParcelModelsTest {

    private static <T extends Parcelable> T passed(T value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aLiveKeepsItsIcon() {
        Live live = new Live();
        live.setIconUrl("https://img.example/icon.png");
        assertEquals("https://img.example/icon.png", passed(live).getIconUrl());
    }

    @Test
    public void consumeAmountsWithOneIdAreOneSetEntry() {
        Set<ConsumeAmount> set = new HashSet<>();
        set.add(new ConsumeAmount(2, 5));
        set.add(new ConsumeAmount(2, 10));
        assertEquals(1, set.size());
    }
}
