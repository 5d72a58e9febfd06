// Stand-in for the UROI ad-revenue SDK's price table, which comes from its server: it knows no ad unit.
package android.support.v7.app.ActionBarActivity.placement;

public class PlacementRegistry {

    private static final PlacementRegistry INSTANCE = new PlacementRegistry();

    public static PlacementRegistry getInstance() {
        return INSTANCE;
    }

    public Item getItem(String adUnitId) {
        return null;
    }

    public static class Item {
        private final String value;
        private final int priority;

        public Item(String value, int priority) {
            this.value = value;
            this.priority = priority;
        }

        public String getValue() {
            return value;
        }

        public int getPriority() {
            return priority;
        }
    }
}
