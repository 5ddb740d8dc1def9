/*
 * Keeps the signed-in User in memory for the whole process, loading it lazily from UserRepo on the
 * first getUser and serving uid, token and profile fields from it, with zero or empty defaults
 * when no user exists. The update methods edit only the cached object, and only
 * updateNameEffectKey and updateLiangConfig also write the user back through userRepo. setUser
 * replaces the cache, and reset drops it so that the next getUser reloads from the repository.
 */
package os.imlive.main.data.model.manager;

import java.util.List;

import os.imlive.main.data.model.AuspiciousConfig;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.User;
import os.imlive.main.data.repository.UserRepo;

public class UserManager {

    public static UserManager getInstance() {
        return UserManager.SingletonFactory.getInstance8();
    }

    public static class SingletonFactory {
        private static UserManager sInstance = new UserManager();

        private SingletonFactory() {
        }

        public static UserManager getInstance8() {
            return sInstance;
        }
    }

    /**
     * Shared across calls and starts as true; isOfficialChannel overwrites it from the user
     * whenever one is present, so without a user it returns the last value seen.
     */
    private static boolean officialChannel = true;

    private User mUser;

    private UserRepo userRepo = new UserRepo();

    /** The MVP users of the last mixed cross-room fight. */
    private List<MixFightResultIM.MvpUser> pkMVP;

    public List<MixFightResultIM.MvpUser> getPkMVP() {
        return pkMVP;
    }

    public void setPkMVP(List<MixFightResultIM.MvpUser> pkMVP) {
        this.pkMVP = pkMVP;
    }

    private UserManager() {
    }

    public long getMyUid() {
        User user = getUser();
        return user == null ? 0L : user.getUid();
    }

    public long getLiangNum() {
        User user = getUser();
        return user == null ? 0 : user.getLiangNum();
    }

    /**
     * Static helper that goes through the singleton; a null uid or no loaded user gives false.
     */
    public static boolean isSelf(Long uid) {
        if (uid == null) {
            return false;
        }
        User user = UserManager.getInstance().getUser();
        return user != null && user.getUid() == uid;
    }

    public boolean isOfficialChannel() {
        User user = getUser();
        if (user != null) {
            officialChannel = user.isOfficialChannel();
        }
        return officialChannel;
    }

    public void updateOfficialChannel(boolean officialChannel) {
        // Works on mUser directly rather than through getUser, so nothing changes if the user was
        // never loaded or reset was called; the other update methods behave the same way.
        if (mUser != null) {
            mUser.setOfficialChannel(officialChannel);
        }
    }

    public void updateBio(String bio) {
        if (mUser != null) {
            mUser.setBio(bio);
        }
    }

    public void updateLevelIcon(String levelIcon) {
        if (mUser != null) {
            mUser.setLevelIcon(levelIcon);
        }
    }

    public void updateNameEffectKey(String nameEffectKey) {
        if (mUser != null) {
            mUser.setNameEffectKey(nameEffectKey);
            // Besides the in-memory change, this writes the whole user object back to the
            // repository.
            if (userRepo != null) {
                userRepo.update(mUser);
            }
        }
    }

    public void updateLiangConfig(AuspiciousConfig auspiciousConfig) {
        if (mUser != null) {
            mUser.setLiangConfigBean(auspiciousConfig);
            if (userRepo != null) {
                userRepo.update(mUser);
            }
        }
    }

    public void updateHeadwear(String headwearUrl) {
        if (mUser != null) {
            mUser.setHeadwearUrl(headwearUrl);
        }
    }

    public User getUser() {
        // If load returns null, mUser stays null and every later call tries the load again.
        if (mUser == null) {
            mUser = userRepo.load();
        }
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public void updateAvatar(String avatar) {
        if (mUser != null) {
            mUser.setAvatar(avatar);
        }
    }

    public void updateCovers(List<String> covers) {
        if (mUser != null) {
            mUser.setCovers(covers);
        }
    }

    public void updateCountry(String country) {
        if (mUser != null) {
            mUser.setCountry(country);
        }
    }

    public void updateAge(int age) {
        if (mUser != null) {
            mUser.setAge(age);
        }
    }

    public void updateName(String name) {
        if (mUser != null) {
            mUser.setName(name);
        }
    }

    public void updateGender(String gender) {
        if (mUser != null) {
            mUser.setGender(gender);
        }
    }

    public void updateBirthday(long birthday) {
        if (mUser != null) {
            mUser.setBirthday(birthday);
        }
    }

    public String getMyToken() {
        User user = getUser();
        return user == null ? "" : user.getToken();
    }

    public long getMyShortUid() {
        User user = getUser();
        return user == null ? 0 : user.getShortId();
    }

    public void reset() {
        // Clears only the cache; the repository is not touched here, so the next getUser loads the
        // stored user again.
        mUser = null;
    }
}
