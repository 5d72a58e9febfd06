/*
 * Pins the exact SQL text SqlBuilder produces. Every identifier is double-quoted, every value
 * becomes a ? placeholder, and each WHERE condition is qualified with the table name.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlBuilderTest {

    @Test
    public void buildsInsertStatements() {
        assertEquals("INSERT INTO \"t\" (\"a\",\"b\") VALUES (?,?)",
                SqlBuilder.buildInsert("INSERT INTO ", "t", new String[]{"a", "b"}));
        // An empty third array adds nothing to the statement, which keeps only the one listed
        // column.
        assertEquals("INSERT OR REPLACE INTO \"t\" (\"a\") VALUES (?)",
                SqlBuilder.buildInsertOrReplace("t", new String[]{"a"}, new String[0]));
    }

    @Test
    public void whereClauseJoinsConditionsWithAndAndIsLeftOutWhenEmpty() {
        assertEquals("DELETE FROM \"t\" WHERE \"t\".\"a\"=? AND \"t\".\"b\"=?",
                SqlBuilder.buildDelete("t", new String[]{"a", "b"}));
        // A null condition array drops the WHERE clause, giving a delete of every row. The update
        // below does the same for an empty array.
        assertEquals("DELETE FROM \"t\"", SqlBuilder.buildDelete("t", null));
        // SET parts are joined by commas and conditions by AND, in the order the arrays give them.
        assertEquals("UPDATE \"t\" SET \"a\"=?,\"b\"=? WHERE \"t\".\"id\"=?",
                SqlBuilder.buildUpdate("t", new String[]{"a", "b"}, new String[]{"id"}));
        assertEquals("UPDATE \"t\" SET \"a\"=?", SqlBuilder.buildUpdate("t", new String[]{"a"}, new String[0]));
    }
}
