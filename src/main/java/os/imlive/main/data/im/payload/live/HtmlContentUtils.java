/*
 * Builds the HTML line a public-chat row shows for a gift or for the end of a room fight. The
 * row renders it with Html.fromHtml and an image getter, so names are HTML-escaped and the gift
 * icon goes in as an <img>. A gift line reads "<sender> 送给 <receiver> <gift><icon> x<count>";
 * a room gift to several seats names each receiver, or "全麦" when sent to every seat.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import java.util.List;

/**
 * Holds only static helpers, so every method returns a fresh String and no state is shared between
 * calls.
 */
public class HtmlContentUtils {

    /**
     * Font color for the sender, the receiver, the MVP and the most popular member.
     */
    public static final String NAME_COLOR = "#FFD36B";
    /**
     * Font color for the gift name only.
     */
    public static final String GIFT_COLOR = "#FF9CCB";

    /**
     * Private so the class is never instantiated.
     */
    private HtmlContentUtils() {
    }

    /**
     * Returns an empty string for a null gift. A null sender user becomes an empty name. A null
     * receiving user passes null on, so giftLine leaves out the receiver and its trailing space.
     */
    public static String getGiftHtml(LiveGift gift) {
        if (gift == null) {
            return "";
        }
        String sender = gift.getUser() == null ? "" : gift.getUser().getName();
        String receiver = gift.getReceiveUser() == null ? null : gift.getReceiveUser().getName();
        return giftLine(sender, receiver, gift.getGiftName(), gift.getIconUrl(), gift.getGiftCount());
    }

    /**
     * Follows the same rules as the LiveGift overload, but reads the receiver from getRecvUser and
     * the name and count from getName and getCount.
     */
    public static String getGiftHtml(UnionGift gift) {
        if (gift == null) {
            return "";
        }
        String sender = gift.getUser() == null ? "" : gift.getUser().getName();
        String receiver = gift.getRecvUser() == null ? null : gift.getRecvUser().getName();
        return giftLine(sender, receiver, gift.getName(), gift.getIconUrl(), gift.getCount());
    }

    /**
     * Returns an empty string for a null gift. Each seat user goes through roomUserName, so a
     * hidden user shows the hidden name.
     */
    public static String getGiftHtml(RoomGift gift) {
        if (gift == null) {
            return "";
        }
        String sender = roomUserName(gift.getUser());
        String receiver;
        // Only the value 1 means every seat. Any other value lists getToUsers by name.
        if (gift.getIsAll() == 1) {
            receiver = "全麦";
        } else {
            StringBuilder names = new StringBuilder();
            List<RoomGift.User> toUsers = gift.getToUsers();
            if (toUsers != null) {
                for (RoomGift.User user : toUsers) {
                    String name = roomUserName(user);
                    // Skips users whose name is empty. For example, names "A", "" and "B" join as
                    // "A、B" without a doubled separator.
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(name);
                }
            }
            // A null or empty list, or one where every name is empty, gives an empty receiver,
            // which giftLine then leaves out.
            receiver = names.toString();
        }
        // A null gift item gives an empty gift name, no icon and count 0, so the line ends without
        // an " x" suffix.
        RoomGift.Gift item = gift.getGift();
        String giftName = item == null ? "" : item.getName();
        String icon = item == null ? null : item.getIconUrl();
        int count = item == null ? 0 : item.getCount();
        return giftLine(sender, receiver, giftName, icon, count);
    }

    /**
     * Public-chat line after a room fight: the winning side (or a draw), the MVP and the most
     * popular member, then the server tips.
     */
    public static String buildRoomFightEndResultPubText(RoomFightEndIM result) {
        // Returns an empty string for a null result.
        if (result == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("团战结束，");
        String win = result.getWinTeam();
        // The constant is written first, so a null winTeam goes to the draw branch instead of
        // throwing. Any value other than the two enum names also reads as a draw.
        if (RoomFightPart.RED.name().equals(win)) {
            sb.append(colored("红队", "#FF4E6A")).append("获胜");
        } else if (RoomFightPart.BLUE.name().equals(win)) {
            sb.append(colored("蓝队", "#4E9BFF")).append("获胜");
        } else {
            sb.append("双方平局");
        }
        // The totals are appended as returned. For example, 120 and 80 give "（120 : 80）" after the
        // winner text.
        sb.append("（").append(result.getRedTeamTotal()).append(" : ").append(result.getBlueTeamTotal()).append("）");
        // Server names are escaped before they are wrapped in font tags, so markup in a name shows
        // as text. The tips go after a <br/>, on a line of their own.
        if (!TextUtils.isEmpty(result.getMvpName())) {
            sb.append("，MVP：").append(colored(escape(result.getMvpName()), NAME_COLOR));
        }
        if (!TextUtils.isEmpty(result.getPopularName())) {
            sb.append("，人气王：").append(colored(escape(result.getPopularName()), NAME_COLOR));
        }
        if (!TextUtils.isEmpty(result.getTips())) {
            sb.append("<br/>").append(escape(result.getTips()));
        }
        return sb.toString();
    }

    /**
     * A null user gives an empty name.
     */
    private static String roomUserName(RoomGift.User user) {
        if (user == null) {
            return "";
        }
        // The hidden name is used only when the user is hidden and that name is not empty.
        // Otherwise the real name is returned, which may be null; escape later turns null into "".
        if (user.isHideUser() && !TextUtils.isEmpty(user.getHideName())) {
            return user.getHideName();
        }
        return user.getName();
    }

    /**
     * Example: sender "A", receiver "B", gift "Rose", an icon and count 3 give A and B in
     * NAME_COLOR, Rose in GIFT_COLOR, then the img tag, then " x3". The sender tag and " 送给 " are
     * always written, even when the sender name is empty.
     */
    private static String giftLine(String sender, String receiver, String giftName, String iconUrl, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append(colored(escape(sender), NAME_COLOR));
        sb.append(" 送给 ");
        if (!TextUtils.isEmpty(receiver)) {
            sb.append(colored(escape(receiver), NAME_COLOR)).append(" ");
        }
        sb.append(colored(escape(giftName), GIFT_COLOR));
        if (!TextUtils.isEmpty(iconUrl)) {
            // The URL is escaped so a quote inside it cannot close the single-quoted src
            // attribute.
            sb.append("<img src='").append(escape(iconUrl)).append("'/>");
        }
        // A count of zero or less adds no multiplier.
        if (count > 0) {
            sb.append(" x").append(count);
        }
        return sb.toString();
    }

    /**
     * Inserts the text unescaped, so callers escape server strings first. Only the fixed team
     * labels are passed in raw.
     */
    private static String colored(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    private static String escape(String text) {
        // Null becomes "", so a missing name gives an empty tag instead of the word "null".
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
