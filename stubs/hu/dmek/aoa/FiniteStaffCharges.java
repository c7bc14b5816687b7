// Stand-in for the AoA port's finite staff charges: each staff's item path under aoa3: and the
// charges it starts with.
package hu.dmek.aoa;

public final class FiniteStaffCharges {
    public enum Staff {
        CRYSTAL("crystal_staff", 40), CRYSTON("cryston_staff", 32), METEOR("meteor_staff", 16),
        FIRE("fire_staff", 48), CRYSTIK("crystik_staff", 24);

        public final String id;
        public final int defaultCharges;

        Staff(String id, int defaultCharges) {
            this.id = id;
            this.defaultCharges = defaultCharges;
        }
    }
}
