/*
 * Saves, reads and deletes upload records through FileBeanDb's static methods, which are backed by
 * the greenDAO session that DaoManager holds. Three saves cover two paths, one of them twice, to
 * show that a second save for a path replaces the first. The test then reads the rows back and
 * deletes one by path.
 */
package com.valtevio.camera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.bean.FileBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** CAM-4's offline queue: upload records kept in the greenDAO database that App opens, one per local path. */
@RunWith(RobolectricTestRunner.class)
public class FileBeanDbTest {

    /**
     * Builds an upload record that is switched on, keyed by its local path.
     */
    private static FileBean record(String localPath, String picName) {
        FileBean bean = new FileBean();
        bean.setLocalPath(localPath);
        bean.setPicName(picName);
        bean.setUpFileOpen(true);
        return bean;
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void keepsTheNewestRecordPerPathAndDeletesIt() {
        FileBeanDb.saveUploadRecord(record("/photos/a.jpg", "a.jpg"));
        FileBeanDb.saveUploadRecord(record("/photos/b.jpg", "b.jpg"));
        // Same path as the first save, so this replaces the first a.jpg record instead of adding a
        // third row.
        FileBeanDb.saveUploadRecord(record("/photos/a.jpg", "a-retry.jpg"));

        DaoManager.getInstance().getDaoSession().getFileBeanDao().detachAll(); // read the rows, not the cache
        List<FileBean> all = FileBeanDb.loadAll();
        assertEquals(2, all.size());
        // The replacing record now comes after b.jpg in loadAll's order.
        assertEquals("b.jpg", all.get(0).getPicName());
        assertEquals("a-retry.jpg", FileBeanDb.findByLocalPath("/photos/a.jpg").getPicName());
        // The upload flag from record() survived the replacement.
        assertTrue(FileBeanDb.findByLocalPath("/photos/a.jpg").isUpFileOpen());

        FileBeanDb.deleteByLocalPath("/photos/a.jpg");
        assertNull(FileBeanDb.findByLocalPath("/photos/a.jpg"));
        // Deleting by path leaves only the b.jpg row.
        assertEquals(1, FileBeanDb.loadAll().size());
    }
}
