/*
 * Pairs a config type with a flag mask so the pair can serve as a hash map key. Two keys are equal
 * only when both type and flags match, and the hash mixes both values.
 */
package android.support.v7.app.ActionBarActivity.v7;

public class ConfigKey {
    public int type;
    public long flags;

    public ConfigKey(int type, long flags) {
        this.type = type;
        this.flags = flags;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing exact classes means no subclass instance ever equals a ConfigKey.
        if (o == null || (o.getClass() != ConfigKey.class)) {
            return false;
        }

        ConfigKey other = (ConfigKey) o;
        if (other.type != type) {
            return false;
        }

        return other.flags == flags;
    }

    @Override
    public int hashCode() {
        int result = 31 + type;
        // For example, type 1 and flags 2 give 31 * 32 + 2 = 994; the long sum is cut to int.
        result = (int) (31 * result + flags);
        return result;
    }
}
