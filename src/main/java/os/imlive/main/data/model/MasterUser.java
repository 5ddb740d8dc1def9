/*
 * Plain Serializable holder for a user's display, level and label data. It declares only fields,
 * with no accessors.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, Java computes one from the class shape, so any field change
 * breaks previously serialized instances.
 */
public class MasterUser implements Serializable {
    private String gender;
    private int auspiciousNum;
    private int age;
    private String name;
    private boolean isTrueLove;
    private String beautyName;
    private boolean isHideUser;
    private boolean canUseHide;
    private String hideHead;
    private String head;
    private String hideName;
    private int glamourLevel;
    private int richLevel;
    private long shortId;
    /**
     * Serializing a non-null LabelInfo here requires LabelInfo to be Serializable.
     */
    private LabelInfo auspiciousLabel;
    private LabelInfo glamourLabel;
    private LabelInfo vipLabel;
    private LabelInfo newUserLabel;
    private LabelInfo richLabel;
    private String headwearUrl;
    private List<LabelInfo> listLabel;
    private String thirdVipUrl;
    private int uid;
    private String vipImage;
    private String vipLevel;
}
