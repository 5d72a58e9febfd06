package android.support.v7.app.ActionBarActivity.v7;

/**
 * Map key pairing a type with a flag mask. Keys are equal only when both fields match and the
 * other object is exactly this class.
 */
public class ConfigKey {
    public int type;
    public long id;

    public ConfigKey(int type, long id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || (o.getClass() != ConfigKey.class)) {
            return false;
        }

        ConfigKey other = (ConfigKey) o;
        if (other.type != type) {
            return false;
        }

        return other.id == id;
    }

    @Override
    public int hashCode() {
        int result = 31 + type;
        // For example, type 1 and id 2 give 31 * 32 + 2 = 994; the long sum is cut to int.
        result = (int) (31 * result + id);
        return result;
    }
}
