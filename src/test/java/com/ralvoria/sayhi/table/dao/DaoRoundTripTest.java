/*
 * Checks generated DAO classes against SQLite under Robolectric, with the plain Application so the
 * app's own Application class is not created. Each test gets a session from DaoMaster's
 * UpgradeOpenHelper on test.db, writes rows through one DAO, and reads them back with query
 * builders.
 */
package com.ralvoria.sayhi.table.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.table.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {

    private DaoSession openSession() {
        DaoMaster.OpenHelper helper =
                new DaoMaster.UpgradeOpenHelper(RuntimeEnvironment.getApplication(), "test.db", null);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    @Test
    public void musicIsInsertedFoundByTitleAndDeleted() {
        MusicDao dao = openSession().getMusicDao();
        Music music = new Music();
        music.setId(42);
        music.setTitle("Evening Song");
        music.setArtist("someone");
        music.setPath("/sdcard/evening.mp3");
        music.setFileSize(1234);
        music.setType(1);
        dao.insert(music);

        // like with % on both ends matches the word anywhere in the title. Ids are compared as
        // long values, hence 42L.
        List<Music> found = dao.queryBuilder().where(MusicDao.Properties.title.like("%Evening%")).list();
        assertEquals(1, found.size());
        Music stored = dao.queryBuilder().where(MusicDao.Properties.id.eq(42L)).unique();
        assertEquals("/sdcard/evening.mp3", stored.getPath());
        assertEquals(1234, stored.getFileSize());
        assertEquals(1, stored.getType());

        dao.delete(stored);
        assertNull(dao.queryBuilder().where(MusicDao.Properties.id.eq(42L)).unique());
        // A count of zero shows the delete removed the only row.
        assertEquals(0, dao.count());
    }

    @Test
    public void onlyAnAdInsideItsTimeWindowIsPicked() {
        StartUpADDao dao = openSession().getStartUpADDao();
        // With now = 1,700,000,000, the first ad's last two values (now - 200, now - 100) lie
        // wholly before now, and the second's (now - 100, now + 100) span it. The strict StartTime
        // < now < EndTime therefore leaves one row.
        long now = 1_700_000_000L;
        dao.insertInTx(Arrays.asList(
                new AdInfo(1L, "past.png", "past", null, 0, 0, now - 200, now - 100),
                new AdInfo(2L, "current.png", "current", null, 2, 7, now - 100, now + 100)));

        AdInfo ad = dao.queryBuilder()
                .where(StartUpADDao.Properties.StartTime.lt(now), StartUpADDao.Properties.EndTime.gt(now))
                .limit(1)
                .unique();
        assertEquals("current.png", ad.getImgpic());
        assertEquals(7, ad.getUrlid());
    }
}
