/*
 * Builds SQL statement text from table and column names, leaving every value as a ? placeholder
 * for the caller to bind in order. The append helpers write into the caller's StringBuilder and
 * return that same builder so calls can be chained. The build methods combine them into INSERT,
 * INSERT OR REPLACE, DELETE and UPDATE strings, with table and column names wrapped in double
 * quotes.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

/**
 * Utility class for building well-formed SQL statements.
 *
 */
public class SqlBuilder {
    
    /**
     * Writes s between double quotes with no other change to s; a null s is appended as the text
     * null by StringBuilder.
     */
    public static StringBuilder appendQuoted(StringBuilder sb, String s) {
        sb.append('"');
        sb.append(s);
        sb.append('"');
        return sb;
    }
    
    /**
     * Writes count placeholders joined by commas, with no trailing comma: count 3 gives ?,?,? and
     * a count of 0 or less writes nothing.
     */
    public static StringBuilder appendQuestionMarks(StringBuilder sb, int count) {

        for (int i = 0; i < count; ++i) {
            if (i < count - 1) {
                sb.append("?,");
            } else {
                sb.append('?');
            }
        }
        
        return sb;
    }
    
    /**
     * Produces the comma-separated assignments of an UPDATE SET clause: {"a","b"} gives
     * "a"=?,"b"=? with one placeholder per name.
     */
    public static StringBuilder appendEqualsPlaceholders(StringBuilder sb, String[] strings) {
        
        for (int i = 0; i < strings.length; ++i) {
            
            appendQuoted(sb, strings[i]);
            
            sb.append("=?");
            
            if (i < strings.length - 1) {
                sb.append(',');
            }
        }
        
        return sb;
    }
    
    /**
     * Joins the quoted names with commas, for example {"a","b"} gives "a","b"; an empty array
     * writes nothing.
     */
    public static StringBuilder appendQuotedList(StringBuilder sb, String[] strings) {
        
        final int count = strings.length;
        
        for (int i = 0; i < count; ++i) {
            
            appendQuoted(sb, strings[i]);
            
            if (i < count - 1) {
                sb.append(',');
            }
        }
        
        return sb;
    }
    
    /**
     * Only the column is quoted here, so callers pass a table name that is already quoted: "t" and
     * c give "t"."c".
     */
    public static StringBuilder appendQualifiedName(StringBuilder sb, String tableName, String columnName) {
        
        sb.append(tableName);
        sb.append('.');
        appendQuoted(sb, columnName);
        
        return sb;
    }
    
    /**
     * Unlike appendEqualsPlaceholders, each column is prefixed with the table name, as in
     * "t"."a"=? AND "t"."b"=?.
     */
    public static StringBuilder appendQualifiedEquals(StringBuilder sb, String tableName, String[] columnNames) {
        
        for (int i = 0; i < columnNames.length; ++i) {
            
            appendQualifiedName(sb, tableName, columnNames[i]);
            sb.append("=?");
            
            // conditions of a WHERE clause must be joined with AND
            if (i < columnNames.length - 1) {
                sb.append(" AND ");
            }
        }
        
        return sb;
    }
    
    /**
     * The prefix supplies the statement head, such as an INSERT verb, and is written first; table
     * t with columns a,b yields the prefix followed by "t" ("a","b") VALUES (?,?), needing one
     * bound value per column.
     */
    public static String buildInsert(String prefix, String tableName, String[] columnNames) {

        StringBuilder sb = new StringBuilder(prefix);
        
        appendQuoted(sb, tableName).append(" (");
        appendQuotedList(sb, columnNames);
        sb.append(") VALUES (");
        appendQuestionMarks(sb, columnNames.length).append(')');
        
        return sb.toString();
    }
    
    public static String buildInsertOrReplace(String tableName, String[] columnNames, String[] extraColumnNames) {
        
        // Produces the same shape as buildInsert with a fixed INSERT OR REPLACE INTO head, so a
        // row that clashes on a unique key is replaced.
        StringBuilder sb = new StringBuilder("INSERT OR REPLACE INTO ");

        sb.append("\"" + tableName + "\"").append(" (");
        
        appendQuotedList(sb, columnNames);
        sb.append(") VALUES (");
        appendQuestionMarks(sb, columnNames.length).append(')');
        
        return sb.toString();
    }
    
    public static String buildDelete(String tableName, String[] whereColumnNames) {
        
        final String qTable = "\"" + tableName + "\"";
        
        StringBuilder sb = new StringBuilder("DELETE FROM ");
        sb.append(qTable);
        
        // With a null or empty column array no WHERE clause is added, so the statement removes
        // every row of the table.
        if (null != whereColumnNames && whereColumnNames.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedEquals(sb, qTable, whereColumnNames);
        }
        
        return sb.toString();
    }
    
    public static String buildUpdate(String tableName, String[] set, String[] filter) {
        
        final String qTableName = "\"" + tableName + "\"";
        
        StringBuilder sb = new StringBuilder("UPDATE ");
        sb.append(qTableName).append(" SET ");
        
        // The SET columns are written unqualified while the WHERE columns are table-qualified;
        // bound values go in SET order first, then filter order.
        appendEqualsPlaceholders(sb, set);
        
        if (null != filter && filter.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedEquals(sb, qTableName, filter);
        }
        
        return sb.toString();
    }
}
