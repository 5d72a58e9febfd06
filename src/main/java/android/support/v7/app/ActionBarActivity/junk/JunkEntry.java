/*
 * Mutable row model for a junk list: a title, a count, two flags and a type id, all held in public
 * fields.
 */
package android.support.v7.app.ActionBarActivity.junk;

public class JunkEntry {
    public String title;
    public int count;
    public boolean enabled;
    public boolean selected;
    public int typeId;

    public JunkEntry(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
