/*
 * Takes one row of table t through its whole life. The row is inserted with a=1 and b='x', updated
 * to b='y' by its key a, then deleted, and the value or row count is checked after each write.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SqlBuilder's statements run with bound arguments on a real (in-memory) database. */
@RunWith(RobolectricTestRunner.class)
public class SqlBuilderDbTest {

    @Test
    public void insertUpdateAndDeleteARow() {
        // create(null) opens a database with no file behind it, so every run starts from an empty
        // schema.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a INTEGER, b TEXT)");
        db.execSQL(SqlBuilder.buildInsert("INSERT INTO ", "t", new String[]{"a", "b"}), new Object[]{1, "x"});
        // Arguments bind SET columns first and WHERE columns second: "y" fills b and 1 fills the a
        // condition.
        db.execSQL(SqlBuilder.buildUpdate("t", new String[]{"b"}, new String[]{"a"}), new Object[]{"y", 1});
        assertEquals("y", DatabaseUtils.stringForQuery(db, "SELECT b FROM t WHERE a = 1", null));
        db.execSQL(SqlBuilder.buildDelete("t", new String[]{"a"}), new Object[]{1});
        // Zero rows after the delete shows the WHERE placeholder took the bound 1 and matched the
        // row.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "t"));
    }
}
