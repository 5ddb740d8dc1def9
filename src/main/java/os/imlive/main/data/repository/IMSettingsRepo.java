/*
 * Keeps at most one IMSettings row: save deletes all rows before inserting the new one, load
 * returns the first row or null, and deleteAll empties the table.
 */
package os.imlive.main.data.repository;

import java.util.List;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.db.dao.IMSettingsDao;
import os.imlive.main.data.model.IMSettings;

public class IMSettingsRepo {

    private IMSettingsDao mDao;

    public IMSettingsRepo() {
        mDao = DatabaseFactory.create().imSettingsDao();
    }

    public void save(IMSettings imSettings) {
        mDao = DatabaseFactory.create().imSettingsDao();
        // The delete comes first so that the table ends with only this record.
        mDao.deleteAll();
        mDao.insert(imSettings);
    }

    public IMSettings load() {
        mDao = DatabaseFactory.create().imSettingsDao();
        List<IMSettings> list = mDao.loadAll();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public void deleteAll() {
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();
    }

}
