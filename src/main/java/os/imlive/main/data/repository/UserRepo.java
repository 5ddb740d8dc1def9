/*
 * Keeps the signed-in user in DatabaseFactory's user table. save turns the login reply
 * (UserFull: base profile and details) and the token into the stored User, replacing any earlier
 * account, and makes it UserManager's current user. load returns the stored user or null when
 * nobody is signed in; update rewrites the stored row of that uid; deleteAll signs the store out.
 */
package os.imlive.main.data.repository;

import android.util.Log;

import java.util.List;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.db.dao.UserDao;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.manager.UserManager;

public class UserRepo {

    private static final String TAG = "UserRepo";

    private UserDao dao() {
        return DatabaseFactory.create().userDao();
    }

    public void save(String token, UserFull userFull) {
        if (userFull == null || userFull.getUser() == null) {
            return;
        }
        User user = toUser(token, userFull);
        try {
            UserDao dao = dao();
            dao.deleteAll();
            dao.insertOrReplace(user);
        } catch (Exception e) {
            Log.e(TAG, "save: " + e.getMessage());
        }
        UserManager.getInstance().setUser(user);
    }

    public User load() {
        try {
            List<User> users = dao().loadAll();
            return users.isEmpty() ? null : users.get(0);
        } catch (Exception e) {
            Log.e(TAG, "load: " + e.getMessage());
            return null;
        }
    }

    /**
     * Rewrites the stored row of this uid; a user not stored yet is added.
     */
    public void update(User user) {
        if (user == null) {
            return;
        }
        try {
            UserDao dao = dao();
            if (dao.update(user) == 0) {
                dao.insertOrReplace(user);
            }
        } catch (Exception e) {
            Log.e(TAG, "update: " + e.getMessage());
        }
    }

    public void deleteAll() {
        try {
            dao().deleteAll();
        } catch (Exception e) {
            Log.e(TAG, "deleteAll: " + e.getMessage());
        }
    }

    static User toUser(String token, UserFull userFull) {
        UserBase base = userFull.getUser();
        UserDetail detail = userFull.getDetail();
        User user = new User();
        user.setToken(token);
        user.setUid(base.getUid());
        user.setShortId(base.getShortId());
        user.setLiangNum(base.getLiangNum());
        user.setName(base.getName());
        user.setAvatar(base.getAvatar());
        user.setHeadwearUrl(base.getHeadwearUrl());
        user.setCountry(base.getCountry());
        user.setGender(base.getGender());
        user.setLevelIcon(base.getLevelIcon());
        user.setNameEffectKey(base.getNameEffectKey());
        user.setOfficialChannel(base.isOfficialChannel());
        user.setLiangConfigBean(base.getLiangConfig());
        user.setAge((int) base.getAge());
        if (detail != null) {
            if (detail.getAge() > 0) {
                user.setAge(detail.getAge());
            }
            user.setBio(detail.getBio());
            user.setCovers(detail.getCovers());
        }
        return user;
    }
}
