/*
 * Tells what an entry of the gift panel is: a gift bought with diamonds or a backpack prop. A
 * prop carries a propId; a gift has none. Gift.whichType, getItemType, isGift and isProp all go
 * through whichType.
 */
package os.imlive.main.data.model;

public final class GiftType {

    public static final int GIFT = 0;
    public static final int PROP = 1;

    private GiftType() {
    }

    public static int whichType(Gift gift) {
        if (gift == null) {
            return GIFT;
        }
        return gift.getPropId() > 0 ? PROP : GIFT;
    }
}
