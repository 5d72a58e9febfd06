/*
 * Creates a new junk-cache entry on each call, enabled and selected by default, with type id 10003
 * and its title equal to its label.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.support.v7.app.ActionBarActivity.contract.JunkContract;
import android.support.v7.app.ActionBarActivity.junk.JunkEntry;

public class JunkItemFactory implements JunkContract {
    @Override
    public JunkEntry createJunkEntry() {
        JunkEntry entry = new JunkEntry("垃圾缓存", 0);
        entry.title = "垃圾缓存";
        entry.enabled = true;
        entry.setSelected(true);
        entry.typeId = 10003;
        return entry;
    }
}
