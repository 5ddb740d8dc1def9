/*
 * Round-trips models the way screens hand them over: passed writes a Parcelable into a Parcel,
 * rewinds it and reads it back with the class's loader, while the activity header goes through
 * Java serialization into bytes and back. The tests then compare fields of the copy or its
 * equality with the original, and the last one checks equals and hashCode by putting two models in
 * a HashSet.
 */
package os.imlive.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import os.imlive.main.AppTestRunner;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.model.ConsumeAmount;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;

/** Models passed between screens as Parcelables (or Serializables) arrive whole; equal models hash alike. */
@RunWith(AppTestRunner.class)
public class ParcelModelsTest {

    private static <T extends Parcelable> T passed(T value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            // Rewinding is required, since reading from the write position would find no data.
            parcel.setDataPosition(0);
            // The value's own class loader lets the Parcel find the class's CREATOR; the finally
            // block recycles the parcel even when reading throws.
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aUserKeepsRoleWealthBanAndPlatformLabel() {
        UserBase user = new UserBase();
        user.setRole("admin");
        user.setWealthLevel(12);
        user.setForbidden(true);
        LabelInfo platform = new LabelInfo("https://img.example/platform.png", 14, 40);
        platform.setName("Official");
        user.setPlatformLabel(platform);

        UserBase back = passed(user);
        assertEquals("admin", back.getRole());
        assertEquals(12, back.getWealthLevel());
        assertTrue(back.isForbidden());
        // The platform label set above must come back as the only card medal label, with its icon
        // and name intact.
        assertEquals(1, back.getCardMedalLabels().size());
        assertEquals("https://img.example/platform.png", back.getCardMedalLabels().get(0).getIconUrl());
        assertEquals("Official", back.getCardMedalLabels().get(0).getName());
    }

    @Test
    public void aLiveKeepsItsIcon() {
        Live live = new Live();
        live.setIconUrl("https://img.example/icon.png");
        assertEquals("https://img.example/icon.png", passed(live).getIconUrl());
    }

    /** An activity message's header, read from its JSON as the IM parser reads it, is Serializable and arrives whole, its extension data too. */
    @Test
    public void anActivityHeaderWithExtensionDataSerializesWhole() throws Exception {
        // extData is a nested JSON object, so it is held as a JSON element that is read back below
        // with get and getAsInt.
        ActivityNormalBase base = new Gson().fromJson("{\"actId\":5,\"period\":2,\"type\":3,\"extData\":{\"bombNum\":4}}",
                ActivityNormalBase.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(base);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // assertEquals relies on the model's equals, so the copy must match the original in
            // every compared field, extension data included.
            assertEquals(base, in.readObject());
        }
        assertEquals(4, base.getExtData().get("bombNum").getAsInt());
    }

    @Test
    public void consumeAmountsWithOneIdAreOneSetEntry() {
        Set<ConsumeAmount> set = new HashSet<>();
        // Both share the first argument 2 and differ only in the second, so a set size of 1 means
        // equals and hashCode treat them as the same entry.
        set.add(new ConsumeAmount(2, 5));
        set.add(new ConsumeAmount(2, 10));
        assertEquals(1, set.size());
    }
}
